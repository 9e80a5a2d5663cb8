/*
 * Fixes the Tree_A top and bottom graphics for Tree, which uses the top as its own circle-collided
 * sprite and attaches the bottom centred below it as a rectangle collision child.
 */
package com.cydavan.planeonfire.sprite;

import com.cydavan.planeonfire.stage.SpriteParam;
import com.cydavan.planeonfire.utility.Constants;
import com.cydavan.planeonfire.utility.Pool;

import org.andengine.engine.Engine;

public class Tree_A extends Tree {

	public Tree_A(float pX, float pY, float scaleX, float scaleY, // entity scaling
			Engine engine, final Pool<SpriteParam> pool) // engine and pool reference
	{
		super(pX, pY, scaleX, scaleY, 
				Constants.SpriteType.Tree_A_Top,  // graphic type
				Constants.SpriteType.Tree_A_Bottom, 
				engine, pool);
	}
}
