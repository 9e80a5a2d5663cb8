/*
 * Checks the start sequence, Logo then Splash then Main, against elapsed time and what is loaded.
 * The clock starts when the test object is built, before the activity, so each interval covers the
 * whole setup.
 */
package com.cydavan.planeonfire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.cydavan.planeonfire.scene.LogoScene;
import com.cydavan.planeonfire.texture.TextureManager;
import com.cydavan.planeonfire.utility.Constants.FontType;
import com.cydavan.planeonfire.utility.Constants.MusicType;
import com.cydavan.planeonfire.utility.Constants.SceneType;
import com.cydavan.planeonfire.utility.Constants.SoundType;
import com.cydavan.planeonfire.utility.Constants.SpriteType;

import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 1 and 2: Logo, then Splash while the game's resources load, then the Main menu. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
	/**
	 * Fields initialise in declaration order, so this time is taken before the GameRun below
	 * builds the activity.
	 */
	private final long mStart = System.nanoTime();
	private final GameRun mRun = new GameRun();

	@After
	public void tearDown() {
		mRun.finish();
	}

	private double secondsSinceStart() {
		return (System.nanoTime() - mStart) / 1e9;
	}

	@Test
	public void logoShowsCentredIgnoresBackThenSplashFollowsAfterThreeSeconds() {
		assertEquals(1024f, mRun.engine().getCamera().getWidth(), 0);
		assertEquals(576f, mRun.engine().getCamera().getHeight(), 0);
		assertTrue(mRun.scene() instanceof LogoScene);
		final Sprite logo = mRun.find(SpriteType.Logo_Snout).get(0);
		// Logo centred on the 1024x576 camera: (1024 - 258) / 2 = 383 and (576 - 99) / 2 = 238.5.
		assertEquals((1024 - 258) / 2f, logo.getX(), 0);
		assertEquals((576 - 99) / 2f, logo.getY(), 0);
		// The Loading strip is already loaded while Logo shows, ahead of Splash.
		assertNotNull(GameCore.instance().getTextureManager().getTiledTexture(SpriteType.Loading));

		// Back on the Logo is ignored and the scene stays.
		mRun.back();
		assertTrue(mRun.scene() instanceof LogoScene);

		mRun.awaitScene(SceneType.Splash);
		assertTrue(secondsSinceStart() >= 3);
	}

	@Test
	public void splashShowsLoadingAndOpensMainMenuOnceLoaded() {
		mRun.awaitScene(SceneType.Splash);
		final double splashAt = secondsSinceStart();
		final Sprite cover = ((SpriteBackground) mRun.scene().getBackground()).getSprite();
		assertEquals(GameCore.instance().getTextureManager().getTexture(SpriteType.Cover), cover.getTextureRegion());
		final AnimatedSprite loading = (AnimatedSprite) mRun.find(SpriteType.Loading).get(0);
		// The loading strip is drawn 55 above the bottom edge, at y 521.
		assertEquals(576 - 55f, loading.getY(), 0);
		// The strip counts as animating once its tile changes within two seconds.
		final int firstTile = loading.getCurrentTileIndex();
		mRun.await("the loading strip to turn", 2, () -> loading.getCurrentTileIndex() != firstTile);

		mRun.awaitScene(SceneType.Main);
		// Main comes at least 3.7 s after Splash, and by then the textures, sounds, music and
		// fonts are loaded.
		assertTrue(secondsSinceStart() - splashAt >= 3.7);
		final TextureManager textures = GameCore.instance().getTextureManager();
		assertNotNull(textures.getTexture(SpriteType.Building_A));
		assertNotNull(textures.getTiledTexture(SpriteType.Plane_Passenger));
		assertNotNull(GameCore.instance().getSoundManager().get(SoundType.Countdown));
		assertNotNull(GameCore.instance().getMusicManager().get(MusicType.Mission));
		assertTrue(mRun.engine().getFontManager().isFontLoaded(GameCore.instance().getFontManager().get(FontType.Badaboom_White)));
		assertNotEquals(0, mRun.find(SpriteType.MainMenu_Btn_Start).size());
	}
}
