package com.cydavan.planeonfire.sprite.control;

import android.content.Context;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;

/**
 * provide basic control 
 * 
 */
public abstract class ControlContainer extends Sprite {

	/**
	 * Base for HUD sprites pinned to the camera. Subclasses build their children in
	 * setupChildren().
	 */
	protected final Scene mScene;
	protected final Engine mEngine;
	protected Camera mCamera;
	protected final Context mContext;
	
	protected final float mOriX, mOriY;
	
	public ControlContainer(float pX, float pY, ITextureRegion pTextureRegion, 
			Scene scene,
			Engine engine,
			Context context) 
	{
		super(pX, pY, pTextureRegion, engine.getVertexBufferObjectManager());
		
		mScene = scene;
		mEngine = engine;
		mCamera = mEngine.getCamera();
		mContext = context;
		
		mOriX = pX;
		mOriY = pY;
		
		setAlpha(0f); // nothing shown by default

		// register managed update handler to keep the container in right place in the camera view
		setupChildren(); // must initial all the sprite before making reference to them		
		sortChildren();
		// Registered on the scene, so the position is refreshed on every scene update.
		mScene.registerUpdateHandler(setupPositionHandler());
		
	}

	
	protected IUpdateHandler setupPositionHandler()
	{
		return new PositionHandler(this);
	}
	
	protected Engine getEngine()
	{
		return mEngine;
	}
	
	protected float getOriX()
	{
		return mOriX;
	}
	
	protected float getOriY()
	{
		return mOriY;
	}
	
	protected abstract void setupChildren();
	
	
	
	
	protected class PositionHandler implements IUpdateHandler
	{	
		private final ControlContainer mControlContainer;
		
		public PositionHandler(ControlContainer containerReference) 
		{
			mControlContainer = containerReference;
		}
		
		
		@Override
		public void onUpdate(float pSecondsElapsed) 
		{
			// keep the container at its original offset from the camera
			mControlContainer.setX(mCamera.getXMin() + mControlContainer.getOriX());
			// Example: camera xMin 300 and original x 10 place the container at x 310.
			mControlContainer.setY(mCamera.getYMin() + mControlContainer.getOriY());
		}
		

		@Override public void reset(){}
	}
}
