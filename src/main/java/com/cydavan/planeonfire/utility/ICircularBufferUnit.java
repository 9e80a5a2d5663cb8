/*
 * Read-only view of a ring node; next and prev may be null until the ring is closed.
 */
package com.cydavan.planeonfire.utility;

public interface ICircularBufferUnit<TData> {
	public TData getData();

	public ICircularBufferUnit<TData> next();

	public ICircularBufferUnit<TData> prev();
}
