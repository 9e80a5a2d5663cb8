/*
 * Checks one hero against a list of registered obstacles on every engine update. It uses a
 * pluggable collision test, tells both sides when they touch, and drops obstacles once they report
 * being depleted.
 */
package com.cydavan.planeonfire.collision;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.andengine.engine.handler.IUpdateHandler;

public class CollisionManager implements IUpdateHandler {
	/**
	 * The overlap test is supplied from outside. collided only has to say whether the two items
	 * touch.
	 */
	public interface IMethods {
		boolean collided(ICollisionItem coll1, ICollisionItem coll2);
	};
	
	// ===========================================================
	// Fields
	// ===========================================================
	private ICollisionItem mHero;
	private List<ICollisionItem> mObstacles = new ArrayList<ICollisionItem>();
	private IMethods mMethods;
	
	// ===========================================================
	// Constructors
	// ===========================================================
	public CollisionManager(ICollisionItem hero, IMethods methods) {
		mHero = hero; 
		mMethods = methods;
	}
	
	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================
	public void register(ICollisionItem sprite) {
		mObstacles.add(sprite);
	}
	
	public void unregister(ICollisionItem sprite) {
		mObstacles.remove(sprite);
	}
	
	@Override
	public void onUpdate(float pSecondsElapsed) {
		// Walking with an explicit iterator lets depleted obstacles be removed in the middle of
		// the loop through iter.remove, without breaking the iteration.
		Iterator<ICollisionItem> iter = mObstacles.iterator();
		while (iter.hasNext()) {
			ICollisionItem obstacle = iter.next();
			
			// check for collision between hero and obstacle
			if (mMethods.collided(mHero, obstacle)) {
				// The obstacle is told first, then the hero, each with the other as its argument.
				obstacle.onCollided(mHero);
				mHero.onCollided(obstacle); // this is a callback
			}
			
			// Checked on every pass, whether or not a collision happened this frame. A depleted
			// obstacle is removed after its last collision callback.
			if (obstacle.isDepleted()) {
				iter.remove();
			}
		}
	}

	@Override
	public void reset() {
	}
}
