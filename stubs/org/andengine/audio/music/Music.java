package org.andengine.audio.music;

import org.andengine.audio.BaseAudioEntity;

// Stand-in for the engine (no renderer): written from this game's calls.
public class Music extends BaseAudioEntity {
	public Music(final String pAssetPath) {
		super(pAssetPath);
	}
}
