package com.dranero.fiz.api.event;

/**
 *         status des participants
 */
public enum AttendeeStatusEnum {

	// -- Ordinal is important. Add elements always in LAST position
	ATTENDEE,

	SOMETHING_ELSE;

	/**
	 * Same rule as AttendeeResponseEnum: null gives null, only 0 and 1 are valid, and any other
	 * value throws.
	 */
	public static AttendeeStatusEnum fromOrdinal(Integer integer) {
		if (integer == null) {
			return null;
		} else {
			if (integer < 0 || integer >= values().length) {
				throw new IndexOutOfBoundsException("Invalid ordinal");
			}
			return values()[integer];
		}
	}

}
