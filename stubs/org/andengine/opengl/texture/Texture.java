package org.andengine.opengl.texture;

// Stand-in for the engine (no renderer): written from this game's calls. A texture of a size; load() hands it to the texture manager.
public class Texture {
	private final TextureManager mTextureManager;
	private final int mWidth;
	private final int mHeight;

	public Texture(final TextureManager pTextureManager, final int pWidth, final int pHeight) {
		mTextureManager = pTextureManager;
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public void load() {
		mTextureManager.loadTexture(this);
	}
}
