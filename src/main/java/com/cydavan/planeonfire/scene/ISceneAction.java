/*
 * A callback that reports a button touch with the current scene type.
 */
package com.cydavan.planeonfire.scene;

import com.cydavan.planeonfire.utility.Constants;

public interface ISceneAction {
	void onButtonTouch(Constants.SceneType current);
}
