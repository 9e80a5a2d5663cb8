/*
 * Plays City missions through a GameRun and checks the plane, fuel, coins, score board and pause
 * dialogs by sprite positions and by "Music" and "Sound" log lines captured by ShadowLog.
 * startMission saves the mission as unlocked before it creates the run, so the new activity's
 * Stage select reads that progress, and then taps through to the Game scene. Two tests instead
 * build a SpriteDispenser directly once the Main menu is up, in order to test hazard pooling and
 * thread use in isolation. Every test assigns mRun, which tearDown then finishes.
 */
package com.cydavan.planeonfire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.hardware.SensorManager;
import android.view.MotionEvent;

import com.badlogic.gdx.math.Vector2;
import com.cydavan.planeonfire.collision.ICollisionItem;
import com.cydavan.planeonfire.metrics.SessionScore;
import com.cydavan.planeonfire.sprite.Plane;
import com.cydavan.planeonfire.sprite.control.ScoreDisplayContainer;
import com.cydavan.planeonfire.stage.SpriteDispenser;
import com.cydavan.planeonfire.storage.MissionInfo;
import com.cydavan.planeonfire.storage.StageInfo;
import com.cydavan.planeonfire.storage.UserData;
import com.cydavan.planeonfire.utility.Constants.MissionType;
import com.cydavan.planeonfire.utility.Constants.SceneType;
import com.cydavan.planeonfire.utility.Constants.SpriteType;
import com.cydavan.planeonfire.utility.Constants.StageType;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.background.AutoParallaxBackground;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/** Jobs 7 and 10, and the Back key in a mission (job 9): City missions played with touches. */
@RunWith(RobolectricTestRunner.class)
public class MissionTest {
	/**
	 * The screen point the tests press to fire the afterburner; pressing it lifts the exhaust tile
	 * to 2 or more.
	 */
	private static final float GAUGE_X = 62;
	private static final float GAUGE_Y = 280;

	/**
	 * Set inside each test rather than at construction, so that progress can be saved before the
	 * activity starts.
	 */
	private GameRun mRun;

	@After
	public void tearDown() {
		mRun.finish();
	}

	/**
	 * A new UserData on each call reads the progress as currently stored, including what the game
	 * saved during the test.
	 */
	private static StageInfo city() {
		return new UserData(RuntimeEnvironment.getApplication()).getStageInfo(StageType.City);
	}

	/** From the start through Stage select into the mission, unlocked by an earlier run's progress. */
	private Plane startMission(final MissionType mission) {
		final StageInfo city = city();
		city.getMissionInfo(mission).setUnlock(true);
		// Saved before the run exists; a later save would not be seen by the Stage select the run
		// opens.
		city.saveToDb();
		mRun = new GameRun();
		mRun.openCityMissions();
		// Mission tiles are found in drawing order, which the test takes to match MissionType
		// ordinals; the tap lands 95, 90 inside the tile's corner.
		final Sprite tile = mRun.find(SpriteType.SelectStage_Mission).get(mission.ordinal());
		mRun.tap(tile.getX() + 95, tile.getY() + 90);
		mRun.awaitScene(SceneType.Game);
		return (Plane) mRun.find(SpriteType.Plane_Passenger).get(0);
	}

	/**
	 * Counts exact message matches under one tag. ShadowLog keeps every line since the test began,
	 * so counts are totals for the whole test.
	 */
	private static int logged(final String tag, final String message) {
		int count = 0;
		for (final ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			count += item.msg.equals(message) ? 1 : 0;
		}
		return count;
	}

	private static String text(final Entity entity) {
		return GameRun.texts(entity).get(0);
	}

	/**
	 * The cover's height grows as fuel is used, so the difference between two readings is the fuel
	 * burnt in that interval.
	 */
	private float fuelCover() {
		return mRun.find(SpriteType.Fuel_Cover).get(0).getHeight();
	}

	/**
	 * The plane holds at x 100 during the countdown, so passing 100 means the flight has begun.
	 */
	private void awaitFlight(final Plane plane) {
		mRun.await("the flight to start", 5, () -> plane.getX() > 100);
	}

	@Test
	public void firstMissionFliesToTheScoreBoardSavesAndReturnsToStageSelect() {
		final Plane plane = startMission(MissionType.M1);
		assertEquals("ready!", text(mRun.scene()));
		assertEquals(1, logged("Music", "play mfx/mission.mp3 (looping)"));
		// Two seconds into the countdown, the plane must still be exactly at x 100.
		mRun.idle(2);
		assertEquals(100, plane.getX(), 0);
		awaitFlight(plane);
		assertEquals(3, logged("Sound", "play sfx/misc/countdown.mp3"));
		final AutoParallaxBackground background = (AutoParallaxBackground) mRun.scene().getBackground();
		final float scrolled = background.getParallaxValue();
		final Sprite barPlane = mRun.find(SpriteType.Destination_Plane).get(0);
		mRun.idle(1);
		assertTrue(background.getParallaxValue() > scrolled);
		assertTrue(barPlane.getX() > 0);

		// The score expected on the board is 125 * 2 plus 3 per coin, so four coins give 250 + 12
		// = 262. The board is centred on the camera: xMin + (1024 - 450) / 2, which is xMin + 287.
		final ScoreDisplayContainer board = (ScoreDisplayContainer) mRun.find(SpriteType.Score_Board).get(0);
		mRun.await("the score board", 40, board::isCompletelyShown);
		assertTrue(mRun.find(SpriteType.Fader).get(0).isVisible());
		assertEquals(1, logged("Music", "stop mfx/mission.mp3"));
		assertEquals(mRun.engine().getCamera().getXMin() + (1024 - 450) / 2f, board.getX(), 0);
		// The coin board reads like "4 x"; removing " x" leaves the count.
		final int coins = Integer.parseInt(text(mRun.find(SpriteType.Coin_Board).get(0)).replace(" x", ""));
		assertEquals(Integer.toString(125 * 2 + 3 * coins), text(board));
		int stars = 0;
		for (final Sprite star : mRun.find(SpriteType.Score_Star)) {
			stars += star.isVisible() ? 1 : 0;
		}
		assertEquals(1, stars);
		final MissionInfo saved = city().getMissionInfo(MissionType.M1);
		assertEquals(125 * 2 + 3 * coins, saved.getUserScore());
		assertEquals(1, saved.getStars());
		// Finishing M1 saves M1's score and one star, and unlocks M2.
		assertTrue(city().getMissionInfo(MissionType.M2).isUnlock());

		mRun.tap(512, 288);
		mRun.awaitScene(SceneType.Stages);
		// The score board tap returns to Stage select, and a tap on the carousel's centre opens
		// City's tiles. With M1 and M2 open, seven locks remain, and the first sits on the third
		// tile.
		mRun.tap(512, 288);
		final List<Sprite> tiles = mRun.find(SpriteType.SelectStage_Mission);
		final List<Sprite> locks = mRun.find(SpriteType.SelectStage_Lock);
		assertEquals(7, locks.size());
		assertTrue(tiles.get(2).getChildren().contains(locks.get(0)));
	}

	/**
	 * normalBurn is the cover's growth over one second of level flight. Holding a touch must climb
	 * by more than 20 and burn over five times as fast. Releasing it must fall back under twice
	 * that rate and dive. Holding the gauge must burn over twenty times as fast with the exhaust
	 * tile at 2 or above.
	 */
	@Test
	public void touchClimbsReleaseDivesAndTheGaugeFiresTheAfterburner() {
		final Plane plane = startMission(MissionType.M1);
		awaitFlight(plane);
		mRun.idle(0.5);
		float cover = fuelCover();
		mRun.idle(1);
		final float normalBurn = fuelCover() - cover;

		final float y = plane.getY();
		cover = fuelCover();
		mRun.touch(MotionEvent.ACTION_DOWN, 600, 300);
		mRun.idle(0.9);
		assertTrue(plane.getY() < y - 20);
		assertTrue(fuelCover() - cover > 5 * normalBurn);

		mRun.touch(MotionEvent.ACTION_UP, 600, 300);
		final float released = plane.getY();
		cover = fuelCover();
		mRun.idle(0.9);
		assertTrue(fuelCover() - cover < 2 * normalBurn);
		mRun.await("the dive", 4, () -> plane.getY() > released + 20);

		final AnimatedSprite exhaust = (AnimatedSprite) mRun.find(SpriteType.Plane_Exhaust).get(0);
		assertTrue(exhaust.getCurrentTileIndex() < 2);
		cover = fuelCover();
		mRun.touch(MotionEvent.ACTION_DOWN, GAUGE_X, GAUGE_Y);
		mRun.idle(0.9);
		assertTrue(exhaust.getCurrentTileIndex() >= 2);
		assertTrue(fuelCover() - cover > 20 * normalBurn);
		mRun.touch(MotionEvent.ACTION_UP, GAUGE_X, GAUGE_Y);
		cover = fuelCover();
		mRun.idle(0.9);
		assertTrue(exhaust.getCurrentTileIndex() < 2);
		assertTrue(fuelCover() - cover < 2 * normalBurn);
	}

	@Test
	public void anEmptyTankWarnsThenDropsThePlane() {
		// The gauge is pressed and never released, so the afterburner drains M9's tank. The
		// warning must start with the cover already past 0.81 * 236. After that, the plane must
		// die and fall by more than 20 within a second.
		final Plane plane = startMission(MissionType.M9);
		mRun.touch(MotionEvent.ACTION_DOWN, GAUGE_X, GAUGE_Y);
		final AnimatedSprite warning = (AnimatedSprite) mRun.find(SpriteType.Fuel_Warning).get(0);
		assertFalse(warning.isAnimationRunning());
		mRun.await("the fuel warning", 15, warning::isAnimationRunning);
		assertTrue(fuelCover() > 0.81f * 236);
		assertTrue(plane.getIsAlive());
		mRun.await("the tank to run dry", 5, () -> !plane.getIsAlive());
		final float y = plane.getY();
		mRun.idle(1);
		assertTrue(plane.getY() > y + 20);
	}

	@Test
	public void aHazardCostsOneHitPointWithABlinkAHitSoundAndSmoke() {
		// The plane starts on tile 2. A hazard hit plays one hit sound, a blink animation and
		// smoke, then the plane settles on tile 1 and is still alive.
		final Plane plane = startMission(MissionType.M1);
		assertEquals(2, plane.getCurrentTileIndex());
		mRun.await("the building hit", 15, () -> logged("Sound", "play sfx/plane/hit_hazard.mp3") == 1);
		assertTrue(plane.isAnimationRunning());
		mRun.await("smoke", 2, () -> !mRun.find(SpriteType.Smoke).isEmpty());
		mRun.await("the recovery", 3, () -> !plane.isAnimationRunning());
		assertEquals(1, plane.getCurrentTileIndex());
		assertTrue(plane.getIsAlive());

		// Puffs change the scene on the update thread only, so none show while the game is paused.
		mRun.back();
		// Counts the visible puffs right after Back pauses the game; the count must not change
		// while it stays paused.
		final long puffs = mRun.find(SpriteType.Smoke).stream().filter(Sprite::isVisible).count();
		mRun.idle(1.5);
		assertEquals(puffs, mRun.find(SpriteType.Smoke).stream().filter(Sprite::isVisible).count());
	}

	@Test
	public void coinsCountAndSlideTheBoardInFuelRefillsAndCloudsSlow() {
		final Plane plane = startMission(MissionType.M1);
		final Sprite coinBoard = mRun.find(SpriteType.Coin_Board).get(0);
		// The coin board starts at x 200 showing "0". A collected coin turns it into a count of 1
		// to 5, plays the coin sound and moves the board to a negative x.
		assertEquals(200, coinBoard.getX(), 0);
		mRun.await("coins", 10, () -> !"0".equals(text(coinBoard)));
		assertTrue(text(coinBoard).matches("[1-5] x"));
		mRun.await("the coin sound", 1, () -> logged("Sound", "play sfx/coin/coin.wav") > 0);
		mRun.await("the coin board to slide in", 2, () -> coinBoard.getX() < 0);

		mRun.await("the plane past the coins", 5, () -> plane.getX() > 900);
		// A 0.3 s afterburner burst uses some fuel, so the fuel can's refill shows as the cover
		// dropping below half of that.
		mRun.touch(MotionEvent.ACTION_DOWN, GAUGE_X, GAUGE_Y);
		mRun.idle(0.3);
		mRun.touch(MotionEvent.ACTION_UP, GAUGE_X, GAUGE_Y);
		final float burnt = fuelCover();
		assertTrue(burnt > 5);
		mRun.await("the fuel can", 10, () -> fuelCover() < burnt / 2);

		mRun.await("the plane in the cloud", 10, () -> plane.getX() > 1960);
		final float x = plane.getX();
		mRun.idle(0.5);
		// Inside the cloud, the plane must cover less than 0.5 * 320 * 0.8 = 128 in half a second.
		assertTrue(plane.getX() - x < 0.5f * 320 * 0.8f);
	}

	@Test
	public void threeHazardsExplodeThePlane() {
		// M2's flight must end in a crash within 25 s, with exactly three hit sounds, one
		// explosion and one looping burning sound.
		final Plane plane = startMission(MissionType.M2);
		mRun.await("the crash", 25, () -> !plane.getIsAlive());
		// The last hit's sound plays just after the HP change that ends the plane's life.
		mRun.await("the third hit sound", 1, () -> logged("Sound", "play sfx/plane/hit_hazard.mp3") >= 3);
		assertEquals(3, logged("Sound", "play sfx/plane/hit_hazard.mp3"));
		assertEquals(1, logged("Sound", "play sfx/plane/explosion.mp3"));
		assertEquals(1, logged("Sound", "play sfx/plane/burning.mp3 (looping)"));
		assertTrue(mRun.find(SpriteType.Explosion).get(0).isVisible());
		mRun.idle(1.5);
		final float x = plane.getX();
		mRun.idle(1);
		// A second after the explosion settles, the wreck must move less than 4 * 32 = 128.
		assertTrue(plane.getX() - x < 4 * 32);
	}

	@Test
	public void backPausesAndAsksNoResumesYesOpensStageSelect() {
		// Back during the countdown holds it: no countdown sound plays in four seconds and
		// "ready!" stays. Choosing No then lets the countdown run.
		final Plane plane = startMission(MissionType.M1);
		mRun.back();
		mRun.idle(4);
		assertEquals(0, logged("Sound", "play sfx/misc/countdown.mp3"));
		assertEquals("ready!", text(mRun.scene()));
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		awaitFlight(plane);
		assertEquals(3, logged("Sound", "play sfx/misc/countdown.mp3"));

		mRun.back();
		// Back in flight stops the engine, so the plane's x stays fixed until No resumes the
		// flight.
		assertFalse(mRun.engine().isRunning());
		final AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("Back to main menu?", shadowOf(dialog).getMessage().toString());
		final float x = plane.getX();
		mRun.idle(0.5);
		assertEquals(x, plane.getX(), 0);
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		mRun.await("the flight to resume", 2, () -> plane.getX() > x);

		mRun.back();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		mRun.awaitScene(SceneType.Stages);
		assertEquals(1, logged("Music", "stop mfx/mission.mp3"));
		assertEquals(1, logged("Music", "release mfx/mission.mp3"));
		assertEquals(1, logged("Music", "release mfx/general.mp3"));
		assertEquals(2, logged("Music", "play mfx/general.mp3 (looping)"));
	}

	@Test
	public void recycledHazardsShowWhereTheyArePlacedAndPopAgain() {
		// Each type is placed, popped and left to update once while out of sight, which returns it
		// to its pool. Placing the same type again must give back that same object at (400, 200)
		// within 5, fully opaque. Across the six collisions, only two pop sounds are expected.
		mRun = new GameRun();
		mRun.awaitMainMenu();
		for (final SpriteType type : new SpriteType[] { SpriteType.Bird_Sparrow, SpriteType.HotAirBalloon_1, SpriteType.Balloon_1 }) {
			final PhysicsWorld world = new MaxStepPhysicsWorld(60, new Vector2(0, SensorManager.GRAVITY_EARTH), false);
			final SpriteDispenser dispenser = new SpriteDispenser(mRun.engine(), world, new SessionScore(StageType.City, MissionType.M1));
			// Placed out of sight, a hazard goes back to its pool on its first update.
			final Sprite hazard = (Sprite) dispenser.place(type, -1000, 300, 1, 1);
			((ICollisionItem) hazard).onCollided(null);
			hazard.onUpdate(0.01f);
			assertSame(hazard, dispenser.place(type, 400, 200, 1, 1));
			world.onUpdate(0.01f);
			assertEquals(type.name(), 400, hazard.getX(), 5);
			assertEquals(type.name(), 200, hazard.getY(), 5);
			assertEquals(type.name(), 1, hazard.getAlpha(), 0);
			((ICollisionItem) hazard).onCollided(null);
		}
		assertEquals(2, logged("Sound", "play sfx/balloon/balloon_pop.mp3"));
	}

	@Test
	public void cloudsAndMissilesStartNoThreads() {
		mRun = new GameRun();
		mRun.awaitMainMenu();
		final SpriteDispenser dispenser = new SpriteDispenser(mRun.engine(), null, new SessionScore(StageType.City, MissionType.M1));
		// Threads are compared by identity before and after placing a cloud and a missile; any new
		// thread named like a java.util.Timer thread ("Timer-…") fails the test.
		final Set<Thread> before = Thread.getAllStackTraces().keySet();
		dispenser.place(SpriteType.Cloud_1, 400, 200, 1, 1);
		dispenser.place(SpriteType.Enemy_Missile, 400, 200, 1, 1);
		final Set<String> started = new HashSet<String>();
		for (final Thread thread : Thread.getAllStackTraces().keySet()) {
			if (!before.contains(thread) && thread.getName().startsWith("Timer")) {
				started.add(thread.getName());
			}
		}
		assertEquals(Collections.emptySet(), started);
	}
}
