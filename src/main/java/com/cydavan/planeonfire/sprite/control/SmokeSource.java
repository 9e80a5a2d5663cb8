/*
 * Emits smoke puffs at a fixed rate from a point offset from a moving source sprite. spew() starts
 * a Timer, replacing any running one. Each tick hands puffSmoke() to the engine's update thread.
 * puffSmoke() takes a Smoke from an unlimited pool at the source position plus the offset, and
 * attaches it to the smoke layer if it is not already in the scene. stop() cancels the timer and
 * leaves existing puffs alone.
 */
package com.cydavan.planeonfire.sprite.control;

import com.cydavan.planeonfire.sprite.Smoke;
import com.cydavan.planeonfire.stage.SpriteParam;
import com.cydavan.planeonfire.utility.IPoolItem;
import com.cydavan.planeonfire.utility.Pool;

import java.util.Timer;
import java.util.TimerTask;

import org.andengine.engine.Engine;
import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.Sprite;

public class SmokeSource {
	private Sprite mSource;
	private Engine mEngine;
	private Pool<SpriteParam> mSmokePool;
	private IEntity mSmokeLayer;
	/**
	 * Offset from the source sprite's position, added on every puff.
	 */
	private float mPosX;
	private float mPosY;
	/**
	 * A single parameter object reused for every acquire. Only puffSmoke() on the update thread
	 * uses it.
	 */
	private final SpriteParam mSpriteParam = new SpriteParam();
	private Timer mSmokePuffTimer;

	public SmokeSource(float pX, float pY, Sprite source, IEntity smokeLayer, Engine engine) {
		mEngine = engine;
		mPosX = pX;
		mPosY = pY;
		mSource = source;
		mSmokeLayer = smokeLayer;
		// The factory builds a new Smoke at the parameter's position and passes along the
		// parameter's pool.
		mSmokePool = new Pool<SpriteParam>(Pool.Unlimited, new Pool.IPoolMethods<SpriteParam>() {
			@Override
			public IPoolItem<SpriteParam> create(SpriteParam param) {
				return new Smoke(param.posX, param.posY, mEngine, param.pool);
			}
		});
	}

	/**
	 * The delay and period are in milliseconds. A cancelled Timer cannot be rescheduled, so a
	 * fresh one is made each time. Cancelling the old one first keeps two timers from puffing
	 * together.
	 */
	public void spew(long delay, long period) {
		if (mSmokePuffTimer != null) mSmokePuffTimer.cancel();
		mSmokePuffTimer = new Timer();
		mSmokePuffTimer.scheduleAtFixedRate(new TimerTask() {

			@Override
			public void run() {
				// This runs on the Timer's thread, so the puff is handed to the engine's update
				// thread, which changes the scene.
				mEngine.runOnUpdateThread(new Runnable() {
					@Override
					public void run() {
						puffSmoke();
					}
				});
			}
		}, delay, period);
	}

	private void puffSmoke() {
		// The position is read at each puff, so the smoke follows the source. A source at (100,
		// 50) with offset (10, -5) puffs at (110, 45).
		mSpriteParam.init(mSmokePool, mSource.getX() + mPosX, mSource.getY() + mPosY, 1, 1, null, null);
		Sprite smoke = (Sprite) mSmokePool.acquire(mSpriteParam);
		// A recycled puff may still be attached from earlier use, so it is attached only when it
		// has no parent.
		if (!smoke.hasParent()) this.mSmokeLayer.attachChild(smoke);
	}

	public void stop() {
		// Safe to call before spew() or more than once; puffs already in the scene are left as
		// they are.
		if (mSmokePuffTimer != null) mSmokePuffTimer.cancel();
	}

}
