package com.dranero.fiz.api.place;

/**
 * SOMETHING_ELSE is the catch-all constant here, as in the other enums of this package.
 */
public enum LocationMoveTypeEnum {
	IN,
	OUT,
	AUTO, //The last Automatic in or out
	SOMETHING_ELSE //NOT IN / NOT OUT
	
}
