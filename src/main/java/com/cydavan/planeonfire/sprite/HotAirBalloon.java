/*
 * Pooled balloon obstacle whose sprite follows a dynamic Box2D body through a PhysicsConnector.
 * Every frame, onManagedUpdate overwrites the body's velocity with mVelocity and adds a small
 * sideways impulse. autoAction swaps mVelocity once the balloon is near the top, and onRecycled
 * moves the body and resets mVelocity for reuse.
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
import org.andengine.opengl.texture.region.ITextureRegion;

/**
 * Balloon driven by a dynamic Box2D body whose velocity is forced to (0, -4), or (4, -4) once it is
 * above 288 px, on every frame.
 */
public class HotAirBalloon extends PoolSprite {
    private static final float VELOCITY_X = 0f;
    private static final float VELOCITY_Y = -4.0f;
    /**
     * Used as the x part of an impulse, so it pushes sideways to the left, not up.
     */
    private static final float LIFT_FORCE = -0.04f;
    private static final float BRAKE_FORCE = 0f;
    private final Body mBody;
    private final Vector2 mVelocity;
    private final Vector2 mLiftForce;
    private final FixtureDef mFixtureDef;
    private final PhysicsWorld mPhysicsWorld;

    public HotAirBalloon(float pX, float pY, float scaleX, float scaleY, ITextureRegion pTextureRegion, Engine engine, Pool<SpriteParam> pool, PhysicsWorld pPhysicsWorld) {
        super(pX, pY, scaleX, scaleY, pTextureRegion, engine, pool);

        mPhysicsWorld = pPhysicsWorld;
        // The arguments are density, elasticity and friction: 500, 0 and 1000.
        mFixtureDef = PhysicsFactory.createFixtureDef(500, BRAKE_FORCE, 1000);

        // The box is sized from this sprite's scaled bounds.
        mBody = PhysicsFactory.createBoxBody(mPhysicsWorld, this, BodyDef.BodyType.DynamicBody, mFixtureDef);
        mLiftForce = new Vector2(LIFT_FORCE, 0);
        mVelocity = new Vector2(VELOCITY_X, VELOCITY_Y);
        Vector2 point = mBody.getWorldCenter();
        Vector2 force = new Vector2(0, -SensorManager.GRAVITY_EARTH);
        mBody.applyLinearImpulse(force, point, true);
        // The two flags let the body drive both the sprite's position and its rotation.
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(this, mBody, true, true));
    }

    @Override
    protected void onManagedUpdate(float pSecondsElapsed) {
        super.onManagedUpdate(pSecondsElapsed);
        // Resetting the velocity each frame keeps gravity and contacts from building up speed; the
        // impulse then adds a small change that the next frame wipes out again.
        mBody.setLinearVelocity(mVelocity);
        liftForce();
    }

    private void liftForce() {
        mBody.applyLinearImpulse(mLiftForce, mBody.getWorldCenter(), true);
    }

    @Override
    protected void autoAction() {
        if (this.mY < 288f) {
            //go up right; onManagedUpdate applies it right after
            mVelocity.set(4f, -4f);
        }
    }

    @Override
    public void onRecycled(SpriteParam param) {
        super.onRecycled(param);
        // The body moves to the new place too, or the connector would put the balloon back on it.
        mBody.setTransform((getX() + getWidthScaled() / 2) / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT,
                (getY() + getHeightScaled() / 2) / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT, 0);
        // A recycled balloon rises straight up again until autoAction switches its velocity.
        mVelocity.set(VELOCITY_X, VELOCITY_Y);
    }

    @Override
    public void onCollided(ICollisionItem collidesWith) {
    }

    @Override
    public Constants.CollideeShapeType getShape() {
        return Constants.CollideeShapeType.Circle;
    }

    @Override
    public Constants.CollideeType getType() {
        return Constants.CollideeType.HotAirBalloon;
    }

    @Override
    public List<ICollisionItem> getCollisionChildren() {
        return null;
    }
}
