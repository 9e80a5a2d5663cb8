/*
 * Keeps one child entity of the scene per layer type, created on first request, and routes attach
 * and detach calls for items to that type's entity.
 */
package com.cydavan.planeonfire.layer;

import com.cydavan.planeonfire.utility.Constants;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;

public class LayerManager {
	private final Map<Constants.LayerType, IEntity> mLayers = new HashMap<>();
	private final Scene mScene;
	
	public LayerManager(Scene scene) {
		mScene = scene;
	}

	public Set<Constants.LayerType> getLayerKeys() {
		return this.mLayers.keySet();
	}

	public void addLayer(Constants.LayerType type) {
        if (!mLayers.containsKey(type)) {
            IEntity layer = new Entity();
            mLayers.put(type, layer);
            // Layers join the scene in the order their types are first added; a later add of the
            // same type does nothing, so no layer is attached twice.
            mScene.attachChild(layer);
        }
	}

	public IEntity getLayer(Constants.LayerType type) {
		return this.mLayers.get(type);
	}

	public void attachChild(Constants.LayerType type, IEntity child) {
        // A type with no layer is ignored, leaving the child unattached without any error.
        if (mLayers.containsKey(type)) {
            mLayers.get(type).attachChild(child);
        }
	}

	public void detachChild(Constants.LayerType type, IEntity child) {
        if (mLayers.containsKey(type)) {
            mLayers.get(type).detachChild(child);
        }
	}
}
