/*
 * Declares four broadcast type constants; the enum carries no data or behavior.
 */
package com.draladex.app.common.base;

public enum BaseActivityBroadcastTypeEnum {

	SNACKBAR,
	NETWORK_STATUS,
	PICKME_UP_ACCEPT,
	RELOAD_TASKS,
}
