package org.andengine.audio.music;

import android.content.Context;

import java.io.IOException;

// Stand-in for the engine (no renderer): written from this game's calls. Opens the asset to check it is there; nothing is decoded.
public class MusicFactory {
	public static Music createMusicFromAsset(final MusicManager pMusicManager, final Context pContext, final String pAssetPath) throws IOException {
		pContext.getAssets().open(pAssetPath).close();
		return new Music(pAssetPath);
	}
}
