/*
 * Plays one looping background track at a time, building it fresh through the inherited get and
 * releasing it when stopped. A request for the type already playing is skipped unless forced.
 */
package com.cydavan.planeonfire.soundmusic;

import android.content.Context;

import com.cydavan.planeonfire.utility.Constants.MusicType;

import org.andengine.audio.music.Music;
import org.andengine.engine.Engine;

public class AutoMfxManager extends MfxManager {

	private Music mCurrentMusic;
	private MusicType mCurrentMusicType;
	
	public AutoMfxManager(Engine engine, Context context) {
		super(engine, context);
		
	}
	
	
	public void playBgMusic(MusicType musicType)
	{
		playBgMusic(musicType, false);
	}
	
	public void playBgMusic(MusicType musicType, boolean force)
	{
		// For example, asking for Mission while Mission plays does nothing, and force true
		// restarts it from a new instance; if get returned null the type stays recorded, so later
		// unforced calls with that type do nothing.
		if(mCurrentMusicType != musicType || force)
		{
			stopBgMusic();
			mCurrentMusicType = musicType;
			mCurrentMusic = this.get(mCurrentMusicType);

			if(mCurrentMusic != null)
			{
				mCurrentMusic.setLooping(true);
				mCurrentMusic.play();
			}
		}
	}
	
	public void stopBgMusic()
	{
		if(mCurrentMusic != null)
		{
			mCurrentMusic.setLooping(false);
			mCurrentMusic.stop();
			// Each play gets a fresh Music from get, so the stopped one is released.
			mCurrentMusic.release();
			mCurrentMusic = null;
			mCurrentMusicType = null;
		}
	}
}
