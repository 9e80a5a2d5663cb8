/*
 * Abstract pooled missile that waits until it is left of the camera's right edge, then flies left
 * at 300 px/s. While it flies, one repeating timer picks a new random vertical speed and another
 * puffs smoke from a private pool. A collision plays the subclass's explosion and hides the
 * missile by setting its alpha to zero. mActive is set on create or recycle and cleared on free,
 * and it gates both timers and the movement. Subclasses supply the explosion and the launch and
 * explosion hooks.
 */
package com.cydavan.planeonfire.sprite;

import android.opengl.GLES20;

import com.cydavan.planeonfire.collision.ICollisionItem;
import com.cydavan.planeonfire.stage.SpriteParam;
import com.cydavan.planeonfire.utility.Constants;
import com.cydavan.planeonfire.utility.IPoolItem;
import com.cydavan.planeonfire.utility.Pool;

import java.util.List;
import java.util.Random;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.physics.PhysicsHandler;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;

/**
 *
 * Flies left with a randomly drifting vertical velocity, puffs smoke while active and explodes on collision.
 */
public abstract class Missile extends PoolSprite {
    /**
     * 300 ms between new vertical targets; the timer takes seconds, hence the division by 1000.
     */
    private static final int MOVE_VOLATILITY = 1000 * 3 / 10;
    private static final int SMOKE_PUFF_DURATION = 200;
    // Width of the random Y velocity range
    private static final int VELOCITY_Y_RANGE = 120;
    // Offset that centres the Y velocity range around zero
    private static final int MIN_VELOCITY_Y = VELOCITY_Y_RANGE / 2;
    private final TimerHandler mMoveTimer;
    private TimerHandler mSmokePuffTimer;
    private final Camera mCamera;
    private final Random mRandomY;
    private final Scene mScene;
    /**
     * A single instance is refilled for every puff rather than a new one being allocated.
     */
    private final SpriteParam mSpriteParam = new SpriteParam();
    private final PhysicsHandler mPhysicsHandler;
    protected ObstacleExplosion mExplosion;
    protected Engine mEngine;
    protected boolean mActive = false;
    private Pool<SpriteParam> mSmokePool;
    /**
     * Makes onLaunched run once per life; onFreed resets it.
     */
    private boolean mLaunched = false;
    private float mTargetVelocityY = 0;

    public Missile(float pX, float pY, float scaleX, float scaleY, ITextureRegion pTextureRegion, Engine engine, Pool<SpriteParam> pool) {
        super(pX, pY, scaleX, scaleY, pTextureRegion, engine, pool);

        mEngine = engine;
        mCamera = mEngine.getCamera();
        // Seeded from the start x, so missiles built at the same x drift through the same
        // sequence.
        mRandomY = new Random(((long) pX));
        mScene = mEngine.getScene();
        mPhysicsHandler = new PhysicsHandler(this);
        registerUpdateHandler(mPhysicsHandler);
        // Runs in the missile's own updates, also while it is pooled. The mActive check keeps it
        // from changing the target then.
        mMoveTimer = new TimerHandler(MOVE_VOLATILITY / 1000f, true, new ITimerCallback() {
            @Override
            public void onTimePassed(TimerHandler pTimerHandler) {
                if (mActive) {
                    // Gives a value in [-60, 60): a nextFloat of 0.25 yields 0.25 * 120 - 60 =
                    // -30, an upward drift.
                    mTargetVelocityY = mRandomY.nextFloat() * VELOCITY_Y_RANGE - MIN_VELOCITY_Y;
                }
            }
        });
        registerUpdateHandler(mMoveTimer);
        setupExplosion();
        // Alpha blending lets show(false), which sets alpha to 0, make the missile invisible.
        setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        setupSmokeSource();
    }

    private void setupSmokeSource() {
        mSmokePool = new Pool<SpriteParam>(Pool.Unlimited, new Pool.IPoolMethods<SpriteParam>() {
            @Override
            public IPoolItem<SpriteParam> create(SpriteParam param) {
                // param.pool is the smoke pool itself, as set by puffSmoke.
                return new Smoke(param.posX, param.posY, mEngine, param.pool);
            }
        });
        mSmokePuffTimer = new TimerHandler(SMOKE_PUFF_DURATION / 1000f, true, new ITimerCallback() {
            @Override
            public void onTimePassed(TimerHandler pTimerHandler) {
                if (mActive) {
                    puffSmoke();
                }
            }
        });
        registerUpdateHandler(mSmokePuffTimer);
    }

    private void puffSmoke() {
        //UPDATE sprite params by its requirement
        mSpriteParam.init(mSmokePool, getX() + getWidth() + 15, getY() + 10, 1, 1, null, null);
        //GET ONE from pool
        Sprite smoke = (Sprite) mSmokePool.acquire(mSpriteParam);
        //ATTACH it to the scene if it's not already attached
        if (!smoke.hasParent()) {
            mScene.attachChild(smoke);
        }
    }

    /**
     * Must assign mExplosion. It runs from this constructor, so subclass fields with initialisers
     * are not yet set when it runs.
     */
    protected abstract void setupExplosion();

    private void explode() {
        mExplosion.explode();
        // The missile is only made transparent here; it is not freed.
        show(false);
    }

    private void show(boolean show) {
        float alpha = show ? 1 : 0;
        setAlpha(alpha);
    }

    @Override
    public void onCollided(ICollisionItem collidesWith) {
        explode();
        onExploded();
    }

    @Override
    public Constants.CollideeType getType() {
        return Constants.CollideeType.Missile;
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
        final float velocityX = 300;
        // Until the missile's x falls below the camera's right edge it gets no new velocity, so it
        // waits off-screen.
        if (mActive && mCamera.getXMax() > getX()) {
            mPhysicsHandler.setVelocityX(-velocityX);
            if (!mLaunched) {
                mLaunched = true;
                onLaunched();
            }
            // Only steer vertically while below the top edge, or back down from it.
            if (getY() > 0 || mTargetVelocityY > 0) {
                // At or above the top edge an upward target is not taken.
                mPhysicsHandler.setVelocityY(mTargetVelocityY);
            }
        }
    }

    @Override
    public void onCreated(SpriteParam param) {
        super.onCreated(param);
        // Both create and recycle re-enable the timers and movement and restore full alpha after a
        // hidden explosion.
        mActive = true;
        show(true);
    }

    @Override
    public void onRecycled(SpriteParam param) {
        super.onRecycled(param);
        mActive = true;
        show(true);
    }

    @Override
    public void onFreed() {
        super.onFreed();
        // Stops movement, smoke and target changes while pooled; clearing mLaunched makes the next
        // life call onLaunched again.
        mActive = false;
        mLaunched = false;
    }

    protected abstract void onLaunched();

    protected abstract void onExploded();
}
