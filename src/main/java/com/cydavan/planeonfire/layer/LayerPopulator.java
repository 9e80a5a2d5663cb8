/*
 * Each frame, turns pending layout items into sprites once the camera nears them. Items are taken
 * from the front of the list and removed once placed, and the loop stops at the first item still
 * out of reach, so the list must be sorted by posX ascending. Each placed sprite and its collision
 * children are registered with the collision manager.
 */
package com.cydavan.planeonfire.layer;

import com.cydavan.planeonfire.collision.CollisionManager;
import com.cydavan.planeonfire.collision.ICollisionItem;
import com.cydavan.planeonfire.stage.SpriteDispenser;
import com.cydavan.planeonfire.stage.XMLItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.andengine.engine.Engine;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.Sprite;

public class LayerPopulator implements IUpdateHandler {
	/**
	 * Reach ahead of the camera's left edge; with the camera at x=500, items with posX below 2548
	 * are placed.
	 */
	private final int mTrickleDist = 2048; //show/hide position for layer trickle

	private final List<XMLItem> mLayout;
	private final Engine mEngine;
	private final IEntity mLayer;
	private final SpriteDispenser mDispenser;
	private final CollisionManager mCollisionManager;

	public LayerPopulator(Engine engine, IEntity layer, ArrayList<XMLItem> layerLayout, SpriteDispenser dispenser, CollisionManager collisionManager) {
		this.mLayout = layerLayout;
		this.mEngine = engine;
		this.mLayer = layer;
		this.mDispenser = dispenser;
		this.mCollisionManager = collisionManager;
	}

	@Override
	public void reset() {
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		// where is camera position?
		float cameraPosX = this.mEngine.getCamera().getXMin();

		if (mLayout != null) {
			Iterator<XMLItem> iter = mLayout.iterator();
			
			while (iter.hasNext()) {		//current iterator XML
				XMLItem iXML = iter.next();
				
				if (iXML.posX < cameraPosX + mTrickleDist) {	//if item is within trickle distance of the camera
					// Both casts require the dispenser to return a Sprite that also implements
					// ICollisionItem, or a ClassCastException is thrown during the update.
					Sprite newSprite = (Sprite) mDispenser.place(iXML.spriteType, iXML.posX, iXML.posY, iXML.scaleX, iXML.scaleY);

                    registerForCollision((ICollisionItem) newSprite);

                    if (!newSprite.hasParent()){
						mLayer.attachChild(newSprite); // will not re-attach used sprites
					}

					// Removing through the iterator means each item is placed only once, even
					// across frames.
					iter.remove();
				} else { //remaining items are further ahead, stop for now
					break;
				}
			}
		}
	}

	private void registerForCollision(ICollisionItem item) {
		mCollisionManager.register(item);

		// recursive call for all children
		List<ICollisionItem> children = item.getCollisionChildren();
		if (children != null) {
			for (ICollisionItem child : children) {
				registerForCollision(child);
			}
		}

	}
}
