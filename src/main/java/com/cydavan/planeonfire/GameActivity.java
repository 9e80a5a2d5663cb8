/*
 * Runs the game's single activity on AndEngine: it sets up the engine options, makes GameCore
 * build its managers and load the splash textures, and opens on the logo screen. After that, the
 * Back key is handled here according to the current scene type. It either moves to another scene
 * through the SceneManager or shows a yes/no dialog built by showAlertDialog. When the game scene
 * is showing, the game is paused while the dialog is open.
 */
package com.cydavan.planeonfire;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;

import com.cydavan.planeonfire.scene.GameScene;
import com.cydavan.planeonfire.scene.SceneManager;
import com.cydavan.planeonfire.texture.TextureManager;
import com.cydavan.planeonfire.utility.Constants;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.ui.activity.BaseGameActivity;

public class GameActivity extends BaseGameActivity {
	/**
	 * Builds and shows a two-button dialog titled with the game's name. negativeL must be final
	 * because the anonymous cancel listener reads it, so the negative action runs on both a "No"
	 * click and a cancel.
	 */
	private void showAlertDialog(String question, String positiveMsg, String negativeMsg, 
			DialogInterface.OnClickListener positiveL, final DialogInterface.OnClickListener negativeL) {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		alertDialogBuilder.setTitle("Plane on Fire");

		alertDialogBuilder.setMessage(question)
				.setPositiveButton(positiveMsg,positiveL)
				.setNegativeButton(negativeMsg,negativeL)
				// Dismissing the dialog with Back or an outside tap answers it as the negative
				// button does.
				.setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						negativeL.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
					}
				});

		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();
	}
	
	// ===========================================================
	// Keyboard
	// ===========================================================
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The scene manager stays null until onCreateResources has run GameCore.initialize, so any
		// key that arrives before then is ignored.
		SceneManager sceneManager = GameCore.instance().getSceneManager();
		if (sceneManager == null) 
			return false;
		
		if (keyCode == KeyEvent.KEYCODE_BACK) { // Back button clicked
			// Scene types not listed in this switch do nothing on Back.
			switch (sceneManager.getCurrentSceneType()) {
				case Main:
					// Back in Main scene means user wants to exit app
					showAlertDialog("Are you sure you want to exit the game?", "Yes", "No", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog,int id) {
							// Ends the whole process at once rather than finishing the activity.
							System.exit(1);
						}
					}, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int id) {
							// do nothing
						}
					});
					break;
				case Stages:
					// Back in Stages scene goes straight to Main
					GameCore.instance().getSceneManager().setCurrentScene(Constants.SceneType.Main, this, mEngine, null);
					break;
				case Game:
					// Back in Game scene pauses and asks before returning to Stages
					final GameScene gameScene = (GameScene) sceneManager.getCurrentScene();
					// Pausing first keeps the game from running behind the open dialog. Both "No"
					// and a cancel call resume, and "Yes" switches to the Stages scene.
					gameScene.pause();
					showAlertDialog("Back to main menu?", "Yes", "No",
						new ChangeSceneDialogListener(mEngine, this, Constants.SceneType.Stages, null), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int id) {
							gameScene.resume();
						}
					});
					break;
				case Tutorial:
				case Credits:
					// bypass dialog
					GameCore.instance().getSceneManager().setCurrentScene(Constants.SceneType.Main, this, mEngine, null);
					break;
			}
			
		}
		// false is returned on every path, so this method never reports the key as consumed.
		return false;
	}

	// Listener that switches to the given scene when the dialog button is clicked
	private class ChangeSceneDialogListener implements DialogInterface.OnClickListener {
		private final Engine mEngine;
		private final Context mContext;
		private final Constants.SceneType mSceneType;
		private final Object mSceneParam;

		/**
		 * Holds what setCurrentScene needs, so the scene switch can happen later, when the button
		 * is clicked.
		 */
		public ChangeSceneDialogListener(final Engine engine, final Context context, Constants.SceneType st, Object param) {
			mEngine = engine;
			mContext = context;
			mSceneType = st;
			mSceneParam = param;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			GameCore.instance().getSceneManager().setCurrentScene(mSceneType, mContext, mEngine, mSceneParam);
		}
	}
	
	// ===========================================================
	// onCreate
	// ===========================================================
	@Override
	public EngineOptions onCreateEngineOptions() {
		final Camera camera = new Camera(0, 0, Constants.CAMERA_WIDTH, Constants.CAMERA_HEIGHT);
		// true asks AndEngine for full screen. The ratio policy keeps the camera's aspect ratio on
		// any display size.
		final EngineOptions option = new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED, new RatioResolutionPolicy(Constants.CAMERA_WIDTH, Constants.CAMERA_HEIGHT), camera);

		option.getAudioOptions().setNeedsMusic(true);
		option.getAudioOptions().setNeedsSound(true);
		option.getTouchOptions().setNeedsMultiTouch(true);
		option.getRenderOptions().setDithering(true);
		
		return option;
	}

	@Override
	public void onCreateResources(OnCreateResourcesCallback pOnCreateResourcesCallback) throws Exception {
		// Must run before anything reads a manager from GameCore. Until it has run, every getter
		// there returns null.
		GameCore.instance().initialize(mEngine, this);
		
		final TextureManager textureManager = GameCore.instance().getTextureManager();
		textureManager.loadSplashTextures();
		
		// Tells the engine that resources are ready. Only then does it go on to onCreateScene.
		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}

	@Override
	public void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback) throws Exception {
		// The first scene shown is the logo screen built by the scene manager. Later scene changes
		// go through setCurrentScene.
		pOnCreateSceneCallback.onCreateSceneFinished(GameCore.instance().getSceneManager().createLogoScreen(this, mEngine));
	}

	@Override
	public void onPopulateScene(Scene pScene, OnPopulateSceneCallback pOnPopulateSceneCallback) throws Exception {
		// Nothing is added here. The logo scene comes fully built from the scene manager.
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}

}
