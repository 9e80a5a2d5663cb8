package org.andengine.extension.physics.box2d;

import java.util.concurrent.CopyOnWriteArrayList;

// Stand-in for the engine's Box2D extension, on the real Box2D: written from this game's calls. The registered connectors, updated together.
public class PhysicsConnectorManager extends CopyOnWriteArrayList<PhysicsConnector> {
	public void onUpdate(final float pSecondsElapsed) {
		for (final PhysicsConnector physicsConnector : this) {
			physicsConnector.onUpdate(pSecondsElapsed);
		}
	}
}
