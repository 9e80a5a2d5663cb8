package org.andengine.opengl.texture;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

// Stand-in for the engine (no renderer): written from this game's calls. Keeps the textures that were loaded.
public class TextureManager {
	private final Set<Texture> mTexturesLoaded = new CopyOnWriteArraySet<Texture>();

	public boolean loadTexture(final Texture pTexture) {
		return mTexturesLoaded.add(pTexture);
	}
}
