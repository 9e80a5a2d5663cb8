/*
 * Holds one shared instance that owns the game's managers for fonts, sound effects, music,
 * textures and scenes, plus the user data. The activity calls initialize once the engine exists,
 * and other code then reaches each manager through instance() and its getter.
 */
package com.cydavan.planeonfire;

import android.content.Context;

import com.cydavan.planeonfire.font.FontManager;
import com.cydavan.planeonfire.scene.SceneManager;
import com.cydavan.planeonfire.soundmusic.AutoMfxManager;
import com.cydavan.planeonfire.soundmusic.SfxManager;
import com.cydavan.planeonfire.storage.UserData;
import com.cydavan.planeonfire.texture.TextureManager;

import org.andengine.engine.Engine;

// singleton class to maintain all different objects
public class GameCore {
	private static GameCore mInstance = null;
	
	private FontManager mFontManager;
	private SfxManager mSoundManager;
	private AutoMfxManager mMusicManager;
	private TextureManager mTextureManager;
	private SceneManager mSceneManager;
	private UserData mUserData;
	
	private GameCore(){
	}

	/**
	 * Creates the instance on the first call and returns the same object on every later call.
	 */
	public static GameCore instance() {
	    if(mInstance == null) {
	       mInstance = new GameCore();
	    }
	    return mInstance;
	 }
	
	/**
	 * Each call builds a fresh set of managers from the given engine and context and replaces any
	 * earlier ones. Until this runs, all six getters return null.
	 */
	public void initialize(Engine engine, Context context) {
		mTextureManager = new TextureManager(engine, context);
		mSceneManager = new SceneManager(engine);
		mSoundManager = new SfxManager(engine, context);
		mMusicManager = new AutoMfxManager(engine, context);
		mFontManager = new FontManager(engine, context);
		mUserData = new UserData(context);
	}

	public FontManager getFontManager() {
		return mFontManager;
	}
	public SfxManager getSoundManager() {
		return mSoundManager;
	}
	public AutoMfxManager getMusicManager() {
		return mMusicManager;
	}
	public TextureManager getTextureManager() {
		return mTextureManager;
	}
	public SceneManager getSceneManager() {
		return mSceneManager;
	}

	public UserData getUserData() {
		return mUserData;
	}
}
