/*
 * Holds one mission's progress as named values: max score, user score and stars in an integer map,
 * and the unlock flag in a boolean map, seeded with defaults on construction. convertToString
 * flattens both maps into comma-separated name=value pairs, and convertFromString reads such a
 * string back by matching each name against the existing keys. The score and star setters only
 * raise the stored value, so the best result is kept. The mission type is not part of the string
 * and must be set separately.
 */
package com.cydavan.planeonfire.storage;

import com.cydavan.planeonfire.utility.Constants;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map.Entry;
import java.util.Set;

public class MissionInfo implements IStorage
{
	private Constants.MissionType missionType;

	private static final String maxScoreKey = "max_score";
	private static final String userScoreKey = "user_score";
	private static final String starsKey = "stars";
	private static final String unlockKey = "unlocked";
	
	private static final String dividerSymbol = ",";
	private static final String equalSymbol = "=";
	
	/**
	 * Keys are fixed by initMissionData; parsing only updates keys already present, so these key
	 * sets never grow.
	 */
	private final HashMap<String, Integer> missionDataInt;
	private final HashMap<String, Boolean> missionDataBoolean;

	public MissionInfo() {
		missionDataInt = new HashMap<String, Integer>();
		missionDataBoolean = new HashMap<String, Boolean>();
		initMissionData();
	}

	/**
	 * Defaults for a new mission: max score 1000, zero score, zero stars, locked.
	 */
	private void initMissionData() {
		missionDataInt.put(maxScoreKey, 1000);
		missionDataInt.put(userScoreKey, 0);
		missionDataInt.put(starsKey, 0);
		missionDataBoolean.put(unlockKey, false);
	}

	public String convertToString() {
		return parseToString();
	}

	private String parseToString() {
		String stringFormat = "";
		int counter = 0;
		
		Set<Entry<String, Integer>> set = missionDataInt.entrySet();
		Iterator<Entry<String, Integer>> it = set.iterator();
		while (it.hasNext()) {
			Entry<String, Integer> missionSingleData = it.next();
			
			// The first pair gets no leading comma. The int map always holds three entries, so
			// every boolean pair below can safely be prefixed with one. Pair order follows HashMap
			// iteration, e.g. stars=0,max_score=1000,user_score=0,unlocked=false in some order.
			if (counter == 0) {
				stringFormat += missionSingleData.getKey() + equalSymbol + missionSingleData.getValue();
			}
			else {
				stringFormat += dividerSymbol + missionSingleData.getKey() + equalSymbol + missionSingleData.getValue();
			}
			counter++;
		}
		
		Set<Entry<String, Boolean>> setBoolean = missionDataBoolean.entrySet();
		Iterator<Entry<String, Boolean>> itBoolean = setBoolean.iterator();
		while (itBoolean.hasNext()) {
			Entry<String, Boolean> missionSingleData = itBoolean.next();
			
			stringFormat += dividerSymbol + missionSingleData.getKey() + equalSymbol + missionSingleData.getValue();
			counter++;
		}
		
		return stringFormat;
	}

	public void setMissionType(Constants.MissionType missionType) {
		this.missionType = missionType;
	}

	public Constants.MissionType getMissionType() {
		return this.missionType;
	}

	public void setMaxScore(int maxScore) {
		missionDataInt.put(maxScoreKey, maxScore);
	}

	public int getMaxScore() {
		return missionDataInt.get(maxScoreKey);
	}

	public void setUserScore(int userScore) {
		// Keeps the best score: setting 300 after 500 leaves 500.
		if (userScore > missionDataInt.get(userScoreKey)) {
			missionDataInt.put(userScoreKey, userScore);
		}
	}

	public int getUserScore() {
		return missionDataInt.get(userScoreKey);
	}

	public void setStars(int stars) {
		if (stars > missionDataInt.get(starsKey)) {
			missionDataInt.put(starsKey, stars);
		}
	}

	public int getStars() {
		return missionDataInt.get(starsKey);
	}

	public void setUnlock(boolean isUnlock) {
		missionDataBoolean.put(unlockKey, isUnlock);
	}

	public boolean isUnlock() {
		return missionDataBoolean.get(unlockKey);
	}

	public void convertFromString(String data) {
		// Unknown names are skipped, names absent from data keep their current values, and
		// matching ignores case.
		String[] missionDataString = data.split(dividerSymbol);
		for (int i = 0; i < missionDataString.length; i++) {
			String[] detailWithValue = missionDataString[i].split(equalSymbol);
			
			Set<String> setInt = missionDataInt.keySet();
			Iterator<String> itInt = setInt.iterator();
			while (itInt.hasNext()) {
				String currentKey = itInt.next();
				if (detailWithValue[0].equalsIgnoreCase(currentKey)) {
					// Integer.parseInt throws NumberFormatException on a non-numeric value.
					missionDataInt.put(currentKey, Integer.parseInt(detailWithValue[1]));
					break;
				}
			}
			
			Set<String> setBoolean = missionDataBoolean.keySet();
			Iterator<String> itBoolean = setBoolean.iterator();
			while (itBoolean.hasNext()) {
				String currentKey = itBoolean.next();
				if (detailWithValue[0].equalsIgnoreCase(currentKey)) {
					// Boolean.parseBoolean gives true only for "true" in any case; any other value
					// becomes false.
					missionDataBoolean.put(currentKey, Boolean.parseBoolean(detailWithValue[1]));
					break;
				}
			}
		}
	}
}
