/*
 * Validates and normalizes event dates and recurrence descriptors, and keeps recurrence end dates,
 * end occurrence counts and deleted occurrences consistent. Methods obtain an AIntervalRecurrent
 * from RecurToolFactory and position it to turn dates into occurrence indices or indices into
 * dates. Methods taking a time zone switch to UTC for all-day events. Occurrence ranges are
 * zero-based with an exclusive end. Events and descriptors are changed in place.
 */
package com.dranero.tools.recur;

import com.dranero.fiz.api.FizApiInvalidParameterException;
import com.dranero.fiz.api.event.CalendarUtil;
import com.dranero.fiz.api.event.FizApiDistinctOccurenceIntersectException;
import com.dranero.fiz.api.event.RecurrencyDescriptor;
import com.dranero.fiz.api.task.RecurrencyEnum;
import com.dranero.fiz.core.FizRuntimeException;
import com.dranero.fiz.core.codec.impl.types.FizDate;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeSet;

public class EventTool {

	/**
	 * Yields true when the new descriptor has no recurrency type or keeps the old one, and false
	 * only when the type changes to a different value.
	 */
	public boolean recurrencyChangeWorthUpdatingDate(final RecurrencyDescriptor newRec, final RecurrencyDescriptor oldRec) {
		if (newRec.getRecurrency() == null || newRec.getRecurrency().equals(oldRec.getRecurrency())) {
			return true;
		}
		return false;
	}

	/**
	 * @return [0] start occurence [1] end occurence
	 * 
	 *         end occurence is excluded if endOccurence is 4, only occurence with number smaller than 4 are returned, in this example endOccurence is 3
	 */
	public int[] getOccurencesRange(IHasDate evt, RecurrencyDescriptor rec, TimeZone timeZone) {
		// The defaults describe an unbounded series from occurrence 0. MAX_VALUE stays as the end
		// when the descriptor has no end date.
		int[] ret = new int[2];
		ret[0] = 0;
		ret[1] = Integer.MAX_VALUE;

		// extract the first occurence index
		int startIndex = 0;
		// Skips leading deleted indices: with deleted {0, 1} the range starts at 2.
		while (rec.getRecurrencyDeletedOccurence() != null && rec.getRecurrencyDeletedOccurence().contains(startIndex)) {
			startIndex += 1;
		}
		ret[0] = startIndex;

		// extract the last occurence index
		if (rec.getEndDate() == null) {
			return ret;
		}

		if (evt.getAllDay().equals(Boolean.TRUE)) {
			timeZone = CalendarUtil.UTC;
		}
 		AIntervalRecurrent rtv = RecurToolFactory.getIntervalRecurrentFactory().newIntervalRecurrent(evt, rec, Calendar.getInstance(timeZone));
		// The index the iterator lands on is the candidate last occurrence before the recurrence
		// end date.
		rtv.firstToStartBefore(rec.getEndDate());
		ret[1] = 0;
		// Walks back to the nearest non-deleted index. If the iterator sits on 5 and 5 is deleted,
		// 4 is kept and ret[1] becomes 5. If every index down to 0 is deleted, ret[1] stays 0, an
		// empty range.
		for (int occIndex = rtv.getOccurenceIndex(); occIndex >= 0; occIndex--) {
			if (rec.getRecurrencyDeletedOccurence() == null || !rec.getRecurrencyDeletedOccurence().contains(occIndex)) {
				ret[1] = occIndex + 1; // +1 as exclusive
				break;
			}
		}
		return ret;
	}

	/**
	 * Rewrites hasDate so its dates obey the all-day rules, throwing
	 * FizApiInvalidParameterException on combinations that cannot be repaired.
	 */
	public void validateAndNormalizeDate(final IHasDate hasDate, boolean dateIsMandatory) throws FizApiInvalidParameterException {
		if (hasDate.getStartDate() == null) {
			if (dateIsMandatory) {
				throw new FizApiInvalidParameterException("startDate must be filled");
			} else {
				// An undated item keeps no end date or all-day flag.
				hasDate.setEndDate(null);
				hasDate.setAllDay(null);
			}
		} else {
			if (hasDate.getAllDay() == null) {
				// A missing flag is inferred: no end date means all-day.
				hasDate.setAllDay(hasDate.getEndDate() == null);
			}

			if (hasDate.getAllDay().equals(Boolean.TRUE)) {
				// All-day bounds snap to whole UTC days. For example, a start at 10:30 with no end
				// becomes the start of that day to the end of the same day.
				hasDate.setStartDate(CalendarUtil.getStartOfDay(hasDate.getStartDate(), CalendarUtil.UTC));
				if (hasDate.getEndDate() != null) {
					hasDate.setEndDate(CalendarUtil.getEndOfDay(hasDate.getEndDate(), CalendarUtil.UTC));
				} else {
					hasDate.setEndDate(CalendarUtil.getEndOfDay(hasDate.getStartDate(), CalendarUtil.UTC));
				}
			} else { // regular occurence
				if (hasDate.getEndDate() == null) {
					throw new FizApiInvalidParameterException("endDate must be filled is allDay is false");
				}
			}

			// Equal start and end pass; only an end strictly earlier fails.
			if (hasDate.getEndDate().before(hasDate.getStartDate())) {
				throw new FizApiInvalidParameterException("startDate must be before endDate");
			}
		}
	}

	public void validateAndNormalizeRecurrency(IHasDate evt, RecurrencyDescriptor rec, TimeZone timeZone) throws FizApiInvalidParameterException,
			FizApiDistinctOccurenceIntersectException {
		// Repair runs first so every later check reads the repaired descriptor.
		rec.repairRecurrency();

		// check and prepare allDay vs timeZone
		if (Boolean.TRUE.equals(evt.getAllDay())) {
			timeZone = CalendarUtil.UTC;
		}

		// With only an end occurrence, the end date is derived from it. endOccurence is an
		// exclusive count, so 4 occurrences end at the start of occurrence index 3.
		if ((rec.getEndDate() == null || (FizDate.isDateEmpty(rec.getEndDate()))) && rec.getEndOccurence() != null) {
			AIntervalRecurrent rtv = RecurToolFactory.getIntervalRecurrentFactory().newIntervalRecurrent(evt, rec, Calendar.getInstance(timeZone));
			rtv.moveToOccurence(rec.getEndOccurence() - 1);
			rec.setEndDate(rtv.getFrom());
		}
		
		if (rec.getEndDate() != null && !FizDate.isDateEmpty(rec.getEndDate())) {
			// The end date is widened to the end of its day in the effective zone before being
			// compared with the event start.
			rec.setEndDate(CalendarUtil.getEndOfDay(rec.getEndDate(), timeZone));
			if (evt.getStartDate().after(rec.getEndDate())) {
				throw new FizApiInvalidParameterException("startDate must be before recurrency endDate");
			}
		}

		if (rec.getByDay() != null) {
			// compute event day and remove useless or redundant by day element
			if (rec.getRecurrency() == RecurrencyEnum.WEEKLY) {
				WeekDayList weekDayList;
				try {
					weekDayList = new WeekDayList(rec.getByDay());
				} catch (Exception e) {
					// Any parsing failure of byDay is reported as an invalid parameter.
					throw new FizApiInvalidParameterException("invalid byDay : " + rec.getByDay());
				}
				Calendar startCal = Calendar.getInstance(timeZone);
				startCal.setTime(evt.getStartDate());
				WeekDay wd = WeekDay.getWeekDay(startCal);

				// An empty list passes; otherwise the start's week day must be listed. A single
				// listed day is then the start day itself and adds nothing, so it is cleared to an
				// empty string.
				if (!weekDayList.isEmpty() && !weekDayList.contains(wd)) {
					throw new FizApiInvalidParameterException("byDay must contains startDay : " + rec.getByDay() + " does not contains " + wd);
				} else if (weekDayList.size() == 1) {
					rec.setByDay("");
				} else if (weekDayList.size() > 1) {
					// only valid if event does not extend on multiple days
					if (evt.getEndDate() != null) {
						Calendar endCal = Calendar.getInstance(timeZone);
						endCal.setTime(evt.getEndDate());
						// Several week days require start and end on the same calendar day in the
						// zone, compared by year and day of year.
						if (startCal.get(Calendar.YEAR) != endCal.get(Calendar.YEAR) || (startCal.get(Calendar.DAY_OF_YEAR) != endCal.get(Calendar.DAY_OF_YEAR))) {
							throw new FizApiInvalidParameterException("multiple byDay only apply to event during less than one day");
						}
					}
				}
			} else if (rec.getRecurrency() == RecurrencyEnum.MONTHLY) {
				WeekDayList weekDayList;
				try {
					weekDayList = new WeekDayList(rec.getByDay());
				} catch (Exception e) {
					throw new FizApiInvalidParameterException("invalid byDay : " + rec.getByDay());
				}
				Calendar startCal = Calendar.getInstance(timeZone);
				startCal.setTime(evt.getStartDate());
				WeekDay wd = WeekDay.getMonthlyOffset(startCal);
				// The start day may be named by its position from the month start (wd) or from the
				// month end (negativeWd). The list must hold at least one of them.
				WeekDay negativeWd = getNegativeMonthlyOffset(startCal);

				if (!weekDayList.isEmpty() && !weekDayList.contains(wd) && !weekDayList.contains(negativeWd)) {
					throw new FizApiInvalidParameterException("byDay must contains startDay : " + rec.getByDay() + " does not contains " + wd + " or " + negativeWd);
				} else if (weekDayList.size() > 1) {
					// only valid if event does not extend on multiple days
					if (evt.getEndDate() != null) {
						Calendar endCal = Calendar.getInstance(timeZone);
						endCal.setTime(evt.getEndDate());
						if (startCal.get(Calendar.YEAR) != endCal.get(Calendar.YEAR) || (startCal.get(Calendar.DAY_OF_YEAR) != endCal.get(Calendar.DAY_OF_YEAR))) {
							throw new FizApiInvalidParameterException("multiple byDay only apply to event during less than one day");
						}
					}
				}
			} else {
				// For other recurrence types any byDay is cleared.
				rec.setByDay("");
			}
		}

		// checks recurrency interval vs event duration
		if (evt.getEndDate() != null) {
			Calendar calStart;
			Calendar calEnd;
			if (evt.getAllDay()) {
				calStart = Calendar.getInstance(CalendarUtil.UTC);
				calEnd = Calendar.getInstance(CalendarUtil.UTC);
			} else {
				calStart = Calendar.getInstance(timeZone);
				calEnd = Calendar.getInstance(timeZone);
			}
			calStart.setTime(evt.getStartDate());
			calEnd.setTime(evt.getEndDate());
			if (rec.getRecurrency() == RecurrencyEnum.DAILY) {
				calStart.add(Calendar.DAY_OF_YEAR, rec.getInterval());
				if (!calStart.after(calEnd)) {
					throw new FizApiDistinctOccurenceIntersectException();
				}
			} else if (rec.getRecurrency() == RecurrencyEnum.WEEKLY) {
				calStart.add(Calendar.DAY_OF_YEAR, 7 * rec.getInterval());
				if (!calStart.after(calEnd)) {
					throw new FizApiDistinctOccurenceIntersectException();
				}
			} else if (rec.getRecurrency() == RecurrencyEnum.MONTHLY) {
				calStart.add(Calendar.MONTH, rec.getInterval());
				if (!calStart.after(calEnd)) {
					throw new FizApiDistinctOccurenceIntersectException();
				}
			} else if (rec.getRecurrency() == RecurrencyEnum.YEARLY) {
				calStart.add(Calendar.YEAR, rec.getInterval());
				if (!calStart.after(calEnd)) {
					throw new FizApiDistinctOccurenceIntersectException();
				}
			}
		}
	}

	/**
	 * Splits byDay on commas into a sorted set without duplicates; null or blank gives an empty
	 * set. Entries are not trimmed, so "MO, TU" yields "MO" and " TU".
	 */
	public Set<String> extractByDaySet(RecurrencyDescriptor rec) {
		if (rec.getByDay() != null && !rec.getByDay().trim().equals("")) {
			return new TreeSet<String>(Arrays.asList(rec.getByDay().split(",")));
		} else {
			return new TreeSet<String>();
		}
	}
	
	
	/**
	 * Makes endOccurence and endDate agree. With neither set, the series is unbounded and nothing
	 * changes. With only an end date, endOccurence becomes the exclusive end from
	 * getOccurencesRange. endDate is then rebuilt as the end of day of occurrence endOccurence -
	 * 1.
	 */
	public void checkBuildRecurrencyEndDate(IHasRecurrency evt, TimeZone timeZone) {
		RecurrencyDescriptor rec = evt.getRecurrencyDescriptor();
		if(rec.getEndOccurence() == null) {
			if(rec.getEndDate() == null) {
				return;
			} else {
				rec.setEndOccurence(getOccurencesRange(evt, rec, timeZone)[1]);	
			}
		}
		// fill end date
		if (evt.getAllDay().equals(Boolean.TRUE)) {
			timeZone = CalendarUtil.UTC;
		}
		AIntervalRecurrent rtv = RecurToolFactory.getIntervalRecurrentFactory().newIntervalRecurrent(evt, rec, Calendar.getInstance(timeZone));
		rtv.moveToOccurence(rec.getEndOccurence() - 1);
		rec.setEndDate(CalendarUtil.getEndOfDay(rtv.getFrom(), timeZone));
		
		// drop deleted occurences beyond the end occurence
		Iterator<Integer> iter = rec.getRecurrencyDeletedOccurence().iterator();
		while (iter.hasNext()) {
			Integer occ = iter.next();
			if(occ >= rec.getEndOccurence()) {
				iter.remove();
			}
		}
	}
	
	/**
	 * Returns a new iterator advanced with next() past deleted indices to the first live
	 * occurrence. It throws FizRuntimeException if next() runs out first.
	 */
	public AIntervalRecurrent getFirstInterval(IHasDate evt,RecurrencyDescriptor rec, Calendar cal) {
		AIntervalRecurrent rtv = RecurToolFactory.getIntervalRecurrentFactory().newIntervalRecurrent(evt, rec, cal);
		
		// compute first occurence,
		while (rec.getRecurrencyDeletedOccurence() != null && rec.getRecurrencyDeletedOccurence().contains(rtv.getOccurenceIndex())) {
			if(!rtv.next()) {
				throw new FizRuntimeException("This event shall be deleted, all of its occurence are deleted, this is a BUG. event="+evt);
			}
		}
		
		return rtv;
	}
	
	/**
	 * Keeps the wall-clock fields of in as read through utcCal and sets them in timeZonedCal's
	 * zone with milliseconds zeroed. For example, 09:00 as read in utcCal becomes 09:00 in the
	 * other zone, a different instant unless the offsets match. Both calendars are overwritten.
	 */
	public Date shiftDateByTimeZone(Date in, Calendar utcCal, Calendar timeZonedCal) {
			utcCal.setTime(in);
			timeZonedCal.set(utcCal.get(Calendar.YEAR), utcCal.get(Calendar.MONTH), utcCal.get(Calendar.DAY_OF_MONTH), utcCal.get(Calendar.HOUR_OF_DAY),
					utcCal.get(Calendar.MINUTE), utcCal.get(Calendar.SECOND));
			timeZonedCal.set(Calendar.MILLISECOND, 0);
			return timeZonedCal.getTime();
		}
	
	/**
	 * Counts the same week day from the month end by adding weeks until the month changes. On day
	 * 24 of a 30-day month, +7 leaves the month, giving -1. On day 17, +7 gives 24, so -2. On day
	 * 1 of a 31-day month, the loop stops at -5. The clone keeps cal unchanged.
	 */
	static WeekDay getNegativeMonthlyOffset(Calendar cal) {
		Calendar rc = (Calendar) cal.clone();
		int offset = -1;
		do {
			rc.add(Calendar.DAY_OF_WEEK, 7);
			if(rc.get(Calendar.MONTH) != cal.get(Calendar.MONTH)) {
				// we are in a new month not the original one
				break;
			}
		} while (--offset > -5);
		
		return new WeekDay(WeekDay.getDay(cal.get(Calendar.DAY_OF_WEEK)), offset);
	}
	
	
	public static void main (String argv[]) {
		// Prints WeekDay.getNegativeMonthlyOffset for the current date in the default zone.
		WeekDay wd = WeekDay.getNegativeMonthlyOffset(Calendar.getInstance());
		System.out.println(wd);
	}

}
