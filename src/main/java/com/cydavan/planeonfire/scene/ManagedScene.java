/*
 * Base scene holding the context, engine and optional parameter shared by the game's scenes, with
 * a dismiss call that runs an onDismissed hook subclasses override.
 */
package com.cydavan.planeonfire.scene;

import android.content.Context;

import org.andengine.engine.Engine;
import org.andengine.entity.scene.Scene;

public class ManagedScene extends Scene {
	protected final Engine mEngine;
	protected final Context mContext;
	protected final Object mParam;

	public ManagedScene(final Context context, final Engine engine, Object param) {
		mContext = context;
		mEngine = engine;
		mParam = param;
	}

	protected void onDismissed() {
	}

	public void dismiss() {
		this.onDismissed();
	}
}
