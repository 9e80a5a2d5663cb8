package com.cydavan.planeonfire.sprite;

import com.cydavan.planeonfire.GameCore;
import com.cydavan.planeonfire.stage.SpriteParam;
import com.cydavan.planeonfire.utility.Constants;
import com.cydavan.planeonfire.utility.Pool;

import org.andengine.engine.Engine;

/**
 * Cloud drawn with the Cloud_8 texture; position, scale, engine and pool go unchanged to Cloud.
 */
public class ClearCloud_8 extends Cloud {

    public ClearCloud_8(float pX, float pY, float scaleX, float scaleY, Engine engine, Pool<SpriteParam> pool) {
        super(pX, pY, scaleX, scaleY,
                GameCore.instance().getTextureManager().getTexture(Constants.SpriteType.Cloud_8),
                engine, pool);
    }
}
