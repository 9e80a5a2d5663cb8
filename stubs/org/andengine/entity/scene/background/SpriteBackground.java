package org.andengine.entity.scene.background;

import org.andengine.entity.sprite.Sprite;

// Stand-in for the engine (no renderer): written from this game's calls. A background that shows one sprite.
public class SpriteBackground extends Background {
	private final Sprite mSprite;

	public SpriteBackground(final Sprite pSprite) {
		mSprite = pSprite;
	}

	public Sprite getSprite() {
		return mSprite;
	}
}
