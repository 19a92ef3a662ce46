/*
 * Action recorded for a wall message's referenced object, via refObjectAction.
 */
package com.dranero.fiz.api.wall;

public enum RefObjectActionEnum {
	CREATED, COMMENTED, MOOD_STAR, SOMETHING_ELSE
}
