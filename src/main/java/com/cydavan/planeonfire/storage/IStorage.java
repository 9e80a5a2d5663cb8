/*
 * Contract for turning an object's state into a string and back.
 */
package com.cydavan.planeonfire.storage;

public interface IStorage {
	String convertToString();
	void convertFromString(String data);
}
