/*
 * Shows a step-by-step tutorial screen made of a background, one shared description text, one
 * animated arrow at a time from a list of nine, and next, previous and hidden main-scene buttons.
 * The constructor builds the entries, attaches the first one and then wires the buttons. Releasing
 * a button calls toNextTutorial, toPrevTutorial or toMainScene. These methods share
 * currentTutorialIndex and keep only the arrow at that index attached, copying its description
 * into the shared text. Stepping past the last entry leaves for the main scene through the scene
 * manager.
 */
package com.cydavan.planeonfire.scene;

import android.content.Context;
import android.util.Log;

import com.cydavan.planeonfire.GameCore;
import com.cydavan.planeonfire.utility.Constants;

import java.util.ArrayList;

import org.andengine.engine.Engine;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class TutorialScene extends ManagedScene
{
	/**
	 * Index into tutorialInfo of the arrow now shown; navigation keeps it between 0 and size - 1.
	 */
	private int currentTutorialIndex = 0;
	/**
	 * Arrows in the order the player steps through them; each carries its own description, so a
	 * step's position, angle and text are set together in setupTutorialInfo.
	 */
	private final ArrayList<TutorialInfo> tutorialInfo = new ArrayList<TutorialScene.TutorialInfo>();
	/**
	 * A single Text reused by every step; attachTutorialInfo overwrites its string rather than
	 * creating new Text objects.
	 */
	private Text tutorialDescriptionText;
	
	/**
	 * The constructor is going to be called where the scene is created. 
	 * @param context: the context passed on to the scene.
	 * @param engine: the current engine, used to get the vertex buffer object manager and to switch scenes.
	 */
	public TutorialScene(Context context, Engine engine)
	{
		super(context, engine, null);	//Super: the base class constructor, so this call will create a ManagedScene
		
		//setup background
		setupTutorialBackground();
		
		//setup text.
		setupText();
		
		//setup tutorial information
		setupTutorialInfo();
		// Must follow setupText and setupTutorialInfo, since it reads entry 0 and writes into
		// tutorialDescriptionText; an empty list or a null text would throw here.
		attachTutorialInfo();
		
		//setup buttons. so that user can navigate
		setupButtons();
		
		//enable the binding
		setTouchAreaBindingOnActionDownEnabled(true);
	}
	
	/**
	 * Setup the background.
	 */
	private void setupTutorialBackground()
	{
		setBackground(
				new SpriteBackground(new Sprite(0.0f, 0.0f, 								
								GameCore.instance().getTextureManager().getTexture(Constants.SpriteType.Tutorial_Bg),
								mEngine.getVertexBufferObjectManager())));
	}
	
	
	/**
	 * Setup the static texts.
	 */
	private void setupText()
	{
		// The starting string sets the text's capacity, so it is the longest description (81
		// characters, the first entry's), which attachTutorialInfo sets again during construction.
		tutorialDescriptionText = new Text(233f, 193f, GameCore.instance().getFontManager().get(Constants.FontType.Badaboom_White),
				"YOU ARE PILOTING THIS PLANE.\nYOUR MISSION IS TO FLY IT\nTO THE DESTINATION SAFELY.", mEngine.getVertexBufferObjectManager());
		// Attached before any arrow, frame or button, so all of those draw above the text.
		attachChild(tutorialDescriptionText);
	}
	
	/**
	 * Setup tutorial information, thru this information, can let user know what to do.
	 */
	private void setupTutorialInfo()
	{
		// Arguments are x, y, rotation in degrees and the description shown while this arrow is
		// attached; entry 0 is the one shown first.
		tutorialInfo.add(new TutorialInfo(200f, 117f, mEngine.getVertexBufferObjectManager(), -30f, 
				"YOU ARE PILOTING THIS PLANE.\nYOUR MISSION IS TO FLY IT\nTO THE DESTINATION SAFELY."));
		
		tutorialInfo.add(new TutorialInfo(483f, 59f, mEngine.getVertexBufferObjectManager(), 0f, 
				"YOUR DESTINATION IS INDICATED\nAT THE END OF DISTANCE BAR."));
		
		tutorialInfo.add(new TutorialInfo(116f, 341f, mEngine.getVertexBufferObjectManager(), -110f, 
				"WATCH OUT ON YOUR FUEL TANK!\nIF YOU FINISH YOUR FUEL, YOU\nWILL CRASH!"));	
		
		tutorialInfo.add(new TutorialInfo(-132f, -197f, mEngine.getVertexBufferObjectManager(), -90f, 
				"TOUCH SCREEN TO FLY UP\nAND RELEASE TO FLY DOWN."));
		
		tutorialInfo.add(new TutorialInfo(113f, 235f, mEngine.getVertexBufferObjectManager(), -90f, 
				"TOUCH THE FUEL INDICATOR TO\nACTIVATE BOOSTER! BUT IT WILL\nCONSUME MORE FUEL."));	
		
		tutorialInfo.add(new TutorialInfo(769f, 127f, mEngine.getVertexBufferObjectManager(), -70f, 
				"CLOUDS WILL SLOW DOWN YOUR\nPLANE. BUT YOU CAN USE THEM\nTO AVOID OBSTACLES!"));	
		
		tutorialInfo.add(new TutorialInfo(241f, 330f, mEngine.getVertexBufferObjectManager(), -180f, 
				"OBSTACLES LIKE BUILDINGS\nWILL DAMAGE YOUR PLANE!"));	
		
		tutorialInfo.add(new TutorialInfo(863f, 350f, mEngine.getVertexBufferObjectManager(), -250f, 
				"COLLECT COINS TO INCREASE\nYOUR MISSION SCORE."));		
		
		// Last entry, index 8; pressing next while it shows calls toMainScene instead of
		// advancing.
		tutorialInfo.add(new TutorialInfo(840f, 490f, mEngine.getVertexBufferObjectManager(), -270f, 
				"THAT'S ALL FOR NOW. GOOD LUCK\nWITH YOUR MISSIONS, PILOT!"));		
	}
	
	/**
	 * Setup the buttons.
	 */
	private void setupButtons()
	{
		//button frame for next and previous button.
		setupButtonFrame();
		
		//a next button, press it to next tutorial.
		NavigationButton nextButton = new NavigationButton(Constants.CAMERA_WIDTH - GameCore.instance().getTextureManager().getTiledTexture(
				Constants.SpriteType.Tutorial_Next_Btn).getWidth(), 
			Constants.CAMERA_HEIGHT - GameCore.instance().getTextureManager().getTiledTexture(
					Constants.SpriteType.Tutorial_Next_Btn).getHeight(), 
			GameCore.instance().getTextureManager().getTiledTexture(Constants.SpriteType.Tutorial_Next_Btn), 
			mEngine.getVertexBufferObjectManager(), ButtonAction.Next);
		
		// The x of CAMERA_WIDTH minus the button width puts the button flush in the bottom-right
		// corner; for example, a 100-pixel button on an 800-pixel camera gets x 700.
		registerTouchArea(nextButton);
		attachChild(nextButton);

		NavigationButton prevButton = new NavigationButton(0f, Constants.CAMERA_HEIGHT - GameCore.instance().getTextureManager().getTiledTexture(
				Constants.SpriteType.Tutorial_Previous_Btn).getHeight(), 
			GameCore.instance().getTextureManager().getTiledTexture(Constants.SpriteType.Tutorial_Previous_Btn), 
			mEngine.getVertexBufferObjectManager(), ButtonAction.Previous);
		
		// Sits flush in the bottom-left corner, with x 0 and y equal to CAMERA_HEIGHT minus the
		// button height.
		attachChild(prevButton);
		registerTouchArea(prevButton);
		
		//button back to main scene, hidden.
		NavigationButton mainSceneButton = new NavigationButton(0f, 0f, 
				GameCore.instance().getTextureManager().getTiledTexture(Constants.SpriteType.Tutorial_Main_Scene_Btn), 
				mEngine.getVertexBufferObjectManager(), ButtonAction.MainScene);
		
		attachChild(mainSceneButton);
		registerTouchArea(mainSceneButton);
		// Hidden only after registering, so it stays in the scene's touch-area list while not
		// drawn; its frame is hidden the same way in setupButtonFrame.
		mainSceneButton.setVisible(false);
	}
	
	/**
	 * Create the button frame. Individual buttons will sit on top of it.
	 */
	private void setupButtonFrame()
	{
		// Frames are attached before the buttons, so each button draws over its frame; each frame
		// uses the same corner arithmetic as its button.
		final Sprite nextBtnFrame = new Sprite(Constants.CAMERA_WIDTH - GameCore.instance().getTextureManager().getTexture(Constants.SpriteType.Tutorial_Next_Frame).getWidth(), 
				Constants.CAMERA_HEIGHT - GameCore.instance().getTextureManager().getTexture(Constants.SpriteType.Tutorial_Next_Frame).getHeight(), 
				GameCore.instance().getTextureManager().getTexture(Constants.SpriteType.Tutorial_Next_Frame), 
				mEngine.getVertexBufferObjectManager());
		
		attachChild(nextBtnFrame);
		
		final Sprite previousBtnFrame = new Sprite(0f, Constants.CAMERA_HEIGHT - GameCore.instance().getTextureManager().getTexture(Constants.SpriteType.Tutorial_Previous_Frame).getHeight(), 
				GameCore.instance().getTextureManager().getTexture(Constants.SpriteType.Tutorial_Previous_Frame), 
				mEngine.getVertexBufferObjectManager());
		
		attachChild(previousBtnFrame);
		
		final Sprite mainSceneBtnFrame = new Sprite(0f, 0f, GameCore.instance().getTextureManager().getTexture(Constants.SpriteType.Tutorial_Main_Scene_Frame), mEngine.getVertexBufferObjectManager());
		attachChild(mainSceneBtnFrame);
		mainSceneBtnFrame.setVisible(false);
	}
	
	private void attachTutorialInfo()
	{
		// Throws IndexOutOfBoundsException if the list is empty; callers only pass indices already
		// checked against the list size.
		TutorialInfo currentTutorialInfo = tutorialInfo.get(currentTutorialIndex);
		tutorialDescriptionText.setText(currentTutorialInfo.getTutorialDescription());
		// AndEngine refuses to attach an entity that already has a parent, so detachTutorialInfo
		// must run before the index changes.
		attachChild(currentTutorialInfo);

	}
	
	private void detachTutorialInfo()
	{
		// Reads the same index as the last attach, so it removes the arrow now on screen; running
		// it after the index changes would target an entry that is not attached.
		TutorialInfo currentTutorialInfo = tutorialInfo.get(currentTutorialIndex);
		detachChild(currentTutorialInfo);
	}
	
	private void toNextTutorial()
	{
		// With nine entries, indices 0 to 7 advance; for example, at index 7 it detaches arrow 7,
		// moves to 8 and shows the closing text.
		if(currentTutorialIndex < tutorialInfo.size() - 1)//if its not the last tutorial.
		{
			detachTutorialInfo();
			++currentTutorialIndex;
			attachTutorialInfo();
		}
		else if(currentTutorialIndex == tutorialInfo.size() - 1)
		{
			// Reached only at index 8, the last entry; any other index leaves both branches
			// untouched.
			toMainScene();
		}
	}
	
	private void toPrevTutorial()
	{
		// At index 0 a press does nothing, so there is no wrap-around to the last entry.
		if(currentTutorialIndex > 0)
		{
			detachTutorialInfo();
			--currentTutorialIndex;
			attachTutorialInfo();
		}	
	}
	
	private void toMainScene()
	{
		// Hands the switch to the scene manager with this scene's context and engine; this method
		// leaves currentTutorialIndex as it is.
		GameCore.instance().getSceneManager().setCurrentScene(Constants.SceneType.Main, mContext, mEngine, null);
	}
	
	/**
	 * Touchable sprite that shows tile 0 when idle and tile 1 while pressed, and runs its one
	 * ButtonAction on release.
	 */
	private class NavigationButton extends AnimatedSprite
	{
		private final ButtonAction buttonAction;
		
		public NavigationButton(final float pX, final float pY, final ITiledTextureRegion pTextureRegion,
				final VertexBufferObjectManager pVertexBufferObjectManager, ButtonAction buttonAction) 
		{
			super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
			this.buttonAction = buttonAction;
		}
		
		@Override
		public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
		{
			// Touch-area binding is enabled in the constructor, so the up event that follows a
			// down on this button comes back here even if the finger has moved off it, and
			// releasing anywhere still fires the action.
			if(pSceneTouchEvent.isActionDown())
			{
				this.setCurrentTileIndex(1);
				Log.i("skde", "previous press!!!");
			}
			else if(pSceneTouchEvent.isActionUp())
			{
				this.setCurrentTileIndex(0);
				triggerButtonAction();
				
				Log.i("skde", "previous release!!!");
			}
			
			// Returning true marks the event as handled, so the scene does not offer it to other
			// touch areas.
			return true;
		}
		private void triggerButtonAction()
		{
			// MainScene, and any value other than Next or Previous, falls to default and leaves
			// for the main scene.
			switch(buttonAction)
			{
				case Next:
					toNextTutorial();
					break;
				case Previous:
					toPrevTutorial();
					break;
				default:
					toMainScene();
					break;
			}
		}
	}
	
	/**
	 * Arrow sprite for one step, built from the moving-arrow tiled texture and rotated in degrees;
	 * it holds the text shown while it is attached.
	 */
	private class TutorialInfo extends AnimatedSprite
	{
		private final String tutorialDescription;
		
		public TutorialInfo(final float pX, final float pY, final VertexBufferObjectManager pVertexBufferObjectManager, float pRotation,
				String tutorialDescription)
		{
			super(pX, pY, 				
					GameCore.instance().getTextureManager().getTiledTexture(Constants.SpriteType.Tutorial_Moving_Arrow), pVertexBufferObjectManager);
			this.setRotation(pRotation);
			this.tutorialDescription = tutorialDescription;
			
			// Cycles through every tile of the arrow texture at 500 ms per frame and keeps
			// looping.
			this.animate(500);
		}
		
		public String getTutorialDescription()
		{
			return tutorialDescription;
		}
	}
	
	/**
	 * Chosen for each button at construction and read in triggerButtonAction.
	 */
	protected enum ButtonAction
	{
		Next, Previous, MainScene;
	}
}
