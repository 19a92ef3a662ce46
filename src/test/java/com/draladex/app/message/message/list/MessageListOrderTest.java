/*
 * Calls MessageListFragment.CacheEntryMessageComparator directly on CacheEntry wrappers made by
 * entry(), which sets only the message's object id and creation time. Entries sort by creation
 * date, then by object id when dates are equal. The TreeSet check shows that entries with the same
 * date are not treated as duplicates. An entry without a message, or a null entry, compares equal
 * to anything.
 */
package com.draladex.app.message.message.list;

import com.draladex.backend.cache.IMMessageBean;
import com.draladex.backend.cache.impl2.CacheEntry;
import com.draladex.backend.cache.impl2.ICacheEntry;
import com.draladex.backend.cache.impl2.WriteBackCacheStateEnum;
import com.draladex.backend.cache.impl2.WriteBackCacheStatusEnum;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.common.MetaIdTypeEnum;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.TreeSet;

import static org.junit.Assert.assertEquals;

/**
 * The order of a conversation: oldest message first, messages of the same instant by id, and
 * entries still without a message never break the sort.
 */
public class MessageListOrderTest {

	private static ICacheEntry<IMMessageBean> entry(long objectId, long time) {
		IMMessageBean message = new IMMessageBean();
		message.setMetaId(new MetaId(MetaIdTypeEnum.message, 1L, objectId));
		message.setCreationDate(new Date(time));
		// The other cache fields are empty or NO_OP, since the comparator is only exercised on the
		// message.
		return new CacheEntry<>(message, null, 0L, 0, null, WriteBackCacheStateEnum.NO_OP, WriteBackCacheStatusEnum.NO_OP);
	}

	private static List<Long> ids(Iterable<ICacheEntry<IMMessageBean>> entries) {
		List<Long> ids = new ArrayList<>();
		for (ICacheEntry<IMMessageBean> entry : entries) {
			ids.add(entry.getVal().getMetaId().getObjectId());
		}
		return ids;
	}

	@Test
	public void oldestFirstThenById() {
		List<ICacheEntry<IMMessageBean>> messages = new ArrayList<>(Arrays.asList(
				entry(3, 2000), entry(9, 1000), entry(2, 2000), entry(5, 3000)));
		// Shuffled so the outcome cannot depend on input order.
		Collections.shuffle(messages);
		Collections.sort(messages, MessageListFragment.CacheEntryMessageComparator);
		assertEquals(Arrays.asList(9L, 2L, 3L, 5L), ids(messages));

		// two messages sent in the same instant are both kept by a sorted set
		TreeSet<ICacheEntry<IMMessageBean>> set = new TreeSet<>(MessageListFragment.CacheEntryMessageComparator);
		set.addAll(messages);
		// A TreeSet drops elements that compare as 0, so a size of 4 shows that 2 and 3 are kept
		// apart by id.
		assertEquals(4, set.size());
	}

	@Test
	public void entriesWithoutMessageCompareEqual() {
		ICacheEntry<IMMessageBean> empty = new CacheEntry<IMMessageBean>(null, null, 0L, 0, null, WriteBackCacheStateEnum.NO_OP, WriteBackCacheStatusEnum.NO_OP);
		// An entry whose value is null compares as 0.
		assertEquals(0, MessageListFragment.CacheEntryMessageComparator.compare(empty, entry(1, 1000)));
		// A null entry itself also compares as 0.
		assertEquals(0, MessageListFragment.CacheEntryMessageComparator.compare(entry(1, 1000), null));
	}
}
