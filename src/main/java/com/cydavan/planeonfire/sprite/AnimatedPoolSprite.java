/*
 * Animated sprite that hands itself back to its pool once it has drifted off the left edge of the
 * camera. Each frame, onManagedUpdate runs the engine's own update, then the subclass's
 * autoAction, then the out-of-sight test. On recycling, onRecycled moves and rescales the sprite
 * from the SpriteParam. isDepleted reports the same out-of-sight test, so the pool and the update
 * loop agree on when a sprite is finished.
 */
package com.cydavan.planeonfire.sprite;

import com.cydavan.planeonfire.collision.ICollisionItem;
import com.cydavan.planeonfire.stage.SpriteParam;
import com.cydavan.planeonfire.utility.IPoolItem;
import com.cydavan.planeonfire.utility.Pool;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;

public abstract class AnimatedPoolSprite extends AnimatedSprite implements
        IPoolItem<SpriteParam>, ICollisionItem {

    protected final Pool<SpriteParam> mPool;
    protected final Engine mEngine;
    protected final Camera mCamera;

    public AnimatedPoolSprite(float pX, float pY, float scaleX, float scaleY,
                              ITiledTextureRegion pTiledTextureRegion, Engine engine,
                              Pool<SpriteParam> pool) {
        super(pX, pY, pTiledTextureRegion, engine.getVertexBufferObjectManager());
        this.mEngine = engine;
        this.mPool = pool;
        mCamera = mEngine.getCamera();

        // Scaling around the top-left corner keeps the sprite's position at the pool-given
        // coordinates instead of shifting it as the scale changes.
        setScaleCenter(0, 0);
        setScale(scaleX, scaleY);
    }

    @Override
    protected void onManagedUpdate(float pSecondsElapsed) {
        super.onManagedUpdate(pSecondsElapsed);

        autoAction();
        if (isOutOfSight()) {
            // Freeing happens inside the frame update, right after autoAction, so autoAction still
            // runs on the last frame.
            mPool.free(this);
        }
    }

    protected boolean isOutOfSight() {
        // Uses the unscaled width with a margin of two widths; for example, camera XMin 0 and
        // width 50 frees the sprite once x drops below -100.
        return getX() < mCamera.getXMin() - getWidth() * 2;
    }

    protected abstract void autoAction();

    @Override
    public void onCreated(SpriteParam param) {
        // DO NOTHING
    }

    @Override
    public void onRecycled(SpriteParam param) {
        setPosition(param.posX, param.posY);
        setWidth(getWidth());
        setHeight(getHeight());
        setScale(param.scaleX, param.scaleY);
    }

    @Override
    public void onFreed() {
        // DO NOTHING
    }

    @Override
    public boolean isDepleted() {
        return isOutOfSight();
    }

}
