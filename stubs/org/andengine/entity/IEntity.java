package org.andengine.entity;

// Stand-in for the engine (no renderer): written from this game's calls.
public interface IEntity {
	void attachChild(IEntity pEntity);

	boolean detachChild(IEntity pEntity);

	boolean hasParent();
}
