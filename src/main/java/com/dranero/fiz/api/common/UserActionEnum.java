/*
 * Names four user actions on an item: creation, update, completion and deletion.
 */
package com.dranero.fiz.api.common;

public enum UserActionEnum
{
	CREATED,

	UPDATED,
	
	MARK_COMPLETED,

	DELETED
}
