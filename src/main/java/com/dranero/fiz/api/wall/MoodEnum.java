/*
 * Mood values that setMood adds or removes and moodMap stores.
 */
package com.dranero.fiz.api.wall;

public enum MoodEnum {
	STAR, AMY_READ, SOMETHING_ELSE
}
