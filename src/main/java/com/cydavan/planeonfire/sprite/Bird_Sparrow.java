/*
 * Bird that uses the tiled Bird_Sparrow texture from GameCore's texture manager. All motion,
 * animation and pooling come from Bird.
 */
package com.cydavan.planeonfire.sprite;

import com.cydavan.planeonfire.GameCore;
import com.cydavan.planeonfire.stage.SpriteParam;
import com.cydavan.planeonfire.utility.Constants;
import com.cydavan.planeonfire.utility.Pool;

import org.andengine.engine.Engine;
import org.andengine.extension.physics.box2d.PhysicsWorld;

public class Bird_Sparrow extends Bird {

    public Bird_Sparrow(float pX, float pY, float scaleX, float scaleY,
            Engine engine, Pool<SpriteParam> pool, PhysicsWorld physicsWorld) {
        // The texture is looked up while the arguments are evaluated, before Bird's constructor
        // runs. It must already be loaded and have at least four tiles for Bird's flap loop.
        super(
                pX,
                pY,
                scaleX,
                scaleY,
                GameCore.instance().getTextureManager()
                        .getTiledTexture(Constants.SpriteType.Bird_Sparrow),
                engine, pool, physicsWorld);
    }
}
