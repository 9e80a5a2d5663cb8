/*
 * Balloon variant that differs from HotAirBalloon only in its look: it fetches the HotAirBalloon_3
 * region from the shared texture manager and passes it, with every other argument unchanged, to
 * the base constructor.
 */
package com.cydavan.planeonfire.sprite;

import com.cydavan.planeonfire.GameCore;
import com.cydavan.planeonfire.stage.SpriteParam;
import com.cydavan.planeonfire.utility.Constants;
import com.cydavan.planeonfire.utility.Pool;

import org.andengine.engine.Engine;
import org.andengine.extension.physics.box2d.PhysicsWorld;

public class HotAirBalloon_3 extends HotAirBalloon {
    public HotAirBalloon_3(float pX, float pY, float scaleX, float scaleY, Engine engine, Pool<SpriteParam> pool, PhysicsWorld physicsWorld) {
        super(pX, pY, scaleX, scaleY, GameCore.instance().getTextureManager().getTexture(Constants.SpriteType.HotAirBalloon_3), engine, pool, physicsWorld);
    }
}
