package com.draladex.app.message.thread.list;

import com.draladex.backend.cache.IMThreadBean;

/**
 * Implemented by the hosts of the thread list: receives the tapped thread and the number of unread
 * messages over all threads, each time the list is loaded.
 */
public interface ThreadListCallbacks {

	void onThreadClicked(IMThreadBean thread);

	void setUnreadMessageCount(int unread);
}
