/*
 * Shows a coin counter that slides into view whenever the coin score changes and slides back out
 * when a one-shot timer fires. onScoreChanged writes the new count, moves the icon after the text,
 * starts the SHOWING movement and restarts the timer. Each update, operatingMovement shifts the
 * board by boardMoveSpeed until it crosses an end point, and the timer callback reverses the speed
 * to hide it. Coin changes that arrive before the timer fires restart it, so the board stays shown
 * while coins keep coming.
 */
package com.cydavan.planeonfire.sprite.control;

import android.content.Context;

import com.cydavan.planeonfire.GameCore;
import com.cydavan.planeonfire.metrics.IScoreListener;
import com.cydavan.planeonfire.utility.Constants;

import java.util.Map;
import java.util.TreeMap;

import org.andengine.engine.Engine;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.font.Font;

public class CoinContainer extends ControlContainer implements IScoreListener {
	
	private enum Movement
	{
		SHOWING, SHOWN, HIDING, HIDED;
	}	
	
	private Sprite coinBoard;
	private Sprite coinIcon;
	private Text earnCoin;	
	private Movement boardMovement = Movement.HIDED;
	private float boardMoveSpeed = 0f;
	
	private static final float MOVEMENT_SPEED = 3f;
	private static final float TIME_TO_CALLBACK = 1.5f;
	private static final float GAP = 5f;
	
	/**
	 * Built without auto-reset, so it fires once per reset(). It ticks from this entity's updates
	 * right after construction, so a hide is requested TIME_TO_CALLBACK seconds in even if no coin
	 * has arrived.
	 */
	private TimerHandler mCoinBoardTimerHandler = new TimerHandler(
			TIME_TO_CALLBACK, 
			new CoinDisplayCallback());
	
	private final TreeMap<Integer, String> leadingZero = new TreeMap<Integer, String>();
	
	
	public CoinContainer(float pX, 
			float pY,
			Scene scene,
			Engine engine,
			Context context)
	{
		super(pX, pY, 
				GameCore.instance().getTextureManager().getTexture(Constants.SpriteType.Coin_Container), 
				scene,
				engine,
				context);
		
		setupLeadingZero();
		registerUpdateHandler(mCoinBoardTimerHandler);
	}



	private void setupLeadingZero() 
	{
		leadingZero.put(1000, 	"0");
		leadingZero.put(100, 	"00");
		leadingZero.put(10, 	"000");
	}

	/**
	 * Runs from the ControlContainer constructor before this class's field initializers, so
	 * leadingZero and the timer are still null here and must not be touched.
	 */
	@Override
	protected void setupChildren() 
	{
		setupBoard();
		
		// pre define string with same pattern to align the string
		earnCoin.setText("000");
		earnCoin.setText("00");
		earnCoin.setText("0");
	}

	private void setupBoard() 
	{
		coinBoard = new Sprite(200f, 0f,  // initial position curr out of screen view
				GameCore.instance().getTextureManager().getTexture(Constants.SpriteType.Coin_Board),
				mEngine.getVertexBufferObjectManager());
		
		// coin display
		Font font = GameCore.instance().getFontManager().get(Constants.FontType.Badaboom_White);		
		// In AndEngine the length of the initial string sets the Text capacity, so later texts
		// such as currScore + " x" must fit in ten characters.
		earnCoin = new Text(
				0f, 1f,  // pos y is because of font design
				font, 
				"0123456789", 
				mEngine.getVertexBufferObjectManager());
		earnCoin.setAlpha(0.8f);
		
		coinBoard.attachChild(earnCoin);
		
		
		// coin sign
		coinIcon = new Sprite(
				earnCoin.getWidth(), 3f,  // pos y is because of image design
				50f, 50f,
				GameCore.instance().getTextureManager().getTexture(Constants.SpriteType.Coin_Icon),
				mEngine.getVertexBufferObjectManager());
		
		coinBoard.attachChild(coinIcon);
		
		
		attachChild(coinBoard);
	}
	
	@Override
	protected void onManagedUpdate(float pSecondsElapsed) 
	{
		operatingMovement();
		super.onManagedUpdate(pSecondsElapsed); // call this method in the end after run your own method
	}
	
	
	private void updateCoinIconPos()
	{
		// display coin icon in ratio to coin text length
		coinIcon.setPosition(
				earnCoin.getWidth() + GAP, 
				coinIcon.getY());
	}

	
	/**
	 * Speed is per update and ignores elapsed time. The board halts only after it has crossed
	 * below 0 or above its texture width, so it can overshoot by one step; for example, from x 2
	 * it moves to -1, and SHOWN is set on the next update.
	 */
	private void operatingMovement() 
	{
		// showing or hiding board
		if(coinBoard.getX() < 0)
		{
			if(boardMovement == Movement.HIDING) // keep moving while hiding
				coinBoard.setX(coinBoard.getX() + boardMoveSpeed);
			else if(boardMovement != Movement.SHOWN)
			{
				boardMovement = Movement.SHOWN;
				boardMoveSpeed = 0;
			}
		}
		else if(coinBoard.getX() > coinBoard.getTextureRegion().getWidth())
		{
			if(boardMovement == Movement.SHOWING) // keep moving while showing
				coinBoard.setX(coinBoard.getX() + boardMoveSpeed);
			else if(boardMovement != Movement.HIDED)
			{
				//  set value
				boardMovement = Movement.HIDED;
				boardMoveSpeed = 0;
			}
		}
		else // still moving 
			coinBoard.setX(coinBoard.getX() + boardMoveSpeed);
	}

	
	
	
	@Override
	public void onScoreChanged(Constants.ScoreType type, int prevScore, int currScore) 
	{
		if(type == Constants.ScoreType.Coin)
		{
			earnCoin.setText(currScore + " x");
			updateCoinIconPos();
			showingCoinBoard();
			
		}
	}
	
	
	private void showingCoinBoard()
	{
		boardMoveSpeed = -MOVEMENT_SPEED;
		boardMovement = Movement.SHOWING;
		mCoinBoardTimerHandler.reset(); // reset to the call back time
	}

	
	private void hidingCoinBoard()
	{
		boardMoveSpeed = MOVEMENT_SPEED;
		boardMovement = Movement.HIDING;
	}
	
	
	
	
	private class CoinDisplayCallback implements ITimerCallback
	{
		@Override
		public void onTimePassed(TimerHandler pTimerHandler) {
			hidingCoinBoard();
		}
	}
	
	
	
	/**
	 * Walks the thresholds in ascending order and takes the first one the score is below: 7 gives
	 * "0007", 42 gives "0042", 999 gives "0999", 1000 and above get no padding, and -5 gives
	 * "000-5".
	 */
	private String addLeadingZero(int score) 
	{
		String leadingString = "";
		for (Map.Entry<Integer, String> condition : leadingZero.entrySet()) 
			if (score < condition.getKey()) {
				leadingString = condition.getValue();
				break;
			}
		return leadingString + score;
	}
	
}
