/*
 * Contract for saving state to persistent storage and reloading it later.
 */
package com.cydavan.planeonfire.storage;

public interface IDbHandler
{
	void saveToDb();
	void loadFromDb();
}
