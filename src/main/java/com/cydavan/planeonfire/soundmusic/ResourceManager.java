/*
 * Base for a type-keyed resource store: subclasses fill mResources in load, and get returns the
 * entry or null when it is absent.
 */
package com.cydavan.planeonfire.soundmusic;

import java.util.HashMap;
import java.util.Map;

public abstract class ResourceManager<TResourceType, TResource> {
	protected Map<TResourceType, TResource> mResources = new HashMap<TResourceType, TResource>();
	
	
	
	public abstract void load();
	
	public TResource get(TResourceType resourceType)
	{
		return mResources.get(resourceType);
	}
}
