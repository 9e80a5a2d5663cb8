/*
 * A mutable bundle of a sprite's position, scale, owning pool, physics world and score.
 * SpriteDispenser refills it through init before each pool acquisition, so one instance is reused
 * across calls.
 */
package com.cydavan.planeonfire.stage;

import com.cydavan.planeonfire.metrics.SessionScore;
import com.cydavan.planeonfire.utility.Pool;

import org.andengine.extension.physics.box2d.PhysicsWorld;

public class SpriteParam {

    public Pool<SpriteParam> pool;
    public float posX;
    public float posY;
    public float scaleX;
    public float scaleY;

    public PhysicsWorld physicsWorld;
    public SessionScore sessionScore;

    /**
     * Assigns every field, so nothing carries over from the previous call.
     */
    public void init(Pool<SpriteParam> pool, float posX, float posY, float scaleX, float scaleY,  PhysicsWorld physicsWorld, SessionScore sessionScore) {
        this.posX = posX;
        this.posY = posY;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.pool = pool;
        this.physicsWorld = physicsWorld;
        this.sessionScore = sessionScore;
    }
}
