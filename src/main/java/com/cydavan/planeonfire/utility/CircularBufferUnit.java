package com.cydavan.planeonfire.utility;

/**
 * One ring node; only CircularBuffer sets its links.
 */
public class CircularBufferUnit<TData> implements ICircularBufferUnit<TData> {
	private TData mData;
	private ICircularBufferUnit<TData> mNextUnit;
	private ICircularBufferUnit<TData> mPrevUnit;
	
	public CircularBufferUnit (TData pData) {
		mData = pData;
	}
	
	/**
	 * @return data in current buffer unit
	 */ 
	@Override
	public TData getData() {		
		return mData;
	}
	
	/**
	 * @return next unit in circular buffer. (may be NULL before close())
	 */
	@Override
	public ICircularBufferUnit<TData> next() {
		return mNextUnit;
	}
	
	/**
	 * @return previous unit in circular buffer. (may be NULL before close())
	 */
	@Override
	public ICircularBufferUnit<TData> prev() {
		return mPrevUnit;
	}
	
	public void setNext(ICircularBufferUnit<TData> unit) {
		mNextUnit = unit;
	}
	
	public void setPrev(ICircularBufferUnit<TData> unit) {
		mPrevUnit = unit;
	}
}
