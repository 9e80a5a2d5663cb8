/*
 * Shows the end-of-session score board with an animated reveal. The constructor reads star
 * positions from an XML layout and creates three hidden stars and a score text. show() centers the
 * board in the camera view and turns the session's HP and coins into a score and a star count
 * through ScoreJudge. It saves both to the stage data, may unlock the next mission, and then
 * starts a count-up task. When the count-up ends, it starts the star task. After that task reveals
 * the stars, background music plays and isCompletelyShown() turns true. Each task is an AsyncTask
 * that can run only once, so show() is meant for a single call per instance.
 */
package com.cydavan.planeonfire.sprite.control;

import android.content.Context;
import android.os.AsyncTask;

import com.cydavan.planeonfire.GameCore;
import com.cydavan.planeonfire.metrics.SessionScore;
import com.cydavan.planeonfire.stage.XMLItem;
import com.cydavan.planeonfire.storage.MissionInfo;
import com.cydavan.planeonfire.storage.StageInfo;
import com.cydavan.planeonfire.utility.Constants;
import com.cydavan.planeonfire.utility.LayoutInfo;
import com.cydavan.planeonfire.utility.ScoreJudge;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.andengine.audio.sound.Sound;
import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.font.Font;

public class ScoreDisplayContainer extends Sprite {
	private final Map<String, ArrayList<XMLItem>> mLayout;
	private final Engine mEngine;
	private final Context mContext;
	private Text mScoreText;
	private final List<Sprite> mStars = new ArrayList<Sprite>();
	/**
	 * Set at the start of show(), well before the animation ends; see mCompletelyDisplayed.
	 */
	private boolean mDisplayed = false;
	private boolean mCompletelyDisplayed = false;
	private final SessionScore mSessionScore;
	private final Sound mScoreTextSound = GameCore.instance().getSoundManager().get(Constants.SoundType.Coin);
	private final Sound mStarSound = GameCore.instance().getSoundManager().get(Constants.SoundType.Bang);
	/**
	 * The star task is declared before the score task because field initializers run in order.
	 * Reversing them would hand null to UpdateScoreTask.
	 */
	private final DisplayStarTask mDisplayStarTask = new DisplayStarTask();
	private final UpdateScoreTask mUpdateScoreTask = new UpdateScoreTask(mDisplayStarTask);

	public ScoreDisplayContainer(Engine engine, Context context, SessionScore sessionScore) {
		super(Constants.OUV, Constants.OUV, GameCore.instance().getTextureManager().getTexture(Constants.SpriteType.Score_Board),
				engine.getVertexBufferObjectManager());
		mEngine = engine;
		mContext = context;
		mSessionScore = sessionScore;
		// addStars() expects the Score_Star layer in this layout to hold at least three items.
		LayoutInfo layoutInfo = new LayoutInfo(context, "layout/screens/score.xml");
		mLayout = layoutInfo.retrieve();

		this.addStars();
		this.addScoreText();
	}

	private void addScoreText() {
		Font font = GameCore.instance().getFontManager().get(Constants.FontType.Badaboom_Black);
		// The eleven-character placeholder sets the text's character capacity.
		mScoreText = new Text(Constants.OUV, Constants.OUV, font, "0123456789x", mEngine.getVertexBufferObjectManager());
		this.attachChild(mScoreText);
	}

	private void addStars() {
		ArrayList<XMLItem> layerInfo = mLayout.get(Constants.LayerType.Score_Star.name());
		// Always creates exactly three stars; fewer layout entries make layerInfo.get throw.
		for (int i = 0; i < 3; i++) {
			XMLItem starInfo = layerInfo.get(i);
			this.createStar(starInfo.posX, starInfo.posY);
		}
	}

	private void createStar(float posX, float posY) {
		Sprite star = new Sprite(posX, posY, GameCore.instance().getTextureManager().getTexture(Constants.SpriteType.Score_Star),
				mEngine.getVertexBufferObjectManager());
		star.setVisible(false);
		this.attachChild(star);
		mStars.add(star);
	}

	private void updateStars(int n) {
		mStars.get(n).setVisible(true);
	}

	private void updateScore(int score) {
		mScoreText.setText(Integer.toString(score));
		// Re-centers after each update because the width grows with the digit count.
		float posX = (this.getWidth() - mScoreText.getWidth()) / 2.0f;
		float posY = 130;
		mScoreText.setPosition(posX, posY);
	}

	public void show() {
		mDisplayed = true;
		Camera camera = mEngine.getCamera();
		// Adding the camera's minimum coordinates centers the board in the current view. For
		// example, camera width 800, board width 400 and xMin 100 give x = 300.
		float posX = (Constants.CAMERA_WIDTH - this.getWidth()) / 2.0f + camera.getXMin();
		float posY = (Constants.CAMERA_HEIGHT - this.getHeight()) / 2.0f + camera.getYMin();
		this.setPosition(posX, posY);

		int hp = mSessionScore.get(Constants.ScoreType.HP);
		int coin = mSessionScore.get(Constants.ScoreType.Coin);
		int starWon = ScoreJudge.getStarCount(hp, coin);
		int finalScore = ScoreJudge.getScore(hp, coin);
		// The result is stored before the animation starts, so it persists even if the animation
		// is cut short.
		this.saveScoreToDB(finalScore, starWon);

		if (ScoreJudge.isNextMissionUnlocked(hp)) this.unlockNextMission();

		mDisplayStarTask.setStars(starWon);
		mUpdateScoreTask.setScore(finalScore);
		mUpdateScoreTask.execute();
	}

	private void saveScoreToDB(int score, int stars) {
		StageInfo curStageInfo = GameCore.instance().getUserData().getStageInfo(mSessionScore.getStageType());
		MissionInfo curMissionInfo = curStageInfo.getMissionInfo(mSessionScore.getMissionType());
		// The maximum score is always stored as 1000, whatever the session.
		curMissionInfo.setMaxScore(1000);
		curMissionInfo.setUserScore(score);
		curMissionInfo.setStars(stars);
		curStageInfo.saveToDb();
	}

	private void unlockNextMission() {
		StageInfo curStageInfo = GameCore.instance().getUserData().getStageInfo(mSessionScore.getStageType());
		Constants.MissionType nextMissionType = curStageInfo.getNextMissionType(mSessionScore.getMissionType());
		// A null next mission leaves the stage data unchanged and unsaved.
		if (nextMissionType != null) {
			curStageInfo.getMissionInfo(nextMissionType).setUnlock(true);
			curStageInfo.saveToDb();
		}
	}

	public boolean isShown() {
		return mDisplayed;
	}

	public boolean isCompletelyShown() {
		return mCompletelyDisplayed;
	}

	private class UpdateScoreTask extends AsyncTask<Void, Integer, Integer> {
		private int mScore;
		private final AsyncTask<Void, Integer, Integer> mPostExecTask;

		public UpdateScoreTask(AsyncTask<Void, Integer, Integer> postExecTask) {
			mPostExecTask = postExecTask;
		}

		public void setScore(int score) {
			mScore = score;
		}

		@Override
		protected Integer doInBackground(Void... params) {
			// Counts from 0 to mScore inclusive with a 2 ms sleep per step. A score of 500 takes
			// 501 steps, plus posting overhead. The sound restarts on steps 0, 25, 50 and so on.
			for (int i = 0; i <= mScore; i++) {
				// The text is changed on the engine's update thread, not this worker thread.
				final int score = i;
				mEngine.runOnUpdateThread(new Runnable() {
					@Override
					public void run() {
						updateScore(score);
					}
				});
				if (i % 25 == 0) {
					mScoreTextSound.stop();
					mScoreTextSound.play();
				}
				try {
					Thread.sleep(2);
				}
				catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(Integer result) {
			// onPostExecute runs on the main thread after counting ends, so stars appear only
			// after the full score is shown.
			mPostExecTask.execute();
		}
	}

	private class DisplayStarTask extends AsyncTask<Void, Integer, Integer> {
		private int mStars;

		public void setStars(int stars) {
			mStars = stars;
		}

		@Override
		protected Integer doInBackground(Void... params) {
			// Reveals one star every 500 ms, restarting the sound each time. Three stars take
			// about 1.5 s, and zero stars skip straight to onPostExecute.
			for (int i = 0; i < mStars; i++) {
				mStarSound.stop();
				mStarSound.play();
				updateStars(i);

				try {
					Thread.sleep(500);
				}
				catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(Integer result) {
			// Music resumes only after the last star, and only then is the board marked completely
			// shown.
			GameCore.instance().getMusicManager().playBgMusic(Constants.MusicType.General);
			mCompletelyDisplayed = true;
		}
	}

}
