/*
 * Creates an instant-messaging thread at once under a client-generated id, then swaps it for the
 * thread the server creates. doPendingOp builds an IMThreadBean with one participant per recipient
 * plus the logged account. It stores the bean as PENDING_CREATE in the singleton IM thread list on
 * disk and in memory, and wraps it in the result. getEnqueuedOperation must run after doPendingOp,
 * because it passes clientThreadId, which doPendingOp sets. The enqueued operation's server step
 * calls newThread, deletes the temporary thread and its message list, stores the server thread,
 * and moves messages written under the temporary id to the server id, still pending creation.
 */
package com.draladex.backend.cache.impl2.fwimpl;

import com.draladex.backend.cache.IIMMessageComparator;
import com.draladex.backend.cache.IIMThreadComparator;
import com.draladex.backend.cache.IMParticipantBean;
import com.draladex.backend.cache.IMThreadBean;
import com.draladex.backend.cache.impl2.CacheEntry;
import com.draladex.backend.cache.impl2.CacheEntryList;
import com.draladex.backend.cache.impl2.CacheResult2MutableWrapper;
import com.draladex.backend.cache.impl2.ICache;
import com.draladex.backend.cache.impl2.ICacheKey;
import com.draladex.backend.cache.impl2.ICacheKeyFactory;
import com.draladex.backend.cache.impl2.ICacheOperation;
import com.draladex.backend.cache.impl2.IStorage;
import com.draladex.backend.cache.impl2.WriteBackCacheStateEnum;
import com.draladex.backend.cache.impl2.WriteBackCacheStatusEnum;
import com.draladex.backend.cache.impl2.writeback.ACacheWriteBackEnqueuedOperation;
import com.draladex.backend.cache.impl2.writeback.ACacheWriteBackOperation;
import com.draladex.backend.cache.impl2.writeback.AWriteBackPendingOperation;
import com.draladex.backend.cache.impl2.writeback.ICacheWriteBackEnqueuedOperation;
import com.draladex.backend.cache.impl2.writeback.ICacheWriteBackOperation;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.im.IIMApiFutured;
import com.dranero.fiz.api.im.IIMMessage;
import com.dranero.fiz.api.im.IIMThread;
import com.dranero.fiz.api.im.ParticipantStatusEnum;
import com.dranero.fiz.api.profile.IProfile;
import com.dranero.fiz.core.future.IListenableFuture;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

public class CreateIMThreadOperation
        extends ACacheWriteBackOperation<IIMThread, CacheResult2MutableWrapper<IIMThread>, NetworkCacheRunnableImpl>
        implements ICacheWriteBackOperation<IIMThread, CacheResult2MutableWrapper<IIMThread>, NetworkCacheRunnableImpl> {

    private List<IProfile> recipients;
    private IProfile loggedAccountProfile;
    private CacheResult2MutableWrapper<IIMThread> result;
    protected CacheKeyFactory cacheKeyFactory;
    /**
     * Null until doPendingOp derives it from clientModifIdKey. It is then handed to the enqueued
     * operation so the server step can find messages stored under the temporary thread.
     */
    private MetaId clientThreadId;

    public CreateIMThreadOperation(CacheKeyFactory cacheKeyFactory, ICacheKey clientModifIdKey, List<IProfile> recipients,
            IProfile loggedAccountProfile) {
        super(cacheKeyFactory);
        this.cacheKeyFactory = cacheKeyFactory;
        this.clientModifIdKey = clientModifIdKey;
        this.recipients = recipients;
        this.loggedAccountProfile = loggedAccountProfile;
    }

    @Override
    public List<ICacheKey> getDependentKeys() {
        // A null list means there is no parent key to resolve, so registerResolvedDependentKeys
        // has nothing to do.
        return null;// we have no parent
    }

    @Override
    public void registerResolvedDependentKeys(List<ICacheKey> dependentKeys) {
        // we have no parent
    }

    @Override
    public CacheResult2MutableWrapper<IIMThread> getResult() {
        if (result == null) {
            // The thread has no server id yet, so the result is keyed by the client modification
            // key, the same key as the pending entry.
            result = writeBackCache.newCacheResult(clientModifIdKey);
        }
        return result;
    }

    @Override
    public void doPendingOp() {
        IMThreadBean imThreadBean = new IMThreadBean();
        // The temporary thread's meta id comes from the client modification key and is kept in
        // clientThreadId for getEnqueuedOperation.
        clientThreadId = cacheKeyFactory.getMetaIdFromClientModifIdKey(clientModifIdKey);
        Date now = new Date();
        imThreadBean.setMetaId(clientThreadId);
        imThreadBean.setClientOpId(clientModifIdKey.getIdAsString());
        imThreadBean.setIsMultiFamily(false);
        // A new thread starts with no messages. Both the list modification date and the sorting
        // date are set to now.
        imThreadBean.setMessageCount(0);
        imThreadBean.setMessageListModifDate(now);
        imThreadBean.setSortingDate(now);

        List<IProfile> allPotentialParticipants = new ArrayList<IProfile>(recipients);
        // The logged account is appended after the recipients. If it is also a recipient, it gets
        // two participant beans, both flagged as logged and CREATOR.
        allPotentialParticipants.add(loggedAccountProfile); // add loggued account also
        List participants = new ArrayList();
        for (IProfile profile : allPotentialParticipants) {
            IMParticipantBean imParticipantBean = new IMParticipantBean();
            imParticipantBean.setAccountId(profile.getAccountId());
            imParticipantBean.setAccountFirstname(profile.getFirstName());
            imParticipantBean.setAccountPictureURIs(profile.getPictureURIs());
            imParticipantBean.setColor(profile.getColor());
            imParticipantBean.setIsInFamily(true);
            // Compares account ids with equals, so a profile with a null account id throws
            // NullPointerException here.
            imParticipantBean.setIsLogguedAccount(profile.getAccountId().equals(loggedAccountProfile.getAccountId()));
            imParticipantBean.setLastReadMessageDate(now);
            imParticipantBean.setLastReceivedMessageDate(now);
            // The logged account is CREATOR and every other participant is NORMAL. All
            // participants are marked as in the family, with read and received dates set to now.
            imParticipantBean.setParticipantStatus(profile.getAccountId().equals(loggedAccountProfile.getAccountId()) ? ParticipantStatusEnum.CREATOR
                    : ParticipantStatusEnum.NORMAL);
            participants.add(imParticipantBean);
        }
        imThreadBean.setParticipants(participants);

        // The same timestamp serves as fetch time for the thread entry and for its list.
        long nowMs = System.currentTimeMillis();

        // Put to memory
        CacheKey listKey = CacheKey.newSingletonListAnyFamilies(CacheObjectType.IM_THREAD);

        // The entry is stored under the client modification key with state PENDING_CREATE and
        // status PENDING. The server step later removes it under that same key.
        CacheEntry cacheEntry = new CacheEntry(imThreadBean, clientModifIdKey, nowMs, null, WriteBackCacheStateEnum.PENDING_CREATE,
                WriteBackCacheStatusEnum.PENDING);

        ArrayList<CacheEntry<IIMThread>> cacheEntries = new ArrayList<CacheEntry<IIMThread>>();
        cacheEntries.add(cacheEntry);

        // Wraps the single pending entry in a list under the singleton IM_THREAD list key, sorted
        // by IIMThreadComparator. The list itself carries NO_OP state and status.
        CacheEntryList<IIMThread, IIMThread, Collection<IIMThread>> cacheEntryList = new CacheEntryList<>(listKey, cacheEntries, nowMs, new IIMThreadComparator(), true,
                null, 0L, WriteBackCacheStateEnum.NO_OP, WriteBackCacheStatusEnum.NO_OP);
        // The list is written to disk first and then to memory.
        diskStorage.putAll(cacheKeyFactory, cacheEntryList);

        memoryStorage.putAll(cacheKeyFactory, cacheEntryList);
        // The result wraps the pending entry, so callers get the temporary thread before the
        // server replies.
        getResult().setWrapped(cacheEntry);
    }

    @Override
    public ICacheWriteBackEnqueuedOperation getEnqueuedOperation() {
        // Only recipients are copied, in iteration order. The logged account is not among the ids
        // sent to newThread.
        Long[] recipientAccountIds = new Long[recipients.size()];
        int i = 0;
        for (IProfile recipient : recipients) {
            recipientAccountIds[i] = recipient.getAccountId();
            i++;
        }
        // If doPendingOp has not run, clientThreadId is still null here, and the server step's
        // clientThreadId.toString() would then throw.
        return new CreateIMThreadEnqueueOperation(getClientModifIdKey(), recipientAccountIds,
                clientThreadId);
    }

    @Override
    public String toString() {
        return "CreateIMThreadOperation{" + "recipients=" + recipients + ", loggedAccountProfile=" + loggedAccountProfile + ", clientThreadId="
                + clientThreadId + '}';
    }

    /////////////////////////////////////////////////////////////////////////////////////////////////
    ///////////////////////////////////  Sub Classes  ///////////////////////////////////////////////
    /////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * Server-side counterpart of the operation.
     */
    public static class CreateIMThreadEnqueueOperation
            extends ACacheWriteBackEnqueuedOperation<IIMThread, CacheResult2MutableWrapper<IIMThread>, NetworkCacheRunnableImpl>
            implements ICacheWriteBackEnqueuedOperation<IIMThread, CacheResult2MutableWrapper<IIMThread>, NetworkCacheRunnableImpl> {

        private final Long[] recipientAccountIds;
        private final MetaId clientThreadId;

        public CreateIMThreadEnqueueOperation(ICacheKey clientModifIdKey, Long[] recipientAccountIds, MetaId clientThreadId) {
            super(clientModifIdKey);
            this.recipientAccountIds = recipientAccountIds;
            this.clientThreadId = clientThreadId;
        }

        /**
         * As always, initiate the http request and register (but do not create) the result task(s).
         */
        @Override
        public ICacheOperation<IIMThread, CacheResult2MutableWrapper<IIMThread>, NetworkCacheRunnableImpl> getServerOp(
                ICache<NetworkCacheRunnableImpl> serverCache, Map<ICacheKey, ICacheKey> resolvedDependentKeys) {
            // The server operation is keyed by the client modification key and sorted with the
            // thread comparator.
            AWriteBackPendingOperation<IIMThread, NetworkCacheRunnableImpl> operation = new AWriteBackPendingOperation<IIMThread, NetworkCacheRunnableImpl>(
                    serverCache, clientModifIdKey, new IIMThreadComparator()) {

                private IListenableFuture<IIMThread> result;

                @Override
                public boolean prepareStep(NetworkCacheRunnableImpl networkCacheRunnable) {
                    IIMApiFutured imApiFutured = networkCacheRunnable.getRequest().getStub(IIMApiFutured.class);
                    // The client op id sent to the server comes from the same client modification
                    // key that identifies the temporary thread.
                    result = imApiFutured.newThread(CreateIMThreadEnqueueOperation.this.recipientAccountIds,
                            cacheKeyFactory.toClientOpId(CreateIMThreadEnqueueOperation.this.getClientModifIdKey()));
                    return true;
                }

                @Override
                public void parseStep() throws ExecutionException {
                    // Just return the result, and wait for this own CacheOperation to impact your returned value in cache
                    long now = System.currentTimeMillis();

                    // The server thread supplies the permanent meta id used for every key written
                    // below.
                    IIMThread iImThread = result.getIfCompleted();

                    // The temporary message list is keyed by the client thread id. It is read from
                    // disk before the removals below, so messages added while the request was in
                    // flight can be moved.
                    CacheKey listKeyFamMsgs = CacheKey.newList(null, CacheObjectType.IM_MESSAGE,
                            CreateIMThreadEnqueueOperation.this.clientThreadId.toString());
                    CacheEntryList existingListImMsg = diskStorage.getList(cacheKeyFactory, listKeyFamMsgs, new IIMMessageComparator());

                    // Remove from serverCache

                    memoryStorage.remove(cacheKeyFactory, CreateIMThreadEnqueueOperation.this.clientModifIdKey, true);
                    // The temporary thread and its message list are removed from both storages
                    // before the server versions are written.
                    diskStorage.remove(cacheKeyFactory, CreateIMThreadEnqueueOperation.this.clientModifIdKey, true);
                    memoryStorage.removeList(cacheKeyFactory, listKeyFamMsgs, true);
                    diskStorage.removeList(cacheKeyFactory, listKeyFamMsgs, true);

                    // create new cacheEntry

                    CacheKey cacheKey = CacheKey.newInstance(null, CacheObjectType.IM_THREAD, iImThread.getMetaId().toString());
                    // The server thread is stored under its own meta id with state and status
                    // NO_OP, replacing the temporary entry.
                    CacheEntry<IIMThread> cacheEntry = new CacheEntry<IIMThread>(iImThread, cacheKey, now, null, WriteBackCacheStateEnum.NO_OP,
                            WriteBackCacheStatusEnum.NO_OP);

                    getResult().setWrapped(cacheEntry);

                    // Both storages sort with the comparator of the operation's cache control
                    // bean.
                    memoryStorage.put(cacheKeyFactory, cacheEntry, (Comparator) getCacheControlBean().getComparator());
                    diskStorage.put(cacheKeyFactory, cacheEntry, (Comparator) getCacheControlBean().getComparator());

                    MetaId mergedImThreadMetaId = iImThread.getMetaId();
                    // Transform all tmp message into CacheEntry list in disk storage
                    List<CacheEntry<IIMMessage>> targetCacheEntries = new ArrayList<CacheEntry<IIMMessage>>();
                    if (existingListImMsg != null) {
                        // Each temporary message gets the server thread id and a new client
                        // modification key under that thread, and stays PENDING_CREATE and
                        // PENDING. For example, a message queued under temporary thread T moves
                        // into the list for server thread S.
                        for (Object iIMMessage : existingListImMsg.getVal()) {
                            ((IIMMessage) iIMMessage).setThreadId(mergedImThreadMetaId); // allow to ease further refresh of this new thread
                            targetCacheEntries.add(new CacheEntry<IIMMessage>((IIMMessage) iIMMessage,
                                    CacheKey.newClientModifId(null, CacheObjectType.IM_MESSAGE, ((IIMMessage) iIMMessage).getMetaId(),
                                            mergedImThreadMetaId.toString()), now, null, WriteBackCacheStateEnum.PENDING_CREATE,
                                    WriteBackCacheStatusEnum.PENDING));
                        }
                    }

                    // Maybe we also have to update list
                    CacheKey listKey = CacheKey.newList(null, CacheObjectType.IM_MESSAGE, mergedImThreadMetaId.toString());

                    // The list under the server thread's key is written even when it is empty,
                    // that is, when no temporary messages existed.
                    CacheEntryList<IIMMessage, IIMMessage, Collection<IIMMessage>> cacheEntryList = new CacheEntryList<>(listKey, targetCacheEntries, now,
                            new IIMMessageComparator(), true, null, 0L, WriteBackCacheStateEnum.NO_OP, WriteBackCacheStatusEnum.NO_OP);

                    memoryStorage.putAll(cacheKeyFactory, cacheEntryList);
                    diskStorage.putAll(cacheKeyFactory, cacheEntryList);
                }
            };
            return operation;
        }

        @Override
        public void rollbackPendingOp(ICacheKeyFactory cacheKeyFactory, ICache<NetworkCacheRunnableImpl> serverCache,
                Map<ICacheKey, ICacheKey> resolvedDependentKeys) {
            IStorage memoryStorage = serverCache.getMemoryStorage();
            IStorage diskStorage = serverCache.getDiskStorage();

            // Rollback removes only the temporary thread entry, through the two-argument remove,
            // and leaves the thread list and any temporary messages in place.
            memoryStorage.remove(cacheKeyFactory, clientModifIdKey);
            diskStorage.remove(cacheKeyFactory, clientModifIdKey);
        }

        @Override
        public ICacheKey getPendingCacheKey(ICacheKeyFactory cacheKeyFactory, ICache<NetworkCacheRunnableImpl> serverCache,
                Map<ICacheKey, ICacheKey> resolvedDependentKeys) {
            // The pending state is tracked on the client modification key, where doPendingOp
            // stored the thread.
            return clientModifIdKey;
        }

        @Override
        public String toString() {
            return "CreateIMThreadEnqueueOperation{" + "clientModifIdKey=" + clientModifIdKey + ", recipientAccountIds="
                    + Arrays.toString(recipientAccountIds) + ", clientThreadId=" + clientThreadId + '}';
        }

        @Override
        public boolean isBroadcastRefreshToUi() {
            // Reports false, while CommentEnqueueOperation reports true.
            return false;
        }

        @Override
        public boolean isCallRollbackInCaseOfError() {
            // Reports true, while CommentEnqueueOperation reports false.
            return true;
        }
    }

}
