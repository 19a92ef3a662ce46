/*
 * Receives the participant picked in the participant selector.
 */
package com.draladex.app.message.message.list;

import com.dranero.fiz.api.im.IIMParticipant;

public interface ParticipantSelectorCallbacks {

	void onParticipantSelected(IIMParticipant pParticipant);
}
