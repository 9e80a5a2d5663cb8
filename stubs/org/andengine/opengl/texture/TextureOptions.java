package org.andengine.opengl.texture;

// Stand-in for the engine (no renderer): written from this game's calls. The options only name a filtering mode.
public enum TextureOptions {
	BILINEAR, BILINEAR_PREMULTIPLYALPHA
}
