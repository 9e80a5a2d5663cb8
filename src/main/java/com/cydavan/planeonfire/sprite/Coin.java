/*
 * A spinning pooled coin that scores once per use. onCreated stores the session score from the
 * SpriteParam and starts the spin at 80 ms per frame. The first collision that follows increments
 * the Coin score, frees the coin back to its pool, hides it and plays the coin sound. onRecycled
 * re-arms the coin and restarts the spin, and onFreed stops the animation.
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

public class Coin extends AnimatedPoolSprite {

    private SessionScore mSessionScore;
    private boolean mCounted = false;
    private final static int SPIN_SPEED = 80;
    private Sound mCoinSound;
    private final Pool<SpriteParam> mPool;

    public Coin(float pX, float pY, float scaleX, float scaleY, Engine engine, Pool<SpriteParam> pool) {
        super(pX, pY, scaleX, scaleY, GameCore.instance().getTextureManager().getTiledTexture(Constants.SpriteType.Coin), engine, pool);
        mCoinSound = GameCore.instance().getSoundManager().get(Constants.SoundType.Coin);
        mPool = pool;
    }

    @Override
    public void onCollided(ICollisionItem collidesWith) {
        // A coin that has no session score ignores every hit, and mCounted stops repeated
        // collisions from scoring twice before the coin leaves play.
        if (mSessionScore != null && !mCounted) {
            mSessionScore.increment(Constants.ScoreType.Coin);
            mPool.free(this);
            mCounted = true;
            this.setVisible(false);
            // Stopping first makes play restart the sound from its beginning.
            this.mCoinSound.stop();
            this.mCoinSound.play();

        }
    }

    @Override
    public Constants.CollideeType getType() {
        return Constants.CollideeType.Coin;
    }

    @Override
    public Constants.CollideeShapeType getShape() {
        return Constants.CollideeShapeType.Circle;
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
        this.mSessionScore = param.sessionScore;
        animate(SPIN_SPEED);
    }

    @Override
    public void onRecycled(SpriteParam param) {
        super.onRecycled(param);
        // mSessionScore is not refreshed here, so a recycled coin keeps scoring into the score it
        // was given in onCreated.
        mCounted = false;
        this.setVisible(true);
        animate(SPIN_SPEED);
    }

    @Override
    public void onFreed() {
        super.onFreed();
        stopAnimation();
    }
}
