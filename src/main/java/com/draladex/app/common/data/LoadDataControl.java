/*
 * Chooses which lifecycle callback triggers a fragment's first data load.
 */
package com.draladex.app.common.data;

public enum LoadDataControl {
	ON_CREATE, ON_START, ON_RESUME
}
