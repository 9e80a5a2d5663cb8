/*
 * Switches the engine between the game's screens and remembers which one is showing.
 * setCurrentScene dismisses the active scene, records the new type, builds the matching scene,
 * starts the engine if it is stopped, re-centres the camera and hands the scene to the engine.
 * createLogoScreen only records the Logo type and returns a LogoScene without installing or
 * storing it.
 */
package com.cydavan.planeonfire.scene;

import android.content.Context;

import com.cydavan.planeonfire.utility.Constants;

import org.andengine.engine.Engine;
import org.andengine.entity.scene.Scene;

public class SceneManager {

	private final Engine mEngine;
	private ManagedScene mCurrentScene;
	private Constants.SceneType mCurrentSceneType;
	
	public SceneManager(Engine engine) {
		mEngine = engine;
	}

	public ManagedScene createLogoScreen (Context context, Engine engine) {
		mCurrentSceneType = Constants.SceneType.Logo;
		return new LogoScene(context, engine);
	}
	
	public Constants.SceneType getCurrentSceneType() {
		return mCurrentSceneType;
	}
	
	public Scene getCurrentScene() {
		return mCurrentScene;
	}
	
	/**
	 * param reaches only the Game and Shop scenes; the other types ignore it.
	 */
	public ManagedScene setCurrentScene(Constants.SceneType inSceneType, Context context, Engine engine, Object param) {
		if (mCurrentScene != null) { mCurrentScene.dismiss(); }
		mCurrentSceneType = inSceneType;

		switch (inSceneType) {
		case Splash:
			mCurrentScene = new SplashScene(context, engine);
			break;
			
		case Main:
			mCurrentScene = new MainScene(context, engine);
			break;

		case Credits:
			mCurrentScene = new CreditsScene(context, engine);
			break;

		case Game:
			mCurrentScene = new GameScene(context, engine, param);
			break;

		case Shop:
			mCurrentScene = new ShopScene(context, engine, param);
			break;

		case Stages:
			mCurrentScene = new StagesScene(context, engine);
			break;

		case Tutorial:
			mCurrentScene = new TutorialScene(context, engine);
			break;

		default:
			break;
		}		
						
		if (mCurrentScene != null) {
			if (!mEngine.isRunning()) { mEngine.start(); }
			// Reset the camera so each scene installed here opens on the same view.
			mEngine.getCamera().setCenter(512.0f, 288.0f);
			mEngine.setScene(mCurrentScene);
		}
		
		return mCurrentScene;
	}
	
}
