/*
 * Builds the main menu from a layout file: each layout item is keyed by a layer name and becomes a
 * button sprite or a hidden pressed-state overlay. An update handler slides every button in from
 * the left each frame. Once all buttons reach their layout X, it snaps them into place, enables
 * touch and removes itself. Touching a button shows its overlay on down; on up it hides the
 * overlay and asks the scene manager for the matching scene. Touch is enabled only after the
 * slide-in, so the overlay map is always filled before any touch arrives.
 */
package com.cydavan.planeonfire.scene;

import android.content.Context;

import com.cydavan.planeonfire.GameCore;
import com.cydavan.planeonfire.layer.LayerManager;
import com.cydavan.planeonfire.stage.XMLItem;
import com.cydavan.planeonfire.utility.Constants;
import com.cydavan.planeonfire.utility.Constants.LayerType;
import com.cydavan.planeonfire.utility.Constants.SpriteType;
import com.cydavan.planeonfire.utility.LayoutInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.andengine.engine.Engine;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;

public class MainScene extends ManagedScene {
	private LayerManager mLayerManager;
	
	/**
	 * Keyed by button type; only the three button types built in addButtons get entries.
	 */
	private final Map<Constants.SpriteType, Sprite> mBtn = new HashMap<Constants.SpriteType, Sprite>();
	private final Map<Constants.SpriteType, Sprite> mBtnPressed = new HashMap<Constants.SpriteType, Sprite>();
	/**
	 * Target X for each button, read from the layout; BtnAnimator slides the sprite until it
	 * reaches this value.
	 */
	private final Map<Constants.SpriteType, Float> mBtnLocation = new HashMap<Constants.SpriteType, Float>();
	/**
	 * Set to true once a button has reached its target X; BtnAnimator counts these flags to decide
	 * when the slide-in is over.
	 */
	private final Map<Constants.SpriteType, Boolean> mBtnAnimated = new HashMap<Constants.SpriteType, Boolean>();
	
	private final BtnAnimator mBtnAnimator = new BtnAnimator();
	/**
	 * Layout items grouped under the name() of a LayerType, so lookups must use that exact string.
	 */
	private final Map<String, ArrayList<XMLItem>> mLayout;

	public MainScene(Context context, Engine engine) {
		super(context, engine, null);

		LayoutInfo layoutInfo = new LayoutInfo(mContext, "layout/screens/main_menu.xml");
		mLayout  = layoutInfo.retrieve();

		// Layers must exist before addButtons and addButtonPressed attach sprites to them.
		setupLayers();
		setBackground();

		addButtons();
		addButtonPressed();

		// Runs every frame until all buttons have arrived, then unregisters itself.
		registerUpdateHandler(mBtnAnimator);

		// start the background music
		GameCore.instance().getMusicManager().playBgMusic(Constants.MusicType.General);
	}

	private void setupLayers() {
		mLayerManager = new LayerManager(this);
		mLayerManager.addLayer(Constants.LayerType.MainMenu_Btn);
		mLayerManager.addLayer(Constants.LayerType.MainMenu_Btn_Pressed);
	}

	private void setBackground() {
		final SpriteBackground bg = new SpriteBackground(
				new Sprite(0, 0, GameCore.instance().
				getTextureManager().getTexture(SpriteType.MainMenu_Bg), mEngine.getVertexBufferObjectManager()));
		setBackground(bg);
	}

	private void addButtonPressed() {
		// A layout with no entry for this layer name gives null here, and the loop would then
		// throw.
		for (final XMLItem item : mLayout.get(LayerType.MainMenu_Btn_Pressed.name())) {
			final Sprite sprite = new 
					Sprite(item.posX, item.posY,
							GameCore.instance().getTextureManager().getTexture(item.spriteType),
							mEngine.getVertexBufferObjectManager());
			if (sprite != null) {
				sprite.setVisible(false);
				mLayerManager.attachChild(LayerType.MainMenu_Btn_Pressed, sprite);
				mBtnPressed.put(item.spriteType, sprite);
			}
		}
	}

	private void addButtons() {
		final ArrayList<XMLItem> layerInfo = mLayout.get(LayerType.MainMenu_Btn.name());
		Sprite sprite = null;
		for (final XMLItem item : layerInfo) {
			sprite = null;
			// Only Start, Tutorial and Credits items create a button; any other type in this layer
			// is skipped because sprite stays null.
			switch(item.spriteType) {
			case MainMenu_Btn_Start: {
				// Create the 'Start' button
				sprite = new Sprite (Constants.OUV, item.posY, GameCore.instance().getTextureManager().getTexture(item.spriteType), mEngine.getVertexBufferObjectManager()) {
					@Override
					public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
						// The overlay is only shown here; it is hidden on action up, just before
						// the scene changes.
						if (pSceneTouchEvent.isActionDown()) {
							mBtnPressed.get(SpriteType.MainMenu_Btn_Start_Pressed).setVisible(true);
						} else if (pSceneTouchEvent.isActionUp()) {
							mBtnPressed.get(SpriteType.MainMenu_Btn_Start_Pressed).setVisible(false);
							GameCore.instance().getSceneManager().setCurrentScene(Constants.SceneType.Stages, 
									MainScene.this.mContext, MainScene.this.mEngine, null);
						}
						// Returning true consumes the event so it is not passed to other touch
						// areas.
						return true;
					}
				};
				// Starts each button one width left of its layout X, which BtnAnimator slides it
				// back to. The off-view x passed above is always replaced here.
				sprite.setPosition(item.posX-sprite.getWidth(), item.posY);
				break;
			}

			case MainMenu_Btn_Tutorial: {
				// Create the 'Tutorial' button
				sprite = new Sprite (Constants.OUV, item.posY, GameCore.instance().getTextureManager().getTexture(item.spriteType), mEngine.getVertexBufferObjectManager()) {
					@Override
					public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
						if (pSceneTouchEvent.isActionDown()) {
							mBtnPressed.get(SpriteType.MainMenu_Btn_Tutorial_Pressed).setVisible(true);
						} else if (pSceneTouchEvent.isActionUp()) {
							mBtnPressed.get(SpriteType.MainMenu_Btn_Tutorial_Pressed).setVisible(false);
							GameCore.instance().getSceneManager().setCurrentScene(Constants.SceneType.Tutorial, 
									MainScene.this.mContext, MainScene.this.mEngine, null);
						}
						return true;
					}
				};
				sprite.setPosition(item.posX-sprite.getWidth(), item.posY);
				break;
			}

			case MainMenu_Btn_Credits:
				// Create the 'Credits' button
				sprite = new Sprite (Constants.OUV, item.posY, GameCore.instance().getTextureManager().getTexture(item.spriteType), mEngine.getVertexBufferObjectManager()) {
					@Override
					public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
						if (pSceneTouchEvent.isActionDown()) {
							mBtnPressed.get(SpriteType.MainMenu_Btn_Credits_Pressed).setVisible(true);
						} else if (pSceneTouchEvent.isActionUp()) {
							mBtnPressed.get(SpriteType.MainMenu_Btn_Credits_Pressed).setVisible(false);
							GameCore.instance().getSceneManager().setCurrentScene(Constants.SceneType.Credits, 
									MainScene.this.mContext, MainScene.this.mEngine, null);
						}
						return true;
					}
				};
				sprite.setPosition(item.posX-sprite.getWidth(), item.posY);
				break;

			default:
				break;
			}

			// The four maps are filled together, so each button type has a sprite, a target and a
			// flag.
			if (sprite != null) {
				mLayerManager.attachChild(LayerType.MainMenu_Btn, sprite);
				mBtn.put(item.spriteType, sprite);
				mBtnLocation.put(item.spriteType, item.posX);
				mBtnAnimated.put(item.spriteType, false);
			}
		}
	}

	private void registerBtnsForTouch() {
		for (final Map.Entry<SpriteType, Sprite> entry : mBtn.entrySet()) {
			registerTouchArea(entry.getValue());
		}
		// With binding on, the sprite that got the down event also gets the later move and up
		// events, even if the finger leaves it.
		setTouchAreaBindingOnActionDownEnabled(true);
	}

	/**
	 * Moves buttons a fixed 25 units per frame, whatever pSecondsElapsed is. For example, a
	 * 200-wide button at layout X 100 starts at -100 and reaches 100 after 8 updates.
	 */
	private class BtnAnimator implements IUpdateHandler {
		@Override
		public void onUpdate(float pSecondsElapsed) {
			for (final Map.Entry<SpriteType, Sprite> entry : mBtn.entrySet()) {
				final SpriteType type = entry.getKey();
				final Sprite sprite = entry.getValue();
				final float targetPosX = mBtnLocation.get(type);

				// A width that is not a multiple of 25 overshoots. For example, width 210 with
				// target 100 starts at -110 and stops at 115, which the final snap corrects.
				if (sprite.getX() < targetPosX) {
					// update the button location
					sprite.setPosition(sprite.getX()+25, sprite.getY());
				} else { 
					// button has reached its destination
					mBtnAnimated.put(type, true);
				}
			}

			// Counts the buttons that are still moving. With no buttons the size is 0, so the
			// slide-in finishes on the first update.
			int remainingMoves = mBtnAnimated.size();
			for (final Map.Entry<SpriteType, Boolean> entry : mBtnAnimated.entrySet()) {
				if (entry.getValue()) {
					--remainingMoves;
				}
			}

			if (remainingMoves <= 0) {
				for (final Map.Entry<SpriteType, Sprite> entry : mBtn.entrySet()) {
					final SpriteType type = entry.getKey();
					final Sprite sprite = entry.getValue();
					// Snaps each button to its exact layout X to undo any overshoot from the
					// 25-unit steps.
					sprite.setPosition(mBtnLocation.get(type), sprite.getY());
				}
				registerBtnsForTouch();
				// Unregistering ensures touch areas are registered only once.
				unregisterUpdateHandler(this);
			}
		}
		@Override
		public void reset() {}
	}
}
