package com.cydavan.planeonfire.sprite;

import com.cydavan.planeonfire.GameCore;
import com.cydavan.planeonfire.stage.SpriteParam;
import com.cydavan.planeonfire.utility.Constants;
import com.cydavan.planeonfire.utility.Pool;

import org.andengine.engine.Engine;

/**
 * Building drawn with the Building_E texture; position, scale, engine and pool go unchanged to
 * Building.
 */
public class Building_E extends Building {

    public Building_E(float pX, float pY, float scaleX, float scaleY, Engine engine, Pool<SpriteParam> pool){
        super(pX, pY, scaleX, scaleY,
                GameCore.instance().getTextureManager().getTexture(Constants.SpriteType.Building_E),
                engine, pool);
    }
}
