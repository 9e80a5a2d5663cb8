/*
 * Entry point to the player's saved data. It opens one private SharedPreferences file and shares
 * it with two tag-prefixed Substorages, for per-stage high scores and item counts, and with a
 * StageInfo for each of three stage types. Construction loads every stage's mission data right
 * away, so getStageInfo returns ready-to-use objects.
 */
package com.cydavan.planeonfire.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.cydavan.planeonfire.utility.Constants;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map.Entry;
import java.util.Set;

public class UserData
{
	private final Context mContext;

	private final String mSharedPrefName;
	private final SharedPreferences mPref;
	private final Substorage mStageHighScore;
	private final Substorage mItemCount;
	
	/**
	 * Keyed by stage type; each StageInfo saves under its own stage type's name in the same
	 * preferences file.
	 */
	private final HashMap<Constants.StageType, StageInfo> mStageData = new HashMap<Constants.StageType, StageInfo>();

	public UserData(Context context)
	{
		mContext = context;
		mSharedPrefName = Constants.SHARED_PREF_NAME;
		mPref = mContext.getSharedPreferences(mSharedPrefName, Context.MODE_PRIVATE);
		mStageHighScore = new Substorage("StageHighScore", mPref);
		mItemCount = new Substorage("ItemsObtained", mPref);
		initStageData();
	}

	private void initStageData()
	{
		mStageData.put(Constants.StageType.City, new StageInfo(Constants.StageType.City, mPref));
		mStageData.put(Constants.StageType.Warzone, new StageInfo(Constants.StageType.Warzone, mPref));
		mStageData.put(Constants.StageType.Jungle, new StageInfo(Constants.StageType.Jungle, mPref));
		
		getStageDataFromDB();
	}

	private void getStageDataFromDB()
	{
		Set<Entry<Constants.StageType, StageInfo>> set = mStageData.entrySet();
		Iterator<Entry<Constants.StageType, StageInfo>> it = set.iterator();
		while (it.hasNext())
		{
			Entry<Constants.StageType, StageInfo> stageSingleData = it.next();
			stageSingleData.getValue().loadFromDb();
		}
	}

	public int getStageHighScore(int stageNum)
	{
		// Returns -1 when no score was saved for this stage number.
		return mStageHighScore.get(Integer.toString(stageNum), -1);
	}

	public void setStageHighScore(int stageNum, int achievement)
	{
		mStageHighScore.set(Integer.toString(stageNum), achievement);
	}
	
	public int getItemCount(Constants.ItemType type)
	{
		// Keyed by the enum constant's name(); returns 0 when nothing is stored.
		return mItemCount.get(type.name(), 0);
	}

	public void setItemCount(Constants.ItemType type, int count)
	{
		mItemCount.set(type.name(), count);
	}

	public StageInfo getStageInfo(Constants.StageType stageType)
	{
		// Returns null for a stage type not among the three created in initStageData.
		return mStageData.get(stageType);
	}
}
