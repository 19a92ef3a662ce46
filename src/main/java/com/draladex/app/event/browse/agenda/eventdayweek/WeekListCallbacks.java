/*
 * Declares the callbacks a week list uses to report its refreshing state, the selected day, the
 * first and last available days, traversed day bounds and expand requests.
 */
package com.draladex.app.event.browse.agenda.eventdayweek;

import com.draladex.backend.event.Day;

public interface WeekListCallbacks {
	
	public void setWeekListRefreshing(boolean isRefreshing);
	
	public void onDaySelected(Day selectedDay);

	public void onFirstAvailableDay(Day firstAvailableDay);

	public void onLastAvailableDay(Day lastAvailableDay);

	public void onDayBoundsChanged(Day traversedFirstDay, Day traversedLastDay);

	public boolean expandWeekList(boolean expand, boolean updateWeekList, boolean force);

}
