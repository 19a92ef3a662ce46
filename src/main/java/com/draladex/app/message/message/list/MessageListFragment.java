/*
 * Shows one message thread as a list anchored at the bottom and loads older messages on demand.
 * onLoadData attaches a mark-as-read, a thread-and-messages read and a profile read to one cache
 * request. Its callback sorts the thread's messages, builds a participant map keyed by account id
 * and calls notifyDataLoaded. onDataLoaded rebuilds the adapter from mIMMessages. growTop, which
 * the fragment hands to its adapter as the grow-top callback, fetches another page, replaces
 * mIMMessages and sets mGrowingTop so the visible row stays in place. URL previews are fetched off
 * the UI thread, one thread per message, and merged back into a cache that the adapter reads.
 */
package com.draladex.app.message.message.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draladex.R;
import com.draladex.app.common.data.DataListFragment;
import com.draladex.backend.cache.ApiClientRequestFactory;
import com.draladex.backend.cache.CacheControl;
import com.draladex.backend.cache.CacheRequest;
import com.draladex.backend.cache.CacheResult;
import com.draladex.backend.cache.CacheResultList;
import com.draladex.backend.cache.DataAccess;
import com.draladex.backend.cache.DataAccessFactory;
import com.draladex.backend.cache.IIMMessageComparator;
import com.draladex.backend.cache.IMMessageBean;
import com.draladex.backend.cache.IMThreadBean;
import com.draladex.backend.cache.IMThreadsAndMessages;
import com.draladex.backend.cache.impl2.ICacheEntry;
import com.draladex.backend.preferences.AppPrefsHelper;
import com.draladex.util.DateTimeUtil;
import com.draladex.util.log.Log;
import com.draladex.widget.UrlPreviewer;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.im.IIMMessage;
import com.dranero.fiz.api.im.IIMParticipant;
import com.dranero.fiz.api.profile.IProfile;
import com.dranero.fiz.api.web.OpenGraphDataBean;
import com.dranero.fiz.core.future.IFutureCallback;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageListFragment extends DataListFragment<MessageListCallbacks> implements MessageListGrowTopCallback {

	/**
	 * Set by growTop just before notifyDataLoaded. onDataLoaded then saves and restores the scroll
	 * position and clears the flag.
	 */
	protected boolean mGrowingTop;

	private MetaId mThreadMetaId;
	/**
	 * Messages of the current thread in display order. The list is replaced as a whole on each
	 * load and on each page fetched by growTop, never appended to.
	 */
	private Collection<ICacheEntry<IMMessageBean>> mIMMessages;
	private TextView mTxtSeparator;
	/**
	 * Participants keyed by account id, rebuilt by computeParticipantMap and handed to the adapter
	 * on every onDataLoaded.
	 */
	private Map<Long,IIMParticipant> mParticipantMap = new HashMap<>();
	public Map<MetaId, ? extends IProfile> mProfileMap;
	private IMThreadBean mThread;
	private MessageListAdapter mAdapter;
	/**
	 * Number of older messages growTop asks for. When a fetch grows the list by exactly this many,
	 * more may remain.
	 */
	private static final long PAGE_SIZE = 40L;	
	
	/**
	 * Open Graph previews keyed by message MetaId. Entries are written on the UI thread by
	 * analyseUrls and passed to the adapter.
	 */
	private Map<MetaId, OpenGraphDataBean> mUrlPreviewerCache = new HashMap<MetaId, OpenGraphDataBean>();


	public static MessageListFragment newInstance(MetaId pThreadMetaId) {
		MessageListFragment fragment = new MessageListFragment();
		fragment.mThreadMetaId = pThreadMetaId;

		// Suply arguments
		Bundle bundle = new Bundle();
		// The id is also kept in the arguments so onCreate can restore it when the fragment is
		// recreated without newInstance.
		bundle.putSerializable("threadMetaId", pThreadMetaId);
		fragment.setArguments(bundle);

		// Return the fragment
		return fragment;
	}

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mThreadMetaId = (MetaId) getArguments().getSerializable("threadMetaId");
	}
	
	@Override
	public void onStart() {
		super.onStart();
		// Normal transcript mode with stack-from-bottom keeps short threads against the bottom
		// edge. The list follows new rows only when it is already scrolled to the end.
		getListView().setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
		getListView().setStackFromBottom(true);
	}

	@Override
	public View onCreateView(LayoutInflater pInflater, ViewGroup pContainer, Bundle pSavedInstanceState) {

		View v = super.onCreateView(pInflater, pContainer, pSavedInstanceState);
		mTxtSeparator = (TextView) v.findViewById(R.id.txtSeparator);

		getListView().setOnScrollListener(new MessageOnScrollListener());
		return v;
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		// Taps made before the first load created the adapter have nothing to read and are
		// ignored.
		if (mAdapter == null) {
			return;
		}
		ICacheEntry<IMMessageBean> msg = mAdapter.getItem(position);
		getCallbacks().onMessageClicked(msg.getVal());
	}

	@Override
	protected int getViewResId() {
		return R.layout.message_message_list_fragment;
	}

	@Override
	protected int getEmptyPaneResId() {
		return R.layout.base_empty;
	}

	@Override
	public CacheControl getInitialCacheControl() {
		return CacheControl.CACHE_AND_NETWORK_IF_STALE;
	}

	@Override
	public void onLoadData(CacheControl pCacheControl) {
		// A plain NETWORK request is widened to CACHE_AND_NETWORK_FORCE, so this fragment never
		// reads the thread from the network alone.
		if (pCacheControl == CacheControl.NETWORK) {
			pCacheControl = CacheControl.CACHE_AND_NETWORK_FORCE;
		}
		final CacheRequest request = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest());

		final DataAccess dataAccess = DataAccessFactory.getDataAccess();
		// The id's string form is looked up as a client-side id. When a result comes back, the
		// MetaId of the IMThreadBean it holds replaces mThreadMetaId for the reads below.
		CacheResult serverKeyFromClientModifId = dataAccess.getServerKeyFromClientModifId(mThreadMetaId == null ? null : mThreadMetaId
				.toString());
		if (serverKeyFromClientModifId != null) {
			mThreadMetaId = ((IMThreadBean) serverKeyFromClientModifId.getCurrent()).getMetaId();
		}
		// The mark-as-read and both reads go on the same request. That request is started by
		// doIt() only after the observer and the callback are registered.
		dataAccess.markAsRead(request, mThreadMetaId);
		final CacheResult<? extends IMThreadsAndMessages> threadMessagesResult = dataAccess.getIMThreadsAndMessages(request, pCacheControl);

		final CacheResult<Map<MetaId, IProfile>> profileMapResult = dataAccess.getProfileMap(request, pCacheControl);
		request.addObserver(this);
		request.addCallback(new IFutureCallback<Boolean>() {

			@Override
			public void onResult(Boolean pResult) {
				// A null result carries nothing to show, so the current lists stay as they were.
				if (pResult == null) {
					return;
				}
				// The lookup is repeated here, so an id mapping that exists only after the request
				// ran is also used for the thread read below.
				CacheResult serverKeyFromClientModifId = dataAccess.getServerKeyFromClientModifId(mThreadMetaId == null ? null
						: mThreadMetaId.toString());
				if (serverKeyFromClientModifId != null) {
					mThreadMetaId = ((IMThreadBean) serverKeyFromClientModifId.getCurrent()).getMetaId();
				}
				IMThreadsAndMessages threadsAndMessage = threadMessagesResult.getCurrent();

				List<ICacheEntry<IMMessageBean>> messages = new ArrayList<>(threadsAndMessage.getWrappedMessageList(mThreadMetaId));
				// The sorted copy, not the cache's order, becomes mIMMessages.
				Collections.sort(messages, MessageListFragment.CacheEntryMessageComparator);
				mIMMessages = new ArrayList<>(messages);
				mProfileMap = profileMapResult.getCurrent();
				mThread = threadsAndMessage.getThread(mThreadMetaId);
				// mIMMessages is a fresh list at this point, so this branch turns only on whether
				// the thread was found. A missing thread is reported only when pResult is true;
				// with false, nothing happens.
				if (mIMMessages != null && mThread != null) {
					computeParticipantMap(mThread);
					notifyDataLoaded();
				} else if (pResult) {
					onLoadDataException(new Exception("Thread id " + mThreadMetaId + " was not found"));
				}

			}

			@Override
			public void onException(Exception pException) {
				onLoadDataException(pException);
			}
		});
		request.doIt();

	}

	/**
	 * Orders cache entries by their wrapped messages. A null entry or a null value compares equal
	 * to anything instead of throwing.
	 */
	public static final Comparator<ICacheEntry<IMMessageBean>> CacheEntryMessageComparator = new Comparator<ICacheEntry<IMMessageBean>>() {
		IIMMessageComparator messageComparator = new IIMMessageComparator();

		@Override
		public int compare(ICacheEntry<IMMessageBean> pLhs, ICacheEntry<IMMessageBean> pRhs) {
			if (pLhs == null || pRhs == null || pLhs.getVal() == null || pRhs.getVal() == null) {
				return 0;
			}
			return messageComparator.compare(pLhs.getVal(), pRhs.getVal());
		}
	};

	/**
	 * A later participant with the same account id replaces an earlier one. The map is wrapped as
	 * unmodifiable before it replaces mParticipantMap.
	 */
	protected void computeParticipantMap(IMThreadBean pThread) {
		Map<Long, IIMParticipant> map = new HashMap<Long, IIMParticipant>();
		for (IIMParticipant participant : pThread.getParticipants()) {
			map.put(participant.getAccountId(), participant);
		}
		mParticipantMap = Collections.unmodifiableMap(map);
	}

	@Override
	public void onDataLoaded() {
		setEmpty(mIMMessages.isEmpty());

		// The adapter is created once, with this fragment as its grow-top callback, and reused by
		// every later load.
		if (mAdapter == null) {
			mAdapter = new MessageListAdapter(getActivity(), getCallbacks(), this);
			setListAdapter(mAdapter);
		}
		
		// Save the first visible cell, to add new cells.
		int count = 0;
		int index = 0;
		int zeroOffset = 0;
		if (mGrowingTop) {
			// count is read before the adapter is cleared, so it is the row count shown before the
			// new page arrived.
			count = getListView().getCount();
			index = getListView().getFirstVisiblePosition();
			View v = getListView().getChildAt(0);
			zeroOffset = (v != null ? v.getTop() : 0);
		}
		
		// Notification stays off while the adapter is cleared and refilled. A single
		// notifyDataSetChanged follows once all flags are set.
		mAdapter.setNotifyOnChange(false);
		mAdapter.clear();
		// Preview threads start before the messages are added back. Their results arrive later on
		// the UI thread and refresh the adapter again.
		analyseUrls();
		
		mAdapter.setParticipantMap(mParticipantMap);
		
		for (ICacheEntry<IMMessageBean> msg : mIMMessages) {
			mAdapter.add(msg);
		}

		// The position passed is 1-based, or -1 when no message comes from the logged-in account.
		mAdapter.setLastSelfMessagePosition(findLastSelfMessagePosition());
		mAdapter.setGrowingTop(false);
		mAdapter.setNotifyOnChange(true);

			// For example, 40 rows against a thread message count of 100 gives hasMore true; 100
			// of 100 gives false.
			if (mAdapter.getCount() < mThread.getMessageCount()) {
				mAdapter.setHasMore(true);
			} else {
				mAdapter.setHasMore(false);
			}

		mAdapter.notifyDataSetChanged();
		
		// Restored the first visible cell.
		if (mGrowingTop) {
			// Example: 40 rows before, with first visible index 0 and its top at -12 px. After a
			// page of 40 the count is 80, so row 40 is selected at -12 px, which is the same
			// message as before.
			int diff = getListView().getCount() - count;
			int position = (diff + index);
			getListView().setSelectionFromTop(position, zeroOffset);
			mGrowingTop = false;
		}

		// The position is 1-based, so equality with the size means the newest message is the
		// user's own, and the list scrolls to show it.
		if (findLastSelfMessagePosition() == mIMMessages.size()) {
			getListView().smoothScrollToPosition(mIMMessages.size());
		}
	}

	/**
	 * Starts one thread per message. Each thread works on its own copy of mUrlPreviewerCache, and
	 * puts back its message's entry and refreshes the adapter on the UI thread only while the
	 * activity is alive.
	 */
	private void analyseUrls() {

		for (ICacheEntry<IMMessageBean> msg : mIMMessages) {
			final Map<MetaId, OpenGraphDataBean> cache = new HashMap<>(mUrlPreviewerCache);
			Thread thread = new Thread(() -> {
					Map<MetaId, String> messages = new HashMap<>();
					// Each thread analyses a one-entry map holding its message's MetaId and text.
					IIMMessage message = (IIMMessage) msg.getVal();
					messages.put(message.getMetaId(), message.getText());
					UrlPreviewer.analyseUrls(messages, cache);
					if (getActivity() != null && !getActivity().isFinishing()) {
						getActivity().runOnUiThread(() -> {
							// When the thread's copy has no preview for the message, any earlier
							// entry is removed, so the shared cache only keeps what the latest
							// analysis found.
							if (cache.containsKey(message.getMetaId())) {
								mUrlPreviewerCache.put(message.getMetaId(), cache.get(message.getMetaId()));
							} else {
								mUrlPreviewerCache.remove(message.getMetaId());
							}
							mAdapter.setUrlPreviewerCache(mUrlPreviewerCache);
							mAdapter.notifyDataSetChanged();
						});
					}
			});
			thread.start();
		}
	}
	
	/**
	 * Counts positions from 1 in mIMMessages order and keeps the last one whose sender id equals
	 * the logged-in account id. Example: other, self, other, self gives 4; with no own message the
	 * result is -1.
	 */
	private int findLastSelfMessagePosition() {
		int position = 0;
		int lastSelfMessagePosition = -1;
		for (ICacheEntry<IMMessageBean> msg : mIMMessages) {
			position++;
			if (msg.getVal().getFromId().equals(AppPrefsHelper.get(getActivity()).getLoggedAccountId()) && position > lastSelfMessagePosition) {
				lastSelfMessagePosition = position;
			}
		}
		return lastSelfMessagePosition;
	}

	@Override
	public void onDestroy() {
		// Release happens only if a load ever created the adapter.
		if (mAdapter != null) {
			mAdapter.release();
		}
		super.onDestroy();
	}

	private class MessageOnScrollListener implements AbsListView.OnScrollListener {

		private int mSeparatorHeight;

		MessageOnScrollListener() {
			mSeparatorHeight = getResources().getDimensionPixelSize(R.dimen.message_message_list_item_separator_height);
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			// Scroll events with no visible rows leave the separator as it is; any other scroll
			// hides it.
			if (visibleItemCount == 0) {
				return;
			}
			mTxtSeparator.setVisibility(View.GONE);
		}

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
		}

		private void handleSeparator(int firstVisibleItem) {

			MessageListAdapter adapter = (MessageListAdapter) getListAdapter();

			mTxtSeparator.setVisibility(View.VISIBLE);
			if (adapter.getCount() < 2 || adapter.getCount() <= firstVisibleItem + 1) {
				mTxtSeparator.setVisibility(View.GONE);
				return;
			}

			ICacheEntry<IMMessageBean> firstMessage = adapter.getItem(firstVisibleItem);
			IMMessageBean firstMsg = firstMessage == null ? null : firstMessage.getVal();
			mTxtSeparator.setText(MessageListAdapter.getSeparatorText(getActivity(), firstMsg));

			ICacheEntry<IMMessageBean> secondMessage = adapter.getItem(firstVisibleItem + 1);
			IMMessageBean secondMsg = secondMessage != null ? secondMessage.getVal() : null;

			View view = getListView().getChildAt(0);
			int firstVisibleY = view.getTop() + view.getHeight();

			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mTxtSeparator.getLayoutParams();
			// If date has changed and the scroll is not almost finished go up
			if (firstVisibleY < mSeparatorHeight
			// When scrolling quickly if the same day don't change the margin top
			// of the separator
					&& !DateTimeUtil.isSameDay(firstMsg.getCreationDate().getTime(), secondMsg.getCreationDate().getTime(), false)) {
				lp.topMargin = -(mSeparatorHeight - firstVisibleY);
			} else {
				lp.topMargin = 0;
			}
			mTxtSeparator.setLayoutParams(lp);
		}
	}

	/**
	 * Fetches PAGE_SIZE older messages with a forced cache-and-network read. The whole list held
	 * by the result then replaces mIMMessages.
	 */
	@Override
	public void growTop() {
		final CacheRequest request = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest());
		final CacheResultList<IMMessageBean, List<IMMessageBean>> messageList = DataAccessFactory.getDataAccess().getIMMoreMessages(request, CacheControl.CACHE_AND_NETWORK_FORCE, mThreadMetaId,
				PAGE_SIZE);
		request.addCallback(new IFutureCallback<Boolean>() {
			@Override
			public void onResult(Boolean pValid) {
				// A result is dropped when the fragment is no longer relevant, when no adapter
				// exists yet, or when the result is marked invalid.
				if (!isRelevant() || mAdapter == null) {
					return;
				}
				if (!pValid) {
					return;
				}
				int oldListSize = mIMMessages.size();
				// The result list replaces mIMMessages rather than being merged into it, so the
				// size comparison below measures how much it grew.
				mIMMessages = messageList.getCacheResultWrappedList();
				for (ICacheEntry<IMMessageBean> entry : mIMMessages) {
					// Attach each message to its parent thread
					entry.getVal().initParentThread(mThread);
				}

				// Example: 40 messages before and 80 after is a full page, so hasMore is true; 40
				// before and 65 after gives false.
				boolean hasMore = ((mIMMessages.size() - oldListSize) == PAGE_SIZE);

				mAdapter.setHasMore(hasMore);
				// Set before notifyDataLoaded so onDataLoaded keeps the current row on screen.
				mGrowingTop = true;
				notifyDataLoaded();
			}

			@Override
			public void onException(Exception pException) {
				Log.w(pException, "onException called while growing top");
				if (!isRelevant() || mAdapter == null) {
					return;
				}
				// Adapter flags are changed on the UI thread. The relevance check is repeated
				// there because the state can change before the runnable runs.
				getActivity().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// Make sure we're in a valid state
						if (isRelevant() && mAdapter != null) {
							mAdapter.setNetworkProblem(true);
							mAdapter.setGrowingTop(false);
						}

					}
				});
			}
		});
		request.doIt();
	}
}
