/*
 * Supplies the rows of a home-screen calendar widget that lists one week of a family's events,
 * following Android's RemoteViewsFactory contract. The constructor fixes the widget id and the
 * family stored for it. onDataSetChanged loads places, families, contacts, calendars and
 * per-family settings in one batched cache request, then loads the events of those calendars in a
 * second request, expands them into per-day entries for the chosen week and fills the lookup maps.
 * getCount and getViewAt read only that state, so every row reflects the last successful load.
 * getViewAt draws a day header when a row begins a new day, then the event's time, picture,
 * colour, title, subtitle and click extras.
 */
package com.draladex.appwidget;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import androidx.core.content.res.ResourcesCompat;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.draladex.GlideApp;
import com.draladex.R;
import com.draladex.app.event.detail.EventDetailActivity;
import com.draladex.app.event.extensions.CalendarExtensionsKt;
import com.draladex.backend.cache.ApiClientRequestFactory;
import com.draladex.backend.cache.CacheControl;
import com.draladex.backend.cache.CacheRequest;
import com.draladex.backend.cache.CacheResult;
import com.draladex.backend.cache.DataAccess;
import com.draladex.backend.cache.DataAccessFactory;
import com.draladex.backend.event.Day;
import com.draladex.backend.event.DayEvent;
import com.draladex.backend.event.EventManager;
import com.draladex.backend.event.EventOccurrence;
import com.draladex.backend.event.EventWithTask;
import com.draladex.backend.event.TaskBeanCalculated;
import com.draladex.util.BitmapUtil;
import com.draladex.util.DateTimeUtil;
import com.draladex.util.EventUtil;
import com.draladex.util.FamilyUtil;
import com.draladex.util.PictureUtil;
import com.draladex.util.exception.ExceptionUtil;
import com.draladex.util.glide.CustomImageSizeModel;
import com.draladex.util.log.Log;
import com.dranero.fiz.api.account.IExtendedFamilyMember;
import com.dranero.fiz.api.addressbook.IContact;
import com.dranero.fiz.api.common.MetaIdTypeEnum;
import com.dranero.fiz.api.event.CalendarBean;
import com.dranero.fiz.api.event.CalendarGroupBean;
import com.dranero.fiz.api.event.EventTypeEnum;
import com.dranero.fiz.api.event.IEvent;
import com.dranero.fiz.api.place.IPlace;
import com.dranero.fiz.api.profile.IProfile;
import com.dranero.fiz.api.server.ExtendedFamilyBean;
import com.dranero.fiz.api.settings.ISettingsPerFamily;
import com.dranero.fiz.api.task.RecurrencyEnum;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

public class CalendarViewsFactory implements RemoteViewsService.RemoteViewsFactory {
    private Context mContext;
    /**
     * Widget instance id from the launching intent, or AppWidgetManager.INVALID_APPWIDGET_ID when
     * the extra is absent; it keys the stored preferences and is echoed in the click extras.
     */
    private int mAppWidgetId;
    /**
     * Family whose data is shown, read once in the constructor; null when no preference is stored,
     * in which case onDataSetChanged clears the list and loads nothing.
     */
    private String mFamilyId;
    /**
     * Per-day entries for the displayed week, built in onDataSetChanged; null before the first
     * load, after onDestroy, or when no family is set.
     */
    private List<DayEvent> mEvents;
    /**
     * Place meta id string mapped to place name, used for location subtitles; a place id missing
     * here yields null subtitle text.
     */
    private Map<String, String> mPlaces = new HashMap<>();
    /**
     * Contacts keyed by meta id string, used to resolve birthday rows whose person reference is
     * not a numeric family member id.
     */
    private Map<String, IContact> mContactMap = new HashMap<>();
    /**
     * Family picked from the loaded family list by mFamilyId; supplies attendee names, birthday
     * members, pictures and the self check, and may be null.
     */
    private ExtendedFamilyBean mFamily;
    /**
     * Activated calendars keyed by meta id string; an event whose calendar is not here gets a null
     * calendar and is never treated as a timetable row.
     */
    private HashMap<String, CalendarBean> calendarById = new HashMap<>();
    /**
     * Per-family settings for first day of week and week numbers; getViewAt dereferences it, so a
     * load must have succeeded before any row is built.
     */
    private ISettingsPerFamily calendarSettings;

    /**
     * Both ids are fixed here, so a later change to the stored family preference is not seen by
     * this instance.
     */
    CalendarViewsFactory(Context context, Intent intent) {
        mContext = context;
        mAppWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID,
                AppWidgetManager.INVALID_APPWIDGET_ID);
        mFamilyId = AppWidgetUtils.loadPref(mContext, mAppWidgetId, false);
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onDestroy() {
        // Only the event list is dropped; the lookup maps, family and settings keep their
        // contents.
        if (mEvents != null) {
            mEvents = null;
        }
    }

    @Override
    public int getCount() {
        // A list holding a single entry without an event is reported as zero rows rather than as
        // one bare header row.
        if (mEvents != null && mEvents.size() == 1 && mEvents.get(0).event == null) return 0;
        return mEvents != null ? mEvents.size() : 0;
    }

    @Override
    public RemoteViews getViewAt(int position) {
        RemoteViews views = new RemoteViews(mContext.getPackageName(), R.layout.calendar_widget_item);
        // Positions beyond the count, including the placeholder entry hidden by getCount, get the
        // inflated layout with nothing filled in.
        if (position >= getCount()) {
            return views; // view will be blank
        }
        DayEvent dayEvent = mEvents.get(position);
        EventOccurrence eventOccurrence = dayEvent.event;
        Resources res = mContext.getResources();
        // Starts from the locale's first day of week for this day; settings values 1 to 7 replace
        // it with Monday through Sunday, and any other value keeps the locale default. For example
        // a setting of 7 gives Calendar.SUNDAY.
        int firstDayOfWeek = dayEvent.day.toCalendar().getFirstDayOfWeek();
        switch (calendarSettings.getCalendarFirstDayOfWeek()) {
            case 1:
                firstDayOfWeek = Calendar.MONDAY;
                break;
            case 2:
                firstDayOfWeek = Calendar.TUESDAY;
                break;
            case 3:
                firstDayOfWeek = Calendar.WEDNESDAY;
                break;
            case 4:
                firstDayOfWeek = Calendar.THURSDAY;
                break;
            case 5:
                firstDayOfWeek = Calendar.FRIDAY;
                break;
            case 6:
                firstDayOfWeek = Calendar.SATURDAY;
                break;
            case 7:
                firstDayOfWeek = Calendar.SUNDAY;
                break;
        }
        // Despite its name, sameDayAbove is true when this row begins a new day: the first row, or
        // a row whose day differs from the row above. Only those rows show the day header, so
        // grouping relies on the list being ordered by day.
        boolean sameDayAbove = false;
        if (position == 0) {
            sameDayAbove = true;
        } else {
            DayEvent previousItem = mEvents.get(position - 1);
            sameDayAbove = !dayEvent.day.equals(previousItem.day);
        }
        if (!sameDayAbove) {
            views.setViewVisibility(R.id.conDaySeparator, View.GONE);
        } else {
            views.setViewVisibility(R.id.conDaySeparator, View.VISIBLE);
            // day
            SpannableStringBuilder dayBuilder = new SpannableStringBuilder();
            // The week-number prefix appears only on the header of the configured first day of
            // week, e.g. on each Monday when the setting is 1. The week number is read from a
            // calendar whose first day of week is set from the settings, so it agrees with where
            // weeks start.
            if (calendarSettings.getCalendarWeekNb() && Integer.valueOf(dayEvent.day.toCalendar().get(Calendar.DAY_OF_WEEK)).equals(firstDayOfWeek)) {

                dayBuilder.append(mContext.getString(R.string.calendar_view_week_number,
                        String.valueOf(CalendarExtensionsKt.setFirstDayOfWeekFromSettings(dayEvent.day.toCalendar(), calendarSettings).get(Calendar.WEEK_OF_YEAR))).toUpperCase());
                dayBuilder.append(" ");
                // Below API 23 the prefix is emphasised with a bold style span; from API 23 on the
                // medium sans-serif family is applied instead.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    dayBuilder.setSpan(new StyleSpan(Typeface.BOLD), 0, dayBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    dayBuilder.setSpan(new TypefaceSpan("sans-serif-medium"), 0, dayBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            if (dayEvent.day.isToday()) {
                String dayName = res.getString(R.string.event_eventDay_today) + " ";
                dayBuilder.append(dayName);
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    // The span covers only the label just appended, located by subtracting its
                    // length from the builder's new length.
                    dayBuilder.setSpan(new StyleSpan(Typeface.BOLD), dayBuilder.length() - dayName.length(), dayBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    dayBuilder.setSpan(new TypefaceSpan("sans-serif-medium"), dayBuilder.length() - dayName.length(), dayBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            if (dayEvent.day.isTomorrow()) {
                String dayName = res.getString(R.string.event_eventDay_tomorrow) + " ";
                dayBuilder.append(dayName);
                // Tomorrow's label is tinted with the black_85 colour over just its own
                // characters; the date text that follows keeps the default colour.
                dayBuilder.setSpan(new ForegroundColorSpan(ResourcesCompat.getColor(mContext.getResources(), R.color.black_85, null)), dayBuilder.length() - dayName.length(), dayBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // Weekday and date without time, formatted for the device locale; the first character
            // is upper-cased so a lower-case weekday name starts with a capital.
            StringBuilder dayStr = new StringBuilder(DateUtils.formatDateTime(mContext, dayEvent.day.toCalendar().getTimeInMillis(), DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_SHOW_DATE));
            dayStr.setCharAt(0, Character.toUpperCase(dayStr.charAt(0)));
            dayBuilder.append(dayStr);
            // For today the colour span is laid over the whole header, including any week prefix
            // and the today label; other days hide the indicator with INVISIBLE, which keeps its
            // space in the layout.
            if (dayEvent.day.isToday()) {
                dayBuilder.setSpan(new ForegroundColorSpan(ResourcesCompat.getColor(mContext.getResources(), R.color.calendar_day_today_date, null)), 0, dayBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                views.setViewVisibility(R.id.todayIndicator, View.VISIBLE);
            } else
                views.setViewVisibility(R.id.todayIndicator, View.INVISIBLE);

            views.setTextViewText(R.id.txtDay, dayBuilder);
        }
        // time
        if (eventOccurrence != null) {
            // Only rows that carry an event reach this block; rows without one keep just the
            // header and get no click intent. All-day events show the all-day label and, when
            // starting a multi-day span, an arrow with the end date converted through
            // getCalendarTranslatingTimeZoneFromGmt.
            if (eventOccurrence.getAllDay()) {
                views.setTextViewText(R.id.txtStartHour, res.getString(R.string.Event_allDay));
                if (eventOccurrence.isMultiDayStart()) {
                    views.setViewVisibility(R.id.txtDuration, View.VISIBLE);
                    String date = DateTimeUtil.formatDateNoYear(new Date(DateTimeUtil.getCalendarTranslatingTimeZoneFromGmt(eventOccurrence.getEndDateOccurenceWhenMultiDay())));
                    views.setTextViewText(R.id.txtDuration, mContext.getString(R.string.event_eventDay_endDate, date));
                    views.setTextViewCompoundDrawablesRelative(R.id.txtDuration, R.drawable.ic_arrow_forward_12dp, 0, 0, 0);
                } else {
                    views.setViewVisibility(R.id.txtDuration, View.GONE);
                }
            } else if (eventOccurrence.isMultiDayEnd()) {
                // A timed event on the final day of a multi-day span shows the end label and its
                // end time, with the arrow drawable cleared from the duration field.
                views.setTextViewText(R.id.txtStartHour, res.getString(R.string.event_eventDay_endEvent));
                views.setViewVisibility(R.id.txtDuration, View.VISIBLE);
                views.setTextViewCompoundDrawables(R.id.txtDuration, 0, 0, 0, 0);
                views.setTextViewText(R.id.txtDuration, DateUtils.formatDateTime(mContext, eventOccurrence.getEndDate().getTime(), DateUtils.FORMAT_SHOW_TIME));
            } else {
                // Other timed events show their start time; a multi-day start adds the end date
                // with an arrow, formatted without the time-zone translation used in the all-day
                // branch.
                views.setTextViewText(R.id.txtStartHour, DateUtils.formatDateTime(mContext, eventOccurrence.getStartDate().getTime(), DateUtils.FORMAT_SHOW_TIME));
                if (eventOccurrence.isMultiDayStart()) {
                    String date = DateTimeUtil.formatDateNoYear(eventOccurrence.getEndDateOccurenceWhenMultiDay());
                    views.setTextViewText(R.id.txtDuration, mContext.getString(R.string.event_eventDay_endDate, date));
                    views.setViewVisibility(R.id.txtDuration, View.VISIBLE);
                    views.setTextViewCompoundDrawables(R.id.txtDuration, R.drawable.ic_arrow_forward_12dp, 0, 0, 0);
                } else {
                    // duration
                    long duration = eventOccurrence.getEndDate().getTime() - eventOccurrence.getStartDate().getTime();
                    // Duration is end minus start in milliseconds: 9:00 to 10:30 gives 5,400,000
                    // and is shown as hours and minutes; a zero or negative duration hides the
                    // field.
                    if (duration > 0) {
                        views.setTextViewText(R.id.txtDuration, DateTimeUtil.formatDurationHoursMinutes(mContext, duration, false));
                        views.setViewVisibility(R.id.txtDuration, View.VISIBLE);
                        views.setTextViewCompoundDrawables(R.id.txtDuration, 0, 0, 0, 0);
                    } else {
                        views.setViewVisibility(R.id.txtDuration, View.GONE);
                    }
                }
            }

            // picture
            String eventPictureUrlStr = PictureUtil.getPictureUrlStr(eventOccurrence);
            // Events without a picture URL hide the image; the background drawable chosen below
            // also depends on this.
            if (eventPictureUrlStr == null) {
                views.setViewVisibility(R.id.imgPicture, View.GONE);
            } else {
                views.setViewVisibility(R.id.imgPicture, View.VISIBLE);
                try {
                    int dimension = res.getDimensionPixelOffset(R.dimen.event_list_item_photo_height);
                    // The image is fetched synchronously with submit().get(), blocking this thread
                    // until Glide finishes, scaled to a square of the item photo height,
                    // center-cropped and then given rounded corners. On interruption or load
                    // failure the error is logged and no bitmap is set on the already visible
                    // view.
                    Bitmap loadedImage = GlideApp.with(mContext.getApplicationContext()).asBitmap().load(new CustomImageSizeModel(eventPictureUrlStr)).placeholder(R.drawable.common_placeholder_photo).override(dimension, dimension)
                            .transforms(new CenterCrop(), new RoundedCorners(mContext.getResources().getDimensionPixelSize(R.dimen.common_widget_radius))).submit().get();
                    views.setImageViewBitmap(R.id.imgPicture, loadedImage);
                } catch (InterruptedException e) {
                    Log.e(e, "interrupted");
                } catch (ExecutionException e) {
                    Log.w("api execution error", e);
                }
            }
            //Color
            views.setImageViewResource(R.id.imgBackground, eventPictureUrlStr == null ? R.drawable.shape_event_list_item_description_bg : R.drawable.shape_event_list_item_description_bg_picture);
            // The calendar is null when the event's calendar is not among the activated ones
            // loaded; both the colour calculation and the timetable check receive that null.
            CalendarBean calendar = calendarById.get(eventOccurrence.getCalendarId().toString());
            String eventColorHex = EventUtil.getInstance().calculateEventColor(mContext, eventOccurrence,
                    new ArrayList<Long>(eventOccurrence.getAttendeeIds()), mFamily, calendar);
            // The computed hex colour tints the background shape; with a picture the background is
            // drawn at alpha 230 of 255 so the image shows through slightly.
            views.setInt(R.id.imgBackground, "setColorFilter", Color.parseColor(eventColorHex));
            if (eventPictureUrlStr != null)
                views.setInt(R.id.imgBackground, "setAlpha", 230);

            // ==== specific handling
            String refPersonIdStr = eventOccurrence.getRefPersonId();
            // A birthday row also needs a non-null person reference. The three branches below are
            // exclusive and tried in order: iCal import, birthday, then every other event.
            boolean isBirthday = (eventOccurrence.getEventType() == EventTypeEnum.BIRTHDAY || eventOccurrence.getEventType() == EventTypeEnum.BIRTHDAY_ACCOUNT) && refPersonIdStr != null;
            boolean isIcalEvent = eventOccurrence.getMetaId().getType() == MetaIdTypeEnum.icalEvent;
            boolean hasTask = eventOccurrence.getOriginalEvent() instanceof EventWithTask;
            boolean isTimetable = calendar != null && calendar.getMetaId().getType() == MetaIdTypeEnum.calendarTimetable;
            // Imported iCal rows get only their text and location; avatar, task box, timetable
            // label and the picture, even if loaded above, are hidden.
            if (isIcalEvent) {
                // title & subtitle
                views.setTextViewText(R.id.txtTitle, eventOccurrence.getText());
                // A known place id takes precedence over the free-text where field; with neither,
                // the subtitle is hidden.
                if (eventOccurrence.getPlaceId() != null) {
                    views.setViewVisibility(R.id.txtSubtitle, View.VISIBLE);
                    views.setTextViewCompoundDrawablesRelative(R.id.txtSubtitle, R.drawable.common_locate_12dp, 0, 0, 0);
                    views.setTextViewText(R.id.txtSubtitle, mPlaces.get(eventOccurrence.getPlaceId().toString()));
                } else if (TextUtils.isEmpty(eventOccurrence.getWhere())) {
                    views.setViewVisibility(R.id.txtSubtitle, View.GONE);
                } else {
                    views.setViewVisibility(R.id.txtSubtitle, View.VISIBLE);
                    views.setTextViewCompoundDrawablesRelative(R.id.txtSubtitle, R.drawable.common_locate_12dp, 0, 0, 0);
                    views.setTextViewText(R.id.txtSubtitle, eventOccurrence.getWhere());
                }
                views.setViewVisibility(R.id.vieAvatar, View.GONE);
                views.setViewVisibility(R.id.imgPicture, View.GONE);
                views.setViewVisibility(R.id.imgTask, View.GONE);
                views.setViewVisibility(R.id.txtTimetable, View.GONE);
            } else if (isBirthday) {
                IExtendedFamilyMember aboutMember = null;
                IContact contact = null;
                // An all-digit reference is read as a family member id when the family is loaded;
                // any other reference, or every reference when no family is loaded, is looked up
                // as a contact id.
                if (mFamily != null && TextUtils.isDigitsOnly(refPersonIdStr)) {
                    aboutMember = mFamily.getMember(Long.valueOf(refPersonIdStr));
                } else {
                    // because refPersonIdStr is a contactId in this case
                    contact = mContactMap.get(refPersonIdStr);
                }
                // Only the user's own birthday uses the self title and hides the subtitle; when
                // neither a member nor a contact is found the title is left unset.
                boolean isBirthdaySelf = false;
                // title
                if (aboutMember != null && mFamily != null && mFamily.isSelf(mContext, aboutMember)) {
                    views.setTextViewText(R.id.txtTitle, mContext.getString(R.string.event_eventDay_birthday_title_self, aboutMember.getFirstName()));
                    isBirthdaySelf = true;
                } else if (aboutMember != null) {
                    views.setTextViewText(R.id.txtTitle, mContext.getString(R.string.event_eventDay_birthday_title, aboutMember.getFirstName()));
                } else if (contact != null) {
                    views.setTextViewText(R.id.txtTitle, mContext.getString(R.string.event_eventDay_birthday_title, contact.getFirstName()));
                }
                // subtitle
                if (isBirthdaySelf) {
                    views.setViewVisibility(R.id.txtSubtitle, View.GONE);
                } else {
                    views.setViewVisibility(R.id.txtSubtitle, View.VISIBLE);
                    views.setTextViewCompoundDrawablesRelative(R.id.txtSubtitle, R.drawable.common_birthday_white_12dp, 0, 0, 0);
                    views.setTextViewText(R.id.txtSubtitle, mContext.getString(R.string.event_eventDay_birthday_subtitle));
                }
                views.setViewVisibility(R.id.imgTask, View.GONE);
                views.setViewVisibility(R.id.txtTimetable, View.GONE);
                // picture
                views.setViewVisibility(R.id.vieAvatar, View.VISIBLE);
                String pictureUrl = null;
                if (aboutMember != null) {
                    pictureUrl = PictureUtil.getPictureUrlStr(aboutMember);
                } else if (contact != null) {
                    pictureUrl = PictureUtil.getPictureUrlStr(contact);
                }
                try {
                    // The avatar is circle-cropped by Glide, then passed through
                    // BitmapUtil.getRoundedCorners with radius 180 on all four corners; failures
                    // are logged and leave the avatar without a bitmap.
                    Bitmap bitmapToRound = GlideApp.with(mContext.getApplicationContext()).asBitmap().circleCrop().load(new CustomImageSizeModel(pictureUrl)).submit().get();
                    Bitmap roundedBitmap = BitmapUtil.getRoundedCorners(bitmapToRound, true, true, true, true, 180);
                    views.setImageViewBitmap(R.id.vieAvatar, roundedBitmap);
                } catch (InterruptedException e) {
                    Log.e(e, "interrupted");
                } catch (ExecutionException e) {
                    Log.w("api execution error", e);
                }
            } else {
                // title + description
                views.setTextViewText(R.id.txtTitle, eventOccurrence.getText() != null ? eventOccurrence.getText() : mContext.getString(R.string.event_no_title));
                // The subtitle starts as the description; later blocks may overwrite it, and the
                // last applicable one wins: place or attendees, then recurrent task text, then
                // timetable location.
                if (eventOccurrence.getDescription() != null) {
                    views.setTextViewText(R.id.txtSubtitle, eventOccurrence.getDescription());
                    views.setViewVisibility(R.id.txtSubtitle, View.VISIBLE);
                } else {
                    views.setViewVisibility(R.id.txtSubtitle, View.GONE);
                }
                // Events addressed to everyone show their location instead of attendee names.
                if (eventOccurrence.isToAll()) {
                    if (eventOccurrence.getPlaceId() != null) {
                        views.setViewVisibility(R.id.txtSubtitle, View.VISIBLE);
                        views.setTextViewCompoundDrawablesRelative(R.id.txtSubtitle, R.drawable.common_locate_12dp, 0, 0, 0);
                        views.setTextViewText(R.id.txtSubtitle, mPlaces.get(eventOccurrence.getPlaceId().toString()));
                    } else if (TextUtils.isEmpty(eventOccurrence.getWhere())) {
                        views.setViewVisibility(R.id.txtSubtitle, View.GONE);
                    } else {
                        views.setViewVisibility(R.id.txtSubtitle, View.VISIBLE);
                        views.setTextViewCompoundDrawablesRelative(R.id.txtSubtitle, R.drawable.common_locate_12dp, 0, 0, 0);
                        views.setTextViewText(R.id.txtSubtitle, eventOccurrence.getWhere());
                    }
                } else {
                    // Attendee ids become first names through the loaded family; ids not found
                    // there, or all of them when no family is loaded, are skipped, and an empty
                    // result hides the subtitle.
                    List<String> firstNames = new ArrayList<>();
                    for (Long memberId : eventOccurrence.getAttendeeIds()) {
                        if (mFamily != null) {
                            IProfile member = mFamily.getMember(memberId);
                            if (member != null) {
                                firstNames.add(member.getFirstName());
                            }
                        }
                    }
                    if (firstNames.size() > 0) {
                        views.setViewVisibility(R.id.txtSubtitle, View.VISIBLE);
                        views.setTextViewCompoundDrawablesRelative(R.id.txtSubtitle, R.drawable.common_family_white_12dp, 0, 0, 0);
                        views.setTextViewText(R.id.txtSubtitle, TextUtils.join(", ", firstNames));
                    } else
                        views.setViewVisibility(R.id.txtSubtitle, View.GONE);
                }
                if (hasTask) {
                    TaskBeanCalculated task = ((EventWithTask) eventOccurrence.getOriginalEvent()).getTaskBeanCalculated();
                    boolean taskChecked = false;
                    // A one-off task is checked when completed; a recurrent one when this
                    // occurrence's index is at or below the last completed index, e.g. with last
                    // completed index 3, occurrences 0 to 3 are checked and 4 is not.
                    if (!task.isRecurrent() && task.isCompleted()) {
                        taskChecked = true;
                    } else if (task.isRecurrent() && eventOccurrence.getOccurenceIndex() <= task.getLastCompletedOccurrenceIndex()) {
                        taskChecked = true;
                    }

                    views.setImageViewResource(R.id.imgTask, taskChecked ? R.drawable.ic_checked_item : R.drawable.ic_unchecked_item);
                    views.setViewVisibility(R.id.imgTask, View.VISIBLE);
                    // For recurrent tasks the recurrence text replaces whatever subtitle was set
                    // above and forces it visible.
                    if (task.isRecurrent()) {
                        views.setTextViewCompoundDrawablesRelative(R.id.txtSubtitle, R.drawable.ic_repeat_white_16dp, 0, 0, 0);
                        views.setTextViewText(R.id.txtSubtitle, task.getRecurrenceText(mContext));
                        views.setViewVisibility(R.id.txtSubtitle, View.VISIBLE);
                    }
                } else {
                    views.setViewVisibility(R.id.imgTask, View.GONE);
                }
                // Timetable rows show the calendar name and use only the where text as subtitle,
                // replacing description, attendees or recurrence text; isTimetable already
                // guarantees calendar is non-null here.
                if (isTimetable) {
                    views.setViewVisibility(R.id.txtTimetable, View.VISIBLE);
                    views.setTextViewCompoundDrawablesRelative(R.id.txtTimetable, R.drawable.ic_timetable_switch_timetable_white, 0, 0, 0);
                    views.setTextViewText(R.id.txtTimetable, calendar.getName());
                    if (TextUtils.isEmpty(eventOccurrence.getWhere())) {
                        views.setViewVisibility(R.id.txtSubtitle, View.GONE);
                    } else {
                        views.setViewVisibility(R.id.txtSubtitle, View.VISIBLE);
                        views.setTextViewCompoundDrawablesRelative(R.id.txtSubtitle, R.drawable.common_locate_12dp, 0, 0, 0);
                        views.setTextViewText(R.id.txtSubtitle, eventOccurrence.getWhere());
                    }
                } else
                    views.setViewVisibility(R.id.txtTimetable, View.GONE);
                views.setViewVisibility(R.id.vieAvatar, View.GONE);
            }

            // fill and user action
            Intent intent = new Intent();
            // The fill-in intent carries only extras and flags; Android merges it into the pending
            // intent template set on the collection view when the row is tapped.
            Bundle extras = new Bundle();
            extras.putInt(AppWidgetManager.EXTRA_APPWIDGET_ID, mAppWidgetId);

            // The event type extra is timetable or birthday when those apply, otherwise the name
            // of the event's meta id type.
            if (isTimetable) {
                extras.putString("com.draladex.appwidget.EVENT_TYPE", "timetable");
            } else if (isBirthday) {
                extras.putString("com.draladex.appwidget.EVENT_TYPE", "birthday");
            } else
                extras.putString("com.draladex.appwidget.EVENT_TYPE", dayEvent.event.getMetaId().getType().name());

            // Timetable rows pass the calendar id and the original event's master id under both
            // the master and occurrence keys; recurring events pass the master id and the
            // occurrence meta id; one-off events pass only their own event id under the master
            // key.
            if (isTimetable) {
                extras.putString("EXTRA_CALENDAR_ID", eventOccurrence.getCalendarId().toString());
                extras.putString("EXTRA_EVENT_MASTER_ID", eventOccurrence.getOriginalEvent().getEventMasterId().toString());
                extras.putString(EventDetailActivity.EXTRA_EVENT_OCCURRENCE_METAID, eventOccurrence.getOriginalEvent().getEventMasterId().toString());
            } else if (!eventOccurrence.getRecurrencyDescriptor().getRecurrency().equals(RecurrencyEnum.NONE)) {
                extras.putString("EXTRA_EVENT_MASTER_ID", eventOccurrence.getEventMasterId().toString());
                extras.putString(EventDetailActivity.EXTRA_EVENT_OCCURRENCE_METAID, eventOccurrence.getMetaId().toString());
            } else {
                extras.putString("EXTRA_EVENT_MASTER_ID", eventOccurrence.getEventId().toString());
            }

            intent.putExtras(extras);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            views.setOnClickFillInIntent(R.id.conNormalEvent, intent);
        }

        return views;
    }

    @Override
    public RemoteViews getLoadingView() {
        // Placeholder row shown by the host while a real row is not ready: a loading pane with
        // primary-coloured text and an indeterminate progress bar.
        RemoteViews view = new RemoteViews(mContext.getPackageName(), R.layout.loading_pane);
        view.setTextColor(R.id.emptyText, ResourcesCompat.getColor(mContext.getResources(), R.color.common_primary, null));
        view.setProgressBar(R.id.pgbProgress, 0, 0, true);
        return view;
    }

    @Override
    public int getViewTypeCount() {
        // The host sizes its recycling of row views by this count.
        return 3;
    }

    @Override
    public long getItemId(int position) {
        // Ids are list positions, and hasStableIds reports them as stable, so an id names a slot
        // in the list rather than a particular event.
        return position;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public void onDataSetChanged() {
        // Runs whenever the host invalidates the widget data, and its cache calls block until they
        // finish. Without a family the list is cleared and nothing is loaded.
        if (mFamilyId == null) {
            mEvents = null;
            return;
        }
        // The window is the current week shifted by the stored week offset, e.g. an offset of 1
        // starts seven days after the current week's first day; dayLimit lies seven days after the
        // start and is exclusive.
        final Day dayStart = DateTimeUtil.getFirstDayOfCurrentWeek();
        int prefWeek = AppWidgetUtils.loadWeekPref(mContext, mAppWidgetId);
        Day startOfWeek = prefWeek == 0 ? dayStart : dayStart.addDays(prefWeek * 7);
        Day dayLimit = startOfWeek.addDays(7);

        // All five reads are registered on one cache request and executed together by doItAndGet;
        // each CacheResult is filled from cache, or from the network when the cached value is
        // stale.
        CacheRequest cacheRequest = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest());
        DataAccess da = DataAccessFactory.getDataAccess();
        CacheResult<CalendarGroupBean> resultCalendarList = null;
        CacheResult resultFamily = null;
        CacheResult<List<IPlace>> resultPlaceList = null;
        CacheResult<List<IContact>> resultContactList = null;
        CacheResult<ISettingsPerFamily> resultCalendarSettings = null;
        try {
            resultPlaceList = da.getPlaceList(cacheRequest, CacheControl.CACHE_AND_NETWORK_IF_STALE, mFamilyId);
            resultFamily = da.getExtendedFamilyList(cacheRequest, CacheControl.CACHE_AND_NETWORK_IF_STALE);
            resultContactList = da.getContactList(cacheRequest, CacheControl.CACHE_AND_NETWORK_IF_STALE, mFamilyId);
            resultCalendarList = da.getCalendarList(cacheRequest, CacheControl.CACHE_AND_NETWORK_IF_STALE, mFamilyId);
            resultCalendarSettings = da.getSettingsPerFamily(cacheRequest, CacheControl.CACHE_AND_NETWORK_IF_STALE, mFamilyId);
            cacheRequest.doItAndGet();
        } catch (InterruptedException e) {
            Log.e(e, "interrupted");
            return;
        } catch (Exception e) {
            Log.w("api execution error", e);
            if (ExceptionUtil.hasCause(e, IOException.class) && resultCalendarList != null && resultCalendarList.getCurrent() != null) {
                // ok
            } else {
                return;
            }
        }
        // Every one of the five results must hold a current value, otherwise loading stops and the
        // fields keep whatever an earlier load left.
        if (resultCalendarList == null || resultCalendarList.getCurrent() == null || resultPlaceList == null || resultPlaceList.getCurrent() == null || resultFamily == null || resultFamily.getCurrent() == null || resultContactList == null || resultContactList.getCurrent() == null || resultCalendarSettings == null || resultCalendarSettings.getCurrent() == null) {
            return;
        }
        // event
        CacheRequest cacheRequest2 = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest());
        CacheResult<List<IEvent>> resultEventList = null;
        try {
            // Events are fetched for the loaded calendar list, so this second request can only run
            // after the first has completed.
            resultEventList = EventManager.get().getAllEventsForCalendars(cacheRequest2, CacheControl.CACHE_AND_NETWORK_IF_STALE, mFamilyId, resultCalendarList.getCurrent());
            cacheRequest2.doItAndGet();
        } catch (InterruptedException e) {
            Log.e(e, "interrupted");
            return;
        } catch (Exception e) {
            Log.w("api execution error", e);
            // The same tolerance applies: an IOException cause with cached events lets the load
            // continue, any other failure returns.
            if (ExceptionUtil.hasCause(e, IOException.class) && resultEventList != null && resultEventList.getCurrent() != null) {
                // ok
            } else {
                return;
            }
        }
        if (resultEventList == null || resultEventList.getCurrent() == null) {
            return;
        }
        List<IEvent> events = resultEventList.getCurrent();
        // Expands the event list into per-day entries between the window bounds; the filter below
        // then drops entries without an event or with a day outside the window.
        mEvents = EventManager.get().getDayEventsBetween(events, null, startOfWeek, dayLimit, 200, mFamilyId);
        removeDayEventsBeforeAndAfter(startOfWeek, dayLimit, mEvents);
        if (mEvents != null) {
            Log.d(mFamilyId + " ******** Found %d events between %s and %s", mEvents.size(), startOfWeek, dayLimit);
        }
        // Lookup state is refreshed after mEvents. The maps are only added to, so an id seen in an
        // earlier load keeps its last value until a new load overwrites it.
        calendarSettings = resultCalendarSettings.getCurrent();
        // Only activated calendars are indexed, so events from other calendars get a null calendar
        // in getViewAt.
        List<CalendarBean> calendarList = new ArrayList<>(resultCalendarList.getCurrent().getActivated());
        for (CalendarBean record : calendarList) {
            calendarById.put(record.getMetaId().toString(), record);
        }

        for (IPlace place : resultPlaceList.getCurrent()) {
            mPlaces.put(place.getMetaId().toString(), place.getName());
        }
        // Picks the extended family matching mFamilyId from the loaded list, which is passed on
        // through a raw List cast.
        mFamily = FamilyUtil.getExtendedFamily((List) resultFamily.getCurrent(), mFamilyId);
        for (IContact contact : resultContactList.getCurrent()) {
            mContactMap.put(contact.getMetaId().toString(), contact);
        }
    }

    /**
     * Keeps only entries that carry an event and whose day lies in the half-open range from
     * startOfWeek up to but excluding dayLimit, editing the list in place through its iterator.
     * With a window of day 0 to day 7, an event on day 6 stays and one on day 7 is removed.
     */
    private void removeDayEventsBeforeAndAfter(Day startOfWeek, Day dayLimit, List<DayEvent> dayEvents) {
        Iterator<DayEvent> iterator = dayEvents.iterator();
        while (iterator.hasNext()) {
            DayEvent de = iterator.next();
            if (de.event != null) {
                // we exclude events not between startOfWeek and dayLimit
                if (de.day.before(startOfWeek) || !dayLimit.after(de.day))
                    iterator.remove();
            } else {
                // entries without an event are always excluded
                iterator.remove();
            }
        }
    }
}
