package com.dranero.fiz.api.category;

/**
 * Kinds of element a category can be attached to.
 */
public enum CategoryTypeEnum {
	TASK,
	CONTACT,
	EVENT,
	/**
	 * Api that don't use type parameter will use SOMETHING_ELSE
	 */
	SOMETHING_ELSE;
}
