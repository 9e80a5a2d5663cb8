package com.cydavan.planeonfire.sprite;

import com.cydavan.planeonfire.GameCore;
import com.cydavan.planeonfire.stage.SpriteParam;
import com.cydavan.planeonfire.utility.Constants;
import com.cydavan.planeonfire.utility.Pool;

import org.andengine.engine.Engine;

/**
 * Building drawn with the Building_C texture; position, size, engine and pool go unchanged to
 * Building.
 */
public class Building_C extends Building {

    public Building_C(float pX, float pY, float width, float height, Engine engine, Pool<SpriteParam> pool){
        super(pX, pY, width, height,
                GameCore.instance().getTextureManager().getTexture(Constants.SpriteType.Building_C),
                engine, pool);
    }
}
