package org.andengine.engine.handler.runnable;

import org.andengine.engine.handler.IUpdateHandler;

// Stand-in for the engine (no renderer): written from this game's calls. Nothing in the game posts runnables, so an update has nothing to run.
public class RunnableHandler implements IUpdateHandler {
	@Override
	public void onUpdate(final float pSecondsElapsed) {
	}

	@Override
	public void reset() {
	}
}
