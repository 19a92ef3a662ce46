package com.draladex.app.event.browse.search;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.draladex.app.event.browse.agenda.eventdaylist.EventDayAdapter;
import com.draladex.backend.event.DayEvent;
import com.dranero.fiz.api.addressbook.IContact;
import com.dranero.fiz.api.event.CalendarBean;
import com.dranero.fiz.api.server.ExtendedFamilyBean;
import com.dranero.fiz.api.settings.SettingsPerFamilyBean;

import java.util.List;
import java.util.Map;

/**
 * Search results: the agenda rows of the matching events, with a header per day. The weeks start
 * on the locale's first day and carry no week number. Rows added before or after the current ones
 * are scrolled to.
 */
public class EventSearchAdapter extends EventDayAdapter {

    private final RecyclerView mRecyclerView;

    public EventSearchAdapter(Context context, Map<String, String> places, ExtendedFamilyBean family, Map<String, IContact> contactMap,
                              RecyclerView recyclerView, Map<String, CalendarBean> calendarById) {
        super(context);
        mRecyclerView = recyclerView;
        setAll(null, places, family, contactMap, calendarById);
    }

    public void setAll(List<DayEvent> eventList, Map<String, String> places, ExtendedFamilyBean family, Map<String, IContact> contactMap,
                       Map<String, CalendarBean> calendarById) {
        SettingsPerFamilyBean settings = new SettingsPerFamilyBean();
        settings.setCalendarFirstDayOfWeek(0);
        settings.setCalendarWeekNb(false);
        setAccountProperties(places, family, contactMap, calendarById, settings);
        setEventList(eventList);
    }

    /**
     * nbAdded rows were put at the top: they are shown.
     */
    public void updateObjectsTopAndNotify(int nbAdded) {
        notifyItemRangeInserted(0, nbAdded);
        mRecyclerView.scrollToPosition(0);
    }

    /**
     * Rows were appended from startIndex on: the first of them is shown.
     */
    public void updateObjectsBottomAndNotify(int startIndex) {
        notifyItemRangeInserted(startIndex, Math.max(0, getItemCount() - startIndex));
        if (getItemCount() > 0) {
            mRecyclerView.smoothScrollToPosition(Math.min(startIndex, getItemCount() - 1));
        }
    }
}
