/*
 * Adds a comment to a cached commentable object right away, then replays it against the server.
 * CommentOperation resolves its single dependent key, the target, and doPendingOp adds a
 * CommentBean to the target's comments, writing the entry back as PENDING_UPDATE to both memory
 * and disk. getEnqueuedOperation hands the client modification key, text and account id to
 * CommentEnqueueOperation. That operation's server step posts the comment, fetches the target
 * again (through the wall-message API or the generic meta API) and refreshes the cache from it.
 * rollbackPendingOp removes the added comment again by its meta id and resets the entry to NO_OP.
 */
package com.draladex.backend.cache.impl2.fwimpl;

import com.draladex.backend.cache.impl2.CacheEntry;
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
import com.dranero.fiz.api.common.CommentBean;
import com.dranero.fiz.api.common.IComment;
import com.dranero.fiz.api.common.ICommentable;
import com.dranero.fiz.api.common.IHasMetaId;
import com.dranero.fiz.api.common.IMetaApiFutured;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.common.MetaIdTypeEnum;
import com.dranero.fiz.api.wall.IWallMessage;
import com.dranero.fiz.api.wall.IWallMessageApiFutured;
import com.dranero.fiz.core.codec.IApiClientRequest;
import com.dranero.fiz.core.future.IListenableFuture;

import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutionException;

/**
 * @see {@link CommentEnqueueOperation}
 */
public class CommentOperation extends ACacheWriteBackOperation<ICommentable, CacheResult2MutableWrapper<ICommentable>, NetworkCacheRunnableImpl>
        implements ICacheWriteBackOperation<ICommentable, CacheResult2MutableWrapper<ICommentable>, NetworkCacheRunnableImpl> {

    /**
     * Created lazily by getResult for targetKey and then reused, so every caller sees the same
     * wrapper.
     */
    private CacheResult2MutableWrapper<ICommentable> result;
    private CacheKeyFactory cacheKeyFactory;
    // Action fields
    private ICacheKey targetKey;
    /**
     * Comment text, copied into the optimistic CommentBean and passed on unchanged to the enqueued
     * operation.
     */
    private String comment;
    private Long loggedAccountId;

    /**
     * clientModifIdKey is built with WALL_MESSAGE and the wall meta type whatever the target's
     * type is. Its meta id becomes the optimistic comment's meta id, and rollback matches on that
     * id.
     */
    public CommentOperation(CacheKeyFactory cacheKeyFactory, ICacheKey targetKey, String comment, Long loggedAccountId, String clientOpId) {
        super(cacheKeyFactory);
        this.cacheKeyFactory = cacheKeyFactory;
        this.targetKey = targetKey;
        this.clientModifIdKey =
                cacheKeyFactory.newClientModifIdKey(clientOpId, CacheObjectType.WALL_MESSAGE, MetaIdTypeEnum.wall, null);
        this.comment = comment;
        this.loggedAccountId = loggedAccountId;
    }

    @Override
    public CacheResult2MutableWrapper<ICommentable> getResult() {
        // The wrapper is made on the first call only, so the object given to earlier callers is
        // never replaced.
        if (result == null) {
            result = writeBackCache.newCacheResult(targetKey);
        }
        return result;
    }

    @Override
    public List<ICacheKey> getDependentKeys() {
        // The target is the only dependent key. registerResolvedDependentKeys and the enqueued
        // operation both take the first resolved entry, which relies on this single element.
        return Collections.unmodifiableList(Collections.singletonList(targetKey));
    }

    @Override
    public void registerResolvedDependentKeys(List<ICacheKey> dependentKeys) {
        // Replaces targetKey with the first resolved key, so doPendingOp reads and writes under
        // the resolved key. An empty list throws NoSuchElementException.
        targetKey = dependentKeys.iterator().next();
    }

    @Override
    public void doPendingOp() {
        // Memory is checked first and disk second. If neither holds the target, the method returns
        // without changing anything, so the comment only appears after the server round trip.
        CacheEntry parentCacheEntry = memoryStorage.get(cacheKeyFactory, targetKey);
        if (parentCacheEntry == null) { // if not found in memory try in disk
            parentCacheEntry = diskStorage.get(cacheKeyFactory, targetKey);
            if (parentCacheEntry == null) {
                return;
            }
        }

        // The meta id derived from the client modification key identifies this optimistic comment.
        // rollbackPendingOp derives the same id to find and remove it.
        MetaId metaId = cacheKeyFactory.getMetaIdFromClientModifIdKey(clientModifIdKey);
        ICommentable commentable = (ICommentable) parentCacheEntry.getVal();
        // A cached entry with a null value is left as it is.
        if (commentable == null) {
            return;
        }

        CommentBean CommentBean = new CommentBean();
        CommentBean.setAccountId(loggedAccountId); // FIXME Maybe not the good one
        CommentBean.setCreationDate(new Date());
        CommentBean.setMetaId(metaId);
        CommentBean.setText(comment);
        // The next statement adds the bean to the live comment collection of the cached object
        // through a raw Set cast, whatever the declared element type is.
        CommentBean.setClientOpId(cacheKeyFactory.toClientOpId(getClientModifIdKey()));

        ((Set) commentable.getComments()).add(CommentBean);
        // Keeps the parent's fetch date, size and extra info, and only switches the state to
        // PENDING_UPDATE and the status to PENDING.
        CacheEntry newCacheEntry = new CacheEntry(commentable, targetKey, parentCacheEntry.getFetchDate(), parentCacheEntry.getSize(),
                parentCacheEntry.getExtraInfo(), WriteBackCacheStateEnum.PENDING_UPDATE, WriteBackCacheStatusEnum.PENDING);
        // The same new entry goes to memory and disk, so both layers show the pending comment.
        memoryStorage.put(cacheKeyFactory, newCacheEntry, null, true);
        diskStorage.put(cacheKeyFactory, newCacheEntry, null, true);
    }

    @Override
    public ICacheWriteBackEnqueuedOperation<ICommentable, CacheResult2MutableWrapper<ICommentable>, NetworkCacheRunnableImpl> getEnqueuedOperation() {
        // The constructor takes a primitive long, so a null loggedAccountId throws
        // NullPointerException here when it is unboxed.
        return new CommentEnqueueOperation(getClientModifIdKey(), comment, loggedAccountId);
    }

    @Override
    public String toString() {
        return "CommentOperation{" + "result=" + result + ", comment='" + comment + '\'' + ", targetKey=" + targetKey + ", loggedAccountId="
                + loggedAccountId + '}';
    }

    /////////////////////////////////////////////////////////////////////////////////////////////////
    ///////////////////////////////////  Sub Classes  ///////////////////////////////////////////////
    /////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * Server-side counterpart of the operation.
     */
    public static class CommentEnqueueOperation
            extends ACacheWriteBackEnqueuedOperation<ICommentable, CacheResult2MutableWrapper<ICommentable>, NetworkCacheRunnableImpl>
            implements ICacheWriteBackEnqueuedOperation<ICommentable, CacheResult2MutableWrapper<ICommentable>, NetworkCacheRunnableImpl> {

        private final String comment;
        private final long loggedAccountId;

        /**
         * Holds only the client modification key, text and account id. The target is supplied
         * later through resolvedDependentKeys.
         */
        public CommentEnqueueOperation(ICacheKey clientModifIdKey, String comment, long loggedAccountId) {
            super(clientModifIdKey);
            this.comment = comment;
            this.loggedAccountId = loggedAccountId;
        }

        /**
         * As always, initiate the http request and register (but do not create) the result task(s).
         */
        @Override
        public ICacheOperation<ICommentable, CacheResult2MutableWrapper<ICommentable>, NetworkCacheRunnableImpl> getServerOp(
                final ICache<NetworkCacheRunnableImpl> serverCache, Map<ICacheKey, ICacheKey> resolvedDependentKeys) {

            // Takes the value of the first map entry as the target. With one dependent key that is
            // the resolved target key. Its id string is parsed into the MetaId the API calls use.
            ICacheKey targetKeyResolved = resolvedDependentKeys.entrySet().iterator().next().getValue();
            final MetaId targetMetaId = MetaId.parse(targetKeyResolved.getIdAsString(), false);

            // The pending operation is bound to the resolved target key and gets a null
            // comparator.
            AWriteBackPendingOperation<ICommentable, NetworkCacheRunnableImpl> operation = new AWriteBackPendingOperation<ICommentable, NetworkCacheRunnableImpl>(
                    serverCache, targetKeyResolved, null) {
                // prepareStep sets exactly one of wallMessageResult and commentResult. parseStep
                // checks wallMessageResult for null to pick its branch.
                IListenableFuture<List<IWallMessage>> wallMessageResult;
                IListenableFuture<IHasMetaId> commentResult;
                IListenableFuture<IComment> result;

                @SuppressWarnings("unchecked")
                @Override
                public boolean prepareStep(NetworkCacheRunnableImpl networkCacheRunnable) {
                    IApiClientRequest request = networkCacheRunnable.getRequest();
                    IMetaApiFutured metaApiFutured = request.getStub(IMetaApiFutured.class);
                    // Sends the comment with a null third argument and the client op id derived
                    // from the client modification key, so it uses the same id as the optimistic
                    // bean.
                    result = metaApiFutured.comment(targetMetaId, CommentEnqueueOperation.this.comment, null,
                            cacheKeyFactory.toClientOpId(CommentEnqueueOperation.this.getClientModifIdKey()));
                    // Wall-message targets are fetched again with listbyids. Every other type is
                    // fetched with the generic meta get.
                    if (((CacheKey) getKey()).getType() == CacheObjectType.WALL_MESSAGE) {
                        IWallMessageApiFutured wallMessageApiFutured = request.getStub(IWallMessageApiFutured.class);
                        wallMessageResult = wallMessageApiFutured.listbyids(Collections.singletonList(targetMetaId), false);
                    } else {
                        commentResult = request.getStub(IMetaApiFutured.class).get(targetMetaId);
                    }

                    return true;
                }

                @Override
                public void parseStep() throws ExecutionException {
                    // Just return the result, and wait for this own CacheOperation to return your returned value
                    IComment iComment = result.getIfCompleted();

                    ICommentable commentable;
                    if (wallMessageResult != null) {
                        List<IWallMessage> iWallMessages = wallMessageResult.getIfCompleted();
                        // A null or empty wall-message list aborts parsing with a RuntimeException
                        // before the cache is touched.
                        if (iWallMessages == null || iWallMessages.size() < 1) {
                            throw new RuntimeException("cannot find wall message");
                        }
                        commentable = (ICommentable) iWallMessages.iterator().next();
                    } else {
                        commentable = (ICommentable) commentResult.getIfCompleted();
                        // On the non-wall branch, every cached WALL_MESSAGE entry is also marked
                        // stale.
                        cache.markAsStale(CacheObjectType.WALL_MESSAGE.toString(), true);

                    }

                    // We can all proceed our cache refreshing
                    impactCacheWhenUpdateOperationIsFinished(commentable);
                }
            };
            return operation;
        }

        @Override
        public void rollbackPendingOp(ICacheKeyFactory cacheKeyFactory, ICache<NetworkCacheRunnableImpl> serverCache,
                Map<ICacheKey, ICacheKey> resolvedDependentKeys) {
            // Rollback works on the server cache's own storages, not on fields of the client-side
            // operation.
            IStorage memoryStorage = serverCache.getMemoryStorage();
            IStorage diskStorage = serverCache.getDiskStorage();

            ICacheKey targetKey = resolvedDependentKeys.entrySet().iterator().next().getValue();
            // A null resolved target leaves the cache untouched.
            if (targetKey == null) {
                return;
            }
            CacheEntry parentCacheEntry = memoryStorage.get(cacheKeyFactory, targetKey);
            if (parentCacheEntry == null) { // if not found in memory try in disk
                parentCacheEntry = diskStorage.get(cacheKeyFactory, targetKey);
                if (parentCacheEntry == null) {
                    return;
                }
            }

            // cacheKeyFactory must really be a CacheKeyFactory, otherwise this cast throws
            // ClassCastException.
            MetaId metaId = ((CacheKeyFactory) cacheKeyFactory).getMetaIdFromClientModifIdKey(clientModifIdKey);
            ICommentable commentable = (ICommentable) parentCacheEntry.getVal();
            if (commentable == null) {
                return;
            }
            // Compares each comment id with the meta id that doPendingOp gave its bean. Only the
            // first match is removed. If nothing matches, the list stays as it is but the entry is
            // still rewritten below.
            Iterator<? extends IComment> iterator = commentable.getComments().iterator();
            while (iterator.hasNext()) {
                IComment existingComment = iterator.next();
                if (existingComment.getCommentId().equals(metaId)) {
                    iterator.remove();
                    break;
                }
            }
            // Rewrites the entry with NO_OP state and status, clearing the PENDING_UPDATE mark
            // that doPendingOp set.
            CacheEntry newCacheEntry = new CacheEntry(commentable, targetKey, parentCacheEntry.getFetchDate(), parentCacheEntry.getSize(),
                    parentCacheEntry.getExtraInfo(), WriteBackCacheStateEnum.NO_OP, WriteBackCacheStatusEnum.NO_OP);
            memoryStorage.put(cacheKeyFactory, newCacheEntry, null, true);
            diskStorage.put(cacheKeyFactory, newCacheEntry, null, true);
        }

        @Override
        public ICacheKey getPendingCacheKey(ICacheKeyFactory cacheKeyFactory, ICache<NetworkCacheRunnableImpl> serverCache,
                Map<ICacheKey, ICacheKey> resolvedDependentKeys) {
            // The pending state is tracked on the resolved parent key, not on a key of the comment
            // itself.
            return resolvedDependentKeys.entrySet().iterator().next().getValue();
        }

        @Override
        public String toString() {
            return "CommentEnqueueOperation{" + "clientModifIdKey=" + clientModifIdKey + ", comment='" + comment + '\'' + ", loggedAccountId="
                    + loggedAccountId + '}';
        }

        @Override
        public boolean isBroadcastRefreshToUi() {
            return true;
        }

        @Override
        public boolean isCallRollbackInCaseOfError() {
            // Reports false, while CreateIMThreadEnqueueOperation reports true.
            return false;
        }
    }
}
