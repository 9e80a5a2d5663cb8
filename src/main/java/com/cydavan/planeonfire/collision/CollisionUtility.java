/*
 * Decides whether two collision items overlap. Each one is treated as a rectangle or a circle
 * built from its top-left position and half its scaled size. detectCollision fills the shared
 * scratch points and then picks one of three shape tests by the pair of shape types.
 */
package com.cydavan.planeonfire.collision;

import com.cydavan.planeonfire.utility.Constants;

public class CollisionUtility {
	private class Point {
		public double x = -1;
		public double y = -1;

		public void set(double x, double y) {
			this.x = x;
			this.y = y;
		}
	}

	/**
	 * Scales every allowed contact distance. At 1.0 the scaling changes nothing.
	 */
	private static final double REDUCE = 1.0;
	private static Point mCentPoint1;
	private static Point mCentPoint2;
	private static Point mDimPoint1;
	private static Point mDimPoint2;

	/**
	 * The scratch points are static, so each new instance replaces the points that every instance
	 * shares.
	 */
	public CollisionUtility(){
		mCentPoint1 = new Point();
		mCentPoint2 = new Point();
		mDimPoint1 = new Point();
		mDimPoint2 = new Point();
	}

	/**
	 * The circles touch when the distance between centers is at most the sum of the radii. For
	 * example, centers (0,0) and (3,4) are 5 apart, so radii 2 and 3 just touch.
	 */
	private boolean isTouchingCircleCircle( Point crCent1, Point crCent2,
			double crRad1, double crRad2 ){
		double x = crCent1.x - crCent2.x;
		double y = crCent1.y - crCent2.y;

		double dist = Math.sqrt( x*x + y*y );
		return dist <= ( crRad1 + crRad2 ) * REDUCE;
	}


	private boolean isTouchingCircleRect( Point crCent, Point recCent,
			double crRad, Point recDim ){
		double x = crCent.x - recCent.x;
		double y = crCent.y - recCent.y;

		double dist = Math.sqrt( x*x + y*y );
		// alpha is the gap between the rectangle's center and the near edge of the circle. theta =
		// atan2(|x|,|y|) splits alpha into dx = alpha·|x|/dist and dy = alpha·|y|/dist, and each
		// part is compared with a half-size. For example, a circle at (10,0) with radius 4 and a
		// rectangle at (0,0) give alpha 6, dx 6 and dy 0, so they touch when the half-width is at
		// least 6.
		double alpha = dist - crRad;

		double theta = Math.atan2( Math.abs( x ), Math.abs( y ) );
		double dx = ( alpha ) * Math.sin( theta );
		double dy = ( alpha ) * Math.cos( theta );

		return dx <= (recDim.x * REDUCE) && dy <= (recDim.y * REDUCE);

	}


	/**
	 * The dimensions are half-sizes. For example, widths 40 and 20 give halves of 20 and 10, so
	 * centers up to 30 apart on x pass, and y must pass the same way.
	 */
	private boolean isTouchingRectRect( 
			Point recCent1, Point recCent2,
			Point recDim1, Point recDim2 ){

		double actualContactDistX = Math.abs( recCent1.x - recCent2.x);
		double actualContactDistY = Math.abs( recCent1.y - recCent2.y);

		double allowedContactDistX = recDim1.x + recDim2.x;
		double allowedContactDistY = recDim1.y + recDim2.y;
		
		return actualContactDistX <= (REDUCE * allowedContactDistX) && actualContactDistY <= (REDUCE	* allowedContactDistY);
	}

	public boolean detectCollision(ICollisionItem sprite1,
			ICollisionItem sprite2) {

		// getX/getY give the top-left corner, so the center is that corner plus half the scaled
		// width and height.
		float contactDistX_ = sprite1.getWidthScaled() / 2,
			  contactDistY_ = sprite1.getHeightScaled() / 2,
			  centerX_ = sprite1.getX() + contactDistX_,
			  centerY_ = sprite1.getY() + contactDistY_;

		float contactDistX = sprite2.getWidthScaled() / 2,
			  contactDistY = sprite2.getHeightScaled() / 2,
			  centerX = sprite2.getX() + contactDistX,
			  centerY = sprite2.getY() + contactDistY;

		mCentPoint1.set(centerX_, centerY_);
		mCentPoint2.set(centerX, centerY);

		mDimPoint1.set(contactDistX_, contactDistY_);
		mDimPoint2.set(contactDistX, contactDistY);
		
		 Constants.CollideeShapeType type1 = sprite1.getShape();
		 Constants.CollideeShapeType type2 = sprite2.getShape();
		
		
		// && binds tighter than ||, so each group is one shape pairing. Any other pairing returns
		// false. In mixed pairs the circle is always passed first, with half its height as its
		// radius. Two circles use half their widths as radii.
		return type1 == Constants.CollideeShapeType.Rect 
				&& type2 == Constants.CollideeShapeType.Rect
				&& isTouchingRectRect( mCentPoint1, mCentPoint2, mDimPoint1, mDimPoint2 )
				|| (type1 == Constants.CollideeShapeType.Rect 
				&& type2 ==  Constants.CollideeShapeType.Circle
				&& isTouchingCircleRect( mCentPoint2, mCentPoint1, contactDistY,
										mDimPoint1 ))
			    || (type1 == Constants.CollideeShapeType.Circle 
				&& type2 == Constants.CollideeShapeType.Rect
				&& isTouchingCircleRect( mCentPoint1, mCentPoint2, contactDistY_,
										mDimPoint2 ))
				|| (type1 == Constants.CollideeShapeType.Circle 
				&& type2 == Constants.CollideeShapeType.Circle
				&& isTouchingCircleCircle( mCentPoint1, mCentPoint2,
						contactDistX_, contactDistX ));

	}


}
