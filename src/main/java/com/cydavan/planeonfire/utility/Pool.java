/*
 * Recycles items so they are not rebuilt each time. acquire hands out the first free item, or
 * creates one through the supplied factory if the cap allows, and records it as used. free moves
 * an item back to the free list. The lifecycle hooks onCreated, onRecycled and onFreed run at each
 * step. Both methods are synchronized on the pool.
 */
package com.cydavan.planeonfire.utility;

import java.util.ArrayList;
import java.util.List;

public class Pool<TPoolParam> {
  private final List<IPoolItem<TPoolParam>> mFreeItems;
  private final List<IPoolItem<TPoolParam>> mUsedItems;
  private final IPoolMethods<TPoolParam> mMethods;
  private final int mMaxSize;

  /**
   * A max size equal to this value removes the cap on how many items are created.
   */
  public static final int Unlimited = -1;

  public Pool(int maxSize, IPoolMethods<TPoolParam> methods) {
	mMaxSize = maxSize;
    mMethods = methods;
    mFreeItems = new ArrayList<IPoolItem<TPoolParam>>();
    mUsedItems = new ArrayList<IPoolItem<TPoolParam>>();
  }

  private int getPoolSize() {
    return mFreeItems.size() + mUsedItems.size();
  }

  /**
   * Returns null when no item is free and the cap is reached. For example, with max size 2, two
   * items acquired and none freed, a third call returns null.
   */
  public synchronized IPoolItem<TPoolParam> acquire(TPoolParam param) {
    IPoolItem<TPoolParam> item = null;

    if (mFreeItems.size() <= 0) {
      // create new
      if (mMaxSize == Unlimited ? true : getPoolSize() < mMaxSize) {
        item = mMethods.create(param);
        if (mUsedItems.contains(item) == false) {
          mUsedItems.add(item);
        }

        item.onCreated(param);
      }
    } else {
      // supply from free pool
      item = mFreeItems.remove(0);
      if (mUsedItems.contains(item) == false) {
        mUsedItems.add(item);
      }

      item.onRecycled(param);
    }

    return item;
  }

  public synchronized void free(IPoolItem<TPoolParam> item) {
    if (mUsedItems.contains(item)) {
      mUsedItems.remove(item);
      // onFreed runs only for items currently marked used.
      item.onFreed();
    }

    if (mFreeItems.contains(item) == false) {
      mFreeItems.add(item);
    }
  }

  public static interface IPoolMethods<TPoolParam> {
    IPoolItem<TPoolParam> create(TPoolParam param);
  }
}
