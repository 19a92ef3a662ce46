/*
 * Backs a vertically scrolling list of calendar weeks, one row per Week with seven day cells, each
 * showing the day number, a month label on the first of a month, and up to three coloured dots for
 * that day's events. Rows read a shared week list and a day-to-occurrences multimap. When a row
 * near either end is bound, a message to a background HandlerThread builds 26 earlier or 52 later
 * weeks and loads their events through EventManager, then posts the insertion back to the UI
 * thread. Selection comes from taps or setSelectedDay, repaints all rows, reports through the
 * fragment's callbacks and can scroll the selected week into view. quitGrowThread stops the
 * background looper.
 */
package com.draladex.app.event.browse.agenda.eventdayweek;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Process;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.draladex.R;
import com.draladex.app.event.browse.EventBrowseActivity;
import com.draladex.backend.event.Day;
import com.draladex.backend.event.EventManager;
import com.draladex.backend.event.EventOccurrence;
import com.draladex.backend.event.Week;
import com.draladex.util.BitmapUtil;
import com.draladex.util.EventUtil;
import com.draladex.util.Multimap;
import com.draladex.util.UiUtil;
import com.draladex.util.handler.HandlerUtil;
import com.dranero.fiz.api.event.CalendarBean;
import com.dranero.fiz.api.event.IEvent;
import com.dranero.fiz.api.server.ExtendedFamilyBean;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class WeekRecyclerAdapter extends RecyclerView.Adapter<WeekRecyclerAdapter.WeekViewHolder> {
    /**
     * Message codes read by mGrowHandler: the top code prepends 26 weeks and the bottom code
     * appends 52.
     */
    protected static final int MSG_GROW_TOP = 0;

    protected static final int MSG_GROW_BOTTOM = 1;

    /**
     * Full month names, compared with the abbreviations below and used to decide whether a dot is
     * appended.
     */
    private static final String[] MONTHS = new DateFormatSymbols().getMonths();

    private static final String[] MONTHS_ABBREV = new DateFormatSymbols().getShortMonths();

    static {
        // Add a trailing dot to abbreviated month names that are really shortened
        for (int i = 0; i < MONTHS_ABBREV.length; i++) {
            // A short name equal to the full name is left alone (with English names "May" stays
            // "May"), while "Jan" becomes "Jan.".
            if (!MONTHS_ABBREV[i].endsWith(".") && !MONTHS_ABBREV[i].equals(MONTHS[i])) {
				MONTHS_ABBREV[i] = MONTHS_ABBREV[i] + ".";
            }
        }

    }

    private Context mContext;

    private LayoutInflater mLayoutInflater;

    private WeekListRecyclerFragment mWeekListFragment;

    /**
     * The week rows in order, returned as-is by getObjects and extended in place by both grow
     * paths; only the UI-thread runnables add to it.
     */
    private List<Week> mObjects;

    /**
     * Occurrences keyed by Day; the grow paths merge newly loaded ranges into it from the grow
     * thread, and swapObjects replaces it outright.
     */
    private Multimap<Day, EventOccurrence> mEvents;

    private List<IEvent> mRawEvents;

    /**
     * Passed to EventManager on every range load, so a change through setFilterAccountId affects
     * only weeks loaded afterwards.
     */
    private Long mFilterAccountId;

    private RecyclerView mListView;

    private Handler mGrowHandler;

    /**
     * Set inside the synchronized request method and cleared on the UI thread once the rows are
     * inserted, so at most one top growth is pending at a time; volatile because the grow thread
     * and the UI thread both touch it.
     */
    private volatile boolean mGrowingTop;

    /**
     * Stays true until the first top insertion finishes; while true, onFirstAvailableDay is not
     * called and the top progress bar stays hidden.
     */
    private boolean mFirstGrowTop = true;

    private volatile boolean mGrowingBottom;

    /**
     * When false, binding never triggers growth and the list keeps the weeks it was given.
     */
    private boolean mWantGrow;

    private Day mToday;

    private Day mSelectedDay;

    /**
     * Month value compared with Day.getMonth() to pick normal or light text and dot tints; also
     * used as an index into MONTHS_ABBREV.
     */
    private int mVisibleMonth;

    /**
     * Turned on by a tap so the newly selected cell plays the bounce animation on the next bind;
     * setShouldAnimateDay can turn it off.
     */
    private boolean mShouldAnimate;

    private Map<String, CalendarBean> mCalendarById = new HashMap<>();

    private ExtendedFamilyBean mFamily;

    private final int mColorTextNormal;

    private final int mColorTextLight;

    private final int mColorTextSelected;

    private Drawable mDayBkgSelected;

    /**
     * Despite its name this holds the drawable for today's cell when today is not selected.
     */
    private Drawable mDayBkgNormal;

    private final int mDimenDayNumberPaddingBottom;

    private final int mDimensionDayPxNormal;

    private final int mDimensionDayPxSelected;

    private final int mDimensionDayHeight;

    /**
     * Each day cell carries its Day as the view tag (set in onBindViewHolder); a tap makes it
     * selected, rebinds all rows, then tells the fragment's callbacks.
     */
    private final View.OnClickListener mDayOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Day day = (Day) v.getTag();
            mShouldAnimate = true;
            mSelectedDay = day;
            notifyDataSetChanged();
            mWeekListFragment.getCallbacks().onDaySelected(day);

        }
    };

    /**
     * The context must be an EventBrowseActivity, since the row height and the expanded state are
     * read from it by casting. Today and the visible month start from the current date, and the
     * grow thread starts here, so quitGrowThread must be called when the adapter is discarded.
     */
    public WeekRecyclerAdapter(Context context, WeekListRecyclerFragment weekListFragment, List<Week> objects, List<IEvent> rawEvents, Multimap<Day, EventOccurrence> events, ExtendedFamilyBean family, Long filterAccountId, Map<String, CalendarBean> calendarById, RecyclerView listView, boolean wantGrow) {
        mContext = context;
        mWeekListFragment = weekListFragment;
        mObjects = objects;
        mEvents = events;
        mCalendarById = calendarById;
        mRawEvents = rawEvents;
        mFilterAccountId = filterAccountId;
        mListView = listView;

        mToday = new Day(new Date());
        mSelectedDay = mToday;
        mVisibleMonth = mToday.getMonth();
        mWantGrow = wantGrow;
        mFamily = family;

        Resources resources = mContext.getResources();
        mColorTextNormal = ResourcesCompat.getColor(resources, R.color.calendar_week_text_normal, null);
        mColorTextLight = ResourcesCompat.getColor(resources, R.color.calendar_week_text_light, null);
        mColorTextSelected = ResourcesCompat.getColor(resources, R.color.calendar_week_text_selected, null);

        mDayBkgSelected = BitmapUtil.getDrawable(mContext.getResources(), R.drawable.shape_calendar_day_bg_selected, null);
        mDayBkgNormal = BitmapUtil.getDrawable(mContext.getResources(), R.drawable.shape_calendar_day_bg_today, null);

        mDimenDayNumberPaddingBottom = resources.getDimensionPixelSize(R.dimen.week_listItem_textDayNumber_paddingBottom);
        mDimensionDayPxNormal = resources.getDimensionPixelSize(R.dimen.common_text_medium);
        mDimensionDayPxSelected = resources.getDimensionPixelSize(R.dimen.common_text_large);
        // Every row created in onCreateViewHolder is forced to this height.
        mDimensionDayHeight = ((EventBrowseActivity) mContext).getRowHeight();

        mLayoutInflater = LayoutInflater.from(mContext);

        // Background priority keeps the week building and event loading off the UI thread.
        HandlerThread growHandlerThread = new HandlerThread(WeekRecyclerAdapter.class.getName(), Process.THREAD_PRIORITY_BACKGROUND);
        growHandlerThread.start();

        // Runs on the grow thread; the week counts here are the only place the growth sizes are
        // set.
        mGrowHandler = new Handler(growHandlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_GROW_TOP:
                        growTop(26);
                        break;

                    case MSG_GROW_BOTTOM:
                        growBottom(52);
                        break;
                }
            }
        };
    }

    public Week getItem(int position) {
        return mObjects.get(position);
    }

    /**
     * Synchronized so two binds cannot both see the flag clear and queue two top growths.
     */
    private synchronized void growTop() {
        if (mGrowingTop) {
            return;
        }
        mGrowingTop = true;
        Message msg = Message.obtain(mGrowHandler, MSG_GROW_TOP);
        mGrowHandler.sendMessage(msg);
    }

    /**
     * Runs on the grow thread. Each new week is built from the date seven days before the previous
     * reference week's first day and is put at index 0, so newWeeks ends in date order, oldest
     * first. If the list starts with a week beginning on the 15th, the first built week comes from
     * the 8th and the next from the 1st.
     */
    private void growTop(int weeksToGrow) {
        // Assumes mObjects is non-empty.
        Week refWeek = mObjects.get(0);

        final List<Week> newWeeks = new ArrayList<>(weeksToGrow);
        for (int i = 0; i < weeksToGrow; i++) {
            Calendar cal = refWeek.getFirstDay().toCalendar();
            cal.add(Calendar.DATE, -7);
            Week newWeek = new Week(cal);

            newWeeks.add(0, newWeek);
            refWeek = newWeek;
        }
        // Events for the whole new range are loaded in one call on this thread before anything is
        // shown.
        Multimap<Day, EventOccurrence> eventsToGrow = getEvents(newWeeks);
        mEvents.putAll(eventsToGrow);
        if (!mFirstGrowTop) {
            Day day = newWeeks.get(0).getFirstDay();
            mWeekListFragment.getCallbacks().onFirstAvailableDay(day);
        }
        // The list change and its notification run together on the UI thread so the RecyclerView
        // never sees a size that disagrees with its notifications.
        HandlerUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mObjects.addAll(0, newWeeks);
                notifyItemRangeInserted(0, newWeeks.size());
                mGrowingTop = false;
                mFirstGrowTop = false;
            }
        });
    }

    /**
     * Same guard as the top request, though without synchronized.
     */
    private void growBottom() {
        if (mGrowingBottom) {
            return;
        }
        mGrowingBottom = true;
        Message msg = Message.obtain(mGrowHandler, MSG_GROW_BOTTOM);
        mGrowHandler.sendMessage(msg);
    }

    /**
     * Increase the weekList towards the bottom
     *
     * @param weeksToGrow number of weeks to add
     */
    private void growBottom(int weeksToGrow) {
        // Captured before the UI post, only to find the current last week.
        final int initialSize = mObjects.size();
        Week refWeek = mObjects.get(initialSize - 1);

        final List<Week> newWeeks = new ArrayList<>(weeksToGrow);
        // Each week is built from the day after the previous week's last day; a list ending on
        // Sunday the 7th yields weeks built from the 8th, the 15th and so on, in order.
        for (int i = 0; i < weeksToGrow; i++) {
            if (refWeek != null && refWeek.getLastDay() != null) {
                Calendar cal = refWeek.getLastDay().toCalendar();
                cal.add(Calendar.DATE, +1);
                Week newWeek = new Week(cal);

                newWeeks.add(newWeek);
                refWeek = newWeek;
            }
        }
        Multimap<Day, EventOccurrence> eventsToAdd = getEvents(newWeeks);
        mEvents.putAll(eventsToAdd);
        HandlerUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The start index is read at insert time, on the UI thread, so it matches the list
                // as the RecyclerView sees it.
                int insertStart = mObjects.size();
                mObjects.addAll(newWeeks);
                notifyItemRangeInserted(insertStart, newWeeks.size());
                mGrowingBottom = false;
            }
        });
        // Called on the grow thread right after the post, so the callback may run before the new
        // rows are in the list.
        Day lastDay = newWeeks.get(newWeeks.size() - 1).getLastDay();
        mWeekListFragment.getCallbacks().onLastAvailableDay(lastDay);
    }

    /**
     * Requires a non-empty list; loads occurrences from the first day of the first week through
     * the last day of the last week, filtered by the current account filter.
     */
    private Multimap<Day, EventOccurrence> getEvents(List<Week> weeks) {
        return EventManager.get().getEventsByDay(mRawEvents, mFilterAccountId, weeks.get(0).getFirstDay().toCalendar().getTime(), weeks.get(weeks.size() - 1).getLastDay().toCalendar().getTime());
    }

    /**
     * Repaints every row first, then searches the weeks in order; if no week contains the day,
     * position ends at the list size and no scroll happens.
     */
    void setSelectedDay(Day day) {
        mSelectedDay = day;
        mVisibleMonth = day.getMonth();
        notifyDataSetChanged();
        int position = 0;
        boolean weekContainsSelectedDay = false;

        for (final Week week : mObjects) {
            if (week.contains(day)) {
                weekContainsSelectedDay = true;
                break;
            }
            position++;
        }

        int firstVisibleItemPosition = ((LinearLayoutManager) mListView.getLayoutManager()).findFirstVisibleItemPosition();
        int lastVisibleItemPosition = ((LinearLayoutManager) mListView.getLayoutManager()).findLastVisibleItemPosition();
        // A collapsed week list counts as not visible, so a contained week is always scrolled to
        // while collapsed.
        boolean weekIsVisible = ((EventBrowseActivity) mContext).isWeekListExpanded() && firstVisibleItemPosition <= position && position <= lastVisibleItemPosition;

        if (weekContainsSelectedDay && !weekIsVisible) {
            scrollToPosition(mListView, position);
        }
    }

    void setVisibleMonth(int monthValue) {
        mVisibleMonth = monthValue;
        notifyDataSetChanged();
    }

    void setShouldAnimateDay(boolean shouldAnimate) {
        mShouldAnimate = shouldAnimate;
    }

    /**
     * Posted to the view's message queue so the scroll runs after the current work on the UI
     * thread, including the rebind requested just before.
     */
    private void scrollToPosition(final RecyclerView listView, final int weekIdx) {
        listView.post(new Runnable() {
            @Override
            public void run() {
                listView.scrollToPosition(weekIdx);
            }
        });
    }

    /**
     * Replaces the event data and colouring inputs but keeps the current week rows; rows then
     * rebind from the new maps.
     */
    public void swapObjects(List<IEvent> rawEvents, Multimap<Day, EventOccurrence> events, ExtendedFamilyBean family, Map<String, CalendarBean> calendarById) {
        mRawEvents = rawEvents;
        mEvents = events;
        mFamily = family;
        mCalendarById = calendarById;

        notifyDataSetChanged();
    }

    public void setFilterAccountId(Long filterAccountId) {
        mFilterAccountId = filterAccountId;
    }

    /**
     * Returns the live list, so callers see weeks added by later growth.
     */
    public List<Week> getObjects() {
        return mObjects;
    }

    /**
     * Ends the grow thread. Growths still queued are dropped and later ones are not run.
     */
    public void quitGrowThread() {
        mGrowHandler.getLooper().quit();
    }

    @Override
    public WeekViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching, so the RecyclerView layout params can be adjusted before
        // returning.
        View view = mLayoutInflater.inflate(R.layout.week_list_item, parent, false);

        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        layoutParams.height = mDimensionDayHeight;
        view.setLayoutParams(layoutParams);

        return new WeekViewHolder(view);
    }

    @Override
    public void onBindViewHolder(WeekViewHolder holder, int position) {
        Week week = getItem(position);

        // Index i in these arrays matches index i passed to week.getDay, tying each cell's views
        // to its day.
        View[] conDays = new View[]{holder.conDay0, holder.conDay1, holder.conDay2, holder.conDay3, holder.conDay4, holder.conDay5, holder.conDay6};
        TextView[] dayNumbers = new TextView[]{holder.txtDayNumber0, holder.txtDayNumber1, holder.txtDayNumber2, holder.txtDayNumber3, holder.txtDayNumber4, holder.txtDayNumber5, holder.txtDayNumber6};
        TextView[] months = new TextView[]{holder.txtMonth0, holder.txtMonth1, holder.txtMonth2, holder.txtMonth3, holder.txtMonth4, holder.txtMonth5, holder.txtMonth6};
        LinearLayout[] dots = new LinearLayout[]{holder.imgDot0, holder.imgDot1, holder.imgDot2, holder.imgDot3, holder.imgDot4, holder.imgDot5, holder.imgDot6};

        for (int i = 0; i < 7; i++) {
            Day day = week.getDay(i);

            boolean isSelectedDay = day.equals(mSelectedDay);
            boolean isToday = day.equals(mToday);
            conDays[i].setOnClickListener(mDayOnClickListener);
            conDays[i].setTag(day);
            dayNumbers[i].setText(String.valueOf(day.getDay()));

            Set<EventOccurrence> eventsOfTheDay = mEvents.get(day);
            List<EventOccurrence> eventsOfTheDayList = new ArrayList<>(eventsOfTheDay);
            // Sorting by start date means the three dots show the day's three earliest
            // occurrences.
            Collections.sort(eventsOfTheDayList, new EventStartComparator());

            // A selected day never shows dots, even with events.
            if (eventsOfTheDayList.isEmpty() || isSelectedDay) {
                dots[i].setVisibility(View.GONE);
            } else {
                dots[i].setVisibility(View.VISIBLE);
                boolean isCurrentMonth = false;
                if (day.getMonth() == mVisibleMonth) {
                    isCurrentMonth = true;
                }
                // Every one of the three dot images is hidden and given a base tint first: primary
                // colour in the visible month, grey otherwise. This clears state left from a
                // recycled row.
                for (int n = 0; n <= 2; n++) {
                    ((ImageView) dots[i].getChildAt(n)).setVisibility(View.GONE);
                    if (isCurrentMonth) {
                        ImageViewCompat.setImageTintList(((ImageView) dots[i].getChildAt(n)), ColorStateList.valueOf(ContextCompat.getColor(holder.conDay0.getContext(), R.color.common_primary)));
                    } else {
                        ImageViewCompat.setImageTintList(((ImageView) dots[i].getChildAt(n)), ColorStateList.valueOf(ContextCompat.getColor(holder.conDay0.getContext(), R.color.black_5)));
                    }

                }
                // With five occurrences, o = 0, 1 and 2 all pass and three dots show; with one,
                // only the first dot shows.
                for (int o = 0; o < 3; o++) {
                    if (eventsOfTheDayList.size() >= (o + 1)) {
                        dots[i].getChildAt(o).setVisibility(View.VISIBLE);
                        setDotColor(holder, dots, i, (EventOccurrence) (eventsOfTheDayList.toArray())[o], isCurrentMonth, o);
                    }
                }
            }
            // Selected wins over today; a selected cell gets the larger text size and every other
            // cell the normal size.
            int textDateSize = mDimensionDayPxNormal;
            if (isSelectedDay) {
                conDays[i].setBackground(mDayBkgSelected);
                dayNumbers[i].setTextColor(mColorTextSelected);
                if (mShouldAnimate) {
                    conDays[i].setAnimation(AnimationUtils.loadAnimation(mContext, R.anim.bounce_short));
                }
                textDateSize = mDimensionDayPxSelected;
            } else if (isToday) {
                conDays[i].setBackground(mDayBkgNormal);
                dayNumbers[i].setTextColor(mColorTextNormal);
            } else {
                conDays[i].setBackground(null);
                if (day.getMonth() == mVisibleMonth) {
                    dayNumbers[i].setTextColor(mColorTextNormal);
                } else {
                    dayNumbers[i].setTextColor(mColorTextLight);
                }
            }

            dayNumbers[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, textDateSize);

            RelativeLayout.LayoutParams layoutParamsMonth = (RelativeLayout.LayoutParams) months[i].getLayoutParams();
            RelativeLayout.LayoutParams layoutParamsDayNumber = (RelativeLayout.LayoutParams) dayNumbers[i].getLayoutParams();

            // The month label appears on the first of a month unless that cell is today or
            // selected. Negative top margins, built from the number's bottom padding and small
            // offsets converted by UiUtil.getDpFromPx, pull the label and number upward so both
            // fit in the cell; other cells reset the margins to zero because views are recycled.
            if (day.getDay() == 1 && !isToday && !isSelectedDay) {
                months[i].setVisibility(View.VISIBLE);
                months[i].setText(MONTHS_ABBREV[day.getMonth()]);
                if (day.getMonth() == mVisibleMonth) {
                    months[i].setTextColor(mColorTextNormal);
                } else {
                    months[i].setTextColor(mColorTextLight);
                }
                layoutParamsMonth.topMargin = -(mDimenDayNumberPaddingBottom - UiUtil.getDpFromPx(holder.conDay0.getContext(), 5));
                layoutParamsDayNumber.topMargin = -(mDimenDayNumberPaddingBottom + UiUtil.getDpFromPx(holder.conDay0.getContext(), 4));
            } else {
                months[i].setVisibility(View.GONE);
                layoutParamsMonth.topMargin = 0;
                layoutParamsDayNumber.topMargin = 0;
            }
            months[i].setLayoutParams(layoutParamsMonth);
            dayNumbers[i].setLayoutParams(layoutParamsDayNumber);
        }

        // Binding any of the first six rows requests earlier weeks; the request is ignored while
        // one is already pending.
        if (mWantGrow && position <= 5) {
            growTop();
        }
        // With 100 rows, binding positions 95 to 99 requests later weeks.
        if (mWantGrow && position >= (getItemCount() - 5)) {
            growBottom();
        }
        ProgressBar pgbLoadingTop = holder.pgbLoadingTop;
        // The top spinner shows only on row 0 while a growth after the first is pending.
        if (position == 0 && mGrowingTop && !mFirstGrowTop) {
            pgbLoadingTop.setVisibility(View.VISIBLE);
        } else {
            pgbLoadingTop.setVisibility(View.GONE);
        }
        ProgressBar pgbLoadingBottom = holder.pgbLoadingBottom;
        if (position == (getItemCount() - 1) && mGrowingBottom) {
            pgbLoadingBottom.setVisibility(View.VISIBLE);
        } else {
            pgbLoadingBottom.setVisibility(View.GONE);
        }
    }

    /**
     * Orders occurrences by ascending start date.
     */
    private static class EventStartComparator implements Comparator<EventOccurrence> {
        @Override
        public int compare(EventOccurrence lhs, EventOccurrence rhs) {
            return lhs.getStartDate().compareTo(rhs.getStartDate());
        }
    }

    /**
     * Looks up the occurrence's calendar by the string form of its calendar id and asks EventUtil
     * for a colour string, which Color.parseColor must accept. The tint is applied only in the
     * visible month, so other months keep the grey base tint set in onBindViewHolder.
     */
    private void setDotColor(WeekViewHolder holder, LinearLayout[] dots, int day, EventOccurrence ev, boolean isCurrentMonth, int number) {
        CalendarBean calendar = mCalendarById.get(ev.getCalendarId().toString());
        String stringColor = EventUtil.getInstance().calculateEventColor(holder.conDay0.getContext(), ev, new ArrayList<>(ev.getAttendeeIds()), mFamily, calendar);
        if (isCurrentMonth) {
            ImageViewCompat.setImageTintList(((ImageView) dots[day].getChildAt(number)), ColorStateList.valueOf(Color.parseColor(stringColor)));
        }
    }


    @Override
    public int getItemCount() {
        return mObjects.size();
    }

    /**
     * Looks up every cell view once per row so that binding needs no further view searches; each
     * group has seven slots, one per day of the week.
     */
    public class WeekViewHolder extends RecyclerView.ViewHolder {
        ProgressBar pgbLoadingTop;
        ProgressBar pgbLoadingBottom;

        RelativeLayout conDay0;
        RelativeLayout conDay1;
        RelativeLayout conDay2;
        RelativeLayout conDay3;
        RelativeLayout conDay4;
        RelativeLayout conDay5;
        RelativeLayout conDay6;

        com.draladex.widget.TextView txtMonth0;
        com.draladex.widget.TextView txtMonth1;
        com.draladex.widget.TextView txtMonth2;
        com.draladex.widget.TextView txtMonth3;
        com.draladex.widget.TextView txtMonth4;
        com.draladex.widget.TextView txtMonth5;
        com.draladex.widget.TextView txtMonth6;

        com.draladex.widget.TextView txtDayNumber0;
        com.draladex.widget.TextView txtDayNumber1;
        com.draladex.widget.TextView txtDayNumber2;
        com.draladex.widget.TextView txtDayNumber3;
        com.draladex.widget.TextView txtDayNumber4;
        com.draladex.widget.TextView txtDayNumber5;
        com.draladex.widget.TextView txtDayNumber6;

        LinearLayout imgDot0;
        LinearLayout imgDot1;
        LinearLayout imgDot2;
        LinearLayout imgDot3;
        LinearLayout imgDot4;
        LinearLayout imgDot5;
        LinearLayout imgDot6;

        public WeekViewHolder(View theView) {
            super(theView);
            pgbLoadingTop = theView.findViewById(R.id.pgbLoadingTop);
            pgbLoadingBottom = theView.findViewById(R.id.pgbLoadingBottom);

            conDay0 = theView.findViewById(R.id.conDay0);
            conDay1 = theView.findViewById(R.id.conDay1);
            conDay2 = theView.findViewById(R.id.conDay2);
            conDay3 = theView.findViewById(R.id.conDay3);
            conDay4 = theView.findViewById(R.id.conDay4);
            conDay5 = theView.findViewById(R.id.conDay5);
            conDay6 = theView.findViewById(R.id.conDay6);

            txtMonth0 = theView.findViewById(R.id.txtMonth0);
            txtMonth1 = theView.findViewById(R.id.txtMonth1);
            txtMonth2 = theView.findViewById(R.id.txtMonth2);
            txtMonth3 = theView.findViewById(R.id.txtMonth3);
            txtMonth4 = theView.findViewById(R.id.txtMonth4);
            txtMonth5 = theView.findViewById(R.id.txtMonth5);
            txtMonth6 = theView.findViewById(R.id.txtMonth6);

            txtDayNumber0 = theView.findViewById(R.id.txtDayNumber0);
            txtDayNumber1 = theView.findViewById(R.id.txtDayNumber1);
            txtDayNumber2 = theView.findViewById(R.id.txtDayNumber2);
            txtDayNumber3 = theView.findViewById(R.id.txtDayNumber3);
            txtDayNumber4 = theView.findViewById(R.id.txtDayNumber4);
            txtDayNumber5 = theView.findViewById(R.id.txtDayNumber5);
            txtDayNumber6 = theView.findViewById(R.id.txtDayNumber6);

            imgDot0 = theView.findViewById(R.id.imgDot0);
            imgDot1 = theView.findViewById(R.id.imgDot1);
            imgDot2 = theView.findViewById(R.id.imgDot2);
            imgDot3 = theView.findViewById(R.id.imgDot3);
            imgDot4 = theView.findViewById(R.id.imgDot4);
            imgDot5 = theView.findViewById(R.id.imgDot5);
            imgDot6 = theView.findViewById(R.id.imgDot6);
        }
    }
}
