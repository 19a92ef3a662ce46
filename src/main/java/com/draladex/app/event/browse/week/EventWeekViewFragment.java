/*
 * Shows family calendar events in a scrollable week view and routes taps to the matching detail or
 * edit screens. The browse activity pushes raw events, calendars, family and contacts in through
 * onEventLoaded, which only stores them. onDataLoaded then asks the week view to refresh, and the
 * view pulls display items back through onMonthChange, where raw events are expanded into
 * occurrences for a range, filtered by filteredId, named, coloured and sized. currentSelectedDay
 * is shared by the scroll listener, select, onChangeNumDays and setWeekNumber. onCreateView must
 * run before any method that touches mBinding or weekView.
 */
package com.draladex.app.event.browse.week;

import android.content.ClipData;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import com.alamkanak.weekview.DateTimeInterpreter;
import com.alamkanak.weekview.MonthLoader;
import com.alamkanak.weekview.PrefetchingWeekViewLoader;
import com.alamkanak.weekview.WeekView;
import com.alamkanak.weekview.WeekViewEvent;
import com.draladex.R;
import com.draladex.app.common.data.DataFragment;
import com.draladex.app.event.browse.EventBrowseActivity;
import com.draladex.app.event.browse.EventBrowseFragment;
import com.draladex.app.event.browse.agenda.eventdayweek.WeekListRecyclerFragment;
import com.draladex.app.event.detail.BirthdayDetailActivity;
import com.draladex.app.event.detail.EventDetailActivity;
import com.draladex.app.event.edit.EventEditActivity;
import com.draladex.app.event.extensions.CalendarExtensionsKt;
import com.draladex.app.task.detail.TaskDetailActivity;
import com.draladex.app.timetables.TimetableEventDetailActivity;
import com.draladex.backend.cache.CacheControl;
import com.draladex.backend.event.Day;
import com.draladex.backend.event.DayEvent;
import com.draladex.backend.event.EventManager;
import com.draladex.backend.event.EventOccurrence;
import com.draladex.databinding.EventsWeekviewFragmentBinding;
import com.draladex.util.EventUtil;
import com.draladex.util.IntentUtil;
import com.dranero.fiz.api.account.IExtendedFamilyMember;
import com.dranero.fiz.api.addressbook.IContact;
import com.dranero.fiz.api.common.MetaIdTypeEnum;
import com.dranero.fiz.api.event.CalendarBean;
import com.dranero.fiz.api.event.EventTypeEnum;
import com.dranero.fiz.api.event.IEvent;
import com.dranero.fiz.api.server.ExtendedFamilyBean;
import com.dranero.fiz.api.settings.ISettingsPerFamily;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

/**
 * The fragment is itself the week view's listener for event clicks, month loading, empty-area
 * taps, drops and long presses, so all callbacks read the fields below.
 */
public class EventWeekViewFragment extends DataFragment implements EventBrowseFragment, WeekView.EventClickListener, MonthLoader.MonthChangeListener, WeekView.EventLongPressListener, WeekView.EmptyViewLongPressListener, WeekView.EmptyViewClickListener,
        WeekView.DropListener, WeekView.AddEventClickListener {

    /**
     * Null until onCreateView inflates the layout, so setWeekNumber, onDataLoaded, select and
     * filter depend on that call having happened.
     */
    private EventsWeekviewFragmentBinding mBinding;


    /**
     * Data to display
     **/
    private Map<String, CalendarBean> calendarById = new HashMap<>();
    /**
     * Raw events that onMonthChange expands into dated occurrences on each load, and the reference
     * is replaced wholesale by onEventLoaded.
     */
    private List<IEvent> mEvents = new ArrayList<>();
    /**
     * Used for birthday names, event colours and the names of members who share a calendar, so it
     * must be set by onEventLoaded before any load or click.
     */
    private ExtendedFamilyBean mFamily;
    private Map<String, IContact> mContactMap;
    /**
     * Handed to EventManager.getEvents on every month load, and filter replaces it and forces a
     * reload.
     */
    private Long filteredId;
    /**
     * Current day when using navigation or scrolling
     */
    private Day currentSelectedDay = new Day(Calendar.getInstance());
    /**
     * The weekview
     */
    private WeekView weekView;
    /**
     * Calendar settings, used for the week number display
     */
    private ISettingsPerFamily calendarSettings;
    /**
     * displayed month (to update title)
     */
    private int visibleMonth = -1;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * setWeekNumber writes into mBinding when settings are non-null, so this must be called after
     * onCreateView.
     */
    public void setCalendarSettings(ISettingsPerFamily calendarSettings) {
        this.calendarSettings = calendarSettings;
        setWeekNumber();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With attachToRoot set to false, the fragment manager adds the layout to the container.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.events_weekview_fragment, container, false);
        weekView = mBinding.weekView;
        weekView.setOnEventClickListener(this);
        // The week view gets its events through this chain, which ends in this fragment's
        // onMonthChange.
        MonthLoader monthLoader = new MonthLoader(this);
        PrefetchingWeekViewLoader weekViewLoader = new PrefetchingWeekViewLoader(monthLoader);
        weekView.setWeekViewLoader(weekViewLoader);

        weekView.setScrollListener(new WeekView.ScrollListener() {
            @Override
            public void onFirstVisibleDayChanged(Calendar firstVisibleDay, Calendar middleDark) {
                Day firstDay = new Day(firstVisibleDay);
                // The library may fire this after the fragment has detached, so the state and
                // title updates are skipped then.
                if (getActivity() == null || !isStillAlive()) return;
                currentSelectedDay = new Day(firstVisibleDay);
                setWeekNumber();
                // The title is rebuilt only when the month changes, and because visibleMonth
                // starts at -1, which matches no Calendar month, the first callback always sets
                // it.
                if (firstVisibleDay.get(Calendar.MONTH) != visibleMonth) {
                    visibleMonth = firstVisibleDay.get(Calendar.MONTH);
                    // Indexed by Calendar.MONTH, which runs 0 to 11, so MONTHS needs twelve
                    // entries.
                    String month_string = WeekListRecyclerFragment.MONTHS[firstVisibleDay.get(Calendar.MONTH)];
                    String toolBarTitle;
                    // The year is added only for months outside the current year; a month in the
                    // current year shows its name alone.
                    if (Calendar.getInstance().get(Calendar.YEAR) != firstVisibleDay.get(Calendar.YEAR)) {
                        toolBarTitle = String.format(Locale.FRANCE, "%s %d", month_string, firstVisibleDay.get(Calendar.YEAR));
                    } else {
                        toolBarTitle = String.format(Locale.FRANCE, "%s", month_string);
                    }
                    Objects.requireNonNull(getActivity()).setTitle(toolBarTitle);
                }
            }
        });


        // Set event long Listener
        weekView.setEventLongPressListener(this);
        weekView.setEmptyViewClickListener(this);

        weekView.setDateTimeInterpreter(new DateTimeInterpreter() {
            @Override
            public String interpretDate(Calendar date) {
                // The result joins the day of month and the short weekday name with a pipe, for
                // example "5|Mon" for a Monday the fifth in an English locale.
                SimpleDateFormat weekdayNameFormat = new SimpleDateFormat("EEE", Locale.getDefault());
                SimpleDateFormat numericDateFormat = new SimpleDateFormat("d", Locale.getDefault());
                String numericDate = numericDateFormat.format(date.getTime());
                String weekday = weekdayNameFormat.format(date.getTime());
                return numericDate + "|" + weekday;
            }

            @Override
            public String interpretTime(int hour, int minute) {
                // The format follows the device's 12 or 24 hour setting, and only hour and minute
                // are set on today's calendar, so only those two fields matter.
                DateFormat df = android.text.format.DateFormat.getTimeFormat(getContext());
                Calendar cal = Calendar.getInstance();
                cal.set(Calendar.HOUR_OF_DAY, hour);
                cal.set(Calendar.MINUTE, minute);
                return df.format(cal.getTime());
            }
        });
        weekView.setDropListener(this);
        return mBinding.getRoot();
    }

    /**
     * The week number is computed from currentSelectedDay after the settings' first day of week is
     * applied, so the same date can show different numbers under different settings. With null
     * settings the view is left untouched.
     */
    private void setWeekNumber() {
        if (calendarSettings != null) {
            if (calendarSettings.getCalendarWeekNb()) {
                mBinding.weekNum.setText(String.valueOf(CalendarExtensionsKt.setFirstDayOfWeekFromSettings(currentSelectedDay.toCalendar(), calendarSettings).get(Calendar.WEEK_OF_YEAR)));
            }
            // Hidden with GONE when the setting is off, so the layout closes the gap.
            mBinding.weekNum.setVisibility(calendarSettings.getCalendarWeekNb() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onLoadData(CacheControl cacheControl) {

    }

    @Override
    public void onEventLoaded(Map<String, CalendarBean> calendarById, ISettingsPerFamily calendarSettings, List<IEvent> iEvents, ExtendedFamilyBean extendedFamilyBean, Map<String, IContact> contactMap, Map<String, String> eventPendingOperations) {
        // Only references are stored and nothing is redrawn here; the display changes when
        // onDataLoaded calls notifyDatasetChanged.
        this.calendarById = calendarById;
        this.mEvents = iEvents;
        this.mFamily = extendedFamilyBean;
        this.mContactMap = contactMap;
    }

    @Override
    public void onDataLoaded() {
        // Jumps back to the remembered day before notifying, so the reload that follows rebuilds
        // events around that day from the new data.
        mBinding.loadingPane.setVisibility(View.GONE);
        weekView.alwaysShowAllDayEventGap(true);
        weekView.goToDate(currentSelectedDay.toCalendar(), true);
        weekView.notifyDatasetChanged();
    }

    @Override
    public void select(Day day) {
        // Moves the view without refreshing data; the new day is kept so a later onDataLoaded
        // returns to it.
        this.currentSelectedDay = day;
        weekView.goToDate(day.toCalendar(), false);
    }

    @Override
    public void filter(Long metaId) {
        // The new id takes effect only through the reload that notifyDatasetChanged triggers.
        this.filteredId = metaId;
        weekView.notifyDatasetChanged();
    }

    @Override
    public Day getFirstVisibleDay() {
        // Falls back to today when the view is not created yet or has no visible day.
        if (weekView != null && weekView.getFirstVisibleDay() != null) {
            return new Day(weekView.getFirstVisibleDay());
        } else return new Day(Calendar.getInstance());
    }

    @Override
    public void onEventClick(WeekViewEvent event, RectF eventRect) {
        // Every event in the view comes from onMonthChange, which only creates
        // EventOccurenceWeekview, so the cast holds.
        EventOccurenceWeekview eventWeekview = (EventOccurenceWeekview) event;
        // Pairs the occurrence with the day it starts on, and that day is what the detail screen
        // receives as the selected date.
        DayEvent dayEvent = new DayEvent(new Day(eventWeekview.getStartTime().getTime()), eventWeekview.getOccurrence());
        if (dayEvent.event == null || getContext() == null)
            return;
        // Tasks open their own detail screen by meta id and skip the calendar lookup below.
        if (dayEvent.event.getMetaId().getType() == MetaIdTypeEnum.task) {
            Intent intent = new Intent(getContext(), TaskDetailActivity.class);
            IntentUtil.setId(intent, dayEvent.event.getMetaId());
            getContext().startActivity(intent);
        } else {
            // Both birthday kinds go to the birthday screen, and they later skip the calendar
            // extra and use a plain startActivity.
            boolean birthday = dayEvent.event.getEventType() == EventTypeEnum.BIRTHDAY || dayEvent.event.getEventType() == EventTypeEnum.BIRTHDAY_ACCOUNT;
            Intent intent;
            if (birthday) {
                intent = new Intent(getContext(), BirthdayDetailActivity.class);
            } else {
                intent = new Intent(getContext(), EventDetailActivity.class);
            }
            // A timetable calendar replaces whichever intent was chosen above, opens read-only and
            // is identified by the original event's master id.
            if (dayEvent.event.getCalendarId().getType() == MetaIdTypeEnum.calendarTimetable) {
                intent = new Intent(getContext(), TimetableEventDetailActivity.class);
                intent.putExtra("timetable", dayEvent.event.getCalendarId());
                intent.putExtra("forceNotEditable", true);
                IntentUtil.setId(intent, dayEvent.event.getOriginalEvent().getEventMasterId());
                intent.putExtra(EventDetailActivity.EXTRA_EVENT_OCCURRENCE_METAID, dayEvent.event.getOriginalEvent().getEventMasterId());
            } else {
                // Other events carry the clicked occurrence's year, month and day, so a recurring
                // event opens on that instance. The occurrence meta id is added only when it has
                // meta content.
                intent.putExtra(EventEditActivity.EXTRA_SELECTED_YEAR, dayEvent.day.getYear());
                intent.putExtra(EventEditActivity.EXTRA_SELECTED_MONTH, dayEvent.day.getMonth());
                intent.putExtra(EventEditActivity.EXTRA_SELECTED_DAY, dayEvent.day.getDay());
                IntentUtil.setId(intent, dayEvent.event.getOriginalEvent());
                if (dayEvent.event.getMetaId().getMetaContent() != null) {
                    intent.putExtra(EventDetailActivity.EXTRA_EVENT_OCCURRENCE_METAID, dayEvent.event.getMetaId());
                }
            }

            if (!birthday) {
                // calendarById must hold the event's calendar, because the bean is dereferenced
                // right away.
                CalendarBean calendar = calendarById.get(dayEvent.event.getCalendarId().toString());
                String subtitle = calendar.getSubtitle();
                // For a calendar shared by someone else, the subtitle is rewritten for the screen
                // to include the first name of the family member whose account id matches the
                // sharer.
                if (!calendar.isMine()) {
                    for (IExtendedFamilyMember member : mFamily.getExtendedFamilyMembers()) {
                        if (member.getAccountId().equals(calendar.getSharedByAccountId())) {
                            calendar.setSubtitle(getContext().getString(R.string.calendar_type_sharedby_member, calendar.getSubtitle(), member.getFirstName()));
                        }
                    }
                }
                intent.putExtra("calendar", calendar);
                ((EventBrowseActivity) getContext()).startActivityForResult(intent, EventBrowseActivity.REQUEST_CREATE_EDIT_EVENT);
                // Restores the subtitle after the launch, because the bean belongs to the shared
                // map and other views must keep its plain subtitle.
                calendar.setSubtitle(subtitle);
            } else {
                getContext().startActivity(intent);
            }
        }
    }


    /**
     * Called to load events on range month (+- one month). Events are already loaded and sent to the fragment in {@link #onEventLoaded(Map, ISettingsPerFamily, List, ExtendedFamilyBean, Map, Map)}.
     * This builds the displayed events from the previously received events.
     *
     * @param newYear  year of the requested range
     * @param newMonth month of the requested range
     * @return the events to display
     */
    @Override
    public List<? extends EventOccurenceWeekview> onMonthChange(int newYear, int newMonth) {
        // We will return this data to the weekview
        ArrayList<EventOccurenceWeekview> eventsToReturn = new ArrayList<>();

        // don't load if parent activity hasn't any events data
        if (mEvents == null)
            return eventsToReturn;

        // newMonth is used as a Calendar month index. The range runs from the first day of the
        // month before it to the first day of the month after it, so index 4 spans the start of
        // month 3 to the start of month 5.
        Calendar end = Calendar.getInstance();
        Calendar start = Calendar.getInstance();

        start.set(newYear, newMonth, 1, 0, 0, 0);
        start.add(Calendar.MONTH, -1);
        end.set(newYear, newMonth, 1, 0, 0, 0);
        end.add(Calendar.MONTH, 1);

        Date tmpStart = start.getTime();
        Date tmpEnd = end.getTime();

        // EventManager expands the raw events into occurrences that fall in the range, applying
        // the current filter id.
        for (EventOccurrence eventOccurrence : EventManager.get().getEvents(mEvents, filteredId, tmpStart, tmpEnd, false)) {

            boolean birthday = (eventOccurrence.getEventType() == EventTypeEnum.BIRTHDAY || eventOccurrence.getEventType() == EventTypeEnum.BIRTHDAY_ACCOUNT);
            EventOccurenceWeekview e = new EventOccurenceWeekview();

            // An occurrence counts as all day if flagged so or if it lasts at least 86,390,000 ms,
            // which is 23 h 59 min 50 s. An event from midnight to 23:59:59 lasts 86,399,000 ms
            // and is shown in the all-day row.
            e.setAllDay(eventOccurrence.getAllDay() ||
                    (eventOccurrence.getEndDate().getTime() - eventOccurrence.getStartDate().getTime()) >= 86390000); // the Usual time for all day


            e.setOccurrence(eventOccurrence);
            if (birthday) {
                String refPersonId = eventOccurrence.getRefPersonId();
                IExtendedFamilyMember menber = null;
                IContact contact = null;
                // A digits-only reference is read as a family member id. Any other reference is a
                // key into the contact map.
                if (TextUtils.isDigitsOnly(refPersonId)) {
                    long memberId = Long.parseLong(refPersonId);
                    menber = mFamily.getMember(memberId);
                } else {
                    contact = mContactMap.get(refPersonId);
                }
                // The member's own birthday uses a separate title string, and if neither a member
                // nor a contact is found the name stays unset.
                if (menber != null) {
                    if (mFamily.isSelf(getContext(), menber)) {
                        e.setName(getContext().getString(R.string.event_eventDay_birthday_title_self, menber.getFirstName()));
                    } else {
                        e.setName(getContext().getString(R.string.event_eventDay_birthday_title, menber.getFirstName()));
                    }
                } else if (contact != null) {
                    e.setName(getContext().getString(R.string.event_eventDay_birthday_title, contact.getFirstName()));
                }
            } else {
                // Events without text get the generic untitled label.
                e.setName(eventOccurrence.getText() != null ? eventOccurrence.getText() : getString(R.string.event_no_title));
            }
            e.setIdentifier(eventOccurrence.getMetaId().toString());

            java.util.Calendar startTime = java.util.Calendar.getInstance();
            // The helper adjusts all-day events to the local time zone, so they sit on the right
            // day column.
            startTime.setTime(EventUtil.getStartDateWithLocalTZForAllDayEvents(eventOccurrence));
            e.setStartTime(startTime);

            java.util.Calendar endTime = java.util.Calendar.getInstance();
            endTime.setTime(EventUtil.getEndDateWithLocalTZForAllDayEvents(eventOccurrence));
            endTime.add(java.util.Calendar.SECOND, -1);//End date is removed one second to avoid displaying in two columns the same last date.
            // Events shorter than 1,800,000 ms, which is 30 minutes, are drawn 30 minutes long. A
            // 10-minute event at 10:00 becomes 10:00 to 10:30, while one starting at 23:45 is
            // moved to 23:30 and ends at 23:59:59 so it does not spill into the next day.
            if (eventOccurrence.getEndDate().getTime() - eventOccurrence.getStartDate().getTime() < 1800000) {
                // Short events are shown as at least half an hour, kept within the same day
                if (startTime.get(Calendar.HOUR_OF_DAY) == 23 && startTime.get(Calendar.MINUTE) >= 30) {
                    startTime.set(Calendar.HOUR_OF_DAY, 23);
                    startTime.set(Calendar.MINUTE, 30);
                    startTime.set(Calendar.SECOND, 0);
                    e.setStartTime(startTime);

                    endTime.set(Calendar.HOUR_OF_DAY, 23);
                    endTime.set(Calendar.MINUTE, 59);
                    endTime.set(Calendar.SECOND, 59);
                } else
                    endTime.setTimeInMillis(EventUtil.getStartDateWithLocalTZForAllDayEvents(eventOccurrence).getTime() + 1800000);
            }

            e.setEndTime(endTime);
            e.setOccurrence(eventOccurrence);
            // The item is added before its colour is set, but the list holds the same object, so
            // the colour still appears.
            eventsToReturn.add(e);

            CalendarBean cal = calendarById.get(eventOccurrence.getCalendarId().toString());
            // The colour is computed from the occurrence, its attendees, the family and the
            // calendar. The returned string must be a colour that Color.parseColor accepts, or
            // that call throws.
            e.setColor(Color.parseColor(EventUtil.getInstance().calculateEventColor(getContext(), eventOccurrence,
                    new ArrayList<Long>(eventOccurrence.getAttendeeIds()), mFamily, cal)));
        }
        return eventsToReturn;
    }

    public void onChangeNumDays(int numberDays, Day day) {
        this.currentSelectedDay = day;
        weekView.setNumberOfVisibleDays(numberDays);
        Calendar calendar = currentSelectedDay.toCalendar();
        // In seven-day mode the view starts on the locale's first day of the week that contains
        // the chosen day, while other day counts start on the day itself.
        if (numberDays == 7) {
            calendar.set(Calendar.DAY_OF_WEEK, currentSelectedDay.toCalendar().getFirstDayOfWeek());
        }
        // Scrolls to 08:00 before moving to the date, so the new layout opens on working hours.
        weekView.goToHour(8);
        weekView.goToDate(calendar, false);
    }

    public int getNumberOfVisibleDays() {
        return weekView.getNumberOfVisibleDays();
    }

    @Override
    public void onEventLongPress(WeekViewEvent event, RectF eventRect) {

    }

    @Override
    public void onAddEventClicked(Calendar startTime, Calendar endTime) {

    }

    @Override
    public void onEmptyViewLongPress(Calendar time) {

    }

    @Override
    public void onEmptyViewClicked(Calendar time) {
        // Opens the editor preset to the tapped date and hour, with the month as a zero-based
        // Calendar value. requireNonNull throws if the fragment has detached.
        Intent intent = new Intent(getContext(), EventEditActivity.class);
        intent.putExtra(EventEditActivity.EXTRA_SELECTED_YEAR, time.get(Calendar.YEAR));
        intent.putExtra(EventEditActivity.EXTRA_SELECTED_MONTH, time.get(Calendar.MONTH));
        intent.putExtra(EventEditActivity.EXTRA_SELECTED_DAY, time.get(Calendar.DATE));
        intent.putExtra(EventEditActivity.EXTRA_SELECTED_HOUR, time.get(Calendar.HOUR_OF_DAY));
        Objects.requireNonNull(getActivity()).startActivityForResult(intent, EventBrowseActivity.REQUEST_CREATE_EDIT_EVENT);
    }

    @Override
    public void onDrop(View view, Calendar dropTime, ClipData clipData) {
        Intent intent = new Intent(getContext(), EventEditActivity.class);
        // A dropped item becomes a new event whose title is the clip description's label, placed
        // at the drop date and hour.
        intent.putExtra(EventEditActivity.EXTRA_NEW_EVENT_TITLE, clipData.getDescription().getLabel().toString());
        intent.putExtra(EventEditActivity.EXTRA_SELECTED_YEAR, dropTime.get(Calendar.YEAR));
        intent.putExtra(EventEditActivity.EXTRA_SELECTED_MONTH, dropTime.get(Calendar.MONTH));
        intent.putExtra(EventEditActivity.EXTRA_SELECTED_DAY, dropTime.get(Calendar.DATE));
        intent.putExtra(EventEditActivity.EXTRA_SELECTED_HOUR, dropTime.get(Calendar.HOUR_OF_DAY));
        Objects.requireNonNull(getActivity()).startActivityForResult(intent, EventBrowseActivity.REQUEST_CREATE_EDIT_EVENT);
    }
}
