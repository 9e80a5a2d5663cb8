/*
 * Extends LayerManager with an ordered list of layer types marked for automatic population. Adding
 * such a type also creates its layer on the scene if absent, and a type is listed once.
 */
package com.cydavan.planeonfire.layer;

import com.cydavan.planeonfire.utility.Constants;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.scene.Scene;

public class AutoLayerManager extends LayerManager {
    private final List<Constants.LayerType> mAutoPopulateLayers = new ArrayList<>();

    public AutoLayerManager(Scene scene) {
        super(scene);
    }

    public List<Constants.LayerType> getAutoPopulateLayerKeys() {
        // Returns the live list, not a copy, so a caller's changes alter this manager's state.
        return mAutoPopulateLayers;
    }

    public void addAutoPopulateLayer(Constants.LayerType type) {
        addLayer(type);

        if (!mAutoPopulateLayers.contains(type)) {
            mAutoPopulateLayers.add(type);
        }
    }
}
