/*
 * Drives the menu scenes through a GameRun per test, with a touch or the Back key as input, and
 * checks the result by sprite, text or scene class. Each test opens at the Main scene and closes
 * its run in tearDown. The shared helpers tap fixed screen points: 248 for Start, 368 for Tutorial
 * and 488 for Credits, all at x 512. A scene change takes place only once the engine's update
 * thread has handled the touch, so tests wait with awaitScene rather than asserting right after a
 * tap.
 */
package com.cydavan.planeonfire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.MotionEvent;

import com.cydavan.planeonfire.scene.MainScene;
import com.cydavan.planeonfire.utility.Constants.SceneType;
import com.cydavan.planeonfire.utility.Constants.SpriteType;

import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Jobs 3, 4, 5 and 9: the Main menu, Credits, Tutorial and the Back key. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	/**
	 * JUnit builds a new MenuTest for each test method, so every test starts its own activity and
	 * engine.
	 */
	private final GameRun mRun = new GameRun();

	/**
	 * Waits only for the Main scene, not for the buttons to finish sliding in, so a test can act
	 * while they are still moving.
	 */
	@Before
	public void reachMainMenu() {
		mRun.awaitScene(SceneType.Main);
	}

	@After
	public void tearDown() {
		// finish lets a still-loading Splash reach Main before the activity is destroyed, so that
		// loading cannot run into the next test's GameCore.
		mRun.finish();
	}

	/**
	 * Presses at the centre of the button's sprite, for example x + width / 2. The press alone
	 * must show the pressed image and keep the Main scene; only the release may open the target
	 * scene.
	 */
	private void open(final SpriteType button, final SpriteType pressed, final SceneType scene) {
		final Sprite sprite = mRun.find(button).get(0);
		final float x = sprite.getX() + sprite.getWidth() / 2;
		final float y = sprite.getY() + sprite.getHeight() / 2;
		mRun.touch(MotionEvent.ACTION_DOWN, x, y);
		assertTrue(mRun.find(pressed).get(0).isVisible());
		assertTrue(mRun.scene() instanceof MainScene);
		mRun.touch(MotionEvent.ACTION_UP, x, y);
		mRun.awaitScene(scene);
	}

	@Test
	public void buttonsSlideInThenPressAndReleaseOpenTheirScenes() {
		// Tapping Start's point before the buttons are in place must do nothing: the scene stays
		// Main and the pressed image stays hidden.
		mRun.tap(512, 248);
		assertTrue(mRun.scene() instanceof MainScene);
		assertFalse(mRun.find(SpriteType.MainMenu_Btn_Start_Pressed).get(0).isVisible());

		mRun.awaitMainMenu();
		open(SpriteType.MainMenu_Btn_Start, SpriteType.MainMenu_Btn_Start_Pressed, SceneType.Stages);
		// Back returns to Main, and there the buttons slide in again, so each later press first
		// waits for them to settle.
		mRun.back();
		mRun.awaitMainMenu();
		open(SpriteType.MainMenu_Btn_Tutorial, SpriteType.MainMenu_Btn_Tutorial_Pressed, SceneType.Tutorial);
		mRun.back();
		mRun.awaitMainMenu();
		open(SpriteType.MainMenu_Btn_Credits, SpriteType.MainMenu_Btn_Credits_Pressed, SceneType.Credits);
	}

	@Test
	public void creditsShowTheNamesCentredAndBackReturnsToMainMenu() {
		mRun.awaitMainMenu();
		mRun.tap(512, 488);
		mRun.awaitScene(SceneType.Credits);
		// The Credits background is a SpriteBackground that reuses the World_Bg image, compared by
		// texture region identity.
		final Sprite background = ((SpriteBackground) mRun.scene().getBackground()).getSprite();
		assertEquals(GameCore.instance().getTextureManager().getTexture(SpriteType.World_Bg), background.getTextureRegion());
		final Sprite names = mRun.find(SpriteType.Credits_Names).get(0);
		// With a zero delta, the names image's centre must be exactly (512, 288), half of the
		// 1024x576 screen.
		assertEquals(1024 / 2f, names.getX() + names.getWidth() / 2, 0);
		assertEquals(576 / 2f, names.getY() + names.getHeight() / 2, 0);
		mRun.back();
		mRun.awaitScene(SceneType.Main);
	}

	/**
	 * The current tip is the first Text child of the scene.
	 */
	private String tipText() {
		return GameRun.texts(mRun.scene()).get(0);
	}

	@Test
	public void tutorialStepsThroughNineTipsWithNextAndPrevious() {
		mRun.awaitMainMenu();
		mRun.tap(512, 368);
		mRun.awaitScene(SceneType.Tutorial);
		// The Next button is an AnimatedSprite whose tile shows its state: 1 while pressed and 0
		// after release.
		final AnimatedSprite next = (AnimatedSprite) mRun.find(SpriteType.Tutorial_Next_Btn).get(0);
		final String first = tipText();
		final Sprite firstArrow = mRun.find(SpriteType.Tutorial_Moving_Arrow).get(0);

		// Previous at (50, 526) on the first tip changes nothing: the same text and the very same
		// arrow object stay.
		mRun.tap(50, 526);
		assertEquals(first, tipText());
		assertEquals(firstArrow, mRun.find(SpriteType.Tutorial_Moving_Arrow).get(0));

		mRun.touch(MotionEvent.ACTION_DOWN, 960, 526);
		assertEquals(1, next.getCurrentTileIndex());
		mRun.touch(MotionEvent.ACTION_UP, 960, 526);
		assertEquals(0, next.getCurrentTileIndex());
		final String second = tipText();
		assertNotEquals(first, second);
		// Each step keeps exactly one arrow attached, and it is a different sprite object from the
		// first tip's arrow.
		assertEquals(1, mRun.find(SpriteType.Tutorial_Moving_Arrow).size());
		assertNotEquals(firstArrow, mRun.find(SpriteType.Tutorial_Moving_Arrow).get(0));

		// Previous from the second tip brings back the first tip's text and its original arrow
		// object.
		mRun.tap(50, 526);
		assertEquals(first, tipText());
		assertEquals(firstArrow, mRun.find(SpriteType.Tutorial_Moving_Arrow).get(0));

		// From the first tip, eight Next taps reach the ninth and last tip; one more tap leaves
		// the tutorial for Main.
		for (int tip = 1; tip < 9; tip++) {
			mRun.tap(960, 526);
			assertEquals(1, mRun.find(SpriteType.Tutorial_Moving_Arrow).size());
		}
		assertTrue(tipText().startsWith("THAT'S ALL FOR NOW"));
		mRun.tap(960, 526);
		mRun.awaitScene(SceneType.Main);
	}

	@Test
	public void backAsksBeforeLeavingTheMainMenuAndReturnsFromStageSelect() {
		// Back on Main opens an exit dialog. Its negative button must close it without leaving,
		// and the idle lets the dismissal run on the looper.
		mRun.back();
		final AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Are you sure you want to exit the game?", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		mRun.idle(0.2);
		assertFalse(dialog.isShowing());
		assertTrue(mRun.scene() instanceof MainScene);

		mRun.awaitMainMenu();
		mRun.tap(512, 248);
		mRun.awaitScene(SceneType.Stages);
		mRun.back();
		mRun.awaitScene(SceneType.Main);
	}
}
