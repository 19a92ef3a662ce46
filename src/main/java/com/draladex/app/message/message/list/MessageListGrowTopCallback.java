/*
 * Asks the list's owner to load older messages at the top of the list.
 */
package com.draladex.app.message.message.list;

public interface MessageListGrowTopCallback {

	void growTop();
}
