package org.andengine.audio.music;

import android.util.Log;

import org.andengine.audio.BaseAudioEntity;

// Stand-in for the engine (no renderer): written from this game's calls.
public class Music extends BaseAudioEntity {
	public Music(final String pAssetPath) {
		super(pAssetPath);
	}

	/** Frees the player; with no audio device it is logged with the asset path. */
	public void release() {
		Log.i(getClass().getSimpleName(), "release " + mAssetPath);
	}
}
