package org.andengine.engine.handler.timer;

// Stand-in for the engine (no renderer): written from this game's calls.
public interface ITimerCallback {
	void onTimePassed(TimerHandler pTimerHandler);
}
