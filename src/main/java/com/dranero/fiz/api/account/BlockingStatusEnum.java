package com.dranero.fiz.api.account;

/**
 * State of blocking status for an account
 */
public enum BlockingStatusEnum {

	/**
	 * Account is not blocked
	 */
	NotBlocked,

	/**
	 * Account is blocked and blocking message is shown
	 */
	BlockedShown,

	/**
	 * Account is blocked and blocking message is not shown yet
	 */
	BlockedUnshown,


	/**
	 * any other status
	 */
	SOMETHING_ELSE,

}
