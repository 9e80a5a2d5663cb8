package org.andengine.entity.text;

import org.andengine.entity.Entity;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Stand-in for the engine (no renderer): written from this game's calls.
 * Its width is the longest line's character count times half the font size, its height the line
 * count times the font size. The initial string's length is the most characters it can hold.
 */
public class Text extends Entity {
	private final Font mFont;
	private final int mCharactersMaximum;
	private CharSequence mText;

	public Text(final float pX, final float pY, final Font pFont, final CharSequence pText, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, 0, 0);
		mFont = pFont;
		mCharactersMaximum = pText.length();
		setText(pText);
	}

	public CharSequence getText() {
		return mText;
	}

	public void setText(final CharSequence pText) {
		if (pText.length() > mCharactersMaximum) {
			throw new IllegalStateException("Characters: maximum " + mCharactersMaximum + ", required " + pText.length());
		}
		mText = pText;
		int longest = 0;
		final String[] lines = pText.toString().split("\n", -1);
		for (final String line : lines) {
			longest = Math.max(longest, line.length());
		}
		setWidth(longest * mFont.getSize() / 2);
		setHeight(lines.length * mFont.getSize());
	}
}
