/*
 * Registers three fonts, all from the same TTF asset with different sizes and colors; FontProvider
 * calls load() from loadFonts(), and each create() gets its own texture atlas.
 */
package com.cydavan.planeonfire.font;

import android.content.Context;
import android.graphics.Color;

import com.cydavan.planeonfire.utility.Constants;

import org.andengine.engine.Engine;

public class FontManager extends FontProvider {
    public FontManager(Engine engine, Context context) {
        super(engine, context);
    }

    @Override
    protected void load() {
        create(Constants.FontType.Badaboom_White, "gfx/font/badaboom.ttf", 55, Color.WHITE);
        create(Constants.FontType.Badaboom_White_Large, "gfx/font/badaboom.ttf", 60, Color.WHITE);
        create(Constants.FontType.Badaboom_Black, "gfx/font/badaboom.ttf", 50, Color.BLACK);
    }
}
