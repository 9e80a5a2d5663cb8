/*
 * A Missile subclass with its own texture, an animated flame and two sounds. The constructor
 * attaches the flame, and setupExplosion attaches an EnemyMissileExplosion at the missile's
 * origin. onLaunched shows the flame and plays the warning sound, and onExploded hides the flame,
 * plays the explosion sound and clears mActive.
 */
package com.cydavan.planeonfire.sprite;

import com.cydavan.planeonfire.GameCore;
import com.cydavan.planeonfire.stage.SpriteParam;
import com.cydavan.planeonfire.utility.Constants;
import com.cydavan.planeonfire.utility.Pool;

import org.andengine.audio.sound.Sound;
import org.andengine.engine.Engine;
import org.andengine.entity.sprite.AnimatedSprite;

public class EnemyMissile extends Missile {

    private AnimatedSprite missileFire;
    private final Sound mLaunchSound;
    private final Sound mExplosionSound;

    public EnemyMissile(float pX, float pY, float scaleX, float scaleY, Engine engine, Pool<SpriteParam> pool) {
        super(pX, pY, scaleX, scaleY,
            GameCore.instance().getTextureManager().getTexture(Constants.SpriteType.Enemy_Missile),
            engine, pool);
        mLaunchSound = GameCore.instance().getSoundManager().get(Constants.SoundType.Missile_Warning);
        mExplosionSound = GameCore.instance().getSoundManager().get(Constants.SoundType.Plane_Explosion);
        // setupFire reads mTextureRegion and mEngine, so it can only run once the superclass
        // constructor has set them.
        setupFire();
    }

    private void setupFire() {
        // The flame sits at x equal to the missile texture's width in the missile's local
        // coordinates, so it is drawn just past the right edge; it animates from construction at
        // 100 ms per frame.
        missileFire = new AnimatedSprite(mTextureRegion.getWidth(), 0, GameCore.instance().getTextureManager().getTiledTexture(Constants.SpriteType.Enemy_Missile_Fire), mEngine.getVertexBufferObjectManager());
        missileFire.animate(100);
        attachChild(missileFire);
    }

    @Override
    protected void setupExplosion() {
        mExplosion = new EnemyMissileExplosion(0f, 0f, mEngine);
        attachChild(mExplosion);
    }

    @Override
    protected void onExploded() {
        missileFire.setVisible(false);
        mExplosionSound.stop();
        mExplosionSound.play();

        mActive = false;
    }

    @Override
    protected void onLaunched() {
        missileFire.setVisible(true);
        mLaunchSound.stop();
        mLaunchSound.play();
    }
}
