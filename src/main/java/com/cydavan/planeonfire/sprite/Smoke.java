/*
 * A pooled smoke puff that fades, grows and rises a little on every frame, then hides itself once
 * it has grown to 1.5 times its size. Recycling restores full opacity, the starting scale, the new
 * position and visibility. Freeing it stops the per-frame changes.
 */
package com.cydavan.planeonfire.sprite;

import android.opengl.GLES20;

import com.cydavan.planeonfire.GameCore;
import com.cydavan.planeonfire.collision.ICollisionItem;
import com.cydavan.planeonfire.stage.SpriteParam;
import com.cydavan.planeonfire.utility.Constants;
import com.cydavan.planeonfire.utility.Pool;

import java.util.List;

import org.andengine.engine.Engine;

public class Smoke extends PoolSprite {

  /**
   * The starting scale of this smoke; it grows, fades and rises from there
   */
  private static final float INIT_SCALE = 0.3f;

  /**
   * This is cleared in onFreed() and set again in onRecycled(), so a puff sitting in the pool does
   * not keep changing.
   */
  private boolean mActive = true;

  public Smoke(final float pX, final float pY, final Engine pEngine, final Pool<SpriteParam> pPool) {
    super(pX, pY, INIT_SCALE, INIT_SCALE, GameCore.instance().getTextureManager().getTexture(Constants.SpriteType.Smoke), pEngine, pPool);
    // Alpha blending lets the decreasing alpha in autoAction() show as a fade.
    setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
  }

  @Override
  public void onCollided(ICollisionItem pCollidesWith) {

  }

  @Override
  public Constants.CollideeType getType() {
    return Constants.CollideeType.Smoke;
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
    if(mActive) {

      // Alpha drops by 0.022 per frame.
      setAlpha(getAlpha() - 0.022f);
      final float posY = getY();

      // Starting from 0.3, the scale grows by 0.03 per frame and reaches 1.5 after about 40
      // frames. By then alpha is near 1 - 40 × 0.022 = 0.12, and the puff is hidden.
      if(getScaleX() < 1.5f) {
        setScaleX(getScaleX() + 0.03f);
        setScaleY(getScaleX() + 0.03f);
        setY(posY - 1f);
      } else {
        setVisible(false);
      }
    }
  }

  @Override
  public void onRecycled(SpriteParam pItem) {
    super.onRecycled(pItem);
    setAlpha(1);
    setWidth(getWidth());         // to make the inner RectangleVertexBuffer redraw
    // This replaces the scale from the SpriteParam that super.onRecycled() applied, so every puff
    // starts at INIT_SCALE.
    setScaleX(INIT_SCALE);
    setScaleY(INIT_SCALE);
    setPosition(pItem.posX, pItem.posY);
    setVisible(true);
    mActive = true;
  }

  @Override
  public void onFreed() {
    super.onFreed();
    mActive = false;
  }

}
