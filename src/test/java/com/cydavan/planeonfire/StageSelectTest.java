/*
 * Checks Stage select's carousel by dragging and swiping, by calling Carousel directly, and by
 * saving City progress before a run to check what the mission tiles show. Positions are compared
 * exactly against CENTRE, the x of the unit in the middle, with neighbours 596 to either side.
 * Each test creates its own GameRun so it can write saved data first; tearDown closes it.
 */
package com.cydavan.planeonfire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.cydavan.planeonfire.scene.StagesScene;
import com.cydavan.planeonfire.storage.StageInfo;
import com.cydavan.planeonfire.storage.UserData;
import com.cydavan.planeonfire.utility.Carousel;
import com.cydavan.planeonfire.utility.CarouselUnit;
import com.cydavan.planeonfire.utility.Constants;
import com.cydavan.planeonfire.utility.Constants.LayerType;
import com.cydavan.planeonfire.utility.Constants.MissionType;
import com.cydavan.planeonfire.utility.Constants.SceneType;
import com.cydavan.planeonfire.utility.Constants.SpriteType;
import com.cydavan.planeonfire.utility.Constants.StageType;
import com.cydavan.planeonfire.utility.LayoutInfo;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 6, and the side of job 8 that shows saved progress. */
@RunWith(RobolectricTestRunner.class)
public class StageSelectTest {
	/**
	 * The centred unit's x. The left neighbour sits at 257.5 - 596 = -338.5 and the right one at
	 * 853.5.
	 */
	private static final float CENTRE = 257.5f;

	private GameRun mRun;

	@After
	public void tearDown() {
		mRun.finish();
	}

	private Sprite unit(final SpriteType type) {
		return mRun.find(type).get(0);
	}

	/**
	 * Down, then moves to the midpoint and the end, then up, all at y 288. Every touch idles 0.1
	 * s, so the carousel sees separate move steps.
	 */
	private void swipe(final float fromX, final float toX) {
		mRun.touch(MotionEvent.ACTION_DOWN, fromX, 288);
		mRun.touch(MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 288);
		mRun.touch(MotionEvent.ACTION_MOVE, toX, 288);
		mRun.touch(MotionEvent.ACTION_UP, toX, 288);
	}

	/**
	 * Exact equality: the wait ends only once a slide has come to rest on CENTRE.
	 */
	private void awaitCentre(final SpriteType type) {
		mRun.await(type + " in the centre", 5, () -> unit(type).getX() == CENTRE);
	}

	@Test
	public void carouselFollowsDragsSlidesOnSwipesAndSelectsCity() {
		mRun = new GameRun();
		mRun.awaitMainMenu();
		mRun.tap(512, 248);
		mRun.awaitScene(SceneType.Stages);
		final Sprite city = unit(SpriteType.SelectStage_Carousel_City);
		assertEquals(CENTRE, city.getX(), 0);
		assertTrue(GameRun.texts(city).contains("city"));
		assertTrue(GameRun.texts(city).contains("0"));
		assertTrue(GameRun.texts(unit(SpriteType.SelectStage_Carousel_Warzone)).contains("coming soon"));
		assertTrue(GameRun.texts(unit(SpriteType.SelectStage_Carousel_Jungle)).contains("coming soon"));
		assertEquals(CENTRE - 596, unit(SpriteType.SelectStage_Carousel_Jungle).getX(), 0);

		// While the finger is down, units follow the drag one to one: 50 to the left moves City to
		// CENTRE - 50 and Warzone to CENTRE + 546.
		mRun.touch(MotionEvent.ACTION_DOWN, 512, 288);
		mRun.touch(MotionEvent.ACTION_MOVE, 462, 288);
		assertEquals(CENTRE - 50, city.getX(), 0);
		assertEquals(CENTRE + 596 - 50, unit(SpriteType.SelectStage_Carousel_Warzone).getX(), 0);
		// A 200 drag to the left, once released, slides Warzone into the centre and moves City to
		// the left slot.
		mRun.touch(MotionEvent.ACTION_MOVE, 312, 288);
		mRun.touch(MotionEvent.ACTION_UP, 312, 288);
		awaitCentre(SpriteType.SelectStage_Carousel_Warzone);
		mRun.await("city on the left", 5, () -> city.getX() == CENTRE - 596);

		// A 60 swipe to the left leaves Warzone centred. Tapping Warzone must not show the mission
		// tiles.
		swipe(512, 452);
		awaitCentre(SpriteType.SelectStage_Carousel_Warzone);
		mRun.tap(512, 288);
		assertFalse(mRun.find(SpriteType.SelectStage_Mission).get(0).isVisible());

		// A 200 swipe to the right brings City back. Tapping it fades the scene and shows all nine
		// mission tiles.
		swipe(512, 712);
		awaitCentre(SpriteType.SelectStage_Carousel_City);
		mRun.tap(512, 288);
		assertTrue(mRun.find(SpriteType.Fader).get(0).isVisible());
		assertEquals(9, mRun.find(SpriteType.SelectStage_Mission).size());
		for (final Sprite tile : mRun.find(SpriteType.SelectStage_Mission)) {
			assertTrue(tile.isVisible());
		}
	}

	@Test
	public void withFiveUnitsASlideMovesTheUnitThatLeftViewOffScreen() {
		mRun = new GameRun();
		mRun.awaitMainMenu();
		// A Carousel built from the layout's unit entries, with five City units, is closed and
		// positioned without any scene.
		final Carousel carousel = new Carousel(mRun.engine(),
				new LayoutInfo(mRun.activity(), "layout/screens/select_stage.xml").retrieve().get(LayerType.SelectStage_Unit.name()));
		final List<CarouselUnit> units = new ArrayList<CarouselUnit>();
		for (int i = 0; i < 5; i++) {
			units.add(carousel.addUnit(SpriteType.SelectStage_Carousel_City, StageType.City, true, null));
		}
		carousel.close();
		carousel.initPosCarouselUnits();
		// Unit 3 is moved away by hand. slideLeft must send unit 4 to Constants.OUV and leave unit
		// 3 at 1000; slideRight then puts unit 2 at Constants.OUV.
		units.get(3).setPosition(1000, 0);
		carousel.slideLeft();
		assertEquals(Constants.OUV, units.get(4).getX(), 0);
		assertEquals(1000, units.get(3).getX(), 0);
		carousel.slideRight();
		assertEquals(Constants.OUV, units.get(2).getX(), 0);
	}

	@Test
	public void savedProgressShowsOnTheTilesAndOnlyUnlockedTilesStartAMission() {
		// M1's score and stars and M2's unlock are saved before the run exists, so the new
		// activity reads them when it builds Stage select.
		final StageInfo saved = new UserData(RuntimeEnvironment.getApplication()).getStageInfo(StageType.City);
		saved.getMissionInfo(MissionType.M1).setUserScore(259);
		saved.getMissionInfo(MissionType.M1).setStars(2);
		saved.getMissionInfo(MissionType.M2).setUnlock(true);
		saved.saveToDb();

		mRun = new GameRun();
		mRun.openCityMissions();
		assertTrue(GameRun.texts(unit(SpriteType.SelectStage_Carousel_City)).contains("259"));
		final List<Sprite> tiles = mRun.find(SpriteType.SelectStage_Mission);
		final List<Float> starAlphas = new ArrayList<Float>();
		// Star sprites on the first tile are matched by texture region. Two stars out of three
		// give alphas 1, 1 and 0.3.
		for (final Entity star : tiles.get(0).getChildren()) {
			if (star instanceof Sprite && ((Sprite) star).getTextureRegion() == GameCore.instance().getTextureManager().getTexture(SpriteType.SelectStage_Stars)) {
				starAlphas.add(star.getAlpha());
			}
		}
		assertEquals(List.of(1f, 1f, 0.3f), starAlphas);
		// Nine tiles minus the two unlocked leave seven locks, the first attached as a child of
		// the third tile.
		final List<Sprite> locks = mRun.find(SpriteType.SelectStage_Lock);
		assertEquals(7, locks.size());
		assertTrue(tiles.get(2).getChildren().contains(locks.get(0)));

		// A locked tile's tap keeps Stage select; the unlocked second tile starts the Game scene.
		mRun.tap(tiles.get(2).getX() + 95, tiles.get(2).getY() + 90);
		assertTrue(mRun.scene() instanceof StagesScene);
		mRun.tap(tiles.get(1).getX() + 95, tiles.get(1).getY() + 90);
		mRun.awaitScene(SceneType.Game);
	}
}
