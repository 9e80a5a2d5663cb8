package org.andengine.opengl.font;

import org.andengine.opengl.texture.Texture;

// Stand-in for the engine (no renderer): written from this game's calls. A font of a size on its texture; load() hands it to the font manager.
public class Font {
	private final FontManager mFontManager;
	private final Texture mTexture;
	private final float mSize;
	private final int mColor;

	public Font(final FontManager pFontManager, final Texture pTexture, final float pSize, final int pColor) {
		mFontManager = pFontManager;
		mTexture = pTexture;
		mSize = pSize;
		mColor = pColor;
	}

	public float getSize() {
		return mSize;
	}

	public void load() {
		mFontManager.loadFont(this);
	}
}
