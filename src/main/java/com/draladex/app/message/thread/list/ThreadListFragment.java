/*
 * Loads the inbox in two steps. onLoadData registers the cache read of threads and messages and
 * returns a Runnable; that Runnable sorts the threads with IIMThreadComparator, picks each
 * thread's newest message and stores both in fields. onDataLoaded then reads those fields, so it
 * relies on the Runnable having run first. It refills the adapter, shows the empty pane for no
 * threads and reports the unread total to the host. A tap passes the adapter item at the tapped
 * position to the host.
 */
package com.draladex.app.message.thread.list;

import android.view.View;
import android.widget.ListView;

import com.draladex.R;
import com.draladex.app.common.data.SimpleDataListFragment;
import com.draladex.backend.cache.CacheControl;
import com.draladex.backend.cache.CacheRequest;
import com.draladex.backend.cache.CacheResult;
import com.draladex.backend.cache.DataAccess;
import com.draladex.backend.cache.IIMMessageComparator;
import com.draladex.backend.cache.IIMThreadComparator;
import com.draladex.backend.cache.IMMessageBean;
import com.draladex.backend.cache.IMThreadBean;
import com.draladex.backend.cache.IMThreadsAndMessages;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists the message threads of the logged account, most recent first, with the last message of
 * each. Tells the host which thread was tapped and, on each load, the unread count over all threads.
 */
public class ThreadListFragment extends SimpleDataListFragment<ThreadListCallbacks> {

	/**
	 * Filled only by the Runnable from onLoadData, and null before it runs.
	 */
	private List<IMThreadBean> mThreads;
	private Map<IMThreadBean, IMMessageBean> mLastMessageByThread;
	private ThreadListAdapter mAdapter;

	@Override
	protected int getEmptyPaneResId() {
		return R.layout.base_empty;
	}

	@Override
	protected Runnable onLoadData(DataAccess da, CacheRequest c, CacheControl cacheControl) {
		final CacheResult<? extends IMThreadsAndMessages> result = da.getIMThreadsAndMessages(c, cacheControl);
		// Only the cache call is registered here. All work on the result is deferred to the
		// returned Runnable.
		return () -> {
			IMThreadsAndMessages threadsAndMessages = result.getCurrent();
			// Copied so that sorting does not reorder the list held by the cache result.
			List<IMThreadBean> threads = new ArrayList<>(threadsAndMessages.getThreadList());
			Collections.sort(threads, new IIMThreadComparator());
			Map<IMThreadBean, IMMessageBean> lastMessages = new HashMap<>();
			for (IMThreadBean thread : threads) {
				List<IMMessageBean> messages = threadsAndMessages.getMessageList(thread.getMetaId());
				if (messages != null && !messages.isEmpty()) {
					// The last message is the maximum under IIMMessageComparator. A thread with a
					// null or empty message list gets no map entry.
					lastMessages.put(thread, Collections.max(messages, new IIMMessageComparator()));
				}
			}
			mThreads = threads;
			mLastMessageByThread = lastMessages;
		};
	}

	@Override
	public void onDataLoaded() {
		// The adapter is created on the first load only, then reused across loads.
		if (mAdapter == null) {
			mAdapter = new ThreadListAdapter(getActivity());
			setListAdapter(mAdapter);
		}
		// This must be set on every load, because ArrayAdapter turns change notification back on
		// at each notifyDataSetChanged. With it off, clear, addAll and the map update produce one
		// refresh.
		mAdapter.setNotifyOnChange(false);
		mAdapter.clear();
		// The map is set before addAll, so no row is drawn with the previous load's messages.
		mAdapter.setLastMessages(mLastMessageByThread);
		mAdapter.addAll(mThreads);
		mAdapter.notifyDataSetChanged();
		setEmpty(mThreads.isEmpty());

		// For example, threads with 2, 0 and 5 unread messages report 7.
		int unread = 0;
		for (IMThreadBean thread : mThreads) {
			unread += thread.getUnreadCount();
		}
		getCallbacks().setUnreadMessageCount(unread);
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		getCallbacks().onThreadClicked(mAdapter.getItem(position));
	}
}
