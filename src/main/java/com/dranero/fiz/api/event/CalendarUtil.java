package com.dranero.fiz.api.event;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class CalendarUtil {

	public static final TimeZone UTC = TimeZone.getTimeZone("UTC");

	/**
	 * Renvoyer la date au debut d'une journee dans la tz indique
	 * 
	 * @param date
	 *            une date
	 * @param tz
	 *            la zone cible
	 */
	public static Date getStartOfDay(Date date, TimeZone tz) {
		// Fields are computed in tz, so the boundary is midnight in tz, not in the JVM's default
		// zone.
		final Calendar c = Calendar.getInstance(tz);
		c.setTime(date);
		setStartOfDay(c);
		return c.getTime();
	}

	/**
	 * Renvoyer la date a la fin d'une journee dans la tz indique
	 * 
	 * @param date
	 *            une date
	 * @param tz
	 *            la zone cible
	 */
	public static Date getEndOfDay(Date date, TimeZone tz) {
		final Calendar c = Calendar.getInstance(tz);
		c.setTime(date);
		setEndOfDay(c);
		return c.getTime();
	}

	/**
	 * Copies wall-clock fields only, and dst keeps its own zone. For example, 10:00 in a UTC+2 src
	 * becomes 10:00 in a UTC dst, which is two hours later as an instant.
	 */
	public static void copyCalendarWithoutTz(Calendar src, Calendar dst) {
		final int[] fields = {
		        Calendar.YEAR,
		        Calendar.MONTH,
		        Calendar.DATE,
		        Calendar.HOUR_OF_DAY,
		        Calendar.MINUTE,
		        Calendar.SECOND,
		        Calendar.MILLISECOND
		};

		for (int f : fields) {
			dst.set(f, src.get(f));
		}
	}

	/**
	 * @param date1
	 *            premiere date
	 * @param date2
	 *            deuxieme date
	 * @param tz
	 *            zone dans laquelle les comparaisons sont a realiser
	 * @return true si date est la meme journee dans la zone indiquee.
	 */
	public static boolean isSameDay(Date date1, Date date2, TimeZone tz) {
		// A null on either side returns false instead of throwing.
		if (date1 == null || date2 == null) {
			return false;
		} else {
			// Both dates are truncated to midnight in tz, then compared. For example, 00:30 and
			// 23:30 on one day in tz match.
			return getStartOfDay(date1, tz).equals(getStartOfDay(date2, tz));
		}
	}

	/**
	 * @param date
	 *            date quelque part dans l'annee
	 * @param tz
	 *            zone pour la conversion, {@link CalendarUtil#UTC} si null
	 * @return l'annee a 4 chiffres dans la zone indiquee.
	 */
	public static int extractYear(Date date, TimeZone tz) {
		// A null tz falls back to UTC. The other helpers pass tz straight to Calendar.getInstance.
		final Calendar cal = Calendar.getInstance(tz != null ? tz : UTC);
		cal.setTime(date);
		return cal.get(Calendar.YEAR);
	}


	public static void setStartOfDay(Calendar cal) {
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
	}

	/**
	 * End of day is 23:59:59.000, not .999, so 23:59:59.500 is later than this value.
	 * checkEndOfDay expects the same .000.
	 */
	public static void setEndOfDay(Calendar cal) {
		cal.set(Calendar.HOUR_OF_DAY, 23);
		cal.set(Calendar.MINUTE, 59);
		cal.set(Calendar.SECOND, 59);
		cal.set(Calendar.MILLISECOND, 0);
	}

	/**
	 * True only for exactly 00:00:00.000 in cal's own zone.
	 */
	public static boolean checkStartOfDay(Calendar cal) {
		if (cal.get(Calendar.HOUR_OF_DAY) != 0) {
            return false;
        }
		if (cal.get(Calendar.MINUTE) != 0) {
            return false;
        }
		if (cal.get(Calendar.SECOND) != 0) {
            return false;
        }
		if (cal.get(Calendar.MILLISECOND) != 0) {
            return false;
        }
		return true;
	}

	public static boolean checkEndOfDay(Calendar cal) {
		if (cal.get(Calendar.HOUR_OF_DAY) != 23) {
            return false;
        }
		if (cal.get(Calendar.MINUTE) != 59) {
            return false;
        }
		if (cal.get(Calendar.SECOND) != 59) {
            return false;
        }
		if (cal.get(Calendar.MILLISECOND) != 0) {
            return false;
        }
		return true;
	}
	
	public static boolean checkStartOfDay(Date date, TimeZone tz) {
		final Calendar cal = Calendar.getInstance(tz);
		cal.setTime(date);
		return checkStartOfDay(cal);
	}
	
	public static boolean checkEndOfDay(Date date, TimeZone tz) {
		final Calendar cal = Calendar.getInstance(tz);
		cal.setTime(date);
		return checkEndOfDay(cal);
	}


}
