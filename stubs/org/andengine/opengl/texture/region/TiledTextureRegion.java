package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.Texture;

// Stand-in for the engine (no renderer): written from this game's calls. A sheet of columns x rows tiles; its width and height are one tile's.
public class TiledTextureRegion extends TextureRegion implements ITiledTextureRegion {
	private final int mColumns;
	private final int mRows;

	public TiledTextureRegion(final Texture pTexture, final int pX, final int pY, final int pWidth, final int pHeight, final int pColumns, final int pRows) {
		super(pTexture, pX, pY, pWidth, pHeight);
		mColumns = pColumns;
		mRows = pRows;
	}

	@Override
	public float getWidth() {
		return super.getWidth() / mColumns;
	}

	@Override
	public float getHeight() {
		return super.getHeight() / mRows;
	}

	@Override
	public int getTileCount() {
		return mColumns * mRows;
	}
}
