/*
 * Balloon using the Balloon_3 texture that moves up and to the right at a velocity of (4, -4). Its
 * per-frame impulse is (0, 0.02), which gives no sideways push and a small downward push. It pairs
 * with BalloonExplosion_3.
 */
package com.cydavan.planeonfire.sprite;

import com.cydavan.planeonfire.GameCore;
import com.cydavan.planeonfire.stage.SpriteParam;
import com.cydavan.planeonfire.utility.Constants;
import com.cydavan.planeonfire.utility.Pool;

import org.andengine.engine.Engine;
import org.andengine.extension.physics.box2d.PhysicsWorld;

public class Balloon_3 extends Balloon {

    private static final float VELOCITY_X = 4f;
    private static final float VELOCITY_Y = -4f;

    private static final float LIFT_FORCE = 0.00f;
    private static final float BRAKE_FORCE = 0.02f;

    public Balloon_3(float pX, float pY, float scaleX, float scaleY,
            Engine engine, Pool<SpriteParam> pool, PhysicsWorld physicsWorld) {
        super(pX, pY, scaleX, scaleY,
                GameCore.instance().getTextureManager()
                        .getTexture(Constants.SpriteType.Balloon_3), engine,
                pool, physicsWorld);

        // set() is used because Balloon's constructor allocated these vectors and already applied
        // its launch impulse before this point.
        mLiftForce.set(LIFT_FORCE, BRAKE_FORCE);
        mVelocity.set(VELOCITY_X, VELOCITY_Y);

        // Attached as a child at (0, 0), so the explosion sits at the balloon's corner and follows
        // it.
        mExplosion = new BalloonExplosion_3(0, 0, engine);
        attachChild(mExplosion);
    }

}
