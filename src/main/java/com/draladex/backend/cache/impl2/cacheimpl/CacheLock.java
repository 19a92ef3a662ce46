package com.draladex.backend.cache.impl2.cacheimpl;

/**
 * Cache don't take decision on concurrency. This interface allows to implement a custom concurrency system
 *
 */
public interface CacheLock {

	/**
	 * Do something to lock cache
	 */
	void lock();

	/**
	 * If unlockByCacheUnit doesn't do anything, it can return null, else Object is the lock. It will be re-used in unlockByCacheUnit().
	 * 
	 * @param cacheUnitId
	 *            identifier of the {@link ICacheUnit} used to lock
	 * @return an Object (corresponding for example to a lock)
	 */
	Object lockByCacheUnit(String cacheUnitId);

	/**
	 * Do something to unlock cache
	 */
	void unlock();

	/**
	 * If lockByCacheUnit() doesn't do anything, it will send null as object else the object gets from lockByCacheUnit()
	 * 
	 * @param obj
	 *            object returned by lockByCacheUnit()
	 */
	void unlockByCacheUnit(Object obj);
}
