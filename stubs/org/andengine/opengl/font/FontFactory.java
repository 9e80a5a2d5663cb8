package org.andengine.opengl.font;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.Texture;

// Stand-in for the engine (no renderer): written from this game's calls. Opens the font asset (a missing one is an error); no glyphs are drawn.
public class FontFactory {
	public static Font createFromAsset(final FontManager pFontManager, final Texture pTexture, final AssetManager pAssetManager, final String pAssetPath, final float pSize, final boolean pAntiAlias, final int pColor) {
		try (InputStream in = pAssetManager.open(pAssetPath)) {
			return new Font(pFontManager, pTexture, pSize, pColor);
		} catch (final IOException e) {
			throw new IllegalArgumentException("Missing asset: " + pAssetPath, e);
		}
	}
}
