/*
 * Builds a static credits screen with a sprite background from the world background texture and a
 * names image centered in the camera area. Both are set up in the constructor, so the scene is
 * complete once built.
 */
package com.cydavan.planeonfire.scene;

import android.content.Context;

import com.cydavan.planeonfire.GameCore;
import com.cydavan.planeonfire.utility.Constants;

import org.andengine.engine.Engine;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.Sprite;

public class CreditsScene extends ManagedScene {
    public CreditsScene(Context context, Engine engine) {
        super(context, engine, null);

        setBackground();
        addNames();
    }

    private void setBackground() {
        SpriteBackground bg = new SpriteBackground(
                new Sprite(0.0f, 0.0f,
                        GameCore.instance().getTextureManager().getTexture(Constants.SpriteType.World_Bg),
                        mEngine.getVertexBufferObjectManager()));
        setBackground(bg);
    }

    public void addNames() { //centers the names on a 1024x576 screen
        // The starting position is replaced by setPosition below, once the sprite's size is known.
        Sprite names = new Sprite(Constants.OUV, Constants.OUV,
                GameCore.instance().getTextureManager().getTexture(Constants.SpriteType.Credits_Names),
                mEngine.getVertexBufferObjectManager());
        // If CAMERA_WIDTH is 1024 and the image is 600 wide, posX is (1024 - 600) / 2 = 212.
        float posX = (Constants.CAMERA_WIDTH - names.getWidth()) / 2;
        float posY = (Constants.CAMERA_HEIGHT - names.getHeight()) / 2;
        names.setPosition(posX, posY);
        this.attachChild(names);
    }

}
