/*
 * Renders an agenda list in which each row is one day's event occurrence, or an empty-day
 * placeholder when the occurrence is null, under an optional day header. setAccountProperties
 * supplies the lookup maps and the per-family settings, and setEventList supplies the rows and
 * triggers a full rebind. setAccountProperties must run before the first bind, because binding
 * reads the settings object unconditionally. While binding, each row looks at its neighbours to
 * decide whether it draws a day header and how much vertical padding it gets. A tap goes through
 * onClickItem, which picks an editor or detail screen from the row's event kind and calendar.
 */
package com.draladex.app.event.browse.agenda.eventdaylist;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.draladex.GlideApp;
import com.draladex.R;
import com.draladex.app.common.base.BaseActivity;
import com.draladex.app.event.browse.EventBrowseActivity;
import com.draladex.app.event.detail.BirthdayDetailActivity;
import com.draladex.app.event.detail.EventDetailActivity;
import com.draladex.app.event.edit.EventEditActivity;
import com.draladex.app.event.extensions.CalendarExtensionsKt;
import com.draladex.app.task.detail.TaskDetailActivity;
import com.draladex.app.timetables.TimetableEventDetailActivity;
import com.draladex.backend.event.Day;
import com.draladex.backend.event.DayEvent;
import com.draladex.backend.event.EventOccurrence;
import com.draladex.backend.event.EventWithTask;
import com.draladex.backend.event.TaskBeanCalculated;
import com.draladex.util.BitmapUtil;
import com.draladex.util.DateTimeUtil;
import com.draladex.util.EventUtil;
import com.draladex.util.IntentUtil;
import com.draladex.util.PictureUtil;
import com.draladex.util.SerializationUtil;
import com.draladex.util.glide.CustomImageSizeModel;
import com.draladex.widget.AvatarView;
import com.dranero.fiz.api.account.IExtendedFamilyMember;
import com.dranero.fiz.api.account.IFamilyMember;
import com.dranero.fiz.api.addressbook.IContact;
import com.dranero.fiz.api.common.MetaIdTypeEnum;
import com.dranero.fiz.api.event.CalendarBean;
import com.dranero.fiz.api.event.EventTypeEnum;
import com.dranero.fiz.api.profile.IProfile;
import com.dranero.fiz.api.server.ExtendedFamilyBean;
import com.dranero.fiz.api.settings.ISettingsPerFamily;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EventDayAdapter extends RecyclerView.Adapter<EventDayAdapter.ViewHolder> {


    /**
     * Caches every sub-view of one agenda row so that binding never repeats the findViewById
     * lookups; the public day field is written during binding and read back by onClickItem to fill
     * the date extras of the launched screen.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        View item;
        LinearLayout conSearchBefore, conSearchAfter, conDaySeparator, conNormalEvent;
        ImageView imgTask, imgPicture;
        LinearLayout conTitleSubtitle;
        TextView txtStartHour, txtDuration;
        AvatarView vieAvatar;
        TextView txtDay, txtEmptyEvent, txtSubtitle, txtTimetable;
        com.draladex.widget.TextView txtTitle;
        public Day day;
        FrameLayout bckTodayIndicator;

        public ViewHolder(View item) {
            super(item);
            this.item = item;
            txtEmptyEvent = item.findViewById(R.id.txtEmptyEvent);
            txtStartHour = item.findViewById(R.id.txtStartHour);
            txtDuration = item.findViewById(R.id.txtDuration);
            conNormalEvent = item.findViewById(R.id.conNormalEvent);
            imgPicture = item.findViewById(R.id.imgPicture);
            conTitleSubtitle = item.findViewById(R.id.conTitleSubtitle);
            vieAvatar = item.findViewById(R.id.vieAvatar);
            txtTitle = item.findViewById(R.id.txtTitle);
            txtSubtitle = item.findViewById(R.id.txtSubtitle);
            txtTimetable = item.findViewById(R.id.txtTimetable);
            conDaySeparator = item.findViewById(R.id.conDaySeparator);
            txtDay = item.findViewById(R.id.txtDay);
            bckTodayIndicator = item.findViewById(R.id.todayIndicator);
            imgTask = item.findViewById(R.id.imgTask);
            conSearchBefore = item.findViewById(R.id.conSearchBefore);
            conSearchAfter = item.findViewById(R.id.conSearchAfter);
        }

    }

    /**
     * When false, no row draws a day header, and so no row gets the larger top padding that a
     * header normally brings.
     */
    private Boolean mShowDays = true;
    /**
     * Pixel paddings read once from dimension resources; the first/last value is used at the edges
     * of a day group and the normal value between rows of the same day.
     */
    private final int mEventPaddingVerticalFirstLast;
    private final int mEventPaddingVerticalNormal;
    private final int mEventPaddingHorizontal;

    /**
     * Rows in display order; consecutive rows with equal days form one day group, and a null list
     * shows as zero rows.
     */
    private List<DayEvent> eventList;
    /**
     * Place names keyed by the string form of a place id; replaced by an empty map on first bind
     * if null, so a lookup just yields null.
     */
    private Map<String, String> places;
    private ExtendedFamilyBean family;
    /**
     * Contacts keyed by a non-numeric reference-person id; numeric ids are resolved through the
     * family instead.
     */
    private Map<String, IContact> contactMap;
    /**
     * Calendars keyed by the string form of a calendar id; binding tolerates a null map, but
     * opening a non-birthday event reads it directly.
     */
    private Map<String, CalendarBean> calendars;
    /**
     * Supplies the week-start choice and the week-number switch used when building day headers.
     */
    private ISettingsPerFamily calendarSettings;

    /**
     * Uses the default of showing day headers.
     */
    public EventDayAdapter(Context context) {
        mEventPaddingVerticalFirstLast = context.getResources().getDimensionPixelOffset(R.dimen.event_list_item_normalEvent_padding_vertical_firstLast);
        mEventPaddingVerticalNormal = context.getResources().getDimensionPixelOffset(R.dimen.event_list_item_normalEvent_padding_vertical_normal);
        mEventPaddingHorizontal = context.getResources().getDimensionPixelOffset(R.dimen.event_list_item_normalEvent_padding_horizontal);
    }

    /**
     * Lets callers turn off day headers, for example in a flat list where every row's day does not
     * need its own header.
     */
    public EventDayAdapter(Context context, Boolean mShowDays) {
        this.mShowDays = mShowDays;
        mEventPaddingVerticalFirstLast = context.getResources().getDimensionPixelOffset(R.dimen.event_list_item_normalEvent_padding_vertical_firstLast);
        mEventPaddingVerticalNormal = context.getResources().getDimensionPixelOffset(R.dimen.event_list_item_normalEvent_padding_vertical_normal);
        mEventPaddingHorizontal = context.getResources().getDimensionPixelOffset(R.dimen.event_list_item_normalEvent_padding_horizontal);
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself; attaching here
        // would add it to the parent twice.
        View itemView = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.event_list_item, parent, false);
        return new ViewHolder(itemView);
    }

    /**
     * Throws if the position is out of range or no list has been set, so callers check bounds
     * first.
     */
    public DayEvent getItem(int position) {
        return eventList.get(position);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        Context context = holder.item.getContext();

        // The position is read when the tap happens, not captured at bind time, so a row that has
        // moved since binding still opens the right item.
        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getAdapterPosition returns NO_POSITION (-1) while the holder is detached or a
                // data change is pending, and such taps are ignored.
                if(holder.getAdapterPosition() >= 0) {
                    onClickItem(holder.getAdapterPosition(), holder);
                }
            }
        });

        // The row is looked up by the holder's adapter position rather than by the position
        // argument.
        DayEvent dayEvent = getItem(holder.getAdapterPosition());
        EventOccurrence event = dayEvent.event;
        Day day = dayEvent.day;

        holder.day = dayEvent.day;

        // Starts from the locale's week start in the day's Calendar; the setting values 1 to 7
        // override it from Monday through Sunday, so a setting of 7 gives Calendar.SUNDAY, and any
        // other value keeps the locale default.
        int firstDayOfWeek = day.toCalendar().getFirstDayOfWeek();
        switch (calendarSettings.getCalendarFirstDayOfWeek()) {
            case 1: firstDayOfWeek = Calendar.MONDAY ; break;
            case 2: firstDayOfWeek = Calendar.TUESDAY ; break;
            case 3: firstDayOfWeek = Calendar.WEDNESDAY ; break;
            case 4: firstDayOfWeek = Calendar.THURSDAY ; break;
            case 5: firstDayOfWeek = Calendar.FRIDAY ; break;
            case 6: firstDayOfWeek = Calendar.SATURDAY; break;
            case 7: firstDayOfWeek = Calendar.SUNDAY; break;
        }

        // Day separator
        boolean drawDaySeparator = false;
        // A header is drawn on the first row and on every row whose day differs from the previous
        // row's day, so each day group gets exactly one header.
        if(holder.getAdapterPosition() == 0) {
            drawDaySeparator = true;
        } else {
            Day previousDay = getItem(holder.getAdapterPosition() - 1).day;
            if(!day.equals(previousDay)) {
                drawDaySeparator = true;
            }
        }
        if(!mShowDays) {
            drawDaySeparator = false;
        }
        View conDaySeparator = holder.conDaySeparator;
        TextView txtDay = holder.txtDay;
        if(!drawDaySeparator) {
            conDaySeparator.setVisibility(View.GONE);
        } else {

            conDaySeparator.setVisibility(View.VISIBLE);
            SpannableStringBuilder spannableString = new SpannableStringBuilder();


            // The week label appears only on a header whose weekday equals the chosen first day of
            // the week, so each week is labelled once, at its start.
            if(calendarSettings.getCalendarWeekNb()) {
                if(Integer.valueOf(dayEvent.day.toCalendar().get(Calendar.DAY_OF_WEEK)).equals(firstDayOfWeek)) {
                    // The week number is read from a copy of the day's calendar adjusted by the
                    // family setting, so that WEEK_OF_YEAR follows the same week start as the
                    // label test above.
                    String weekString = context.getString(R.string.calendar_view_week_number, String.valueOf(CalendarExtensionsKt.setFirstDayOfWeekFromSettings(dayEvent.day.toCalendar(), calendarSettings).get(Calendar.WEEK_OF_YEAR))).toUpperCase();
                    spannableString.append(weekString);
                    spannableString.append(" ");

                    // The named medium family span is used from API 23 on, with a bold style span
                    // as the fallback below that.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        TypefaceSpan typefaceSpan = new TypefaceSpan("sans-serif-medium");
                        // The week label is the first text in the builder, so the range 0 to
                        // length covers exactly that label.
                        spannableString.setSpan(typefaceSpan, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        StyleSpan boldSpan = new StyleSpan(android.graphics.Typeface.BOLD);
                        spannableString.setSpan(boldSpan, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }



            // When the day is today, its label is appended after any week label, and the span from
            // 0 then emphasises both of them together.
            String todayPrefix = "";
            if (dayEvent.day.isToday()) {
                String todayString = holder.conNormalEvent.getContext().getString(R.string.event_eventDay_today);
                todayPrefix = todayString + " ";
                spannableString.append(todayPrefix);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    TypefaceSpan typefaceSpan = new TypefaceSpan("sans-serif-medium");
                    // SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from growing over text appended
                    // later, so the tomorrow word and the date stay in the regular style.
                    spannableString.setSpan(typefaceSpan, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    StyleSpan boldSpan = new StyleSpan(android.graphics.Typeface.BOLD);
                    spannableString.setSpan(boldSpan, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }

            String tomorrowPrefix = "";
            // The tomorrow word gets no emphasis span of its own.
            if (dayEvent.day.isTomorrow()) {
                String tomorrowString = holder.conNormalEvent.getContext().getString(R.string.event_eventDay_tomorrow);
                tomorrowPrefix = tomorrowString + " ";
                spannableString.append(tomorrowPrefix);
            }
            // Formats the day with weekday and date but no time; the first character is then
            // uppercased, because some locales return lowercase weekday names.
            StringBuilder stringBuilder = new StringBuilder(android.text.format.DateUtils.formatDateTime(context, day.toCalendar().getTimeInMillis(), DateUtils.FORMAT_SHOW_DATE | android.text.format.DateUtils.FORMAT_SHOW_WEEKDAY));
            stringBuilder.setCharAt(0, Character.toUpperCase(stringBuilder.charAt(0)));
            spannableString.append(stringBuilder);


            // For today, the colour span covers the whole header, week label included, and the
            // indicator background is shown.
            if (dayEvent.day.isToday()) {
                spannableString.setSpan(
                        new ForegroundColorSpan(ResourcesCompat.getColor(context.getResources(), R.color.calendar_day_today_date, null)),
                        0, spannableString.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                TypefaceSpan typefaceSpan = new TypefaceSpan("sans-serif");
                // The regular family span covers only the formatted date. The colour
                // span above still covers the whole header.
                spannableString.setSpan(typefaceSpan, spannableString.length() - stringBuilder.length(), spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.bckTodayIndicator.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE, so the indicator keeps its space and header text
                // lines up with today's header.
                holder.bckTodayIndicator.setVisibility(View.INVISIBLE);
            }

            txtDay.setText(spannableString);
        }

        View conNormalEvent = holder.conNormalEvent;
        TextView txtEmptyEvent = holder.txtEmptyEvent;
        // A null occurrence marks a day with no events; only the placeholder text is shown, and a
        // tap opens the event editor for that day.
        if(event == null) {
            conNormalEvent.setVisibility(View.GONE);
            txtEmptyEvent.setVisibility(View.VISIBLE);
        } else {

            // Top padding is larger only when this row starts a day group; bottom padding is
            // larger when the row is last in the list or the next row belongs to another day.
            int topPadding = (drawDaySeparator ? mEventPaddingVerticalFirstLast : mEventPaddingVerticalNormal);

            int bottomPadding = mEventPaddingVerticalNormal;
            if(holder.getAdapterPosition() == eventList.size() - 1) {
                bottomPadding = mEventPaddingVerticalFirstLast;
            } else {
                Day nextDay = getItem(holder.getAdapterPosition() + 1).day;
                if(!day.equals(nextDay)) {
                    bottomPadding = mEventPaddingVerticalFirstLast;
                }
            }

            conNormalEvent.setPadding(mEventPaddingHorizontal, topPadding, mEventPaddingHorizontal, bottomPadding);

            txtEmptyEvent.setVisibility(View.GONE);
            conNormalEvent.setVisibility(View.VISIBLE);
            TextView txtStartHour = holder.txtStartHour;
            TextView txtDuration = holder.txtDuration;
            // All-day rows show the all-day label in place of a start time; on the first day of a
            // multi-day occurrence, the duration slot shows the end date with a forward arrow.
            if(event.getAllDay()) {
                txtStartHour.setText(R.string.Event_allDay);
                if(event.isMultiDayStart()) {
                    txtDuration.setVisibility(View.VISIBLE);
                    txtDuration.setText(context.getString(R.string.event_eventDay_endDate, DateTimeUtil.formatDateNoYear(new Date(DateTimeUtil.getCalendarTranslatingTimeZoneFromGmt(event.getEndDateOccurenceWhenMultiDay())))));
                    txtDuration.setCompoundDrawablesWithIntrinsicBounds(BitmapUtil.getDrawable(context.getResources(), R.drawable.ic_arrow_forward_12dp, null), null, null, null);

                } else {
                    txtDuration.setVisibility(View.GONE);
                }
            } else {
                // A timed occurrence on its closing day shows the end-event label with the end
                // time; clearing the compound drawables removes an arrow left over from a recycled
                // row.
                if(event.isMultiDayEnd()) {
                    txtStartHour.setText(R.string.event_eventDay_endEvent);
                    txtDuration.setVisibility(View.VISIBLE);
                    txtDuration.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    txtDuration.setText(android.text.format.DateUtils.formatDateTime(context, event.getEndDate().getTime(), android.text.format.DateUtils.FORMAT_SHOW_TIME));
                } else {
                    // On other days, the start time is shown; the duration slot shows either the
                    // multi-day end date with an arrow or the length of the occurrence.
                    String strStart = android.text.format.DateUtils.formatDateTime(context, event.getStartDate().getTime(), android.text.format.DateUtils.FORMAT_SHOW_TIME);
                    txtStartHour.setText(strStart);
                    if(event.isMultiDayStart()) {
                        txtDuration.setText(context.getString(R.string.event_eventDay_endDate, DateTimeUtil.formatDateNoYear(event.getEndDateOccurenceWhenMultiDay())));
                        txtDuration.setVisibility(View.VISIBLE);
                        txtDuration.setCompoundDrawablesWithIntrinsicBounds(BitmapUtil.getDrawable(context.getResources(), R.drawable.ic_arrow_forward_12dp, null), null, null, null);
                    } else {
                        // The difference is in milliseconds: 09:00 to 10:30 gives 5,400,000 ms,
                        // which is formatted as hours and minutes; a zero or negative length hides
                        // the slot.
                        long diff = event.getEndDate().getTime() - event.getStartDate().getTime();
                        if(diff > 0) {
                            txtDuration.setText(DateTimeUtil.formatDurationHoursMinutes(context, diff, false));
                            txtDuration.setVisibility(View.VISIBLE);
                            txtDuration.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        } else {
                            txtDuration.setVisibility(View.GONE);
                        }
                    }
                }
            }
            TextView txtTitle = holder.txtTitle;
            TextView txtSubtitle = holder.txtSubtitle;
            TextView txtTimetable = holder.txtTimetable;
            AvatarView vieAvatar = holder.vieAvatar;
            ImageView imgPicture = holder.imgPicture;
            ImageView imgTask = holder.imgTask;
            String refPersonMetaIdString = event.getRefPersonId();

            // Counts as a birthday for display only when a reference person id is present; the
            // click handler checks the event type alone.
            boolean isBirthday = (event.getEventType() == EventTypeEnum.BIRTHDAY || event.getEventType() == EventTypeEnum.BIRTHDAY_ACCOUNT) && refPersonMetaIdString != null;
            boolean isTimetable;
            boolean isIcalEvent = event.getMetaId().getType() == MetaIdTypeEnum.icalEvent;
            // A task row is recognised by its original event being an EventWithTask; that cast is
            // relied on further down.
            boolean isTask = event.getOriginalEvent() instanceof EventWithTask;

            String pictureUrl = PictureUtil.getPictureUrlStr(event);

            // Title / Subtitle layout background
            View conTitleSubtitle = holder.conTitleSubtitle;
            // Rows with a picture use a separate background shape, and their colour is drawn
            // slightly translucent below.
            int layoutResId = pictureUrl == null ?
                R.drawable.shape_event_list_item_description_bg :
                R.drawable.shape_event_list_item_description_bg_picture;
            // mutate() gives this row its own drawable state, so setting the colour does not
            // recolour every other view inflated from the same resource.
            GradientDrawable bg = (GradientDrawable) BitmapUtil.getDrawable(context.getResources(), layoutResId, null).mutate();

            CalendarBean calendarBean = calendars != null ? calendars.get(event.getCalendarId().toString()) : null;
            // The colour comes back as a hex string computed from the event, its attendees, the
            // family and the calendar bean; Color.parseColor throws IllegalArgumentException if
            // the string cannot be parsed.
            String eventColorHex = EventUtil.getInstance().calculateEventColor(context, event, new ArrayList<Long>(event.getAttendeeIds()), family, calendarBean);
            int eventColor = Color.parseColor(eventColorHex);

            // Timetable status comes from the calendar bean, so a row whose calendar is not found
            // in the map is never shown as a timetable.
            isTimetable = calendarBean != null && calendarBean.getMetaId().getType() == MetaIdTypeEnum.calendarTimetable;

            if (pictureUrl != null) {
                // The cast truncates 229.5 to an alpha of 229 out of 255, about 90% opacity, while
                // the red, green and blue of the event colour are kept.
                bg.setColor(
                    Color.argb(
                        (int) 229.5,
                        Color.red(eventColor),
                        Color.green(eventColor),
                        Color.blue(eventColor)
                    )
                );
            } else {
                bg.setColor(eventColor);
            }
            conTitleSubtitle.setBackground(bg);

            // Created lazily so that the place lookups below return null instead of failing when
            // no map was supplied.
            if(places == null) {
                places = new HashMap<String, String>();
            }

            // iCal events show only title and location: a known place id wins over the free-text
            // location, and avatar, picture, task box and timetable label are all hidden. The
            // title colour is not set on this path.
            if(isIcalEvent) {
                txtTitle.setText(event.getText());
                if(event.getPlaceId() != null) {
                    txtSubtitle.setVisibility(View.VISIBLE);
                    txtSubtitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.common_locate_12dp, 0, 0, 0);
                    txtSubtitle.setText(places.get(event.getPlaceId().toString()));
                } else if(TextUtils.isEmpty(event.getWhere())) {
                    txtSubtitle.setVisibility(View.GONE);
                } else {
                    txtSubtitle.setVisibility(View.VISIBLE);
                    txtSubtitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.common_locate_12dp, 0, 0, 0);
                    txtSubtitle.setText(event.getWhere());
                }
                vieAvatar.setVisibility(View.GONE);
                imgPicture.setVisibility(View.GONE);
                imgTask.setVisibility(View.GONE);
                txtTimetable.setVisibility(View.GONE);
            } else {
                // Every non-iCal row sets white title text, because the coloured background sits
                // behind it.
                txtTitle.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.common_white, null));
                if(isBirthday) {
                    
                    IExtendedFamilyMember familyMember = null;
                    IContact iPhoneContact = null;
                    // A digits-only reference id is treated as a family account id; any other id
                    // is looked up as a contact key. Each path leaves the other candidate null.
                    if(TextUtils.isDigitsOnly(refPersonMetaIdString) && family != null) {
                        familyMember = family.getMember(Long.valueOf(refPersonMetaIdString));
                    } else {
                        if(contactMap != null) {
                            iPhoneContact = contactMap.get(refPersonMetaIdString);
                        }
                    }

                    // The user's own birthday gets the self title and no subtitle; other people's
                    // birthdays get the birthday subtitle with its icon.
                    boolean isSelf = false;
                    if(familyMember != null) {
                        if (family.isSelf(context, familyMember)) {
                            isSelf = true;
                            txtTitle.setText(context.getString(R.string.event_eventDay_birthday_title_self, familyMember.getFirstName()));
                        } else {
                            txtTitle.setText(context.getString(R.string.event_eventDay_birthday_title, familyMember.getFirstName()));
                        }
                    } else if(iPhoneContact != null){
                        txtTitle.setText(context.getString(R.string.event_eventDay_birthday_title, iPhoneContact.getFirstName()));
                    } else {
                        // Falls back to the event text, or to the no-title string, when the person
                        // cannot be resolved.
                        txtTitle.setText(event.getText() != null ? event.getText() : context.getString(R.string.event_no_title));
                    }
                    if(isSelf) {
                        txtSubtitle.setVisibility(View.GONE);
                    } else {
                        txtSubtitle.setVisibility(View.VISIBLE);
                        txtSubtitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.common_birthday_white_12dp, 0, 0, 0);
                        txtSubtitle.setText(R.string.event_eventDay_birthday_subtitle);
                    }

                    // The avatar is filled from whichever person was found and hidden when neither
                    // a family member nor a contact was resolved.
                    vieAvatar.setVisibility(View.VISIBLE);
                    if(familyMember != null) {
                        vieAvatar.fill(familyMember);
                    } else if(iPhoneContact != null) {
                        vieAvatar.fill(iPhoneContact);
                    } else {
                        vieAvatar.setVisibility(View.GONE);
                    }
                    imgTask.setVisibility(View.GONE);
                    txtTimetable.setVisibility(View.GONE);
                } else {
                    txtTitle.setText(event.getText() != null ? event.getText() : context.getString(R.string.event_no_title));


                    // Events for the whole family show their location as the subtitle; other
                    // events show the first names of their attendees.
                    if (event.isToAll()) {
                        if (event.getPlaceId() != null) {
                            txtSubtitle.setVisibility(View.VISIBLE);
                            txtSubtitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.common_locate_12dp, 0, 0, 0);

                            txtSubtitle.setText(places.get(event.getPlaceId().toString()));
                        } else if (TextUtils.isEmpty(event.getWhere())) {
                            txtSubtitle.setVisibility(View.GONE);
                        } else {
                            txtSubtitle.setVisibility(View.VISIBLE);
                            txtSubtitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.common_locate_12dp, 0, 0, 0);
                            txtSubtitle.setText(event.getWhere());
                        }
                    } else {
                        txtSubtitle.setVisibility(View.VISIBLE);
                        txtSubtitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.common_family_white_12dp, 0, 0, 0);
                        ArrayList<String> subtitleList = new ArrayList<>();
                        if (family != null) {
                            if (event.isToAll()) {
                                for (IFamilyMember member : family.getFamilyMembers()) {
                                    IProfile profile = family.getMember(member.getAccount().getAccountId());
                                    if (profile != null) {
                                        subtitleList.add(profile.getFirstName());
                                    }
                                }
                            } else {
                                // Each attendee id is resolved through the family, and unknown ids
                                // are skipped. Two resolved attendees give their two first names
                                // joined by a comma and a space, while none resolved hides the
                                // subtitle.
                                for (Long attendeeId : event.getAttendeeIds()) {
                                    IProfile profile = family.getMember(attendeeId);
                                    if (profile != null) {
                                        subtitleList.add(profile.getFirstName());
                                    }
                                }
                            }
                        }
                        if (subtitleList.size() > 0) {
                            txtSubtitle.setVisibility(View.VISIBLE);
                            txtSubtitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.common_family_white_12dp, 0, 0, 0);
                            txtSubtitle.setText(TextUtils.join(", ", subtitleList));
                        } else {
                            txtSubtitle.setVisibility(View.GONE);
                        }
                    }

                    if(isTask) {
                        imgTask.setVisibility(View.VISIBLE);
                        TaskBeanCalculated task = ((EventWithTask) event.getOriginalEvent()).getTaskBeanCalculated();


                        // A one-off task is checked when it is completed. A recurring one is
                        // checked when this occurrence index is at or below the last completed
                        // index: with a last completed index of 3, occurrences 2 and 3 are checked
                        // and 4 is not.
                        boolean isTaskCompletedOrAfter = (!task.isRecurrent() && task.isCompleted()) || (task.isRecurrent() && event.getOccurenceIndex() <= task.getLastCompletedOccurrenceIndex());

                        if(isTaskCompletedOrAfter) {
                            imgTask.setImageResource(R.drawable.ic_checked_item);
                        } else {
                            imgTask.setImageResource(R.drawable.ic_unchecked_item);
                        }


                        // For a recurring task, the recurrence text replaces the attendee or
                        // location subtitle that was set above.
                        if(task.isRecurrent()) {
                            txtSubtitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_repeat_white_16dp, 0, 0, 0);
                            txtSubtitle.setText(task.getRecurrenceText(context));
                            txtSubtitle.setVisibility(View.VISIBLE);
                        }
                        // Task rows never show a duration, even where the time branch above made
                        // it visible.
                        txtDuration.setVisibility(View.GONE);
                    } else {
                        imgTask.setVisibility(View.GONE);
                    }

                    // Timetable rows show the calendar name, and their subtitle is reset to the
                    // free-text location or hidden; this overrides any subtitle set earlier in
                    // this branch.
                    if (isTimetable) {
                        txtTimetable.setVisibility(View.VISIBLE);
                        txtTimetable.setText(calendarBean.getName());
                        txtTimetable.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_timetable_switch_timetable_white, 0, 0, 0);

                        if (TextUtils.isEmpty(event.getWhere())) {
                            txtSubtitle.setVisibility(View.GONE);
                        } else {
                            txtSubtitle.setVisibility(View.VISIBLE);
                            txtSubtitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.common_locate_12dp, 0, 0, 0);

                            txtSubtitle.setText(event.getWhere());
                        }
                    } else {
                        txtTimetable.setVisibility(View.GONE);
                    }

                    vieAvatar.setVisibility(View.GONE);
                }

                if(pictureUrl == null) {
                    imgPicture.setVisibility(View.GONE);
                } else {
                    imgPicture.setVisibility(View.VISIBLE);
                    // Local file URLs are loaded as plain strings with a centre crop only. Other
                    // URLs go through the custom size model with a placeholder, and rounded
                    // corners are applied after the crop so they fit the final bitmap.
                    if(pictureUrl.startsWith("file")) {
                        GlideApp.with(imgPicture.getContext()).load(pictureUrl).centerCrop().into(imgPicture);
                    } else {
                        GlideApp.with(imgPicture.getContext())
                                .load(new CustomImageSizeModel(pictureUrl))
                                .placeholder(R.drawable.common_placeholder_photo)
                                .transforms(new CenterCrop(), new RoundedCorners(imgPicture.getContext().getResources().getDimensionPixelSize(R.dimen.common_widget_radius)))
                                .into(imgPicture);
                    }
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return eventList == null ? 0 : eventList.size();
    }

    /**
     * Only stores the references and does not trigger a rebind, so rows already on screen keep
     * their current rendering until they are next bound; call it before setEventList on first use.
     */
    public void setAccountProperties(Map<String, String> places, ExtendedFamilyBean family, Map<String, IContact> contactMap, Map<String, CalendarBean> calendars, ISettingsPerFamily calendarSettings) {
        this.places = places;
        this.family = family;
        this.contactMap = contactMap;
        this.calendars = calendars;
        this.calendarSettings = calendarSettings;

    }

    /**
     * Keeps the caller's list reference and rebinds every row, since separators and padding depend
     * on neighbouring rows.
     */
    public void setEventList(List<DayEvent> eventList) {
        this.eventList = eventList;
        notifyDataSetChanged();
    }

    public List<DayEvent> getEventList() {
        return eventList;
    }

    /**
     * Launches the screen for a tapped row. The context of the row views must be a BaseActivity
     * for the paths that start an activity for a result.
     */
    public void onClickItem(int position, ViewHolder holder) {


        if(position < getItemCount() && position >= 0) {
            DayEvent dayEvent = getItem(position);
            EventOccurrence event = dayEvent.event;

            // Empty-day rows open the event editor, preset to the row's day, and report back under
            // the create/edit request code.
            if(event == null) {
                Intent intent = new Intent(holder.conDaySeparator.getContext(), EventEditActivity.class);
                intent.putExtra(EventEditActivity.EXTRA_SELECTED_YEAR, holder.day.getYear());
                intent.putExtra(EventEditActivity.EXTRA_SELECTED_MONTH, holder.day.getMonth());
                intent.putExtra(EventEditActivity.EXTRA_SELECTED_DAY, holder.day.getDay());
                ((BaseActivity) holder.conDaySeparator.getContext()).startActivityForResult(intent, EventBrowseActivity.REQUEST_CREATE_EDIT_EVENT);
            } else {
                // Tasks are recognised here by the occurrence meta id type, and the original event
                // is then cast to EventWithTask.
                if(dayEvent.event.getMetaId().getType() == MetaIdTypeEnum.task) {
                    Intent intent = new Intent(holder.conDaySeparator.getContext(), TaskDetailActivity.class);

                    TaskBeanCalculated task = ((EventWithTask) dayEvent.event.getOriginalEvent()).getTaskBeanCalculated();

                    // A recurring task tapped on an occurrence other than the upcoming one opens
                    // that specific occurrence with its date, completion and overdue flags; any
                    // other task opens by id alone.
                    if (task.isRecurrent() && task.getUpcomingOccurrenceIndex() != dayEvent.event.getOccurenceIndex()) {
                        IntentUtil.setId(intent, dayEvent.event.getOriginalMetaId());
                        intent.putExtra(TaskDetailActivity.TASK_OCCURRENCE_INDEX, dayEvent.event.getOccurenceIndex());

                        // Inside this branch the task is always recurrent, so completion depends
                        // only on the index: occurrence 2 with a last completed index of 5 counts
                        // as completed.
                        boolean isTaskCompletedOrAfter = (task.isRecurrent() && dayEvent.event.getOccurenceIndex() <= task.getLastCompletedOccurrenceIndex());
                        intent.putExtra(TaskDetailActivity.TASK_OCCURRENCE_DATE, DateTimeUtil.formatDateForTaskOccurrence(holder.conDaySeparator.getContext(), dayEvent.event.getStartDate().getTime()));
                        intent.putExtra(TaskDetailActivity.TASK_OCCURRENCE_COMPLETED, isTaskCompletedOrAfter);
                        // Overdue means not completed and starting before the current time.
                        intent.putExtra(TaskDetailActivity.TASK_OCCURRENCE_OVERDUE, !isTaskCompletedOrAfter && dayEvent.event.getStartDate().before(new Date()));
                    } else {
                        IntentUtil.setId(intent, dayEvent.event.getOriginalMetaId());
                    }
                    holder.conDaySeparator.getContext().startActivity(intent);
                } else {
                    boolean isBirthday = dayEvent.event.getEventType() == EventTypeEnum.BIRTHDAY || dayEvent.event.getEventType() == EventTypeEnum.BIRTHDAY_ACCOUNT;

                    Intent intent;
                    if (isBirthday) {
                        intent = new Intent(holder.conDaySeparator.getContext(), BirthdayDetailActivity.class);
                    } else {
                        intent = new Intent(holder.conDaySeparator.getContext(), EventDetailActivity.class);
                    }
                    
                    // A timetable calendar replaces whichever intent was chosen above, birthday
                    // included, and passes the master event id both as the id and as the
                    // occurrence meta id, with editing forced off.
                    if(dayEvent.event.getCalendarId().getType() == MetaIdTypeEnum.calendarTimetable) {

                        intent = new Intent(holder.conDaySeparator.getContext(), TimetableEventDetailActivity.class);
                        intent.putExtra("timetable", dayEvent.event.getCalendarId());
                        intent.putExtra("forceNotEditable", true);
                        IntentUtil.setId(intent, dayEvent.event.getOriginalEvent().getEventMasterId());
                        intent.putExtra(EventDetailActivity.EXTRA_EVENT_OCCURRENCE_METAID, dayEvent.event.getOriginalEvent().getEventMasterId());

                    } else {
                        // Other events carry the row's day plus the original event's id; the
                        // occurrence meta id is added only when it has meta content.
                        intent.putExtra(EventEditActivity.EXTRA_SELECTED_YEAR, holder.day.getYear());
                        intent.putExtra(EventEditActivity.EXTRA_SELECTED_MONTH, holder.day.getMonth());
                        intent.putExtra(EventEditActivity.EXTRA_SELECTED_DAY, holder.day.getDay());
                        IntentUtil.setId(intent, dayEvent.event.getOriginalEvent());
                        if (dayEvent.event.getMetaId().getMetaContent() != null) {
                            intent.putExtra(EventDetailActivity.EXTRA_EVENT_OCCURRENCE_METAID, dayEvent.event.getMetaId());
                        }
                    }
                    // Birthdays open without a result; other events go through the calendar
                    // lookup, which needs the calendars map to be set, and they report back under
                    // the create/edit request code.
                    if(isBirthday) {
                        holder.conDaySeparator.getContext().startActivity(intent);
                    } else {
                        CalendarBean calendarBean = calendars.get(dayEvent.event.getCalendarId().toString());
                        // For the user's own calendars, the subtitle is rewritten with the first
                        // name of the member whose account id matches the sharing account. This
                        // changes a copy, so the bean held in the calendars map keeps its subtitle
                        // for the next click.
                        if(calendarBean != null && calendarBean.isMine()) {
                            calendarBean = SerializationUtil.deserializeNoException(SerializationUtil.serializeNoException(calendarBean));
                            for (IExtendedFamilyMember member : family.getExtendedFamilyMembers()) {
                                if(member.getAccountId().equals(calendarBean.getSharedByAccountId())) {
                                    calendarBean.setSubtitle(holder.conDaySeparator.getContext().getString(R.string.calendar_type_sharedby_member, calendarBean.getSubtitle(), member.getFirstName()));
                                }
                            }
                        }
                        // Passes the copied bean for the user's own calendars, the shared map
                        // entry for others, or null when the calendar id has no entry.
                        intent.putExtra("calendar", calendarBean);

                        ((BaseActivity) holder.conDaySeparator.getContext()).startActivityForResult(intent, EventBrowseActivity.REQUEST_CREATE_EDIT_EVENT);
                    }
                }
            }
        }
    }
}
