package org.andengine.opengl.texture.region;

// Stand-in for the engine (no renderer): written from this game's calls.
public interface ITextureRegion {
	float getWidth();

	float getHeight();
}
