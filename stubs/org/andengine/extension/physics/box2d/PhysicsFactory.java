package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

import org.andengine.entity.Entity;

// Stand-in for the engine's Box2D extension, on the real Box2D: written from this game's calls. Box bodies of a shape's scaled size at its centre, 32 pixels to the metre.
public class PhysicsFactory {
	public static FixtureDef createFixtureDef(final float pDensity, final float pElasticity, final float pFriction) {
		final FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.density = pDensity;
		fixtureDef.restitution = pElasticity;
		fixtureDef.friction = pFriction;
		return fixtureDef;
	}

	public static Body createBoxBody(final PhysicsWorld pPhysicsWorld, final Entity pShape, final BodyDef.BodyType pBodyType, final FixtureDef pFixtureDef) {
		final float ratio = PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;
		final float halfWidth = pShape.getWidthScaled() / 2;
		final float halfHeight = pShape.getHeightScaled() / 2;
		final BodyDef bodyDef = new BodyDef();
		bodyDef.type = pBodyType;
		bodyDef.position.set((pShape.getSceneX() + halfWidth) / ratio, (pShape.getSceneY() + halfHeight) / ratio);
		final Body body = pPhysicsWorld.getWorld().createBody(bodyDef);
		final PolygonShape box = new PolygonShape();
		box.setAsBox(halfWidth / ratio, halfHeight / ratio);
		pFixtureDef.shape = box;
		body.createFixture(pFixtureDef);
		box.dispose();
		return body;
	}
}
