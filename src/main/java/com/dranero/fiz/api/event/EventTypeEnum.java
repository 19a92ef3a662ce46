package com.dranero.fiz.api.event;

/**
 * Reordering these constants changes their ordinal() values.
 */
public enum EventTypeEnum
{
	UNKNOWN,
	BIRTHDAY,
	BIRTHDAY_ACCOUNT,
	EXTERNAL,//for external source integration 
	TASK,
	SOMETHING_ELSE
}
