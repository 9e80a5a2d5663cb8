package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Stand-in for the engine (no renderer): written from this game's calls.
 * Frames advance with update time. A loop count of N plays the frames N times (no loop: once),
 * calling onAnimationLoopFinished after each pass and onAnimationFinished at the end.
 */
public class AnimatedSprite extends Sprite {
	/**
	 * Private here, whereas the engine's AnimatedSprite makes this constant public.
	 */
	private static final int LOOP_CONTINUOUSLY = -1;

	public interface IAnimationListener {
		void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount);

		void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex);

		void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount);

		void onAnimationFinished(AnimatedSprite pAnimatedSprite);
	}

	private int mCurrentTileIndex;
	private boolean mAnimationRunning;
	private long[] mFrameDurations;
	private int[] mFrames;
	private int mFrameIndex;
	private long mFrameTime;
	private int mLoopCount;
	private int mRemainingLoopCount;
	private IAnimationListener mListener;

	public AnimatedSprite(final float pX, final float pY, final ITiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	public ITiledTextureRegion getTiledTextureRegion() {
		return (ITiledTextureRegion) mTextureRegion;
	}

	public int getCurrentTileIndex() {
		return mCurrentTileIndex;
	}

	public void setCurrentTileIndex(final int pCurrentTileIndex) {
		mCurrentTileIndex = pCurrentTileIndex;
	}

	public boolean isAnimationRunning() {
		return mAnimationRunning;
	}

	public void animate(final long pFrameDurationEach) {
		animate(pFrameDurationEach, true, null);
	}

	public void animate(final long pFrameDurationEach, final IAnimationListener pListener) {
		animate(pFrameDurationEach, true, pListener);
	}

	public void animate(final long pFrameDurationEach, final boolean pLoop, final IAnimationListener pListener) {
		final int tileCount = getTiledTextureRegion().getTileCount();
		final long[] durations = new long[tileCount];
		final int[] frames = new int[tileCount];
		for (int i = 0; i < tileCount; i++) {
			durations[i] = pFrameDurationEach;
			frames[i] = i;
		}
		animate(durations, frames, pLoop ? LOOP_CONTINUOUSLY : 1, pListener);
	}

	public void animate(final long[] pFrameDurations, final int pFirstTileIndex, final int pLastTileIndex, final boolean pLoop) {
		final int[] frames = new int[pLastTileIndex - pFirstTileIndex + 1];
		for (int i = 0; i < frames.length; i++) {
			frames[i] = pFirstTileIndex + i;
		}
		animate(pFrameDurations, frames, pLoop ? LOOP_CONTINUOUSLY : 1, null);
	}

	public void animate(final long[] pFrameDurations, final int[] pFrames, final boolean pLoop) {
		animate(pFrameDurations, pFrames, pLoop ? LOOP_CONTINUOUSLY : 1, null);
	}

	public synchronized void animate(final long[] pFrameDurations, final int[] pFrames, final int pLoopCount, final IAnimationListener pListener) {
		mFrameDurations = pFrameDurations;
		mFrames = pFrames;
		mLoopCount = pLoopCount;
		mRemainingLoopCount = pLoopCount;
		mListener = pListener;
		mFrameIndex = 0;
		mFrameTime = 0;
		mCurrentTileIndex = pFrames[0];
		mAnimationRunning = true;
		if (pListener != null) {
			pListener.onAnimationStarted(this, pLoopCount);
		}
	}

	public synchronized void stopAnimation() {
		mAnimationRunning = false;
	}

	public synchronized void stopAnimation(final int pTileIndex) {
		mAnimationRunning = false;
		mCurrentTileIndex = pTileIndex;
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		advance((long) (pSecondsElapsed * 1000));
		super.onManagedUpdate(pSecondsElapsed);
	}

	private synchronized void advance(final long pMillis) {
		mFrameTime += pMillis;
		while (mAnimationRunning && mFrameTime >= mFrameDurations[mFrameIndex]) {
			mFrameTime -= mFrameDurations[mFrameIndex];
			final IAnimationListener listener = mListener;
			final int oldTile = mCurrentTileIndex;
			mFrameIndex++;
			if (mFrameIndex == mFrames.length) {
				mFrameIndex = 0;
				if (mRemainingLoopCount != LOOP_CONTINUOUSLY) {
					mRemainingLoopCount--;
				}
				if (listener != null) {
					listener.onAnimationLoopFinished(this, mRemainingLoopCount, mLoopCount);
				}
				if (mRemainingLoopCount == 0) {
					mAnimationRunning = false;
					if (listener != null) {
						listener.onAnimationFinished(this);
					}
					return;
				}
			}
			mCurrentTileIndex = mFrames[mFrameIndex];
			if (listener != null) {
				listener.onAnimationFrameChanged(this, oldTile, mCurrentTileIndex);
			}
		}
	}
}
