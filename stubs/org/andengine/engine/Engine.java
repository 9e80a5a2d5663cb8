package org.andengine.engine;

import android.view.MotionEvent;
import android.view.View;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.andengine.audio.music.MusicManager;
import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Stand-in for the engine (no renderer): written from this game's calls.
 * Like a device, it updates on its own thread about 60 times a second of real time while running:
 * the runnables posted to it first, then the queued touches, then the current scene with the
 * elapsed seconds. It is the view's touch listener and turns view positions into scene coordinates.
 */
public class Engine implements View.OnTouchListener {
	private static final long TICK_MILLIS = 16;

	private final Camera mCamera;
	private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
	private final TextureManager mTextureManager = new TextureManager();
	private final FontManager mFontManager = new FontManager();
	private final SoundManager mSoundManager = new SoundManager();
	private final MusicManager mMusicManager = new MusicManager();
	private final Queue<TouchEvent> mTouchEvents = new ConcurrentLinkedQueue<TouchEvent>();
	private final Queue<Runnable> mUpdateThreadRunnables = new ConcurrentLinkedQueue<Runnable>();
	private final Thread mUpdateThread = new Thread(this::runUpdates, "UpdateThread");
	private volatile Scene mScene;
	private volatile boolean mRunning;
	private volatile boolean mDestroyed;
	private volatile long mLastTick;

	public Engine(final EngineOptions pEngineOptions) {
		mCamera = pEngineOptions.getCamera();
		mUpdateThread.setDaemon(true);
		mUpdateThread.start();
	}

	public void start() {
		if (!mRunning) {
			mLastTick = System.nanoTime();
			mRunning = true;
		}
	}

	public void stop() {
		mRunning = false;
	}

	public boolean isRunning() {
		return mRunning;
	}

	public void onDestroy() {
		mRunning = false;
		mDestroyed = true;
	}

	private void runUpdates() {
		while (!mDestroyed) {
			try {
				Thread.sleep(TICK_MILLIS);
			} catch (final InterruptedException e) {
				return;
			}
			if (mRunning) {
				tick();
			}
		}
	}

	private void tick() {
		final long now = System.nanoTime();
		final float secondsElapsed = (now - mLastTick) / 1e9f;
		mLastTick = now;
		Runnable runnable;
		while ((runnable = mUpdateThreadRunnables.poll()) != null) {
			runnable.run();
		}
		TouchEvent touchEvent;
		while ((touchEvent = mTouchEvents.poll()) != null) {
			mScene.onSceneTouchEvent(touchEvent);
		}
		mScene.onUpdate(secondsElapsed);
	}

	/** Runs the runnable on the update thread at the start of the next tick, while the engine runs. */
	public void runOnUpdateThread(final Runnable pRunnable) {
		mUpdateThreadRunnables.add(pRunnable);
	}

	@Override
	public boolean onTouch(final View pView, final MotionEvent pMotionEvent) {
		final int action = pMotionEvent.getActionMasked();
		final float scaleX = mCamera.getWidth() / pView.getWidth();
		final float scaleY = mCamera.getHeight() / pView.getHeight();
		for (int i = 0; i < pMotionEvent.getPointerCount(); i++) {
			if (action == MotionEvent.ACTION_MOVE || i == pMotionEvent.getActionIndex()) {
				mTouchEvents.add(new TouchEvent(action, pMotionEvent.getPointerId(i),
						mCamera.getXMin() + pMotionEvent.getX(i) * scaleX, mCamera.getYMin() + pMotionEvent.getY(i) * scaleY));
			}
		}
		return true;
	}

	public Scene getScene() {
		return mScene;
	}

	public void setScene(final Scene pScene) {
		mScene = pScene;
	}

	public Camera getCamera() {
		return mCamera;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return mVertexBufferObjectManager;
	}

	public TextureManager getTextureManager() {
		return mTextureManager;
	}

	public FontManager getFontManager() {
		return mFontManager;
	}

	public SoundManager getSoundManager() {
		return mSoundManager;
	}

	public MusicManager getMusicManager() {
		return mMusicManager;
	}
}
