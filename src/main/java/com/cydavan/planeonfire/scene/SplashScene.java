/*
 * Shows a cover background and an animated loading sprite while game resources load, then moves on
 * to the main scene. The constructor starts a GameResourceLoader on the UI thread and a one-shot
 * 3.8-second timer. When the timer fires, onTimePassed waits on the loader's latch, so the main
 * scene appears only after both the timer and loading have finished.
 */
package com.cydavan.planeonfire.scene;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.cydavan.planeonfire.GameCore;
import com.cydavan.planeonfire.utility.Constants;

import java.util.concurrent.CountDownLatch;

import org.andengine.engine.Engine;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;

public class SplashScene extends ManagedScene implements ITimerCallback {	

	/**
	 * Created and started on the UI thread by loadResources; onTimePassed reads its latch.
	 */
	private GameResourceLoader mLoader;
	
	public SplashScene(Context context, Engine engine) {
		super(context, engine, null);
		
		setBackground();
		addLoading();
		loadResources();
		startTimer();
	}
		
	private void addLoading() {		
		AnimatedSprite loading = new AnimatedSprite(Constants.OUV, Constants.OUV, 
				GameCore.instance().getTextureManager().getTiledTexture(Constants.SpriteType.Loading),
				mEngine.getVertexBufferObjectManager());

		// Puts the sprite's bottom edge 5 units above the bottom of the camera; for example, a
		// 40-tall sprite gets y = CAMERA_HEIGHT - 45, with x also 5 from the left.
		float newY = Constants.CAMERA_HEIGHT - (loading.getHeight() + 5.0f);
		loading.setPosition(5, newY);
		// Shows each frame for 80 milliseconds.
		loading.animate(80);
		
		attachChild(loading);
	}
	
	// *****************************
	// Background
	// *****************************
	private void setBackground() {		
		SpriteBackground bg = new SpriteBackground(
				new Sprite(0, 0, 
						GameCore.instance().getTextureManager().getTexture(Constants.SpriteType.Cover),
						mEngine.getVertexBufferObjectManager()));
		setBackground(bg);
	}
	
	// *****************************
	// Load resources
	// * resources are loaded in a background AsyncTask,
	// which is created and started on the UI thread
	// *****************************
	private void loadResources() {		
		((Activity) mContext).runOnUiThread(new Runnable() {

			@Override
			public void run() {
				mLoader = new GameResourceLoader();
				mLoader.execute();				
			}
			
		});
	}
	
	private void startTimer() {
		// Registered on this scene, so the countdown runs with the scene's updates and calls
		// onTimePassed once.
		registerUpdateHandler(new TimerHandler(3.8f, this));
	}

	@Override
	public void onTimePassed(TimerHandler timerHandler) {
		Log.i("Chinee", "Timer elapsed");
		// after 3.8s, wait until the resources have finished loading;
		// returns right away if loading is already done
		try {
			// The latch is counted down only in onPostExecute, so this holds the scene switch
			// until all four load calls have returned.
			mLoader.getLatch().await();
		} catch (InterruptedException e) {
			e.printStackTrace();
			// The engine is stopping: keep the interrupt and show no scene before loading ends.
			Thread.currentThread().interrupt();
			return;
		}
		// SceneManager dismisses this scene and installs a new MainScene.
		GameCore.instance().getSceneManager().setCurrentScene(Constants.SceneType.Main, mContext, mEngine, null);
	}	
			
	private class GameResourceLoader extends AsyncTask<Void, Void, String> {
		
		private final CountDownLatch mLatch = new CountDownLatch(1);
		
		public CountDownLatch getLatch() {
			return mLatch;
		}
		
		@Override
		protected String doInBackground(Void... params) {
			GameCore gameCore = GameCore.instance();
			
			// load things
			gameCore.getMusicManager().load();
			gameCore.getSoundManager().load();
			gameCore.getTextureManager().loadGameTextures();
			gameCore.getFontManager().loadFonts();
			return "Resources loaded successfully";
		}
		
		@Override
		protected void onPostExecute(String result) {
			// onPostExecute runs on the UI thread after doInBackground returns, so the latch opens
			// only once every load call has completed.
			mLatch.countDown();
			Log.i("Chinee", result);
		}
	}
	
}
