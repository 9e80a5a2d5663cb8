/*
 * Pooled obstacle with no behaviour of its own: autoAction and onCollided are empty. To the
 * collision code it reports itself as a Building with a Rect shape. Subclasses only pick the
 * texture, so anything else comes from PoolSprite.
 */
package com.cydavan.planeonfire.sprite;

import com.cydavan.planeonfire.collision.ICollisionItem;
import com.cydavan.planeonfire.stage.SpriteParam;
import com.cydavan.planeonfire.utility.Constants;
import com.cydavan.planeonfire.utility.Pool;

import java.util.List;

import org.andengine.engine.Engine;
import org.andengine.opengl.texture.region.ITextureRegion;

public class Building extends PoolSprite {

    public Building(float pX, float pY, float scaleX, float scaleY, ITextureRegion pTextureRegion, Engine engine, Pool<SpriteParam> pool) {
        super(pX, pY, scaleX, scaleY, pTextureRegion, engine, pool);
    }

    @Override
    protected void autoAction() {

    }

    @Override
    public void onCollided(ICollisionItem collidesWith) {

    }

    @Override
    public Constants.CollideeType getType() {
        return Constants.CollideeType.Building;
    }

    @Override
    public Constants.CollideeShapeType getShape() {
        return Constants.CollideeShapeType.Rect;
    }

    @Override
    public List<ICollisionItem> getCollisionChildren() {
        // Returns null rather than an empty list, so callers must treat null as having no
        // sub-items.
        return null;
    }

}
