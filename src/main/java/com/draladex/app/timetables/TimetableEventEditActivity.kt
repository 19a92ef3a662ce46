/*
 * Screen for creating, editing or duplicating one event in a timetable. onInit reads the intent
 * extras: the timetable id, an optional occurrence id, the duplicate flag, the family and any
 * preselected date or place. onLoadData then loads everything in one batched request and fills
 * mEvent, timetableBean, the calendar list and the title suggestions. onDataLoaded copies that
 * state into the form and into the start and end Calendars that the time, day and week pickers
 * change in place. onSave checks the dates, and continueSaving builds an EventInputBean from the
 * form and posts it. The result intent is returned only after the posting dialog reports success.
 * timetableBean is lateinit and set only in the load callback, so the week and day choosers and
 * saving need loading to have finished first.
 */
package com.draladex.app.timetables

import android.app.TimePickerDialog
import android.appwidget.AppWidgetManager
import android.content.DialogInterface
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.TextWatcher
import android.text.format.DateFormat
import android.text.format.DateUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TimePicker
import androidx.appcompat.app.AlertDialog
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.draladex.R
import com.draladex.analytics.AnalyticsHelperFactory
import com.draladex.analytics.Event
import com.draladex.analytics.OrangeEvent
import com.draladex.app.common.data.LoadDataControl
import com.draladex.app.common.edit.EditActivity
import com.draladex.app.event.detail.EventDetailActivity
import com.draladex.app.event.edit.colorselector.ColorListActivity
import com.draladex.app.event.edit.privacy.EventPrivacyActivity
import com.draladex.app.event.edit.recurrency.CustomRecurrenceBean
import com.draladex.app.place.pick.PlacePickActivity
import com.draladex.app.reminder.CustomReminderBean
import com.draladex.app.timetables.dialogs.TimetableChooseDayDialogCallbacks
import com.draladex.app.timetables.dialogs.TimetableChooseDayDialogFragment
import com.draladex.app.timetables.dialogs.TimetableChooseWeekDialogCallbacks
import com.draladex.app.timetables.dialogs.TimetableChooseWeekDialogFragment
import com.draladex.app.wall.WallActivity
import com.draladex.appwidget.AppWidgetUtils
import com.draladex.backend.cache.ApiClientRequestFactory
import com.draladex.backend.cache.CacheControl
import com.draladex.backend.cache.CacheRequest
import com.draladex.backend.cache.DataAccess
import com.draladex.backend.cache.DataAccessFactory
import com.draladex.backend.event.Day
import com.draladex.backend.event.TimetableManager
import com.draladex.backend.preferences.AppPrefsHelper
import com.draladex.databinding.EventTimetableEditBinding
import com.draladex.databinding.ItemTimetableEventSuggestionBinding
import com.draladex.multifamily.MultiFamilyManager
import com.draladex.sync.SyncAdapter
import com.draladex.util.BitmapUtil
import com.draladex.util.EventUtil
import com.draladex.util.FamilyUtil
import com.draladex.util.IntentUtil
import com.draladex.util.KeyboardUtil
import com.draladex.util.Mutable
import com.draladex.util.RequestWithDialog
import com.draladex.util.SerializationUtil
import com.draladex.util.StringUtil
import com.draladex.util.log.Log
import com.draladex.util.media.Media
import com.draladex.util.normalize
import com.draladex.util.validation.Validators
import com.dranero.fiz.api.account.IExtendedFamily
import com.dranero.fiz.api.common.MetaId
import com.dranero.fiz.api.common.MetaIdTypeEnum
import com.dranero.fiz.api.event.AttendeeBean
import com.dranero.fiz.api.event.CalendarBean
import com.dranero.fiz.api.event.CalendarTimetableBean
import com.dranero.fiz.api.event.EventBean
import com.dranero.fiz.api.event.EventInputBean
import com.dranero.fiz.api.event.IEvent
import com.dranero.fiz.api.event.RecurrencyDescriptor
import com.dranero.fiz.api.event.TimetableBean
import com.dranero.fiz.api.google.GoogleCredentialBean
import com.dranero.fiz.api.media.FizFile
import com.dranero.fiz.api.media.IMedia
import com.dranero.fiz.api.outlook.OutlookCredentialBean
import com.dranero.fiz.color.ColorBean
import com.dranero.fiz.core.future.IFutureCallback
import java.io.Serializable
import java.util.ArrayList
import java.util.Calendar
import java.util.HashSet
import java.util.Locale

class TimetableEventEditActivity : EditActivity(), TimetableChooseWeekDialogCallbacks,
    TimetableChooseDayDialogCallbacks {

    /**
     * Week chooser, shown from the week row; it reports back through onWeekSelected.
     */
    private val firstWeekDialogFragment: TimetableChooseWeekDialogFragment =
        TimetableChooseWeekDialogFragment(this@TimetableEventEditActivity)
    /**
     * Day-of-week chooser; it reports back through onDaySelected and is also opened automatically
     * when duplicating.
     */
    private val selectDayDialogFragment: TimetableChooseDayDialogFragment =
        TimetableChooseDayDialogFragment(this@TimetableEventEditActivity)
    private lateinit var mValidators: Validators
    lateinit var mBinding: EventTimetableEditBinding

    private var mClearImage = false

    private lateinit var timetableId: MetaId
    private lateinit var timetableBean: TimetableBean
    private var weekIndex: Int? = null
    private var calendarNewEvent: Calendar? = null
    private var calendar: CalendarTimetableBean? = null
    private val callist = ArrayList<CalendarBean>()
    private var eventsOfTimetable: List<IEvent>? = null
    private var mExtendedFamily: IExtendedFamily? = null
    // the current event
    private var mEvent: IEvent? = null
    /**
     * Copy of the last confirmed end date; resetDates restores the end from it instead of
     * recomputing it from the default duration.
     */
    private var mEventSavedEndDate: Calendar? = null
    /**
     * Read with !! throughout; onInit always sets it from the intent, defaulting to false.
     */
    private var mDuplicate: Boolean? = null

    private var mFromActivityBar: Boolean? = null
    /**
     * Copy of the last confirmed start date, restored by resetDates and refreshed by both time
     * pickers.
     */
    private var mEventSavedStartDate: Calendar? = null

    var conPlace: View? = null
    var mEventColor: String? = null
    /**
     * Hex colour chosen in the colour picker; when set, it overrides the computed colour in
     * applyEventColor.
     */
    private var mChosenColor: String? = null
    var mEventColorEnum: ColorBean? = null
    /**
     * Set only when the colour picker returns no colour, so the label reads the localized
     * "default" instead of staying blank.
     */
    private var isDefaultColorChosenByUser = false

    private var mFamilyId: String? = null

    var mEventWhere: String? = null
    private var mPlaceId: MetaId? = null

    /**
     * True only when an occurrence id was given and this is not a duplicate; it selects the
     * "updating" progress message.
     */
    private var isUpdate = false
    private var isPrivate = false


    /**
     * Occurrence being edited or duplicated; when null the screen creates a new event and loads
     * the timetable's events for suggestions instead.
     */
    private var mEventOccurenceMetaId: MetaId? = null

    /**
     * Raised by the text watchers and by every date change, and cleared at the end of
     * onDataLoaded; onBackPressed asks for confirmation only while it is true.
     */
    private var mSomethingHasBeenChanged = false


    /**
     * Id returned by the server after saving; it is put into the result intent.
     */
    private var mNewEventMetaId: MetaId? = null

    private var mEventStartDate: Calendar? = null
    private var mEventEndDate: Calendar? = null
    private var mEventRecurrency: CustomRecurrenceBean? = null
    private var mEventReminder: CustomReminderBean? = null
    private var mEventSecondReminder: CustomReminderBean? = null
    private var pickedMedia: Media? = null
    /**
     * Account ids of the assignees; when empty the event is saved as addressed to all. It also
     * feeds the colour calculation.
     */
    private val mAssigneeAccountIdList: ArrayList<Long> = ArrayList(1)
    /**
     * Default duration in minutes, taken from a string-array resource indexed by the user
     * preference.
     */
    private var mDefaultEventDuration = 0
    /**
     * Length between start and end, kept so that moving the start moves the end by the same
     * amount.
     */
    private var mUserEventDurationInMillis: Long = 0

    override fun onInit(savedInstanceState: Bundle?) {
        super.onInit(savedInstanceState)

        // -1 means no week was passed, and weekIndex then stays null, which disables week changes
        // in onWeekSelected.
        val weekIndx = intent.getIntExtra("timetableweekindex", -1)
        if (weekIndx >= 0) {
            weekIndex = weekIndx
        }
        // This cast has no null check, so the caller must always pass the timetable id.
        timetableId = intent.getSerializableExtra("timetable") as MetaId
        calendarNewEvent = intent.getSerializableExtra("date") as Calendar?
        mDuplicate = intent.getBooleanExtra(TimetableEventDetailActivity.EXTRA_EVENT_DUPLICATE, false)
        mEventOccurenceMetaId = intent.getSerializableExtra(EventDetailActivity.EXTRA_EVENT_OCCURRENCE_METAID) as MetaId?
        mFamilyId = intent.getStringExtra(EventDetailActivity.EXTRA_EVENT_FAMILYID)

        val extras = intent.extras
        if (extras != null) {
            // When launched from a home-screen widget, the widget's stored family replaces the
            // family from the extras.
            val mAppWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
            if (mAppWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
                mFamilyId = AppWidgetUtils.loadPref(this, mAppWidgetId, false)
            }
            val familyScope = MultiFamilyManager.get().familyScope
            // The in-memory family scope is switched so that the loads in onLoadData target the
            // event's family.
            if (mFamilyId != null && mFamilyId != familyScope) {
                // We need to change the family in memory (without actually modifying prefs)
                MultiFamilyManager.get().familyScope = mFamilyId
            }
        }

        if (mEventOccurenceMetaId != null && mDuplicate != true) {
            isUpdate = true
            supportActionBar!!.setTitle(R.string.event_edit_update_an_event)
        }

        // Rebuilds the title as a span so it is drawn white, and tints the up arrow white to
        // match.
        supportActionBar?.apply {
            val s = SpannableString(title)
            s.setSpan(ForegroundColorSpan(Color.WHITE), 0, s.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            title = s

            val upArrow = BitmapUtil.getDrawable(resources, R.drawable.abc_ic_ab_back_mtrl_am_alpha, null)
            upArrow.setColorFilter(ResourcesCompat.getColor(resources, R.color.common_white, null), PorterDuff.Mode.SRC_ATOP)
            setHomeAsUpIndicator(upArrow)
        }

        KeyboardUtil.hideKeyboard(this)

        mFromActivityBar = intent.getBooleanExtra("FROM_ACTIVITY_BAR", false)

        val ref = resources.getStringArray(R.array.default_event_duration)
        // The preference is an index into the string array, whose entry is parsed as minutes.
        mDefaultEventDuration = Integer.parseInt(ref[AppPrefsHelper.get(thiz).defaultEventDuration])
    }

    override fun onInitViews(savedInstanceState: Bundle?) {
        // Inflated by hand and set as the content view further down, after the listeners and the
        // suggestion adapter are attached.
        mBinding = DataBindingUtil.inflate(layoutInflater, R.layout.event_timetable_edit, null, false) as EventTimetableEditBinding
        mBinding.conWeek.setOnClickListener {
            // The interval is the number of weeks in the timetable's rotation; 0 is passed when
            // the timetable has no recurrence.
            firstWeekDialogFragment.show(
                thiz as FragmentActivity,
                timetableBean.recurrencyDescriptor?.interval ?: 0,
                weekIndex ?: 0
            )
        }

        // Live title suggestions: each keystroke filters eventsForSuggestions and shows at most
        // three matches.
        mBinding.edtTitle.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // An empty title hides every suggestion.
                if (s == null || s.isEmpty()) {
                    suggestionAdapter.setItems(listOf())
                    return
                }
                // Only titleLower is normalized, not the typed input, so accented input may fail
                // to match.
                val input = s.toString().lowercase(Locale.getDefault())
                // The filter leaves only titles containing the input, so the first comparator
                // ties; starts-with titles then come first and the rest are alphabetical. For
                // "ma", "math" ranks ahead of "grammar".
                suggestionAdapter.setItems(
                    eventsForSuggestions
                        // Filter by partial match
                        .filter { it.titleLower?.contains(input) == true }
                        // Order by
                        .sortedWith(
                            // Contains first
                            compareByDescending<EventSuggestionModel, Boolean?>(nullsLast(naturalOrder())) { it.titleLower?.contains(input) }
                                // Starts with then
                                .thenBy(nullsLast(naturalOrder())) { !(it.titleLower?.startsWith(input) ?: false) }
                                // Then alphabetically
                                .thenBy(nullsLast(naturalOrder())) { it.titleLower }
                        )
                        // Select top three
                        .take(3)
                )
            }
        })
        mBinding.recyclerSuggestions.layoutManager = LinearLayoutManager(thiz, RecyclerView.VERTICAL, false)
        // Picking a suggestion deep-copies that event through serialization, so edits do not touch
        // the cached list. It clears the copy's id and keeps the dates already on the form, then
        // refills the form through onDataLoaded.
        suggestionAdapter = TimetableEventSuggestionsAdapter { item ->
            val start = mEvent?.startDate
            val end = mEvent?.endDate
            mEvent = SerializationUtil.deserialize(SerializationUtil.serialize(item)) as IEvent?
            mEvent?.metaId = null
            mEvent?.startDate = start
            mEvent?.endDate = end
            onDataLoaded()
        }
        mBinding.recyclerSuggestions.adapter = suggestionAdapter
        setContentView(mBinding.root)

        AnalyticsHelperFactory.get().trackEvent(OrangeEvent(OrangeEvent.PageViewId.EVENT_EDIT))

        mValidators = Validators.newValidators()
        mValidators.addNotEmptyValidator(mBinding.edtTitle)
        mValidators.addListener(this)

        mBinding.edtTitle.addTextChangedListener(mTextChangedListener)

        // Delayed so the keyboard is handled after the screen has settled: hidden when editing or
        // duplicating, shown for a new event.
        mBinding.edtTitle.postDelayed({
            mBinding.edtTitle.isFocusableInTouchMode = true
            mBinding.edtTitle.isFocusable = true
            if (mEventOccurenceMetaId != null || mDuplicate!!) {
                KeyboardUtil.hideKeyboard(this)
            } else {
                KeyboardUtil.showKeyboard(mBinding.edtTitle)
            }
        }, 500)

        mBinding.edtDescription.addTextChangedListener(mTextChangedListener)
        mBinding.txtPlacePicker.addTextChangedListener(mTextChangedListener)
        mBinding.txtEventColor.addTextChangedListener(mTextChangedListener)
    }

    /**
     * The week row is shown only for rotations longer than one week; the index is shown as a
     * letter, so 0 reads "A" and 1 reads "B".
     */
    private fun displayWeek() {
        if ((timetableBean.recurrencyDescriptor?.interval ?: 0) > 1) {
            mBinding.conWeek.visibility = View.VISIBLE
        } else {
            mBinding.conWeek.visibility = View.GONE
        }

        weekIndex?.let { idx ->
            mBinding.txtWeekValue.text = getString(R.string.timetable_week_nb, "" + 'A'.plus(idx))
        }
    }

    /**
     * Shared by title, description, place and colour text; any change marks the form dirty.
     */
    private val mTextChangedListener: TextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable) {
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            mSomethingHasBeenChanged = true
        }
    }

    override fun showErrors(): Boolean {
        return mValidators.showErrors()
    }


    /**
     * Asks before discarding only when something was changed since the last onDataLoaded.
     */
    override fun onBackPressed() {
        if (!mSomethingHasBeenChanged) {
            super.onBackPressed()
        } else {
            AlertDialog.Builder(this).apply {
                setTitle(R.string.common_discard)
                setMessage(R.string.event_detail_discard_event_confirm)
                setPositiveButton(R.string.common_discard) { _, _ -> finish() }
                setNegativeButton(R.string.common_detail_continue_editing) { _, _ -> }
            }.show()
        }
    }

    /**
     * One entry per distinct event of this timetable, rebuilt on every load; it is the source for
     * the title suggestions.
     */
    private var eventsForSuggestions = arrayListOf<EventSuggestionModel>()

    override fun onLoadData(cacheControl: CacheControl?) {

        // All the loads below share one request, so the callback runs once after the request
        // completes, with every result available.
        val request = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest())
        val dataAccess = DataAccessFactory.getDataAccess()

        // Editing or duplicating loads the single occurrence; creating loads the timetable's
        // events to build suggestions. Exactly one of the two results is non-null.
        val eventResult = if (mEventOccurenceMetaId != null) {
            dataAccess.getEvent(request, cacheControl, mEventOccurenceMetaId!!, getFamilyId(), timetableId)
        } else null
        val eventsListResult = if (mEventOccurenceMetaId == null) {
            dataAccess.getEventList(request, cacheControl, MultiFamilyManager.get().familyScope, timetableId)
        } else null

        // Always loaded from the network, so the timetable settings used below (rotation,
        // weekends, first day of week) are current.
        val timetableListResult =
            TimetableManager.get().getTimetableList(request, CacheControl.NETWORK, MultiFamilyManager.get().familyScope)

        val extendedFamilies = dataAccess.getExtendedFamilyList(request, cacheControl)

        // for each event, we need to know the calendar color to compute the color adapted to the contrast
        val calendarListResult =
            dataAccess.getCalendarList(request, CacheControl.CACHE_AND_NETWORK_IF_STALE, MultiFamilyManager.get().familyScope)

        request.addCallback(object : IFutureCallback<Boolean?> {
            override fun onResult(t: Boolean?) {
                // A null result or an earlier completed load leaves the current form state
                // untouched.
                if (t == null || isDataLoaded) {
                    return
                }
                if (mEventOccurenceMetaId != null) {
                    mEvent = eventResult?.current
                }
                // With no loaded event, a new all-attendee event is made. When a date was passed,
                // it starts then and lasts one hour; otherwise its dates stay unset.
                if (mEvent == null) {
                    mEvent = EventBean()
                    if (mEvent != null) {
                        mEvent!!.isToAll = true
                        val now = Calendar.getInstance()
                        calendarNewEvent?.let { c ->
                            now.timeInMillis = c.timeInMillis
                            mEvent!!.startDate = now.time
                            now.add(Calendar.HOUR, 1)
                            mEvent!!.endDate = now.time
                        }
                    }
                }

                eventsOfTimetable = eventsListResult?.current?.sortedBy { it.startDate }

                eventsForSuggestions.clear()

                // The timetable must be in the family's list; first throws if it is not.
                timetableBean =
                    timetableListResult.current.first { it.metaId == timetableId }
                mExtendedFamily = FamilyUtil.getCurrentExtendedFamily(extendedFamilies.current)

                val calendarGroup = calendarListResult.current
                // Calendars are collected from every source so that the timetable's own calendar
                // can be found for colour computation.
                callist.addAll(calendarGroup.mine)
                for (google: GoogleCredentialBean in calendarGroup.googles) {
                    callist.addAll(google.linked)
                }
                for (outlook: OutlookCredentialBean in calendarGroup.outlooks) {
                    callist.addAll(outlook.linked)
                }
                callist.addAll(calendarGroup.timetables)
                callist.addAll(calendarGroup.families)

                // The calendar is kept only if it is a timetable calendar whose id equals the
                // timetable id.
                if (calendar == null) {
                    for (c in callist) {
                        if (timetableId == c.metaId) {
                            if (c is CalendarTimetableBean) {
                                calendar = c
                            }
                        }
                    }
                }

                //create suggestion list
                eventsOfTimetable?.let { e ->
                    for (event in e.distinctBy {
                        // Events that match in normalized lowercase title, description, place and
                        // colour give one suggestion. A class held twice a week in the same room
                        // with the same colour appears once.
                        arrayOf(
                            it.text.lowercase(Locale.getDefault()).normalize(),
                            it.description?.lowercase(Locale.getDefault())?.normalize(),
                            it.where?.lowercase(Locale.getDefault())?.normalize(),
                            it.color
                        ).toList()
                    }) {
                        // The subtitle joins the place and the description with " | ", for example
                        // "Room 12 | Bring book"; a missing part is left out.
                        val additionalDescriptions = arrayListOf<String>()
                        if (!event.where.isNullOrEmpty()) {
                            additionalDescriptions.add(event.where!!)
                        }
                        if (!event.description.isNullOrEmpty()) {
                            additionalDescriptions.add(event.description!!)
                        }
                        eventsForSuggestions.add(
                            EventSuggestionModel(
                                event, event.text,
                                additionalDescriptions.joinToString(" | "),
                                EventUtil.getInstance()
                                    .calculateEventColor(
                                        thiz,
                                        event,
                                        mAssigneeAccountIdList,
                                        mExtendedFamily,
                                        calendar,
                                        false
                                    )
                            )
                        )
                    }
                }

                notifyDataLoaded()
            }

            override fun onException(t: Exception?) {
                onLoadDataException(t)
            }
        })
        request.doIt()
    }

    /**
     * Copies mEvent into the form. It runs after each load and after a suggestion is picked.
     */
    override fun onDataLoaded() {
        if (mEvent != null) {
            displayWeek()
            mBinding.edtTitle.setText(StringUtil.notNull(mEvent!!.text))
            mEventStartDate = Calendar.getInstance()
            // The helpers adjust all-day events to the local time zone before the dates are shown
            // or edited.
            mEventStartDate!!.time = EventUtil.getStartDateWithLocalTZForAllDayEvents(mEvent)
            mEventEndDate = Calendar.getInstance()
            mEventEndDate!!.time = EventUtil.getEndDateWithLocalTZForAllDayEvents(mEvent)
            mEventSavedStartDate = Calendar.getInstance()
            mEventSavedStartDate!!.timeInMillis = mEventStartDate!!.timeInMillis
            if (mEvent!!.endDate != null) {
                mEventSavedEndDate = Calendar.getInstance()
                mEventSavedEndDate!!.timeInMillis = mEventEndDate!!.timeInMillis
                // The stored duration comes from the event's own dates; an event without an end
                // gets the default. 60 minutes gives 3,600,000 ms.
                mUserEventDurationInMillis = mEventEndDate!!.timeInMillis - mEventStartDate!!.timeInMillis
            } else {
                mUserEventDurationInMillis = mDefaultEventDuration.toLong() * DateUtils.MINUTE_IN_MILLIS
            }

            // A place already set on the form, for example a custom location typed in the place
            // picker, is kept over the event's own value.
            if (mEventWhere == null) {
                mEventWhere = mEvent!!.where
            }
            mBinding.txtPlacePicker.text = mEventWhere
            if (mEventWhere != null) {
                mBinding.btnPlaceClear.visibility = View.VISIBLE
                mBinding.txtPlacePicker.setPadding(0, 0, 0, this@TimetableEventEditActivity.resources.getDimensionPixelOffset(R.dimen.event_cell_padding))
                mBinding.txtPlaceAddress.visibility = View.GONE
            }
            mPlaceId = mEvent!!.placeId
            if (mPlaceId != null) {
                populatePlace(mPlaceId!!)
            }
            mAssigneeAccountIdList.clear()
            // Attendees are copied only for events not addressed to all, so an all-attendee event
            // leaves the list empty.
            if (!mEvent!!.isToAll) {
                mAssigneeAccountIdList.addAll(mEvent!!.attendeeIds)
            }
            isPrivate = mEvent!!.isPrivate
            mEventColorEnum = if (mEvent!!.colorInfo != null) mEvent!!.colorInfo else null
            mBinding.edtDescription.setText(StringUtil.notNull(mEvent!!.description))
        } else {
            mUserEventDurationInMillis = mDefaultEventDuration.toLong() * DateUtils.MINUTE_IN_MILLIS
            // With no event, the dates come from the intent extras or from now.
            resetDates()
            mEventColorEnum = null

            // The loop keeps the last of the user's own timetable calendars.
            if (calendar == null) {
                for (c in callist) {
                    if (c.isMine) {
                        if (c.metaId.type == MetaIdTypeEnum.calendarTimetable) {
                            if (c is CalendarTimetableBean) {
                                calendar = c
                            }
                        }
                    }
                }
            }

            mPlaceId = intent.getSerializableExtra(EXTRA_PLACE_ID) as MetaId?
            if (mPlaceId != null) {
                populatePlace(mPlaceId!!)
            }
        }

        applyEventColor()
        updateDates()
        // A duplicate opens the day chooser straight away so the copy can be moved to another day.
        if (mDuplicate!!) {
            onDaySelectClick(mBinding.btnStartTime);
        } else {
            KeyboardUtil.showKeyboard(mBinding.edtTitle)
        }
        // Cleared last because the setText calls above fired the change watchers.
        mSomethingHasBeenChanged = false

        // Filling the title fired the suggestion watcher, so its list is emptied.
        suggestionAdapter.setItems(listOf())
    }

    /**
     * Fetches the place asynchronously and replaces the place label with its name; a missing place
     * leaves the label unchanged.
     */
    private fun populatePlace(placeID: MetaId) {
        val request = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest())
        val place = DataAccessFactory.getDataAccess().getPlace(request, CacheControl.CACHE_AND_NETWORK_IF_STALE, placeID, getFamilyId())
        request.addCallback(object : IFutureCallback<Boolean?> {
            override fun onResult(isNetwork: Boolean?) {
                val placeBean = place.current ?: return
                mBinding.txtPlacePicker.text = placeBean.name
                mBinding.btnPlaceClear.visibility = View.VISIBLE
            }

            override fun onException(exception: Exception) {
                Log.w(exception, "populatePlace")
            }
        })
        request.doIt()
    }

    /**
     * Sets start and end from the saved copies, or builds them from the intent extras and the
     * default duration. It then rounds the start up to a half hour.
     */
    private fun resetDates() {
        // This branch needs mEventStartDate to exist already, because it only copies a value into
        // it.
        if (mEventSavedStartDate != null) {
            mEventStartDate!!.timeInMillis = mEventSavedStartDate!!.timeInMillis
        } else {
            mEventStartDate = Calendar.getInstance()
            val intent = intent
            // An hour of 0 or less counts as "no hour"; the date is then taken from the extras and
            // the current time of day is kept.
            if (intent.getIntExtra(EXTRA_SELECTED_HOUR, -1) > 0) {
                mEventStartDate!!.set(
                    intent.getIntExtra(EXTRA_SELECTED_YEAR, mEventStartDate!!.get(Calendar.YEAR)),
                    intent.getIntExtra(EXTRA_SELECTED_MONTH, mEventStartDate!!.get(Calendar.MONTH)),
                    intent.getIntExtra(EXTRA_SELECTED_DAY, mEventStartDate!!.get(Calendar.DAY_OF_MONTH)),
                    intent.getIntExtra(EXTRA_SELECTED_HOUR, -1),
                    0
                )
            } else {
                mEventStartDate!!.set(
                    intent.getIntExtra(EXTRA_SELECTED_YEAR, mEventStartDate!!.get(Calendar.YEAR)),
                    intent.getIntExtra(EXTRA_SELECTED_MONTH, mEventStartDate!!.get(Calendar.MONTH)),
                    intent.getIntExtra(EXTRA_SELECTED_DAY, mEventStartDate!!.get(Calendar.DAY_OF_MONTH))
                )
            }
        }
        // Moves forward minute by minute to the next :00 or :30, so 10:07 becomes 10:30 and 10:45
        // becomes 11:00.
        while (mEventStartDate!!.get(Calendar.MINUTE) != 0 && mEventStartDate!!.get(Calendar.MINUTE) != 30) {
            mEventStartDate!!.add(Calendar.MINUTE, 1)
        }
        mEventStartDate!!.set(Calendar.SECOND, 0)
        mEventStartDate!!.set(Calendar.MILLISECOND, 0)

        if (mEventSavedEndDate != null) {
            mEventEndDate!!.timeInMillis = mEventSavedEndDate!!.timeInMillis
        } else {
            mEventEndDate = Calendar.getInstance()
            mEventEndDate!!.timeInMillis = mEventStartDate!!.timeInMillis
            // Without a saved end, the end is the rounded start plus the default duration in
            // minutes.
            mEventEndDate!!.add(Calendar.MINUTE, mDefaultEventDuration)
        }
        mUserEventDurationInMillis = mEventEndDate!!.timeInMillis - mEventStartDate!!.timeInMillis
    }

    /**
     * Resolves the event colour, sets the colour label, and tints the swatch, the action bar and
     * the status bar with it.
     */
    private fun applyEventColor() {

        // A colour from the picker wins; otherwise it is computed from the event, the assignees,
        // the family and the timetable calendar.
        mEventColor = if (mChosenColor != null) mChosenColor else {
            EventUtil.getInstance().calculateEventColor(this, mEvent, mAssigneeAccountIdList, mExtendedFamily, calendar, false)
        }

        if (mEventColorEnum == null) {
            // With no colour entry the label shows "Default" only if the user picked it
            // explicitly; otherwise it is blank.
            mBinding.txtEventColor.text = (if (isDefaultColorChosenByUser) StringUtil.capitalizeFirstLetter(getResources().getString(R.string.color_default).lowercase(Locale.getDefault())) else null)

        } else {
            // A custom name wins; otherwise the name comes from the system colour value.
            val name = if (mEventColorEnum!!.name != null) mEventColorEnum!!.name else EventUtil.getInstance().getColorNameFromEnum(this, mEventColorEnum!!.colorSystem)
            mBinding.txtEventColor.text = name
        }

        // Color.parseColor throws IllegalArgumentException for text it cannot parse, so the
        // resolved colour must be a valid colour string.
        val eventColor = Color.parseColor(mEventColor)
        val gradientDrawable = mBinding.imgEventColor.background as GradientDrawable
        gradientDrawable.setColor(eventColor)
        gradientDrawable.setStroke(4, eventColor)


        val colorDrawable = ColorDrawable(eventColor)
        supportActionBar!!.setBackgroundDrawable(colorDrawable)
        window.statusBarColor = eventColor

    }

    override fun getLoadDataControl(): LoadDataControl {
        return LoadDataControl.ON_RESUME
    }

    /**
     * Falls back to the current family scope the first time and keeps that value afterwards.
     */
    protected fun getFamilyId(): String? {
        if (mFamilyId == null) {
            mFamilyId = MultiFamilyManager.get().familyScope
        }
        return mFamilyId
    }

    /**
     * Shows the start's weekday and the start and end times; nothing is drawn until both dates
     * exist.
     */
    protected fun updateDates() {
        if (mEventStartDate != null && mEventEndDate != null) {
            val startMillis = mEventStartDate!!.timeInMillis
            val endMillis = mEventEndDate!!.timeInMillis

            mBinding.txtDayValue.text = StringUtil.capitalizeFirstLetter(
                DateUtils.formatDateTime(
                    applicationContext,
                    startMillis,
                    DateUtils.FORMAT_SHOW_WEEKDAY
                )
            )

            var startTimeText: String?
            startTimeText = DateUtils.formatDateTime(
                applicationContext, startMillis,
                DateUtils.FORMAT_SHOW_TIME
            )
            mBinding.btnStartTime.text = startTimeText

            var endTimeText: String?
            endTimeText = DateUtils.formatDateTime(
                applicationContext, endMillis,
                DateUtils.FORMAT_SHOW_TIME
            )
            mBinding.btnEndTime.text = endTimeText
        }
    }

    @Suppress("UNUSED_PARAMETER")
    fun onStartTimeClicked(v: View?) {
        try {
            TimePickerDialog(this, { _: TimePicker?, hourOfDay: Int, minute: Int ->
                mEventStartDate!![Calendar.HOUR_OF_DAY] = hourOfDay
                mEventStartDate!![Calendar.MINUTE] = minute
                mEventStartDate!![Calendar.SECOND] = 0
                mEventStartDate!![Calendar.MILLISECOND] = 0
                //Adjust the end time in the same time
                mEventEndDate!!.timeInMillis = mEventStartDate!!.timeInMillis + mUserEventDurationInMillis
                // The saved copies are updated so that a later resetDates restores this choice and
                // not the original dates.
                if (mEventSavedStartDate == null) {
                    mEventSavedStartDate = Calendar.getInstance()
                }
                mEventSavedStartDate!!.timeInMillis = mEventStartDate!!.timeInMillis
                if (mEventSavedEndDate == null) {
                    mEventSavedEndDate = Calendar.getInstance()
                }
                mEventSavedEndDate!!.timeInMillis = mEventEndDate!!.timeInMillis
                mSomethingHasBeenChanged = true
                updateDates()
            }, mEventStartDate!![Calendar.HOUR_OF_DAY], mEventStartDate!![Calendar.MINUTE], DateFormat.is24HourFormat(this)).show()
        } catch (e: IllegalArgumentException) {
            Log.w(e, "onStartTimeClicked")
        }
    }

    @Suppress("UNUSED_PARAMETER")
    fun onEndTimeClicked(v: View?) {
        try {
            TimePickerDialog(this, { _: TimePicker?, hourOfDay: Int, minute: Int ->
                mEventEndDate!![Calendar.HOUR_OF_DAY] = hourOfDay
                mEventEndDate!![Calendar.MINUTE] = minute
                if (mEventSavedEndDate == null) {
                    mEventSavedEndDate = Calendar.getInstance()
                }
                mEventSavedEndDate!!.timeInMillis = mEventEndDate!!.timeInMillis
                if (mEventStartDate!!.after(mEventEndDate)) {
                    mEventStartDate!!.timeInMillis = mEventEndDate!!.timeInMillis - mUserEventDurationInMillis
                    if (mEventSavedStartDate == null) {
                        mEventSavedStartDate = Calendar.getInstance()
                    }
                    mEventSavedStartDate!!.timeInMillis = mEventStartDate!!.timeInMillis
                }
                //Store the measured time
                mUserEventDurationInMillis = mEventEndDate!!.timeInMillis - mEventStartDate!!.timeInMillis
                mSomethingHasBeenChanged = true
                updateDates()
            }, mEventEndDate!![Calendar.HOUR_OF_DAY], mEventEndDate!![Calendar.MINUTE], DateFormat.is24HourFormat(this)).show()
        } catch (e: IllegalArgumentException) {
            Log.w(e, "onEndTimeClicked")
        }
    }

    /**
     * Returns true only when both dates exist and the start is after the end; onSave blocks saving
     * in that case.
     */
    private fun isEndDateInvalid(): Boolean {
        if (mEventEndDate == null) {
            return false
        }
        if (mEventStartDate == null) {
            return false
        }
        return mEventStartDate!!.after(mEventEndDate)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_PICK_PLACE -> {
                if (resultCode == RESULT_OK) {
                    // A returned id means a known place, which is then fetched. Without an id, the
                    // extra carries free text, which clears the place first and then becomes the
                    // location.
                    if (IntentUtil.getMetaId(data).also { mPlaceId = it } != null) {
                        //This is a real place
                        populatePlace(mPlaceId!!)
                    } else {
                        //This is a custom location
                        onClearPlaceClick(mBinding.btnPlaceClear)
                        mEventWhere = data!!.getStringExtra(PlacePickActivity.EXTRA_EVENT_WHERE)
                        if (mEventWhere != null) {
                            mBinding.txtPlacePicker.text = mEventWhere
                            mBinding.txtPlacePicker.setPadding(
                                0, 0, 0,
                                resources.getDimensionPixelOffset(R.dimen.event_cell_padding)
                            )
                            mBinding.btnPlaceClear.visibility = View.VISIBLE
                        }
                    }
                } else if (resultCode == RESULT_FIRST_USER) {
                    // the place was cleared
                    onClearPlaceClick(mBinding.btnPlaceClear)
                }
            }

            REQUEST_SELECT_PRIVACY -> {
                if (resultCode == RESULT_OK) {
                    isPrivate = data!!.getBooleanExtra(EventPrivacyActivity.EXTRA_PRIVACY_SELECTED, false)
                }
            }

            REQUEST_SELECT_COLOR -> {
                if (resultCode == RESULT_OK) {
                    // A null colour means the user chose the default, so any chosen colour and the
                    // event's own colour info are dropped and the colour is computed again.
                    mEventColorEnum = data!!.getSerializableExtra(ColorListActivity.EXTRA_COLOR_SELECTED) as ColorBean?
                    if (mEventColorEnum == null) {
                        //no color
                        isDefaultColorChosenByUser = true
                        mChosenColor = null
                        if (mEvent != null) {
                            mEvent!!.colorInfo = null
                        }
                    } else {
                        isDefaultColorChosenByUser = false
                        mChosenColor = mEventColorEnum!!.cc
                    }
                    applyEventColor()
                }
            }
        }
    }

    override fun onSave() {
        if (isEndDateInvalid()) {
            longToast(R.string.task_edit_invalidEndDateToast)
        } else {
            continueSaving()
        }
    }

    /**
     * The picker receives the current colour and the current free-text location.
     */
    fun onPickPlaceClick(v: View?) {
        val intent = Intent(this, PlacePickActivity::class.java)
        intent.putExtra("EVENT_COLOR", mEventColor)
        intent.putExtra("EVENT_WHERE", mEventWhere)

        startActivityForResult(intent, REQUEST_PICK_PLACE)
    }

    /**
     * Resets the place id, the free-text location and all place views.
     */
    fun onClearPlaceClick(v: View?) {
        mPlaceId = null
        mEventWhere = null
        mBinding.txtPlacePicker.text = null
        mBinding.txtPlaceAddress.text = null
        mBinding.txtPlaceAddress.visibility = View.GONE
        mBinding.btnPlaceClear.visibility = View.GONE
        if (conPlace != null) {
            conPlace!!.visibility = View.GONE
        }
    }


    fun onColorSelectorClick(view: View?) {
        val intent = Intent(this, ColorListActivity::class.java)

        // Create an intent to send the current selection to the activity
        intent.putExtra("EVENT_COLOR_ENUM", mEventColorEnum as Serializable?)

        // The colour list receives both the current selection and the colour that would be
        // computed without one.
        intent.putExtra(
            "EVENT_COLOR_DEFAULT",
            EventUtil.getInstance().calculateEventDefaultColor(this, mAssigneeAccountIdList, mExtendedFamily, calendar)
        )
        startActivityForResult(intent, REQUEST_SELECT_COLOR)
    }

    fun onDaySelectClick(v: View?) {
        // When weekends are hidden, Saturday and Sunday are left out of the chooser. The
        // preselected day is the start's weekday, or the locale's first day of the week when there
        // is no start.
        val presentedDaysOfWeek = timetableBean.showWeekends
        if (presentedDaysOfWeek) {
            selectDayDialogFragment.show(
                thiz as FragmentActivity,
                if (mEventStartDate != null) mEventStartDate!!.get(Calendar.DAY_OF_WEEK)
                else Calendar.getInstance().firstDayOfWeek,
                timetableBean.calendarFirstDayOfWeek
            )
        } else {
            selectDayDialogFragment.show(
                thiz as FragmentActivity,
                if (mEventStartDate != null) mEventStartDate!!.get(Calendar.DAY_OF_WEEK)
                else Calendar.getInstance().firstDayOfWeek,
                timetableBean.calendarFirstDayOfWeek,
                arrayListOf(Calendar.SATURDAY, Calendar.SUNDAY)
            )
        }
    }


    /**
     * Builds the server payload from the form. The calendar id is the timetable's id, and the
     * recurrence comes from the caller.
     */
    private fun buildValueForServer(recurrency: RecurrencyDescriptor?): EventInputBean {
        val event = EventInputBean()

        event.calendarId = timetableBean.metaId

        // Trim drops leading and trailing characters at or below a space, which covers control
        // characters too.
        event.text = mBinding.edtTitle.text.toString().trim { it <= ' ' }
        event.description = mBinding.edtDescription.text.toString().trim { it <= ' ' }
        val startDate = mEventStartDate!!.time
        val endDate = mEventEndDate!!.time
        event.startDate = startDate
        event.endDate = endDate
        event.recurrencyDescriptor = recurrency

        // The location is read back from the label, which may hold a place name or free text. An
        // empty label clears both the place and the location.
        mEventWhere = mBinding.txtPlacePicker.text.toString()
        if (TextUtils.isEmpty(mEventWhere)) {
            mEventWhere = ""
            mPlaceId = null
        }
        if (mPlaceId == null) {
            // A missing place is sent as the empty id, not as null.
            mPlaceId = MetaId.`$EMPTY`
        }
        event.placeId = mPlaceId
        event.where = mEventWhere
        // A reminder list is set only when at least one reminder exists.
        if (mEventReminder != null || mEventSecondReminder != null) {
            val reminderList = ArrayList<CustomReminderBean>()
            if (mEventReminder != null) {
                reminderList.add(mEventReminder!!)
            }
            if (mEventSecondReminder != null) {
                reminderList.add(mEventSecondReminder!!)
            }
            event.setReminderList(reminderList)
        }
        var toAll = true
        var assignees: ArrayList<AttendeeBean>? = null
        // A non-empty assignee list becomes the attendee set and turns off toAll; an empty list
        // sends no attendees and toAll true.
        if (!mAssigneeAccountIdList.isEmpty()) {
            assignees = ArrayList(mAssigneeAccountIdList.size)
            for (assigneeAccountId in mAssigneeAccountIdList) {
                val attendeeBean = AttendeeBean()
                attendeeBean.accountId = assigneeAccountId
                assignees.add(attendeeBean)
            }
            toAll = false
        }
        event.setAttendee(if (assignees == null) null else HashSet(assignees))
        event.isToAll = toAll
        event.setPrivate(isPrivate)
        // With no colour entry, the literal string "$empty" is sent instead of the computed
        // colour.
        event.color = if (mEventColorEnum == null) "\$empty" else mEventColor
        return event
    }


    /**
     * Posts the event behind a progress dialog and returns the result to the caller only after a
     * successful save.
     */
    private fun continueSaving() {

        AnalyticsHelperFactory.get().trackEvent(Event(Event.Category.USER_ACTIVITY, Event.Action.ADD_CALENDAR, Event.Label.FROM_TIMETABLE))
        //Force wall to scroll to top at activity creation
        if (!mFromActivityBar!!) {
            if (mDuplicate!!) {
                WallActivity.SHOULD_SCROLL_TO_TOP = true
            }
        } else {
            WallActivity.SHOULD_SCROLL_TO_TOP = true
        }

        AppPrefsHelper.get(thiz).apply {
            putNumberOfEventParticipated(numberOfEventParticipated + 1L)
        }

        val value = buildValueForServer(mEventRecurrency)
        var metaId: MetaId? = mEventOccurenceMetaId
        // A duplicate is sent without an id, so it is created; otherwise the occurrence id, when
        // present, marks an update.
        if (mDuplicate!!) {
            metaId = null
        }

        var files: Array<FizFile?>? = null
        var previousImg: IMedia? = null

        // A duplicate reuses the first media of the source event as the previous image.
        if (mClearImage) {
            files = arrayOfNulls(0)
        } else if (mDuplicate!!) {
            if (mEvent!!.medias != null && !mEvent!!.medias.isEmpty()) {
                previousImg = mEvent!!.medias[0] as IMedia
            }
        }

        value.picture = files
        // The request is bound to the event's family, not necessarily to the current scope.
        val request: CacheRequest = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest(getFamilyId()))
        val manager: DataAccess = DataAccessFactory.getDataAccess()
        if (metaId != null) {
            value.metaId = metaId //on update
        }
        val eventCreatedResult =
            manager.eventCreateOrUpdate(request, value, AppPrefsHelper.get(this).loggedAccountId, pickedMedia, previousImg)

        // Written by the callback and read when the dialog is dismissed, which is how success
        // reaches the dismiss listener.
        val successful = Mutable<Serializable?>(false)
        val callback = object : IFutureCallback<Boolean?> {
            override fun onResult(isNetwork: Boolean?) {
                mNewEventMetaId = eventCreatedResult!!.current.eventId
                Log.d("newMetaID= %s", mNewEventMetaId)
                successful.set(true)
                // The sync is scoped to the event's family when it differs from the current one.
                if (this@TimetableEventEditActivity.getFamilyId() == MultiFamilyManager.get().familyScope) {
                    SyncAdapter.requestCalendarSync(applicationContext, false)
                } else {
                    SyncAdapter.requestCalendarSync(applicationContext, this@TimetableEventEditActivity.getFamilyId(), false)
                }
            }

            override fun onException(exception: Exception) {
            }
        }

        // Runs when the progress dialog closes; only a successful save builds the result and
        // finishes the screen.
        val dismissListenerAnswer = DialogInterface.OnDismissListener {
            val success = successful.get() as Boolean
            if (success) {
                val intent = Intent()
                // we update the occurrence id
                if (eventCreatedResult!!.current.recurrencyDescriptor != null) {
                    if (eventCreatedResult.current.recurrencyDescriptor.rrule != null) {
                        intent.putExtra(EventDetailActivity.EXTRA_EVENT_OCCURRENCE_METAID, mEventOccurenceMetaId as Serializable?)
                    } else {
                        intent.putExtra(EventDetailActivity.EXTRA_EVENT_OCCURRENCE_METAID, null as Serializable?)
                    }
                } else {
                    intent.putExtra(EventDetailActivity.EXTRA_EVENT_OCCURRENCE_METAID, null as Serializable?)
                }
                // the event id (note it changed)
                IntentUtil.setId(intent, mNewEventMetaId)
                intent.putExtra(EXTRA_NEW_EVENTID, mNewEventMetaId as Serializable?)

                Log.d("EDIT MasterID $mNewEventMetaId OccurenceID $mEventOccurenceMetaId")
                // event start date
                intent.putExtra(
                    EXTRA_SELECTED_YEAR, Day(mEventStartDate!!.time).year
                )
                intent.putExtra(
                    EXTRA_SELECTED_MONTH, Day(mEventStartDate!!.time).month
                )
                intent.putExtra(
                    EXTRA_SELECTED_DAY, Day(mEventStartDate!!.time).day
                )
                intent.putExtra(
                    "weekIndex", weekIndex as Serializable?
                )

                setResult(RESULT_OK, intent)
                finish()
            }
        }
        // The ongoing message depends on isUpdate. The success callback is attached to the request
        // and the dismiss listener to the dialog.
        RequestWithDialog.getBuilder()
            .messageOngoing(if (isUpdate) R.string.UpdateEvent_toast_posting else R.string.event_edit_toast_posting)
            .messageFail()
            .messageSuccess()
            .callback(callback, false)
            .setDismissListener(dismissListenerAnswer)
            .build()
            .doIt(this, request)
    }

    /**
     * The place is fetched again so its label is refilled after the configuration change.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // re-populate place
        if (mPlaceId != null) {
            populatePlace(mPlaceId!!)
        }
    }

    /**
     * Works only when a week index was given. Both dates move by the difference in weeks, so
     * moving from week 0 to week 2 shifts them two weeks forward.
     */
    override fun onWeekSelected(week: Int) {
        weekIndex?.let { origIdx ->
            val diff = week - origIdx
            weekIndex = origIdx + diff
            mEventStartDate?.add(Calendar.WEEK_OF_YEAR, diff)
            mEventEndDate?.add(Calendar.WEEK_OF_YEAR, diff)
            mSomethingHasBeenChanged = true
            displayWeek()
        }
    }

    /**
     * Moves both dates back to the timetable's first day of the week and then forward to the
     * chosen day, which keeps the time of day and the duration. With Monday first, Wednesday to
     * Friday steps back 2 days and forward 4.
     */
    override fun onDaySelected(day: Int) {
        val origWeek = mEventStartDate?.get(Calendar.WEEK_OF_YEAR)
        //step 1 - adjust to the first day of the week
        while (mEventStartDate?.get(Calendar.DAY_OF_WEEK) != timetableBean.calendarFirstDayOfWeek) {
            mEventStartDate?.add(Calendar.DATE, -1)
            mEventEndDate?.add(Calendar.DATE, -1)
        }
        //step 2 - adjust to the selected day of the week
        while (mEventStartDate?.get(Calendar.DAY_OF_WEEK) != day) {
            mEventStartDate?.add(Calendar.DATE, 1)
            mEventEndDate?.add(Calendar.DATE, 1)
        }
        mSomethingHasBeenChanged = true

        updateDates()
    }

    override fun getIconTextColor(): Int {
        return R.color.common_white
    }

    companion object {
        /**
         * Extra keys are prefixed with the class name so they stay apart from other screens'
         * extras.
         */
        private val PREFIX = TimetableEventEditActivity::class.java.name + "."
        private const val REQUEST_PICK_PLACE = 0
        private const val REQUEST_SELECT_COLOR = 1
        private const val REQUEST_SELECT_PRIVACY = 7
        private const val REQUEST_SET_REMINDER = 2
        private const val REQUEST_SET_RECURRENCY = 3
        private const val REQUEST_SET_END_RECURRENCY = 4
        private const val REQUEST_SET_SECOND_REMINDER = 5
        private const val REQUEST_PICK_MEDIAS = 6
        val EXTRA_PLACE_ID = PREFIX + "EXTRA_PLACE_ID"
        val EXTRA_SELECTED_YEAR = PREFIX + "EXTRA_SELECTED_YEAR"
        val EXTRA_SELECTED_MONTH = PREFIX + "EXTRA_SELECTED_MONTH"
        val EXTRA_SELECTED_DAY = PREFIX + "EXTRA_SELECTED_DAY"
        val EXTRA_SELECTED_HOUR = PREFIX + "EXTRA_SELECTED_HOUR"
        val EXTRA_NEW_EVENTID = PREFIX + "EXTRA_NEW_EVENTID"
        val EXTRA_NEW_EVENT_TITLE = PREFIX + "EXTRA_NEW_EVENT_TITLE"
    }

    /**
     * One suggestion row: the source event plus its display title, subtitle and resolved colour.
     */
    data class EventSuggestionModel(
        var event: IEvent,
        var title: String?,
        var description: String?,
        var color: String?
    ) {
        /**
         * Computed once at construction, so reassigning title later does not change it.
         */
        val titleLower: String? = title?.lowercase(Locale.getDefault())?.normalize()
    }

    private lateinit var suggestionAdapter: TimetableEventSuggestionsAdapter

    class TimetableEventSuggestionsAdapter(
        val onClick: (item: IEvent) -> Unit
    ) : RecyclerView.Adapter<TimetableEventSuggestionsAdapter.ViewHolder>() {

        class ViewHolder(var binding: ItemTimetableEventSuggestionBinding) : RecyclerView.ViewHolder(binding.root)

        private var items: List<EventSuggestionModel> = arrayListOf()
        /**
         * Replaces the whole list and redraws every row.
         */
        fun setItems(events: List<EventSuggestionModel>) {
            items = events
            this.notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(
                ItemTimetableEventSuggestionBinding.inflate(LayoutInflater.from(parent.context))
            )
        }

        override fun getItemCount() = items.size

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.binding.eventName = items[position].title
            holder.binding.eventDescription = items[position].description
            // The row colour goes through Color.parseColor, so each suggestion needs a parsable
            // colour string.
            holder.binding.imgEventColor.imageTintList = ColorStateList.valueOf(Color.parseColor(items[position].color))
            holder.binding.root.setOnClickListener {
                // The position is read at click time, and getOrNull ignores a row that no longer
                // exists after the list changed.
                this@TimetableEventSuggestionsAdapter.items.getOrNull(holder.adapterPosition)?.let { onClick(it.event) }
            }
        }
    }
}
