/*
 * Flies a Box2D body forward at a regulated speed, applies lift impulses set by the control calls,
 * and reacts to collisions and to HP changes. On each frame, onManagedUpdate sets the forward
 * velocity, applies ceiling or ground limiting impulses and the lift impulse depending on height,
 * and then tilts the body along its velocity. The control methods (wake, dive, nowake, navigate,
 * thrust) only change mLiftForce and the afterburner fields, which the next update reads. A hazard
 * hit deducts HP through SessionScore and starts a blink animation, and its end closes the
 * recovery window. When HP reaches zero, or fuel runs out, mAlive turns false: forward() then
 * slows the plane to crash speed and liftForce() stops pushing.
 */
package com.cydavan.planeonfire.sprite;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.cydavan.planeonfire.GameCore;
import com.cydavan.planeonfire.collision.ICollisionItem;
import com.cydavan.planeonfire.metrics.IScoreListener;
import com.cydavan.planeonfire.metrics.SessionScore;
import com.cydavan.planeonfire.soundmusic.SfxManager;
import com.cydavan.planeonfire.sprite.control.IFuelListener;
import com.cydavan.planeonfire.utility.Constants;

import java.util.List;

import org.andengine.audio.sound.Sound;
import org.andengine.engine.Engine;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;

public class Plane extends AnimatedSprite implements IFuelListener, ICollisionItem {

  /**
   * The owner gets this call after every hazard collision, including hits that bumpHazard ignores
   * during recovery or after death.
   */
  public interface IPlaneMethods {
    void onHitHazard(Constants.CollideeType pHazard);
  }

  /**
   * When the blink animation finishes, this ends recovery and restores the frame that matches the
   * current HP.
   */
  private class BumpHazardAnimListener implements IAnimationListener {
    @Override
    public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {}
    @Override
    public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex) {}
    @Override
    public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount) {}
    @Override
    public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
      bumpHazard(true);
    }
  }

  private class SessionScoreListener implements IScoreListener {
    private final Plane mPlane;

    public SessionScoreListener(final Plane pPlane) {
      mPlane = pPlane;
    }

    @Override
    public void onScoreChanged(final Constants.ScoreType pType, final int pPrevScore, final int pCurrScore) {
      // Only an HP value at or below zero counts; other score types and positive HP are ignored.
      if(pType == Constants.ScoreType.HP && pCurrScore <= 0) {
        mExplosion.sporadicExplode(mPlane.getWidth(), mPlane.getHeight());
        playCrashedSound();
        mAlive = false;
      }
    }

  }

  /**
   * Negative Y is upward here, as the negative lift forces show, so the ceiling band is Y below 20
   * and the ground bands are measured from the plane's bottom edge.
   */
  private static final float CEILING_HEIGHT           = 20;
  private static final float GROUND_HEIGHT            = 476;
  private static final float GROUND_HEIGHT2           = 556;
  /**
   * The lift impulses are all upward. Wake is the strongest and dive the weakest, and navigate()
   * blends between those two.
   */
  private static final float NOWAKE_LIFT_FORCE        = -550;
  private static final float DIVE_LIFT_FORCE          = -50;
  private static final float WAKE_LIFT_FORCE          = -1200;
  private static final float AFTERBURNER_LIFT_FORCE   = -700;
  private static final float GROUND_FORCE             = -280;
  private static final float CEILING_FORCE            = -300;
  private static final float GROUND_CRUISE_FORCE      = -50;
  /**
   * The heading angle is multiplied by this, so the nose tilts only partway toward the direction
   * of travel.
   */
  private static final float ROTATE_CHASIS_FACTOR     = 0.3f;
  private static final float X_VELOCITY               = 10;
  private static final float X_CRASHED_VELOCITY       = 3;
  private static final float X_MAX_VELOCITY           = 25;
  private static final float Y_MIN_VELOCITY           = 3.8f;
  private static final float X_MIN_VELOCITY           = 3.8f;       // in cloud
  private static final float Y_BUMP_DEDUCT_VELOCITY   = 0.2f;
  private static final float X_BUMP_DEDUCT_VELOCITY   = 0.2f;


  private final BumpHazardAnimListener mBumpHazardAnimListener = new BumpHazardAnimListener();
  private final Sound mSoundHitHazard = GameCore.instance().getSoundManager().get(Constants.SoundType.Plane_Hit_Hazard);
  /* fuel */
  private boolean mAlive = true;
  /**
   * Extra is 0.23 × 10.1 ≈ 2.32 and thrust is 0.23 × 38.9 ≈ 8.95. This class only exposes the
   * rates through its getters and does not burn fuel itself.
   */
  protected float mNormalFuelBurningRate = .23f;
  protected float mExtraFuelBurningRate = mNormalFuelBurningRate * 10.1f;
  protected float mThrustFuelBurningRate = mNormalFuelBurningRate * 38.9f;
  protected float mFuelTank = 10f;
  /* hazard animation */
  private final long[] bumpHazardAnimation = {200, 200};    // blink plane animation

  private final Engine mEngine;
  private final PhysicsWorld mPhysicsWorld;
  private final FixtureDef mFixtureDef;
  private final Body mBody;
  private final PhysicsConnector mPhysicsConnector;
  private final SessionScore mSessionScore;
  protected IPlaneMethods mMethods;
  /* afterburner */
  private boolean mAfterBurner = false;
  private final Vector2 mAfterBurnerLiftForce;
  /**
   * This is the Y recorded when thrust() is called. The afterburner only pushes while the plane is
   * below this height, so the plane climbs back to it and holds there.
   */
  private float mAfterBurnerPosY;
  /* normal force */
  private final Vector2 mLiftForce;
  private final Vector2 mCeilingForce;
  private final Vector2 mGroundForce;
  private float mVelocityX;                     // forward velocity set on the plane every update
  private boolean mInCloud = false;             // velocity will be decrement if the plane is in the cloud
  /**
   * While true, further hazard hits do not deduct HP. It is set when the blink starts and cleared
   * when the blink finishes.
   */
  private boolean mInRecovery = false;

  private final PlaneExhaust mExhaust;
  /**
   * The timer fires once, 0.1 s after its last reset. Because bumpCloud() resets it on every cloud
   * hit, the cloud slowdown lasts until 0.1 s after the last contact.
   */
  private final TimerHandler mNormalSpeedTimerHandler;

  private final Explosion mExplosion;

  public Plane(final float pX, final float pY, final Engine pEngine,
      final PhysicsWorld pPhysicsWorld,
      final SessionScore pSessionScore,
      final IPlaneMethods pMethods) {
    super(pX, pY, GameCore.instance().getTextureManager().getTiledTexture(Constants.SpriteType.Plane_Passenger), pEngine.getVertexBufferObjectManager());
    mEngine = pEngine;
    mPhysicsWorld = pPhysicsWorld;
    mSessionScore = pSessionScore;
    mMethods = pMethods;
    /* setup score listener */
    mSessionScore.registerListener(new SessionScoreListener(this));
    /* setup physic */
    mFixtureDef = PhysicsFactory.createFixtureDef(400.0f, 0.0f, 0.0f);
    mBody = PhysicsFactory.createBoxBody(mPhysicsWorld, this, BodyDef.BodyType.DynamicBody, mFixtureDef);
    /* update physic connector */
    mPhysicsConnector = new PhysicsConnector(this, mBody, true, true);
    mPhysicsWorld.registerPhysicsConnector(mPhysicsConnector);
    /* limit force */
    mLiftForce        = new Vector2(0, 0);
    mCeilingForce     = new Vector2(0, 0);
    mGroundForce      = new Vector2(0, 0);
    mAfterBurnerLiftForce = new Vector2(0, AFTERBURNER_LIFT_FORCE);
    mVelocityX        = X_VELOCITY;
    /* setup plane exhauster */
    mExhaust = new PlaneExhaust(-21, 29, pEngine);
    attachChild(mExhaust);
    /* timer */
    mNormalSpeedTimerHandler = new TimerHandler(0.1f, new ITimerCallback() {
      @Override
      public void onTimePassed(TimerHandler pTimerHandler) {
        mInCloud = false;
      }
    });
    registerUpdateHandler(mNormalSpeedTimerHandler);

    /* explosion */
    mExplosion = new Explosion(10, 0, pEngine);
    attachChild(mExplosion);

    /* set plane frame */
    setCurrentTileIndex(pSessionScore.get(Constants.ScoreType.HP) - 1);       // based on score (health)
  }

  /**
   * The explosion sound plays once, and the burning sound loops until dismiss() stops it.
   */
  private void playCrashedSound() {
    final SfxManager manager = GameCore.instance().getSoundManager();
    manager.get(Constants.SoundType.Plane_Explosion).play();
    final Sound sound = manager.get(Constants.SoundType.Plane_Burning);
    sound.setLooping(true);
    sound.play();
  }

  public void startEngine() {
    mExhaust.spew(false);
  }

  /**
   * The sprite is detached from its body, but the body stays in the world.
   */
  public void dismiss() {
    mPhysicsWorld.unregisterPhysicsConnector(mPhysicsConnector);
    final Sound sound = GameCore.instance().getSoundManager().get(Constants.SoundType.Plane_Burning);
    sound.setLooping(false);
    sound.stop();
  }

  @Override
  protected void onManagedUpdate(float pSecondsElapsed) {
    super.onManagedUpdate(pSecondsElapsed);

    /* forward force */
    forward();

    /* physical limitation */
    final float posY = getY();
    // Above the ceiling, lift is skipped and only the downward ceiling impulse applies. Near the
    // ground, damping and lift both apply.
    if(posY < CEILING_HEIGHT) {
      glassCeilingForce();
    } else if(posY > GROUND_HEIGHT - getHeight()) {
      glassGroundForce();
      liftForce();
    } else {
      liftForce();
    }

    /* rotate chassis */
    rotateChassis();
  }

  /**
   * Make the plane keep moving forward
   */
  private void forward() {
    // vel.y may be adjusted below and is written back together with mVelocityX at the end, so the
    // in-cloud vertical slowdown takes effect there.
    final Vector2 vel = mBody.getLinearVelocity();
    if(mAlive) {
      if(mAfterBurner) {
        // mVelocityX gains 0.8 per frame while the body's actual x speed is under 25. For example,
        // at vel.x = 24.5 it still gains 0.8, so it can pass 25 by less than one step.
        if(vel.x < X_MAX_VELOCITY) mVelocityX += 0.8;
      } else if(mInCloud) {
        // The cloud brakes from the actual speed: at vel.x = 9, mVelocityX becomes 8.8, and it
        // never drops below 3.8. Vertical speed beyond ±3.8 also loses 0.2 per frame, so vel.y = 5
        // becomes 4.8.
        mVelocityX = vel.x - X_BUMP_DEDUCT_VELOCITY;
        if(mVelocityX < X_MIN_VELOCITY) {
          mVelocityX = X_MIN_VELOCITY;
        }
        if(vel.y > Y_MIN_VELOCITY) {
          vel.y -= Y_BUMP_DEDUCT_VELOCITY;
        } else if(vel.y < -Y_MIN_VELOCITY) {
          vel.y += Y_BUMP_DEDUCT_VELOCITY;
        }
      } else if(vel.x > X_VELOCITY) {
        mVelocityX -= 0.2;
      } else if(vel.x < X_VELOCITY - 0.2f) {
        mVelocityX += 0.2;
      } else {
        mVelocityX = X_VELOCITY;
      }
    } else if(vel.x > X_CRASHED_VELOCITY) {
      mVelocityX -= 0.1;
    } else {
      mVelocityX = X_CRASHED_VELOCITY;
    }

    mBody.setLinearVelocity(mVelocityX, vel.y);
  }

  public void navigate(final float pMagnitude) {
    // This is a linear blend from dive (magnitude 0 gives -50) to wake (magnitude 1 gives -1200).
    // For example, 0.5 gives -1150 × 0.5 - 50 = -625. Values outside 0..1 extrapolate.
    mLiftForce.y = (WAKE_LIFT_FORCE - DIVE_LIFT_FORCE) * pMagnitude + DIVE_LIFT_FORCE;
  }

  /**
   * Apply the lift impulse while the plane is alive
   */
  private void liftForce() {
    if(mAlive) {
      if(mAfterBurner) {
        // A larger Y means lower, so the afterburner pushes only while the plane sits below the
        // height where thrust started.
        if(getY() > mAfterBurnerPosY)
          mBody.applyLinearImpulse(mAfterBurnerLiftForce, mBody.getWorldCenter(), true);
      } else {
        mBody.applyLinearImpulse(mLiftForce, mBody.getWorldCenter(), true);
      }
    }
  }

  private void glassCeilingForce() {
    final float velocityY = mBody.getLinearVelocity().y;
    // The impulse is applied only while rising. It is -300 × vy, so vy = -2 gives a downward push
    // of 600 that grows with speed.
    if(velocityY < 0) {
      mCeilingForce.y = CEILING_FORCE * velocityY;
      mBody.applyLinearImpulse(mCeilingForce, mBody.getWorldCenter(), true);
    }
  }

  private void glassGroundForce() {
    final float maxHeight = GROUND_HEIGHT2 - getHeight();
    final float velocityY = mBody.getLinearVelocity().y;
    // While falling, the plane gets an upward impulse of -280 × vy. Below the second line, an
    // extra upward push grows with depth. For example, with a height of 40 the line is 516, and Y
    // = 520 gives -50 × 4 = -200.
    if(velocityY > 0) {
      mGroundForce.y = GROUND_FORCE * velocityY;
      mBody.applyLinearImpulse(mGroundForce, mBody.getWorldCenter(), true);
    }
    if(getY() > maxHeight) {
      mGroundForce.y = GROUND_CRUISE_FORCE * (getY() - maxHeight);
      mBody.applyLinearImpulse(mGroundForce, mBody.getWorldCenter(), true);
    }
  }

  private void rotateChassis() {
    final Vector2 vel = mBody.getLinearVelocity();
    // The angle is atan2(vy, vx) × 0.3. With vx = vy = 10 the heading is π/4, so the body turns
    // about 0.24 rad. Position is kept unchanged.
    mBody.setTransform(mBody.getPosition(), (float) (Math.atan2(vel.y, vel.x) * ROTATE_CHASIS_FACTOR));
  }

  public void wake() {
    mLiftForce.y = WAKE_LIFT_FORCE;
  }

  public void dive() {
    mLiftForce.y = DIVE_LIFT_FORCE;
  }

  public void nowake() {
    mLiftForce.y = NOWAKE_LIFT_FORCE;
  }

  public void thrust(boolean onOff) {
    mAfterBurner = onOff;
    // The current Y is recorded even when thrust is switched off. The exhaust switches between its
    // turbo and normal frames.
    mAfterBurnerPosY = getY();
    mExhaust.spew(onOff);
  }


  ///////////////////////////////////////////////////////////////////////////////
  /////////////////         IFuelListener Implementation        /////////////////
  ///////////////////////////////////////////////////////////////////////////////

  @Override
  public void onFuelFinished() {
    // Unlike HP loss, running out of fuel plays no explosion or sound. It only stops propulsion.
    mAlive = false;
  }

  @Override
  public void onFuelAlmostFinish() {

  }


  ///////////////////////////////////////////////////////////////////////////////
  /////////////////         ICollisionItem Implementation        /////////////////
  ///////////////////////////////////////////////////////////////////////////////

  private void bumpCloud() {
    mInCloud = true;
    // Restarting the timer keeps the cloud state alive while contacts continue.
    mNormalSpeedTimerHandler.reset();
  }

  private void bumpHazard(final boolean pRecovered) {
    if(pRecovered) {
      mInRecovery = false;
      stopAnimation(getPlaneFrame());
    }
    // start bumpHazard animation
    else if(!mInRecovery && mAlive) {
      mInRecovery = true;
      mSessionScore.decrement(Constants.ScoreType.HP);
      // The animation alternates the current HP frame with tile 3, loops 4 times, and then
      // notifies mBumpHazardAnimListener.
      animate(bumpHazardAnimation, new int[]{getPlaneFrame(), 3}, 4, mBumpHazardAnimListener);
      mSoundHitHazard.play();
    }
  }

  /**
   * Based on current HP to retrieve plane frame index
   */
  private int getPlaneFrame() {
    // With HP 0 the raw index would be -1, so it is clamped to frame 0.
    int frame = mSessionScore.get(Constants.ScoreType.HP) - 1;
    if(frame < 0) frame = 0;
    return frame;
  }

  @Override
  public void onCollided(ICollisionItem pCollidesWith) {
    final Constants.CollideeType type = pCollidesWith.getType();
    // The hazard types share one path. A cloud only slows the plane, and every other type is
    // ignored.
    switch(type) {
    case Balloon:
    case Building:
    case Tree:
    case Bird:
    case Fireworks:
    case HotAirBalloon:
    case Missile:
      bumpHazard(false);
      mMethods.onHitHazard(type);
      break;
    case Cloud:
      bumpCloud();
      break;
    default:
      break;
    }
  }

  @Override
  public boolean isDepleted() {
    return false;
  }

  @Override
  public Constants.CollideeType getType() {
    return Constants.CollideeType.Plane;
  }

  @Override
  public Constants.CollideeShapeType getShape() {
    return Constants.CollideeShapeType.Rect;
  }

  @Override
  public List<ICollisionItem> getCollisionChildren() {
    return null;
  }

  public boolean getIsAlive() {
    return mAlive;
  }

  public float getNormalFuelBurningRate() {
    return mNormalFuelBurningRate;
  }

  public float getExtraFuelBurningRate() {
    return mExtraFuelBurningRate;
  }

  public float getThrustFuelBurningRate() {
    return mThrustFuelBurningRate;
  }

  public float getFuelTank() {
    return mFuelTank;
  }

}
