package org.andengine.audio;

import android.util.Log;

// Stand-in for the engine (no renderer): written from this game's calls. No audio device: play and stop are logged with the asset path.
public class BaseAudioEntity {
	protected final String mAssetPath;
	private boolean mLooping;

	protected BaseAudioEntity(final String pAssetPath) {
		mAssetPath = pAssetPath;
	}

	public void setLooping(final boolean pLooping) {
		mLooping = pLooping;
	}

	public void play() {
		Log.i(getClass().getSimpleName(), "play " + mAssetPath + (mLooping ? " (looping)" : ""));
	}

	public void stop() {
		Log.i(getClass().getSimpleName(), "stop " + mAssetPath);
	}
}
