/*
 * Base class for pooled scrolling sprites. On each update it runs the subclass's autoAction() and
 * then returns itself to its Pool once it has passed the camera's left edge. When reused,
 * onRecycled() places it again from a SpriteParam's position and scale, and isDepleted() reports
 * the same out-of-sight test to collision code.
 */
package com.cydavan.planeonfire.sprite;

import com.cydavan.planeonfire.collision.ICollisionItem;
import com.cydavan.planeonfire.stage.SpriteParam;
import com.cydavan.planeonfire.utility.IPoolItem;
import com.cydavan.planeonfire.utility.Pool;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;

/**
 * Simple Sprite for pooling
 *
 */
public abstract class PoolSprite extends Sprite implements IPoolItem<SpriteParam>, ICollisionItem {

  protected final Engine mEngine;
  protected final Pool<SpriteParam> mPool;
  protected final Camera mCamera;

  public PoolSprite(final float pX, final float pY, final float pScaleX, final float pScaleY, final ITextureRegion pTextureRegion, final Engine pEngine, final Pool<SpriteParam> pPool) {
    super(pX, pY, pTextureRegion, pEngine.getVertexBufferObjectManager());
    mEngine = pEngine;
    mPool = pPool;
    mCamera = mEngine.getCamera();

    // Scaling is anchored at the top-left corner, so the position given stays the corner whatever
    // the scale.
    setScaleCenter(0, 0);
    setScale(pScaleX, pScaleY);
  }

  @Override
  protected void onManagedUpdate(float pSecondsElapsed) {
    super.onManagedUpdate(pSecondsElapsed);

    autoAction();

    if( isOutOfSight() ) {
      mPool.free(this);
    }
  }

  /**
   * Return true if this sprite is out of camera boundary
   */
  protected boolean isOutOfSight() {
    // The margin is twice the width. For example, with xMin = 0 and width 50, the sprite counts as
    // gone once x < -100.
    return getX() < mCamera.getXMin() - getWidth() * 2;
  }

  protected abstract void autoAction();

  @Override
  public void onCreated(final SpriteParam pItem) {

  }

  @Override
  public void onRecycled(SpriteParam pItem) {
    setPosition(pItem.posX, pItem.posY);
    setWidth(getWidth());           // to update for physic / collision
    setHeight(getHeight());
    setScale(pItem.scaleX, pItem.scaleY);
  }

  @Override
  public void onFreed() {

  }

  @Override
  public boolean isDepleted() {
    return isOutOfSight();
  }


}
