/*
 * Balloon using the Balloon_2 texture that rises straight up at a velocity of (0, -4) with a
 * per-frame impulse of (-0.04, -0.02). Both values equal Balloon's defaults, and it pairs with
 * BalloonExplosion_2.
 */
package com.cydavan.planeonfire.sprite;

import com.cydavan.planeonfire.GameCore;
import com.cydavan.planeonfire.stage.SpriteParam;
import com.cydavan.planeonfire.utility.Constants;
import com.cydavan.planeonfire.utility.Pool;

import org.andengine.engine.Engine;
import org.andengine.extension.physics.box2d.PhysicsWorld;

public class Balloon_2 extends Balloon {

    private static final float VELOCITY_X = 0f;
    private static final float VELOCITY_Y = -4f;

    private static final float LIFT_FORCE = -0.04f;
    private static final float BRAKE_FORCE = -0.02f;

    public Balloon_2(float pX, float pY, float scaleX, float scaleY,
            Engine engine, Pool<SpriteParam> pool, PhysicsWorld physicsWorld) {
        super(pX, pY, scaleX, scaleY,
                GameCore.instance().getTextureManager()
                        .getTexture(Constants.SpriteType.Balloon_2), engine,
                pool, physicsWorld);

        // set() is used because Balloon's constructor allocated these vectors. Here the values are
        // unchanged from the defaults.
        mLiftForce.set(LIFT_FORCE, BRAKE_FORCE);
        mVelocity.set(VELOCITY_X, VELOCITY_Y);

        // Attached as a child at (0, 0), so the explosion sits at the balloon's corner and follows
        // it.
        mExplosion = new BalloonExplosion_2(0, 0, engine);
        attachChild(mExplosion);
    }

}
