/*
 * Explosion variant for the first balloon: explode shows the sprite and plays tiles 2 to 6 of the
 * shared BalloonExplosion texture once.
 */
package com.cydavan.planeonfire.sprite;

import com.cydavan.planeonfire.GameCore;
import com.cydavan.planeonfire.utility.Constants;

import org.andengine.engine.Engine;

public class BalloonExplosion_1 extends BalloonExplosion {

    public BalloonExplosion_1(float pX, float pY, Engine engine) {
        super(pX, pY,
                GameCore.instance().getTextureManager().getTiledTexture(
                        Constants.SpriteType.BalloonExplosion),
                engine);
    }

    public void explode() {
        super.explode();
        setVisible(true);
        // Five tiles (2 to 6) match mDuration's five entries; false means the animation plays once
        // and does not loop.
        animate(mDuration, 2, 6, false);
    }
}
