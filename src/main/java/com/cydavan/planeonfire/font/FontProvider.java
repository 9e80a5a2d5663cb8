/*
 * Builds and holds fonts keyed by font type. A subclass's load() calls create() once per font,
 * which makes a new atlas texture, builds the font on it and records both. loadFonts() runs
 * load(), then loads every recorded texture and then every font, so fonts created after
 * loadFonts() returns are not loaded by it.
 */
package com.cydavan.planeonfire.font;

import android.content.Context;

import com.cydavan.planeonfire.utility.Constants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.andengine.engine.Engine;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.Texture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public abstract class FontProvider {
    private static int TEXTURE_WIDTH = 1024;
    private static int TEXTURE_HEIGHT = 576;

    private Engine mEngine;
    private Context mContext;
    private List<Texture> mTextures = new ArrayList<>();
    private Map<Constants.FontType, Font> mFonts = new HashMap<>();

    public FontProvider(Engine engine, Context context) {
        mEngine = engine;
        mContext = context;
    }

    protected void create(Constants.FontType type, String path, int size, int color) {
        Texture texture = new BitmapTextureAtlas(mEngine.getTextureManager(), TEXTURE_WIDTH, TEXTURE_HEIGHT, TextureOptions.BILINEAR);
        // Kept in the list so loadFonts() can load the texture after all fonts exist.
        mTextures.add(texture);

        Font font = FontFactory.createFromAsset(mEngine.getFontManager(), texture, mContext.getAssets(), path, size, true, color);
        // A repeated type replaces the earlier font in the map, but the earlier texture stays in
        // mTextures and is still loaded.
        mFonts.put(type, font);
    }

    public void loadFonts() {
        load(); // call child class to create all fonts in game

        for (Texture texture : mTextures) {
            texture.load();
        }

        for (Map.Entry<Constants.FontType, Font> entry : mFonts.entrySet()) {
            entry.getValue().load();
        }
    }

    public Font get(Constants.FontType type) {
        // Returns null for a type that no create() call registered.
        return mFonts.get(type);
    }

    protected abstract void load();
}
