/*
 * Covers the camera view with a full-screen Fader sprite on demand: fade snaps it to the camera's
 * current top-left before showing it, and unfade hides it.
 */
package com.cydavan.planeonfire.sprite.control;

import com.cydavan.planeonfire.GameCore;
import com.cydavan.planeonfire.utility.Constants;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.entity.sprite.Sprite;

public class Fader extends Sprite {
	
	private Camera mCamera;
	private Engine mEngine;
	
	public Fader(Engine engine)
	{
		super(Constants.OUV, Constants.OUV, Constants.CAMERA_WIDTH, Constants.CAMERA_HEIGHT, // ToDo this size parameter should find a way to set dynamic
				GameCore.instance().getTextureManager().getTexture(Constants.SpriteType.Fader),
				engine.getVertexBufferObjectManager());
		
		mEngine = engine;
		mCamera = mEngine.getCamera();
		setVisible(false);
	}
	
	public void fade()
	{
		// Position is set only here, so if the camera scrolls after fade the overlay no longer
		// covers the view.
		setPosition(mCamera.getXMin(), mCamera.getYMin());
		setVisible(true);
	}
	
	public void unfade()
	{
		setVisible(false);
	}
}
