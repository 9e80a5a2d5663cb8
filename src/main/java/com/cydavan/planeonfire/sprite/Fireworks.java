/*
 * A pooled animated sprite with no behaviour of its own: autoAction and onCollided do nothing. It
 * reports itself as a rectangular Fireworks collidee with no collision children. The texture
 * region, position, scale, engine and pool are passed on to AnimatedPoolSprite.
 */
package com.cydavan.planeonfire.sprite;

import com.cydavan.planeonfire.collision.ICollisionItem;
import com.cydavan.planeonfire.stage.SpriteParam;
import com.cydavan.planeonfire.utility.Constants;
import com.cydavan.planeonfire.utility.IPoolItem;
import com.cydavan.planeonfire.utility.Pool;

import java.util.List;

import org.andengine.engine.Engine;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Fireworks extends AnimatedPoolSprite implements IPoolItem<SpriteParam> {
    public Fireworks(float pX, float pY, float scaleX, float scaleY, ITiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager, Engine engine, Pool<SpriteParam> pool) {
        super(pX, pY, scaleX, scaleY, pTiledTextureRegion, engine, pool);
    }

    @Override
    protected void autoAction() {

    }

    @Override
    public void onCollided(ICollisionItem collidesWith) {

    }

    @Override
    public Constants.CollideeType getType() {
        return Constants.CollideeType.Fireworks;
    }

    @Override
    public Constants.CollideeShapeType getShape() {
        return Constants.CollideeShapeType.Rect;
    }

    @Override
    public List<ICollisionItem> getCollisionChildren() {
        // It returns null rather than an empty list when there are no children, so callers must
        // handle null.
        return null;
    }
}
