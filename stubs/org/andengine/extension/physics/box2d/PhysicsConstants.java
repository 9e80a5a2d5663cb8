package org.andengine.extension.physics.box2d;

// Stand-in for the engine's Box2D extension, on the real Box2D: written from this game's calls.
public final class PhysicsConstants {
	public static final float PIXEL_TO_METER_RATIO_DEFAULT = 32.0f;

	private PhysicsConstants() {
	}
}
