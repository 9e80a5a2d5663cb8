/*
 * Defers the removal of physics bodies to the next update tick. destroy deactivates the body at
 * once so it stops simulating, and queues its connector. onUpdate then unregisters each queued
 * connector, destroys its body, and empties the queue.
 */
package com.cydavan.planeonfire.utility;

import java.util.Vector;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsWorld;

public class PhysicsManager implements IUpdateHandler {

	private Vector<PhysicsConnector> mDestroyable = new Vector<PhysicsConnector>();
	private PhysicsWorld mPhysicsWorld;

	public PhysicsManager(PhysicsWorld physicsWorld) {
		mPhysicsWorld = physicsWorld;
	}

	public void destroy(PhysicsConnector pc) {
		pc.getBody().setActive(false);
		mDestroyable.add(pc);
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		for (PhysicsConnector pc : mDestroyable) {
			mPhysicsWorld.unregisterPhysicsConnector(pc);
			// The connector is unregistered before its body is destroyed, so nothing keeps syncing
			// against the removed body.
			mPhysicsWorld.destroyBody(pc.getBody());
		}
		mDestroyable.clear();
	}

	@Override
	public void reset() {
	}

}
