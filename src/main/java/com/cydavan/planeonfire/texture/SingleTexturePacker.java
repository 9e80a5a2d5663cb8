/*
 * Turns plain images into single texture regions for the atlas packer, at whatever atlas position
 * the packer has chosen.
 */
package com.cydavan.planeonfire.texture;

import android.content.Context;

import org.andengine.engine.Engine;
import org.andengine.opengl.texture.Texture;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.TextureRegion;

public class SingleTexturePacker extends TexturePacker<TextureRegion> {
	public SingleTexturePacker(Engine engine, Context context) {
		super(engine, context);
	}

	@Override
	protected TextureRegion createTextureRegion(String name) {
		// Places the asset at the packer's current cursor in the shared atlas; the cast holds
		// because the packer creates only BitmapTextureAtlas instances.
		return BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				(BitmapTextureAtlas) mCurrentTexture, mContext, name, mCurrentX, mCurrentY);
	}
	
	@Override
	protected TextureRegion createTextureRegionIndiv(Texture texture, String name) {
		// An oversized asset gets an atlas to itself, so it starts at the origin.
		return BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				(BitmapTextureAtlas) texture, mContext, name, 0, 0);
	}
}
