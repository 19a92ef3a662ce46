/*
 * Contract for an event-browsing fragment that loads data. It receives calendars, settings,
 * events, family, contacts and places through onEventLoaded, takes an account filter through
 * filter, and moves to or reports a shown day through select and getFirstVisibleDay.
 */
package com.draladex.app.event.browse;

import com.draladex.app.common.data.DataLoader;
import com.draladex.backend.event.Day;
import com.dranero.fiz.api.addressbook.IContact;
import com.dranero.fiz.api.event.CalendarBean;
import com.dranero.fiz.api.event.IEvent;
import com.dranero.fiz.api.server.ExtendedFamilyBean;
import com.dranero.fiz.api.settings.ISettingsPerFamily;

import java.util.List;
import java.util.Map;

public interface EventBrowseFragment extends DataLoader {
    void filter(Long filterAccountId);

    void select(Day day);

    Day getFirstVisibleDay();

    void onEventLoaded(Map<String, CalendarBean> calendarById, ISettingsPerFamily calendarSettings, List<IEvent> events, ExtendedFamilyBean family, Map<String, IContact> mContactMap, Map<String, String> places);
}
