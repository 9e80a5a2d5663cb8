package org.andengine.engine.options;

// Stand-in for the engine (no renderer): written from this game's calls.
public enum ScreenOrientation {
	LANDSCAPE_FIXED
}
