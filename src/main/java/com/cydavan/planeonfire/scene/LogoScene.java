/*
 * Shows a centered logo on a white background for three seconds and then asks the scene manager to
 * switch to the Splash scene. The constructor sets up the background and logo and then registers a
 * single one-shot timer whose callback is this scene itself.
 */
package com.cydavan.planeonfire.scene;

import android.content.Context;

import com.cydavan.planeonfire.GameCore;
import com.cydavan.planeonfire.utility.Constants;

import org.andengine.engine.Engine;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.sprite.Sprite;
import org.andengine.util.color.Color;

public class LogoScene extends ManagedScene implements ITimerCallback {
	public LogoScene(final Context context, final Engine engine) {
		super(context, engine, null);
		this.setBackground(new Background(Color.WHITE));
		this.addLogo();
		this.startTimer();
	}

	public void addLogo() {
		Sprite logo = new Sprite(Constants.OUV, Constants.OUV, GameCore.instance().getTextureManager().getTexture(Constants.SpriteType.Logo_Snout), mEngine.getVertexBufferObjectManager());

		// set position to the center
		float centerX = (Constants.CAMERA_WIDTH - logo.getWidth()) / 2.0f;
		float centerY = (Constants.CAMERA_HEIGHT - logo.getHeight()) / 2.0f;

		float scale = 1.5f;
		logo.setScale(scale);
		logo.setPosition(centerX, centerY);

		this.attachChild(logo);
	}

	private void startTimer() {
		// A TimerHandler built without the repeat flag fires once, 3 seconds after the scene
		// starts updating.
		this.registerUpdateHandler(new TimerHandler(3.0f, this));
	}

	@Override
	public void onTimePassed(TimerHandler pTimerHandler) {
		GameCore.instance().getSceneManager().setCurrentScene(Constants.SceneType.Splash, mContext, mEngine, null);
	}

}
