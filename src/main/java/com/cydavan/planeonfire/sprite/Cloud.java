/*
 * A pooled sprite that drifts slowly across the scene: a repeating timer picks a random step for
 * each axis, and autoAction moves the cloud by that step each time it is called, but only while
 * mActive is set. onFreed clears mActive, which freezes both the drift and the step choice, and
 * onRecycled sets it again. The cloud reports itself as a rectangular Cloud collidee but ignores
 * collisions.
 */
package com.cydavan.planeonfire.sprite;

import com.cydavan.planeonfire.collision.ICollisionItem;
import com.cydavan.planeonfire.stage.SpriteParam;
import com.cydavan.planeonfire.utility.Constants;
import com.cydavan.planeonfire.utility.Pool;

import java.util.List;
import java.util.Random;

import org.andengine.engine.Engine;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.opengl.texture.region.ITextureRegion;

public class Cloud extends PoolSprite {

    private boolean mActive = true;
    private Random mRandX;
    private Random mRandY;
    private TimerHandler mMoveTimer;
    /**
     * Steps start at zero, so a new cloud stays still until the timer first fires after 0.9 s.
     */
    private float mDiffX = 0;
    private float mDiffY = 0;
    private static final float DIFF_RANGE = .5f, RANGE_MIN = .25f;
    private static final int VOLATILITY_DURATION = 900;

    public Cloud(float pX, float pY, float scaleX, float scaleY, ITextureRegion pTextureRegion, Engine engine, Pool<SpriteParam> pool) {
        super(pX, pY, scaleX, scaleY, pTextureRegion, engine, pool);
        // Each seed is the starting position truncated to a long, so two clouds created at the
        // same x get identical horizontal drift sequences.
        mRandX = new Random((long)getX());
        mRandY = new Random((long)getY());
        // Every 900 ms of the cloud's own updates, a new drift is picked while active.
        mMoveTimer = new TimerHandler(VOLATILITY_DURATION / 1000f, true, new ITimerCallback() {
            public void onTimePassed(TimerHandler pTimerHandler) {
                if (mActive) {
                    // nextFloat is in [0, 1), so each step lies in [-0.25, 0.25); for example, 0.8
                    // gives 0.8 * 0.5 - 0.25 = 0.15 per call.
                    mDiffX = mRandX.nextFloat() * DIFF_RANGE - RANGE_MIN;
                    mDiffY = mRandY.nextFloat() * DIFF_RANGE - RANGE_MIN;
                }
            }
        });
        registerUpdateHandler(mMoveTimer);
    }

    @Override
    public void onCollided(ICollisionItem collidesWith) {

    }

    @Override
    public Constants.CollideeType getType() {
        return Constants.CollideeType.Cloud;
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
        if (mActive)
            setPosition(getX() + mDiffX, getY() + mDiffY);
    }

    @Override
    public void onRecycled(SpriteParam param) {
        super.onRecycled(param);
        // The last step is not reset on free, so a recycled cloud resumes moving with its old
        // drift until the timer next fires.
        mActive = true;
    }

    @Override
    public void onFreed() {
        super.onFreed();
        mActive = false;
    }
}
