/*
 * Status values for IIMParticipant.getParticipantStatus, one per participant within a thread.
 */
package com.dranero.fiz.api.im;

public enum ParticipantStatusEnum {
	NORMAL,
	CREATOR,
	READONLY,
	BLOCKED,
	DELETED
}
