package org.andengine.audio.sound;

import android.content.Context;

import java.io.IOException;

// Stand-in for the engine (no renderer): written from this game's calls. Opens the asset to check it is there; nothing is decoded.
public class SoundFactory {
	public static Sound createSoundFromAsset(final SoundManager pSoundManager, final Context pContext, final String pAssetPath) throws IOException {
		pContext.getAssets().open(pAssetPath).close();
		return new Sound(pAssetPath);
	}
}
