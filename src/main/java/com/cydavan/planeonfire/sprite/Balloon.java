/*
 * Pooled balloon moved by a Box2D body rather than by its own position. The constructor builds a
 * dynamic box body, links it to the sprite with a PhysicsConnector, registers a PhysicsManager
 * update handler and gives one upward impulse. While mActive is set, every frame overwrites the
 * body's velocity with mVelocity and adds a small mLiftForce impulse. onFreed stops this and
 * passes the connector to mPhysicsManager.destroy. onRecycled builds a fresh body. A collision
 * plays the pop sound once per life, disables the body, shows mExplosion and hides the balloon.
 */
package com.cydavan.planeonfire.sprite;

import android.hardware.SensorManager;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.cydavan.planeonfire.GameCore;
import com.cydavan.planeonfire.collision.ICollisionItem;
import com.cydavan.planeonfire.stage.SpriteParam;
import com.cydavan.planeonfire.utility.Constants;
import com.cydavan.planeonfire.utility.PhysicsManager;
import com.cydavan.planeonfire.utility.Pool;

import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.audio.sound.Sound;
import org.andengine.engine.Engine;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.texture.region.ITextureRegion;

public class Balloon extends PoolSprite {

    // ===========================================================
    // Constants
    // ===========================================================

    private static final float VELOCITY_X = 0; //initial velocity for x axis
    /**
     * Negative y matches the constructor's upward impulse, which is also negative.
     */
    private static final float VELOCITY_Y = -4f; //initial velocity for y axis

    /**
     * The two values form one vector, lift as its x part and brake as its y part, so the default
     * per-frame impulse is (-0.04, -0.02).
     */
    private static final float LIFT_FORCE = -0.04f;   //lift force applied to balloon
    private static final float BRAKE_FORCE = -0.02f;  //brake force applied to balloon

    // ===========================================================
    // Fields
    // ===========================================================

    protected Vector2 mVelocity; //velocity vector
    /**
     * Subclasses overwrite this and mVelocity with set() after this constructor has allocated
     * them; the vectors are reused every active frame.
     */
    protected Vector2 mLiftForce; //lift force vector

    private final PhysicsWorld mPhysicsWorld;
    protected PhysicsManager mPhysicsManager;
    protected Body mBody;
    private final FixtureDef mFixtureDef;

    /**
     * Balloon never assigns this itself, yet onCollided calls explode on it, so each subclass must
     * set it in its constructor.
     */
    protected BalloonExplosion mExplosion;

    /**
     * Both sounds are fetched from the GameCore singleton while the field is initialised, so its
     * sound manager must be ready before any balloon is built.
     */
    private final Sound mSoundBalloonPop = GameCore.instance().getSoundManager().get(Constants.SoundType.Balloon_Pop);
    private final Sound mSoundBalloonUp = GameCore.instance().getSoundManager().get(Constants.SoundType.Balloon_Up);

    private boolean mActive = false; //Balloon motion on/off
    protected PhysicsConnector mPhysicsConnector;
    /**
     * Limits the pop sound to the first collision. It stays set until onRecycled clears it.
     */
    private boolean mInRecovery = false; // flag set when balloon is in recovery from collision

    // ===========================================================
    // Constructors
    // ===========================================================

    public Balloon(float pX, float pY, float scaleX, float scaleY,
                   ITextureRegion pTextureRegion,
                   Engine engine, Pool<SpriteParam> pool,
                   PhysicsWorld physicsWorld) {
        super(pX, pY, scaleX, scaleY, pTextureRegion, engine, pool);

        mPhysicsWorld = physicsWorld;
        mPhysicsManager = new PhysicsManager(mPhysicsWorld);
        // The manager runs as an update handler on this sprite, so it ticks with the sprite's own
        // updates.
        registerUpdateHandler(mPhysicsManager);

        mFixtureDef = PhysicsFactory.createFixtureDef(0.1f, 0.5f, 0.5f);
        mLiftForce = new Vector2(LIFT_FORCE, BRAKE_FORCE);
        mVelocity = new Vector2(VELOCITY_X, VELOCITY_Y);

        // The body is built from this sprite after super has set its position and scale.
        createPhysicsEntities();

        // initial upward impulse at the body's center
        Vector2 pulse = mBody.getWorldCenter();
        Vector2 pulseVector = new Vector2(0,
                -SensorManager.GRAVITY_EARTH);
        // The impulse is (0, -9.80665) at the centre of mass, so it pushes straight up without
        // spin.
        mBody.applyLinearImpulse(pulseVector, pulse, true);
    }

    // ===========================================================
    // Methods for/from SuperClass/Interfaces
    // ===========================================================

    @Override
    protected void autoAction() {

    }

    @Override
    protected void onManagedUpdate(float pSecondsElapsed) {
        // The pooled update, including the out-of-sight check, runs before the body is driven.
        super.onManagedUpdate(pSecondsElapsed);

        if (mActive) {
            // Overwriting the velocity every frame discards gravity and collision effects. The
            // lift impulse therefore only changes the motion until the next frame's overwrite, so
            // a base balloon keeps (0, -4) apart from that one-frame nudge.
            mBody.setLinearVelocity(mVelocity);
            liftForce();
        }
    }

    protected void liftForce() {
        mBody.applyLinearImpulse(mLiftForce, mBody.getWorldCenter(), true);
    }

    private void createPhysicsEntities() {
        mBody = PhysicsFactory.createBoxBody(mPhysicsWorld, this,
                BodyDef.BodyType.DynamicBody, mFixtureDef);
        mPhysicsConnector = new PhysicsConnector(this, mBody, true, true);
        mPhysicsWorld.registerPhysicsConnector(mPhysicsConnector);
    }

    @Override
    public void onCreated(SpriteParam param) {
        super.onCreated(param);
        // Motion starts only on creation or recycling, never straight from the constructor.
        mActive = true;
    }

    @Override
    public void onRecycled(SpriteParam param) {
        super.onRecycled(param);
        // onFreed gave the old connector to mPhysicsManager.destroy, so a new body and connector
        // are built here. This follows super.onRecycled so the body starts at the new position and
        // scale.
        createPhysicsEntities();
        mActive = true;
        // A balloon that popped in an earlier life shows and pops again.
        mInRecovery = false;
        setAlpha(1.0f);
    }

    @Override
    public void onFreed() {
        super.onFreed();
        mActive = false;
        // The flag is cleared before the connector is destroyed, so later frames stop touching the
        // body.
        mPhysicsManager.destroy(mPhysicsConnector);
    }

    @Override
    public void onCollided(ICollisionItem collidesWith) {
        if (!mInRecovery) {
            mInRecovery = true;
            mSoundBalloonPop.play();
        }
        // The body stays disabled until onRecycled replaces it. Later collisions still rerun the
        // explosion and hiding, but without sound.
        mBody.setActive(false);
        mExplosion.explode();
        this.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        // The balloon is hidden through alpha rather than visibility. With the alpha blend set
        // just above, alpha 0 draws nothing.
        this.setAlpha(0.0f);
    }

    @Override
    public Constants.CollideeType getType() {
        return Constants.CollideeType.Balloon;
    }

    @Override
    public Constants.CollideeShapeType getShape() {
        return Constants.CollideeShapeType.Rect;
    }

    @Override
    public List<ICollisionItem> getCollisionChildren() {
        return null;
    }
}
