package org.andengine.engine.handler.timer;

import org.andengine.engine.handler.IUpdateHandler;

// Stand-in for the engine (no renderer): written from this game's calls. Fires once when the given update time has passed (each time it passes, with auto-reset); reset() starts the count again.
public class TimerHandler implements IUpdateHandler {
	private final float mTimerSeconds;
	private final ITimerCallback mCallback;
	private final boolean mAutoReset;
	private float mSecondsPassed;
	private boolean mFired;

	public TimerHandler(final float pTimerSeconds, final ITimerCallback pCallback) {
		this(pTimerSeconds, false, pCallback);
	}

	public TimerHandler(final float pTimerSeconds, final boolean pAutoReset, final ITimerCallback pCallback) {
		mTimerSeconds = pTimerSeconds;
		mAutoReset = pAutoReset;
		mCallback = pCallback;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		if (!mFired) {
			mSecondsPassed += pSecondsElapsed;
			if (mSecondsPassed >= mTimerSeconds) {
				if (mAutoReset) {
					mSecondsPassed -= mTimerSeconds;
				} else {
					mFired = true;
				}
				mCallback.onTimePassed(this);
			}
		}
	}

	@Override
	public void reset() {
		mSecondsPassed = 0;
		mFired = false;
	}
}
