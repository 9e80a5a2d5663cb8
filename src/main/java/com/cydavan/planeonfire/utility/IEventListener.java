/*
 * Callback that EventBroadcaster.notify calls with the event type and its parameter.
 */
package com.cydavan.planeonfire.utility;

public interface IEventListener<TEventType, TEventParam> {
	void onEvent(TEventType pEventType, TEventParam pParam);
}
