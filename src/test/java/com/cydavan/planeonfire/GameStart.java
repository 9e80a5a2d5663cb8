package com.cydavan.planeonfire;

import com.cydavan.planeonfire.scene.MainScene;
import com.cydavan.planeonfire.stage.XMLItem;
import com.cydavan.planeonfire.utility.Constants.LayerType;
import com.cydavan.planeonfire.utility.LayoutInfo;

import org.andengine.entity.scene.Scene;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: runs GameActivity in Robolectric with the engine stand-in, prints each scene it
 * reaches (and what the game logs, sounds among it) and ends once the Main menu's buttons are in
 * place. Run by the README's start command, not by the tests.
 */
@RunWith(RobolectricTestRunner.class)
public class GameStart {
	@Test
	public void play() {
		ShadowLog.stream = System.out;
		final GameRun run = new GameRun();
		final Scene[] shown = new Scene[1];
		run.await("the Main menu", 30, () -> {
			if (run.scene() != shown[0]) {
				shown[0] = run.scene();
				System.out.println("Scene: " + shown[0].getClass().getSimpleName().replace("Scene", ""));
			}
			return shown[0] instanceof MainScene;
		});
		for (final XMLItem button : new LayoutInfo(run.activity(), "layout/screens/main_menu.xml").retrieve().get(LayerType.MainMenu_Btn.name())) {
			run.await("the " + button.spriteType + " button in place", 10, () -> run.find(button.spriteType).get(0).getX() == button.posX);
		}
		System.out.println("Main menu ready: Start, Tutorial and Credits are in place.");
		run.finish();
	}
}
