/*
 * Checks that mission progress persists, with Robolectric supplying the Android context. The first
 * test changes a StageInfo taken from one UserData, calls saveToDb, and reads the stage through a
 * new UserData, so its checks depend on what was saved. The second test expects MissionInfo to
 * keep the higher score and star count and to carry them through a string round trip.
 */
package com.cydavan.planeonfire.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.cydavan.planeonfire.utility.Constants.MissionType;
import com.cydavan.planeonfire.utility.Constants.StageType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserDataTest {
	/**
	 * Both UserData instances get this one application context, so both use the same app's
	 * storage.
	 */
	private final Context mContext = RuntimeEnvironment.getApplication();

	@Test
	public void savedProgressIsReadBackByANewUserData() {
		final StageInfo city = new UserData(mContext).getStageInfo(StageType.City);
		assertTrue(city.getMissionInfo(MissionType.M1).isUnlock());
		// This is the expected state before anything is saved, so the later unlock of M2 is a real
		// change.
		assertFalse(city.getMissionInfo(MissionType.M2).isUnlock());
		city.getMissionInfo(MissionType.M1).setUserScore(280);
		city.getMissionInfo(MissionType.M1).setStars(2);
		city.getMissionInfo(MissionType.M2).setUnlock(true);
		city.saveToDb();

		final StageInfo reread = new UserData(mContext).getStageInfo(StageType.City);
		assertEquals(280, reread.getMissionInfo(MissionType.M1).getUserScore());
		assertEquals(2, reread.getMissionInfo(MissionType.M1).getStars());
		assertTrue(reread.getMissionInfo(MissionType.M2).isUnlock());
		assertFalse(reread.getMissionInfo(MissionType.M3).isUnlock());
		// The total is 280 because M1 scored 280, while M2 is unlocked but has no score.
		assertEquals(280, reread.getTotalUserScore());
		// A stage that was never touched still totals 0, so saving City changed nothing in Jungle.
		assertEquals(0, new UserData(mContext).getStageInfo(StageType.Jungle).getTotalUserScore());
	}

	@Test
	public void scoresAndStarsOnlyRise() {
		final MissionInfo mission = new MissionInfo();
		mission.setUserScore(300);
		// Setting a lower score or star count second is expected to change nothing, so 300 and 3
		// remain.
		mission.setUserScore(120);
		mission.setStars(3);
		mission.setStars(1);
		final MissionInfo reread = new MissionInfo();
		// Reading through a second MissionInfo checks that the kept values, not only the getters,
		// end up in convertToString.
		reread.convertFromString(mission.convertToString());
		assertEquals(300, reread.getUserScore());
		assertEquals(3, reread.getStars());
	}
}
