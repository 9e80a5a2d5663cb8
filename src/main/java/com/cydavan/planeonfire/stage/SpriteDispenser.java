/*
 * Keeps one object pool per sprite type and hands out sprites from those pools on request. The
 * constructor registers, for each SpriteType it handles, a pool whose factory builds that type's
 * sprite class from a SpriteParam. Each factory passes the shared Engine and the owning pool, and
 * for the balloon and bird types also the PhysicsWorld. place is the only entry point: it looks up
 * the pool for the type, loads position, scale, pool, physics world and score into a single reused
 * SpriteParam, and asks the pool to acquire an item with it. Every pool is created with
 * Pool.Unlimited, and the map is filled once in the constructor and never changed afterwards.
 */
package com.cydavan.planeonfire.stage;

import com.cydavan.planeonfire.metrics.SessionScore;
import com.cydavan.planeonfire.sprite.Balloon_1;
import com.cydavan.planeonfire.sprite.Balloon_2;
import com.cydavan.planeonfire.sprite.Balloon_3;
import com.cydavan.planeonfire.sprite.Balloon_4;
import com.cydavan.planeonfire.sprite.Bird_Sparrow;
import com.cydavan.planeonfire.sprite.Building_A;
import com.cydavan.planeonfire.sprite.Building_A2;
import com.cydavan.planeonfire.sprite.Building_B;
import com.cydavan.planeonfire.sprite.Building_B2;
import com.cydavan.planeonfire.sprite.Building_BA;
import com.cydavan.planeonfire.sprite.Building_BA2;
import com.cydavan.planeonfire.sprite.Building_BA3;
import com.cydavan.planeonfire.sprite.Building_C;
import com.cydavan.planeonfire.sprite.Building_C2;
import com.cydavan.planeonfire.sprite.Building_D;
import com.cydavan.planeonfire.sprite.Building_D2;
import com.cydavan.planeonfire.sprite.Building_E;
import com.cydavan.planeonfire.sprite.ClearCloud_1;
import com.cydavan.planeonfire.sprite.ClearCloud_2;
import com.cydavan.planeonfire.sprite.ClearCloud_3;
import com.cydavan.planeonfire.sprite.ClearCloud_4;
import com.cydavan.planeonfire.sprite.ClearCloud_5;
import com.cydavan.planeonfire.sprite.ClearCloud_6;
import com.cydavan.planeonfire.sprite.ClearCloud_7;
import com.cydavan.planeonfire.sprite.ClearCloud_8;
import com.cydavan.planeonfire.sprite.Coin;
import com.cydavan.planeonfire.sprite.EnemyMissile;
import com.cydavan.planeonfire.sprite.Fuel;
import com.cydavan.planeonfire.sprite.HotAirBalloon_1;
import com.cydavan.planeonfire.sprite.HotAirBalloon_2;
import com.cydavan.planeonfire.sprite.HotAirBalloon_3;
import com.cydavan.planeonfire.sprite.HotAirBalloon_4;
import com.cydavan.planeonfire.sprite.HotAirBalloon_5;
import com.cydavan.planeonfire.sprite.Tree_A;
import com.cydavan.planeonfire.sprite.Tree_B;
import com.cydavan.planeonfire.sprite.Tree_C;
import com.cydavan.planeonfire.sprite.Tree_D;
import com.cydavan.planeonfire.utility.Constants.SpriteType;
import com.cydavan.planeonfire.utility.IPoolItem;
import com.cydavan.planeonfire.utility.Pool;

import java.util.HashMap;
import java.util.Map;

import org.andengine.engine.Engine;
import org.andengine.extension.physics.box2d.PhysicsWorld;

/**
 * Pool keys and factory classes are paired by hand below, so a key mapped to the wrong class would
 * dispense the wrong sprite. A SpriteType with no entry here cannot be placed at all.
 */
public class SpriteDispenser {

    /**
     * Filled only in the constructor, with one pool per supported SpriteType. place reads it with
     * get, so a type missing here yields null, and place then throws NullPointerException at
     * pool.acquire.
     */
    private final Map<SpriteType, Pool<SpriteParam>> mSpritePools = new HashMap<>();
    /**
     * A single parameter object reused by every place call instead of allocating one per sprite.
     * Its contents are meaningful only during the acquire call that receives it, because the next
     * place overwrites all of its fields. Anything that must outlast the call has to be taken out
     * of it, as the factories do when they pass its values into constructors.
     */
    private SpriteParam mSpriteParam = new SpriteParam();
    /**
     * Engine, physics world and score are set once by the constructor. The factories below read
     * mEngine and mPhysicsWorld when they run, not when they are registered.
     */
    private Engine mEngine;
    private PhysicsWorld mPhysicsWorld;
    private SessionScore mSessionScore;

    /**
     * The three fields are assigned before any pool is registered, so every factory sees them set
     * whenever the pool invokes it. Nothing here checks them for null; a null engine or physics
     * world is simply passed on to the sprite constructors.
     */
    public SpriteDispenser(Engine engine, PhysicsWorld physicsWorld, SessionScore sessionScore) {
        mEngine = engine;
        mPhysicsWorld = physicsWorld;
        mSessionScore = sessionScore;

        // cloud
        mSpritePools.put(SpriteType.Cloud_1, new Pool<>(Pool.Unlimited, new Pool.IPoolMethods<SpriteParam>() {
            // Factory for this pool: it builds a new sprite of the keyed class from the
            // parameter's position and scale, the shared engine, and the owning pool taken from
            // pParameter.pool. When create receives the SpriteParam that place handed to acquire,
            // its pool field is the pool this factory belongs to, because place looks the pool up
            // by the same key before init. Every factory below that does not take the physics
            // world follows this same six-argument pattern.
            public IPoolItem<SpriteParam> create(SpriteParam pParameter) {
                return new ClearCloud_1(pParameter.posX, pParameter.posY, pParameter.scaleX, pParameter.scaleY, mEngine, pParameter.pool); }
        }));
        mSpritePools.put(SpriteType.Cloud_2, new Pool<>(Pool.Unlimited, new Pool.IPoolMethods<SpriteParam>() {
            public IPoolItem<SpriteParam> create(SpriteParam pParameter) { return new ClearCloud_2(pParameter.posX, pParameter.posY, pParameter.scaleX, pParameter.scaleY, mEngine, pParameter.pool); }
        }));
        mSpritePools.put(SpriteType.Cloud_3, new Pool<>(Pool.Unlimited, new Pool.IPoolMethods<SpriteParam>() {
            public IPoolItem<SpriteParam> create(SpriteParam pParameter) { return new ClearCloud_3(pParameter.posX, pParameter.posY, pParameter.scaleX, pParameter.scaleY, mEngine, pParameter.pool); }
        }));
        mSpritePools.put(SpriteType.Cloud_4, new Pool<>(Pool.Unlimited, new Pool.IPoolMethods<SpriteParam>() {
            public IPoolItem<SpriteParam> create(SpriteParam pParameter) { return new ClearCloud_4(pParameter.posX, pParameter.posY, pParameter.scaleX, pParameter.scaleY, mEngine, pParameter.pool); }
        }));
        mSpritePools.put(SpriteType.Cloud_5, new Pool<>(Pool.Unlimited, new Pool.IPoolMethods<SpriteParam>() {
            public IPoolItem<SpriteParam> create(SpriteParam pParameter) { return new ClearCloud_5(pParameter.posX, pParameter.posY, pParameter.scaleX, pParameter.scaleY, mEngine, pParameter.pool); }
        }));
        mSpritePools.put(SpriteType.Cloud_6, new Pool<>(Pool.Unlimited, new Pool.IPoolMethods<SpriteParam>() {
            public IPoolItem<SpriteParam> create(SpriteParam pParameter) { return new ClearCloud_6(pParameter.posX, pParameter.posY, pParameter.scaleX, pParameter.scaleY, mEngine, pParameter.pool); }
        }));
        mSpritePools.put(SpriteType.Cloud_7, new Pool<>(Pool.Unlimited, new Pool.IPoolMethods<SpriteParam>() {
            public IPoolItem<SpriteParam> create(SpriteParam pParameter) { return new ClearCloud_7(pParameter.posX, pParameter.posY, pParameter.scaleX, pParameter.scaleY, mEngine, pParameter.pool); }
        }));
        mSpritePools.put(SpriteType.Cloud_8, new Pool<>(Pool.Unlimited, new Pool.IPoolMethods<SpriteParam>() {
            public IPoolItem<SpriteParam> create(SpriteParam pParameter) { return new ClearCloud_8(pParameter.posX, pParameter.posY, pParameter.scaleX, pParameter.scaleY, mEngine, pParameter.pool); }
        }));

        // entity sprite
        mSpritePools.put(SpriteType.Coin, new Pool<>(Pool.Unlimited, new Pool.IPoolMethods<SpriteParam>() {
            // Coin and Fuel are built like the clouds, without the physics world. SpriteParam
            // still carries the physics world and session score, but these factories do not read
            // those fields.
            public IPoolItem<SpriteParam> create(SpriteParam pParameter) { return new Coin(pParameter.posX, pParameter.posY, pParameter.scaleX, pParameter.scaleY, mEngine, pParameter.pool); }
        }));
        mSpritePools.put(SpriteType.Fuel, new Pool<>(Pool.Unlimited, new Pool.IPoolMethods<SpriteParam>() {
            public IPoolItem<SpriteParam> create(SpriteParam pParameter) { return new Fuel(pParameter.posX, pParameter.posY, pParameter.scaleX, pParameter.scaleY, mEngine, pParameter.pool); }
        }));

        // building
        mSpritePools.put(SpriteType.Building_A, new Pool<>(Pool.Unlimited, new Pool.IPoolMethods<SpriteParam>() {
            // Building factories take the same arguments as the cloud ones. Each key must stay
            // paired with the class of the same name, since this map is the only link between a
            // SpriteType and its constructor.
            public IPoolItem<SpriteParam> create(SpriteParam pParameter) { return new Building_A(pParameter.posX, pParameter.posY, pParameter.scaleX, pParameter.scaleY, mEngine, pParameter.pool); }
        }));
        mSpritePools.put(SpriteType.Building_A2, new Pool<>(Pool.Unlimited, new Pool.IPoolMethods<SpriteParam>() {
            public IPoolItem<SpriteParam> create(SpriteParam pParameter) { return new Building_A2(pParameter.posX, pParameter.posY, pParameter.scaleX, pParameter.scaleY, mEngine, pParameter.pool); }
        }));
        mSpritePools.put(SpriteType.Building_B, new Pool<>(Pool.Unlimited, new Pool.IPoolMethods<SpriteParam>() {
            public IPoolItem<SpriteParam> create(SpriteParam pParameter) { return new Building_B(pParameter.posX, pParameter.posY, pParameter.scaleX, pParameter.scaleY, mEngine, pParameter.pool); }
        }));
        mSpritePools.put(SpriteType.Building_B2, new Pool<>(Pool.Unlimited, new Pool.IPoolMethods<SpriteParam>() {
            public IPoolItem<SpriteParam> create(SpriteParam pParameter) { return new Building_B2(pParameter.posX, pParameter.posY, pParameter.scaleX, pParameter.scaleY, mEngine, pParameter.pool); }
        }));
        mSpritePools.put(SpriteType.Building_BA, new Pool<>(Pool.Unlimited, new Pool.IPoolMethods<SpriteParam>() {
            public IPoolItem<SpriteParam> create(SpriteParam pParameter) { return new Building_BA(pParameter.posX, pParameter.posY, pParameter.scaleX, pParameter.scaleY, mEngine, pParameter.pool); }
        }));
        mSpritePools.put(SpriteType.Building_BA2, new Pool<>(Pool.Unlimited, new Pool.IPoolMethods<SpriteParam>() {
            public IPoolItem<SpriteParam> create(SpriteParam pParameter) { return new Building_BA2(pParameter.posX, pParameter.posY, pParameter.scaleX, pParameter.scaleY, mEngine, pParameter.pool); }
        }));
        mSpritePools.put(SpriteType.Building_BA3, new Pool<>(Pool.Unlimited, new Pool.IPoolMethods<SpriteParam>() {
            public IPoolItem<SpriteParam> create(SpriteParam pParameter) { return new Building_BA3(pParameter.posX, pParameter.posY, pParameter.scaleX, pParameter.scaleY, mEngine, pParameter.pool); }
        }));
        mSpritePools.put(SpriteType.Building_C, new Pool<>(Pool.Unlimited, new Pool.IPoolMethods<SpriteParam>() {
            public IPoolItem<SpriteParam> create(SpriteParam pParameter) { return new Building_C(pParameter.posX, pParameter.posY, pParameter.scaleX, pParameter.scaleY, mEngine, pParameter.pool); }
        }));
        mSpritePools.put(SpriteType.Building_C2, new Pool<>(Pool.Unlimited, new Pool.IPoolMethods<SpriteParam>() {
            public IPoolItem<SpriteParam> create(SpriteParam pParameter) { return new Building_C2(pParameter.posX, pParameter.posY, pParameter.scaleX, pParameter.scaleY, mEngine, pParameter.pool); }
        }));
        mSpritePools.put(SpriteType.Building_D, new Pool<>(Pool.Unlimited, new Pool.IPoolMethods<SpriteParam>() {
            public IPoolItem<SpriteParam> create(SpriteParam pParameter) { return new Building_D(pParameter.posX, pParameter.posY, pParameter.scaleX, pParameter.scaleY, mEngine, pParameter.pool); }
        }));
        mSpritePools.put(SpriteType.Building_D2, new Pool<>(Pool.Unlimited, new Pool.IPoolMethods<SpriteParam>() {
            public IPoolItem<SpriteParam> create(SpriteParam pParameter) { return new Building_D2(pParameter.posX, pParameter.posY, pParameter.scaleX, pParameter.scaleY, mEngine, pParameter.pool); }
        }));
        mSpritePools.put(SpriteType.Building_E, new Pool<>(Pool.Unlimited, new Pool.IPoolMethods<SpriteParam>() {
            public IPoolItem<SpriteParam> create(SpriteParam pParameter) { return new Building_E(pParameter.posX, pParameter.posY, pParameter.scaleX, pParameter.scaleY, mEngine, pParameter.pool); }
        }));

        // hot-air-balloon
        mSpritePools.put(SpriteType.HotAirBalloon_1, new Pool<>(Pool.Unlimited, new Pool.IPoolMethods<SpriteParam>() {
            // The hot-air balloon factories add mPhysicsWorld as a seventh constructor argument,
            // taken from the dispenser field rather than from pParameter.physicsWorld. Both hold
            // the same object when place is the caller, since place passes mPhysicsWorld to init.
            public IPoolItem<SpriteParam> create(SpriteParam pParameter) { return new HotAirBalloon_1(pParameter.posX, pParameter.posY, pParameter.scaleX, pParameter.scaleY, mEngine, pParameter.pool, mPhysicsWorld); }
        }));
        mSpritePools.put(SpriteType.HotAirBalloon_2, new Pool<>(Pool.Unlimited, new Pool.IPoolMethods<SpriteParam>() {
            public IPoolItem<SpriteParam> create(SpriteParam pParameter) { return new HotAirBalloon_2(pParameter.posX, pParameter.posY, pParameter.scaleX, pParameter.scaleY, mEngine, pParameter.pool, mPhysicsWorld); }
        }));
        mSpritePools.put(SpriteType.HotAirBalloon_3, new Pool<>(Pool.Unlimited, new Pool.IPoolMethods<SpriteParam>() {
            public IPoolItem<SpriteParam> create(SpriteParam pParameter) { return new HotAirBalloon_3(pParameter.posX, pParameter.posY, pParameter.scaleX, pParameter.scaleY, mEngine, pParameter.pool, mPhysicsWorld); }
        }));
        mSpritePools.put(SpriteType.HotAirBalloon_4, new Pool<>(Pool.Unlimited, new Pool.IPoolMethods<SpriteParam>() {
            public IPoolItem<SpriteParam> create(SpriteParam pParameter) { return new HotAirBalloon_4(pParameter.posX, pParameter.posY, pParameter.scaleX, pParameter.scaleY, mEngine, pParameter.pool, mPhysicsWorld); }
        }));
        mSpritePools.put(SpriteType.HotAirBalloon_5, new Pool<>(Pool.Unlimited, new Pool.IPoolMethods<SpriteParam>() {
            public IPoolItem<SpriteParam> create(SpriteParam pParameter) { return new HotAirBalloon_5(pParameter.posX, pParameter.posY, pParameter.scaleX, pParameter.scaleY, mEngine, pParameter.pool, mPhysicsWorld); }
        }));

        // bird and balloon
        mSpritePools.put(SpriteType.Bird_Sparrow, new Pool<>(Pool.Unlimited, new Pool.IPoolMethods<SpriteParam>() {
            // Bird_Sparrow and the four Balloon classes also take the physics world, making ten
            // physics-backed types in all alongside the five hot-air balloons.
            public IPoolItem<SpriteParam> create(SpriteParam pParameter) { return new Bird_Sparrow(pParameter.posX, pParameter.posY, pParameter.scaleX, pParameter.scaleY, mEngine, pParameter.pool, mPhysicsWorld); }
        }));
        mSpritePools.put(SpriteType.Balloon_1, new Pool<>(Pool.Unlimited, new Pool.IPoolMethods<SpriteParam>() {
            public IPoolItem<SpriteParam> create(SpriteParam pParameter) { return new Balloon_1(pParameter.posX, pParameter.posY, pParameter.scaleX, pParameter.scaleY, mEngine, pParameter.pool, mPhysicsWorld); }
        }));
        mSpritePools.put(SpriteType.Balloon_2, new Pool<>(Pool.Unlimited, new Pool.IPoolMethods<SpriteParam>() {
            public IPoolItem<SpriteParam> create(SpriteParam pParameter) { return new Balloon_2(pParameter.posX, pParameter.posY, pParameter.scaleX, pParameter.scaleY, mEngine, pParameter.pool, mPhysicsWorld); }
        }));
        mSpritePools.put(SpriteType.Balloon_3, new Pool<>(Pool.Unlimited, new Pool.IPoolMethods<SpriteParam>() {
            public IPoolItem<SpriteParam> create(SpriteParam pParameter) { return new Balloon_3(pParameter.posX, pParameter.posY, pParameter.scaleX, pParameter.scaleY, mEngine, pParameter.pool, mPhysicsWorld); }
        }));
        mSpritePools.put(SpriteType.Balloon_4, new Pool<>(Pool.Unlimited, new Pool.IPoolMethods<SpriteParam>() {
            public IPoolItem<SpriteParam> create(SpriteParam pParameter) { return new Balloon_4(pParameter.posX, pParameter.posY, pParameter.scaleX, pParameter.scaleY, mEngine, pParameter.pool, mPhysicsWorld); }
        }));

        // tree
        mSpritePools.put(SpriteType.Tree_A, new Pool<>(Pool.Unlimited, new Pool.IPoolMethods<SpriteParam>() {
            // Trees return to the six-argument form, without the physics world.
            public IPoolItem<SpriteParam> create(SpriteParam pParameter) { return new Tree_A(pParameter.posX, pParameter.posY, pParameter.scaleX, pParameter.scaleY, mEngine, pParameter.pool); }
        }));
        mSpritePools.put(SpriteType.Tree_B, new Pool<>(Pool.Unlimited, new Pool.IPoolMethods<SpriteParam>() {
            public IPoolItem<SpriteParam> create(SpriteParam pParameter) { return new Tree_B(pParameter.posX, pParameter.posY, pParameter.scaleX, pParameter.scaleY, mEngine, pParameter.pool); }
        }));
        mSpritePools.put(SpriteType.Tree_C, new Pool<>(Pool.Unlimited, new Pool.IPoolMethods<SpriteParam>() {
            public IPoolItem<SpriteParam> create(SpriteParam pParameter) { return new Tree_C(pParameter.posX, pParameter.posY, pParameter.scaleX, pParameter.scaleY, mEngine, pParameter.pool); }
        }));
        mSpritePools.put(SpriteType.Tree_D, new Pool<>(Pool.Unlimited, new Pool.IPoolMethods<SpriteParam>() {
            public IPoolItem<SpriteParam> create(SpriteParam pParameter) { return new Tree_D(pParameter.posX, pParameter.posY, pParameter.scaleX, pParameter.scaleY, mEngine, pParameter.pool); }
        }));


        // enemies
        mSpritePools.put(SpriteType.Enemy_Missile, new Pool<>(Pool.Unlimited, new Pool.IPoolMethods<SpriteParam>() {
            // EnemyMissile is built without the physics world as well. Of the pooled types, only
            // the balloon and bird classes receive it through their constructors.
            public IPoolItem<SpriteParam> create(SpriteParam pParameter) { return new EnemyMissile(pParameter.posX, pParameter.posY, pParameter.scaleX, pParameter.scaleY, mEngine, pParameter.pool); }
        }));
    }

    /**
     * Returns a sprite of the given type at posX, posY with scale scaleX, scaleY; whether the pool
     * hands back a recycled item or calls the factory is decided by Pool. Example:
     * place(SpriteType.Coin, 100f, 200f, 1f, 1f) fetches the Coin pool and sets mSpriteParam to
     * posX 100, posY 200 and scale 1 by 1, along with that pool, mPhysicsWorld and mSessionScore.
     * It then returns pool.acquire(mSpriteParam), and if a new item is needed, the Coin factory
     * reads those same values.
     */
    public IPoolItem<SpriteParam> place(SpriteType spriteType, float posX, float posY, float scaleX, float scaleY) {
        // A null spriteType, or one without a registered pool, returns null here. HashMap accepts
        // a null key, so the failure only appears as a NullPointerException at pool.acquire.
        Pool<SpriteParam> pool = mSpritePools.get(spriteType);
        // init must run before acquire, because the shared parameter still holds the previous
        // call's values, including the previous call's pool. The physics world and score are set
        // from the dispenser's fields on every call.
        mSpriteParam.init(pool, posX, posY, scaleX, scaleY, mPhysicsWorld, mSessionScore);
        // The returned item comes straight from the pool; the dispenser keeps no record of it.
        return pool.acquire(mSpriteParam);
    }
}
