/*
 * Supplies the Tree_C top and bottom graphics to Tree, whose top collides as a circle while the
 * bottom is attached centred underneath as a separate rectangle collision child.
 */
package com.cydavan.planeonfire.sprite;

import com.cydavan.planeonfire.stage.SpriteParam;
import com.cydavan.planeonfire.utility.Constants;
import com.cydavan.planeonfire.utility.Pool;

import org.andengine.engine.Engine;

public class Tree_C extends Tree {
	public Tree_C(float pX, float pY, float scaleX, float scaleY, // entity scaling
			Engine engine, final Pool<SpriteParam> pool) // engine and pool reference
	{
		super(pX, pY, scaleX, scaleY, 
				Constants.SpriteType.Tree_C_Top,  // graphic type
				Constants.SpriteType.Tree_C_Bottom, 
				engine, pool);
	}
}
