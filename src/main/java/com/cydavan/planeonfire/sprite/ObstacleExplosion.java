/*
 * Animated explosion sprite that stays hidden until explode or startExplosion shows it and plays
 * its frames at mFrameDuration ms each. A private listener hides it again when a non-looping run
 * finishes.
 */
package com.cydavan.planeonfire.sprite;

import org.andengine.engine.Engine;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;

public abstract class ObstacleExplosion extends AnimatedSprite {

    /**
     * Milliseconds per frame; subclasses may change it, and it is read each time an explosion
     * starts.
     */
    protected int mFrameDuration = 100;
    private AnimationListener mAnimationListener = new AnimationListener();

    public ObstacleExplosion(final float pX, final float pY, ITiledTextureRegion pTiledTextureRegion, final Engine engine) {
        super(pX, pY, pTiledTextureRegion, engine.getVertexBufferObjectManager());
        // Hidden until an explosion starts.
        setVisible(false);
    }

    public final void explode() {
        // Plays once, so the listener hides the sprite at the end.
        startExplosion(false);
    }

    /**
     * Shows the animation and loops if required.
     *
     * @param pLoop should loop through animation
     */
    public final void startExplosion(boolean pLoop) {
        setVisible(true);
        animateExplosion(mFrameDuration, pLoop);
    }

    private void animateExplosion(long pFrameDurationEach, boolean pLoop) {
        animate(pFrameDurationEach, pLoop, mAnimationListener);
    }

    /**
     * When the animation has finished the explosion is no longer visible.
     */
    private class AnimationListener implements IAnimationListener {
        @Override
        public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {
        }

        @Override
        public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex) {
        }

        @Override
        public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount) {
        }

        @Override
        public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
            // Reached only when the animation ends; with pLoop true the animation repeats and the
            // sprite stays visible.
            setVisible(false);
        }
    }
}
