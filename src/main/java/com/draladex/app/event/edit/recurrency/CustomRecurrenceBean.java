/*
 * Wraps a recurrence descriptor together with an event start date, a selected flag and a readable
 * label. The main constructor copies the rule fields from an existing descriptor, or marks the
 * rule as no recurrence, and then derives the label. composeCustomLabel builds that text from
 * localized resources: a prefix and a pluralized interval. Weekly and monthly rules may add a day
 * part, either a supplied label or one decoded from a comma-separated by-day rule.
 * getDayOfWeekIndex and getDayOfWeekFromIndex translate two-letter weekday codes to Calendar day
 * numbers and back.
 */
package com.draladex.app.event.edit.recurrency;

import android.content.Context;
import android.text.TextUtils;

import com.draladex.R;
import com.dranero.fiz.api.event.RecurrencyDescriptor;
import com.dranero.fiz.api.task.RecurrencyEnum;

import java.io.Serializable;
import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CustomRecurrenceBean extends RecurrencyDescriptor implements Serializable {

	private Date startDate;
	private boolean isSelected;
	private String label;

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	/**
	 * The label is computed last because it reads the recurrency, interval and byDay just set
	 * through the getters.
	 */
	public CustomRecurrenceBean(RecurrencyDescriptor rec, boolean isSelected, Context context, Date startDate) {
		if (rec != null) {
			setRecurrency(rec.getRecurrency());
			setInterval(rec.getInterval());
			setEndDate(rec.getEndDate());
			setEndOccurence(rec.getEndOccurence());
			setRrule(rec.getRrule());
			setByDay(rec.getByDay());
			setExdate(rec.getExdate());
            setRecurrencyDeletedOccurence(rec.getRecurrencyDeletedOccurence());
		} else {
			setRecurrency(RecurrencyEnum.NONE);
			// An interval of -1 is never used for a label, because composeCustomLabel returns the
			// no-recurrence text for NONE before it reads the interval.
			setInterval(-1);
		}

		setSelected(isSelected);
		setStartDate(startDate);

		setLabel(context, startDate);
	}

	/**
	 * Leaves every field unset, so the label stays null until one of the setLabel methods runs.
	 */
	public CustomRecurrenceBean() {

	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public void setLabel(final Context context, Date sDate) {

		//For Montly recurrence
		Calendar c = Calendar.getInstance();
		// A null start date falls back to today, so a monthly label then names the current day of
		// the month.
		if(sDate != null) {
			c.setTime(sDate);
		}
		int dayOfTheMonth = c.get(Calendar.DAY_OF_MONTH);

		this.setLabel(composeCustomLabel(context, this.getRecurrency(), this.getInterval(), this.getByDay(), null, dayOfTheMonth));
	}

	public static String composeCustomLabel(Context context, RecurrencyEnum recurrency, Integer interval, String byDay, String dayLabel, int dayOfMonth) {
		// A null interval is rejected here because the plural lookups below unbox it.
		if (recurrency == null || recurrency == RecurrencyEnum.NONE || interval == null) {
			return context.getResources().getString(R.string.no_recurrence_text);
		}
		String label;
		String customText = context.getResources().getString(R.string.custom_recurrence_each);
		switch (recurrency) {
		case DAILY:
			// Example: DAILY with interval 3 yields the "each" prefix followed by the plural days
			// text chosen for quantity 3, with 3 substituted in.
			label = String.format("%s %s", customText, context.getResources().getQuantityString(R.plurals.custom_recurrence_days, interval, interval));
			break;

		case WEEKLY:
		case BIWEEKLY:
			// A caller-supplied dayLabel takes precedence over byDay. With neither, only the
			// interval is shown.
			if (byDay == null && dayLabel == null) {
				label = String.format("%s %s", customText, context.getResources().getQuantityString(R.plurals.custom_recurrence_weeks, interval, interval));
			} else {
                if (dayLabel != null) {
                    label = String.format(context.getResources().getString(R.string.custom_recurrence_selected_value_on_days), customText
                            , context.getResources().getQuantityString(R.plurals.custom_recurrence_weeks, interval, interval), dayLabel);
                }else {
				label = String.format(context.getResources().getString(R.string.custom_recurrence_selected_value_on_days), customText
						, context.getResources().getQuantityString(R.plurals.custom_recurrence_weeks, interval, interval), getByDayLabel(byDay));
            }
			}
			break;

		case MONTHLY:
			//No day selected: repeat on the given day of the month
			if (byDay == null && dayLabel == null) {
				// Without a day rule the label names dayOfMonth, for example 15 for an event
				// starting on the 15th.
				label = String.format(context.getResources().getString(R.string.custom_recurrence_selected_value_on_day), customText,
						context.getResources().getQuantityString(R.plurals.custom_recurrence_months, interval, interval), dayOfMonth);
			} else {
                if (dayLabel != null) {
                    // The supplied label's first character is lowercased so it reads naturally
                    // after the interval text.
                    label = String.format("%s %s %s",
                            customText, context.getResources().getQuantityString(R.plurals.custom_recurrence_months, interval, interval),
                            dayLabel.substring(0, 1).toLowerCase() + dayLabel.substring(1));
                } else {
				label = String.format("%s %s %s",
                        customText, context.getResources().getQuantityString(R.plurals.custom_recurrence_months, interval, interval),
						getByDayLabelForMonth(context, byDay));
            }
			}
			break;

		case YEARLY:
			label = String.format("%s %s", customText, context.getResources().getQuantityString(R.plurals.custom_recurrence_years, interval, interval));
			break;

		// Any other enum value falls back to the no-recurrence text.
		default:
			label = context.getResources().getString(R.string.no_recurrence_text);
			break;
		}
		return label;
	}

	private static String getByDayLabel(String byDay) {
		List<String> formattedByDay = new ArrayList<>();
		DateFormatSymbols symbols = new DateFormatSymbols();
		// getShortWeekdays is indexed by Calendar day number and index 0 is unused, which is why
		// the loop starts at 1.
		String[] daysOfWeek = symbols.getShortWeekdays();

		for (int i = 1; i < daysOfWeek.length; i++) {
			if (daysOfWeek[i].endsWith(".")) {
				daysOfWeek[i] = daysOfWeek[i].replace(".", "");
			}
			// Each name loses its dots and keeps at most three characters, with only the first one
			// uppercased.
			daysOfWeek[i] = daysOfWeek[i].substring(0, 1).toUpperCase()
					+ daysOfWeek[i].substring(1, Math.min(daysOfWeek[i].length(), 3))
					.toLowerCase();
		}
		String[] byDays = byDay.split(",");
		for (String temp : byDays) {
			// Codes are trimmed, so "MO, WE" works as well as "MO,WE". Either gives the short
			// names at indexes 2 and 4, joined by ", ".
			int index = getDayOfWeekIndex(temp.trim());
			formattedByDay.add(daysOfWeek[index]);
		}
		return TextUtils.join(", ", formattedByDay);
	}

	private static String getByDayLabelForMonth(final Context context, String byDay) {
		// Optional sign followed by the ordinal of the weekday
		String pattern = "[-+]?\\d+";
		Pattern p = Pattern.compile(pattern);
		// One matcher scans the whole rule, and each loop pass takes the next signed number. The
		// n-th number is therefore paired with the n-th entry, and an entry with no number left
		// reuses the previous order.
		Matcher m = p.matcher(byDay);
		int order = -1;
		CharSequence[] ordinalStrings = context.getResources().getTextArray(R.array.custom_recurrence_ordinal_strings);
		DateFormatSymbols symbols = new DateFormatSymbols();
		String[] daysOfWeek = symbols.getWeekdays();
		List<String> formattedByDay = new ArrayList<>();
		String[] byDays = byDay.split(",");
		for (String temp : byDays) {
			if (m.find()) {
				String orderStr = m.group();
				order = Integer.parseInt(orderStr); // 1, 2, 3, 4, -1
				temp = temp.replace(orderStr, "").trim();
			}
			// Orders 1 to 4 select entries 0 to 3 of the ordinal array, and -1 selects entry 4.
			// For example, "2TU" gives order 2, which selects entry 1, together with the full
			// weekday name at index 3.
			formattedByDay.add(String.format(context.getString(R.string.custom_recurrence_month_dayweek).toLowerCase(),
                    ordinalStrings[order == -1 ? 4 : order - 1].toString(),
                    daysOfWeek[getDayOfWeekIndex(temp)]));
		}
		return TextUtils.join(", ", formattedByDay);
	}

	/**
	 * The returned values equal Calendar.SUNDAY through Calendar.SATURDAY, which also index the
	 * DateFormatSymbols weekday arrays. Unrecognized codes count as Sunday.
	 */
	private static int getDayOfWeekIndex(String day) {
		switch (day) {
		case "MO":
			return 2;
		case "TU":
			return 3;
		case "WE":
			return 4;
		case "TH":
			return 5;
		case "FR":
			return 6;
		case "SA":
			return 7;
		case "SU":
		default:
			return 1;
		}
	}

	public Boolean getSelected() {
		return isSelected;
	}

	/**
	 * Unboxing a null argument throws NullPointerException, since the field is a primitive.
	 */
	public void setSelected(Boolean selected) {
		isSelected = selected;
	}

	@Override
	public String toString() {
		return "RecurrenceBean[" +
				getRecurrency() +
				", interval=" + getInterval() +
				", byDay=" + getByDay() +
				", startDate=" + startDate +
				", untilDate=" + getEndDate() +
				", untilIdx=" + getEndOccurence() +
				", except=" + getRecurrencyDeletedOccurence() +
				", label=" + label +
				", isSelected=" + isSelected +
				"]";
	}

	/**
	 * Inverse of getDayOfWeekIndex: any index outside 2 to 7 yields "SU".
	 */
	static String getDayOfWeekFromIndex(int index) {
		switch (index) {
			case 2:
				return "MO";
			case 3:
				return "TU";
			case 4:
				return "WE";
			case 5:
				return "TH";
			case 6:
				return "FR";
			case 7:
				return "SA";
		}
		return "SU";
	}

}
