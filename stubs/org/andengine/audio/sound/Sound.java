package org.andengine.audio.sound;

import org.andengine.audio.BaseAudioEntity;

// Stand-in for the engine (no renderer): written from this game's calls.
public class Sound extends BaseAudioEntity {
	public Sound(final String pAssetPath) {
		super(pAssetPath);
	}
}
