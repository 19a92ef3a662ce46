package com.dranero.fiz.api.task;

/**
 * NONE is the value every new TaskBean's recurrency descriptor starts with.
 */
public enum RecurrencyEnum {
	NONE,
	YEARLY,
	MONTHLY,
	WEEKLY,
	/**
	 * Day by day occurrence
	 */
	DAILY,
	/**
	 * Day of week occurrence.
	 */
	DAYWEEK,
	/**
	 * Every two weeks occurrence.
	 */
	BIWEEKLY,
	SOMETHING_ELSE
}
