package org.andengine.entity.scene.background;

import org.andengine.util.color.Color;

// Stand-in for the engine (no renderer): written from this game's calls. A plain background holds its colour.
public class Background {
	private Color mColor;

	protected Background() {
	}

	public Background(final Color pColor) {
		mColor = pColor;
	}

	public void onUpdate(final float pSecondsElapsed) {
	}
}
