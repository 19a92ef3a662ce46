package com.draladex.backend.cache.impl2.fwimpl;

import com.draladex.backend.cache.CacheControl;
import com.draladex.backend.cache.CacheResult;
import com.draladex.backend.cache.IIMMessageComparator;
import com.draladex.backend.cache.IIMThreadComparator;
import com.draladex.backend.cache.IMMessageBean;
import com.draladex.backend.cache.IMThreadBean;
import com.draladex.backend.cache.IMThreadsAndMessages;
import com.draladex.backend.cache.impl2.CacheControlBean;
import com.draladex.backend.cache.impl2.CacheEntry;
import com.draladex.backend.cache.impl2.CacheEntryList;
import com.draladex.backend.cache.impl2.CacheResult2MutableWrapper;
import com.draladex.backend.cache.impl2.ICacheKey;
import com.draladex.backend.cache.impl2.WriteBackCacheStateEnum;
import com.draladex.backend.cache.impl2.WriteBackCacheStatusEnum;
import com.draladex.backend.cache.impl2.cacheimpl.ACacheOperation;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.common.SimplePaginatedCollection;
import com.dranero.fiz.api.im.IIMApiFutured;
import com.dranero.fiz.api.im.IIMMessage;
import com.dranero.fiz.api.im.IIMThread;
import com.dranero.fiz.api.im.MessageSyncBean;
import com.dranero.fiz.api.im.SyncRequest;
import com.dranero.fiz.core.FizRuntimeException;
import com.dranero.fiz.core.future.IListenableFuture;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

/** Composed of a list of IMThread and a message list of each thread */
class CacheIMThreadAndMessagesOperation extends
        ACacheOperation<IMThreadsAndMessages, CacheResult<IMThreadsAndMessages>, NetworkCacheRunnableImpl> {

    /**
     * Thread list under the singleton IM_THREAD key. It stays null until cacheStep finds it in
     * memory or on disk, and isExtraPrepareRequired replaces it with the merged network list.
     */
    protected CacheEntryList<IIMThread, IMThreadBean, Collection<IMThreadBean>> threadList;

    /**
     * Message list per thread MetaId. Several threads can share one MetaId, so a later put for
     * that id replaces the earlier list.
     */
    protected Map<MetaId, CacheEntryList<IIMMessage, IMMessageBean, Collection<IMMessageBean>>> messageMap;

    /**
     * Created lazily by getResult; getResultFromLists writes into it with setWrapped.
     */
    private CacheResult2MutableWrapper<IMThreadsAndMessages> result;

    /**
     * Set only in the thread phase. isExtraPrepareRequired treats null as "no diff to do", and the
     * message phase clears it so the diff runs only once.
     */
    private IListenableFuture<List<? extends IIMThread>> threadNetworkFutureResult = null;

    // sync
    private List<SyncRequest> listOfMessageSyncToDo;
    /**
     * Both lists below are created together in isExtraPrepareRequired, and prepareStep uses their
     * being non-null to switch to the message phase.
     */
    private IListenableFuture<List<MessageSyncBean>> futureResultOfSync = null;

    // full refetch for threads not in the local cache
    private List<MetaId> listOfThreadToFetchFromStart;
    /**
     * Holds one page per thread, in the same order as listOfThreadToFetchFromStart; parseStep
     * pairs them by position.
     */
    private IListenableFuture<List<SimplePaginatedCollection<IMMessageBean>>> futureResultOfList = null;

    /**
     * NETWORK becomes CACHE_AND_NETWORK_FORCE, so cached threads are still loaded and returned
     * before the network answer. Every other mode passes through unchanged.
     */
    public CacheIMThreadAndMessagesOperation(CacheControl cacheControl) {
        // respects cache control, except for the network
        super(CacheKey.newSingletonAnyFamilies(CacheObjectType.IM_THREAD), new CacheControlBean<Void>((cacheControl == CacheControl.NETWORK ? CacheControl.CACHE_AND_NETWORK_FORCE
                : cacheControl), null));
        this.messageMap = new HashMap<MetaId, CacheEntryList<IIMMessage, IMMessageBean, Collection<IMMessageBean>>>();
    }

    @Override
    public CacheResult<IMThreadsAndMessages> getResult() {
        if (result == null) {
            result = cache.newCacheResult(getKey());
        }
        return result;
    }

    @Override
    public Class<CacheIMThreadAndMessagesOperation> getCacheType() {
        return CacheIMThreadAndMessagesOperation.class;
    }

    @Override
    public boolean cacheStep() {
        ICacheKey key = getKey();
        CacheControlBean<?> cacheControlBean = getCacheControlBean();
        CacheControl cacheControl = cacheControlBean.getCacheControl();
        if (cacheControl == CacheControl.INVALIDATE) {
            // invalidate: mark threads and messages as stale
            diskStorage.markAsStale(CacheObjectType.IM_THREAD.toString(), CacheObjectType.IM_THREAD.isList());
            diskStorage.markAsStale(CacheObjectType.IM_MESSAGE.toString(), CacheObjectType.IM_MESSAGE.isList());
            return false;
        }
        // memory first, then disk
        threadList = memoryStorage.getList(cacheKeyFactory, key, new IIMThreadComparator());

        // A disk hit is copied into memory, so the next read skips the disk.
        if (threadList == null) {
            threadList = diskStorage.getList(cacheKeyFactory, key, new IIMThreadComparator());
            if (threadList != null) {
                memoryStorage.putAll(cacheKeyFactory, threadList);
            }
        }
        if (threadList != null) {
            // now iterate on all threads and peek all lists
            for (CacheEntry<IMThreadBean> threadEntry : threadList.getCacheResultWrappedList()) {
                IMThreadBean threadBean = threadEntry.getVal();
                // peek message list
                ICacheKey messageListKey = CacheKey.newList(null, CacheObjectType.IM_MESSAGE, threadEntry.getKey().getIdAsString());
                CacheEntryList<IIMMessage, IMMessageBean, Collection<IMMessageBean>> messageCacheEntry;
                messageCacheEntry = memoryStorage.getList(cacheKeyFactory, messageListKey, new IIMMessageComparator());
                if (messageCacheEntry == null) {
                    messageCacheEntry = diskStorage.getList(cacheKeyFactory, messageListKey, new IIMMessageComparator());
                    if (messageCacheEntry != null) {
                        memoryStorage.putAll(cacheKeyFactory, messageCacheEntry);
                    }
                }
                if (messageCacheEntry != null) {
                    // we have it, put it in the map
                    messageMap.put(threadBean.getMetaId(), messageCacheEntry);
                } else {
                    // mark stale and clean :
                    // remove from disk (full delete, single entry)
                    // remove the stale entry from list, rewrite
                    // remove the thread
                    ICacheKey staleEntryKey = threadEntry.getKey();
                    // The list is taken out of memory before the edit and put back afterwards, so
                    // memory holds the shortened list under the same key.
                    memoryStorage.removeList(cacheKeyFactory, this.threadList.getKey());
                    threadList.getModifiableMap().remove(staleEntryKey);
                    threadList.onMapModified();
                    memoryStorage.putAll(cacheKeyFactory, this.threadList);
                    // remove from disk
                    diskStorage.remove(cacheKeyFactory, staleEntryKey);
                }
            }
            // The result is filled from cache even when a network round follows, so callers see
            // cached data first.
            getResultFromLists();
            return computeCacheHitFromCacheControl();
        }
        // No thread list in memory or on disk counts as a miss.
        return false;
    }

    /**
     * Builds the combined value. Every thread gets a message list, empty when none is cached, and
     * each list is copied into a new ArrayList.
     */
    public void getResultFromLists() {
        ICacheKey key = getKey();
        Map<MetaId, IMThreadBean> threadMap = new HashMap<MetaId, IMThreadBean>();
        Map<MetaId, List<IMMessageBean>> messageListByThreadMap = new HashMap<MetaId, List<IMMessageBean>>();
        // With no thread list, the result is left as it was.
        if (threadList == null) {
            return;
        }
        for (IMThreadBean threadEntry : threadList.getVal()) {
            threadMap.put(threadEntry.getMetaId(), threadEntry);
            CacheEntryList<IIMMessage, IMMessageBean, Collection<IMMessageBean>> messageCacheEntry = messageMap.get(threadEntry.getMetaId());
            if (messageCacheEntry == null) {
                messageListByThreadMap.put(threadEntry.getMetaId(), new ArrayList<IMMessageBean>());
            } else {
                messageListByThreadMap.put(threadEntry.getMetaId(), new ArrayList<IMMessageBean>(messageCacheEntry.getVal()));
            }
        }
        IMThreadsAndMessages threadAndMessage = new IMThreadsAndMessages(threadMap, messageListByThreadMap, messageMap);

        // The fetch date and size come from the thread list, not from the message lists.
        CacheEntry<IMThreadsAndMessages> entry = new CacheEntry<IMThreadsAndMessages>(threadAndMessage, key, threadList.getFetchDate(),
                threadList.getSize(), null, WriteBackCacheStateEnum.NO_OP, WriteBackCacheStatusEnum.NO_OP);
        result.setWrapped(entry);
    }

    @Override
    public boolean prepareStep(NetworkCacheRunnableImpl runnable) {
        // Two phases: threads first; once the diff has created both lists, the messages.
        if (listOfMessageSyncToDo != null && listOfThreadToFetchFromStart != null) {
            return prepareStepForMessages(runnable);
        } else {
            return prepareStepForThread(runnable);
        }
    }

    private boolean prepareStepForThread(NetworkCacheRunnableImpl runnable) {
        // With no network needed by cache control, nothing is prepared and the cached result
        // stands.
        if (isNetworkRequiredByCacheControl()) {
            IIMApiFutured futured = runnable.getRequest().getStub(IIMApiFutured.class);
            threadNetworkFutureResult = futured.threadlist(null, null);
            return true;
        } else {
            return false;
        }
    }

    private boolean prepareStepForMessages(NetworkCacheRunnableImpl runnable) {
        // use the list to sync, and return
        // http call
        // sync
        if (!listOfMessageSyncToDo.isEmpty()) {
            IIMApiFutured futured = runnable.getRequest().getStub(IIMApiFutured.class);
            futureResultOfSync = futured.messagesyncgroup(listOfMessageSyncToDo.toArray(new SyncRequest[listOfMessageSyncToDo.size()]));
        }
        // fetch from start
        // full refetch
        if (listOfThreadToFetchFromStart != null && listOfThreadToFetchFromStart.size() > 0) {
            IIMApiFutured futured = runnable.getRequest().getStub(IIMApiFutured.class);
            // One messagelistgroup call covers every thread to refetch, with 25 as the count
            // argument. The raw cast only adapts the future's generic type.
            futureResultOfList = (IListenableFuture) futured.messagelistgroup(listOfThreadToFetchFromStart.toArray(new MetaId[0]), 25);
        }
        // Clearing this makes the next isExtraPrepareRequired return false, which ends the prepare
        // loop after one message round.
        threadNetworkFutureResult = null;
        return true;
    }

    /**
     * Real work to compare the local cache with the network result, return true if we have more messages to do
     */
    @Override
    public boolean isExtraPrepareRequired() throws ExecutionException {
        // get the network result
        ICacheKey key = getKey();
        if (threadNetworkFutureResult == null) {
            return false; // no work
        }
        // One timestamp is shared by every entry built in this diff.
        long now = System.currentTimeMillis();
        List<CacheEntry<IMThreadBean>> networkCacheList = new ArrayList<CacheEntry<IMThreadBean>>();
        // Each network thread is cast to IMThreadBean and wrapped with its own IM_THREAD key.
        for (IIMThread threadNetworkEntry : threadNetworkFutureResult.getIfCompleted()) {
            CacheEntry<IMThreadBean> cacheEntryThread = new CacheEntry<IMThreadBean>((IMThreadBean) threadNetworkEntry,
                    CacheKey.newInstance(null, CacheObjectType.IM_THREAD, threadNetworkEntry.getMetaId().toString()), now, null,
                    WriteBackCacheStateEnum.NO_OP, WriteBackCacheStatusEnum.NO_OP);
            networkCacheList.add(cacheEntryThread);
        }
        CacheEntryList<IIMThread, IMThreadBean, Collection<IMThreadBean>> networkEntryList = new CacheEntryList<IIMThread, IMThreadBean, Collection<IMThreadBean>>(
                key, networkCacheList, now, new IIMThreadComparator(), true, null, 0, WriteBackCacheStateEnum.NO_OP,
                WriteBackCacheStatusEnum.NO_OP);
        //
        // DIFF
        //
        // we will follow on the next step, prepareMessages instead of threads
        listOfMessageSyncToDo = new ArrayList<SyncRequest>();
        // From here on prepareStep takes the message branch, even when both lists end up empty.
        listOfThreadToFetchFromStart = new ArrayList<MetaId>();

        List<CacheEntry<IMThreadBean>> diskCacheModifiedOrNewList = new ArrayList<CacheEntry<IMThreadBean>>();
        List<CacheEntry<IMThreadBean>> diskCacheStaleList = new ArrayList<CacheEntry<IMThreadBean>>();

        // we now want to find the diff from the current cache and the one from the network, for 2 goals :
        // NETWORK will be more informative, so we will set it as the new list to store on disk
        // AND we want to have the modified and new threadBeans to get their fresh message list
        // WE WILL DIFF ON THE THREAD ID : not same CacheEntryId, not same key
        Map<MetaId, CacheEntry<IMThreadBean>> cacheEntryByMetaId = new HashMap<MetaId, CacheEntry<IMThreadBean>>();
        // plus, the metdId are NOT unique (cuz of multi family : 1 user with 2 kids in same thread = 2 threads with same MetaId)
        // so it might take lead to some cache miss as we store 1 thread but 2 differnets (with their message list)
        if (threadList != null) {
            // If cached threads share a MetaId, only the last one is kept here.
            for (CacheEntry<IMThreadBean> cacheThreadEntry : threadList.getCacheResultWrappedList()) {
                cacheEntryByMetaId.put(cacheThreadEntry.getVal().getMetaId(), cacheThreadEntry);
            }
        }

        // all next bit code will build 2 new list :
        // list that will replace the disk version so NULL value for values, also null cache entry
        // mergedList, using the first but also updating modified and newer so this time with real value and cacheentry

        // for all thread beans and potential local existing cache entry for the same metaId
        for (CacheEntry<IMThreadBean> cacheEntryThreadNetwork : networkEntryList.getCacheResultWrappedList()) {
            // Removing matched entries leaves in the map only the cached threads the network no
            // longer returns.
            CacheEntry<IMThreadBean> matchingOldCacheEntryThread = cacheEntryByMetaId.remove(cacheEntryThreadNetwork.getVal().getMetaId());// if match
            if (matchingOldCacheEntryThread != null) {
                // OK, local cache has this thread, so test if the pair of thread differs, (except same instance === cache hit for the thread, not for the message list)
                if (!matchingOldCacheEntryThread.getVal().equals(cacheEntryThreadNetwork.getVal())) {
                    // A changed thread has its old entry deleted from disk and the network entry
                    // written in its place.
                    diskCacheStaleList.add(matchingOldCacheEntryThread);
                    diskCacheModifiedOrNewList.add(cacheEntryThreadNetwork);
                } else {
                    // cache hit for thread
                }

                // The message list date decides the resync. Example: a cached date of 12:00 and a
                // network date of 12:05 give a SyncRequest starting at 12:00. An equal or later
                // cached date needs no sync.
                if (matchingOldCacheEntryThread.getVal().getMessageListModifDate()
                        .before(cacheEntryThreadNetwork.getVal().getMessageListModifDate())) {
                    // need to resynch
                    listOfMessageSyncToDo.add(new SyncRequest(cacheEntryThreadNetwork.getVal().getMetaId(),
                            matchingOldCacheEntryThread.getVal().getMessageListModifDate(),
                            null));
                } else {
                    // same version, cache hit for message list
                }
            } else {
                // nothing local for this thread (not found through metaId) : full refetch
                diskCacheModifiedOrNewList.add(cacheEntryThreadNetwork);
                // full refetch
                listOfThreadToFetchFromStart.add(cacheEntryThreadNetwork.getVal().getMetaId());
            }
        }
        // and then for remaining cache entry not found in the fresh list from the network, mark them as stale
        for (CacheEntry<IMThreadBean> remainingCacheEntry : cacheEntryByMetaId.values()) {
            // Threads missing from the network answer are treated as stale.
            diskCacheStaleList.add(remainingCacheEntry);
        }
        // because we use a false constructor, it doesnt enforce the roll up, so do it manually
        for (CacheEntry<IMThreadBean> cacheEntryToDeleteFromDisk : diskCacheStaleList) {
            // The lists here are built with false, which does not remove stale entries, so each
            // one is deleted from disk by hand.
            diskStorage.remove(cacheKeyFactory, cacheEntryToDeleteFromDisk.getKey());
        }

        // update disk only the new and modified
        CacheEntryList<IIMThread, IMThreadBean, Collection<IMThreadBean>> diskCacheEntryList = new CacheEntryList<IIMThread, IMThreadBean, Collection<IMThreadBean>>(
                key, diskCacheModifiedOrNewList, now, new IIMThreadComparator(), false, null, 0, WriteBackCacheStateEnum.NO_OP,
                WriteBackCacheStatusEnum.NO_OP);
        // Disk gets only the new and modified threads; unchanged ones are already there.
        diskStorage.putAll(cacheKeyFactory, diskCacheEntryList);
        // update memory only the new and unchanged/not matching (so all network result)
        CacheEntryList<IIMThread, IMThreadBean, Collection<IMThreadBean>> mergedCacheEntryList = new CacheEntryList<IIMThread, IMThreadBean, Collection<IMThreadBean>>(
                key, new ArrayList<CacheEntry<IMThreadBean>>(networkEntryList.getCacheResultWrappedList()), now, new IIMThreadComparator(), false,
                null, 0, WriteBackCacheStateEnum.NO_OP, WriteBackCacheStatusEnum.NO_OP);
        CacheEntryList<IIMThread, IMThreadBean, Collection<IMThreadBean>> currentThreadList = memoryStorage.getList(cacheKeyFactory, key,
                new IIMThreadComparator());
        if (currentThreadList == null) {
            currentThreadList = diskStorage.getList(cacheKeyFactory, key, new IIMThreadComparator());
            memoryStorage.putAll(cacheKeyFactory, currentThreadList);
        }
        // note that we rewrite the own cacne list key (and version)
        memoryStorage.removeList(cacheKeyFactory, key);
        // we goind to put a merge cuz its transient, no need to delete disk stale
        memoryStorage.putAll(cacheKeyFactory, mergedCacheEntryList);
        // and then we get back the new memory list in the op : all included
        threadList = memoryStorage.getList(cacheKeyFactory, key, new IIMThreadComparator());
        // ok : now that threads are ok, none stale (rewriting their versions) lets handle messages (we will need the diff computed)
        return (listOfMessageSyncToDo.isEmpty() == false || listOfThreadToFetchFromStart.isEmpty() == false);
    }

    /**
     * Answers are matched to requests by position, so a size mismatch throws FizRuntimeException
     * instead of pairing threads with the wrong messages.
     */
    @Override
    public void parseStep() throws ExecutionException {

        // some messages to feed wit the future
        if (futureResultOfSync != null) {
            List<MessageSyncBean> listOfSyncResults = futureResultOfSync.getIfCompleted();
            if (listOfSyncResults.size() != listOfMessageSyncToDo.size()) {
                // major issue
                throw new FizRuntimeException("While calling messagesyncgrp, got a different size response " + listOfSyncResults
                        + " than the request " + listOfMessageSyncToDo.size());
            }
            // This iterator advances in step with the results, so the nth result goes to the nth
            // request.
            Iterator<SyncRequest> iterDescription = listOfMessageSyncToDo.iterator();
            for (MessageSyncBean messageSyncBean : listOfSyncResults) {
                SyncRequest description = iterDescription.next();
                MetaId threadId = description.getItemId();
                // perform local feed and returns something to feed disk and memory
                CacheEntryList<IIMMessage, IMMessageBean, Collection<IMMessageBean>> list = syncOneMessageList(threadId, messageSyncBean);
                messageMap.put(threadId, list);
            }
        }
        // plus list from start (fullrefetch) :
        if (futureResultOfList != null) {
            List<SimplePaginatedCollection<IMMessageBean>> result = futureResultOfList.getIfCompleted();
            if (result.size() != listOfThreadToFetchFromStart.size()) {
                // major issue
                throw new FizRuntimeException("While calling messagesyncgrp, got a different size response " + result + " than the request "
                        + listOfThreadToFetchFromStart.size());
            }
            // The offset pairs the nth page with the nth thread id.
            int offset = 0;
            for (SimplePaginatedCollection<IMMessageBean> simplePaginatedCollection : result) {
                MetaId threadId = listOfThreadToFetchFromStart.get(offset);
                // perform local feed and returns something to feed disk and memory
                CacheEntryList<IIMMessage, IMMessageBean, Collection<IMMessageBean>> list = initOneMessageList(threadId, simplePaginatedCollection);
                messageMap.put(threadId, list);
                offset++;
            }
        }
        // recast the full list into the result
        getResultFromLists();
    }

    /**
     * Perform re-sync
     */
    private CacheEntryList<IIMMessage, IMMessageBean, Collection<IMMessageBean>> syncOneMessageList(MetaId itemId, MessageSyncBean messageSyncBean) {
        // The same list key as cacheStep builds for the thread, so the merged list replaces the
        // cached one.
        ICacheKey key = CacheKey.newList(null, CacheObjectType.IM_MESSAGE, itemId.toString());

        long now = System.currentTimeMillis();

        // The cached list found in cacheStep, or put there earlier in this parse.
        CacheEntryList<IIMMessage, IMMessageBean, Collection<IMMessageBean>> origin = messageMap.get(itemId);

        // render as entry :
        List<CacheEntry<IMMessageBean>> newOrModifiedDiskWrappedList = new ArrayList<CacheEntry<IMMessageBean>>();
        List<CacheEntry<IMMessageBean>> staleOldMessageList = new ArrayList<CacheEntry<IMMessageBean>>();
        Map<MetaId, CacheEntry<IMMessageBean>> mapIdAndCacheEntryRef = new HashMap<MetaId, CacheEntry<IMMessageBean>>();

        // Cached messages are indexed by message MetaId, so fresh entries can replace them by id.
        if (origin != null) {
            for (CacheEntry<IMMessageBean> cacheEntryIMM : origin.getList()) {
                mapIdAndCacheEntryRef.put(cacheEntryIMM.getValue().getMetaId(), cacheEntryIMM);
            }
        }
        // Updated or created messages replace any cached entry with the same id, and the replaced
        // entry is queued for deletion from disk.
        for (IIMMessage imMessage : messageSyncBean.getUpdatedCreated()) {
            CacheEntry<IMMessageBean> cacheEntryIMM = new CacheEntry<IMMessageBean>((IMMessageBean) imMessage,
                    CacheKey.newInList(null, CacheObjectType.IM_MESSAGE, imMessage.getMetaId().toString(), itemId.toString()), now, null,
                    WriteBackCacheStateEnum.NO_OP, WriteBackCacheStatusEnum.NO_OP);
            CacheEntry<IMMessageBean> previousMessageEntry = mapIdAndCacheEntryRef.get(imMessage.getMetaId());
            if (previousMessageEntry != null) {
                staleOldMessageList.add(previousMessageEntry);
            }
            // in synch, old values in a list are deleted and replaced by fresh one
            newOrModifiedDiskWrappedList.add(cacheEntryIMM);
            mapIdAndCacheEntryRef.put(imMessage.getMetaId(), cacheEntryIMM);
        }
        // remove from old list
        for (MetaId deletedId : messageSyncBean.getDeletedIds()) {
            // Deleted ids with no cached entry are ignored.
            CacheEntry<IMMessageBean> previousMessageEntry = mapIdAndCacheEntryRef.remove(deletedId);
            if (previousMessageEntry != null) {
                staleOldMessageList.add(previousMessageEntry);
            }
        }
        // new list with new and modified
        ArrayList<CacheEntry<IMMessageBean>> mergeEntryList = new ArrayList<CacheEntry<IMMessageBean>>(mapIdAndCacheEntryRef.values());
        // The merged list keeps the origin's extra info, such as the next page id set by
        // initOneMessageList.
        CacheEntryList<IIMMessage, IMMessageBean, Collection<IMMessageBean>> merge = new CacheEntryList<IIMMessage, IMMessageBean, Collection<IMMessageBean>>(
                key, mergeEntryList, now, new IIMMessageComparator(), true, origin.getExtraInfo(), 0, WriteBackCacheStateEnum.NO_OP,
                WriteBackCacheStatusEnum.NO_OP);

        // With isSync true, only the delta goes to disk: stale entries are deleted and the new
        // ones added. Otherwise the whole merged list replaces the disk list.
        if (messageSyncBean.getIsSync() == true) {
            // update disk list
            for (CacheEntry<IMMessageBean> toBeDeletedOnDisk : staleOldMessageList) {
                // not the full origin list, because thoses old id might be not in the new diff list (synch log and not fresh message one)
                diskStorage.remove(cacheKeyFactory, toBeDeletedOnDisk.getKey());
            }
            CacheEntryList<IIMMessage, IMMessageBean, Collection<IMMessageBean>> newOnDisk = new CacheEntryList<IIMMessage, IMMessageBean, Collection<IMMessageBean>>(
                    key, new ArrayList<CacheEntry<IMMessageBean>>(newOrModifiedDiskWrappedList), now, new IIMMessageComparator(), true, origin.getExtraInfo(), 0,
                    WriteBackCacheStateEnum.NO_OP, WriteBackCacheStatusEnum.NO_OP);
            diskStorage.putAll(cacheKeyFactory, newOnDisk);
        } else {
            // else rwrite whole list
            diskStorage.removeList(cacheKeyFactory, key);
            diskStorage.putAll(cacheKeyFactory, merge);
        }
        // update memory list
        memoryStorage.removeList(cacheKeyFactory, key);
        // Memory always gets the full merged list, whichever branch wrote the disk.
        memoryStorage.putAll(cacheKeyFactory, merge);
        return merge;
    }

    /**
     * first fetch
     */
    private CacheEntryList<IIMMessage, IMMessageBean, Collection<IMMessageBean>> initOneMessageList(MetaId itemId,
            SimplePaginatedCollection<IMMessageBean> simplePaginatedCollection) {

        // First fetch: any cached list for the thread is replaced. The next page id becomes the
        // list's extra info for later paging.
        ICacheKey key = CacheKey.newList(null, CacheObjectType.IM_MESSAGE, itemId.toString());

        long now = System.currentTimeMillis();

        // first remove from DISK and MEMORY : it is a fresh refetch
        memoryStorage.removeList(cacheKeyFactory, key);
        // Both stores are cleared before writing, so no message from an older list survives.
        diskStorage.removeList(cacheKeyFactory, key);

        // render as entry :
        List<CacheEntry<IMMessageBean>> newMessageEntry = new ArrayList<CacheEntry<IMMessageBean>>();

        for (IMMessageBean imMessageBean : simplePaginatedCollection.getDatas()) {
            CacheEntry<IMMessageBean> cacheEntryIMM = new CacheEntry<IMMessageBean>(imMessageBean,
                    CacheKey.newInList(null, CacheObjectType.IM_MESSAGE, imMessageBean.getMetaId().toString(), itemId.toString()), now, null,
                    WriteBackCacheStateEnum.NO_OP, WriteBackCacheStatusEnum.NO_OP);
            newMessageEntry.add(cacheEntryIMM);
        }

        // new simple list
        CacheEntryList<IIMMessage, IMMessageBean, Collection<IMMessageBean>> listToPersist = new CacheEntryList<IIMMessage, IMMessageBean, Collection<IMMessageBean>>(
                key, newMessageEntry, now, new IIMMessageComparator(), true, simplePaginatedCollection.getNextPageId(), 0,
                WriteBackCacheStateEnum.NO_OP, WriteBackCacheStatusEnum.NO_OP);
        // same for merge and disk
        memoryStorage.putAll(cacheKeyFactory, listToPersist);
        // The same list object goes to memory and disk.
        diskStorage.putAll(cacheKeyFactory, listToPersist);
        return listToPersist;
    }

}
