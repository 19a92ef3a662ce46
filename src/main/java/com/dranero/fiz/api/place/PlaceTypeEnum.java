/*
 * Categories a place can have, with UNKNOWN first and SOMETHING_ELSE last.
 */
package com.dranero.fiz.api.place;

public enum PlaceTypeEnum {
	UNKNOWN, 
	SPORT,
	SCHOOL, 
	HOME, 
	MUSIC, 
	PARK, 
	WORK, 
	SHOPPING,
	TRAVEL, 
	DOCTOR, 
	HOSPITAL, 
	POLICE, 
	RESTAURANT, 
	UNIVERSITY, 
	BANK,
	MARKET,
	SOMETHING_ELSE, 
}
