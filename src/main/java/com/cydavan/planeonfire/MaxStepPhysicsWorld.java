package com.cydavan.planeonfire;

import com.badlogic.gdx.math.Vector2;

import org.andengine.extension.physics.box2d.PhysicsWorld;

/**
 * PhysicsWorld that advances the simulation by at most one fixed step length per frame.
 */
public class MaxStepPhysicsWorld extends PhysicsWorld {
	// ===========================================================
	// Constants
	// ===========================================================
	
	public static final int STEPSPERSECOND_DEFAULT = 60;

	// ===========================================================
	// Fields
	// ===========================================================

	private final float mStepLength;
	
	// ===========================================================
	// Constructors
	// ===========================================================

	/**
	 *
	 * @param pStepsPerSecond How often to run the physics simulation per second.
	 * @param pGravity Specify the strength of gravity.
	 * @param pAllowSleep Whether bodies are allowed to sleep.
	 */
	public MaxStepPhysicsWorld(final int pStepsPerSecond, final Vector2 pGravity, final boolean pAllowSleep) {
		super(pGravity, pAllowSleep);
		// For example, 60 steps per second gives a step length of 1/60 ≈ 0.0167 s. With 0 steps,
		// float division gives Infinity and no cap applies.
		this.mStepLength = 1f / pStepsPerSecond;
	}

	/**
	 *
	 * @param pStepsPerSecond How often to run the physics simulation per second.
	 * @param pGravity Specify the strength of gravity.
	 * @param pAllowSleep Whether bodies are allowed to sleep.
	 * @param pVelocityIterations The velocity constraint solver iteration count.
	 * @param pPositionIterations The position constraint solver iteration count.
	 */
	public MaxStepPhysicsWorld(final int pStepsPerSecond, final Vector2 pGravity, final boolean pAllowSleep, final int pVelocityIterations, final int pPositionIterations) {
		super(pGravity, pAllowSleep, pVelocityIterations, pPositionIterations);
		this.mStepLength = 1.0f / pStepsPerSecond;
	}

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		/* Run through all RunnablePoolUpdateHandler's. */
		this.mRunnableHandler.onUpdate(pSecondsElapsed);

		/*
		 * Step the physics world with the elapsed time, capped at the step length, so that
		 * when the game lags the simulation slows down instead of jumping ahead.
		 */

		final float updateTime = (pSecondsElapsed >= this.mStepLength) ? this.mStepLength : pSecondsElapsed;
		// At 60 steps per second, a 0.05 s frame advances only 0.0167 s, so the world runs at one
		// third of real speed. Shorter frames pass through unchanged, so the step size varies.
		this.mWorld.step(updateTime, this.mVelocityIterations, this.mPositionIterations);

		// Connectors receive the full elapsed time, not the capped time.
		this.mPhysicsConnectorManager.onUpdate(pSecondsElapsed);
	}
	
}
