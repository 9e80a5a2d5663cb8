/*
 * Packs animated sprite sheets with the same atlas layout as the plain packer, but builds tiled
 * regions cut into a column-by-row grid.
 */
package com.cydavan.planeonfire.texture;

import android.content.Context;

import org.andengine.engine.Engine;
import org.andengine.opengl.texture.Texture;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public class TiledTexturePacker extends TexturePacker<TiledTextureRegion> {
	// ===========================================================
	// Fields
	// ===========================================================
	private int mNumRow = 0;
	private int mNumCol = 0;
	// ===========================================================
	// Constructors
	// ===========================================================
	public TiledTexturePacker(Engine engine, Context context) {
		super(engine, context);
	}

	// ===========================================================
	// Methods
	// ===========================================================
	public TiledTextureRegion pack(String name, int width, int height, int column, int row) {
		// The grid counts must be stored before super.pack, because it calls createTextureRegion
		// or createTextureRegionIndiv, and both read them. The inherited three-argument pack would
		// reuse the counts from the previous call, or 0 before any call.
		mNumRow = row;
		mNumCol = column;
		return super.pack(name, width, height);
	}
	
	@Override
	protected TiledTextureRegion createTextureRegion(String name) {
		// Columns come before rows in the factory call, matching the column-then-row order of this
		// class's pack parameters.
		return BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
				(BitmapTextureAtlas) mCurrentTexture, mContext, name, mCurrentX, mCurrentY, mNumCol, mNumRow);
	}

	@Override
	protected TiledTextureRegion createTextureRegionIndiv(Texture texture, String name) {
		return BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
				(BitmapTextureAtlas) texture, mContext, name, 0, 0, mNumCol, mNumRow);
	}
}
