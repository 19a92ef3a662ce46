/*
 * Creates, edits or duplicates a calendar event in a single form. onInit reads the intent extras
 * (event ids, duplicate flag, family, widget id) and onLoadData fetches the event, extended
 * family, calendar list and family settings through the cache layer. It then loads every event for
 * title suggestions, and onDataLoaded fills the form from the loaded event or from defaults.
 * Picker screens started with startActivityForResult report back through onActivityResult into
 * shared fields: dates, duration, reminders, recurrence, place, color and privacy. onSave
 * validates, may ask which recurring occurrences to change, then continueSaving sends an
 * EventInputBean and returns the saved event id and day to the caller.
 */
package com.draladex.app.event.edit;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.appwidget.AppWidgetManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.text.format.DateUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TimePicker;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.draladex.GlideApp;
import com.draladex.R;
import com.draladex.analytics.AnalyticsHelperFactory;
import com.draladex.analytics.Event;
import com.draladex.analytics.OrangeEvent;
import com.draladex.app.common.edit.EditActivity;
import com.draladex.app.event.detail.EventDetailActivity;
import com.draladex.app.event.detail.RecurrenceOptionsDialog;
import com.draladex.app.event.edit.colorselector.ColorListActivity;
import com.draladex.app.event.edit.endrecurrency.EndRecurrencyActivity;
import com.draladex.app.event.edit.privacy.EventPrivacyActivity;
import com.draladex.app.event.edit.recurrency.CustomRecurrenceBean;
import com.draladex.app.event.edit.recurrency.DayWeekItem;
import com.draladex.app.event.edit.recurrency.RecurrencyActivity;
import com.draladex.app.event.edit.recurrency.RecurrencyAdapter;
import com.draladex.app.media.android.pick.MediaMultiplePickActivity;
import com.draladex.app.place.pick.PlacePickActivity;
import com.draladex.app.place.pick.PlaceUtil;
import com.draladex.app.reminder.CustomReminderBean;
import com.draladex.app.reminder.ReminderActivity;
import com.draladex.app.timetables.TimetableEventEditActivity;
import com.draladex.app.wall.WallActivity;
import com.draladex.appwidget.AppWidgetUtils;
import com.draladex.backend.cache.ApiClientRequestFactory;
import com.draladex.backend.cache.CacheControl;
import com.draladex.backend.cache.CacheRequest;
import com.draladex.backend.cache.CacheResult;
import com.draladex.backend.cache.DataAccess;
import com.draladex.backend.cache.DataAccessFactory;
import com.draladex.backend.event.Day;
import com.draladex.backend.event.EventManager;
import com.draladex.backend.preferences.AppPrefsHelper;
import com.draladex.databinding.EventEditBinding;
import com.draladex.multifamily.MultiFamilyManager;
import com.draladex.sync.SyncAdapter;
import com.draladex.util.BitmapUtil;
import com.draladex.util.DatePickerDialog;
import com.draladex.util.DateTimeUtil;
import com.draladex.util.EventUtil;
import com.draladex.util.FamilyUtil;
import com.draladex.util.IntentUtil;
import com.draladex.util.KeyboardUtil;
import com.draladex.util.LocationUtil;
import com.draladex.util.Mutable;
import com.draladex.util.PictureUtil;
import com.draladex.util.RequestWithDialog;
import com.draladex.util.SerializationUtil;
import com.draladex.util.StringUtil;
import com.draladex.util.dialog.DialogUtil;
import com.draladex.util.exception.GlobalExceptionHandler;
import com.draladex.util.glide.CustomImageSizeModel;
import com.draladex.util.log.Log;
import com.draladex.util.media.Media;
import com.draladex.util.validation.Validators;
import com.draladex.widget.AvatarView;
import com.draladex.widget.IconView;
import com.dranero.fiz.api.account.IExtendedFamily;
import com.dranero.fiz.api.account.IExtendedFamilyMember;
import com.dranero.fiz.api.account.IFamily;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.common.MetaIdTypeEnum;
import com.dranero.fiz.api.event.AttendeeBean;
import com.dranero.fiz.api.event.CalendarBean;
import com.dranero.fiz.api.event.CalendarGroupBean;
import com.dranero.fiz.api.event.EventInputBean;
import com.dranero.fiz.api.event.IEvent;
import com.dranero.fiz.api.event.IEventApiFutured;
import com.dranero.fiz.api.event.IReminder;
import com.dranero.fiz.api.event.RecurrencyActionOptionEnum;
import com.dranero.fiz.api.event.RecurrencyDescriptor;
import com.dranero.fiz.api.event.ReminderTypeEnum;
import com.dranero.fiz.api.event.ReminderUnitEnum;
import com.dranero.fiz.api.google.GoogleCredentialBean;
import com.dranero.fiz.api.media.FizFile;
import com.dranero.fiz.api.media.IMedia;
import com.dranero.fiz.api.outlook.OutlookCredentialBean;
import com.dranero.fiz.api.place.IPlace;
import com.dranero.fiz.api.profile.IProfile;
import com.dranero.fiz.api.settings.ISettingsPerFamily;
import com.dranero.fiz.api.task.RecurrencyEnum;
import com.dranero.fiz.color.ColorBean;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.FutureResult;
import com.dranero.fiz.core.codec.IApiClientRequest;
import com.dranero.fiz.core.codec.impl.types.FizDate;
import com.dranero.fiz.core.future.IFutureCallback;
import com.dranero.fiz.core.future.IListenableFuture;

import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Implementing the recurrence-options listener lets the dialog shown from onSave hand the chosen
 * option back to continueSaving through onRecurrenceSelectedOption.
 */
public class EventEditActivity extends EditActivity implements RecurrenceOptionsDialog.OnDialogSelectorListener {

    /**
     * Prefixing every extra key with the fully qualified class name keeps these keys from
     * colliding with extras of other activities in the same intent.
     */
    private static final String PREFIX = EventEditActivity.class.getName() + ".";
    public static final String EXTRA_PLACE_ID = PREFIX + "EXTRA_PLACE_ID";
    public static final String EXTRA_SELECTED_YEAR = PREFIX + "EXTRA_SELECTED_YEAR";
    public static final String EXTRA_SELECTED_MONTH = PREFIX + "EXTRA_SELECTED_MONTH";
    public static final String EXTRA_SELECTED_DAY = PREFIX + "EXTRA_SELECTED_DAY";
    public static final String EXTRA_SELECTED_HOUR = PREFIX + "EXTRA_SELECTED_HOUR";
    public static final String EXTRA_NEW_EVENTID = PREFIX + "EXTRA_NEW_EVENTID";
    public static final String EXTRA_NEW_EVENT_TITLE = PREFIX + "EXTRA_NEW_EVENT_TITLE";

    /**
     * Request codes for startActivityForResult; onActivityResult tells the picker results apart
     * only by these values, so each one must stay distinct even though they are not declared in
     * numeric order.
     */
    private static final int REQUEST_PICK_PLACE = 0;
    private static final int REQUEST_SELECT_COLOR = 1;
    private static final int REQUEST_SET_REMINDER = 2;
    private static final int REQUEST_SET_SECOND_REMINDER = 5;
    private static final int REQUEST_SET_RECURRENCY = 3;
    private static final int REQUEST_SET_END_RECURRENCY = 4;
    private static final int REQUEST_PICK_MEDIAS = 6;
    private static final int REQUEST_SELECT_PRIVACY = 7;

    /**
     * Account ids of the selected attendees. An empty list means the whole family:
     * buildValueForServer then sends toAll with no attendee set, and the family avatar at index 0
     * is shown at full opacity.
     */
    private final ArrayList<Long> mAssigneeAccountIdList = new ArrayList<>(1);

    private IEvent mEvent;
    private IExtendedFamily mExtendedFamily;
    /**
     * Working start and end of the event being edited; every picker callback mutates these same
     * Calendar instances in place and updateDates renders them.
     */
    private Calendar mEventStartDate;
    private Calendar mEventEndDate;
    private Calendar mRecurrenceEndDate;
    /**
     * Number of occurrences chosen for the recurrence end; 0 means no count, and onSave gives a
     * non-zero count precedence over mRecurrenceEndDate.
     */
    private int mCountOccurrences;
    /**
     * Length of the event as the user last set it. Moving the start keeps this span: with 10:00 to
     * 11:30 it is 5,400,000 ms, and picking a 14:00 start moves the end to 15:30.
     */
    private long mUserEventDurationInMillis;
    private MetaId mPlaceId;
    private String mEventWhere;
    /**
     * Hex-like color string currently applied to the UI; it is passed to Color.parseColor, to the
     * picker screens and, when a color enum is set, to the server.
     */
    private String mEventColor;
    /**
     * Color that overrides the computed one in applyEventColor; set from the color picker, or
     * recomputed from attendees and calendar when the user picked the default color.
     */
    private String mChosenColor;
    /**
     * Color the user picked or the event already carries; null means no explicit color, which
     * buildValueForServer sends as the "$empty" marker.
     */
    ColorBean mEventColorEnum;
    /**
     * First and second reminders; onClearReminderClick can promote the second into the first slot,
     * and buildValueForServer sends whichever of the two is non-null.
     */
    private CustomReminderBean mEventReminder;
    private CustomReminderBean mEventSecondReminder;
    private CustomRecurrenceBean mEventRecurrency;
    private int mDefaultEventDuration;
    /**
     * True once the user picked the default entry in the color list, which makes applyEventColor
     * recompute the default color every time attendees change.
     */
    private boolean isDefaultColorChosenByUser;
    private String mFamilyId;
    /**
     * Id of the event opened for editing; together with the occurrence id below it decides whether
     * the screen edits an existing event. The occurrence id is preferred when loading and when
     * building the update.
     */
    private MetaId mEventMasterMetaId;
    private MetaId mEventOccurenceMetaId;
    /**
     * Id the server returns after saving; it is put into the result intent and compared with the
     * master id to decide whether to return the occurrence id.
     */
    private MetaId mNewEventMetaId;
    /**
     * Boxed flag from the intent; comparisons such as mDuplicate == false unbox it. When true, the
     * save always creates a new event because modifId is cleared in continueSaving.
     */
    private Boolean mDuplicate;
    CalendarEventSuggestionsAdapter suggestionAdapter;
    /**
     * Set when a title suggestion is applied, so that onDataLoaded does not open the start-date
     * picker as it does for a plain duplicate.
     */
    private boolean hideDatepickerOnDuplication = false;
    private CalendarBean calendar;
    /**
     * Flat list of every calendar the user can post to, rebuilt from the calendar group on each
     * load and searched to find the event's calendar.
     */
    private ArrayList<CalendarBean> callist = new ArrayList<>();

    /**
     * Last start and end dates chosen by the user. resetDates restores these instead of the intent
     * defaults, so turning all-day off brings back the user's own times.
     */
    private Calendar mEventSavedStartDate;
    private Calendar mEventSavedEndDate;
    private List<IEvent> mAllEvents;
    /**
     * Suggestion models built asynchronously after all events load; until then the title watcher
     * matches against whatever this holds.
     */
    private ArrayList<TimetableEventEditActivity.EventSuggestionModel> eventsForSuggestions;
    private boolean isPrivate;

    /**
     * Toggles one member in or out of the attendee list; the account id comes from the view tag
     * set in populateAssigneeSelector.
     */
    private final View.OnClickListener mAssigneeOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            final Long accountId = (Long) v.getTag();
            if (mAssigneeAccountIdList.contains(accountId)) {
                mAssigneeAccountIdList.remove(accountId);
            } else {
                mAssigneeAccountIdList.add(accountId);
            }
            updateAttendees();
        }
    };

    /**
     * Child 0 of the selector is always the family view and the rest are members. The family
     * avatar dims to 0.4 while specific members are selected, and a tick shows only on selected
     * members. The color is re-applied because the default color and the attendee label depend on
     * the selection.
     */
    private void updateAttendees() {
        View family = mBinding.conAttendeeSelector.getChildAt(0).findViewById(R.id.avatar);
        if (mAssigneeAccountIdList.isEmpty()) {
            family.setAlpha(1);
        } else {
            family.setAlpha(0.4f);
        }
        for (int i = 1; i < mBinding.conAttendeeSelector.getChildCount(); ++i) {
            View v = mBinding.conAttendeeSelector.getChildAt(i);
            ImageView selected = v.findViewById(R.id.imgSelected);
            selected.setImageResource(R.drawable.common_member_selected_ticked);
            final Long accountId = (Long) v.getTag();
            if (mAssigneeAccountIdList.isEmpty()) {
                selected.setVisibility(View.GONE);
            } else if (mAssigneeAccountIdList.contains(accountId)) {

                selected.setVisibility(View.VISIBLE);
            } else {
                selected.setVisibility(View.GONE);
            }
        }
        applyEventColor();
    }

    /**
     * Selecting the family clears every individual selection, which means the event goes to
     * everyone; ticks are hidden on all children, including index 0.
     */
    private final View.OnClickListener mAssigneeFamilyOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mAssigneeAccountIdList.clear();
            applyEventColor();
            int count = mBinding.conAttendeeSelector.getChildCount();
            for (int i = 0; i < count; ++i) {
                mBinding.conAttendeeSelector.getChildAt(i).
                        findViewById(R.id.imgSelected).setVisibility(View.GONE);
            }
            v.findViewById(R.id.avatar).setAlpha(1);
        }
    };

    @Nullable
    private EventEditBinding mBinding;
    private Validators mValidators;
    private View conPlace;

    private Boolean mFromActivityBar;
    private boolean mClearImage;

    /**
     * Drives the discard prompt in onBackPressed; set by the watchers and pickers and reset at the
     * end of onDataLoaded.
     */
    private Boolean mSomethingHasBeenChanged = false;

    /**
     * Shared watcher attached to the title, description and every label view, so text set by code
     * on those labels also marks the form as changed.
     */
    private TextWatcher mTextChangedListener = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            mSomethingHasBeenChanged = true;
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };
    /**
     * Image chosen in the media picker; continueSaving passes it to eventCreateOrUpdate, and
     * choosing to remove the picture sets it back to null.
     */
    private Media pickedMedia;
    private ISettingsPerFamily settingsPerFamily;

    /**
     * Reads the routing extras before any data loads. A widget id replaces the family id with the
     * widget's saved family, and a family id that differs from the current scope switches the
     * global scope, which onLoadData then uses. The stored default-duration preference is an index
     * into the default_event_duration array, whose entry is parsed as minutes.
     */
    @Override
    protected void onInit(Bundle savedInstanceState) {
        super.onInit(savedInstanceState);
        mDuplicate = getIntent().getBooleanExtra(EventDetailActivity.EXTRA_EVENT_DUPLICATE, false);
        mEventMasterMetaId = IntentUtil.getMetaId(getIntent());
        mEventOccurenceMetaId = (MetaId) getIntent().getSerializableExtra(EventDetailActivity.EXTRA_EVENT_OCCURRENCE_METAID);
        mFamilyId = getIntent().getStringExtra(EventDetailActivity.EXTRA_EVENT_FAMILYID);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // AppWidgetManager.INVALID_APPWIDGET_ID is the fallback, so intents that were not
            // started from a widget keep the family id read above.
            int appWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
            if (appWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
                mFamilyId = AppWidgetUtils.loadPref(this, appWidgetId, false);
            }

            String familyScope = MultiFamilyManager.get().getFamilyScope();
            if (mFamilyId != null && !mFamilyId.equals(familyScope)) {
                MultiFamilyManager.get().setFamilyScope(mFamilyId);
            }
        }
        Log.d("EDIT MasterID "+mEventMasterMetaId+ " OccurenceID "+mEventOccurenceMetaId);
        // The "update" title is used only when an existing event is opened and not duplicated; new
        // events and duplicates keep the default title.
        if ((mEventMasterMetaId != null) && (mDuplicate == false)){
            getSupportActionBar().setTitle(R.string.event_edit_update_an_event);
        }

        if (getSupportActionBar() != null) {
            // The title is wrapped in a white span and the up arrow is tinted white so both stay
            // readable on the event-colored action bar set in applyEventColor.
            Spannable text = new SpannableString(getSupportActionBar().getTitle());
            text.setSpan(new ForegroundColorSpan(Color.WHITE), 0, text.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            getSupportActionBar().setTitle(text);

            Drawable upArrow = BitmapUtil.getDrawable(getResources(), R.drawable.abc_ic_ab_back_mtrl_am_alpha, null);
            upArrow.setColorFilter(ResourcesCompat.getColor(getResources(), R.color.common_white, null), PorterDuff.Mode.SRC_ATOP);
            getSupportActionBar().setHomeAsUpIndicator(upArrow);
        }

        KeyboardUtil.hideKeyboard(this);
        mFromActivityBar = getIntent().getBooleanExtra("FROM_ACTIVITY_BAR", false);

        String[] durations = getResources().getStringArray(R.array.default_event_duration);

        // Example: if the preference index points at an entry "45", mDefaultEventDuration becomes
        // 45 and later becomes 45 * MINUTE_IN_MILLIS of duration.
        mDefaultEventDuration = Integer.parseInt(durations[AppPrefsHelper.get(thiz).getDefaultEventDuration()]);
    }

    /**
     * Inflates the form, wires the suggestion list, the title validation and watchers, the delayed
     * keyboard focus and the picture options dialog.
     */
    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        // Instantiate the global layout container
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.event_edit, null, false);
        if (mBinding == null) {
            finish();
        }

        mBinding.recyclerSuggestions.setLayoutManager(new LinearLayoutManager(thiz, LinearLayoutManager.VERTICAL, false));

        // Applying a suggestion turns it into a new event. The model is deep-copied through
        // serialization and its id is cleared. Its time of day is placed on the day already in
        // mEventStartDate and its original length is kept. Recurrence and privacy are dropped and
        // the form is refilled with onDataLoaded. This relies on mEventStartDate and mEventEndDate
        // having been set by an earlier onDataLoaded.
        suggestionAdapter = new CalendarEventSuggestionsAdapter(eventSuggestionModel -> {
            try {
                mEvent = (IEvent) SerializationUtil.deserialize(SerializationUtil.serialize(eventSuggestionModel));
                // Duration is taken before the start is moved. Example: a suggestion from 18:00 to
                // 19:30 gives 5,400,000 ms, so on the form's day it becomes 18:00 to 19:30.
                long duration = mEvent.getEndDate().getTime() - mEvent.getStartDate().getTime();
                mEvent.setMetaId(null);

                Calendar fromTime = Calendar.getInstance();
                fromTime.setTime(mEvent.getStartDate());

                mEventStartDate.set(Calendar.HOUR_OF_DAY, fromTime.get(Calendar.HOUR_OF_DAY));
                mEventStartDate.set(Calendar.MINUTE, fromTime.get(Calendar.MINUTE));

                mEvent.setStartDate(mEventStartDate.getTime());

                Calendar toTime = Calendar.getInstance();
                toTime.setTimeInMillis(mEvent.getStartDate().getTime() + duration);
                mEventEndDate.setTime(toTime.getTime());
                mEvent.setEndDate(mEventEndDate.getTime());
                mEvent.setRecurrencyDescriptor(null);
                mEvent.setPrivate(false);
                // Marking it a duplicate makes continueSaving create a new event instead of
                // updating, since modifId is cleared for duplicates.
                mDuplicate = true;
                hideDatepickerOnDuplication = true;
                onDataLoaded();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        });

        mBinding.recyclerSuggestions.setAdapter(suggestionAdapter);

        setContentView(mBinding.getRoot());

        AnalyticsHelperFactory.get().trackEvent(new OrangeEvent(OrangeEvent.PageViewId.EVENT_EDIT));

        // The title must not be empty; showErrors reports the result of these validators to the
        // base edit activity.
        mValidators = Validators.newValidators();
        mValidators.addNotEmptyValidator(mBinding.edtTitle);
        mValidators.addListener(this);
        mBinding.edtTitle.addTextChangedListener(mTextChangedListener);
        mBinding.edtTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable str) {
                // Suggestions are offered only while creating a new event. Empty text clears the
                // list, and other text is lowercased with the default locale before matching
                // against eventsForSuggestions.
                if (mEventMasterMetaId == null && mEventOccurenceMetaId == null) {
                    if (str == null || str.length() == 0) {
                        suggestionAdapter.setItems(new ArrayList<>());
                        return;
                    }
                    String sql = str.toString().toLowerCase(Locale.getDefault());
                    if (sql != null) {
                        suggestionAdapter.setItems(EventUtilsKt.getMatchinSuggestions(eventsForSuggestions, sql));
                    }
                }
            }
        });
        // Focus is enabled after 500 ms; the keyboard opens only for a brand-new event and is
        // hidden when editing or duplicating.
        mBinding.edtTitle.postDelayed(new Runnable() {
            @Override
            public void run() {
                mBinding.edtTitle.setFocusableInTouchMode(true);
                mBinding.edtTitle.setFocusable(true);
                if ((mEventMasterMetaId != null) || (mEventOccurenceMetaId != null) || (mDuplicate == true)) {
                    KeyboardUtil.hideKeyboard(EventEditActivity.this);
                } else {
                    KeyboardUtil.showKeyboard(mBinding.edtTitle);
                }
            }
        }, 500);

        // Watching the label views means that any value written to them by a picker result also
        // flags the form as changed.
        mBinding.edtDescription.addTextChangedListener(mTextChangedListener);
        mBinding.txtVisibleBy.addTextChangedListener(mTextChangedListener);
        mBinding.txtEventReminder.addTextChangedListener(mTextChangedListener);
        mBinding.txtEventSecondReminder.addTextChangedListener(mTextChangedListener);
        mBinding.txtRecurrencyEndDate.addTextChangedListener(mTextChangedListener);
        mBinding.txtRecurrency.addTextChangedListener(mTextChangedListener);
        mBinding.txtPlacePicker.addTextChangedListener(mTextChangedListener);
        mBinding.txtAttendeeList.addTextChangedListener(mTextChangedListener);
        mBinding.txtEventColor.addTextChangedListener(mTextChangedListener);

        // Option 0 opens the photo picker. Any other option removes the image and sets
        // mClearImage, so continueSaving sends an empty picture array to clear it on the server.
        mBinding.imgPicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                new AlertDialog.Builder(thiz).setCancelable(true).setItems(R.array.task_new_picture_options, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                onPhotoPickerClicked(v);
                                mSomethingHasBeenChanged = true;
                                break;
                            default:
                                mBinding.txtPhoto.setVisibility(View.VISIBLE);
                                mBinding.icoPhoto.setVisibility(View.VISIBLE);
                                mBinding.imgPicture.setVisibility(View.GONE);
                                mClearImage = true;
                                pickedMedia = null;
                                break;
                        }
                        DialogUtil.dismiss(dialog);
                    }
                }).show();
            }
        });
    }

    /**
     * Delegates to the validators, which currently check only the title.
     */
    @Override
    protected boolean showErrors() {
        return mValidators.showErrors();
    }

    /**
     * Leaves at once when nothing changed; otherwise asks first, with a message that depends on
     * whether an existing event or a new one would be discarded.
     */
    public void onBackPressed() {
        if (!mSomethingHasBeenChanged) {
            super.onBackPressed();
        } else {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder.setTitle(R.string.common_discard);
            alertDialogBuilder.setMessage(mEventMasterMetaId != null ? R.string.common_detail_discard_changes_confirm : R.string.event_detail_discard_event_confirm);

            alertDialogBuilder.setPositiveButton(R.string.common_discard, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    EventEditActivity.this.finish();
                }
            });

            alertDialogBuilder.setNegativeButton(R.string.common_detail_continue_editing, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Close dialog, nothing more
                }
            });

            alertDialogBuilder.show();
        }
    }

    /**
     * First batch: the event, when an id exists (occurrence id preferred), plus the extended
     * families, calendars and family settings. The calendar list always uses
     * CACHE_AND_NETWORK_IF_STALE whatever cacheControl asks. The nested request runs after that
     * batch to copy the results into fields, then chains a second request for all events, and the
     * load finishes when that chain reports a result.
     */
    @Override
    public void onLoadData(final CacheControl cacheControl) {
        CacheRequest cacheRequest = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest());
        final DataAccess dataAccess = DataAccessFactory.getDataAccess();

        final AtomicReference<CacheResult<IEvent>> mEventResultReference = new AtomicReference<>();

        if (mEventMasterMetaId != null || mEventOccurenceMetaId != null) {
            mEventResultReference.set(dataAccess.getEvent(cacheRequest, cacheControl, (mEventOccurenceMetaId != null ? mEventOccurenceMetaId : mEventMasterMetaId), getFamilyId()));
        }

        final CacheResult<List<IExtendedFamily>> extendedFamilyListResult = dataAccess.getExtendedFamilyList(cacheRequest, cacheControl);

        CacheResult<CalendarGroupBean> calendarsResult = dataAccess.getCalendarList(cacheRequest, CacheControl.CACHE_AND_NETWORK_IF_STALE, MultiFamilyManager.get().getFamilyScope());

        CacheResult<ISettingsPerFamily> settingsResult = dataAccess.getSettingsPerFamily(cacheRequest, cacheControl, MultiFamilyManager.get().getFamilyScope());

        CacheRequest nestedRequest = cacheRequest.setNestedRequest(cc -> {
            // mEvent is replaced only when a master id exists; with an occurrence id alone the
            // fetched event is not copied into mEvent here.
            if (mEventMasterMetaId != null) {
                mEvent = mEventResultReference.get().getCurrent();
            }

            mExtendedFamily = FamilyUtil.getCurrentExtendedFamily(extendedFamilyListResult.getCurrent());
            // The list is cleared first because the nested step can run again on reload. It then
            // gathers the user's own calendars, the family calendars and the calendars linked
            // under each external account credential.
            callist.clear();
            callist.addAll(calendarsResult.getCurrent().getMine());
            callist.addAll(calendarsResult.getCurrent().getFamilies());
            for (GoogleCredentialBean bean : calendarsResult.getCurrent().getGoogles()) {
                callist.addAll(bean.getLinked());
            }

            for (OutlookCredentialBean bean : calendarsResult.getCurrent().getOutlooks()) {
                callist.addAll(bean.getLinked());
            }

            settingsPerFamily = settingsResult.getCurrent();

            CacheRequest eventsRequest = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest());
            // Events from every calendar in the group feed the suggestion list; eventsRequest is
            // returned so the outer request waits for it.
            CacheResult<List<IEvent>> eventsResult = EventManager.get().getAllEventsForCalendars(eventsRequest, cc, MultiFamilyManager.get().getFamilyScope(), calendarsResult.getCurrent());
            eventsRequest.onResult(aBoolean -> {
                mAllEvents = eventsResult.getCurrent();
                eventsForSuggestions = EventUtilsKt.getSuggestions(mAllEvents, thiz, mExtendedFamily, callist);
            });
            return eventsRequest;
        });

        // A null result does not count as loaded, so notifyDataLoaded, and with it onDataLoaded,
        // runs only for a non-null result.
        nestedRequest.onResult(aBoolean -> {
            if (aBoolean != null) {
                notifyDataLoaded();
            }
        });
        nestedRequest.onException(this::onLoadDataException);
        nestedRequest.doIt();
    }

    /**
     * Fills the form. An incoming title extra is applied first but is replaced by the event title
     * when an event is loaded. With an event, every field comes from it; without one, the dates,
     * calendar, reminder and place come from defaults and intent extras. The shared tail builds
     * the attendee row, applies the color and renders the dates.
     */
    @Override
    public void onDataLoaded() {
        if ((getIntent().getStringExtra(EXTRA_NEW_EVENT_TITLE) != null) && (getIntent().getStringExtra(EXTRA_NEW_EVENT_TITLE).length() > 0)) {
            mBinding.edtTitle.setText(getIntent().getStringExtra(EXTRA_NEW_EVENT_TITLE));
        }
        if (mEvent != null) {
            // Local "file" URLs are loaded directly; remote ones go through CustomImageSizeModel.
            String pictureUrlStr = PictureUtil.getPictureUrlStr(mEvent);
            if (pictureUrlStr != null) {
                mBinding.icoPhoto.setVisibility(View.GONE);
                mBinding.txtPhoto.setVisibility(View.GONE);
                mBinding.imgPicture.setVisibility(View.VISIBLE);

                if (pictureUrlStr.startsWith("file")) {
                    GlideApp.with(thiz).load(pictureUrlStr).into(mBinding.imgPicture);
                } else {
                    GlideApp.with(thiz).load(new CustomImageSizeModel(pictureUrlStr)).into(mBinding.imgPicture);
                }
            }

            mBinding.edtTitle.setText(StringUtil.notNull(mEvent.getText()));

            // All-day events are converted to local-time dates so the pickers and labels show the
            // stored day and not a shifted one.
            mEventStartDate = Calendar.getInstance();
            mEventStartDate.setTime(EventUtil.getStartDateWithLocalTZForAllDayEvents(mEvent));

            mEventEndDate = Calendar.getInstance();
            mEventEndDate.setTime(EventUtil.getEndDateWithLocalTZForAllDayEvents(mEvent));

            mEventSavedStartDate = Calendar.getInstance();
            mEventSavedStartDate.setTimeInMillis(mEventStartDate.getTimeInMillis());

            // Without an end date the default duration is used. Example: a stored 09:00 to 09:45
            // event gives 2,700,000 ms.
            if (mEvent.getEndDate() != null) {
                mEventSavedEndDate = Calendar.getInstance();
                mEventSavedEndDate.setTimeInMillis(mEventEndDate.getTimeInMillis());
                mUserEventDurationInMillis = mEventEndDate.getTimeInMillis() - mEventStartDate.getTimeInMillis();
            } else {
                mUserEventDurationInMillis = mDefaultEventDuration * DateUtils.MINUTE_IN_MILLIS;
            }

            // The time buttons are made INVISIBLE rather than GONE, so the layout keeps its space
            // while all-day is on.
            mBinding.swiAllDay.setChecked(mEvent.getAllDay());
            final boolean isAllDay = mBinding.swiAllDay.isChecked();
            mBinding.btnStartTime.setEnabled(!isAllDay);
            mBinding.btnEndTime.setEnabled(!isAllDay);
            mBinding.btnStartTime.setVisibility(isAllDay ? View.INVISIBLE : View.VISIBLE);
            mBinding.btnEndTime.setVisibility(isAllDay ? View.INVISIBLE : View.VISIBLE);

            // A place text already set on a reload is kept instead of being replaced by the
            // event's stored value.
            if (mEventWhere == null) {
                mEventWhere = mEvent.getWhere();
            }
            mBinding.txtPlacePicker.setText(mEventWhere);
            if (mEventWhere != null) {
                mBinding.btnPlaceClear.setVisibility(View.VISIBLE);
                mBinding.txtPlacePicker.setPadding(0, 0, 0, getResources().getDimensionPixelOffset(R.dimen.event_cell_padding));
                mBinding.txtPlaceAddress.setVisibility(View.GONE);
            }
            mPlaceId = mEvent.getPlaceId();
            if (mPlaceId != null) {
                populatePlace(mPlaceId);
            }
            // An event sent to everyone leaves the list empty, which the selector and
            // buildValueForServer read as "whole family".
            mAssigneeAccountIdList.clear();
            if (mEvent.isToAll() == false) {
                mAssigneeAccountIdList.addAll(mEvent.getAttendeeIds());
            }
            if (mEvent.isPrivate()) {
                isPrivate = true;
            } else {
                isPrivate = false;
            }
            if (mEvent.getColorInfo() != null) {
                mEventColorEnum = mEvent.getColorInfo();
            } else {
                mEventColorEnum = null;
            }
            // Only the first load picks the calendar; if several calendars share the id, the last
            // match in callist wins.
            if (calendar == null) {
                for (CalendarBean cb : callist) {
                    if (mEvent.getCalendarId().equals(cb.getMetaId())) {
                        calendar = cb;
                    }

                }
            }


            // The second reminder is processed first because clearing a NONE first reminder
            // through onClearReminderClick promotes a real second reminder into the first slot, so
            // the second must already be in place.
            if (mEvent.getReminderList().size() > 0) {
                if (mEvent.getReminderList().size() >= 2) {
                    mEventSecondReminder = new CustomReminderBean(mEvent.getReminderList().get(1), true, EventEditActivity.this, false, isAllDay);
                    if (mEventSecondReminder.getReminderType().equals(ReminderTypeEnum.NONE)) {
                        onClearSecondReminderClick(mBinding.btnSecondReminderClear);
                    } else {
                        mBinding.txtEventSecondReminder.setText(mEventSecondReminder.getReminderLabel());
                        mBinding.btnSecondReminderClear.setVisibility(View.VISIBLE);
                    }
                }

                mEventReminder = new CustomReminderBean(mEvent.getReminderList().get(0), true, EventEditActivity.this, false, isAllDay);
                if (mEventReminder.getReminderType().equals(ReminderTypeEnum.NONE)) {
                    onClearReminderClick(mBinding.btnReminderClear);
                } else {
                    mBinding.txtEventReminder.setText(mEventReminder.getReminderLabel());
                    mBinding.btnReminderClear.setVisibility(View.VISIBLE);
                    mBinding.txtEventSecondReminder.setVisibility(View.VISIBLE);
                }
            }

            // A custom label is composed when byDay is set or the interval is not 1. Example:
            // every 2 weeks gets a custom label, while plain weekly uses the adapter's standard
            // label for that recurrence.
            Calendar startDate = Calendar.getInstance();
            startDate.setTime(mEventStartDate.getTime());
            mEventRecurrency = new CustomRecurrenceBean(mEvent.getRecurrencyDescriptor(), true, EventEditActivity.this, mEventStartDate.getTime());
            Log.d(mEventRecurrency.toString());
            String rec_text = null;

            if ((mEventRecurrency.getByDay() != null) || ((mEventRecurrency.getInterval() != null) && (mEventRecurrency.getInterval() != 1))) {
                rec_text = CustomRecurrenceBean.composeCustomLabel(thiz, mEventRecurrency.getRecurrency(), mEventRecurrency.getInterval(), mEventRecurrency.getByDay(), null,
                        startDate.get(Calendar.DAY_OF_MONTH));
            } else {
                int recIndex = RecurrencyAdapter.indexFromRecurrency(getResources(), mEventRecurrency.getRecurrency());
                rec_text = RecurrencyAdapter.getLabels(thiz, mEventStartDate.getTime())[recIndex].toString();
            }

            // For recurrences other than NONE the stored end count or end date is copied into the
            // fields that updateDates shows, and the end-recurrence row is revealed.
            mBinding.txtRecurrency.setText(mEventRecurrency.getRecurrency().equals(RecurrencyEnum.NONE) ? null : rec_text);
            if (!mEventRecurrency.getRecurrency().equals(RecurrencyEnum.NONE)) {
                if (mEvent.getRecurrencyDescriptor().getEndOccurence() != null) {
                    mCountOccurrences = mEvent.getRecurrencyDescriptor().getEndOccurence();
                }
                if (mEvent.getRecurrencyDescriptor().getEndDate() != null) {
                    mRecurrenceEndDate = Calendar.getInstance();
                    mRecurrenceEndDate.setTime(mEvent.getRecurrencyDescriptor().getEndDate());
                }

                mBinding.imgEndRecurrency.setVisibility(View.VISIBLE);
                mBinding.txtRecurrencyEndDate.setVisibility(View.VISIBLE);
            }
            mBinding.edtDescription.setText(null);
            mBinding.edtDescription.append(StringUtil.notNull(mEvent.getDescription()));
        } else {
            // New event: resetDates needs mUserEventDurationInMillis only for its own result, but
            // the default must be set first so the duration is defined even if saved dates exist.
            mUserEventDurationInMillis = mDefaultEventDuration * DateUtils.MINUTE_IN_MILLIS;
            resetDates();
            this.mEventColorEnum = null;
            // Without a calendar yet, the last of the user's own calendars whose id type is
            // calendar is chosen.
            if (calendar == null) {
                for (CalendarBean cb : callist) {
                    if (cb.isMine() && cb.getMetaId().getType() == MetaIdTypeEnum.calendar) {
                        calendar = cb;
                    }

                }
            }

            // A new event starts with the family default reminder, and the place may be
            // preselected by the caller.
            mEventReminder = getDefaultReminder();
            setReminderText();
            mPlaceId = (MetaId) getIntent().getSerializableExtra(EXTRA_PLACE_ID);
            if (mPlaceId != null) {
                populatePlace(mPlaceId);
            }
        }
        populateAssigneeSelector();
        applyEventColor();
        updateDates();

        // A plain duplicate opens the start-date picker at once so the copy gets a new day; a
        // suggestion-based duplicate skips it.
        if (mDuplicate == true && !hideDatepickerOnDuplication) {
            onStartDateClicked(mBinding.btnStartDate);
        } else {
            KeyboardUtil.showKeyboard(mBinding.edtTitle);
        }

        // The dirty flag is reset last because every setText above fired the watchers.
        suggestionAdapter.setItems(new ArrayList<>());
        mSomethingHasBeenChanged = false;
    }

    /**
     * The visibility label shows "participants" or "all" and is formatted together with
     * mEventColor, so it must be rebuilt after the color changes.
     */
    private void setupPrivate() {
        String privateText;
        if (isPrivate) {
            privateText = getResources().getString(R.string.event_visibleBy_participants);
        } else {
            privateText = getResources().getString(R.string.event_visibleBy_all);
        }

        mBinding.txtVisibleBy.setText(getString(R.string.event_edit_visibleBy, privateText, mEventColor));
    }

    /**
     * Uses the family's default reminder when settings loaded; otherwise a 30-minute snooze. The
     * label text depends on the all-day switch.
     */
    private CustomReminderBean getDefaultReminder() {
        CustomReminderBean customReminderBean = new CustomReminderBean();
        if (settingsPerFamily != null) {
            customReminderBean.setReminderType(settingsPerFamily.getDefaultReminderType());
            customReminderBean.setReminderValue(settingsPerFamily.getDefaultReminderValue());
            customReminderBean.setReminderUnit(settingsPerFamily.getDefaultReminderUnit());
        } else {
            customReminderBean.setReminderType(ReminderTypeEnum.SNOOZE);
            customReminderBean.setReminderUnit(ReminderUnitEnum.MINUTE);
            customReminderBean.setReminderValue(30);
        }
        customReminderBean.setSelected(true);

        customReminderBean.setReminderLabel(this, false, mBinding.swiAllDay.isChecked());
        return customReminderBean;
    }

    /**
     * Fetches the place asynchronously and shows its name, address, map and marker on the UI
     * thread. A missing place is passed to the callback's own onException, because that is the
     * nearest enclosing onException(Exception); it logs the error and hides the map container.
     */
    private void populatePlace(final MetaId placeId) {
        CacheRequest cacheRequest = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest());
        final CacheResult<IPlace> cachedPlace = DataAccessFactory.getDataAccess().getPlace(cacheRequest, CacheControl.CACHE_AND_NETWORK_IF_STALE, placeId, getFamilyId());
        cacheRequest.addCallback(new IFutureCallback<Boolean>() {
            @Override
            public void onResult(final Boolean loaded) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        final IPlace place = cachedPlace.getCurrent();
                        if (place == null) {
                            // handle right now this exception, because should never occurred
                            Exception ex = new NullPointerException("place is not found");
                            onException(ex);
                        } else {
                            final String address = LocationUtil.getFormattedAddress(place.getGeocodedAddress());
                            Log.d("Place name %s, formatted %s", place.getName(), address);

                            // The name and the formatted address are joined by a newline;
                            // buildValueForServer sends this combined text as the event's "where".
                            mEventWhere = place.getName() + "\n" + address;
                            mBinding.txtPlacePicker.setText(place.getName());
                            mBinding.txtPlacePicker.setPadding(0, 0, 0, 0);
                            // The address line shows only when it differs from the name, so a
                            // place named by its address is not shown twice.
                            if (!address.equals(place.getName())) {
                                mBinding.txtPlaceAddress.setText(address);
                                mBinding.txtPlaceAddress.setVisibility(View.VISIBLE);
                            }
                            mBinding.btnPlaceClear.setVisibility(View.VISIBLE);
                            // conPlace is kept so that clearing the place or a failed fetch can
                            // hide the map later.
                            conPlace = findViewById(R.id.conMap);
                            final ImageView imgMap = conPlace.findViewById(R.id.imgMap);
                            String mapPictureUrlStr = PictureUtil.getMapPictureUrlStr(place);
                            GlideApp.with(EventEditActivity.this.thiz).load(new CustomImageSizeModel(mapPictureUrlStr)).into(imgMap);

                            final IconView imgMarker = conPlace.findViewById(R.id.imgMarker);
                            String pictureUrlStr = PictureUtil.getMarkerPictureUrlStr(place);
                            // The place's own picture is shown circle-cropped; without one, the
                            // medium icon for its place type is used.
                            if (pictureUrlStr == null) {
                                imgMarker.setIconResource(PlaceUtil.getIconMedium(place.getPlaceType()));
                            } else {
                                final String finalPictureUrlStr = pictureUrlStr;
                                GlideApp.with(EventEditActivity.this.thiz)
                                        .load(new CustomImageSizeModel(finalPictureUrlStr))
                                        .circleCrop()
                                        .into(imgMarker);
                            }

                            // The pin follows the current event color; applyEventColor also
                            // re-tints it whenever the color changes.
                            if (mEventColor != null) {
                                IconView icoPin = conPlace.findViewById(R.id.icoPin);
                                icoPin.setIconColor(mEventColor);
                            }

                            imgMap.setVisibility(View.VISIBLE);
                            conPlace.setVisibility(View.VISIBLE);
                            conPlace.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    onPickPlaceClick(v);
                                }
                            });
                        }

                    }
                });
            }

            @Override
            public void onException(Exception ex) {
                Log.w(ex, "onException Could not retrieve place for this event");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (conPlace != null) {
                            conPlace.setVisibility(View.GONE);
                        }
                    }
                });
            }
        });
        cacheRequest.doIt();
    }

    /**
     * Saved user dates win. Otherwise the caller's year, month (zero-based, as Calendar expects)
     * and day are used. An hour is applied only when it is above 0, so hour 0 keeps the current
     * time. mEventStartDate must already exist when saved dates are present.
     */
    private void resetDates() {
        // From intent
        if (mEventSavedStartDate != null) {
            mEventStartDate.setTimeInMillis(mEventSavedStartDate.getTimeInMillis());
        } else {
            mEventStartDate = Calendar.getInstance();
            final Intent intent = getIntent();
            if (intent.getIntExtra(EXTRA_SELECTED_HOUR, -1) > 0) {
                mEventStartDate.set(intent.getIntExtra(EXTRA_SELECTED_YEAR, mEventStartDate.get(Calendar.YEAR))
                        , intent.getIntExtra(EXTRA_SELECTED_MONTH, mEventStartDate.get(Calendar.MONTH))
                        , intent.getIntExtra(EXTRA_SELECTED_DAY, mEventStartDate.get(Calendar.DAY_OF_MONTH))
                        , intent.getIntExtra(EXTRA_SELECTED_HOUR, -1)
                        , 0);
            } else {
                mEventStartDate.set(intent.getIntExtra(EXTRA_SELECTED_YEAR, mEventStartDate.get(Calendar.YEAR))
                        , intent.getIntExtra(EXTRA_SELECTED_MONTH, mEventStartDate.get(Calendar.MONTH))
                        , intent.getIntExtra(EXTRA_SELECTED_DAY, mEventStartDate.get(Calendar.DAY_OF_MONTH)));
            }
        }

        // Rounds the minutes up to the next :00 or :30. Example: 10:07 becomes 10:30, and 10:45
        // becomes 11:00 because add rolls the hour.
        while ((mEventStartDate.get(Calendar.MINUTE) != 0) && (mEventStartDate.get(Calendar.MINUTE) != 30)) {
            mEventStartDate.add(Calendar.MINUTE, 1);
        }

        mEventStartDate.set(Calendar.SECOND, 0);
        mEventStartDate.set(Calendar.MILLISECOND, 0);

        // End date
        if (mEventSavedEndDate != null) {
            mEventEndDate.setTimeInMillis(mEventSavedEndDate.getTimeInMillis());
        } else {
            // Add the default event duration to the end date
            mEventEndDate = Calendar.getInstance();
            // The end is start plus the default minutes: a 10:30 start with a 60-minute default
            // ends at 11:30.
            mEventEndDate.setTimeInMillis(mEventStartDate.getTimeInMillis());
            mEventEndDate.add(Calendar.MINUTE, mDefaultEventDuration);
        }
        // The duration is recomputed from the final dates so later start changes keep this span.
        mUserEventDurationInMillis = mEventEndDate.getTimeInMillis() - mEventStartDate.getTimeInMillis();
    }

    /**
     * Works out the color and refreshes everything tinted with it. A user-picked default is
     * recomputed from attendees and calendar. An explicit chosen color wins; otherwise EventUtil
     * derives one from the event, attendees and calendar. mEventColor must parse with
     * Color.parseColor. setupPrivate runs last because its label embeds mEventColor.
     */
    private void applyEventColor() {

        if (isDefaultColorChosenByUser) {
            mChosenColor = EventUtil.getInstance().calculateEventDefaultColor(this, mAssigneeAccountIdList, mExtendedFamily, calendar);
        }

        if (mChosenColor != null) {
            mEventColor = mChosenColor;
        } else {
            mEventColor = EventUtil.getInstance().calculateEventColor(this, mEvent, mAssigneeAccountIdList, mExtendedFamily, calendar);
        }

        // With no color enum, the label reads "Default" only when the user picked it, and is empty
        // otherwise. A named color shows its name, and a system color shows its localized name.
        if (mEventColorEnum == null) {
            mBinding.txtEventColor.setText(isDefaultColorChosenByUser ? StringUtil.capitalizeFirstLetter(getResources().getString(R.string.color_default).toLowerCase())
                    : null);
        } else {
            mBinding.txtEventColor.setText(mEventColorEnum.getName() != null ? mEventColorEnum.getName()
                    : EventUtil.getInstance().getColorNameFromEnum(this, mEventColorEnum.getColorSystem()));
        }

        int eventColor = Color.parseColor(mEventColor);
        GradientDrawable gd = (GradientDrawable) mBinding.imgEventColor.getBackground();
        gd.setColor(eventColor);
        // The swatch drawable is assumed to be a GradientDrawable; fill and a 4 px stroke both use
        // the event color.
        gd.setStroke(4, eventColor);

        ColorDrawable colorDrawable = new ColorDrawable(eventColor);
        getSupportActionBar().setBackgroundDrawable(colorDrawable);

        getWindow().setStatusBarColor(eventColor);

        String attendeesText = getAssigneeNames().isEmpty()
                ? getString(R.string.event_edit_attendees_list, getResources().getString(R.string.common_assignee_all), mEventColor)
                : getString(R.string.event_edit_attendees_list, TextUtils.join(", ", getAssigneeNames()), mEventColor);
        mBinding.txtAttendeeList.setText(attendeesText);

        if (mPlaceId != null) {
            View conPlace = findViewById(R.id.conMap);
            IconView icoPin = conPlace.findViewById(R.id.icoPin);
            icoPin.setIconColor(mEventColor);
        }

        setupPrivate();
    }

    /**
     * Falls back to the current family scope once and caches it, so later scope changes do not
     * alter this screen's family.
     */
    protected String getFamilyId() {
        if (mFamilyId == null) {

            mFamilyId = MultiFamilyManager.get().getFamilyScope();
        }
        return mFamilyId;
    }


    /**
     * Does nothing until both dates exist. The end date is drawn darker when it falls on another
     * day than the start. The recurrence end shows a count only above 1, and otherwise the end
     * date or nothing. The final validation may clear an end date that is not after the event end.
     */
    protected final void updateDates() {
        if (mEventStartDate == null || mEventEndDate == null) {
            return;
        }
        final long msStart = mEventStartDate.getTimeInMillis();
        final long msEnd = mEventEndDate.getTimeInMillis();
        long msRecurrenceEnd = 0;
        if (mRecurrenceEndDate != null) {
            msRecurrenceEnd = mRecurrenceEndDate.getTimeInMillis();
        }

        mBinding.btnStartDate.setText(DateUtils.formatDateTime(getApplicationContext(), msStart, DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_ABBREV_WEEKDAY | DateUtils.FORMAT_ABBREV_MONTH));
        mBinding.btnStartTime.setText(DateUtils.formatDateTime(getApplicationContext(), msStart, DateUtils.FORMAT_SHOW_TIME));
        mBinding.btnEndDate.setText(DateUtils.formatDateTime(getApplicationContext(), msEnd, DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_ABBREV_WEEKDAY | DateUtils.FORMAT_ABBREV_MONTH));
        mBinding.btnEndTime.setText(DateUtils.formatDateTime(getApplicationContext(), msEnd, DateUtils.FORMAT_SHOW_TIME));

        if (mEventEndDate.get(Calendar.YEAR) == mEventStartDate.get(Calendar.YEAR)
                && mEventEndDate.get(Calendar.MONTH) == mEventStartDate.get(Calendar.MONTH)
                && mEventEndDate.get(Calendar.DAY_OF_MONTH) == mEventStartDate.get(Calendar.DAY_OF_MONTH)) {
            mBinding.btnEndDate.setTextColor(ResourcesCompat.getColor(getResources(), R.color.black_65, null));
        } else {
            mBinding.btnEndDate.setTextColor(ResourcesCompat.getColor(getResources(), R.color.black_85, null));
        }

        if (mCountOccurrences > 1) {
            mBinding.txtRecurrencyEndDate.setText(getString(R.string.event_detail_recurrencyEndTimes, mCountOccurrences));
        } else if (mRecurrenceEndDate != null) {
            String tmp = DateUtils.formatDateTime(getApplicationContext(), msRecurrenceEnd,
                    DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_ABBREV_MONTH);
            mBinding.txtRecurrencyEndDate.setText(getString(R.string.event_detail_recurrencyEndDate, tmp));
        } else {
            mBinding.txtRecurrencyEndDate.setText(null);
        }
        validateRecurrencyEndDate();
    }

    /**
     * Changes only the day; the time of day stays and the end moves by the stored duration. Both
     * saved copies are updated so resetDates keeps the choice, and all-day bounds are reapplied
     * when the switch is on.
     */
    public void onStartDateClicked(View view) {
        try {
            DatePickerDialog dialog = new DatePickerDialog(this, new android.app.DatePickerDialog.OnDateSetListener() {
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    mEventStartDate.set(year, monthOfYear, dayOfMonth);
                    mEventEndDate.setTimeInMillis(mEventStartDate.getTimeInMillis() + mUserEventDurationInMillis);
                    if (mEventSavedStartDate == null) {
                        mEventSavedStartDate = Calendar.getInstance();
                    }
                    mEventSavedStartDate.setTimeInMillis(mEventStartDate.getTimeInMillis());
                    if (mEventSavedEndDate == null) {
                        mEventSavedEndDate = Calendar.getInstance();
                    }
                    mEventSavedEndDate.setTimeInMillis(mEventEndDate.getTimeInMillis());
                    if (mBinding.swiAllDay.isChecked()) {
                        setAllDay();
                    }
                    mSomethingHasBeenChanged = true;
                    updateDates();
                }
            }
                    , mEventStartDate.get(Calendar.YEAR)
                    , mEventStartDate.get(Calendar.MONTH)
                    , mEventStartDate.get(Calendar.DAY_OF_MONTH)
            );
            dialog.show();
        } catch (IllegalArgumentException ex) {
            Log.w(ex, "onStartDateClicked");
        }
    }

    /**
     * Sets the start time with seconds and milliseconds zeroed, then shifts the end by the stored
     * duration so the event length is kept.
     */
    public void onStartTimeClicked(View view) {
        try {
            TimePickerDialog dialog = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
                @Override
                public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                    mEventStartDate.set(Calendar.HOUR_OF_DAY, hourOfDay);
                    mEventStartDate.set(Calendar.MINUTE, minute);
                    mEventStartDate.set(Calendar.SECOND, 0);
                    mEventStartDate.set(Calendar.MILLISECOND, 0);
                    mEventEndDate.setTimeInMillis(mEventStartDate.getTimeInMillis() + mUserEventDurationInMillis);
                    if (mEventSavedStartDate == null) {
                        mEventSavedStartDate = Calendar.getInstance();
                    }
                    mEventSavedStartDate.setTimeInMillis(mEventStartDate.getTimeInMillis());
                    if (mEventSavedEndDate == null) {
                        mEventSavedEndDate = Calendar.getInstance();
                    }
                    mEventSavedEndDate.setTimeInMillis(mEventEndDate.getTimeInMillis());
                    mSomethingHasBeenChanged = true;
                    updateDates();
                }
            },
                    mEventStartDate.get(Calendar.HOUR_OF_DAY),
                    mEventStartDate.get(Calendar.MINUTE),
                    DateFormat.is24HourFormat(this));
            dialog.show();
        } catch (IllegalArgumentException ex) {
            Log.w(ex, "onStartTimeClicked");
        }
    }

    /**
     * When the new end day is before the start, the start is moved onto the end, so the duration
     * becomes 0. Example: start day 10 at 10:00 and end set to day 8 at 11:00 give a start of day
     * 8 at 11:00. The saved start is set to the new start minus the old duration.
     */
    public void onEndDateClicked(View view) {
        try {
            DatePickerDialog dialog = new DatePickerDialog(this,
                    new android.app.DatePickerDialog.OnDateSetListener() {
                        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                            mEventEndDate.set(year, monthOfYear, dayOfMonth);
                            if (mEventSavedEndDate == null) {
                                mEventSavedEndDate = Calendar.getInstance();
                            }
                            mEventSavedEndDate.setTimeInMillis(mEventEndDate.getTimeInMillis());

                            if (mEventStartDate.after(mEventEndDate)) {
                                mEventStartDate.setTimeInMillis(mEventEndDate.getTimeInMillis());
                                if (mEventSavedStartDate == null) {
                                    mEventSavedStartDate = Calendar.getInstance();
                                }
                                mEventSavedStartDate.setTimeInMillis(mEventStartDate.getTimeInMillis() - mUserEventDurationInMillis);
                            }
                            mUserEventDurationInMillis = mEventEndDate.getTimeInMillis() - mEventStartDate.getTimeInMillis();
                            mSomethingHasBeenChanged = true;
                            updateDates();
                        }
                    }
                    , mEventEndDate.get(Calendar.YEAR)
                    , mEventEndDate.get(Calendar.MONTH)
                    , mEventEndDate.get(Calendar.DAY_OF_MONTH)
            );
            dialog.show();
        } catch (IllegalArgumentException ex) {
            Log.w(ex, "onEndDateClicked");
        }
    }

    /**
     * When the new end time is before the start, the start is moved back by the old duration, so
     * the length is kept. Example: 14:00 to 15:00 with the end set to 12:00 becomes 11:00 to
     * 12:00. Seconds are not reset here.
     */
    public void onEndTimeClicked(View view) {
        try {
            TimePickerDialog dialog = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
                @Override
                public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                    mEventEndDate.set(Calendar.HOUR_OF_DAY, hourOfDay);
                    mEventEndDate.set(Calendar.MINUTE, minute);
                    if (mEventSavedEndDate == null) {
                        mEventSavedEndDate = Calendar.getInstance();
                    }
                    mEventSavedEndDate.setTimeInMillis(mEventEndDate.getTimeInMillis());
                    if (mEventStartDate.after(mEventEndDate)) {
                        mEventStartDate.setTimeInMillis(mEventEndDate.getTimeInMillis() - mUserEventDurationInMillis);
                        if (mEventSavedStartDate == null) {
                            mEventSavedStartDate = Calendar.getInstance();
                        }
                        mEventSavedStartDate.setTimeInMillis(mEventStartDate.getTimeInMillis());
                    }
                    mUserEventDurationInMillis = mEventEndDate.getTimeInMillis() - mEventStartDate.getTimeInMillis();
                    mSomethingHasBeenChanged = true;
                    updateDates();
                }
            },
                    mEventEndDate.get(Calendar.HOUR_OF_DAY),
                    mEventEndDate.get(Calendar.MINUTE),
                    DateFormat.is24HourFormat(this));
            dialog.show();
        } catch (IllegalArgumentException ex) {
            Log.w(ex, "onEndTimeClicked");
        }
    }

    /**
     * All-day spans 00:00 on the start's day to 23:59 on the end's day; it keeps both days as they
     * are.
     */
    protected final void setAllDay() {
        if (mEventStartDate == null || mEventEndDate == null) {
            return;
        }
        mEventStartDate.set(Calendar.HOUR_OF_DAY, 0);
        mEventStartDate.set(Calendar.MINUTE, 0);
        mEventStartDate.set(Calendar.SECOND, 0);
        mEventStartDate.set(Calendar.MILLISECOND, 0);
        mEventEndDate.set(Calendar.HOUR_OF_DAY, 23);
        mEventEndDate.set(Calendar.MINUTE, 59);
        mEventEndDate.set(Calendar.SECOND, 0);
        mEventEndDate.set(Calendar.MILLISECOND, 0);
    }

    /**
     * Toggles the time buttons and replaces the first reminder. All-day gets a 0-minute snooze;
     * switching back restores dates through resetDates with a 30-minute snooze. Any reminder the
     * user chose before is overwritten.
     */
    public void onAllDayClick(View view) {
        boolean isAllDay = mBinding.swiAllDay.isChecked();
        mBinding.btnStartTime.setEnabled(!isAllDay);
        mBinding.btnEndTime.setEnabled(!isAllDay);
        mBinding.btnStartTime.setVisibility(isAllDay ? View.INVISIBLE : View.VISIBLE);
        mBinding.btnEndTime.setVisibility(isAllDay ? View.INVISIBLE : View.VISIBLE);

        mSomethingHasBeenChanged = true;

        if (isAllDay) {
            setAllDay();
            mEventReminder = new CustomReminderBean();
            mEventReminder.setReminderValue(0);
        } else {
            resetDates();
            mEventReminder = new CustomReminderBean();
            mEventReminder.setReminderValue(30);
        }
        mEventReminder.setReminderType(ReminderTypeEnum.SNOOZE);
        mEventReminder.setReminderUnit(ReminderUnitEnum.MINUTE);
        mEventReminder.setSelected(true);
        mEventReminder.setReminderLabel(this, false, isAllDay);
        setReminderText();
        updateDates();
    }

    /**
     * Shows a toast and drops the first reminder when it would fire in the past.
     */
    private void validateReminder() {
        if (!isReminderValid(mEventReminder)) {
            longToast(R.string.task_edit_invalidReminderToast);
            mEventReminder = null;
        }
    }

    /**
     * Counts as valid when there is no start, no reminder or a NONE reminder. Otherwise it
     * subtracts the reminder value as minutes from the start. Example: a start 20 minutes from now
     * with a 30-minute reminder fires 10 minutes ago, so it is invalid.
     */
    private boolean isReminderValid(IReminder reminderBean) {
        if (mEventStartDate == null) {
            return true;
        }
        if (reminderBean != null && !reminderBean.getReminderType().equals(ReminderTypeEnum.NONE)) {
            Calendar mEventStartDateMinusReminder = (Calendar) mEventStartDate.clone();
            mEventStartDateMinusReminder.add(Calendar.MINUTE, -reminderBean.getReminderValue());

            return mEventStartDateMinusReminder.after(Calendar.getInstance());
        }

        return true;
    }

    /**
     * Clears an end date that is not strictly after the event end and tells the user; updateDates
     * calls this on every refresh.
     */
    private void validateRecurrencyEndDate() {
        if (!isRecurrencyEndDateValid()) {
            longToast(R.string.task_edit_invalidRecurrencyEndDateToast);
            mRecurrenceEndDate = null;
            mBinding.txtRecurrencyEndDate.setText(null);
        }
    }

    private boolean isRecurrencyEndDateValid() {
        if (mEventRecurrency != null && mRecurrenceEndDate != null) {
            return mRecurrenceEndDate.after(mEventEndDate);
        }

        return true;
    }

    /**
     * Equal start and end are allowed; only a start strictly after the end blocks saving.
     */
    private boolean isEndDateInvalid() {
        return mEventEndDate != null && mEventStartDate != null && mEventStartDate.after(mEventEndDate);
    }

    /**
     * Requires mEventRecurrency to be non-null, as onSave checks. days is the duration in whole
     * days, so 26 hours gives 1. A weekly rule is invalid when byDay lacks the start weekday, or
     * when a multi-day event has byDay longer than two characters. Monthly checks only the
     * weekday, and other recurrences always pass.
     */
    private boolean isRecurrenceRuleInvalid() {
        long days = TimeUnit.MILLISECONDS.toDays(mUserEventDurationInMillis);
        String dayOfWeek = DayWeekItem.getDayInServerFormat(mEventStartDate.get(Calendar.DAY_OF_WEEK));
        String byDay = mEventRecurrency.getByDay();

        switch (mEventRecurrency.getRecurrency()) {
            case WEEKLY:
                if (byDay != null) {
                    if ((dayOfWeek != null
                            && !byDay.contains(dayOfWeek))
                            ||
                            days > 0 && byDay.length() > 2

                    ) {

                        longToast(R.string.task_edit_invalidRecurrencyToast);
                        return true;
                    }
                }
                // falls through to the MONTHLY check
            case MONTHLY:
                if (byDay != null) {
                    if (dayOfWeek != null && !byDay.contains(dayOfWeek)) {
                        longToast(R.string.task_edit_invalidRecurrencyToast);
                        return true;
                    }
                }
                break;
        }
        return false;
    }

    /**
     * Rebuilds the whole row: the family entry at index 0, then one view per member tagged with
     * its account id. Selected members, or all members when none is selected, are fully opaque and
     * the rest are dimmed to 0.4.
     */
    private void populateAssigneeSelector() {
        mBinding.conAttendeeSelector.removeAllViews();
        final View familyView = createAssigneeView(null, mExtendedFamily);
        familyView.setOnClickListener(mAssigneeFamilyOnClickListener);
        mBinding.conAttendeeSelector.addView(familyView);
        if (mAssigneeAccountIdList.isEmpty()) {
            familyView.findViewById(R.id.avatar).setAlpha(1f);
        }

        for (final IExtendedFamilyMember efm : mExtendedFamily.getExtendedFamilyMembers()) {
            final View v = createAssigneeView(efm, null);
            v.setTag(efm.getAccountId()); // useful when click on it
            v.setOnClickListener(mAssigneeOnClickListener);
            mBinding.conAttendeeSelector.addView(v);
            if (mAssigneeAccountIdList.isEmpty()) {
                v.findViewById(R.id.avatar).setAlpha(1f);
            } else if (mAssigneeAccountIdList.contains(efm.getAccountId())) {
                v.findViewById(R.id.avatar).setAlpha(1f);
            } else {
                v.findViewById(R.id.avatar).setAlpha(0.4f);
            }
        }
    }

    /**
     * A profile gives a member avatar without a separator; a null profile gives the white family
     * icon on a primary circle followed by a separator.
     */
    private View createAssigneeView(@Nullable IProfile profile, @Nullable IFamily family) {
        final View v = LayoutInflater.from(this).inflate(R.layout.common_assignee, mBinding.conAttendeeSelector, false);
        final AvatarView avatar = v.findViewById(R.id.avatar);
        if (profile != null) {
            avatar.fill(profile);
            v.findViewById(R.id.vieSeparator).setVisibility(View.GONE);
        } else {
            avatar.setImageDrawable(BitmapUtil.getTintedDrawable(thiz, R.drawable.common_family_32dp, R.color.common_white));
            avatar.setBackgroundResource(R.drawable.shape_circle_primary);
            v.findViewById(R.id.vieSeparator).setVisibility(View.VISIBLE);
        }
        return v;
    }

    /**
     * Returns first names in selection order; ids with no profile in the extended family are
     * logged and skipped, so the result can be shorter than the selection.
     */
    private ArrayList<String> getAssigneeNames() {
        final ArrayList<String> result = new ArrayList<>();
        for (Long accountId : mAssigneeAccountIdList) {
            final IProfile profile = mExtendedFamily.getProfile(accountId);
            if (profile == null) {
                Log.w("populateAttendeeNames Could not find profile with accounId=" + accountId);
            } else {
                result.add(profile.getFirstName());
            }
        }
        return result;
    }

    /**
     * Dispatches on the request code. Each branch acts only on RESULT_OK, except the place branch,
     * which also clears the place on RESULT_FIRST_USER.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A returned place id is fetched and shown. Without an id, the place is cleared first and
        // any free-text "where" from the picker is shown instead.
        if (requestCode == REQUEST_PICK_PLACE) {
            if (resultCode == Activity.RESULT_OK) {
                mPlaceId = IntentUtil.getMetaId(data);
                if (mPlaceId != null) {
                    populatePlace(mPlaceId);
                } else {
                    onClearPlaceClick(mBinding.btnPlaceClear);
                    mEventWhere = data.getStringExtra(PlacePickActivity.EXTRA_EVENT_WHERE);
                    if (mEventWhere != null) {
                        mBinding.txtPlacePicker.setText(mEventWhere);
                        mBinding.txtPlacePicker.setPadding(0, 0, 0, getResources().getDimensionPixelOffset(R.dimen.event_cell_padding));
                        mBinding.btnPlaceClear.setVisibility(View.VISIBLE);
                    }
                }
            } else if (resultCode == Activity.RESULT_FIRST_USER) {
                onClearPlaceClick(mBinding.btnPlaceClear);
            }
        } else if (requestCode == REQUEST_SELECT_PRIVACY) {
            if (resultCode == Activity.RESULT_OK) {
                isPrivate = data.getBooleanExtra(EventPrivacyActivity.EXTRA_PRIVACY_SELECTED, false);
                setupPrivate();
            }
        } else if (requestCode == REQUEST_SELECT_COLOR) {
            // A null color means the user picked the default entry; any other color becomes the
            // chosen color.
            if (resultCode == Activity.RESULT_OK) {
                mEventColorEnum = (ColorBean) data.getSerializableExtra(ColorListActivity.EXTRA_COLOR_SELECTED);
                if (mEventColorEnum == null) {
                    isDefaultColorChosenByUser = true;
                } else {
                    isDefaultColorChosenByUser = false;
                    mChosenColor = mEventColorEnum.getCc();
                }
                applyEventColor();
            }

        } else if (requestCode == REQUEST_SET_REMINDER) {
            // A null or NONE reminder clears the slot, which may promote the second reminder into
            // the first.
            if (resultCode == Activity.RESULT_OK) {
                mEventReminder = (CustomReminderBean) data.getSerializableExtra(ReminderActivity.EXTRA_REMINDER_SELECTED);
                if ((mEventReminder == null) || mEventReminder.getReminderType().equals(ReminderTypeEnum.NONE)) {
                    onClearReminderClick(mBinding.btnReminderClear);
                } else {
                    setReminderText();
                }
            }

        } else if (requestCode == REQUEST_SET_SECOND_REMINDER){
            // A null or NONE second reminder clears its row; otherwise its label and clear button
            // are shown.
            if (resultCode == Activity.RESULT_OK) {
                mEventSecondReminder = (CustomReminderBean) data.getSerializableExtra(ReminderActivity.EXTRA_REMINDER_SELECTED);
                if (mEventSecondReminder == null) {
                    onClearSecondReminderClick(mBinding.btnSecondReminderClear);
                } else {
                    if (mEventSecondReminder.getReminderType().equals(ReminderTypeEnum.NONE)) {
                        onClearSecondReminderClick(mBinding.btnSecondReminderClear);
                    } else {
                        mBinding.txtEventSecondReminder.setText(mEventSecondReminder.getReminderLabel());
                        mBinding.btnSecondReminderClear.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

        else if (requestCode == REQUEST_SET_RECURRENCY) {
            // A recurrence can carry its own start date; when it does, the event moves there with
            // its duration kept, and the saved copies and all-day bounds are updated like in
            // onStartDateClicked.
            if (resultCode == Activity.RESULT_OK) {
                mEventRecurrency = (CustomRecurrenceBean) data.getSerializableExtra(RecurrencyActivity.EXTRA_RECURRENCY_SELECTED);
                if (mEventRecurrency == null || mEventRecurrency.getRecurrency().equals(RecurrencyEnum.NONE)) {
                    mBinding.txtRecurrency.setText(null);
                    mBinding.txtRecurrencyEndDate.setVisibility(View.GONE);
                    mBinding.imgEndRecurrency.setVisibility(View.GONE);
                } else {
                    mBinding.txtRecurrency.setText(mEventRecurrency.getLabel());
                    mBinding.txtRecurrencyEndDate.setVisibility(View.VISIBLE);
                    mBinding.imgEndRecurrency.setVisibility(View.VISIBLE);

                    if (mEventRecurrency.getStartDate() != null) {
                        Calendar newStartDate = Calendar.getInstance();
                        newStartDate.setTime(mEventRecurrency.getStartDate());
                        mEventStartDate = newStartDate;
                        mEventEndDate.setTimeInMillis(mEventStartDate.getTimeInMillis() + mUserEventDurationInMillis);
                        if (mEventSavedStartDate == null) {
                            mEventSavedStartDate = Calendar.getInstance();
                        }
                        mEventSavedStartDate.setTimeInMillis(mEventStartDate.getTimeInMillis());
                        if (mEventSavedEndDate == null) {
                            mEventSavedEndDate = Calendar.getInstance();
                        }
                        mEventSavedEndDate.setTimeInMillis(mEventEndDate.getTimeInMillis());
                        if (mBinding.swiAllDay.isChecked()) {
                            setAllDay();
                        }
                        mSomethingHasBeenChanged = true;
                        updateDates();
                    }
                }
            }
        } else if (requestCode == REQUEST_SET_END_RECURRENCY) {
            // A null end date with a zero count means no end, so the label is cleared; otherwise
            // updateDates renders and validates the new end.
            if (resultCode == Activity.RESULT_OK) {
                mRecurrenceEndDate = (Calendar) data.getSerializableExtra(EndRecurrencyActivity.EXTRA_END_RECURRENCY_SELECTED);
                mCountOccurrences = data.getIntExtra(EndRecurrencyActivity.EXTRA_END_RECURRENCE_OCCURRENCE, 0);
                // we may have valid start/end occurence
                if (mRecurrenceEndDate != null || mCountOccurrences != 0) {
                    updateDates();
                    mBinding.imgEndRecurrency.setVisibility(View.VISIBLE);
                } else {
                    mBinding.txtRecurrencyEndDate.setText(null);
                    mBinding.imgEndRecurrency.setVisibility(View.INVISIBLE);
                }
            }
        } else if (requestCode == REQUEST_PICK_MEDIAS) {
            // Single-select mode means only the first returned media is used.
            if (resultCode == Activity.RESULT_OK) {
                ArrayList<Media> medias = data.getParcelableArrayListExtra(MediaMultiplePickActivity.EXTRA_RESULTS);
                pickedMedia = medias.get(0);
                if (pickedMedia != null) {
                    GlideApp.with(thiz).load(pickedMedia.getFileOrLoad()).into(mBinding.imgPicture);
                    mBinding.txtPhoto.setVisibility(View.GONE);
                    mBinding.icoPhoto.setVisibility(View.GONE);
                    mBinding.imgPicture.setVisibility(View.VISIBLE);
                }
            }
        }

    }

    /**
     * mEventReminder must be non-null here. Once a first reminder exists the row for adding a
     * second one becomes visible.
     */
    private void setReminderText() {
        mBinding.txtEventReminder.setText(mEventReminder.getReminderLabel());

        mBinding.btnReminderClear.setVisibility(View.VISIBLE);
        mBinding.txtEventSecondReminder.setVisibility(View.VISIBLE);
    }

    /**
     * Each picker receives the current event color under "EVENT_COLOR" so it can be themed to
     * match.
     */
    public void onPickPlaceClick(View view) {
        Intent intent = new Intent(this, PlacePickActivity.class);
        intent.putExtra("EVENT_COLOR", mEventColor);
        intent.putExtra("EVENT_WHERE", mEventWhere);
        startActivityForResult(intent, REQUEST_PICK_PLACE);
    }

    /**
     * If a real second reminder exists it moves into the first slot and the second row is cleared;
     * otherwise the first becomes an empty reminder and the second row is hidden too.
     */
    public void onClearReminderClick(View view) {
        if (mEventSecondReminder != null && !mEventSecondReminder.getReminderType().equals(ReminderTypeEnum.NONE)) {
            mEventReminder = mEventSecondReminder;
            mEventSecondReminder = null;
            mBinding.txtEventReminder.setText(mEventReminder.getReminderLabel());

            mBinding.btnReminderClear.setVisibility(View.VISIBLE);
            onClearSecondReminderClick(mBinding.btnSecondReminderClear);
        } else {
            mEventReminder = new CustomReminderBean(null, true, EventEditActivity.this, false, mBinding.swiAllDay.isChecked());
            mBinding.txtEventReminder.setText(null);
            mBinding.btnReminderClear.setVisibility(View.GONE);
            mBinding.txtEventSecondReminder.setVisibility(View.GONE);
        }
    }

    /**
     * The slot holds an empty reminder bean instead of null, so buildValueForServer still sends
     * it.
     */
    public void onClearSecondReminderClick(View view) {
        mEventSecondReminder = new CustomReminderBean(null, true, EventEditActivity.this, false, mBinding.swiAllDay.isChecked());
        mBinding.txtEventSecondReminder.setText(null);
        mBinding.btnSecondReminderClear.setVisibility(View.GONE);
    }

    /**
     * Clears both the place id and the free-text location; the map is hidden only if it was shown
     * before.
     */
    public void onClearPlaceClick(View view) {
        mPlaceId = null;
        mEventWhere = null;
        mBinding.txtPlacePicker.setText(null);
        mBinding.txtPlaceAddress.setText(null);
        mBinding.txtPlaceAddress.setVisibility(View.GONE);
        mBinding.btnPlaceClear.setVisibility(View.GONE);
        if (conPlace != null) {
            conPlace.setVisibility(View.GONE);
        }
    }

    public void onPrivacySelectorClick(View view) {
        Intent intent = new Intent(this, EventPrivacyActivity.class);
        intent.putExtra("EVENT_COLOR", mEventColor);
        intent.putExtra("EVENT_IS_PRIVATE", isPrivate);
        startActivityForResult(intent, REQUEST_SELECT_PRIVACY);
    }

    /**
     * The picker gets the current color choice and the default color computed from attendees and
     * calendar, so it can preview the default entry.
     */
    public void onColorSelectorClick(View view) {
        Intent intent = new Intent(this, ColorListActivity.class);
        intent.putExtra("EVENT_COLOR_ENUM", mEventColorEnum);
        intent.putExtra("EVENT_COLOR_DEFAULT", EventUtil.getInstance().calculateEventDefaultColor(this, mAssigneeAccountIdList, mExtendedFamily, calendar));
        startActivityForResult(intent, REQUEST_SELECT_COLOR);
    }

    public void onReminderClick(View view) {

        Intent intent = new Intent(thiz, ReminderActivity.class);
        intent.putExtra("EVENT_COLOR", mEventColor);
        intent.putExtra("EVENT_REMINDER", mEventReminder);
        intent.putExtra("IS_ALL_DAY", mBinding.swiAllDay.isChecked());
        startActivityForResult(intent, REQUEST_SET_REMINDER);
    }

    public void onSecondReminderClick(View view) {

        Intent intent = new Intent(thiz, ReminderActivity.class);
        intent.putExtra("EVENT_COLOR", mEventColor);
        intent.putExtra("EVENT_REMINDER", mEventSecondReminder);
        intent.putExtra("IS_ALL_DAY", mBinding.swiAllDay.isChecked());
        startActivityForResult(intent, REQUEST_SET_SECOND_REMINDER);
    }

    public void onRecurrencyClick(View view) {

        Intent intent = new Intent(thiz, RecurrencyActivity.class);
        intent.putExtra("EVENT_COLOR", mEventColor);
        intent.putExtra("EVENT_RECURRENCY", mEventRecurrency);
        intent.putExtra("EVENT_START_DATE", mEventStartDate.getTime());
        startActivityForResult(intent, REQUEST_SET_RECURRENCY);
    }

    /**
     * For a loaded event the picker gets the event's stored start, not the start edited on this
     * screen; for a new event it gets the edited start.
     */
    public void onRecurrencyEndDateClicked(View v) {
        Intent intent = new Intent(thiz, EndRecurrencyActivity.class);
        intent.putExtra("EVENT_COLOR", mEventColor);
        intent.putExtra("EVENT_END_RECURRENCY", mRecurrenceEndDate);
        if (mEvent != null) {
            intent.putExtra("EVENT_START_DATE", EventUtil.getStartDateWithLocalTZForAllDayEvents(mEvent));
        } else {
            intent.putExtra("EVENT_START_DATE", mEventStartDate.getTime());
        }
        intent.putExtra("EVENT_END_OCCURRENCE", mCountOccurrences);
        startActivityForResult(intent, REQUEST_SET_END_RECURRENCY);
    }

    /**
     * Single-mode photo picking with videos and cloud sources turned off.
     */
    public void onPhotoPickerClicked(final View view) {
        Intent intent = new Intent(this, MediaMultiplePickActivity.class);
        intent.putExtra(MediaMultiplePickActivity.EXTRA_WITH_VIDEOS, false);
        intent.putExtra(MediaMultiplePickActivity.EXTRA_SHOW_CLOUD, false);
        intent.putExtra(MediaMultiplePickActivity.EXTRA_SINGLE_MODE, true);
        startActivityForResult(intent, REQUEST_PICK_MEDIAS);
    }

    /**
     * Blocks a start after the end, copies the recurrence end into the recurrence bean and checks
     * the rule. New, non-recurring and duplicated events save directly. For an existing recurring
     * event it first asks the server which update options apply.
     */
    protected void onSave() {
        if (isEndDateInvalid()) {
            longToast(R.string.task_edit_invalidEndDateToast);
            return;
        }

        // An occurrence count takes precedence over an end date. Without either, an empty FizDate
        // is sent as the end date. The other end value is cleared in both cases.
        if (mEventRecurrency != null && mCountOccurrences != 0) {
            mEventRecurrency.setEndOccurence(mCountOccurrences);
            mEventRecurrency.setEndDate(FizDate.generateEmptyDate());
        } else if (mEventRecurrency != null) {
            mEventRecurrency.setEndOccurence(null);
            mEventRecurrency.setEndDate(mRecurrenceEndDate != null
                    ? mRecurrenceEndDate.getTime()
                    : FizDate.generateEmptyDate());
        } // else don't set anything

        // The rule check shows its own toast, so returning here is enough to keep the form open.
        if (mEventRecurrency != null && isRecurrenceRuleInvalid()) {
            return;
        }

        // usual case
        if (mEvent == null || mEvent.getRecurrencyDescriptor() == null || mDuplicate) {
            // Duplicates take this path even for recurring events, so no options request is made
            // for them.
            continueSaving(null);
        } else if (mEventMasterMetaId != null && !mEvent.getRecurrencyDescriptor().getRecurrency().equals(RecurrencyEnum.NONE)) {
            // event id is defined and previous recurrence is not none => must ask what to modify the user
            EventInputBean eib = buildValueForServer(mEvent.getRecurrencyDescriptor());

            // The options request is sent with the event's stored recurrence descriptor, not the
            // edited one, and targets the occurrence when one is known.
            final MetaId modifId = mEventOccurenceMetaId == null
                    ? mEventMasterMetaId
                    : mEventOccurenceMetaId;
            eib.setMetaId(modifId);

            final IApiClientRequest eventRequest = ApiClientRequestFactory.newRequest(getFamilyId());
            final FutureResult<List<RecurrencyActionOptionEnum>> futureUpdateOptions = eventRequest.getStub(IEventApiFutured.class).updateOption(eib);

            // More than one option shows the choice dialog, which calls
            // onRecurrenceSelectedOption. Exactly one is used directly. None, or no future,
            // continues with a null option, which takes the cache create-or-update path.
            final IFutureCallback<Reader> callback = new IFutureCallback<Reader>() {
                @Override
                public void onResult(Reader value) {
                    if (futureUpdateOptions != null) {
                        List<RecurrencyActionOptionEnum> options = futureUpdateOptions.getResult();

                        // The activity may have closed while the request ran, so nothing is shown
                        // after destruction.
                        if (isDestroyed_()) {
                            return;
                        }

                        if (options != null && options.size() > 1) {
                            CharSequence[] items = new CharSequence[options.size()];
                            CharSequence[] valueItems = new CharSequence[options.size()];
                            int cpt = 0;
                            // Labels map by enum name; any option other than OnlyAfter and OnlyOne
                            // is shown with the "all" label.
                            for (RecurrencyActionOptionEnum raoe : options) {
                                valueItems[cpt] = raoe.name();
                                if (RecurrencyActionOptionEnum.OnlyAfter.name().equals(raoe.name())) {
                                    items[cpt] = getResources().getString(R.string.recurrencyActionOptionEnum_onlyAfter);
                                } else if (RecurrencyActionOptionEnum.OnlyOne.name().equals(raoe.name())) {
                                    items[cpt] = getResources().getString(R.string.recurrencyActionOptionEnum_onlyOne);
                                } else {
                                    items[cpt] = getResources().getString(R.string.recurrencyActionOptionEnum_all);
                                }
                                cpt++;
                            }

                            RecurrenceOptionsDialog recurrenceOptionsDialog = RecurrenceOptionsDialog.newInstance(
                                    valueItems,
                                    items,
                                    getResources().getString(R.string.recurrency_options_edit_title),
                                    ResourcesCompat.getColor(getResources(), R.color.common_primary, null));
                            recurrenceOptionsDialog.show(getFragmentManager(), RecurrenceOptionsDialog.TAG);
                        } else {
                            runOnUiThread(() -> continueSaving(options != null && options.size() == 1 ? options.get(0) : null));
                        }
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                continueSaving(null);
                            }
                        });
                    }
                }

                @Override
                public void onException(Exception ex) {
                    // Errors are only logged and handed to the global handler; the form stays open
                    // for another try.
                    Log.w(ex, "exception");
                    GlobalExceptionHandler.get().handleException(thiz, ex, true);
                }
            };

            // launch the request
            IListenableFuture thisFuture = null;
            try {
                thisFuture = eventRequest.doRequestAsync();
            } catch (FizApiCodecException e) {
                // A codec failure while starting the request is rethrown unchecked.
                throw new RuntimeException(e);
            }
            thisFuture.addCallback(callback);
        } else {
            continueSaving(null);
        }
    }

    /**
     * Converts the form into the request bean. All-day start and end are translated to GMT, the
     * first with the start flag and the second with the end flag. It also rewrites mEventWhere and
     * mPlaceId as a side effect.
     */
    private EventInputBean buildValueForServer(final RecurrencyDescriptor recurrencyDescriptor) {
        EventInputBean result = new EventInputBean();
        result.setText(mBinding.edtTitle.getText().toString().trim());
        result.setDescription(mBinding.edtDescription.getText().toString().trim());

        final boolean isAllDay = mBinding.swiAllDay.isChecked();
        Date startDate = mEventStartDate.getTime();
        Date endDate = mEventEndDate.getTime();
        if (isAllDay) {
            result.setStartDate(new Date(DateTimeUtil.getCalendarTranslatingTimeZoneToGmt(startDate, true)));
            result.setEndDate(new Date(DateTimeUtil.getCalendarTranslatingTimeZoneToGmt(endDate, false)));
        } else {
            result.setStartDate(startDate);
            result.setEndDate(endDate);
        }

        result.setRecurrencyDescriptor(recurrencyDescriptor);
        result.setAllDay(isAllDay);

        // Without a place id or stored text, the location comes from what the place field shows.
        // Empty text clears the id, and a missing id is sent as MetaId.$EMPTY.
        if (mPlaceId == null || mEventWhere == null) {
            mEventWhere = mBinding.txtPlacePicker.getText().toString();
        }
        if (TextUtils.isEmpty(mEventWhere)) {
            mEventWhere = "";
            mPlaceId = null;
        }
        if (mPlaceId == null) {
            mPlaceId = MetaId.$EMPTY;
        }
        result.setPlaceId(mPlaceId);
        result.setWhere(mEventWhere);

        // The reminder list is set only when a slot is non-null; cleared slots hold empty beans,
        // so they are still sent.
        if (mEventReminder != null || mEventSecondReminder != null) {
            ArrayList<CustomReminderBean> customReminderBeanList = new ArrayList<>();
            if( mEventReminder != null)
                customReminderBeanList.add(mEventReminder);
            if( mEventSecondReminder != null)
                customReminderBeanList.add(mEventSecondReminder);

            result.setReminderList(customReminderBeanList);
        }

        final List<AttendeeBean> attendees;
        final boolean toAll;
        // No selection sends toAll with a null attendee set; otherwise each account id becomes an
        // AttendeeBean in a HashSet.
        if (mAssigneeAccountIdList.isEmpty()) {
            attendees = null;
            toAll = true;
        } else {
            attendees = new ArrayList<>(mAssigneeAccountIdList.size());
            for (Long accountId : mAssigneeAccountIdList) {
                final AttendeeBean attendee = new AttendeeBean();
                attendee.setAccountId(accountId);
                attendees.add(attendee);
            }
            toAll = false;
        }
        result.setAttendee(attendees != null ? new HashSet<>(attendees) : null);
        result.setToAll(toAll);
        result.setPrivate(isPrivate);

        // Without an explicit color enum the "$empty" marker is sent instead of the computed
        // display color.
        result.setColor(mEventColorEnum == null ? "$empty" : mEventColor);
        return result;
    }

    /**
     * Builds and sends the save. It sets the result intent and finishes only after success and
     * after the progress dialog is dismissed. A recurrence option sends a direct update call;
     * otherwise the cache layer's create-or-update is used with the picked and reused media.
     */
    private void continueSaving(final RecurrencyActionOptionEnum recurrencyActionOptionEnum) {
        AnalyticsHelperFactory.get().trackEvent(
                new Event(Event.Category.USER_ACTIVITY,
                        Event.Action.ADD_CALENDAR,
                        mFromActivityBar ? Event.Label.FROM_ACTIVITY_BAR : Event.Label.FROM_CALENDAR_SECTION)
        );
        // isUpdate only picks the progress message and analytics flag; the actual target comes
        // from modifId.
        final boolean isUpdate = mEvent != null && !mDuplicate;
        // Asks the wall to scroll to the top when the event came from the activity bar or is a
        // copy.
        if (mFromActivityBar || mDuplicate) {
            WallActivity.SHOULD_SCROLL_TO_TOP = true;
        }
        AppPrefsHelper appPrefs = AppPrefsHelper.get(thiz);
        appPrefs.putNumberOfEventParticipated(appPrefs.getNumberOfEventParticipated() + 1);

        FizFile[] pictureList = null;
        IMedia media = null;
        EventInputBean intent = buildValueForServer(mEventRecurrency);

        // The occurrence id wins over the master id, and a duplicate sends no id so the server
        // creates a new event.
        MetaId modifId = mEventOccurenceMetaId == null
                ? mEventMasterMetaId
                : mEventOccurenceMetaId;
        if (mDuplicate) {
            modifId = null;
        }

        // Clearing sends an empty picture array. A duplicate without clearing reuses the original
        // event's first media.
        if (mClearImage) {
            pictureList = new FizFile[0];
        } else if (mDuplicate && mEvent.getMedias() != null && !mEvent.getMedias().isEmpty()) {
            media = (IMedia) mEvent.getMedias().get(0);
        }

        intent.setPicture(pictureList);


        final IApiClientRequest eventRequest = ApiClientRequestFactory.newRequest(getFamilyId());
        CacheRequest cacheRequest = DataAccessFactory.newCacheRequest(eventRequest);
        final DataAccess dataAccess = DataAccessFactory.getDataAccess();

        final FutureResult<IEvent> resultEvent;
        final CacheResult<IEvent> eventCreatedResult;

        if (modifId != null) {
            intent.setMetaId(modifId);
        }

        if (recurrencyActionOptionEnum != null) {
            // only happens when modifying and event with recurrence
            resultEvent = eventRequest.getStub(IEventApiFutured.class).update(recurrencyActionOptionEnum, intent);
            eventCreatedResult = null;
        } else {
            // The cache layer receives the logged account id and both picture sources; the result
            // arrives through eventCreatedResult.
            eventCreatedResult = dataAccess.eventCreateOrUpdate(cacheRequest, intent, AppPrefsHelper.get(this).getLoggedAccountId(), pickedMedia, media);
            resultEvent = null;
        }

        AnalyticsHelperFactory.get().trackEvent(new OrangeEvent(intent, false, isUpdate));

        // Only the direct update path needs these network reloads, since it goes around the cache.
        if (resultEvent != null) {
            // as cache is not invalidate, we need to reload data on the network
            dataAccess.getEventList(cacheRequest, CacheControl.NETWORK, getFamilyId(), null);
            dataAccess.getWallMessageList(cacheRequest, CacheControl.NETWORK, getFamilyId(), null);
            dataAccess.getAccountActivityBean(cacheRequest, CacheControl.INVALIDATE, AppPrefsHelper.get(this).getLoggedAccountId());
        }

        // Mutable holder shared by the result callback and the dismiss listener, so the listener
        // knows whether the save succeeded.
        final Mutable<Boolean> successful = new Mutable<>(false);
        IFutureCallback callback = new IFutureCallback<Boolean>() {
            @Override
            public void onResult(Boolean loaded) {
                // A null result is not treated as a finished load, so successful keeps its
                // previous value.
                if (loaded == null) {
                    return;
                }

                if (resultEvent != null) {
                    if (resultEvent.getResult() == null) {
                        successful.set(false);
                    } else {
                        mNewEventMetaId = resultEvent.getResult().getEventId();
                        successful.set(true);
                    }
                } else if (eventCreatedResult != null && eventCreatedResult.getCurrent() != null) {
                    mNewEventMetaId = eventCreatedResult.getCurrent().getEventId();
                    successful.set(true);
                } else {
                    successful.set(false);
                }
                Log.d("newMetaID= %s", mNewEventMetaId);
                // Sync runs for the current scope when the saved event belongs to it; otherwise
                // the specific family id is passed.
                if (successful.get()) {
                    if (getFamilyId().equals(MultiFamilyManager.get().getFamilyScope()))
                        SyncAdapter.requestCalendarSync(getApplicationContext(), false);
                    else
                        SyncAdapter.requestCalendarSync(getApplicationContext(),getFamilyId(), false);
                }
            }

            @Override
            public void onException(Exception e) {
                successful.set(false);
            }
        };

        // Runs when the progress dialog closes and acts only after success.
        DialogInterface.OnDismissListener dismissListener = dialog -> {
            if (successful.get()) {
                Intent resultIntent = new Intent();
                IEvent createdEvent;
                if (resultEvent != null) {
                    createdEvent = resultEvent.getResult();
                } else {
                    createdEvent = eventCreatedResult.getCurrent();
                }

                // The occurrence id is returned only when the saved event kept the master id and
                // still has a recurrence rule; otherwise the caller receives a null occurrence.
                if (mNewEventMetaId.equals(mEventMasterMetaId) && createdEvent.getRecurrencyDescriptor() != null && createdEvent.getRecurrencyDescriptor().getRrule() != null) {
                    resultIntent.putExtra(EventDetailActivity.EXTRA_EVENT_OCCURRENCE_METAID, mEventOccurenceMetaId);
                } else {
                    resultIntent.putExtra(EventDetailActivity.EXTRA_EVENT_OCCURRENCE_METAID, (MetaId) null);
                }

                IntentUtil.setId(resultIntent, mNewEventMetaId);
                resultIntent.putExtra(EXTRA_NEW_EVENTID, mNewEventMetaId);
                Log.d("EDIT MasterID "+mNewEventMetaId+ " OccurenceID "+mEventOccurenceMetaId);
                // The start day is returned so the caller can show the day of the saved event.
                Day d = new Day(mEventStartDate.getTime());
                resultIntent.putExtra(EXTRA_SELECTED_YEAR, d.getYear());
                resultIntent.putExtra(EXTRA_SELECTED_MONTH, d.getMonth());
                resultIntent.putExtra(EXTRA_SELECTED_DAY, d.getDay());
                setResult(RESULT_OK, resultIntent);
                finish();
            }
        };

        // Runs the cache request behind a progress dialog with fail and success messages, calling
        // the callback above and then the dismiss listener.
        RequestWithDialog.getBuilder()
                .messageOngoing(isUpdate ? R.string.UpdateEvent_toast_posting : R.string.event_edit_toast_posting)
                .messageFail()
                .messageSuccess()
                .callback(callback, false)
                .setDismissListener(dismissListener)
                .build().doIt(this, cacheRequest);
    }

    /**
     * Receives the option chosen in the dialog from onSave and saves with it.
     */
    @Override
    public void onRecurrenceSelectedOption(RecurrencyActionOptionEnum recurrencyActionOptionEnum) {
        continueSaving(recurrencyActionOptionEnum);
    }

    /**
     * The place is fetched and drawn again after a configuration change so its map and marker
     * show.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (mPlaceId != null) {
            populatePlace(mPlaceId);
        }
    }

    /**
     * White icons and text match the white title and up arrow set in onInit.
     */
    @Override
    public int getIconTextColor() {
        return R.color.common_white;
    }
}
