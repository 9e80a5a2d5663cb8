/*
 * An ObstacleExplosion using the shared Explosion tiles, drawn at 2.5 times size and with a 50 ms
 * frame duration.
 */
package com.cydavan.planeonfire.sprite;

import com.cydavan.planeonfire.GameCore;
import com.cydavan.planeonfire.utility.Constants;

import org.andengine.engine.Engine;

public class EnemyMissileExplosion extends ObstacleExplosion {

    public EnemyMissileExplosion(float pX, float pY, Engine engine) {
        super(pX, pY, GameCore.instance().getTextureManager().getTiledTexture(Constants.SpriteType.Explosion), engine);
        setScale(2.5f);
        mFrameDuration = 50;
    }
}
