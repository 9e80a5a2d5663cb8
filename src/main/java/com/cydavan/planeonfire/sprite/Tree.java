package com.cydavan.planeonfire.sprite;

import com.cydavan.planeonfire.GameCore;
import com.cydavan.planeonfire.collision.ICollisionItem;
import com.cydavan.planeonfire.stage.SpriteParam;
import com.cydavan.planeonfire.utility.Constants;
import com.cydavan.planeonfire.utility.Pool;

import java.util.ArrayList;
import java.util.List;

import org.andengine.engine.Engine;
import org.andengine.entity.sprite.Sprite;

/**
 * Tree whose top is this pooled sprite and whose bottom is an attached TreeBottom child. The top
 * collides as a circle, and the bottom is reported as its only collision child.
 */
public class Tree extends PoolSprite {
	private Constants.SpriteType mTreeBottom;
	/**
	 *  keep track of the sub items of the tree which take part in collision
	 */
	private List<ICollisionItem> mCollisionChildren = new ArrayList<ICollisionItem>();
	
	
	
	public Tree(float pX, float pY, float scaleX, float scaleY, // entity scaling
			Constants.SpriteType treeTop, Constants.SpriteType treeBottom, // graphic type
			Engine engine, final Pool<SpriteParam> pool) // engine and pool reference
	{
		super(pX, pY, scaleX, scaleY, 
				GameCore.instance().getTextureManager().getTexture(treeTop), 
				engine, pool);
		
		// Must be set before setupTree(), because the TreeBottom constructor reads it to pick its
		// texture.
		mTreeBottom = treeBottom;
		
		setupTree();
	}

	
	
	@Override
	protected void autoAction() {}

	private void setupTree() 
	{
		// bottom sprite
		TreeBottom bottomTree = new TreeBottom(Constants.OUV, Constants.OUV, mEngine, this);
		
		// place the bottom tree sprite centred below the top tree sprite
		float posX = (getWidth() - bottomTree.getWidth()) / 2f;
		// Example: top 100 wide and bottom 40 wide gives x = 30, so the bottom is centred and
		// starts right at the top's lower edge.
		bottomTree.setPosition(posX, getHeight());
		
		
		attachChild(bottomTree);
		
		// it needs to know bottom tree collision
		mCollisionChildren.add(bottomTree);
	}
	
	
	@Override
	public void onCollided(ICollisionItem collidesWith) {}

	@Override
	public Constants.CollideeType getType() {return Constants.CollideeType.Tree;}

	@Override
	public Constants.CollideeShapeType getShape() {return Constants.CollideeShapeType.Circle;}
	
	@Override
	public List<ICollisionItem> getCollisionChildren() {return mCollisionChildren;}

	
	
	
	
	/**
	 * bottom part of the tree, collides as a rectangle positioned relative to its parent
	 *
	 */
	private class TreeBottom extends Sprite implements ICollisionItem
	{
		private Sprite mParent;

		public TreeBottom(float pX, float pY, Engine engine, Sprite parent) {
			super(
					pX, 
					pY, 
					GameCore.instance().getTextureManager().getTexture(mTreeBottom), 
					engine.getVertexBufferObjectManager());
			mParent = parent;
		}

		
		
		@Override
		public void onCollided(ICollisionItem collidesWith) {}

		@Override // is it depleted from the space
		public boolean isDepleted() {return false;}

		@Override 
		public float getX() {
			// Reports a position derived from the parent rather than its own x. Example: parent
			// scaled width 100, own scaled width 40, parent x 200 gives 230.
			return ((mParent.getWidthScaled()- getWidthScaled()) / 2F) + mParent.getX(); // center master sprite
		}

		@Override
		public float getY() {
			return mParent.getHeightScaled() + mParent.getY();
		}

		@Override
		public float getWidthScaled() {return getWidth() * mParent.getScaleX();}

		@Override
		public float getHeightScaled() {return getHeight() * mParent.getScaleY();}

		@Override
		public Constants.CollideeType getType() {return Constants.CollideeType.Tree;}

		@Override
		public Constants.CollideeShapeType getShape() {return Constants.CollideeShapeType.Rect;}
		
		@Override
		public List<ICollisionItem> getCollisionChildren() {return null;} // this bottom sprite has no sub element which should be notify collision
		
	}
}
