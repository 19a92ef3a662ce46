package com.dranero.fiz.api.settings;

/**
 * define the way mail notification should work <br/>
 * <ul>
 * <li>NEVER : never send notification by mail</li>
 * <li>ALWAYS : always send notification by mail</li>
 * <li>WHEN_NO_DEVICE : send notification by mail when no device is
 * available</li>
 * </ul>
 */
public enum MailNotificationTypeEnum {

	NEVER, ALWAYS, WHEN_NO_DEVICE,
	/**
	 * The list above documents only the first three constants.
	 */
	SOMETHING_ELSE
}
