/*
 * Draws a journey progress bar whose plane marker slides along it as the camera's left edge
 * advances through totalDistance. Four check points sit on the bar, and each one hides itself once
 * the plane's centre passes it. The children are built during the superclass constructor, before
 * mCamera and mDistance are set here.
 */
package com.cydavan.planeonfire.sprite.control;

import android.content.Context;

import com.cydavan.planeonfire.GameCore;
import com.cydavan.planeonfire.utility.Constants;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class DestinationContainer extends ControlContainer {
	
	private Sprite mBar;
	private Camera mCamera;
	private Sprite mPlane;
	private float mDistance;
	
	
	public DestinationContainer(float pX, float pY, 
			Scene scene, Engine engine, Context context, 
			float totalDistance)
	{
		super(pX, pY, 
				GameCore.instance().getTextureManager().getTexture(Constants.SpriteType.Destination_Bar),
				scene, engine, context);
		
		mCamera = engine.getCamera();		
		mDistance = totalDistance;
	}
	
	
	
	@Override
	protected void setupChildren() 
	{
		initPlane();
		initBar();
	}
	

	private void initBar()
	{
		mBar = new Sprite(0, 0, 
				GameCore.instance().getTextureManager().getTexture(Constants.SpriteType.Destination_Bar),
				mEngine.getVertexBufferObjectManager());
		
		// The plane uses 99, so after the constructor's sortChildren it draws over the bar even
		// though it was attached first.
		mBar.setZIndex(75);
		attachChild(mBar);
		
		initCheckedPoint(mBar);
	}


	private void initCheckedPoint(Sprite bar) 
	{
		// The four points sit 138 apart, at x 139, 277, 415 and 553, all at y 11 in bar
		// coordinates.
		float posX = 139; // hard code
		float posY = 11;
		
		CheckedPoint checkedPoint = new CheckedPoint(posX, posY, mEngine.getVertexBufferObjectManager());
		bar.attachChild(checkedPoint);
		posX = 277;
		checkedPoint = new CheckedPoint(posX, posY, mEngine.getVertexBufferObjectManager());
		bar.attachChild(checkedPoint);
		posX = 415;
		checkedPoint = new CheckedPoint(posX, posY, mEngine.getVertexBufferObjectManager());
		bar.attachChild(checkedPoint);
		posX = 553;
		checkedPoint = new CheckedPoint(posX, posY, mEngine.getVertexBufferObjectManager());
		bar.attachChild(checkedPoint);
		
	}


	private void initPlane() 
	{
		float planeHeight = (
				GameCore.instance().getTextureManager().getTexture(Constants.SpriteType.Destination_Bar).getHeight() - 
				GameCore.instance().getTextureManager().getTexture(Constants.SpriteType.Destination_Plane).getHeight()) / 2f;

		mPlane = new Sprite(0, planeHeight, 
				GameCore.instance().getTextureManager().getTexture(Constants.SpriteType.Destination_Plane),
				mEngine.getVertexBufferObjectManager());
		
		mPlane.setZIndex(99);
		attachChild(mPlane);
	}



	@Override
	protected void onManagedUpdate(float pSecondsElapsed) 
	{
		super.onManagedUpdate(pSecondsElapsed);
		
		// Maps camera progress onto the free track length without clamping. With a 600-wide bar
		// and a 40-wide plane, a camera at 5000 of 10000 gives 560 * 0.5 = 280; an mDistance of 0
		// yields an infinite or NaN position.
		float planePosX = (mBar.getWidth() - mPlane.getWidth()) * (mCamera.getXMin() / mDistance);
		mPlane.setX(planePosX);
	}



	private class CheckedPoint extends Sprite
	{
		public CheckedPoint(float pX, float pY, VertexBufferObjectManager pVertexBufferObjectManager) 
		{
			super(pX, pY, 
					GameCore.instance().getTextureManager().getTexture(Constants.SpriteType.Destination_Checked_Point),
					pVertexBufferObjectManager);
			
			setVisible(true);
		}
		
		/**
		 * Once hidden a point stays hidden, because the test requires isVisible and nothing here
		 * shows it again. The plane's x and mX compare directly because the bar sits at 0,0 in the
		 * container.
		 */
		@Override
		protected void onManagedUpdate(float pSecondsElapsed) 
		{
			// when plane collide with this check point and it centre over the point, 
			// it will hide that point
			
			if(collidesWith(mPlane) && isVisible())
				if(mPlane.getX() + mPlane.getTextureRegion().getWidth() / 2f > mX)
					setVisible(false);
			
			super.onManagedUpdate(pSecondsElapsed);
		}
	}
}
