/*
 * Callbacks for two fuel states: nearly empty and fully empty.
 */
package com.cydavan.planeonfire.sprite.control;

public interface IFuelListener {
	void onFuelAlmostFinish();
	void onFuelFinished();
}
