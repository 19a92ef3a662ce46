package com.draladex.backend.cache;

import com.draladex.backend.cache.impl2.CacheEntryList;
import com.draladex.backend.cache.impl2.ICacheEntry;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.im.IIMMessage;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The message threads of the logged account with the cached messages of each one.
 */
public class IMThreadsAndMessages {

	private final Map<MetaId, IMThreadBean> threadMap;
	private final Map<MetaId, List<IMMessageBean>> messageListByThreadMap;
	private final Map<MetaId, CacheEntryList<IIMMessage, IMMessageBean, Collection<IMMessageBean>>> wrappedMessageListByThreadMap;

	public IMThreadsAndMessages(Map<MetaId, IMThreadBean> threadMap, Map<MetaId, List<IMMessageBean>> messageListByThreadMap,
			Map<MetaId, CacheEntryList<IIMMessage, IMMessageBean, Collection<IMMessageBean>>> wrappedMessageListByThreadMap) {
		this.threadMap = threadMap;
		this.messageListByThreadMap = messageListByThreadMap;
		this.wrappedMessageListByThreadMap = wrappedMessageListByThreadMap;
	}

	public Collection<IMThreadBean> getThreadList() {
		return threadMap.values();
	}

	/**
	 * @return the thread, null if unknown
	 */
	public IMThreadBean getThread(MetaId threadId) {
		return threadMap.get(threadId);
	}

	/**
	 * @return the messages of the thread (empty when none is cached), null if the thread is unknown
	 */
	public List<IMMessageBean> getMessageList(MetaId threadId) {
		return messageListByThreadMap.get(threadId);
	}

	/**
	 * @return the cache entries of the messages of the thread, empty when none is cached
	 */
	public Collection<ICacheEntry<IMMessageBean>> getWrappedMessageList(MetaId threadId) {
		CacheEntryList<IIMMessage, IMMessageBean, Collection<IMMessageBean>> list = wrappedMessageListByThreadMap.get(threadId);
		if (list == null) {
			return Collections.emptyList();
		}
		return new ArrayList<ICacheEntry<IMMessageBean>>(list.getCacheResultWrappedList());
	}
}
