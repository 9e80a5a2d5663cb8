/*
 * Describes an object the collision code can test and notify: its position, scaled size, shape,
 * type and whether it is used up.
 */
package com.cydavan.planeonfire.collision;

import com.cydavan.planeonfire.utility.Constants;

import java.util.List;

public interface ICollisionItem {
	void onCollided(ICollisionItem collidee);
	float getX();
	float getY();
	float getWidthScaled();
	float getHeightScaled();
	Constants.CollideeShapeType getShape();
	Constants.CollideeType getType();
	/**
	 * When true, CollisionManager drops the item from its list.
	 */
	boolean isDepleted();
	
	List<ICollisionItem> getCollisionChildren(); // collision item can have children

}
