/*
 * Runs one playable stage: builds the parallax background, the layers, the plane, the on-screen
 * controls and the collision manager, loads the stage layout from an XML asset into
 * auto-populating layers, then starts a countdown. Only when the countdown ends are the physics
 * world, the GameHandler that pans the camera and watches for the end of the run, and the scene
 * touch listener registered, so nothing moves or reacts before then. The SessionScore instance
 * links the parts: the smoke, fuel and coin displays listen to it, and stopAll freezes it once the
 * plane crashes or reaches the destination.
 */
package com.cydavan.planeonfire.scene;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.opengl.GLES20;
import android.util.Log;

import com.badlogic.gdx.math.Vector2;
import com.cydavan.planeonfire.GameCore;
import com.cydavan.planeonfire.MaxStepPhysicsWorld;
import com.cydavan.planeonfire.collision.CollisionManager;
import com.cydavan.planeonfire.collision.CollisionUtility;
import com.cydavan.planeonfire.collision.ICollisionItem;
import com.cydavan.planeonfire.layer.AutoLayerManager;
import com.cydavan.planeonfire.layer.LayerPopulator;
import com.cydavan.planeonfire.metrics.IScoreListener;
import com.cydavan.planeonfire.metrics.SessionScore;
import com.cydavan.planeonfire.sprite.Plane;
import com.cydavan.planeonfire.sprite.control.CoinContainer;
import com.cydavan.planeonfire.sprite.control.DestinationContainer;
import com.cydavan.planeonfire.sprite.control.Fader;
import com.cydavan.planeonfire.sprite.control.FuelContainer;
import com.cydavan.planeonfire.sprite.control.ScoreDisplayContainer;
import com.cydavan.planeonfire.sprite.control.SmokeSource;
import com.cydavan.planeonfire.stage.SpriteDispenser;
import com.cydavan.planeonfire.stage.XMLItem;
import com.cydavan.planeonfire.texture.TextureManager;
import com.cydavan.planeonfire.utility.Constants;
import com.cydavan.planeonfire.utility.Constants.CollideeType;
import com.cydavan.planeonfire.utility.Constants.FontType;
import com.cydavan.planeonfire.utility.Constants.LayerType;
import com.cydavan.planeonfire.utility.Constants.MusicType;
import com.cydavan.planeonfire.utility.Constants.SceneType;
import com.cydavan.planeonfire.utility.Constants.ScoreType;
import com.cydavan.planeonfire.utility.Constants.SoundType;
import com.cydavan.planeonfire.utility.Constants.SpriteType;
import com.cydavan.planeonfire.utility.LayoutInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.andengine.audio.sound.Sound;
import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.AutoParallaxBackground;
import org.andengine.entity.scene.background.ParallaxBackground;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;

public class GameScene extends ManagedScene {
	/**
	 * Three cycles of 0.8 s give a countdown of 3, 2, 1 before the game starts.
	 */
	private static final int COUNTDOWN_CYCLES = 3;
	private static final float COUNTDOWN_PERIOD = 0.8f;
	/**
	 * Passed to SmokeSource.spew for HP 2; the shorter value is used for HP 1 and 0.
	 */
	private static final int SMOKE_PUFF_DURATION_LIGHT = 500;
	private static final int SMOKE_PUFF_DURATION_HEAVY = 200;

	private final AutoLayerManager mLayerManager;
	private final CollisionManager mCollisionManager;
	private final SpriteDispenser mDispenser;
	/**
	 * Positive y gravity pulls bodies down the screen; the world is not registered as an update
	 * handler until the countdown ends, so no physics steps run before that.
	 */
	private final PhysicsWorld mPhysicsWorld = new MaxStepPhysicsWorld(MaxStepPhysicsWorld.STEPSPERSECOND_DEFAULT, new Vector2(0, SensorManager.GRAVITY_EARTH), false);
	/**
	 * Built as a field initializer, before the constructor body, so its text is attached to the
	 * scene first; mEngine is already set by the super constructor.
	 */
	private final Countdown mCountdown = new Countdown(COUNTDOWN_CYCLES, COUNTDOWN_PERIOD);
	private final CollisionUtility mCollisionUtility;
	private final SessionScore mSessionScore;
	private FuelContainer mFuelContainer;
	private ScoreDisplayContainer mScoreDisplay;
	private Fader mFader;
	private AutoParallaxBackground autoParallaxBackground;
	/**
	 * Stays empty when no parameter is given; otherwise holds the "<StageType>_<MissionType>" id
	 * that names the layout file.
	 */
	private String mStageId = "";
	private Plane mPlane;
	/**
	 * Set by startStageLoading from the layout; DestinationContainer and the GameHandler position
	 * checks both read it.
	 */
	private float mStageLength;
	private SmokeSource mSmokeSource;

	public GameScene(final Context context, final Engine engine, Object param) {
		super(context, engine, param);

		// The parameter is cast to GameSceneParam; its stage and mission types seed the session
		// score and the layout file name.
		GameSceneParam sceneParam = null;
		if (param != null) {
			sceneParam = (GameSceneParam) param;
			mStageId = sceneParam.getStageID();
		}
		mSessionScore = new SessionScore(sceneParam.getStageType(), sceneParam.getMissionType());
		mDispenser = new SpriteDispenser(mEngine, mPhysicsWorld, mSessionScore);
		mLayerManager = new AutoLayerManager(this);

		// Layers must exist before the plane, smoke source and controls are attached, and before
		// the stage loader asks for the auto-populate layer keys.
		setupBackground();
		initLayers();
		mPlane = new Plane(100, 100, mEngine, mPhysicsWorld, mSessionScore, new Plane.IPlaneMethods() {
			@Override
			public void onHitHazard(CollideeType obstacle) {

			}
		});
		mLayerManager.attachChild(LayerType.Game_Plane, mPlane);
		mCollisionUtility = new CollisionUtility();
		// The collision manager checks the plane against the items the layer populators hand it,
		// delegating each test to CollisionUtility.
		mCollisionManager = new CollisionManager(mPlane, new CollisionManager.IMethods() {
			@Override
			public boolean collided(ICollisionItem hero, ICollisionItem obstacle) {
				return mCollisionUtility.detectCollision(hero, obstacle);
			}
		});

		registerUpdateHandler(mCollisionManager);
		setupSmokeSource();
		// Must run before setupDestination, which reads mStageLength filled in here.
		startStageLoading();
		setupFuel();
		setupDestination();
		setupCoinContainer();
		setupFader();
		setupScoreDisplay();

		GameCore.instance().getMusicManager().playBgMusic(MusicType.Mission);
		// The countdown is registered so its onUpdate grows the text each frame; start adds the
		// separate timer that drives the numbers.
		registerUpdateHandler(mCountdown);
		mCountdown.start();
	}

	private void setupSmokeSource() {
		mSmokeSource = new SmokeSource(-30, 30, mPlane, mLayerManager.getLayer(LayerType.Game_Plane), mEngine);

		// Maps remaining HP to smoke: HP 2 gives light puffs, HP 1 or 0 heavy puffs, and any other
		// value (for example 3) stops the smoke.
		mSessionScore.registerListener(new IScoreListener() {
			@Override
			public void onScoreChanged(final ScoreType type, final int prevScore, final int currScore) {
				if (type == ScoreType.HP) {
					switch (currScore) {
					case 2:
						mSmokeSource.spew(0, SMOKE_PUFF_DURATION_LIGHT);
						break;

					case 1:
					case 0:
						mSmokeSource.spew(0, SMOKE_PUFF_DURATION_HEAVY);
						break;

					default:
						mSmokeSource.stop();
						break;
					}
				}
			}
		});
	}

	@Override
	protected void onDismissed() {
		mPlane.dismiss();
		mSmokeSource.stop();
	}

	/**
	 * Stopping the engine also halts the countdown timer and all update handlers, since they tick
	 * only while the engine runs.
	 */
	public void pause() {
		mEngine.stop();
	}

	public void resume() {
		mEngine.start();
	}

	private void setupFader() {
		mFader = new Fader(mEngine);
		mLayerManager.attachChild(LayerType.Game_Fader, mFader);
	}

	private void setupScoreDisplay() {
		mScoreDisplay = new ScoreDisplayContainer(mEngine, mContext, mSessionScore);
		mLayerManager.attachChild(LayerType.Game_Dialog, mScoreDisplay);
	}

	/**
	 * Holding the fuel button thrusts the plane and switches to the thrust burning rate; releasing
	 * it restores the normal rate.
	 */
	private void setupFuel() {
		// instantiate fuel container
		mFuelContainer = new FuelContainer(30, 100, this, mEngine, mContext, mPlane, mPlane.getFuelTank(), mPlane.getNormalFuelBurningRate(),
				new FuelContainer.IFuelContainerMethods() {
					@Override
					public void onTouched(boolean touched) {
						mPlane.thrust(touched);
						if (touched)
							mFuelContainer.changeBurningRate(mPlane.getThrustFuelBurningRate());
						else
							mFuelContainer.normalBurningRate();
					}
				});
		// attach it to screen
		mLayerManager.attachChild(LayerType.Game_Controls, mFuelContainer);

		// subscribe to score event
		mSessionScore.registerListener(mFuelContainer);

		// register to "touch" button
		registerTouchArea(mFuelContainer);
		// Binds a touch that starts on a touch area to that area, so the release still reaches the
		// fuel button when the finger slides off it.
		setTouchAreaBindingOnActionDownEnabled(true);
	}

	private void setupDestination() {
		// Shows progress against mStageLength, so it must be built after the layout is loaded.
		DestinationContainer destinationContainer = new DestinationContainer(180, 10, this, mEngine, mContext, mStageLength);
		// attach it to screen
		mLayerManager.getLayer(LayerType.Game_Controls).attachChild(destinationContainer);
	}

	private void setupCoinContainer() {
		final CoinContainer coinContainer = new CoinContainer(874, 60, this, mEngine, mContext);
		// attach it to screen
		mLayerManager.attachChild(LayerType.Game_Controls, coinContainer);

		// subscribe to score event
		mSessionScore.registerListener(coinContainer);
	}

	private void setupBackground() {
		TextureManager textureManager = GameCore.instance().getTextureManager();
		// The last argument is the parallax change per second, 0 here, so the background stays
		// still until the countdown ends and sets it to 5.
		autoParallaxBackground = new AutoParallaxBackground(0, 0, 0, 0);

		// Each layer shifts by its factor times the change: at 5 per second the first layer does
		// not move, Mountain_A moves 43.5 units per second and Mountain_C 88.
		autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(0.0f, new Sprite(0, 0, textureManager.getTexture(SpriteType.Background_Background),
				mEngine.getVertexBufferObjectManager())));
		autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(-8.7f, new Sprite(0, 0, textureManager.getTexture(SpriteType.Background_Mountain_A),
				mEngine.getVertexBufferObjectManager())));
		autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(-17.6f, new Sprite(0, 0, textureManager.getTexture(SpriteType.Background_Mountain_C),
				mEngine.getVertexBufferObjectManager())));

		setBackground(autoParallaxBackground);
	}

	private void startStageLoading() {
		// Reads the asset "layout/stages/<stageId>.xml"; its items are grouped by layer name.
		LayoutInfo layoutInfo = new LayoutInfo(mContext, "layout/stages/" + mStageId + ".xml");
		Map<String, ArrayList<XMLItem>> layout = layoutInfo.retrieve();

		List<LayerType> autoPopulateLayerKeys = mLayerManager.getAutoPopulateLayerKeys();
		for (LayerType layerType : autoPopulateLayerKeys) {
			// layout.get returns null when the file has no entry for a layer's enum name; each
			// populator is registered to run every frame.
			final LayerPopulator populator = new LayerPopulator(mEngine, mLayerManager.getLayer(layerType), layout.get(layerType.name()), mDispenser, mCollisionManager);

			registerUpdateHandler(populator);
		}

		mStageLength = layoutInfo.getLayoutLength();
	}

	private void initLayers() {
		// Auto-populate layers are filled from the stage layout; the plane layer sits between the
		// building foreground and the cloud foreground in this sequence.
		mLayerManager.addAutoPopulateLayer(LayerType.Game_World_Cloud_Bg);
		mLayerManager.addAutoPopulateLayer(LayerType.Game_World_Building_Trees_Bg2);
		mLayerManager.addAutoPopulateLayer(LayerType.Game_World_Building_Trees_Bg);
		mLayerManager.addAutoPopulateLayer(LayerType.Game_World_Building_Trees_Fg);
		mLayerManager.addLayer(LayerType.Game_Plane);
		mLayerManager.addAutoPopulateLayer(LayerType.Game_World_Cloud_Fg);

		// The controls, fader and dialog layers are plain layers that get no layout items.
		mLayerManager.addLayer(LayerType.Game_Controls);
		mLayerManager.addLayer(LayerType.Game_Fader);
		mLayerManager.addLayer(LayerType.Game_Dialog);
	}

	private interface IGameHandlerMethods {
		void onReachedExit();

		void onReachedDestination();

		void onCrashed();
	}

	/**
	 * Runs each frame once the countdown ends; its three flags let each callback fire at most once
	 * even though the conditions stay true on later frames.
	 */
	private class GameHandler implements IUpdateHandler {
		private final IGameHandlerMethods mMethods;
		private final Camera mCamera = mEngine.getCamera();

		public GameHandler(IGameHandlerMethods methods) {
			mMethods = methods;
		}

		// indicate that game has finished
		private boolean mReachedDestination = false;
		private boolean mReachedExit = false;
		private boolean mCrashed = false;

		@Override
		public void onUpdate(final float pSecondsElapsed) {
			if (mPlane.getIsAlive()) {
				// While the plane is short of the stage length the camera follows it; past that
				// length the camera stays put so the plane can fly off the right edge.
				if (mPlane.getX() < mStageLength) {
					// move the camera
					float newX = mCamera.getCenterX();
					float distanceFromScreenCenter = newX - mPlane.getX();
					// Aims to keep the plane 550 units left of the camera center: with center 850
					// and plane at 400 the distance is 450, direction is 100/550 ≈ 0.18 and the
					// camera moves about 2.2 units this frame; a gap above 550 moves it back left.
					float direction = (550.0f - distanceFromScreenCenter) / 550.0f;
					// The step is per frame, not scaled by the elapsed seconds.
					float panRate = 12;
					newX += panRate * direction;
					mCamera.setCenter(newX, mCamera.getCenterY());
				} else if (mPlane.getX() > mCamera.getXMax()) {
					if (!mReachedExit) {
						mReachedExit = true;
						mMethods.onReachedExit();
					}
				} else if (mPlane.getX() > mStageLength) {
					if (!mReachedDestination) {
						mReachedDestination = true;
						mMethods.onReachedDestination();
					}
				}
			} else {
				// A dead plane reports the crash once, and still ends the run when it falls past
				// the camera's right edge.
				if (!mCrashed) {
					mCrashed = true;
					mMethods.onCrashed();
				}
				if (mPlane.getX() > mCamera.getXMax()) {
					if (!mReachedExit) {
						mReachedExit = true;
						mMethods.onReachedExit();
					}
				}
			}
		}

		@Override
		public void reset() {
		}
	}

	/**
	 * Combines accelerometer and magnetometer readings into a device orientation and maps one tilt
	 * angle onto the plane's navigate input.
	 */
	private class TiltHandler implements SensorEventListener {
		private final float[] mGData = new float[3];
		private final float[] mMData = new float[3];
		private final float[] mR = new float[16];
		private final float[] mI = new float[16];
		private final float[] mOrientation = new float[3];
		private final Plane mPlane;
		private final SensorManager mSensorManager;

		// -------------------------------------------
		// CTOR
		// -------------------------------------------

		public TiltHandler(Plane plane, Context context) {
			mPlane = plane;

			// Get an instance of the SensorManager
			mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);

			// get sensors we need
			Sensor gsensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
			Sensor msensor = mSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);

			// register to event
			mSensorManager.registerListener(this, gsensor, SensorManager.SENSOR_DELAY_GAME);
			mSensorManager.registerListener(this, msensor, SensorManager.SENSOR_DELAY_GAME);
		}

		@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy) {
		}

		@Override
		public void onSensorChanged(SensorEvent event) {
			// Each event updates only its own sensor's buffer; the rotation matrix is then rebuilt
			// from the latest values of both.
			float[] data;
			switch (event.sensor.getType()) {
			case Sensor.TYPE_MAGNETIC_FIELD:
				data = mMData;
				break;
			case Sensor.TYPE_ACCELEROMETER:
				data = mGData;
				break;
			default:
				// we should not be here.
				return;
			}
			for (int i = 0; i < 3; i++) {
				data[i] = event.values[i];
			}
			SensorManager.getRotationMatrix(mR, mI, mGData, mMData);
			SensorManager.getOrientation(mR, mOrientation);
			SensorManager.getInclination(mI);

			// Index 2 of getOrientation's output is the rotation about the device's y axis,
			// converted to degrees.
			double azimuth = Math.toDegrees(mOrientation[2]);
			Log.i("Orvelle", Double.toString(azimuth));
			if (azimuth > -6){
				azimuth = -6;
			} else if (azimuth < -34) {
				azimuth = -34;
			} 
				
			// map the clamped angle onto 0..1
			double range = -6 - -34;
			// Clamped to -34..-6 degrees, a range of 28, so -34 gives 0, -20 gives 14/28 = 0.5 and
			// -6 gives 1.
			double r = (azimuth - -34)/(range);
			mPlane.navigate((float) r);
		}

	}

	private class TouchHandler implements IOnSceneTouchListener {

		private final Plane mPlane;

		// -------------------------------------------
		// CTOR
		// -------------------------------------------

		public TouchHandler(Plane plane) {
			mPlane = plane;
		}

		@Override
		public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
			// A press wakes the plane and burns extra fuel; a release makes it dive and restores
			// the normal rate.
			if (pSceneTouchEvent.isActionDown()) {
				mPlane.wake();
				mFuelContainer.changeBurningRate(mPlane.getExtraFuelBurningRate());
			} else if (pSceneTouchEvent.isActionUp()) {
				// let's dismiss the whole game scene
				if (mScoreDisplay.isCompletelyShown()) {
					GameCore.instance().getSceneManager().setCurrentScene(SceneType.Stages, mContext, mEngine, null);
				} else {
					mPlane.dive();
					mFuelContainer.normalBurningRate();
				}
			}
			// Returns false, reporting the event as unhandled.
			return false;
		}
	}

	/**
	 * Shows the pre-game countdown with a growing, centered number and a sound, then starts the
	 * game and removes itself.
	 */
	private class Countdown implements IUpdateHandler {
		private TimerHandler mTimer;
		private final Sound mSound = GameCore.instance().getSoundManager().get(SoundType.Countdown);
		private final float mPeriod;
		private final Text mCountdownText;
		private int mRemain;

		public Countdown(int cycles, float periodSeconds) {
			this.mRemain = cycles;
			this.mPeriod = periodSeconds;

			final Font countdownFont = GameCore.instance().getFontManager().get(FontType.Badaboom_White_Large);
			// AndEngine sizes a Text's buffer by its initial string, so this long string leaves
			// room for "ready!" and the digits set later.
			mCountdownText = new Text(Constants.OUV, Constants.OUV, countdownFont, "123abcdefghijklmnopqrstuvwxyz", mEngine.getVertexBufferObjectManager());
			mCountdownText.setVisible(false);
			mCountdownText.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
			GameScene.this.attachChild(mCountdownText);
			setCountdownText("ready!", false);
		}

		private void setCountdownText(String text, boolean sound) {
			// Scale is reset to 1 so each new number grows again from normal size in onUpdate.
			mCountdownText.setVisible(false);
			mCountdownText.setWidth(mCountdownText.getWidth());
			mCountdownText.setHeight(mCountdownText.getHeight());
			mCountdownText.setScale(1.0f);

			if (sound) {
				// Stopping first restarts the sound if the previous tick's sound is still playing.
				mSound.stop();
				mSound.play();
			}

			mCountdownText.setText(text);

			// set position
			float centerX = (Constants.CAMERA_WIDTH - mCountdownText.getWidth()) / 2.0f;
			float centerY = (Constants.CAMERA_HEIGHT - mCountdownText.getHeight()) / 2.0f;
			mCountdownText.setPosition(centerX, centerY);

			// Scaling about the text's middle makes it grow outward from the screen center.
			mCountdownText.setScaleCenter(mCountdownText.getWidth() / 2.0f, mCountdownText.getHeight() / 2.0f);

			mCountdownText.setVisible(true);
		}

		public void start() {
			// The engine's timer ticks on the update thread and only while the engine runs. The
			// first tick comes one period in. With 3 cycles at 800 ms, ticks show 3, 2 and 1, and
			// the fourth tick (remain 0) starts the game at 3.2 s.
			mTimer = new TimerHandler(mPeriod, true, new ITimerCallback() {
				@Override
				public void onTimePassed(TimerHandler pTimerHandler) {
					if (mRemain > 0) {
						onPeriodElapsed();
						mRemain--;
					} else {
						onDurationElapsed();
					}
				}
			});
			GameScene.this.registerUpdateHandler(mTimer);
		}

		private void onPeriodElapsed() {
			setCountdownText(Integer.toString(mRemain), true);
		}

		private void onDurationElapsed() {
			mCountdownText.setVisible(false);
			// The three outcomes differ: reaching the destination or crashing only freezes fuel,
			// background and score, while leaving the screen also stops the plane, smoke and music
			// and shows the score.
			GameScene.this.registerUpdateHandler(new GameHandler(new IGameHandlerMethods() {
				@Override
				public void onReachedDestination() {
					stopAll();
				}

				@Override
				public void onReachedExit() {
					GameScene.this.onDismissed();
						
					mSmokeSource.stop();
					GameCore.instance().getMusicManager().stopBgMusic();
					showScore();
				}

				@Override
				public void onCrashed() {
					stopAll();
				}
			}));
			// Physics starts stepping only now, so the plane does not fall during the countdown.
			GameScene.this.registerUpdateHandler(mPhysicsWorld);

			autoParallaxBackground.setParallaxChangePerSecond(5.0f);

			// let's register the TouchHandler
			GameScene.this.setOnSceneTouchListener(new TouchHandler(mPlane));
			mPlane.startEngine();

			// Removes itself and its timer so the game start runs only once.
			GameScene.this.unregisterUpdateHandler(this);
			GameScene.this.unregisterUpdateHandler(mTimer);
		}

		@Override
		public void onUpdate(float pSecondsElapsed) {
			// control scale of mCountdownText
			if (mCountdownText.getScaleX() < 8.0f) {
				// Grows by 0.05 per frame, not per second, so from 1 it takes 140 frames to pass
				// 8.
				mCountdownText.setScaleX(mCountdownText.getScaleX() + 0.05f);
				mCountdownText.setScaleY(mCountdownText.getScaleY() + 0.05f);
			}
		}

		@Override
		public void reset() {
		}
	}

	/**
	 * Freezes fuel use, background scrolling and scoring; the plane and music keep going until it
	 * leaves the screen.
	 */
	public void stopAll() {
		mFuelContainer.stopBurningRate();
		autoParallaxBackground.setParallaxChangePerSecond(0.0f);

		// prevent score from increasing
		mSessionScore.stop();
	}

	private void showScore() {
		// Fades the game out behind the score display, which sits on the top Game_Dialog layer.
		mFader.fade();

		mScoreDisplay.show();
	}
}
