package org.andengine.engine.options.resolutionpolicy;

// Stand-in for the engine (no renderer): written from this game's calls. Holds the ratio's width and height.
public class RatioResolutionPolicy {
	private final float mWidth;
	private final float mHeight;

	public RatioResolutionPolicy(final float pWidth, final float pHeight) {
		mWidth = pWidth;
		mHeight = pHeight;
	}
}
