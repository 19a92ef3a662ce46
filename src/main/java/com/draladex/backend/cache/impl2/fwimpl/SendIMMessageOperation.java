/*
 * Sends a text instant message, optionally with one media, into a thread through a write-back
 * cache, so the message appears locally before the server has it. The outer operation declares the
 * thread's client-modification key as its one dependency; once it is resolved,
 * registerResolvedDependentKeys stores it, and doPendingOp writes a pending-create entry into the
 * thread's message list in memory and disk storage and moves the thread's sorting date to now.
 * getEnqueuedOperation passes the text and media to the nested operation, which later sends them
 * and swaps the pending entry for the server's message, or removes it on rollback.
 */
package com.draladex.backend.cache.impl2.fwimpl;

import com.draladex.backend.cache.IIMMessageComparator;
import com.draladex.backend.cache.IMMessageBean;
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
import com.draladex.backend.cache.impl2.cacheimpl.WriteBackMedia;
import com.draladex.backend.cache.impl2.writeback.ACacheWriteBackEnqueuedOperation;
import com.draladex.backend.cache.impl2.writeback.ACacheWriteBackOperation;
import com.draladex.backend.cache.impl2.writeback.AWriteBackPendingOperation;
import com.draladex.backend.cache.impl2.writeback.ICacheWriteBackEnqueuedOperation;
import com.draladex.backend.cache.impl2.writeback.ICacheWriteBackOperation;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.common.MetaIdTypeEnum;
import com.dranero.fiz.api.im.IIMApiFutured;
import com.dranero.fiz.api.im.IIMMessage;
import com.dranero.fiz.api.im.IIMThread;
import com.dranero.fiz.api.im.IMMessageTypeEnum;
import com.dranero.fiz.core.future.IListenableFuture;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

/**
 * Put image or message in an existing thread.
 */
public class SendIMMessageOperation extends ACacheWriteBackOperation<IIMMessage, CacheResult2MutableWrapper<IIMMessage>, NetworkCacheRunnableImpl> implements
		ICacheWriteBackOperation<IIMMessage, CacheResult2MutableWrapper<IIMMessage>, NetworkCacheRunnableImpl> {
	/**
	 * Kept as the concrete factory type so getMetaIdFromClientModifIdKey can be called on it.
	 */
	protected CacheKeyFactory cacheKeyFactory;
	/**
	 * Starts as the caller's thread id and is replaced by the resolved thread id in
	 * registerResolvedDependentKeys, so the keys built in doPendingOp use the resolved id.
	 */
	private MetaId threadId;
	private String message;
	private WriteBackMedia media;
	private Long loggedAccountId;
	/**
	 * Created lazily by getResult from the write-back cache for clientModifIdKey; doPendingOp puts
	 * the pending message entry into it.
	 */
	private CacheResult2MutableWrapper<IIMMessage> result;
	/**
	 * Initialized at registerResolvedDependentKeys() call
	 */
	private ICacheKey resolvedThreadKey;

	public SendIMMessageOperation(CacheKeyFactory cacheKeyFactory, MetaId threadId, String message, Long loggedAccountId, WriteBackMedia media) {
		super(cacheKeyFactory);
		this.cacheKeyFactory = cacheKeyFactory;
		// Each operation gets its own message client-modification key; both this class and the
		// enqueued operation derive the local message MetaId from it.
		this.clientModifIdKey = cacheKeyFactory.newClientModifIdKey(null, CacheObjectType.IM_MESSAGE, MetaIdTypeEnum.message, null);
		this.threadId = threadId;
		this.message = message;
		this.loggedAccountId = loggedAccountId;
		this.media = media;
	}

	@Override
	public CacheResult2MutableWrapper<IIMMessage> getResult() {
		// Built on the first call and reused afterwards, so every later call returns the same
		// wrapper.
		if (result == null) {
			result = writeBackCache.newCacheResult(clientModifIdKey);
		}
		return result;
	}

	@Override
	public List<ICacheKey> getDependentKeys() {
		// The thread's client-modification key is the only dependency;
		// registerResolvedDependentKeys expects its resolved counterpart as the first list
		// element.
		return Collections.unmodifiableList(Collections.singletonList(CacheKey.newClientModifId(null, CacheObjectType.IM_THREAD, threadId, null)));
	}

	@Override
	public void registerResolvedDependentKeys(List<ICacheKey> resolvedDependentKeys) {
		// Only the first resolved key is read, matching the single declared dependency; an empty
		// list would throw NoSuchElementException.
		resolvedThreadKey = resolvedDependentKeys.iterator().next();
		this.threadId = MetaId.parse(resolvedThreadKey.getIdAsString(), false);
	}

	@Override
	public void doPendingOp() {
		// The local message bean takes the client-modification id as its MetaId and is typed Text
		// even when a media is attached.
		IMMessageBean bean = new IMMessageBean();
		MetaId metaIdForKey = cacheKeyFactory.getMetaIdFromClientModifIdKey(clientModifIdKey);
		bean.setMetaId(metaIdForKey);
		bean.setText(message);
		bean.setFromId(loggedAccountId);
		bean.setThreadId(threadId);
		bean.setCreationDate(new Date());
		bean.setType(IMMessageTypeEnum.Text);
		if (media != null) {
			// The media bean is tied to the same local message id and to the sender.
			bean.setMedias(Collections.singletonList(media.getMediaBean(metaIdForKey, loggedAccountId)));
		}

		// Add IIMMessage to thread
		MetaId metaIdFromClientModifIdKey = cacheKeyFactory.getMetaIdFromClientModifIdKey(clientModifIdKey);
		// The pending key carries the local message id with the thread id as parent;
		// getPendingCacheKey rebuilds this same key for rollback.
		ICacheKey chooseCacheKeyForPendingCreate = CacheKey.newClientModifId(null, CacheObjectType.IM_MESSAGE, metaIdFromClientModifIdKey, threadId.toString());
		long now = System.currentTimeMillis();
		// PENDING_CREATE state with PENDING status marks the entry as a local message not yet
		// confirmed by the server.
		CacheEntry<IIMMessage> msgEntry = new CacheEntry<IIMMessage>(bean, chooseCacheKeyForPendingCreate, now, null, WriteBackCacheStateEnum.PENDING_CREATE,
				WriteBackCacheStatusEnum.PENDING);

		ICacheKey listThreadKey = CacheKey.newList(null, CacheObjectType.IM_MESSAGE, threadId.toString());
		List<CacheEntry<IIMMessage>> listCacheEntry = new ArrayList<CacheEntry<IIMMessage>>();
		listCacheEntry.add(msgEntry);
		// The single entry is wrapped in the thread's message list, ordered by the message
		// comparator; the list itself is NO_OP and only the message entry is pending.
		CacheEntryList<IIMMessage, IIMMessage, Collection<IIMMessage>> toInsertThreadMessageList = new CacheEntryList<>(listThreadKey, listCacheEntry, now, new IIMMessageComparator(), true, null, 0L, WriteBackCacheStateEnum.NO_OP,
				WriteBackCacheStatusEnum.NO_OP);

		// The same list goes to memory and disk storage so both layers hold the pending message.
		memoryStorage.putAll(cacheKeyFactory, toInsertThreadMessageList);

		diskStorage.putAll(cacheKeyFactory, toInsertThreadMessageList);

		// Callers of getResult now see the pending local message.
		result.setWrapped(msgEntry);
		// update thread sorting date to make it re-ordered in list
		writeBackCache.<IIMThread>updateCache(resolvedThreadKey, false, thread -> {
			thread.setSortingDate(new Date());
			return thread;
		});
	}

	@Override
	public ICacheWriteBackEnqueuedOperation getEnqueuedOperation() {
		// Only the key, text and media are carried over; the thread id is read again from the
		// resolved keys in getServerOp.
		return new SendIMMessageEnqueueOperation(getClientModifIdKey(), message, media);
	}

	@Override
	public String toString() {
		return "SendIMMessageOperation{" +
				"threadId=" + threadId +
				", message='" + message + '\'' +
				", media=" + media +
				", loggedAccountId=" + loggedAccountId +
				'}';
	}

	/**
	 * Queued server half of the send, holding only what the server call needs and taking the
	 * thread from the resolved-key map each time it runs.
	 */
	public static class SendIMMessageEnqueueOperation extends ACacheWriteBackEnqueuedOperation<IIMMessage, CacheResult2MutableWrapper<IIMMessage>, NetworkCacheRunnableImpl>
			implements ICacheWriteBackEnqueuedOperation<IIMMessage, CacheResult2MutableWrapper<IIMMessage>, NetworkCacheRunnableImpl> {
		private final String message;
		private final WriteBackMedia media;

		public SendIMMessageEnqueueOperation(ICacheKey clientModifIdKey, String message, WriteBackMedia media) {
			super(clientModifIdKey);
			this.message = message;
			this.media = media;
		}

		@Override
		public ICacheOperation<IIMMessage, CacheResult2MutableWrapper<IIMMessage>, NetworkCacheRunnableImpl> getServerOp(final ICache<NetworkCacheRunnableImpl> cache, Map<ICacheKey, ICacheKey> resolvedKeys) {
			// Only the first entry is used; its value is the resolved thread key.
			Map.Entry<ICacheKey, ICacheKey> entry = resolvedKeys.entrySet().iterator().next();
			final MetaId threadIdFinal = MetaId.parse(entry.getValue().getIdAsString(), false);
			CacheKeyFactory cacheKeyFactory = (CacheKeyFactory) cache.getKeyFactory();
			MetaId metaId = cacheKeyFactory.getMetaIdFromClientModifIdKey(clientModifIdKey);
			// Built from the same local id and resolved thread id as in doPendingOp, so it matches
			// the pending entry's key.
			final ICacheKey clientModifIdKeyWithThreadId = CacheKey.newClientModifId(null, CacheObjectType.IM_MESSAGE, metaId, threadIdFinal.toString());
			return new AWriteBackPendingOperation<IIMMessage, NetworkCacheRunnableImpl>(cache, clientModifIdKeyWithThreadId, new IIMMessageComparator()) {
				IListenableFuture<IIMMessage> result;

				@Override
				public boolean prepareStep(NetworkCacheRunnableImpl networkStuff) {
					IIMApiFutured imStub = networkStuff.getRequest().getStub(IIMApiFutured.class);
					// Sends the stored text, the media's local file when present, and a client
					// operation id derived from the pending key.
					result = imStub.send(threadIdFinal, null, SendIMMessageEnqueueOperation.this.message,
							SendIMMessageEnqueueOperation.this.media == null ? null : SendIMMessageEnqueueOperation.this.media.getFizFileFromLocal(), IMMessageTypeEnum.Text, null,
							cacheKeyFactory.toClientOpId(clientModifIdKeyWithThreadId));
					return true;
				}

				@Override
				public void parseStep() throws ExecutionException {
					// A failed send surfaces here as ExecutionException, before any storage is
					// changed.
					IIMMessage node = result.getIfCompleted();

					// delete old cache entry (one with clientmodifId)
					ICacheKey keyToDelete = CacheKey.newInList(null, CacheObjectType.IM_MESSAGE, SendIMMessageEnqueueOperation.this.clientModifIdKey.getIdAsString(),
							threadIdFinal.toString());
					// The pending entry is removed from both storages before the server version is
					// stored, so the thread list does not hold both copies.
					memoryStorage.remove(cacheKeyFactory, keyToDelete, true);
					diskStorage.remove(cacheKeyFactory, keyToDelete, true);

					// Set id from server
					ICacheKey keyForThread = CacheKey.newInList(null, CacheObjectType.IM_MESSAGE, node.getMetaId().toString(), threadIdFinal.toString());
					// The replacement is keyed by the server-assigned MetaId in the same thread
					// list and stored in NO_OP state, no longer pending.
					CacheEntry<IIMMessage> entryForServerSideNode = new CacheEntry<IIMMessage>(node, keyForThread, System.currentTimeMillis(), null, WriteBackCacheStateEnum.NO_OP, WriteBackCacheStatusEnum.NO_OP);
					CacheResult2MutableWrapper<IIMMessage> cacheResult = getResult();
					cacheResult.setWrapped(entryForServerSideNode);

					// The cache control's comparator places the server message at its sorted
					// position in the thread list.
					memoryStorage.put(cacheKeyFactory, entryForServerSideNode, (Comparator) getCacheControlBean().getComparator());

					diskStorage.put(cacheKeyFactory, entryForServerSideNode, (Comparator) getCacheControlBean().getComparator());
				}
			};
		}

		@Override
		public void rollbackPendingOp(ICacheKeyFactory cacheKeyFactory, ICache<NetworkCacheRunnableImpl> cache, Map<ICacheKey, ICacheKey> resolvedKeys) {
			IStorage memoryStorage = cache.getMemoryStorage();
			IStorage diskStorage = cache.getDiskStorage();
			ICacheKey toDeleteKey = getPendingCacheKey(cacheKeyFactory, cache, resolvedKeys);
			// With no derivable pending key there is nothing to remove.
			if (toDeleteKey == null) {
				return;
			}
			memoryStorage.remove(cacheKeyFactory, toDeleteKey, true);
			diskStorage.remove(cacheKeyFactory, toDeleteKey, true);
		}

		@Override
		public ICacheKey getPendingCacheKey(ICacheKeyFactory cacheKeyFactory, ICache<NetworkCacheRunnableImpl> cache, Map<ICacheKey, ICacheKey> resolvedKeys) {
			final MetaId metaIdForKey = ((CacheKeyFactory) cacheKeyFactory).getMetaIdFromClientModifIdKey(clientModifIdKey);
			// Without a local id from the client-modification key no pending key can be built.
			if (metaIdForKey == null) {
				return null;
			}

			Map.Entry<ICacheKey, ICacheKey> pendingEntry = resolvedKeys.entrySet().iterator().next();

			ICacheKey threadCacheKey = pendingEntry.getValue();
			// A missing resolved thread key also yields null, which rollbackPendingOp treats as
			// nothing to remove.
			if (threadCacheKey == null) {
				return null;
			}
			MetaId threadIdFinal = MetaId.parse(threadCacheKey.getIdAsString(), false);

			// Same shape as the key written in doPendingOp: local message id with the thread id as
			// parent.
			return CacheKey.newClientModifId(null, CacheObjectType.IM_MESSAGE, metaIdForKey, threadIdFinal.toString());
		}

		@Override
		public String toString() {
			return "SendIMMessageEnqueueOperation{" +
					"clientModifIdKey=" + clientModifIdKey +
					", message='" + message + '\'' +
					", media=" + media +
					'}';
		}

		@Override
		public boolean isBroadcastRefreshToUi() {
			// Asks for a UI refresh once this operation has run.
			return true;
		}

		@Override
		public boolean isCallRollbackInCaseOfError() {
			// Returning false means an error does not call rollbackPendingOp, so the pending
			// message stays in the cache.
			return false;
		}
	}
}
