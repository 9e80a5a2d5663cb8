/*
 * A doubly linked ring built in two phases: push appends nodes to an open chain, then close joins
 * the ends and makes the first node current. A single node links to itself. mUnits keeps insertion
 * order for size and getAllData. Until close, getCurrent returns null and the end nodes have no
 * outer links.
 */
package com.cydavan.planeonfire.utility;

import java.util.ArrayList;
import java.util.List;

public class CircularBuffer<TData> {
	private List<CircularBufferUnit<TData> > mUnits = new ArrayList<CircularBufferUnit<TData>>();
	private CircularBufferUnit<TData> mCurrentUnit;
	private CircularBufferUnit<TData> mFirstUnit;
	private CircularBufferUnit<TData> mLastUnit;
	
	public void push(TData data) {
		CircularBufferUnit<TData> unit = new CircularBufferUnit<TData>(data);
		// The first push sets only mFirstUnit; mLastUnit stays null until the second push.
		if(mFirstUnit == null) {
			mFirstUnit = unit;
		} else if(mLastUnit == null) {
			mFirstUnit.setNext(unit);
			unit.setPrev(mFirstUnit);
			mLastUnit = unit;
		} else {
			mLastUnit.setNext(unit);
			unit.setPrev(mLastUnit);
			mLastUnit = unit;
		}
		mUnits.add(unit);
	}	
	
	public void close() {
		if(mFirstUnit != null) {
			// With one element, mLastUnit is still null and the node becomes its own neighbour.
			if(mLastUnit == null) {
				mFirstUnit.setNext(mFirstUnit);
				mFirstUnit.setPrev(mFirstUnit);
			} else {
				mLastUnit.setNext(mFirstUnit);
				mFirstUnit.setPrev(mLastUnit);
			}		
			mCurrentUnit = mFirstUnit;
		}

	}
	
	public ICircularBufferUnit<TData> getCurrent() {
		return mCurrentUnit;
	}
	
	public void moveNext() {
		// The cast holds because push creates every node as a CircularBufferUnit.
		mCurrentUnit = (CircularBufferUnit<TData>) mCurrentUnit.next();
	}

	public void movePrev() {
		mCurrentUnit = (CircularBufferUnit<TData>) mCurrentUnit.prev();
	}

	public ICircularBufferUnit<TData> getFirst() {
		return mFirstUnit;
	}

	public List<TData> getAllData() {
		List<TData> datas = new ArrayList<TData>();
		for (CircularBufferUnit<TData> unit : mUnits) {
			datas.add(unit.getData());
		}
		return datas;
	}

	public int size() {
		return mUnits.size();
	}
}
