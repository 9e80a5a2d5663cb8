/*
 * Runs a fuel gauge in which a cover sprite grows over the meter to show fuel used: height 0 is a
 * full tank and EMPTY_FUEL_POINT is empty. Each update adds burningRate to the cover, warns while
 * it is past WARNING_FUEL_POINT and reports when it is empty. The scaling factor converts between
 * tank units and cover height for burn rates and fuel reads. Touch down and up are forwarded to
 * the IFuelContainerMethods callback.
 */
package com.cydavan.planeonfire.sprite.control;

import android.content.Context;

import com.cydavan.planeonfire.GameCore;
import com.cydavan.planeonfire.metrics.IScoreListener;
import com.cydavan.planeonfire.utility.Constants;

import org.andengine.engine.Engine;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;

public class FuelContainer extends ControlContainer implements IScoreListener {

	/**
	 *  Pass the touch down and up event which user click the fueling cover
	 *
	 */
	public  interface IFuelContainerMethods
	{
		public void onTouched(boolean touchDown);	
	}
	
	
	protected final IFuelListener fuelListener;
	protected AnimatedSprite mWarningSymbol;
	protected Sprite mFuelCover;
	
	private boolean isAnimate = false;
	
	private final float FULL_FUEL = 62f;
	
	private final float WARNING_POINT_PERCENT = 0.81f;  
	private final float NO_BURNING_RATE = 0;
	
	private float burningRate;
	private float normalBurningRate;
	private float scaling;
	
	private final float EMPTY_FUEL_POINT;
	private final float WARNING_FUEL_POINT;
	private final IFuelContainerMethods mMethods;
	
	
	public FuelContainer(float pX, float pY,  
			Scene scene, Engine engine, Context context,
			IFuelListener listener,
			float fuelTank, float fuelTankBurningRate,
			IFuelContainerMethods fuelContainerFunction)
	{
		super(pX, pY, 
				GameCore.instance().getTextureManager().getTexture(Constants.SpriteType.Fuel_Container), 
				scene, 
				engine,
				context);	
		
		fuelListener = listener;
		// For example, a texture 400 high gives 400 - 124 = 276 as empty and 0.81 * 276 = 223.56
		// as the warning height, which is under 19 percent fuel left.
		EMPTY_FUEL_POINT = mTextureRegion.getHeight() - FULL_FUEL * 2;
		WARNING_FUEL_POINT = EMPTY_FUEL_POINT *  WARNING_POINT_PERCENT;	
		
		calcScaleAndBurningRate(fuelTank, fuelTankBurningRate);
		mMethods = fuelContainerFunction;
	}

	
	
	private void calcScaleAndBurningRate(float fuelTank,
			float fuelTankBurningRate) 
	{
		// Gives tank units per unit of cover height: a tank of 552 over 276 gives scaling 2, so a
		// tank rate of 0.5 grows the cover by 1 per update.
		scaling = fuelTank / EMPTY_FUEL_POINT;
		normalBurningRate = this.scaling * fuelTankBurningRate; 
		burningRate = normalBurningRate;
	}



	@Override
	protected void setupChildren() 
	{
		setupFuelContainer();
		setupFuelMeter();
		setupFuelCover();

		setupWarningSymbol();
	}
	
	private void setupFuelContainer() 
	{
		Sprite sprite = new Sprite(0, 0,
				GameCore.instance().getTextureManager().getTexture(Constants.SpriteType.Fuel_Container),
				mEngine.getVertexBufferObjectManager());
		
		sprite.setZIndex(98);
		attachChild(sprite);
	}

	
	private void setupFuelMeter() 
	{
		Sprite sprite = new Sprite(0, 0,
				GameCore.instance().getTextureManager().getTexture(Constants.SpriteType.Fuel_Meter),
				mEngine.getVertexBufferObjectManager());
		
		sprite.setZIndex(80);
		attachChild(sprite);
	}

	
	private void setupFuelCover() 
	{
		mFuelCover = new Sprite(0, FULL_FUEL,
				GameCore.instance().getTextureManager().getTexture(Constants.SpriteType.Fuel_Cover),
				mEngine.getVertexBufferObjectManager());
		
		mFuelCover.setHeight(0);
		mFuelCover.setZIndex(90);
		attachChild(mFuelCover);
	}
	
	
	private void setupWarningSymbol()
	{
		mWarningSymbol = new AnimatedSprite(
				0, 292, 
				GameCore.instance().getTextureManager().getTiledTexture(Constants.SpriteType.Fuel_Warning),
				mEngine.getVertexBufferObjectManager());
		
		mWarningSymbol.setZIndex(99);
		mWarningSymbol.setCurrentTileIndex(1);
		attachChild(mWarningSymbol);
	}
	
	

	public void normalBurningRate() 
	{
		burningRate = normalBurningRate;
	}
	
	public void changeBurningRate(float rate)
	{
		burningRate = scaling * rate;
	}

	
	public void stopBurningRate() 
	{
		burningRate = NO_BURNING_RATE;	
	}
	
	/**
	 * @return remaining fuel amount
	 */
	public float getRemainFuel()
	{
		return getRemainFuel(false);
	}
	
	
	/**
	 * return remain fuel amount
	 * @param isPercent TRUE for reading value in percent format
	 * @return remaining fuel, scaled to the tank size or in percent
	 */
	public float getRemainFuel(boolean isPercent)
	{
		// For a cover of 138 out of 276, percent gives 138 / 2.76 = 50, and otherwise 138 * 2 =
		// 276 tank units. The last burn step can overshoot empty, so the result can be slightly
		// negative.
		float remain = EMPTY_FUEL_POINT - mFuelCover.getHeight();
		
		if(isPercent)
			remain /= (EMPTY_FUEL_POINT / 100);
		else
			remain *= scaling;
		
		return remain;
	}
	
	public void setTankAndBurningRate(float fuelTank, float burningRate)
	{
		calcScaleAndBurningRate(fuelTank, burningRate);
	}
	
	/**
	 * update the current fuel level and add/substract on the existing value
	 * @param extraFuelInPercent negative value to substract 
	 */
	public void updateFuelByPercent(float extraFuelInPercent)
	{
		// Value stays 0 when neither branch applies, which clamps overfilling to a full tank: a
		// cover of 50 refilled by 0.25 * 276 = 69 ends at 0, and a drain past empty stops at
		// EMPTY_FUEL_POINT.
		float value = 0f;
		float extraFuel = EMPTY_FUEL_POINT * extraFuelInPercent; // converting to fuel level
		
		// the cover height grows as fuel is used, so adding fuel shrinks it
		if(mFuelCover.getHeight() - extraFuel > EMPTY_FUEL_POINT)
			value = EMPTY_FUEL_POINT;
		else if(mFuelCover.getHeight() - extraFuel > 0)
			value = mFuelCover.getHeight() - extraFuel;
		
		mFuelCover.setHeight(value);
	}
	
	
	/**
	 * While the tank is in the warning zone, onFuelAlmostFinish is called on every update; once it
	 * is empty, onFuelFinished is called on every update, so listeners must tolerate repeats.
	 */
	@Override
	protected void onManagedUpdate(float pSecondsElapsed) 
	{
		// update burning 
		
		if(mFuelCover.getHeight() < EMPTY_FUEL_POINT)
		{
			
			// notify is fuel warning
			if(mFuelCover.getHeight() > WARNING_FUEL_POINT)
			{
				fuelListener.onFuelAlmostFinish();
				isWarning(true);
			}
			else
			{
				isWarning(false);
			}
			
			// update fuel level
			mFuelCover.setHeight(mFuelCover.getHeight() + burningRate);
		}
		else  // fuel finished
		{
			// callback
			fuelListener.onFuelFinished();
		}

		super.onManagedUpdate(pSecondsElapsed);
	}
	

	/**
	 * run animation to warn user the fuel is almost finished
	 * 
	 * @param isOn true to show warning
	 */
	private void isWarning(boolean isOn) 
	{
		// isAnimate makes both branches act only on a change, so per-update calls never restart
		// the animation; stopAnimation(1) returns to the idle tile.
		if(isOn) 
		{
			if(!isAnimate)
			{
				mWarningSymbol.animate(500);
				isAnimate = true;
			}
		}
		else
		{
			if(isAnimate)
			{
				mWarningSymbol.stopAnimation(1);
				isAnimate = false;
			}

		}
	}
	
	
	
	@Override
	public void onScoreChanged(Constants.ScoreType type, int prevScore, int currScore) 
	{
		// The integer score is used directly as the fraction, so a score of 1 refills the tank
		// completely.
		if(type == Constants.ScoreType.Fuel)
			updateFuelByPercent(currScore);
	}
	
	
	@Override
		public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
				float pTouchAreaLocalX, float pTouchAreaLocalY) 
		{
			// An up event returns false; down and every other action return true.
			if(pSceneTouchEvent.isActionDown()) 
			{
				mMethods.onTouched(true);
			}
			else if(pSceneTouchEvent.isActionUp())
			{
				mMethods.onTouched(false);
				return false;
			}
			
			
			return true;
		}
	
}
