/*
 * Animated pooled sprite moved by a Box2D body that is created once, in the constructor, and kept
 * for the sprite's whole life. Each frame, the pooled update (empty autoAction plus the
 * out-of-sight check) runs first. Then the body's velocity is reset to mVelocity and a small lift
 * impulse is added. onCreated and onRecycled start a looping four-tile flap animation, and
 * onRecycled also moves the body to the sprite's new place. onFreed stops the animation.
 */
package com.cydavan.planeonfire.sprite;

import android.hardware.SensorManager;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.cydavan.planeonfire.collision.ICollisionItem;
import com.cydavan.planeonfire.stage.SpriteParam;
import com.cydavan.planeonfire.utility.Constants;
import com.cydavan.planeonfire.utility.Pool;

import java.util.List;

import org.andengine.engine.Engine;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsConstants;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.texture.region.ITiledTextureRegion;

public class Bird extends AnimatedPoolSprite {

    // ===========================================================
    // Constants
    // ===========================================================

    private static final float VELOCITY_X = 0; //initial velocity for x axis
    private static final float VELOCITY_Y = -4f; //initial velocity for y axis

    private static final float LIFT_FORCE = -0.04f;   //lift force applied to bird
    private static final float BRAKE_FORCE = -0.02f;  //brake force applied to bird


    private final PhysicsWorld mPhysicsWorld;
    private final FixtureDef mFixtureDef;
    private final Body mBody;

    /**
     * Both vectors are private and final, so every bird is driven at (0, -4) with a per-frame
     * impulse of (-0.04, -0.02).
     */
    private final Vector2 mVelocity; //velocity vector
    private final Vector2 mLiftForce; //lift force vector


    public Bird(float pX, float pY, float scaleX, float scaleY,
            ITiledTextureRegion pTextureRegion, Engine engine,
            Pool<SpriteParam> pool, PhysicsWorld physicsWorld) {
        super(pX, pY, scaleX, scaleY, pTextureRegion, engine, pool);

        mPhysicsWorld = physicsWorld;

        mFixtureDef = PhysicsFactory.createFixtureDef(0.1f, 0.5f, 0.5f);
        // The body is built from the sprite after super has applied position and scale, so its box
        // matches the sprite at construction.
        mBody = PhysicsFactory.createBoxBody(this.mPhysicsWorld, this,
                BodyDef.BodyType.DynamicBody, this.mFixtureDef);
        mLiftForce = new Vector2(LIFT_FORCE, BRAKE_FORCE);
        mVelocity = new Vector2(VELOCITY_X, VELOCITY_Y);

        // initial upward impulse slightly off the body's origin
        Vector2 pulse = mBody.getWorldPoint(new Vector2(0.01f, 0));
        Vector2 pulseVector = new Vector2(0,
                -SensorManager.GRAVITY_EARTH);
        mBody.applyLinearImpulse(pulseVector, pulse, true);

        // connect bird(sprite) and physics body
        this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(this, mBody, true, true));
    }

    @Override
    protected void onManagedUpdate(float pSecondsElapsed) {
        super.onManagedUpdate(pSecondsElapsed);

        // Resetting the velocity every frame discards gravity and contact effects. The lift
        // impulse then only changes motion until the next frame's reset.
        mBody.setLinearVelocity(mVelocity);

        liftForce();
    }

    private void liftForce() {
        mBody.applyLinearImpulse(mLiftForce, mBody.getWorldCenter(), true);
    }

    // ===========================================================
    // Methods for/from SuperClass/Interfaces
    // ===========================================================

    @Override
    public void onCollided(ICollisionItem collidesWith) {

    }

    @Override
    public Constants.CollideeType getType() {
        return Constants.CollideeType.Bird;
    }

    @Override
    public Constants.CollideeShapeType getShape() {
        return Constants.CollideeShapeType.Rect;
    }

    @Override
    public List<ICollisionItem> getCollisionChildren() {
        return null;
    }

    @Override
    protected void autoAction() {
    }

    @Override
    public void onCreated(SpriteParam param) {
        super.onCreated(param);
        // Loops tiles 0 to 3 at 100 ms each, so the texture must have at least four tiles.
        animate(new long[] { 100, 100, 100, 100 }, 0, 3, true);
    }

    @Override
    public void onRecycled(SpriteParam param) {
        super.onRecycled(param);
        // The body moves to the new place too, or the connector would put the bird back on it.
        mBody.setTransform((getX() + getWidthScaled() / 2) / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT,
                (getY() + getHeightScaled() / 2) / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT, 0);
        animate(new long[] { 100, 100, 100, 100 }, 0, 3, true);
    }

    @Override
    public void onFreed() {
        super.onFreed();
        // The flap loop restarts only through onCreated or onRecycled.
        stopAnimation();
    }
}
