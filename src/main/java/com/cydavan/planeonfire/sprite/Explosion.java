/*
 * An animated explosion that stays hidden until it is triggered. explode shows the sprite and runs
 * the frames at 80 ms each. sporadicExplode does the same, but at the end of each animation loop
 * it moves the sprite's centre to a random point within the given ranges, so repeated loops appear
 * at scattered spots.
 */
package com.cydavan.planeonfire.sprite;

import com.cydavan.planeonfire.GameCore;
import com.cydavan.planeonfire.utility.Constants;

import java.util.Random;

import org.andengine.engine.Engine;
import org.andengine.entity.sprite.AnimatedSprite;

public class Explosion extends AnimatedSprite {

    public Explosion(float pX, float pY, Engine engine) {
        super(pX, pY, GameCore.instance().getTextureManager().getTiledTexture(Constants.SpriteType.Explosion), engine.getVertexBufferObjectManager());
        setVisible(false);
    }

    public void explode() {
        setVisible(true);
        animate(80);
    }

    private void setPositionCenter(float pX, float pY) {
        // Converts a centre point to the top-left position; for example, a 64-wide sprite centred
        // at x 100 gets x 68.
        setPosition(pX - getWidth() / 2, pY - getHeight() / 2);
    }

    public void sporadicExplode(final float xRange, final float yRange) {
        setVisible(true);
            animate(80, new IAnimationListener() {

                private Random mRandom = new Random();

                @Override
                public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {

                }

                @Override
                public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex) {

                }

                @Override
                public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount) {
                    // Points fall in [0, xRange) by [0, yRange) in the parent's coordinates; the
                    // first loop plays where the sprite already is, because it moves only when a
                    // loop ends.
                    float pX = mRandom.nextFloat() * xRange;
                    float pY = mRandom.nextFloat() * yRange;
                    setPositionCenter(pX, pY);
                }

                @Override
                public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {

                }
            });
        }
    }
