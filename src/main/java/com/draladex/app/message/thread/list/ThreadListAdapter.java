/*
 * Binds thread rows. For each thread, getOtherParticipants drops the account id read once at
 * construction; the first remaining participant fills the avatar and getTitle joins all their
 * first names. The last message of each row comes from a map the fragment sets before adding the
 * threads, so a thread missing from the map shows no text. The two static helpers are also used by
 * MessageListActivity to title a conversation.
 */
package com.draladex.app.message.thread.list;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.draladex.R;
import com.draladex.backend.cache.IMMessageBean;
import com.draladex.backend.cache.IMThreadBean;
import com.draladex.backend.preferences.AppPrefsHelper;
import com.draladex.util.DateTimeUtil;
import com.draladex.util.ViewHolder;
import com.draladex.widget.AvatarView;
import com.dranero.fiz.api.im.IIMParticipant;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * One row per thread: the avatar and first names of the other participants, the last message and
 * its date, and the number of unread messages.
 */
public class ThreadListAdapter extends ArrayAdapter<IMThreadBean> {

	/**
	 * Read once in the constructor, so a later change of logged account is not seen by an existing
	 * adapter.
	 */
	private final Long mLoggedAccountId;
	/**
	 * Starts as an empty map, so getView can look threads up before setLastMessages is ever
	 * called.
	 */
	private Map<IMThreadBean, IMMessageBean> mLastMessages = Collections.emptyMap();

	public ThreadListAdapter(Context context) {
		super(context, 0);
		mLoggedAccountId = AppPrefsHelper.get(context).getLoggedAccountId();
	}

	public void setLastMessages(Map<IMThreadBean, IMMessageBean> lastMessages) {
		// The map is kept, not copied. It is keyed by thread objects, so getView finds an entry
		// only for an item equal to a key.
		mLastMessages = lastMessages;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			// Rows are recycled. Every view below is reset on each call, except the avatar, which
			// keeps the old row's picture when the thread has no other participant.
			view = LayoutInflater.from(getContext()).inflate(R.layout.message_thread_list_item, parent, false);
		}
		IMThreadBean thread = getItem(position);
		List<IIMParticipant> others = getOtherParticipants(thread, mLoggedAccountId);

		AvatarView vieAvatar = ViewHolder.get(view, R.id.vieAvatar);
		if (!others.isEmpty()) {
			vieAvatar.fill(others.get(0));
		}
		TextView txtName = ViewHolder.get(view, R.id.txtName);
		txtName.setText(getTitle(others));

		IMMessageBean last = mLastMessages.get(thread);
		TextView txtText = ViewHolder.get(view, R.id.txtText);
		// Setting null on a thread with no last message clears text left by a recycled row.
		txtText.setText(last == null ? null : last.getText());
		TextView txtDate = ViewHolder.get(view, R.id.txtDate);
		txtDate.setText(thread.getSortingDate() == null ? null
				: DateTimeUtil.formatRelativeDateForThreadList(getContext(), thread.getSortingDate().getTime()));

		TextView txtUnreadCount = ViewHolder.get(view, R.id.txtUnreadCount);
		// The row is hidden at zero, but the text is still set. For example, 3 unread messages
		// show "3".
		txtUnreadCount.setVisibility(thread.getUnreadCount() > 0 ? View.VISIBLE : View.GONE);
		txtUnreadCount.setText(String.valueOf(thread.getUnreadCount()));
		return view;
	}

	/**
	 * The participants other than the logged account, in the thread's order.
	 */
	public static List<IIMParticipant> getOtherParticipants(IMThreadBean thread, Long loggedAccountId) {
		List<IIMParticipant> others = new ArrayList<>();
		if (thread.getParticipants() != null) {
			for (IIMParticipant participant : thread.getParticipants()) {
				// A null logged id equals no account id, so every participant is kept.
				if (!participant.getAccountId().equals(loggedAccountId)) {
					others.add(participant);
				}
			}
		}
		return others;
	}

	/**
	 * The first names of the given participants, comma separated.
	 */
	public static String getTitle(List<IIMParticipant> participants) {
		List<String> names = new ArrayList<>(participants.size());
		for (IIMParticipant participant : participants) {
			names.add(participant.getAccountFirstname());
		}
		// For example, Anna and Ben give "Anna, Ben", and an empty list gives an empty string.
		return TextUtils.join(", ", names);
	}
}
