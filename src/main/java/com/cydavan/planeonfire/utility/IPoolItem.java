/*
 * Hooks an object implements to be told when it is created or recycled with a parameter, and when
 * it is freed.
 */
package com.cydavan.planeonfire.utility;

public interface IPoolItem<TPoolParam> {
	void onCreated(TPoolParam pPoolParam);

	void onRecycled(TPoolParam pPoolParam);

	void onFreed();
}
