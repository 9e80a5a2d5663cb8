package org.andengine.opengl.font;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

// Stand-in for the engine (no renderer): written from this game's calls. Keeps the fonts that were loaded.
public class FontManager {
	private final Set<Font> mFontsLoaded = new CopyOnWriteArraySet<Font>();

	public void loadFont(final Font pFont) {
		mFontsLoaded.add(pFont);
	}

	public boolean isFontLoaded(final Font pFont) {
		return mFontsLoaded.contains(pFont);
	}
}
