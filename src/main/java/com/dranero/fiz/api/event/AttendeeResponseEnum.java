package com.dranero.fiz.api.event;

/**
 *         Status de reponse du participant
 */
public enum AttendeeResponseEnum {

	// -- Ordinal is important. Add elements always in LAST position
	NOT_INVITED,
	PENDING,
	DECLINED,
	ATTENDING,
	MAYBE_ATTENDING,

	SOMETHING_ELSE;

	/**
	 * A null ordinal gives null. Anything outside 0..5 for the six current constants throws
	 * IndexOutOfBoundsException.
	 */
	public static AttendeeResponseEnum fromOrdinal(Integer integer) {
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
