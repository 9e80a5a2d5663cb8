/*
 * Building that draws the Building_A texture from GameCore's texture manager. All other behaviour
 * comes from Building.
 */
package com.cydavan.planeonfire.sprite;

import com.cydavan.planeonfire.GameCore;
import com.cydavan.planeonfire.stage.SpriteParam;
import com.cydavan.planeonfire.utility.Constants;
import com.cydavan.planeonfire.utility.Pool;

import org.andengine.engine.Engine;

public class Building_A extends Building {

    public Building_A(float pX, float pY, float scaleX, float scaleY, Engine engine, Pool<SpriteParam> pool) {
        // The texture lookup runs before Building's constructor, so the texture manager must
        // already hold Building_A.
        super(pX, pY, scaleX, scaleY, GameCore.instance().getTextureManager()
                .getTexture(Constants.SpriteType.Building_A), engine, pool);
    }
}
