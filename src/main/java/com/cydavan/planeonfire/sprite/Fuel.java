/*
 * Collectable fuel pickup drawn from a tiled texture and handed out by a pool of SpriteParam
 * items. onCreated stores the session score and starts the animation. A collision adds the pickup
 * to the score once, frees the sprite back to its pool, hides it and plays the coin sound.
 * onRecycled then re-arms it for its next life.
 */
package com.cydavan.planeonfire.sprite;

import com.cydavan.planeonfire.GameCore;
import com.cydavan.planeonfire.collision.ICollisionItem;
import com.cydavan.planeonfire.metrics.SessionScore;
import com.cydavan.planeonfire.stage.SpriteParam;
import com.cydavan.planeonfire.utility.Constants;
import com.cydavan.planeonfire.utility.Pool;

import java.util.List;

import org.andengine.audio.sound.Sound;
import org.andengine.engine.Engine;

public class Fuel extends AnimatedPoolSprite {
    private static final int ANIMATE_SPEED = 150;
    private final Pool<SpriteParam> mPool;
    private SessionScore mSessionScore;
    /**
     * Set on the first scoring collision and cleared in onRecycled, so any further collisions
     * reported before the sprite leaves add nothing.
     */
    private boolean mCounted = false;
    private Sound mFuelSound;

    public Fuel(float pX, float pY, float scaleX, float scaleY, Engine engine, Pool<SpriteParam> pool) {
        super(pX, pY, scaleX, scaleY, GameCore.instance().getTextureManager().getTiledTexture(Constants.SpriteType.Fuel), engine, pool);
        mFuelSound = GameCore.instance().getSoundManager().get(Constants.SoundType.Coin);
        mPool = pool;
    }

    @Override
    public Constants.CollideeType getType() {
        return Constants.CollideeType.Fuel;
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
    public void onCollided(ICollisionItem collidesWith) {
        // No score is kept until onCreated has supplied one.
        if (mSessionScore != null && !mCounted) {
            mSessionScore.set(Constants.ScoreType.Fuel, 1);
            mPool.free(this);
            mCounted = true;
            setVisible(false);
            // Stopping first makes the sound start again from the beginning if an earlier pickup
            // is still playing it.
            mFuelSound.stop();
            mFuelSound.play();
        }
    }

    @Override
    public void onCreated(SpriteParam param) {
        super.onCreated(param);
        mSessionScore = param.sessionScore;
        animate(ANIMATE_SPEED);
    }

    @Override
    public void onRecycled(SpriteParam param) {
        super.onRecycled(param);
        mCounted = false;
        setVisible(true);
        animate(ANIMATE_SPEED);
    }

    @Override
    public void onFreed() {
        super.onFreed();
        stopAnimation();
    }
}
