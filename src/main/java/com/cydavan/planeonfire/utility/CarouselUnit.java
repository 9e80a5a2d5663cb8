/*
 * A stage card sprite that shows the stage name and either the user's total score or "coming
 * soon". Only the centre card reacts to touch. A press pauses gliding, drags move the whole
 * carousel, and release leads to a slide left, a slide right, a selection or a snap back. Each
 * frame, while the carousel allows sliding, onManagedUpdate moves the card toward the target x set
 * by toPosX.
 */
package com.cydavan.planeonfire.utility;

import com.cydavan.planeonfire.GameCore;
import com.cydavan.planeonfire.storage.StageInfo;

import java.util.Locale;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.engine.Engine;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;

public class CarouselUnit extends Sprite {

	/**
	 * Pixels moved per frame while gliding; it is also the largest release offset that still
	 * counts as a tap.
	 */
	private static final float SLIDE_SPEED = 30f;

	public static interface ICarouselUnitMethods {
		void onSelected(Constants.StageType stageType);
	}

	private Text mLabelText;
	private Text mScoreText;
	private float mInitPosX;
	private float mOffsetX;
	private final Engine mEngine;
	private final Carousel mCarousel;
	/**
	 * A third of the card width; a width of 450 gives 150.
	 */
	private final float mTolerance;
	private final Constants.StageType mStageType;
	private final ICarouselUnitMethods mMethods;

	private boolean mCenter = false;
	/**
	 * OUV means no glide target yet.
	 */
	private float mTargetPosX = Constants.OUV;
	private boolean mContentAvailable = false;
	private boolean mPressed = false;

	public CarouselUnit(Constants.SpriteType spriteType, Constants.StageType stageType, Carousel carousel, Engine pEngine, boolean pContentAvailable,
			ICarouselUnitMethods pMethods) {
		super(Constants.OUV, Constants.OUV, GameCore.instance().getTextureManager().getTexture(spriteType), pEngine.getVertexBufferObjectManager());

		mEngine = pEngine;
		mContentAvailable = pContentAvailable;
		mCarousel = carousel;
		mTolerance = getWidth() / 3f;
		mStageType = stageType;
		mMethods = pMethods;

		addScoreText();
		addLabelText();
	}

	private void addLabelText() {
		Font font = GameCore.instance().getFontManager().get(Constants.FontType.Badaboom_White_Large);
		// The 26-letter start text sets the text's character capacity, so the stage name set below
		// must be no longer; the label is then centred at the top of the card.
		this.mLabelText = new Text(Constants.OUV, Constants.OUV, font, "abcdefghijklmnopqrstuvwxyz", mEngine.getVertexBufferObjectManager());
		this.attachChild(mLabelText);
		mLabelText.setText(mStageType.name().toLowerCase(Locale.ENGLISH));
		float posX = (getWidth() - mLabelText.getWidth()) / 2;
		mLabelText.setPosition(posX, 0);
	}

	private void addScoreText() {

		StageInfo stageInfo = GameCore.instance().getUserData().getStageInfo(mStageType);

		int score = stageInfo.getTotalUserScore();

		String text = "coming soon";

		if (mContentAvailable) {
			text = Integer.toString(score);
		}

		Font font = GameCore.instance().getFontManager().get(Constants.FontType.Badaboom_White);
		// The 36-character start text sets the capacity for the digits or "coming soon" shown
		// here.
		this.mScoreText = new Text(Constants.OUV, Constants.OUV, font, "0123456789abcdefghijklmnopqrstuvwxyz", mEngine.getVertexBufferObjectManager());
		this.attachChild(mScoreText);

		mScoreText.setText(text);

		float posX = (getWidth() - mScoreText.getWidth()) / 2;
		mScoreText.setPosition(posX, 365);

	}

	public Constants.StageType getStageType() {
		return mStageType;
	}

	public boolean contentAvailable() {
		return mContentAvailable;
	}

	public void setCenter(boolean pCenter) {
		mCenter = pCenter;

		// Alpha blending is enabled so that the 0.5 alpha really dims the side cards.
		this.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

		if (pCenter) {
			this.setAlpha(1);
		} else {
			this.setAlpha(0.5f);
		}
	}

	public void toPosX(float pPosX) {
		mTargetPosX = pPosX;
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {

		// Cards that are not the centre ignore the event, but every touch is still consumed by
		// returning true.
		if (mCenter) {
			if (pSceneTouchEvent.isActionDown()) {
				mPressed = true;
				mInitPosX = getX();
				// Distance from the card's left edge to the finger, kept so drags and release are
				// measured against the same grab point.
				mOffsetX = pSceneTouchEvent.getX() - mInitPosX;
				// Stops onManagedUpdate gliding so the drag alone sets positions.
				mCarousel.setCanSlide(false);
			} else if (pSceneTouchEvent.isActionUp()) {
				if (mPressed) {
					mPressed = false;
					// Distance of the finger from where it would be if the card sat at the centre;
					// with centre 300, offset 100 and tolerance 150, release at 200 gives -200 and
					// slides left, at 410 gives 10 and selects, and at 350 gives 50 and snaps
					// back.
					float dX = pSceneTouchEvent.getX() - (mCarousel.getCenterPosX() + mOffsetX);
					if (dX < -mTolerance) {
						mCarousel.slideLeft();
					} else if (dX > mTolerance) {
						mCarousel.slideRight();
					} else if (Math.abs(dX) < SLIDE_SPEED) {
						mMethods.onSelected(mStageType);
					} else {
						mCarousel.slideBack();
					}
					// Turns gliding back on so the targets just set take effect.
					mCarousel.setCanSlide(true);
				}
			} else if (pSceneTouchEvent.isActionMove()) {
				if (mPressed) {
					float dX = pSceneTouchEvent.getX() - (mInitPosX + mOffsetX);
					mCarousel.move(dX);
					// Rebasing on the new x makes each move event shift the carousel by only the
					// change since the last event.
					mInitPosX = getX();
				}
			}
		}

		return true;
	}

	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);

		// Example: x at 400 with target 300 steps to 370, 340 and 310, then snaps to 300 once
		// within 30.
		if (mCarousel.canSlide() && mTargetPosX != Constants.OUV) {
			if (Math.abs(this.getX() - mTargetPosX) < SLIDE_SPEED) {
				this.setPosition(mTargetPosX, this.getY());
			} else if (this.getX() < mTargetPosX) {
				this.setPosition(this.getX() + SLIDE_SPEED, this.getY());
			} else if (this.getX() > mTargetPosX) {
				this.setPosition(this.getX() - SLIDE_SPEED, this.getY());
			}
		}
	}

}
