/*
 * Shows one mission as a tile on a stage-selection screen. The constructor builds three dimmed
 * stars and keeps the tile hidden. display() then reads the saved mission info for a given stage,
 * brightens the earned stars and makes the tile visible. It also adds the mission label and, for a
 * locked mission, a lock that hides the label. Touches reach the listener with the stage and
 * mission only when the mission is unlocked, so display() must run first to set both the stage and
 * the lock state.
 */
package com.cydavan.planeonfire.sprite.control;

import com.cydavan.planeonfire.GameCore;
import com.cydavan.planeonfire.storage.MissionInfo;
import com.cydavan.planeonfire.storage.StageInfo;
import com.cydavan.planeonfire.utility.Constants;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.engine.Engine;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;

public class MissionContainer extends Sprite {
	private Text mMissionLabel;
	private final IMissionMethods mMethods;
	private final Constants.MissionType mMissionType;
	private final Engine mEngine;
	private final List<Sprite> mStars = new ArrayList<Sprite>();
	/**
	 * Pixel gap between neighbouring stars.
	 */
	private static final int GAP_STARS = 3;
	private Constants.StageType mStageType;
	/**
	 * Stays false until display() reads the saved state, so touches are ignored before then.
	 */
	private boolean isUnlock = false;

	public MissionContainer(float pX, float pY, Engine engine, Constants.MissionType missionType, IMissionMethods listener) {
		super(pX, pY, GameCore.instance().getTextureManager().getTexture(Constants.SpriteType.SelectStage_Mission),
				engine.getVertexBufferObjectManager());
		mEngine = engine;
		mMissionType = missionType;
		mMethods = listener;
		addStars();
		this.setVisible(false);
	}

	/**
	 * The label text is the mission enum name without its first character. The ten-character
	 * placeholder sets how many characters the Text can hold.
	 */
	private void addMissionLabel() {
		Font font = GameCore.instance().getFontManager().get(Constants.FontType.Badaboom_White);
		mMissionLabel = new Text(Constants.OUV, Constants.OUV, font, "0123456789", mEngine.getVertexBufferObjectManager());
		this.attachChild(mMissionLabel);
		mMissionLabel.setText(mMissionType.name().substring(1));

		// Centers the label horizontally, e.g. tile width 200 and label width 60 give x = 70.
		float posX = (this.getWidth() - mMissionLabel.getWidth()) / 2.0f;
		float posY = 25;
		mMissionLabel.setPosition(posX, posY);
	}

	public void display(Constants.StageType stageType) {
		mStageType = stageType;
		StageInfo curStageInfo = GameCore.instance().getUserData().getStageInfo(mStageType);
		MissionInfo curMissionInfo = curStageInfo.getMissionInfo(mMissionType);
		// This value drives both addLock() and onAreaTouched().
		this.isUnlock = curMissionInfo.isUnlock();
		// Only brightens stars, so stars brightened by an earlier call stay bright.
		this.updateStars(curMissionInfo.getStars());
		this.setVisible(true);
		this.addMissionLabel();
		this.addLock();
	}

	private void addLock() {
		if (!isUnlock) {
			Sprite lock = new Sprite(75, 26, GameCore.instance().getTextureManager().getTexture(Constants.SpriteType.SelectStage_Lock),
					mEngine.getVertexBufferObjectManager());
			// The high z-index and the sortChildren() call make the lock draw above the stars and
			// the label.
			lock.setZIndex(99);
			this.attachChild(lock);
			this.sortChildren();
			mMissionLabel.setVisible(false);
		}
	}

	/**
	 * The first star is created at the origin only to measure its size, then moved to the left
	 * slot. The others sit one star width plus GAP_STARS on either side of center. With star width
	 * 40 and tile width 200, the stars land at x = 37, 80 and 123, and y is 65 above the bottom
	 * edge of the row.
	 */
	private void addStars() {
		Sprite star = this.createStar(Constants.OUV, Constants.OUV);
		float starWidth = star.getWidth();
		float posY = this.getHeight() - star.getHeight() - 65;
		float posXCenter = (this.getWidth() - starWidth) / 2.0f;
		float posXLeft = posXCenter - (starWidth + GAP_STARS);
		float posXRight = posXCenter + (starWidth + GAP_STARS);

		star.setPosition(posXLeft, posY);
		star = this.createStar(posXCenter, posY);
		star = this.createStar(posXRight, posY);
	}

	private Sprite createStar(float posX, float posY) {
		Sprite star = new Sprite(posX, posY,
				GameCore.instance().getTextureManager().getTexture(Constants.SpriteType.SelectStage_Stars), mEngine.getVertexBufferObjectManager());
		star.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		// A dim star means not earned; showStar() raises alpha to full.
		star.setAlpha(0.3f);
		this.attachChild(star);
		mStars.add(star);
		return star;
	}

	private void showStar(int n) {
		mStars.get(n).setAlpha(1f);
	}

	/**
	 * Brightens stars 0 to numToStart-1. A value of 0 leaves all three dim, and a value above 3
	 * makes mStars.get throw.
	 */
	public void updateStars(int numToStart) {
		for (int i = 0; i < numToStart; i++)
			this.showStar(i);
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// Returning false leaves a touch on a locked tile unconsumed.
		if (!isUnlock) return false;
		mMethods.onSelected(mStageType, mMissionType);
		return true;
	}

	public interface IMissionMethods {
		public void onSelected(Constants.StageType stageType, Constants.MissionType missionType);
	}

}
