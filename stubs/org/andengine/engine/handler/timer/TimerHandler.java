package org.andengine.engine.handler.timer;

import org.andengine.engine.handler.IUpdateHandler;

// Stand-in for the engine (no renderer): written from this game's calls. Fires once when the given update time has passed; reset() starts the count again.
public class TimerHandler implements IUpdateHandler {
	private final float mTimerSeconds;
	private final ITimerCallback mCallback;
	private float mSecondsPassed;
	private boolean mFired;

	public TimerHandler(final float pTimerSeconds, final ITimerCallback pCallback) {
		mTimerSeconds = pTimerSeconds;
		mCallback = pCallback;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		if (!mFired) {
			mSecondsPassed += pSecondsElapsed;
			if (mSecondsPassed >= mTimerSeconds) {
				mFired = true;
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
