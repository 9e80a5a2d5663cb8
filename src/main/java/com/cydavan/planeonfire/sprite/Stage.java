/*
 * A sprite driven by a dynamic Box2D body that the owner can show, hide and select. display() puts
 * the sprite and its body back at their initial position, reconnects the physics connector and
 * launches the body. A touch reports onSelected() and calls hide(), which knocks the body away.
 * Once the sprite falls past the camera's bottom edge, the connector is removed and onHidden()
 * tells the owner.
 */
package com.cydavan.planeonfire.sprite;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsConstants;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;

public class Stage extends Sprite {

  public interface IStageMethods {
    void onHidden();
    void onSelected();
  }

  /**
   * This is the pixel position that display() restores each time.
   */
  protected final Vector2 mInitPos;
  protected final IStageMethods mMethods;
  protected Engine mEngine;
  protected Camera mCamera;
  protected final PhysicsWorld mPhysicsWorld;
  protected final FixtureDef mFixtureDef;
  protected final Body mBody;
  protected PhysicsConnector mPhysicsConnector;

  public Stage(float pX, float pY,
      ITextureRegion pTextureRegion,
      Engine pEngine, PhysicsWorld pPhysicsWorld,
      IStageMethods pMethods) {
    super(pX, pY, pTextureRegion, pEngine.getVertexBufferObjectManager());
    mInitPos = new Vector2(pX, pY);
    mMethods = pMethods;
    mEngine = pEngine;
    mCamera = mEngine.getCamera();
    mPhysicsWorld = pPhysicsWorld;

    // Density 300, elasticity 0.2, friction 0.5.
    mFixtureDef = PhysicsFactory.createFixtureDef(300.0f, 0.2f, 0.5f);
    mBody = PhysicsFactory.createBoxBody(mPhysicsWorld, this, BodyDef.BodyType.DynamicBody, mFixtureDef);

    /* update physic connector */
    mPhysicsConnector = new PhysicsConnector(this, mBody, true, true);
    mPhysicsWorld.registerPhysicsConnector(mPhysicsConnector);
  }

  @Override
  protected void onManagedUpdate(float pSecondsElapsed) {
    super.onManagedUpdate(pSecondsElapsed);
    // From this point the sprite no longer follows the body, so it stays where it left the view.
    if(getY() > mCamera.getYMax()) {
      mPhysicsWorld.unregisterPhysicsConnector(mPhysicsConnector);
      mMethods.onHidden();
    }
  }

  public void display() {
    setPosition(mInitPos.x, mInitPos.y);
    // The body moves back too, or the connector would put the sprite back on it.
    mBody.setTransform((mInitPos.x + getWidthScaled() / 2) / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT,
        (mInitPos.y + getHeightScaled() / 2) / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT, 0);
    // The previous connector is dropped (it is still registered until the stage first leaves the
    // screen), and a new one is registered.
    mPhysicsWorld.unregisterPhysicsConnector(mPhysicsConnector);
    mPhysicsConnector = new PhysicsConnector(this, mBody, true, true);
    mPhysicsWorld.registerPhysicsConnector(mPhysicsConnector);

    // The impulse is applied at a fixed world point rather than at the body's center, so it can
    // also add spin. hide() uses x = -50, which turns it the other way.
    mBody.setLinearVelocity(0, 8);
    mBody.applyLinearImpulse(0, 800, 50, 0, true);
  }

  public void hide() {
    mBody.setLinearVelocity(0, 8);
    mBody.applyLinearImpulse(0, 800, -50, 0, true);
  }

  @Override
  public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
    mMethods.onSelected();
    hide();
    // Returning false leaves the touch unconsumed.
    return false;
  }

}
