/*
 * Tiled sprite that stays hidden until explode shows it. mDuration holds five frame times in
 * milliseconds, which each subclass passes to animate for a five-tile range of the shared
 * explosion texture.
 */
package com.cydavan.planeonfire.sprite;

import org.andengine.engine.Engine;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;

public class BalloonExplosion extends AnimatedSprite {

    protected long[] mDuration = {
            10, 10, 50, 50, 100
    };

    public BalloonExplosion(float pX, float pY,
                            ITiledTextureRegion pTextureRegion,
                            Engine engine) {
        super(pX, pY, pTextureRegion, engine.getVertexBufferObjectManager());
        setVisible(false);
    }

    public void explode() {
        setVisible(true);
    }
}
