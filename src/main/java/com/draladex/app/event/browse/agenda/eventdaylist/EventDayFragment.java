/*
 * Shows events as a vertical list of day entries under a header naming the first visible day. It
 * keeps that header, the week list's selection and a sliding window of loaded days in step with
 * scrolling. onEventLoaded stores the events and settings and builds a window from two months
 * before to two months after the current date. onDataLoaded hands that window to the adapter and
 * scrolls to the selected day. During scrolling, handleSeparator redraws the header, and the
 * listener extends the window by 300 days at any end within 100 rows. select jumps to a day,
 * rebuilding a 200-day window around it when needed.
 */
package com.draladex.app.event.browse.agenda.eventdaylist;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.format.DateUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.draladex.R;
import com.draladex.app.common.data.DataRecyclerViewFragment;
import com.draladex.app.event.browse.EventBrowseActivity;
import com.draladex.app.event.browse.EventBrowseFragment;
import com.draladex.app.event.extensions.CalendarExtensionsKt;
import com.draladex.backend.cache.CacheControl;
import com.draladex.backend.event.Day;
import com.draladex.backend.event.DayEvent;
import com.draladex.backend.event.EventManager;
import com.draladex.util.log.Log;
import com.dranero.fiz.api.addressbook.IContact;
import com.dranero.fiz.api.event.CalendarBean;
import com.dranero.fiz.api.event.IEvent;
import com.dranero.fiz.api.server.ExtendedFamilyBean;
import com.dranero.fiz.api.settings.ISettingsPerFamily;
import com.dranero.fiz.core.FizRuntimeException;

import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class EventDayFragment extends DataRecyclerViewFragment<EventDayListCallbacks, String> implements EventBrowseFragment {

    private TextView mTxtDay;
    private EventDayAdapter mAdapter;
    /**
     * Pixel height of the gap between rows, used when pushing the header up as the next day
     * arrives.
     */
    private int mSeparatorHeight;
    private FrameLayout bckTodayIndicator;
    private View mConDaySeparator;
    /**
     * The spans below are created once in onViewCreated and reused for every header built.
     */
    private ForegroundColorSpan mForegroundColorSpanPrimary;
    private StyleSpan mStyleSpanBold;
    private TypefaceSpan mTypefaceSpanMedium;
    private TypefaceSpan mTypefaceSpanSimple;
    private Map<String, CalendarBean> calendarById = new HashMap<>();
    /**
     * Account id passed to every window fetch; it is read only when a fetch happens.
     */
    private Long mFilterAccountId;
    /**
     * Bounds of the day range eventList was built from. Each scroll fetch moves the matching bound
     * outward by 300 days.
     */
    private Day firstDay;
    private Day lastDay;
    /**
     * Day entries for the current window only, while mEvents holds every loaded event that new
     * windows are cut from.
     */
    private List<DayEvent> eventList;
    /**
     * Day last shown in the header or passed to select. onEventLoaded sets it to the current date
     * only while it is still null, so a later reload keeps the user's day.
     */
    @Nullable
    private Day currentSelectedDay;
    private Map<String, IContact> mContactMap;
    private List<IEvent> mEvents;
    private ExtendedFamilyBean mFamily;
    private ISettingsPerFamily calendarSettings;
    private Map<String, String> mPlaces = new HashMap<>();

    /**
     * Header updates and window fetches are skipped while this is false, that is after onPause.
     */
    private boolean isScreenVisible = false;

    @Override
    public void onResume() {
        super.onResume();
        isScreenVisible = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        isScreenVisible = false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Marks the fragment visible again as soon as a result arrives, without waiting for
        // onResume.
        isScreenVisible = true;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mAdapter = new EventDayAdapter(getContext());
        getRecyclerView().setAdapter(mAdapter);
        getRecyclerView().setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        mSeparatorHeight = getResources().getDimensionPixelSize(R.dimen.event_list_separator_height);

        mStyleSpanBold = new StyleSpan(Typeface.BOLD);
        mTypefaceSpanMedium = new TypefaceSpan("sans-serif-medium");
        mTypefaceSpanSimple = new TypefaceSpan("sans-serif");
        // Color for the header when it shows the current day; it is resolved once here rather than
        // on every scroll.
        mForegroundColorSpanPrimary = new ForegroundColorSpan(ResourcesCompat.getColor(getContext().getResources(), R.color.calendar_day_today_date, null));

        mTxtDay = view.findViewById(R.id.txtDay);
        bckTodayIndicator = view.findViewById(R.id.todayIndicator);
        mConDaySeparator = view.findViewById(R.id.conDaySeparator);

        getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The header is redrawn only for positions above 0, so at the very top, or when no
                // row is laid out (-1), it keeps its last text.
                if (!isScreenVisible) {
                    return;
                }
                LinearLayoutManager layoutManager = (LinearLayoutManager) getRecyclerView().getLayoutManager();
                int pos = layoutManager.findFirstVisibleItemPosition();
                if (pos > 0) {
                    handleSeparator(pos);
                }
                //scroll up :
                if (dy < 0) {
                    //check if we need more data
                    int posTop = ((LinearLayoutManager) getRecyclerView().getLayoutManager()).findFirstVisibleItemPosition();
                    // Prepending starts only once the first visible row is at index 100 or lower.
                    if (posTop > 100) // we don't need more data for the moment
                    {
                        return;
                    }
                    //get more...
                    Day firstDayNewData = firstDay.previousDay();
                    // The fetch covers the 300 days ending the day before the old firstDay.
                    // firstDay moves before the insert is posted, so a scroll event arriving in
                    // between fetches the next, earlier range instead of repeating this one.
                    firstDay = firstDay.addDays(-300);
                    List<DayEvent> dataNewData = EventManager.get().getDayEventsBetween(mEvents, mFilterAccountId, firstDay, firstDayNewData, null);
                    //add more data
                    getRecyclerView().post(() -> {
                        // RecyclerView rejects adapter changes made inside a scroll callback, so
                        // the insert is posted to run afterwards. Inserting at 0 shifts every
                        // existing row's position down by dataNewData.size().
                        eventList.addAll(0, dataNewData);
                        mAdapter.notifyItemRangeInserted(0, dataNewData.size());
                    });
                }
                //scroll down :
                else if (dy > 0) {
                    //check if we need more data
                    int posBottom = ((LinearLayoutManager) getRecyclerView().getLayoutManager()).findLastVisibleItemPosition();
                    // Example: with 500 entries, a last visible index of 399 returns here, while
                    // 400 or more triggers a fetch.
                    if (posBottom < eventList.size() - 100) // we don't need more data for the moment
                    {
                        return;
                    }
                    //get more...
                    Day lastDayOldData = lastDay;
                    lastDay = lastDay.addDays(300);
                    // The old size is the index where the appended range starts, which the posted
                    // notification reports.
                    int size = eventList.size();
                    List<DayEvent> dataNewData = EventManager.get().getDayEventsBetween(mEvents, mFilterAccountId, lastDayOldData, lastDay, null);
                    // The old window ended at midnight starting lastDayOldData: what it already
                    // holds of that day is not added again.
                    dataNewData.removeAll(new HashSet<>(eventList));
                    //add more data
                    getRecyclerView().post(() -> {
                        eventList.addAll(dataNewData);
                        mAdapter.notifyItemRangeInserted(size, dataNewData.size());
                    });
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

        });
    }

    @Override
    protected int getViewResId() {
        return R.layout.event_recycler;
    }

    /**
     * Builds the header from the row at pos. The header holds an optional week label, an optional
     * today or tomorrow prefix, and the weekday and date. It then syncs the week list's selection
     * and pulls the header up when the next row starts a different day.
     */
    private void handleSeparator(int pos) {
        if (!isScreenVisible) {
            return;
        }
        DayEvent dayEvent = mAdapter.getItem(pos);
        Day day = dayEvent.day;
        SpannableStringBuilder title = new SpannableStringBuilder();

        // Starts from the locale's first day of the week; settings values 1 to 7 override it with
        // Monday to Sunday, and any other value keeps the locale default.
        Integer firstDayOfWeek = day.toCalendar().getFirstDayOfWeek();
        switch (calendarSettings.getCalendarFirstDayOfWeek()) {
            case 1: // Monday
                firstDayOfWeek = Calendar.MONDAY;
                break;
            case 2: // Tuesday
                firstDayOfWeek = Calendar.TUESDAY;
                break;
            case 3: // Wednesday
                firstDayOfWeek = Calendar.WEDNESDAY;
                break;
            case 4: // Thursday
                firstDayOfWeek = Calendar.THURSDAY;
                break;
            case 5: // Friday
                firstDayOfWeek = Calendar.FRIDAY;
                break;
            case 6: // Saturday
                firstDayOfWeek = Calendar.SATURDAY;
                break;
            case 7: // Sunday
                firstDayOfWeek = Calendar.SUNDAY;
                break;
        }
        // Show week number in agenda mode
        if (calendarSettings.getCalendarWeekNb() && Integer.valueOf(dayEvent.day.toCalendar().get(Calendar.DAY_OF_WEEK)).equals(firstDayOfWeek)) {
            int weekNumberValue = CalendarExtensionsKt.setFirstDayOfWeekFromSettings(dayEvent.day.toCalendar(), calendarSettings).get(Calendar.WEEK_OF_YEAR);
            title.append(getString(R.string.calendar_view_week_number, String.valueOf(weekNumberValue)).toUpperCase()).append(" ");

            // Below API 23 the emphasis is a bold style span, otherwise a sans-serif-medium
            // typeface span. With SPAN_EXCLUSIVE_EXCLUSIVE, text appended later does not extend
            // the span.
            if (Build.VERSION.SDK_INT < 23) {
                title.setSpan(mStyleSpanBold, 0, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                title.setSpan(mTypefaceSpanMedium, 0, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        // prefixText stays empty unless the day is today or tomorrow. The plain-typeface span later
        // starts where the formatted date begins.
        String prefixText = "";
        if (day.isToday()) {
            prefixText = getString(R.string.event_eventDay_today) + " ";
            title.append(prefixText);
            if (Build.VERSION.SDK_INT < 23) {
                // Setting the same span object again on this builder moves it, so its range now
                // covers the week label and the today prefix together.
                title.setSpan(mStyleSpanBold, 0, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                title.setSpan(mTypefaceSpanMedium, 0, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        // Unlike the today prefix, the tomorrow prefix gets no emphasis span.
        if (day.isTomorrow()) {
            prefixText = getString(R.string.event_eventDay_tomorrow) + " ";
            title.append(prefixText);
        }
        StringBuilder formatted = new StringBuilder(DateUtils.formatDateTime(getActivity(), day.toCalendar().getTimeInMillis(), DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_SHOW_DATE));
        // Some locales format the weekday in lowercase; only the first character is raised.
        formatted.setCharAt(0, Character.toUpperCase(formatted.charAt(0)));
        title.append(formatted);

        if (day.isToday()) {
            // Example: a 6-character prefix followed by a 15-character date gives a 21-character
            // title. The whole title gets the today color, and the plain typeface covers only
            // characters 6 to 21.
            title.setSpan(mForegroundColorSpanPrimary, 0, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            title.setSpan(mTypefaceSpanSimple, title.length() - formatted.length(), title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // INVISIBLE rather than GONE keeps the indicator's space, so the header layout does
            // not shift between days.
            bckTodayIndicator.setVisibility(View.VISIBLE);
        } else {
            bckTodayIndicator.setVisibility(View.INVISIBLE);
        }

        mTxtDay.setText(title);
        // This compares references, so any Day instance other than the stored one, even one equal
        // in value, is passed to the week list's select.
        if (currentSelectedDay != day) {
            ((EventBrowseActivity) getActivity()).getEventWeekListFragment().select(day);
        }
        currentSelectedDay = day;

        //update separator layout
        if (getRecyclerView() == null) {
            return;
        }
        // Child 0 is the first row currently on screen, and bottomPos is its bottom edge inside
        // the list.
        View childAt = getRecyclerView().getChildAt(0);
        if (childAt == null) {
            return;
        }

        int bottomPos = childAt.getTop() + childAt.getHeight();
        int separatorHeight = mConDaySeparator.getHeight();
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mConDaySeparator.getLayoutParams();
        //std case, always display date
        params.topMargin = 0;
        mConDaySeparator.setLayoutParams(params);

        DayEvent nextEvent = mAdapter.getItem(pos + 1);
        Day nextDay = null;
        if (nextEvent != null) {
            nextDay = nextEvent.day;
        }
        //case display separator as soon as needed before next day using margin
        if (!(bottomPos + mSeparatorHeight < separatorHeight && !day.equals(nextDay))) {
            return;
        }

        params.topMargin = -(separatorHeight - bottomPos) + mSeparatorHeight;
        mConDaySeparator.setLayoutParams(params);
    }

    public void onEventLoaded(final Map<String, CalendarBean> calendarById, ISettingsPerFamily calendarSettings, List<IEvent> eventList, ExtendedFamilyBean family, Map<String, IContact> mContactMap, Map<String, String> places) {
        Calendar calendar = Calendar.getInstance();
        if (currentSelectedDay == null) {
            currentSelectedDay = new Day(calendar);
        }
        // The same Calendar instance is moved back 2 months and then forward 4, so the window
        // spans two months either side of now.
        calendar.add(Calendar.MONTH, -2);
        firstDay = new Day(calendar);
        calendar.add(Calendar.MONTH, +4);
        lastDay = new Day(calendar);
        this.calendarById = calendarById;
        this.mFamily = family;
        this.mContactMap = mContactMap;
        this.mPlaces = places;
        this.mEvents = eventList;
        // The window is built right away from the events just passed in, before the fields below
        // it are set.
        this.eventList = EventManager.get().getDayEventsBetween(this.mEvents, mFilterAccountId, firstDay, lastDay, null);
        this.calendarSettings = calendarSettings;
        setLoading(false);
    }

    @Override
    public void onDataLoaded() {
        ((EventBrowseActivity) getActivity()).getEventWeekListFragment().onDataLoaded();
        getCallbacks().setEventDayListRefreshing(false);
        mAdapter.setAccountProperties(mPlaces, mFamily, mContactMap, calendarById, calendarSettings);
        mAdapter.setEventList(eventList);
        select(currentSelectedDay);
    }

    /**
     * Find the position of a {@link Day} in our internal copy of events.
     *
     * @return -1 if not found
     */
    private int getDayPosition(Day day) {
        if (eventList == null) {
            //pb loading
            return -1;
        }
        // Linear scan returning the first match, so a day with several entries scrolls to its
        // first one.
        for (int i = 0; i < eventList.size(); i++) {
            DayEvent dayEvent = eventList.get(i);
            if (dayEvent.day.equals(day)) {
                return i;
            }
        }
        return -1;
    }



    @Override
    public void onLoadData(CacheControl cacheControl) {
        // we can't load now...
        //we load on callback onEventLoaded
    }

    /**
     * A day already in the window is scrolled to the top with no offset. Otherwise the list is
     * rebuilt around the day and searched again.
     */
    public void select(Day newSelected) {
        int pos = getDayPosition(newSelected);
        currentSelectedDay = newSelected;
        if (pos >= 0) {
            ((LinearLayoutManager) getRecyclerView().getLayoutManager()).scrollToPositionWithOffset(pos, 0);
        } else {
            if (mEvents == null) {
                //pb loading
                return;
            }
            //new data to load...
            mAdapter.notifyItemRangeRemoved(0, mAdapter.getItemCount());
            Log.e("notavail currentSelectedDay %s day %s pos %d", currentSelectedDay, newSelected, pos);
            // Example: selecting a day D outside the window loads D - 100 through D + 100.
            firstDay = newSelected.removeDays(100);
            lastDay = newSelected.addDays(100);
            eventList = EventManager.get().getDayEventsBetween(mEvents, mFilterAccountId, firstDay, lastDay, null);
            mAdapter.setAccountProperties(mPlaces, mFamily, mContactMap, calendarById, calendarSettings);
            mAdapter.setEventList(eventList);
            pos = getDayPosition(newSelected);
            // The rebuilt window is centered on the day, so the code expects an entry for it
            // there; with none, it throws.
            if (pos < 0) {
                //better to crash right now...
                throw new FizRuntimeException("better crash now + " + currentSelectedDay + " " + firstDay + " " + lastDay);
            }
            ((LinearLayoutManager) getRecyclerView().getLayoutManager()).scrollToPositionWithOffset(pos, 0);
        }
    }

    /**
     * Only the id is stored: the list on screen is not rebuilt, and the filter first shows up in
     * the next window fetched.
     */
    public void filter(final Long filterAccountId) {
        mFilterAccountId = filterAccountId;
    }

    @Nullable
    public Day getFirstVisibleDay() {
        int pos = ((LinearLayoutManager) getRecyclerView().getLayoutManager()).findFirstVisibleItemPosition();
        // -1 means no row is laid out, so the selected day stands in; it may be null before the
        // first load.
        if (pos < 0) {
            return currentSelectedDay;
        }
        return mAdapter.getItem(pos).day;
    }
}
