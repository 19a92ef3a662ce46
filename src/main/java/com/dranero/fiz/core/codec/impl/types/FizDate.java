/*
 * A Date subclass with a flag that marks an "empty" date, so codecs can tell an empty value apart
 * from null and from real times.
 */
package com.dranero.fiz.core.codec.impl.types;

import java.util.Date;

public class FizDate extends Date {

	private static final long serialVersionUID = 7185847347930370194L;

	private FizDate() {
		super();
	}

	public FizDate(Date date) {
		// The implicit Date() call sets the current time, and setTime then replaces it with the
		// given date's milliseconds.
		setTime(date.getTime());
	}

	boolean isEmptyDate = false;

	public boolean isEmptyDate() {
		return isEmptyDate;
	}

	public void setEmptyDate(boolean isEmptyDate) {
		this.isEmptyDate = isEmptyDate;
	}

	/**
	 * @return true if it is an empty date
	 */
	public static boolean isDateEmpty(Date date) {
		// Null and plain Date instances always count as not empty; only the FizDate flag decides.
		if (date == null) {
			return false;
		}
		if (date instanceof FizDate) {
			return ((FizDate) date).isEmptyDate();
		}
		return false;
	}

	public static final String FIZ_EMPTY_DATE = "$empty";

	public static Date generateEmptyDate() {
		// The private constructor leaves the time at the current moment, so only the flag marks
		// the value as empty.
		FizDate fizDate = new FizDate();
		fizDate.setEmptyDate(true);
		return fizDate;
	}

}
