/*
 * Keeps a ring of stage cards of which three are shown at once, at the left, centre and right x
 * positions read from the first three layer entries. Cards are added with addUnit, then close()
 * links the ring and makes the first card the centre, and initPosCarouselUnits places that card
 * and its two neighbours. A drag calls move to shift the visible cards. slideLeft and slideRight
 * rotate the ring, reassign the left, centre and right roles and set target x values that each
 * CarouselUnit then approaches in its own update. mActive gates moving and sliding.
 */
package com.cydavan.planeonfire.utility;

import com.cydavan.planeonfire.stage.XMLItem;

import java.util.ArrayList;

import org.andengine.engine.Engine;

public class Carousel {

	/**
	 * Horizontal spacing used to place an incoming card beyond the current edge card before it
	 * slides in.
	 */
	private static final int GAP_X = 596;

	private CircularBuffer<CarouselUnit> mCarouselBuffer = new CircularBuffer<CarouselUnit>();
	private Engine mEngine;
	private ArrayList<XMLItem> mLayerInfo;
	private boolean mCanSlide = false;
	private boolean mActive = true;
	private float mPosY;
	private float mLeftPosX;
	private float mCenterPosX;
	private float mRightPosX;
	private CarouselUnit mCenter;
	private CarouselUnit mLeft;
	private CarouselUnit mRight;
	/**
	 * Card that has just left view after a slide; it is set only when the ring holds more than
	 * three cards, and it is parked at OUV.
	 */
	private CarouselUnit mOutgoing;

	public Carousel(Engine pEngine, ArrayList<XMLItem> pLayerInfo) {
		mEngine = pEngine;
		mLayerInfo = pLayerInfo;

		// Needs at least three layer entries, read by index.
		getInitPos();
	}

	public CarouselUnit addUnit(Constants.SpriteType spriteType, Constants.StageType stageType, boolean contentAvailable,
			CarouselUnit.ICarouselUnitMethods pMethods) {
		CarouselUnit carouselUnit = new CarouselUnit(spriteType, stageType, this, mEngine, contentAvailable, pMethods);
		mCarouselBuffer.push(carouselUnit);
		return carouselUnit;
	}

	/**
	 * Call once, after every addUnit and before move or any slide, because it links the ring and
	 * sets the current unit that updatePositions reads.
	 */
	public void close() {
		mCarouselBuffer.close();

		updatePositions(false);
	}

	public boolean canSlide() {
		return mCanSlide;
	}

	public void setCanSlide(boolean pYes) {
		mCanSlide = pYes;
	}

	public void setActive(boolean pActive) {
		mActive = pActive;
	}

	private void getInitPos() {
		// Entries 0, 1 and 2 give the left, centre and right x; y comes from entry 2 only.
		mLeftPosX = mLayerInfo.get(0).posX;
		mCenterPosX = mLayerInfo.get(1).posX;
		mRightPosX = mLayerInfo.get(2).posX;
		mPosY = mLayerInfo.get(2).posY;
	}

	private void updatePositions(boolean pIsLeft) {
		ICircularBufferUnit<CarouselUnit> centerUnit = mCarouselBuffer.getCurrent();
		mCenter = centerUnit.getData();
		mLeft = centerUnit.prev().getData();
		mRight = centerUnit.next().getData();

		// With exactly three cards, two steps from the centre is a visible neighbour again
		// (prev.prev is the right card), so no card is hidden.
		if (mCarouselBuffer.size() > 3) {
			mOutgoing = pIsLeft ? centerUnit.prev().prev().getData() : centerUnit.next().next().getData();
		}

		// Only the centre card is drawn at full alpha and accepts touches.
		mCenter.setCenter(true);
		mLeft.setCenter(false);
		mRight.setCenter(false);
		if (mOutgoing != null) {
			mOutgoing.setCenter(false);
		}
	}

	/**
	 * Only the three visible cards follow the drag; mOutgoing stays where it is.
	 */
	public void move(float offsetX) {
		if (mActive) {
			mCenter.setPosition(mCenter.getX() + offsetX, mPosY);
			mLeft.setPosition(mLeft.getX() + offsetX, mPosY);
			mRight.setPosition(mRight.getX() + offsetX, mPosY);
		}
	}

	/**
	 * Visible cards get glide targets that their onManagedUpdate reaches step by step, while the
	 * outgoing card jumps straight off view.
	 */
	private void alignPositions() {
		mCenter.toPosX(mCenterPosX);
		mLeft.toPosX(mLeftPosX);
		mRight.toPosX(mRightPosX);
		if (mOutgoing != null) {
			mOutgoing.setPosition(Constants.OUV, mPosY);
		}
	}

	public void slideBack() {
		if (mActive) {
			alignPositions();
		}
	}

	public void slideLeft() {
		if (mActive) {
			this.mCarouselBuffer.moveNext();
			ICircularBufferUnit<CarouselUnit> incomingUnit = mCarouselBuffer.getCurrent().next();
			CarouselUnit sprite = incomingUnit.getData();
			// Uses the old mRight, because updatePositions has not yet reassigned the roles; with
			// the right card at 700 the incoming card starts at 1296 and then glides to
			// mRightPosX.
			sprite.setPosition(mRight.getX() + GAP_X, mPosY);
			updatePositions(true);
			alignPositions();
		}
	}

	public void slideRight() {
		if (mActive) {
			this.mCarouselBuffer.movePrev();
			ICircularBufferUnit<CarouselUnit> incomingUnit = mCarouselBuffer.getCurrent().prev();
			CarouselUnit sprite = incomingUnit.getData();
			// Mirror of slideLeft: the incoming card starts one gap to the left of the old left
			// card.
			sprite.setPosition(mLeft.getX() - GAP_X, mPosY);
			updatePositions(false);
			alignPositions();

		}
	}

	/**
	 * Only the first card and its two neighbours are placed; the other cards keep the OUV position
	 * from their constructor.
	 */
	public void initPosCarouselUnits() {
		ICircularBufferUnit<CarouselUnit> first = mCarouselBuffer.getFirst();
		first.getData().setPosition(mCenterPosX, mPosY);
		ICircularBufferUnit<CarouselUnit> prev = first.prev();
		prev.getData().setPosition(mLeftPosX, mPosY);
		ICircularBufferUnit<CarouselUnit> next = first.next();
		next.getData().setPosition(mRightPosX, mPosY);
	}

	public float getCenterPosX() {
		return mCenterPosX;
	}
}
