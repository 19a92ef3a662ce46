package com.draladex.backend.cache.impl2;

import com.draladex.backend.cache.CacheResult;
import com.draladex.backend.cache.impl2.cacheimpl.Job;
import com.draladex.backend.cache.impl2.writeback.ICacheWriteBackEnqueuedOperation;
import com.draladex.backend.cache.impl2.writeback.ICacheWriteBackOperation;
import com.draladex.backend.cache.impl2.writeback.WriteBackServerKeyManager;
import com.dranero.fiz.core.future.IFunction;

import java.io.Closeable;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * N is the network request type; it must be both runnable and closeable.
 */
public interface ICache<N extends Runnable & Closeable> {
    /**
     * Supplies the network access used to run requests of type N.
     */
    void registerNetworkAccessProvider(INetworkAsyncRequestProvider<N> accessProvider);

    INetworkAsyncRequestProvider<N> getNetworkAccessProvider();

    /**
     * Disk level of the cache; getByKey and getListByKey never read from it.
     */
    IStorage getDiskStorage();

    /**
     * Memory level; getByKey and getListByKey read only here and return null on a miss.
     */
    IStorage getMemoryStorage();

    /**
     * Default key factory. More factories go through registerCacheKeyFactory, and an existing one
     * cannot be overridden.
     */
    ICacheKeyFactory getKeyFactory();

    /**
     * Retrieve an ICache Entry for key in cache Does not try to get it from storage if not in memory Returns null if not in cache (not in memory)
     */
    <T> ICacheEntry<T> getByKey(ICacheKey key);

    /**
     * Retrieve an ICacheEntry List for key Does not try to get it from storage if not in memory Returns null if not in cache (not in memory)
     */
    <T, C extends Collection<T>> ICacheEntryList<T, C> getListByKey(ICacheKey key);

    /**
     * Associate write back server key, so that other request (like upload avatar for user), will give the same name
     * Note that it will apply the same server key to all operation on the same key. 
     * (!! in cache !!)
     */
    void updateWriteBackServerValue(ICacheKey key, ICacheKey serverKey);
    
    /**
     * Push the result in cache bypassing normal write back process. If already existing in memory storage, it will replace it and increase retrieve callbacks on
     * live data
     * 
     * @param updateFetchDate
     *            when set to true, update the fetch date to value returned by System.currentTimeMillies. Set null to do something else
     */
    <T> ICacheEntry<T> updateByEntry(ICacheEntry<T> result, ICacheKey originalKey, Boolean updateFetchDate);

    /**
     * Do the same as {@link #updateByEntry(ICacheEntry, ICacheKey, Boolean)} but uses a new value instead of the writeBackValue (use the given cache control)
     * This method is provided for convenience when getting an entry from network so we can create the entry on demand even if we don't want to store the result
     * in disk cache
     */
    <T> ICacheEntry<T> updateByEntry(ICacheEntry<T> result, T newValue, ICacheKey originalKey, Boolean updateFetchDate);

    /**
     * Updates the optimistic value of the cached entry.
     * 
     * @param cacheResult
     * @param updater
     * @return the final optimistic value
     */
    <T> T updateCache(CacheResult<T> cacheResult, IFunction<T, T> updater);

    <T> T updateCache(ICacheKey cacheKey, boolean refresh, IFunction<T, T> updater);

    /**
     * Sets or clears the pending write-back state of the list stored under key.
     */
    void updateListWriteBackStatePending(ICacheKey key, boolean pending);

    /**
     * Delete given key from cache (any storage). Process will continue on all dependant elements in the write queue until all is done.
     * Continuation of the process is not asynchronous to deletion, but you cannot expect the deletion of all dependant elements to be completed at time of the deletion call return. 
     */
    void deleteByKey(ICacheKey key);
    
    /**
     * @param key the key the starts with the given signature will be marked as stale.
     */
    void markAsStale(String key, boolean staleToo);
    
    /**
     * Delete all values for all keys in storage cross all storage. Those delete will perform as soon as they are simplified
     */
    void clearAll();

    /// //// WRITE BACK API /////

    /**
     * Check if operations can be started
     */
    void checkAndClearWriteBackState();

    /**
     * Register an operation
     */
    <T, R extends CacheResult<T>> R registerOperation(ICacheRequestNet<N> request, ICacheOperation<T, R, N> cacheOperation);

    /**
     * Register a write back operation
     */
    <T, R extends CacheResult<T>> R registerOperation(ICacheRequestNet<N> request, ICacheWriteBackOperation<T, R, N> cacheOperation);

    /**
     * Delete Write Back Job
     */
    <T, R extends CacheResult<T>> void deleteWriteBackJob(Job<ICacheWriteBackEnqueuedOperation<T, R, N>> job);

    /**
     * Get Write Back Job List
     */
    <T, R extends CacheResult<T>> List<Job<ICacheWriteBackEnqueuedOperation<T, R, N>>> getWriteBackJob(ICacheKey key);

    /**
     * Get Write Back Job Map by all ICacheKey of the List
     */
    <T, R extends CacheResult<T>> Map<ICacheKey, List<Job<ICacheWriteBackEnqueuedOperation<T, R, N>>>> getWriteBackJobList(List<ICacheKey> listKeys);

    /**
     * Deprecated; updateWriteBackServerValue associates server keys through the cache itself.
     */
    @Deprecated
    WriteBackServerKeyManager getWriteBackServerKeyManager();
    
    /**
     * Builds requests for registerOperation. Deduplication is on by default, and forcing the
     * network call and stopping at the first error must be asked for.
     */
    interface CacheRequestBuilder<N extends Runnable & Closeable> {
        /**
         * Forces the network call
         */
        CacheRequestBuilder<N> forceNetworkCall();

        /**
         * Stops at the first error
         */
        CacheRequestBuilder<N> stopAtFirstError();
        
        /**
         * Deduplicate is enable by default (and only recommended when enabled)
         */
        CacheRequestBuilder<N> enableDeduplicator();

        /**
         * Deduplicate is enable by default (Use enableDeduplicate to re-enable it)
         */
        CacheRequestBuilder<N> disableDeduplicator();

        /**
         * @return the request is ready to be pushed on queue
         */
        ICacheRequestNet<N> build();
    }

    /**
     * @return a builder to create request than you'll be able to push on cache queue (see registerOperation(ICacheRequestNet))
     */
    CacheRequestBuilder<N> newCacheRequest(N request);





    /// ////  REGISTER API ///// 

    /**
     * register a new KeyFactory 
     * Override of an existing keyfactory is not supported, the old one will collide with the new one leading to bugs problems in memory storage...
     *     
     * Note that no way to unregister at this moment.
     */
    void registerCacheKeyFactory(ICacheKeyFactory cacheKeyFactory);



    /// //// SHORTCUT FOR LIVEDATA AND FACTORY IMPLEMENTATION INJECTION ///

    /**
     * Create a new CacheResult2MutableWrapper
     */
    <T> CacheResult2MutableWrapper<T> newCacheResult(ICacheKey cacheKey);

    /**
     * Create a new CacheResultList2MutableWrapper
     */
    <T> CacheResultList2MutableWrapper newCacheResultList(ICacheKey cacheKey);
}
