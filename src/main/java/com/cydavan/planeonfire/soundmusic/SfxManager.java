/*
 * Loads each sound effect once into the inherited map and serves it through the inherited lookup,
 * so get returns null for every type until load has run.
 */
package com.cydavan.planeonfire.soundmusic;

import android.content.Context;

import com.cydavan.planeonfire.utility.Constants.SoundType;

import java.io.IOException;

import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.Engine;

public class SfxManager extends ResourceManager<SoundType, Sound> {
	private final Engine mEngine;
	private final Context mContext;
	private final SoundManager mSoundManager;
	
	public SfxManager(Engine engine, Context context)
	{
		mEngine = engine;
		mContext = context;
		mSoundManager = mEngine.getSoundManager();
	}

	@Override
	public void load() {
		
		// Each call loads one asset; repeating a type would overwrite the sound stored for it
		// earlier.
		create(SoundType.Coin, "sfx/coin/coin.wav");
	
		create(SoundType.Plane_Hit_Hazard, "sfx/plane/hit_hazard.mp3");
		create(SoundType.Plane_Explosion, "sfx/plane/explosion.mp3");
		create(SoundType.Plane_Burning, "sfx/plane/burning.mp3");
		
		create(SoundType.Bang, "sfx/misc/bang.mp3");
		create(SoundType.Countdown, "sfx/misc/countdown.mp3");
		create(SoundType.Missile_Warning, "sfx/missile/launch.mp3");
		
		create(SoundType.Balloon_Up, "sfx/balloon/balloon_up.mp3");
		create(SoundType.Balloon_Pop, "sfx/balloon/balloon_pop.mp3");
	}
	
	private void create(SoundType soundType, String path)
	{
		try {
			Sound sound = SoundFactory.createSoundFromAsset(mSoundManager, mContext, path);
			mResources.put(soundType, sound);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
