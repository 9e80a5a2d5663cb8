/*
 * Shop screen that passes its context, engine and parameter to ManagedScene unchanged.
 */
package com.cydavan.planeonfire.scene;

import android.content.Context;

import org.andengine.engine.Engine;

public class ShopScene extends ManagedScene {

	public ShopScene(Context context, Engine engine, Object param) {
		super(context, engine, param);
		
	}
	
}
