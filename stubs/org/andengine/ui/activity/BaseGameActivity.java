package org.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import org.andengine.engine.Engine;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;

/**
 * Stand-in for the engine (no renderer): written from this game's calls.
 * On create it builds the engine from onCreateEngineOptions(), shows a plain full-window view with
 * the engine as its touch listener, then runs resources, scene and populate through the callbacks
 * and hands the scene to the engine. Resume starts the engine, pause stops it, destroy ends it.
 */
public abstract class BaseGameActivity extends Activity {
	protected Engine mEngine;

	public interface OnCreateResourcesCallback {
		void onCreateResourcesFinished();
	}

	public interface OnCreateSceneCallback {
		void onCreateSceneFinished(Scene pScene);
	}

	public interface OnPopulateSceneCallback {
		void onPopulateSceneFinished();
	}

	public abstract EngineOptions onCreateEngineOptions();

	public abstract void onCreateResources(OnCreateResourcesCallback pOnCreateResourcesCallback) throws Exception;

	public abstract void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback) throws Exception;

	public abstract void onPopulateScene(Scene pScene, OnPopulateSceneCallback pOnPopulateSceneCallback) throws Exception;

	public Engine getEngine() {
		return mEngine;
	}

	@Override
	protected void onCreate(final Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		mEngine = new Engine(onCreateEngineOptions());
		final View view = new View(this);
		view.setOnTouchListener(mEngine);
		setContentView(view);
		// The game calls each callback before returning, so the steps run one after another.
		final Scene[] scene = new Scene[1];
		try {
			onCreateResources(() -> { });
			onCreateScene(pScene -> scene[0] = pScene);
			onPopulateScene(scene[0], () -> mEngine.setScene(scene[0]));
		} catch (final Exception e) {
			throw new IllegalStateException(e);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		mEngine.start();
	}

	@Override
	protected void onPause() {
		mEngine.stop();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		mEngine.onDestroy();
		super.onDestroy();
	}
}
