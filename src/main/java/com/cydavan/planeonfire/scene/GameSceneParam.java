/*
 * Carries the stage and mission chosen for a game scene and joins their enum names into the stage
 * id that GameScene uses to find its layout file.
 */
package com.cydavan.planeonfire.scene;

import com.cydavan.planeonfire.utility.Constants.MissionType;
import com.cydavan.planeonfire.utility.Constants.StageType;

public class GameSceneParam {
	private MissionType mMissionType;
	private StageType mStageType;

	public GameSceneParam(StageType stageType, MissionType missionType) {
		super();
		this.mStageType = stageType;
		this.mMissionType = missionType;
	}

	public String getStageID() {
		StringBuilder sb = new StringBuilder();
		// For example, stage A with mission B gives "A_B".
		sb.append(mStageType.name()).append("_").append(mMissionType.name());
		return sb.toString();
	}

	public StageType getStageType() {
		return mStageType;
	}

	public MissionType getMissionType() {
		return mMissionType;
	}

}
