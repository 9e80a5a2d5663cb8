/*
 * Holds texture regions keyed by SpriteType and fills them in two stages that subclasses define
 * through four abstract hooks. Each stage builds a fresh single packer and a fresh tiled packer,
 * lets the hooks pack regions into the shared maps, then uploads every atlas the packers created.
 * Lookups return null for any type whose stage has not run yet.
 */
package com.cydavan.planeonfire.texture;

import android.content.Context;

import com.cydavan.planeonfire.utility.Constants.SpriteType;

import java.util.HashMap;
import java.util.Map;

import org.andengine.engine.Engine;
import org.andengine.opengl.texture.Texture;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public abstract class TextureProvider {
	// ===========================================================
	// Fields
	// ===========================================================
	private Map<SpriteType, TextureRegion> mTextureRegions = new HashMap<SpriteType, TextureRegion>();
	private Map<SpriteType, TiledTextureRegion> mTiledTextureRegions = new HashMap<SpriteType, TiledTextureRegion>();
	private Engine mEngine;
	private Context mContext;

	// ===========================================================
	// Constructors
	// ===========================================================
	public TextureProvider(Engine engine, Context context) {
		mEngine = engine;
		mContext = context;
	}

	// ===========================================================
	// Methods
	// ===========================================================
	protected abstract void loadSplashTextures(SingleTexturePacker texturePacker, Map<SpriteType, TextureRegion> textures);

	protected abstract void loadTiledSplashTextures(TiledTexturePacker texturePacker, Map<SpriteType, TiledTextureRegion> textures);

	protected abstract void loadGameTextures(SingleTexturePacker texturePacker, Map<SpriteType, TextureRegion> textures);

	protected abstract void loadTiledGameTextures(TiledTexturePacker texturePacker, Map<SpriteType, TiledTextureRegion> textures);

	/**
	 * Packing finishes before any atlas is uploaded. Each packer's list also includes the atlas
	 * its constructor opened, even if nothing was packed into it.
	 */
	public void loadSplashTextures() {
		SingleTexturePacker singleTexturePacker = new SingleTexturePacker(mEngine, mContext);
		loadSplashTextures(singleTexturePacker, mTextureRegions);
		TiledTexturePacker tiledTexturePacker = new TiledTexturePacker(mEngine, mContext);
		loadTiledSplashTextures(tiledTexturePacker, mTiledTextureRegions);
		for (final Texture t : singleTexturePacker.getTextures()) {
			mEngine.getTextureManager().loadTexture(t);
		}
		for (final Texture t : tiledTexturePacker.getTextures()) {
			mEngine.getTextureManager().loadTexture(t);
		}
	}

	/**
	 * Follows the same sequence with new packers, so game regions sit in atlases separate from the
	 * splash ones. Running it again would pack and load a second set and replace the map entries.
	 */
	public void loadGameTextures() {
		SingleTexturePacker singleTexturePacker = new SingleTexturePacker(mEngine, mContext);
		loadGameTextures(singleTexturePacker, mTextureRegions);
		TiledTexturePacker tiledTexturePacker = new TiledTexturePacker(mEngine, mContext);
		loadTiledGameTextures(tiledTexturePacker, mTiledTextureRegions);
		for (final Texture t : singleTexturePacker.getTextures()) {
			t.load();
		}
		for (final Texture t : tiledTexturePacker.getTextures()) {
			t.load();
		}
	}

	/**
	 * Returns null for any type that no load method has put into the map.
	 */
	public TextureRegion getTexture(SpriteType name) {
		return mTextureRegions.get(name);
	}

	public TiledTextureRegion getTiledTexture(SpriteType name) {
		return mTiledTextureRegions.get(name);
	}
}
