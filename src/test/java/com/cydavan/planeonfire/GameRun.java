package com.cydavan.planeonfire;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.cydavan.planeonfire.scene.SplashScene;
import com.cydavan.planeonfire.texture.TextureManager;
import com.cydavan.planeonfire.utility.Constants.SceneType;
import com.cydavan.planeonfire.utility.Constants.SpriteType;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.andengine.engine.Engine;
import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Runs GameActivity as a user would: the engine updates on its own thread while this thread keeps
 * the main looper turning, touches go to the activity's view and keys to the activity.
 */
public class GameRun {
	private final ActivityController<GameActivity> mController = Robolectric.buildActivity(GameActivity.class).setup();

	public GameActivity activity() {
		return mController.get();
	}

	public Engine engine() {
		return activity().getEngine();
	}

	public Scene scene() {
		return engine().getScene();
	}

	/** The attached sprites of the current scene that show the given image, in drawing order. */
	public List<Sprite> find(final SpriteType type) {
		final TextureManager textures = GameCore.instance().getTextureManager();
		final Object region = textures.getTexture(type) != null ? textures.getTexture(type) : textures.getTiledTexture(type);
		final List<Sprite> found = new ArrayList<Sprite>();
		collect(scene(), region, found);
		return found;
	}

	private static void collect(final Entity entity, final Object region, final List<Sprite> found) {
		if (entity instanceof Sprite && ((Sprite) entity).getTextureRegion() == region) {
			found.add((Sprite) entity);
		}
		for (final Entity child : entity.getChildren()) {
			collect(child, region, found);
		}
	}

	/** Turns the main looper until the condition holds; fails after the given seconds. */
	public void await(final String what, final double seconds, final BooleanSupplier condition) {
		final long end = System.nanoTime() + (long) (seconds * 1e9);
		while (!condition.getAsBoolean()) {
			if (System.nanoTime() > end) {
				throw new AssertionError("Timed out waiting for " + what);
			}
			idle(0.01);
		}
	}

	/** Turns the main looper for the given seconds of real time. */
	public void idle(final double seconds) {
		final long end = System.nanoTime() + (long) (seconds * 1e9);
		do {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(5);
			} catch (final InterruptedException e) {
				throw new IllegalStateException(e);
			}
		} while (System.nanoTime() < end);
	}

	/** Waits for the Main menu with its buttons slid into place. */
	public void awaitMainMenu() {
		awaitScene(SceneType.Main);
		await("the buttons in place", 5, () -> find(SpriteType.MainMenu_Btn_Credits).get(0).getX() == 218);
	}

	/** From the Main menu's Start to the City stage's mission tiles. */
	public void openCityMissions() {
		awaitMainMenu();
		tap(512, 248);
		awaitScene(SceneType.Stages);
		tap(512, 288);
	}

	/** The strings of the entity's texts, in drawing order. */
	public static List<String> texts(final Entity entity) {
		final List<String> texts = new ArrayList<String>();
		for (final Entity child : entity.getChildren()) {
			if (child instanceof Text) {
				texts.add(((Text) child).getText().toString());
			}
		}
		return texts;
	}

	public void awaitScene(final SceneType type) {
		await(type + " scene", 15, () -> scene().getClass().getSimpleName().equals(type + "Scene"));
	}

	/** Sends one finger's action at a point of the 1024x576 screen, then lets the engine take it. */
	public void touch(final int action, final float x, final float y) {
		final View view = activity().getWindow().getDecorView().findViewById(android.R.id.content);
		final View content = ((android.view.ViewGroup) view).getChildAt(0);
		final long now = SystemClock.uptimeMillis();
		final MotionEvent event = MotionEvent.obtain(now, now, action, x * content.getWidth() / 1024f, y * content.getHeight() / 576f, 0);
		content.dispatchTouchEvent(event);
		event.recycle();
		idle(0.1);
	}

	public void tap(final float x, final float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	public void back() {
		activity().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		idle(0.1);
	}

	/** Ends the run; a Splash scene is let finish its loading first, which would else go on into the next run's GameCore. */
	public void finish() {
		if (scene() instanceof SplashScene) {
			awaitScene(SceneType.Main);
		}
		mController.pause().stop().destroy();
	}
}
