package org.andengine.entity.scene;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.background.Background;
import org.andengine.input.touch.TouchEvent;

/**
 * Stand-in for the engine (no renderer): written from this game's calls.
 * A touch goes to the touch areas that hold it, the last registered first; the first that returns
 * true takes it. With binding on, the area that took a down gets that finger's moves and up first.
 * A touch no area takes goes to the scene's touch listener.
 */
public class Scene extends Entity {
	private Background mBackground;
	private final List<Entity> mTouchAreas = new CopyOnWriteArrayList<Entity>();
	private final Map<Integer, Entity> mTouchAreaBindings = new HashMap<Integer, Entity>();
	private boolean mTouchAreaBindingOnActionDownEnabled;
	private IOnSceneTouchListener mOnSceneTouchListener;

	public Background getBackground() {
		return mBackground;
	}

	public void setBackground(final Background pBackground) {
		mBackground = pBackground;
	}

	public void registerTouchArea(final Entity pTouchArea) {
		mTouchAreas.add(pTouchArea);
	}

	public void clearTouchAreas() {
		mTouchAreas.clear();
	}

	public void setTouchAreaBindingOnActionDownEnabled(final boolean pEnabled) {
		mTouchAreaBindingOnActionDownEnabled = pEnabled;
	}

	public void setOnSceneTouchListener(final IOnSceneTouchListener pOnSceneTouchListener) {
		mOnSceneTouchListener = pOnSceneTouchListener;
	}

	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		final Entity bound = pSceneTouchEvent.isActionDown() ? null : mTouchAreaBindings.get(pSceneTouchEvent.getPointerID());
		if (bound != null) {
			if (pSceneTouchEvent.isActionUp()) {
				mTouchAreaBindings.remove(pSceneTouchEvent.getPointerID());
			}
			if (onAreaTouchEvent(pSceneTouchEvent, bound)) {
				return true;
			}
		}
		for (int i = mTouchAreas.size() - 1; i >= 0; i--) {
			final Entity area = mTouchAreas.get(i);
			if (area.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY()) && onAreaTouchEvent(pSceneTouchEvent, area)) {
				if (mTouchAreaBindingOnActionDownEnabled && pSceneTouchEvent.isActionDown()) {
					mTouchAreaBindings.put(pSceneTouchEvent.getPointerID(), area);
				}
				return true;
			}
		}
		return mOnSceneTouchListener != null && mOnSceneTouchListener.onSceneTouchEvent(this, pSceneTouchEvent);
	}

	private boolean onAreaTouchEvent(final TouchEvent pSceneTouchEvent, final Entity pArea) {
		return pArea.onAreaTouched(pSceneTouchEvent, pSceneTouchEvent.getX() - pArea.getSceneX(), pSceneTouchEvent.getY() - pArea.getSceneY());
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		if (mBackground != null) {
			mBackground.onUpdate(pSecondsElapsed);
		}
		super.onManagedUpdate(pSecondsElapsed);
	}
}
