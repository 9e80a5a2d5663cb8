/*
 * Sends each event to every registered listener in the order they registered. Listeners are kept
 * without duplicates, compared by equals. Listeners should not register or unregister during
 * notify, because the list is being iterated.
 */
package com.cydavan.planeonfire.utility;

import java.util.ArrayList;
import java.util.List;

public class EventBroadcaster<TEventType, TEventParam> {

	private List<IEventListener<TEventType, TEventParam>> mListeners = new ArrayList<IEventListener<TEventType, TEventParam>>();
	
	public void register(IEventListener<TEventType, TEventParam> pListener) {
		if(!mListeners.contains(pListener)) {
			mListeners.add(pListener);
		}
	}
	
	public void unregister(IEventListener<TEventType, TEventParam> pListener) {
		if(mListeners.contains(pListener)) {
			mListeners.remove(pListener);
		}
	}
	
	public void notify(TEventType pEventType, TEventParam pParam) {
		for (IEventListener<TEventType, TEventParam> listener : mListeners) {
			listener.onEvent(pEventType, pParam);
		}
	}
}
