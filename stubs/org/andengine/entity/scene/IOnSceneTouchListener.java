package org.andengine.entity.scene;

import org.andengine.input.touch.TouchEvent;

// Stand-in for the engine (no renderer): written from this game's calls.
public interface IOnSceneTouchListener {
	boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent);
}
