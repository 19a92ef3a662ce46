/*
 * Stand-in for the WeekView of the Android-Week-View fork the app was built with (its API is in no
 * served version): a small working calendar view. It shows a number of days side by side, with a
 * header row of dates, a row for all-day events, a time column and a 24-hour grid that scrolls up
 * and down; a horizontal swipe moves by days within the min/max dates. It lays out the events its
 * WeekViewLoader gives for the days on screen (events that overlap share the column) and calls the
 * listeners on taps, long presses and drops.
 */
package com.alamkanak.weekview;

import android.content.ClipData;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.DragEvent;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.graphics.ColorUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class WeekView extends View {

    private static final int DAY_MINUTES = 24 * 60;
    private static final int AXIS_NONE = 0;
    private static final int AXIS_HORIZONTAL = 1;
    private static final int AXIS_VERTICAL = 2;

    private static final int BACKGROUND_COLOR = 0xFFFFFFFF;
    private static final int HEADER_COLOR = 0xFFF2F2F2;
    private static final int LINE_COLOR = 0xFFDDDDDD;
    private static final int TEXT_COLOR = 0xFF444444;
    private static final int TODAY_COLOR = 0xFF1E88E5;
    private static final int DEFAULT_EVENT_COLOR = 0xFF9FC6E7;

    private final Paint mLinePaint = new Paint();
    private final Paint mFillPaint = new Paint();
    private final TextPaint mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint mEventTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector mGestureDetector;
    private final float mHourHeight;
    private final float mPadding;

    private int mNumberOfVisibleDays = 3;
    private int mHeaderRowPadding;
    private int mAllDayEventHeight;
    private boolean mAlwaysShowAllDayEventGap;
    private final int mTimeColumnResolution = 60;
    private Calendar mMinDate;
    private Calendar mMaxDate;

    /** Midnight of the leftmost whole day shown. */
    private Calendar mFirstVisibleDay = midnight(Calendar.getInstance());
    private Calendar mReportedFirstVisibleDay;
    /** Pixels of the day grid scrolled up out of sight. */
    private float mScrollY;
    /** Pixels of a horizontal swipe that has not yet moved the first visible day. */
    private float mXOffset;
    private int mScrollAxis = AXIS_NONE;

    private WeekViewLoader mWeekViewLoader;
    /** The events the loader gave, by period index, for the periods of the days on screen. */
    private final Map<Integer, List<? extends WeekViewEvent>> mLoadedPeriods = new HashMap<>();
    private List<WeekViewEvent> mEvents;

    private DateTimeInterpreter mDateTimeInterpreter = new DateTimeInterpreter() {
        @Override
        public String interpretDate(Calendar date) {
            return android.text.format.DateFormat.format("EEE|d", date).toString();
        }

        @Override
        public String interpretTime(int hour, int minutes) {
            return String.format(Locale.getDefault(), "%02d:%02d", hour, minutes);
        }
    };
    private EventClickListener mEventClickListener;
    private EventLongPressListener mEventLongPressListener;
    private EmptyViewClickListener mEmptyViewClickListener;
    private DropListener mDropListener;
    private ScrollListener mScrollListener;

    public WeekView(Context context) {
        this(context, null);
    }

    public WeekView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHourHeight = dp(48);
        mPadding = dp(4);
        mHeaderRowPadding = (int) dp(8);
        mAllDayEventHeight = (int) dp(24);
        mLinePaint.setColor(LINE_COLOR);
        mTextPaint.setColor(TEXT_COLOR);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        mEventTextPaint.setTextSize(mTextPaint.getTextSize());
        mGestureDetector = new GestureDetector(context, new GestureListener());
    }

    public interface EventClickListener {
        void onEventClick(WeekViewEvent event, RectF eventRect);
    }

    public interface EventLongPressListener {
        void onEventLongPress(WeekViewEvent event, RectF eventRect);
    }

    public interface EmptyViewClickListener {
        /**
         * @param time the day and time of the tapped point of the grid
         */
        void onEmptyViewClicked(Calendar time);
    }

    public interface EmptyViewLongPressListener {
        void onEmptyViewLongPress(Calendar time);
    }

    public interface DropListener {
        /**
         * @param date the day and time of the grid point the drag was dropped on
         */
        void onDrop(View view, Calendar date, ClipData clipData);
    }

    public interface AddEventClickListener {
        void onAddEventClicked(Calendar startTime, Calendar endTime);
    }

    public interface ScrollListener {
        /**
         * @param oldFirstVisibleDay null the first time
         */
        void onFirstVisibleDayChanged(Calendar newFirstVisibleDay, Calendar oldFirstVisibleDay);
    }

    public void setOnEventClickListener(EventClickListener listener) {
        mEventClickListener = listener;
    }

    public void setEventLongPressListener(EventLongPressListener listener) {
        mEventLongPressListener = listener;
    }

    public void setEmptyViewClickListener(EmptyViewClickListener listener) {
        mEmptyViewClickListener = listener;
    }

    public void setDropListener(DropListener listener) {
        mDropListener = listener;
    }

    public void setScrollListener(ScrollListener listener) {
        mScrollListener = listener;
    }

    public void setWeekViewLoader(WeekViewLoader loader) {
        mWeekViewLoader = loader;
        notifyDatasetChanged();
    }

    public void setDateTimeInterpreter(DateTimeInterpreter interpreter) {
        mDateTimeInterpreter = interpreter;
        invalidate();
    }

    /**
     * Forgets the loaded events: the loader is asked again for the days on screen.
     */
    public void notifyDatasetChanged() {
        mLoadedPeriods.clear();
        mEvents = null;
        invalidate();
    }

    public int getNumberOfVisibleDays() {
        return mNumberOfVisibleDays;
    }

    public void setNumberOfVisibleDays(int numberOfVisibleDays) {
        mNumberOfVisibleDays = Math.max(1, numberOfVisibleDays);
        moveFirstVisibleDay(0);
    }

    public Calendar getFirstVisibleDay() {
        return (Calendar) mFirstVisibleDay.clone();
    }

    /**
     * Shows the day of this date first (as far as the min and max dates let it).
     *
     * @param animate taken, but the view moves at once: it has no scroll animation
     */
    public void goToDate(Calendar date, boolean animate) {
        mFirstVisibleDay = midnight(date);
        moveFirstVisibleDay(0);
    }

    /**
     * Scrolls the grid so this hour is at its top.
     */
    public void goToHour(double hour) {
        setScrollY((float) (hour * mHourHeight));
    }

    /**
     * The earliest day the view may show.
     */
    public void setMinDate(Calendar minDate) {
        mMinDate = minDate == null ? null : midnight(minDate);
        moveFirstVisibleDay(0);
    }

    /**
     * The last day the view may show.
     */
    public void setMaxDate(Calendar maxDate) {
        mMaxDate = maxDate == null ? null : midnight(maxDate);
        moveFirstVisibleDay(0);
    }

    /**
     * With true the all-day row keeps its height even when no day on screen has an all-day event.
     */
    public void alwaysShowAllDayEventGap(boolean show) {
        mAlwaysShowAllDayEventGap = show;
        invalidate();
    }

    public void setAllDayEventHeight(int height) {
        mAllDayEventHeight = height;
        invalidate();
    }

    public void setHeaderRowPadding(int padding) {
        mHeaderRowPadding = padding;
        invalidate();
    }

    /**
     * @return the minutes between two labels of the time column
     */
    public int getTimeColumnResolution() {
        return mTimeColumnResolution;
    }

    // ---- days and events

    private static Calendar midnight(Calendar time) {
        Calendar day = (Calendar) time.clone();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day;
    }

    private static int daysBetween(Calendar from, Calendar to) {
        return (int) Math.round((to.getTimeInMillis() - from.getTimeInMillis()) / 86400000.0);
    }

    /**
     * @return midnight of the day that is this many days after the first visible day
     */
    private Calendar dayAt(int index) {
        Calendar day = (Calendar) mFirstVisibleDay.clone();
        day.add(Calendar.DATE, index);
        return day;
    }

    /** The fewest days the first visible day may move by: to the min date. */
    private int minShift() {
        return mMinDate == null ? Integer.MIN_VALUE / 2 : daysBetween(mFirstVisibleDay, mMinDate);
    }

    /** The most days the first visible day may move by: until the max date is the last day shown. */
    private int maxShift() {
        if (mMaxDate == null) {
            return Integer.MAX_VALUE / 2;
        }
        return Math.max(minShift(), daysBetween(mFirstVisibleDay, mMaxDate) - (mNumberOfVisibleDays - 1));
    }

    /**
     * Moves the first visible day by this many days, kept within the min and max dates, and tells
     * the scroll listener when it changed.
     */
    private void moveFirstVisibleDay(int days) {
        int shift = Math.max(minShift(), Math.min(maxShift(), days));
        mFirstVisibleDay = dayAt(shift);
        mXOffset = 0;
        if (mScrollListener != null && (mReportedFirstVisibleDay == null || daysBetween(mReportedFirstVisibleDay, mFirstVisibleDay) != 0)) {
            Calendar old = mReportedFirstVisibleDay;
            mReportedFirstVisibleDay = getFirstVisibleDay();
            mScrollListener.onFirstVisibleDayChanged(getFirstVisibleDay(), old);
        }
        invalidate();
    }

    /**
     * @return the events of the days on screen and their neighbours, each once, loaded from the
     * loader for their periods when not yet loaded
     */
    private List<WeekViewEvent> events() {
        if (mWeekViewLoader == null) {
            return new ArrayList<>();
        }
        Set<Integer> periods = new HashSet<>();
        for (int i = -1; i <= mNumberOfVisibleDays; i++) {
            periods.add(mWeekViewLoader.toWeekViewPeriodIndex(dayAt(i)));
        }
        if (!mLoadedPeriods.keySet().equals(periods)) {
            mLoadedPeriods.keySet().retainAll(periods);
            for (Integer period : periods) {
                if (!mLoadedPeriods.containsKey(period)) {
                    List<? extends WeekViewEvent> loaded = mWeekViewLoader.onLoad(period);
                    mLoadedPeriods.put(period, loaded == null ? new ArrayList<WeekViewEvent>() : loaded);
                }
            }
            mEvents = null;
        }
        if (mEvents == null) {
            // Periods may give the same event more than once (a loader may reach outside its period).
            Map<Object, WeekViewEvent> unique = new LinkedHashMap<>();
            for (List<? extends WeekViewEvent> loaded : mLoadedPeriods.values()) {
                for (WeekViewEvent event : loaded) {
                    if (event.getStartTime() != null && event.getEndTime() != null) {
                        unique.put(event.getIdentifier() == null ? event
                                : event.getIdentifier() + "@" + event.getStartTime().getTimeInMillis() + "-" + event.getEndTime().getTimeInMillis(), event);
                    }
                }
            }
            mEvents = new ArrayList<>(unique.values());
        }
        return mEvents;
    }

    /** An event's place in one day column: left and right as fractions of the column's width. */
    private static final class Placed {
        final WeekViewEvent event;
        final boolean allDay;
        /** Minutes from the day's start, for events with a time. */
        final float top;
        final float bottom;
        int column;
        float left;
        float right;

        Placed(WeekViewEvent event, boolean allDay, float top, float bottom) {
            this.event = event;
            this.allDay = allDay;
            this.top = top;
            this.bottom = bottom;
        }
    }

    private List<Placed> layoutDay(Calendar day) {
        long dayStart = day.getTimeInMillis();
        Calendar next = (Calendar) day.clone();
        next.add(Calendar.DATE, 1);
        long dayEnd = next.getTimeInMillis();
        List<Placed> allDay = new ArrayList<>();
        List<Placed> timed = new ArrayList<>();
        for (WeekViewEvent event : events()) {
            long start = event.getStartTime().getTimeInMillis();
            long end = Math.max(event.getEndTime().getTimeInMillis(), start + 1);
            if (start >= dayEnd || end <= dayStart) {
                continue;
            }
            if (event.isAllDay()) {
                allDay.add(new Placed(event, true, 0, 0));
            } else {
                timed.add(new Placed(event, false, (Math.max(start, dayStart) - dayStart) / 60000f, (Math.min(end, dayEnd) - dayStart) / 60000f));
            }
        }
        for (int i = 0; i < allDay.size(); i++) {
            allDay.get(i).left = i / (float) allDay.size();
            allDay.get(i).right = (i + 1) / (float) allDay.size();
        }
        // Events that overlap, directly or through others, form a group whose columns share the day.
        Collections.sort(timed, (a, b) -> a.top != b.top ? Float.compare(a.top, b.top) : Float.compare(b.bottom, a.bottom));
        List<Placed> group = new ArrayList<>();
        List<Float> columnEnds = new ArrayList<>();
        float groupEnd = -1;
        for (Placed placed : timed) {
            if (placed.top >= groupEnd) {
                spread(group, columnEnds.size());
                group.clear();
                columnEnds.clear();
            }
            int column = 0;
            while (column < columnEnds.size() && columnEnds.get(column) > placed.top) {
                column++;
            }
            if (column == columnEnds.size()) {
                columnEnds.add(placed.bottom);
            } else {
                columnEnds.set(column, placed.bottom);
            }
            placed.column = column;
            group.add(placed);
            groupEnd = Math.max(groupEnd, placed.bottom);
        }
        spread(group, columnEnds.size());
        allDay.addAll(timed);
        return allDay;
    }

    private static void spread(List<Placed> group, int columns) {
        for (Placed placed : group) {
            placed.left = placed.column / (float) columns;
            placed.right = (placed.column + 1) / (float) columns;
        }
    }

    // ---- geometry

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private float dateRowHeight() {
        int lines = mDateTimeInterpreter.interpretDate(mFirstVisibleDay).split("\\|").length;
        return lines * mTextPaint.getFontSpacing() + 2 * mHeaderRowPadding;
    }

    private float allDayRowHeight() {
        if (!mAlwaysShowAllDayEventGap) {
            boolean any = false;
            for (int i = 0; i < mNumberOfVisibleDays && !any; i++) {
                for (Placed placed : layoutDay(dayAt(i))) {
                    any |= placed.allDay;
                }
            }
            if (!any) {
                return 0;
            }
        }
        return mAllDayEventHeight;
    }

    private float timeColumnWidth() {
        float width = 0;
        for (int minutes = 0; minutes < DAY_MINUTES; minutes += mTimeColumnResolution) {
            width = Math.max(width, mTextPaint.measureText(mDateTimeInterpreter.interpretTime(minutes / 60, minutes % 60)));
        }
        return width + 2 * mPadding;
    }

    private float dayWidth(float timeColumnWidth) {
        return (getWidth() - timeColumnWidth) / mNumberOfVisibleDays;
    }

    private void setScrollY(float scrollY) {
        mScrollY = scrollY;
        if (getHeight() > 0) {
            float gridHeight = getHeight() - dateRowHeight() - allDayRowHeight();
            mScrollY = Math.max(0, Math.min(mScrollY, 24 * mHourHeight - gridHeight));
        }
        invalidate();
    }

    private RectF eventRect(Placed placed, float left, float dayWidth, float dateRowHeight, float gridTop) {
        float top = placed.allDay ? dateRowHeight : gridTop - mScrollY + placed.top * mHourHeight / 60;
        float bottom = placed.allDay ? gridTop : gridTop - mScrollY + placed.bottom * mHourHeight / 60;
        return new RectF(left + placed.left * dayWidth + 1, top + 1, left + placed.right * dayWidth - 1, bottom - 1);
    }

    /**
     * @return the day and time of this point of the grid, or null outside the grid
     */
    private Calendar timeAt(float x, float y) {
        float timeColumnWidth = timeColumnWidth();
        float gridTop = dateRowHeight() + allDayRowHeight();
        if (x < timeColumnWidth || y < gridTop) {
            return null;
        }
        Calendar time = dayAt((int) Math.floor((x - timeColumnWidth - mXOffset) / dayWidth(timeColumnWidth)));
        time.add(Calendar.MINUTE, Math.min(DAY_MINUTES - 1, (int) ((y - gridTop + mScrollY) / mHourHeight * 60)));
        return time;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        setScrollY(mScrollY);
    }

    // ---- drawing

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float timeColumnWidth = timeColumnWidth();
        float dayWidth = dayWidth(timeColumnWidth);
        float dateRowHeight = dateRowHeight();
        float gridTop = dateRowHeight + allDayRowHeight();
        canvas.drawColor(BACKGROUND_COLOR);

        canvas.save();
        canvas.clipRect(timeColumnWidth, gridTop, getWidth(), getHeight());
        for (int hour = 0; hour <= 24; hour++) {
            float y = gridTop - mScrollY + hour * mHourHeight;
            canvas.drawLine(timeColumnWidth, y, getWidth(), y, mLinePaint);
        }
        for (int i = -1; i <= mNumberOfVisibleDays; i++) {
            float left = timeColumnWidth + i * dayWidth + mXOffset;
            canvas.drawLine(left, gridTop, left, getHeight(), mLinePaint);
            for (Placed placed : layoutDay(dayAt(i))) {
                if (!placed.allDay) {
                    drawEvent(canvas, placed.event, eventRect(placed, left, dayWidth, dateRowHeight, gridTop));
                }
            }
        }
        canvas.restore();

        mFillPaint.setColor(HEADER_COLOR);
        canvas.drawRect(0, 0, getWidth(), gridTop, mFillPaint);
        canvas.save();
        canvas.clipRect(timeColumnWidth, 0, getWidth(), gridTop);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        Calendar today = midnight(Calendar.getInstance());
        for (int i = -1; i <= mNumberOfVisibleDays; i++) {
            Calendar day = dayAt(i);
            float left = timeColumnWidth + i * dayWidth + mXOffset;
            mTextPaint.setColor(daysBetween(today, day) == 0 ? TODAY_COLOR : TEXT_COLOR);
            String[] lines = mDateTimeInterpreter.interpretDate(day).split("\\|");
            for (int line = 0; line < lines.length; line++) {
                canvas.drawText(lines[line], left + dayWidth / 2, mHeaderRowPadding + (line + 1) * mTextPaint.getFontSpacing() - mTextPaint.descent(), mTextPaint);
            }
            for (Placed placed : layoutDay(day)) {
                if (placed.allDay) {
                    drawEvent(canvas, placed.event, eventRect(placed, left, dayWidth, dateRowHeight, gridTop));
                }
            }
        }
        canvas.restore();

        canvas.save();
        canvas.clipRect(0, gridTop, timeColumnWidth, getHeight());
        mTextPaint.setTextAlign(Paint.Align.RIGHT);
        mTextPaint.setColor(TEXT_COLOR);
        for (int minutes = 0; minutes < DAY_MINUTES; minutes += mTimeColumnResolution) {
            float y = gridTop - mScrollY + minutes * mHourHeight / 60;
            canvas.drawText(mDateTimeInterpreter.interpretTime(minutes / 60, minutes % 60), timeColumnWidth - mPadding, y + mTextPaint.getTextSize(), mTextPaint);
        }
        canvas.restore();
    }

    private void drawEvent(Canvas canvas, WeekViewEvent event, RectF rect) {
        if (rect.height() <= 0 || rect.width() <= 0) {
            return;
        }
        int color = event.getColor() == 0 ? DEFAULT_EVENT_COLOR : event.getColor();
        mFillPaint.setColor(color);
        canvas.drawRect(rect, mFillPaint);
        int textWidth = (int) (rect.width() - 2 * mPadding);
        if (textWidth <= 0) {
            return;
        }
        String text = (event.getName() == null ? "" : event.getName()) + (event.getLocation() == null ? "" : event.getLocation());
        mEventTextPaint.setColor(ColorUtils.calculateLuminance(color) > 0.5 ? 0xFF000000 : 0xFFFFFFFF);
        StaticLayout layout = new StaticLayout(text, mEventTextPaint, textWidth, Layout.Alignment.ALIGN_NORMAL, 1, 0, false);
        canvas.save();
        canvas.clipRect(rect);
        canvas.translate(rect.left + mPadding, rect.top + mPadding);
        layout.draw(canvas);
        canvas.restore();
    }

    // ---- touch and drop

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = mGestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && mXOffset != 0) {
            moveFirstVisibleDay(Math.round(-mXOffset / dayWidth(timeColumnWidth())));
        }
        return handled || super.onTouchEvent(event);
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        return direction > 0 ? maxShift() > 0 : minShift() < 0;
    }

    @Override
    public boolean onDragEvent(DragEvent event) {
        if (event.getAction() == DragEvent.ACTION_DRAG_STARTED) {
            return mDropListener != null;
        }
        if (event.getAction() == DragEvent.ACTION_DROP && mDropListener != null) {
            Calendar time = timeAt(event.getX(), event.getY());
            if (time == null) {
                return false;
            }
            mDropListener.onDrop(this, time, event.getClipData());
        }
        return true;
    }

    /**
     * Hands a tap or long press to the listener of the event under it, else to the empty-view
     * listener.
     */
    private void onTap(float x, float y, boolean longPress) {
        float timeColumnWidth = timeColumnWidth();
        float dayWidth = dayWidth(timeColumnWidth);
        float dateRowHeight = dateRowHeight();
        float gridTop = dateRowHeight + allDayRowHeight();
        if (x >= timeColumnWidth && y >= dateRowHeight) {
            for (int i = -1; i <= mNumberOfVisibleDays; i++) {
                float left = timeColumnWidth + i * dayWidth + mXOffset;
                for (Placed placed : layoutDay(dayAt(i))) {
                    RectF rect = eventRect(placed, left, dayWidth, dateRowHeight, gridTop);
                    if ((placed.allDay || y >= gridTop) && rect.contains(x, y)) {
                        if (longPress && mEventLongPressListener != null) {
                            mEventLongPressListener.onEventLongPress(placed.event, rect);
                        } else if (!longPress && mEventClickListener != null) {
                            mEventClickListener.onEventClick(placed.event, rect);
                        }
                        return;
                    }
                }
            }
        }
        Calendar time = timeAt(x, y);
        if (time != null && !longPress && mEmptyViewClickListener != null) {
            mEmptyViewClickListener.onEmptyViewClicked(time);
        }
    }

    private final class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            mScrollAxis = AXIS_NONE;
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (mScrollAxis == AXIS_NONE) {
                mScrollAxis = Math.abs(distanceX) > Math.abs(distanceY) ? AXIS_HORIZONTAL : AXIS_VERTICAL;
            }
            if (mScrollAxis == AXIS_HORIZONTAL) {
                float dayWidth = dayWidth(timeColumnWidth());
                mXOffset = Math.max(-maxShift() * dayWidth, Math.min(-minShift() * dayWidth, mXOffset - distanceX));
                invalidate();
            } else {
                // A scroll of the grid by the user is told to the view's OnScrollChangeListener.
                float old = mScrollY;
                setScrollY(mScrollY + distanceY);
                if (mScrollY != old) {
                    onScrollChanged(getScrollX(), (int) mScrollY, getScrollX(), (int) old);
                }
            }
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            if (mScrollAxis == AXIS_HORIZONTAL) {
                moveFirstVisibleDay(velocityX > 0 ? -mNumberOfVisibleDays : mNumberOfVisibleDays);
            }
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            onTap(e.getX(), e.getY(), false);
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            onTap(e.getX(), e.getY(), true);
        }
    }
}
