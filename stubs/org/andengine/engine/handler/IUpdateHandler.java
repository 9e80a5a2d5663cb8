package org.andengine.engine.handler;

// Stand-in for the engine (no renderer): written from this game's calls.
public interface IUpdateHandler {
	void onUpdate(float pSecondsElapsed);

	void reset();
}
