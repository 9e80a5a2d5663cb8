package org.andengine.input.touch;

import android.view.MotionEvent;

// Stand-in for the engine (no renderer): written from this game's calls. A touch in scene coordinates; the action is MotionEvent's masked action.
public class TouchEvent {
	private final int mAction;
	private final int mPointerID;
	private final float mX;
	private final float mY;

	public TouchEvent(final int pAction, final int pPointerID, final float pX, final float pY) {
		mAction = pAction;
		mPointerID = pPointerID;
		mX = pX;
		mY = pY;
	}

	public boolean isActionDown() {
		return mAction == MotionEvent.ACTION_DOWN || mAction == MotionEvent.ACTION_POINTER_DOWN;
	}

	public boolean isActionUp() {
		return mAction == MotionEvent.ACTION_UP || mAction == MotionEvent.ACTION_POINTER_UP || mAction == MotionEvent.ACTION_CANCEL;
	}

	public boolean isActionMove() {
		return mAction == MotionEvent.ACTION_MOVE;
	}

	public int getPointerID() {
		return mPointerID;
	}

	public float getX() {
		return mX;
	}

	public float getY() {
		return mY;
	}
}
