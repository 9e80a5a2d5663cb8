/*
 * Holds one sprite placement given as text, turning the type name into a SpriteType by exact,
 * case-sensitive enum lookup, which throws IllegalArgumentException on an unknown name.
 */
package com.cydavan.planeonfire.stage;

import com.cydavan.planeonfire.utility.Constants.SpriteType;

public class XMLItem {
    public SpriteType spriteType;
    public float posX;
    public float posY;
    public float scaleX;
    public float scaleY;

    public XMLItem(String spriteType, float x, float y, float scaleX, float scaleY) {
        this.spriteType = SpriteType.valueOf(spriteType);
        this.posX = x;
        this.posY = y;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }
}
