/*
 * Maps each music type to an asset path and builds a new Music from that asset on every get. It
 * never fills the inherited mResources map, so load has nothing to do.
 */
package com.cydavan.planeonfire.soundmusic;

import android.content.Context;

import com.cydavan.planeonfire.utility.Constants.MusicType;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.music.MusicManager;
import org.andengine.engine.Engine;

public class MfxManager extends ResourceManager<MusicType, Music> {
	private Engine mEngine;
	private Context mContext;
	private MusicManager mMusicManager;
	/**
	 * Only Mission and General have paths; any other type passes a null path to the factory.
	 */
	private Map<MusicType, String> mMusicPaths = new HashMap<MusicType, String>();
	
	public MfxManager(Engine engine, Context context)
	{
		mEngine = engine;
		mContext = context;
		mMusicManager = mEngine.getMusicManager();
		
		mMusicPaths.put(MusicType.Mission, "mfx/mission.mp3");
		mMusicPaths.put(MusicType.General, "mfx/general.mp3");
	}

	@Override
	public void load() {

	}
	
	private Music create(MusicType musicType)
	{
		Music music = null;
		
		try {
			music = MusicFactory.createMusicFromAsset(mMusicManager, mContext, mMusicPaths.get(musicType));
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return music;
	}
	
	@Override
	public Music get(MusicType resourceType) {
		return create(resourceType);
	}

}
