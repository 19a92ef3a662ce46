/*
 * Receives taps from a message list. Plain, long, picture and video taps pass the message; avatar
 * taps pass the participant.
 */
package com.draladex.app.message.message.list;

import com.draladex.backend.cache.IMMessageBean;
import com.dranero.fiz.api.im.IIMParticipant;

public interface MessageListCallbacks {

	void onMessageClicked(IMMessageBean message);

	void onAvatarClicked(IIMParticipant participant);

	void onPictureClicked(IMMessageBean message);

	void onMessageLongClicked(IMMessageBean message);

	void onVideoClicked(IMMessageBean message);
}
