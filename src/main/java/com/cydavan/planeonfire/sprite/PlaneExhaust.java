/*
 * Draws the plane's exhaust flame as a looping two-frame animation in one of three states: hidden,
 * normal or turbo. spew() picks normal or turbo, and stop() hides it. The state check stops
 * repeated calls from restarting the animation.
 */
package com.cydavan.planeonfire.sprite;

import com.cydavan.planeonfire.GameCore;
import com.cydavan.planeonfire.utility.Constants;

import org.andengine.engine.Engine;
import org.andengine.entity.sprite.AnimatedSprite;

public class PlaneExhaust extends AnimatedSprite {

  public enum State {
    Normal,
    Turbo,
    None,
  };

  /**
   * Tiles 0-1 loop for normal flight and tiles 2-3 for turbo, each shown for 100 ms.
   */
  private int[]   mNormalFrames = {0, 1};
  private int[]   mTurboFrames  = {2, 3};
  private long[]  mDurations    = {100, 100};
  private State   mState        = State.None;

  public PlaneExhaust(float pX, float pY, final Engine pEngine) {
    super(pX, pY, GameCore.instance().getTextureManager().getTiledTexture(Constants.SpriteType.Plane_Exhaust), pEngine.getVertexBufferObjectManager());
    setVisible(false);
  }

  private void normal() {
    // This check skips the restart when already in this state, so calling spew every frame does
    // not reset the animation to its first frame.
    if( mState != State.Normal ) {
      stopAnimation();
      mState = State.Normal;
      animate(mDurations, mNormalFrames, true);
      setVisible(true);
    }
  }

  private void turbo() {
    if( mState != State.Turbo ) {
      stopAnimation();
      mState = State.Turbo;
      animate(mDurations, mTurboFrames, true);
      setVisible(true);
    }
  }

  public void spew(final boolean pTurboType) {
    if(pTurboType) {
      turbo();
    } else {
      normal();
    }
  }

  public void stop() {
    if( mState != State.None ) {
      mState = State.None;
      setVisible(false);
      stopAnimation();
    }
  }

}
