/*
 * Namespaces values inside a shared SharedPreferences file by prefixing each key with a tag, so
 * several stores can share one file. Each set writes one value and commits it at once. Each get
 * returns the given default when the prefixed key is absent.
 */
package com.cydavan.planeonfire.storage;

import android.content.SharedPreferences;

public class Substorage
{
	private String mTag;
	private SharedPreferences mMaster;

	public Substorage(String tag, SharedPreferences master)
	{
		mTag = tag;
		mMaster = master;
	}

	private String getKey(String name)
	{
		// For example, tag StageHighScore and name 3 give the key StageHighScore_3.
		return mTag + '_' + name;
	}

	public void set(String key, String value)
	{
		mMaster.edit().putString(getKey(key), value).commit();
	}

	public void set(String key, int value)
	{
		mMaster.edit().putInt(getKey(key), value).commit();
	}

	public void set(String key, long value)
	{
		mMaster.edit().putLong(getKey(key), value).commit();
	}

	public void set(String key, float value)
	{
		mMaster.edit().putFloat(getKey(key), value).commit();
	}

	public void set(String key, boolean value)
	{
		mMaster.edit().putBoolean(getKey(key), value).commit();
	}

	public String get(String key, String defValue)
	{
		return mMaster.getString(getKey(key), defValue);
	}

	public int get(String key, int defValue)
	{
		return mMaster.getInt(getKey(key), defValue);
	}

	public long get(String key, long defValue)
	{
		return mMaster.getLong(getKey(key), defValue);
	}

	public float get(String key, float defValue)
	{
		return mMaster.getFloat(getKey(key), defValue);
	}

	public boolean get(String key, boolean defValue)
	{
		return mMaster.getBoolean(getKey(key), defValue);
	}
}
