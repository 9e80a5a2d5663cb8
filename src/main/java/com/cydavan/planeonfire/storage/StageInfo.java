/*
 * Holds the progress of one stage as a MissionInfo for each of nine mission types, and stores it
 * in SharedPreferences under the stage type's string form. The constructor only creates the keys
 * with null values, so loadFromDb must run before any mission lookup, serialization or total,
 * which would otherwise meet null. loadFromDb either builds fresh missions, with only the first
 * unlocked, or parses the stored string, and saveToDb writes convertToString's output back. The
 * stage string nests mission strings as <type>:<mission>;<type>:<mission>, and ';' and ':' never
 * clash with the ',' and '=' inside each mission string.
 */
package com.cydavan.planeonfire.storage;

import android.content.SharedPreferences;

import com.cydavan.planeonfire.utility.Constants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map.Entry;
import java.util.Set;

public class StageInfo implements IStorage, IDbHandler
{
	private Constants.StageType stageType;

	private final SharedPreferences mPref;

	private final String dividerSymbol = ";";
	private final String equalSymbol = ":";

	/**
	 * This list defines the mission order; stageData is a HashMap, so its iteration order is not
	 * this order.
	 */
	private final ArrayList<Constants.MissionType> missionTypes;
	/**
	 * Has one entry per mission type; values stay null until loadFromDb or convertFromString fills
	 * them.
	 */
	private final HashMap<Constants.MissionType, MissionInfo> stageData;

	public StageInfo(Constants.StageType stageType, SharedPreferences pref)
	{
		missionTypes = new ArrayList<Constants.MissionType>();
		stageData = new HashMap<Constants.MissionType, MissionInfo>();

		this.stageType = stageType;
		mPref = pref;

		initMissions();
		initStageData();
	}

	private void initMissions()
	{
		// currently there are 9 missions for each stages
		missionTypes.add(Constants.MissionType.M1);
		missionTypes.add(Constants.MissionType.M2);
		missionTypes.add(Constants.MissionType.M3);
		missionTypes.add(Constants.MissionType.M4);
		missionTypes.add(Constants.MissionType.M5);
		missionTypes.add(Constants.MissionType.M6);
		missionTypes.add(Constants.MissionType.M7);
		missionTypes.add(Constants.MissionType.M8);
		missionTypes.add(Constants.MissionType.M9);
	}

	private void initStageData()
	{
		for (int i = 0; i < missionTypes.size(); i++)
		{
			stageData.put(missionTypes.get(i), null);
		}
	}

	/**
	 * Returns the type after the given one in missionTypes order: M3 (index 2) gives M4, while M9,
	 * the last, or a type not in the list (index -1) gives null.
	 */
	public Constants.MissionType getNextMissionType(Constants.MissionType currentMissionType)
	{
		int nextMissionIndex = missionTypes.indexOf(currentMissionType);

		Constants.MissionType type;

		if (nextMissionIndex >= 0 && nextMissionIndex < missionTypes.size() - 1)
		{
			type = missionTypes.get(++nextMissionIndex);
		}
		else
		{
			type = null;
		}

		return type;
	}

	public MissionInfo getMissionInfo(Constants.MissionType missionType)
	{
		return stageData.get(missionType);
	}

	public void setStageType(Constants.StageType stageType)
	{
		this.stageType = stageType;
	}

	public Constants.StageType getStageType()
	{
		return this.stageType;
	}

	public String convertToString()
	{
		return parseToString();
	}

	private String parseToString()
	{
		String stringFormat = "";
		int counter = 0;

		Set<Entry<Constants.MissionType, MissionInfo>> set = stageData.entrySet();
		Iterator<Entry<Constants.MissionType, MissionInfo>> it = set.iterator();
		while (it.hasNext())
		{
			Entry<Constants.MissionType, MissionInfo> stageSingleData = it.next();

			// getValue() in this case will returns MissionInfo object
			if (counter == 0)
			{
				// Entries are joined by ';' with none before the first. Order follows HashMap
				// iteration, and parsing matches by name, so order does not matter.
				stringFormat += stageSingleData.getKey() + equalSymbol + stageSingleData.getValue().convertToString();
			}
			else
			{
				stringFormat += dividerSymbol + stageSingleData.getKey() + equalSymbol
					+ stageSingleData.getValue().convertToString();
			}
			counter++;
		}

		return stringFormat;
	}

	public void convertFromString(String data)
	{
		String[] missionDataString = data.split(dividerSymbol);

		for (int i = 0; i < missionDataString.length; i++)
		{
			// A mission string contains no ':', so this yields exactly the type name and its
			// mission data.
			String[] detailWithValue = missionDataString[i].split(equalSymbol);

			Set<Constants.MissionType> setInt = stageData.keySet();
			Iterator<Constants.MissionType> itInt = setInt.iterator();
			while (itInt.hasNext())
			{
				Constants.MissionType currentKey = itInt.next();
				if (detailWithValue[0].equalsIgnoreCase(currentKey.toString()))
				{
					// Each matched entry gets a fresh MissionInfo, so values missing from the
					// stored mission string fall back to MissionInfo defaults rather than earlier
					// in-memory values. Types absent from data keep their previous entry.
					MissionInfo missionInfo = new MissionInfo();
					missionInfo.convertFromString(detailWithValue[1]);
					// The mission string does not carry the type, so it is restored from the key.
					missionInfo.setMissionType(currentKey);
					stageData.put(currentKey, missionInfo);
					break;
				}
			}
		}
	}

	@Override
	public void saveToDb()
	{
		SharedPreferences.Editor editor = mPref.edit();

		// The key is the stage type's string form, the same key loadFromDb reads; commit writes
		// synchronously.
		editor.putString(stageType.toString(), convertToString());

		editor.commit();
	}

	@Override
	public void loadFromDb()
	{
		String stageDataInDb = mPref.getString(stageType.toString(), "");
		// Nothing is stored yet, so every mission starts with defaults and only the first in
		// missionTypes order is unlocked.
		if (stageDataInDb.equalsIgnoreCase(""))
		{
			Set<Constants.MissionType> setInt = stageData.keySet();
			Iterator<Constants.MissionType> itInt = setInt.iterator();
			while (itInt.hasNext())
			{
				Constants.MissionType currentKey = itInt.next();
				MissionInfo missionInfo = new MissionInfo();
				missionInfo.setMissionType(currentKey);
				if (currentKey == missionTypes.get(0))
				{
					missionInfo.setUnlock(true);
				}
				stageData.put(currentKey, missionInfo);
			}
		}
		else
		{
			convertFromString(stageDataInDb);
		}
	}

	/**
	 * This is always 9, since the key set is fixed in the constructor and parsing only replaces
	 * existing keys.
	 */
	public int getTotalMission()
	{
		return stageData.size();
	}

	/**
	 * Sums over all nine missions; with untouched defaults this gives 9 × 1000 = 9000.
	 */
	public int getTotalMaxScore()
	{
		int total = 0;

		Set<Entry<Constants.MissionType, MissionInfo>> set = stageData.entrySet();
		Iterator<Entry<Constants.MissionType, MissionInfo>> it = set.iterator();
		while (it.hasNext())
		{
			Entry<Constants.MissionType, MissionInfo> stageSingleData = it.next();
			total += stageSingleData.getValue().getMaxScore();
		}

		return total;
	}

	public int getTotalUserScore()
	{
		int total = 0;

		Set<Entry<Constants.MissionType, MissionInfo>> set = stageData.entrySet();
		Iterator<Entry<Constants.MissionType, MissionInfo>> it = set.iterator();
		while (it.hasNext())
		{
			Entry<Constants.MissionType, MissionInfo> stageSingleData = it.next();
			total += stageSingleData.getValue().getUserScore();
		}

		return total;
	}

	public int getTotalStar()
	{
		int total = 0;

		Set<Entry<Constants.MissionType, MissionInfo>> set = stageData.entrySet();
		Iterator<Entry<Constants.MissionType, MissionInfo>> it = set.iterator();
		while (it.hasNext())
		{
			Entry<Constants.MissionType, MissionInfo> stageSingleData = it.next();
			total += stageSingleData.getValue().getStars();
		}

		return total;
	}
}
