package org.andengine.opengl.texture.region;

// Stand-in for the engine (no renderer): written from this game's calls. Width and height are one tile's.
public interface ITiledTextureRegion extends ITextureRegion {
	int getTileCount();
}
