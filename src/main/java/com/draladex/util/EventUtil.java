/*
 * Resolves display colors for events and turns color enum values into readable names, plus adjusts
 * all-day event dates from GMT to the local time zone. An event's color is taken from the event
 * itself unless its calendar is an active timetable. Otherwise it falls back, in order, to the
 * single assigned profile's color, the calendar's color, then the app's default event color. One
 * shared instance is exposed through getInstance.
 */
package com.draladex.util;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.draladex.R;
import com.dranero.fiz.api.account.IExtendedFamily;
import com.dranero.fiz.api.common.MetaIdTypeEnum;
import com.dranero.fiz.api.event.CalendarBean;
import com.dranero.fiz.api.event.IEvent;
import com.dranero.fiz.api.profile.IProfile;
import com.dranero.fiz.color.ColorSystemEnum;

import java.util.ArrayList;
import java.util.Date;

public class EventUtil {

	private static EventUtil ourInstance = new EventUtil();

	public static EventUtil getInstance() {
		return ourInstance;
	}

	private EventUtil() {
	}

	public String getFlavorDefaultColorAsString(Context context) {
		// Masking with 0x00ffffff drops the alpha byte, so %06x always yields exactly six hex
		// digits, e.g. 0xFF3366CC becomes "#3366cc".
		return String.format("#%06x", Integer.valueOf(ContextCompat.getColor(context, R.color.event_default) & 0x00ffffff));

	}

	public String getColorNameFromEnum(Context context, ColorSystemEnum colorSystem) {
		int resId;
		switch (colorSystem) {
			case TOMATO : {
				resId = R.string.color_tomato;
				break;
			}
			case FLAMINGO : {
				resId = R.string.color_flamingo;
				break;
			}
			case TANGERINE : {
				resId = R.string.color_tangerine;
				break;
			}
			case BANANA : {
				resId = R.string.color_banana;
				break;
			}
			case SAGE : {
				resId = R.string.color_sage;
				break;
			}
			case BASIL : {
				resId = R.string.color_basil;
				break;
			}
			case PEACOCK : {
				resId = R.string.color_peacock;
				break;
			}
			case BLUEBERRY : {
				resId = R.string.color_blueberry;
				break;
			}
			case LAVENDER : {
				resId = R.string.color_lavender;
				break;
			}
			case GRAPE : {
				resId = R.string.color_grape;
				break;
			}
			case GRAPHITE : {
				resId = R.string.color_graphite;
				break;
			}
			default : {
				resId = R.string.color_default;
			}
		}
		// Lowercased with the default locale before capitalizeFirstLetter, so the name's casing
		// does not depend on how the string resource is written.
		String result = context.getString(resId).toLowerCase();
		return StringUtil.capitalizeFirstLetter(result);
	}

	public String curateHexColor(Context context, String color) {

		if (color != null){
			return color;
		}else{
			return getFlavorDefaultColorAsString(context);
		}
	}

	public String calculateEventColor(Context context, IEvent event, ArrayList<Long> assignedProfileIds, IExtendedFamily family, CalendarBean tlc) {
		// Defaults isTimeTableActivated to true, so events in timetable calendars never keep their
		// own color here.
		return  calculateEventColor(context, event, assignedProfileIds, family, tlc, true);
	}

	public String calculateEventColor(Context context, IEvent event, ArrayList<Long> assignedProfileIds, IExtendedFamily family, CalendarBean tlc, Boolean isTimeTableActivated) {

		String color;
		// The event's own color wins only when it exists and the calendar is absent, is not a
		// timetable, or timetables are off; a non-null tlc must have a non-null meta id.
		if (event != null && event.getColorInfo() != null && (tlc == null || tlc.getMetaId().getType() != MetaIdTypeEnum.calendarTimetable || !isTimeTableActivated)) {
			color = event.getColorInfo().getCc();
		} else {
			color = calculateEventDefaultColor(context, assignedProfileIds, family, tlc);
		}

		return color;
	}


	public String calculateEventDefaultColor(Context context, ArrayList<Long> assignedProfileIds, IExtendedFamily family, CalendarBean tlc) {
		String color = null;
		// we have one specific user, take his color
		if (family != null && (assignedProfileIds.size() == 1)) {
			IProfile assignedProfile = family.getProfile(assignedProfileIds.get(0));
			if (assignedProfile != null) {
				color = assignedProfile.getColor();
			}
		}

		// no color found till now, use tlc color if any or default
		if (color == null) {
			// A null profile color also lands here, trying the calendar color before the default.
			if (tlc != null && tlc.getColor() != null) {
				color = tlc.getColor();
			} else {
				color = getFlavorDefaultColorAsString(context);
			}
		}

		return color;
	}

	public static Date getStartDateWithLocalTZForAllDayEvents(IEvent event){

		Date startDate;
		// all day events: translate the date from GMT to the local time zone
		if (event.getAllDay()) {
			long startUtcLong = DateTimeUtil.getCalendarTranslatingTimeZoneFromGmt(event.getStartDate());
			startDate = new Date(startUtcLong);
		}else{
			startDate = event.getStartDate();
		}

		return startDate;
	}

	public static Date getEndDateWithLocalTZForAllDayEvents(IEvent event){

		Date endDate;
		// all day events: translate the date from GMT to the local time zone
		if(event.getEndDate() == null){
			endDate = getStartDateWithLocalTZForAllDayEvents(event);
		}else if (event.getAllDay()) {
			long endUtcLong = DateTimeUtil.getCalendarTranslatingTimeZoneFromGmt(event.getEndDate());
			endDate = new Date(endUtcLong);
		}else{
			endDate = event.getEndDate();
		}
		return endDate;
	}
}
