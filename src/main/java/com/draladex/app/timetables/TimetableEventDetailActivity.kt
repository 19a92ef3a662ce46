/*
 * Shows a detail screen for one occurrence of a timetable event and offers edit, copy and delete
 * when the user may change it. Launch extras name the timetable and the occurrence. onLoadData
 * queues family, calendar, timetable, admin-right and event-list fetches on one cache request, and
 * its callback resolves the event, the read-only state and the week index before notifyDataLoaded.
 * onDataLoaded then fills the binding: action bar and status bar color, week and calendar rows,
 * formatted dates, place and description, with the place fetched by a second request in
 * populatePlace. Edit and copy forward every launch extra to TimetableEventEditActivity, and
 * deletion always goes through continueDelete.
 */
package com.draladex.app.timetables

import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.format.DateUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import com.draladex.GlideApp
import com.draladex.R
import com.draladex.app.common.detail.DetailActivity
import com.draladex.app.event.detail.EventDetailActivity
import com.draladex.app.event.detail.RecurrenceOptionsDialog
import com.draladex.app.location.LocationMapActivity
import com.draladex.app.place.detail.PlaceDetailActivity
import com.draladex.app.place.pick.PlaceUtil
import com.draladex.applicationmanagement.NotificationManager
import com.draladex.backend.cache.ApiClientRequestFactory
import com.draladex.backend.cache.CacheControl
import com.draladex.backend.cache.CacheRequest
import com.draladex.backend.cache.CacheResultList
import com.draladex.backend.cache.DataAccessFactory
import com.draladex.backend.event.TimetableManager
import com.draladex.backend.event.TimetableWithEvents
import com.draladex.databinding.TimetableEventDetailBinding
import com.draladex.multifamily.MultiFamilyManager
import com.draladex.sync.SyncAdapter
import com.draladex.util.BitmapUtil
import com.draladex.util.DateTimeUtil
import com.draladex.util.EnvironmentUtil
import com.draladex.util.EventUtil
import com.draladex.util.FamilyUtil
import com.draladex.util.IntentUtil
import com.draladex.util.LocationUtil
import com.draladex.util.PictureUtil
import com.draladex.util.RequestWithDialog
import com.draladex.util.StringUtil
import com.draladex.util.dialog.AlertDialogFragment
import com.draladex.util.glide.CustomImageSizeModel
import com.draladex.util.log.Log
import com.draladex.widget.IconView
import com.dranero.fiz.api.account.FamilyAdminRightEnum
import com.dranero.fiz.api.common.MetaId
import com.dranero.fiz.api.event.CalendarGroupBean
import com.dranero.fiz.api.event.CalendarTimetableBean
import com.dranero.fiz.api.event.IEvent
import com.dranero.fiz.api.event.RecurrencyActionOptionEnum
import com.dranero.fiz.api.event.TimetableBean
import com.dranero.fiz.api.server.ExtendedFamilyBean
import com.dranero.fiz.api.FizApiModelDoesNotExistException
import com.dranero.fiz.core.future.IFutureCallback
import java.io.Serializable

/**
 * Acts as the recurrence dialog's listener so that a picked option is passed straight to
 * continueDelete.
 */
class TimetableEventDetailActivity : DetailActivity(), RecurrenceOptionsDialog.OnDialogSelectorListener {
    /**
     * Family whose calendars are looked up; it comes from the launch extra, or from the current
     * family scope when that extra is absent.
     */
    private lateinit var mFamilyId: String

    /**
     * Timetable the event belongs to; it is matched against the calendar list, the timetable list
     * and the event list filter.
     */
    private lateinit var timetableMetaId: MetaId
    /**
     * Occurrence to display; when null no event list is fetched, so loading always ends in
     * FizApiModelDoesNotExistException.
     */
    private var mEventOccurenceMetaId: MetaId? = null
    private var mFamily: ExtendedFamilyBean? = null

    var calendar: CalendarTimetableBean? = null
    var timetableBean: TimetableBean? = null
    /**
     * Zero-based week within the timetable's recurrence cycle, or null when the event was not
     * found in any week.
     */
    private var weekIndex: Int? = null

    /**
     * When true, edit, copy and delete stay hidden and the calendar name row is shown, whatever
     * the user's rights are.
     */
    var forceNotEditable = false
    /**
     * Starts true so the edit, copy and delete actions stay off until onLoadData has worked out
     * the real rights.
     */
    private var isReadOnly = true
    override fun onInit(savedInstanceState: Bundle?) {
        super.onInit(savedInstanceState)
        // The result is set to OK at start, so the caller receives OK even when the user only
        // backs out of the screen.
        setResult(RESULT_OK, intent)
        forceNotEditable = intent.getBooleanExtra("forceNotEditable", false)
        // The timetable extra must be present, because a non-null cast of a missing extra throws.
        timetableMetaId = intent.getSerializableExtra("timetable") as MetaId
        mEventOccurenceMetaId = intent.getSerializableExtra(EventDetailActivity.EXTRA_EVENT_OCCURRENCE_METAID) as MetaId?
        var familyId: String? = intent.getStringExtra(EventDetailActivity.EXTRA_EVENT_FAMILYID)
        // Without an explicit family extra, the family currently in scope is used.
        if (familyId == null) {
            familyId = MultiFamilyManager.get().familyScope
        }
        mFamilyId = familyId

        //white title on actionBar
        if (supportActionBar != null) {
            // The span covers the whole title, from 0 to its length, so every character is drawn
            // white.
            val titleSpan: Spannable = SpannableString(getString(R.string.common_details))
            titleSpan.setSpan(ForegroundColorSpan(Color.WHITE), 0, titleSpan.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            supportActionBar!!.title = titleSpan

            //set white ActionBar back arrow
            var actionBarBack: Drawable
            // Devices below API 23 use the older back-arrow drawable; both variants are tinted
            // white just below.
            actionBarBack = if (Build.VERSION.SDK_INT < 23) {
                BitmapUtil.getDrawable(
                    resources,
                    R.drawable.abc_ic_ab_back_mtrl_am_alpha,
                    null
                )
            } else {
                BitmapUtil.getDrawable(resources, R.drawable.abc_ic_ab_back_material, null)
            }
            actionBarBack.setColorFilter(
                ResourcesCompat.getColor(resources, R.color.common_white, null),
                PorterDuff.Mode.SRC_ATOP
            )
            supportActionBar!!.setHomeAsUpIndicator(actionBarBack)
        }
    }

    /**
     * White icon text, matching the white title and back arrow drawn over the event-colored action
     * bar.
     */
    override fun getIconTextColor(): Int {
        return R.color.common_white
    }

    override fun onInitViews(savedInstanceState: Bundle?) {
        // The binding is inflated and set as the content view before super.onInitViews runs.
        mBinding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.timetable_event_detail,
            null,
            false
        )
        // Comments are never shown for timetable events.
        mBinding.conComments.visibility = View.GONE
        setContentView(mBinding.root)
        // Opening any event detail clears pending event notifications and resets their counter.
        NotificationManager.clearNotificationAndResetCounter(
            this,
            NotificationManager.NotificationKind.EVENT
        )
        super.onInitViews(savedInstanceState)
    }

    /**
     * Raw event color string; populatePlace also reuses it to tint the map pin.
     */
    private var mCustomColorString = ""
    /**
     * Parsed form of mCustomColorString, used for the action bar, the status bar, the color swatch
     * and the place title.
     */
    private var mCustomColor = 0

    private lateinit var mBinding: TimetableEventDetailBinding

    /**
     * Set only in onLoadData's callback; onDataLoaded reads it without checking, so it relies on
     * that callback having run first.
     */
    private lateinit var event: IEvent
    override fun onDataLoaded() {
        // The edit, copy and delete actions share one rule: shown only when the screen is not
        // forced read-only and the user may edit.
        setEditVisible(!forceNotEditable && !isReadOnly)
        setCopyVisible(!forceNotEditable && !isReadOnly)
        setDeleteVisible(!forceNotEditable && !isReadOnly)

        // compute background color
        mCustomColorString = EventUtil.getInstance().calculateEventColor(
            this,
            event,
            ArrayList(event.attendeeIds),
            mFamily,
            calendar,
            forceNotEditable
        )
        // The week row only matters when the cycle spans several weeks, e.g. an interval of 2
        // alternates weeks A and B; a missing interval or an interval of 1 hides it.
        val interval = timetableBean?.getRecurrencyDescriptor()?.getInterval()
        if (interval == null || interval <= 1) {
            mBinding.conWeek.visibility = View.GONE
        } else {
            mBinding.conWeek.visibility = View.VISIBLE
        }
        if (weekIndex != null) {
            // The week index is turned into a letter by adding it to the code of 'A': index 0
            // gives 'A', index 2 gives 67, which is 'C'.
            mBinding.txtNameWeek.text =
                getString(R.string.timetable_week_nb, "" + (65 + weekIndex!!).toChar())
        }
        if (forceNotEditable) {
            mBinding.conCalendarName.visibility = View.VISIBLE
            mBinding.txtNameCalendar.text = timetableBean?.getName()
        }
        // parseColor throws IllegalArgumentException on a string it cannot read, so the curated
        // hex string must be in a format it accepts.
        mCustomColor = Color.parseColor(
            EventUtil.getInstance().curateHexColor(
                this,
                mCustomColorString
            )
        )
        // supportActionBar!! throws when there is no action bar; the exception is caught and
        // logged, and the status bar color is then left unset.
        try {
            val colorDrawable = ColorDrawable(mCustomColor)
            supportActionBar!!.setBackgroundDrawable(colorDrawable)

            // and status bar
            window.statusBarColor = mCustomColor
        } catch (e: NullPointerException) {
            Log.d(e, e.message)
        }
        if (event.colorInfo == null) {
            mBinding.conColor.visibility = View.GONE
        } else {
            // A custom color name wins; otherwise the name is looked up from the color's system
            // enum.
            mBinding.txtEventColor.text = if (event.colorInfo.name != null) event.colorInfo.name else EventUtil.getInstance()
                .getColorNameFromEnum(this, event.colorInfo.colorSystem)
            val drawable = mBinding.imgEventColor.background
            // The swatch's background must be a GradientDrawable, or the cast throws; fill and 4px
            // stroke both use the event color.
            val gradientDrawable = drawable as GradientDrawable
            gradientDrawable.setColor(mCustomColor)
            gradientDrawable.setStroke(4, mCustomColor)
        }
        mBinding.txtText.visibility = View.VISIBLE
        mBinding.txtText.text = if (event.text != null) event.text else getString(R.string.event_no_title)

        // For all-day events the start and end dates are adjusted to the local time zone before
        // they are compared and formatted.
        val startDate = EventUtil.getStartDateWithLocalTZForAllDayEvents(event)
        val endDate = EventUtil.getEndDateWithLocalTZForAllDayEvents(event)
        // A missing end date counts as the same day.
        val isSameDay = endDate == null || DateTimeUtil.isSameDay(
            startDate.time,
            endDate.time, false
        )
        // Four layouts: all-day on one day shows just the weekday date; all-day over several days
        // shows start and end dates; timed on one day shows the date plus one time or a
        // start-to-end range; timed over several days shows weekday and time on both ends.
        var datesText: String?
        if (event.allDay) {
            if (isSameDay) {
                datesText = DateUtils.formatDateTime(this, startDate.time, DateUtils.FORMAT_SHOW_WEEKDAY)
            } else {
                datesText = DateUtils.formatDateTime(
                    this,
                    startDate.time,
                    DateUtils.FORMAT_SHOW_WEEKDAY
                )
                val datesText2 =
                    DateUtils.formatDateTime(this, endDate.time, DateUtils.FORMAT_SHOW_WEEKDAY)
                datesText = getString(R.string.event_detail_txtDates_allDay, datesText, datesText2)
            }
        } else {
            var datesText2: String
            if (isSameDay) {
                // A zero-length timed event shows a single time instead of a range.
                datesText2 = if (startDate.time == endDate.time) {
                    DateUtils.formatDateTime(this, endDate.time, DateUtils.FORMAT_SHOW_TIME)
                } else {
                    getString(
                        R.string.event_detail_txtDates_duration,
                        DateUtils.formatDateTime(this, startDate.time, DateUtils.FORMAT_SHOW_TIME),
                        DateUtils.formatDateTime(this, endDate.time, DateUtils.FORMAT_SHOW_TIME)
                    )
                }
                datesText = DateUtils.formatDateTime(
                    this,
                    startDate.time,
                    DateUtils.FORMAT_SHOW_WEEKDAY
                )
                datesText = getString(R.string.event_detail_txtDates_sameDay, datesText, datesText2)
            } else {
                datesText2 = DateUtils.formatDateTime(
                    this,
                    endDate.time,
                    DateUtils.FORMAT_SHOW_TIME or DateUtils.FORMAT_SHOW_WEEKDAY
                )
                datesText = DateUtils.formatDateTime(
                    this,
                    startDate.time,
                    DateUtils.FORMAT_SHOW_TIME or DateUtils.FORMAT_SHOW_WEEKDAY
                )
                datesText =
                    getString(R.string.event_detail_txtDates, datesText, datesText2)
            }
        }
        // The first letter of the formatted text is capitalized before display.
        mBinding.txtStartDate.text = StringUtil.capitalizeFirstLetter(datesText)

        //Place
        if (event.placeId != null) {
            // A linked place is fetched asynchronously; populatePlace fills and shows the place
            // section when the fetch returns.
            populatePlace()
        } else {
            // Free-text locations show only the text, with extra bottom padding; the address line
            // and map are hidden because there is no place record to draw them from.
            if (!TextUtils.isEmpty(event.where)) {
                mBinding.conPlace.visibility = View.VISIBLE
                mBinding.txtPlaceTitle.text = event.where
                mBinding.txtPlaceTitle.setPadding(
                    0,
                    0,
                    0,
                    resources.getDimensionPixelOffset(R.dimen.event_cell_padding)
                )
                mBinding.txtPlaceAddress.visibility = View.GONE
                val conMap = mBinding.conPlace.findViewById<View>(R.id.conMap)
                conMap.visibility = View.GONE
            } else {
                mBinding.conPlace.visibility = View.GONE
            }
        }
        // The description link, action buttons, bottom bar and details text are always hidden on
        // this screen.
        mBinding.conDescriptionLink.visibility = View.GONE
        if (TextUtils.isEmpty(event.description)) {
            mBinding.conDescription.visibility = View.GONE
        } else {
            mBinding.conDescription.visibility = View.VISIBLE
            val description = event.description
            mBinding.txtDescription.text = description
        }

        mBinding.conActionsIncludeContainer.visibility = View.GONE
        mBinding.bottomIncludeContainer.visibility = View.GONE
        mBinding.txtDetails.visibility = View.GONE
    }

    /**
     * Fetches the event's place, using the cache unless it is stale, then fills title, address,
     * map and marker on the UI thread.
     */
    private fun populatePlace() {
        val callInQueue = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest())
        val place = DataAccessFactory.getDataAccess().getPlace(
            callInQueue,
            CacheControl.CACHE_AND_NETWORK_IF_STALE,
            event.placeId,
            MultiFamilyManager.get().familyScope
        )
        callInQueue.addCallback(object : IFutureCallback<Boolean?> {
            override fun onResult(result: Boolean?) {
                runOnUiThread {
                    // The place future is read only in the callback, after the queued request has
                    // completed.
                    val currentPlace = place.current
                    mBinding.conPlace.visibility = View.VISIBLE
                    var placeName = currentPlace.name
                    val address = LocationUtil.getFormattedAddress(currentPlace.geocodedAddress)

                    // temporary place should not redirect to place detail
                    if (!currentPlace.isTemporary) {
                        // Only permanent places get the formatted title and a click that opens
                        // PlaceDetailActivity; temporary places keep their plain name.
                        placeName = getString(R.string.event_detail_txtTitlePlace, placeName, mCustomColor)
                        mBinding.txtPlaceTitle.setOnClickListener {
                            val intent = Intent(this@TimetableEventDetailActivity, PlaceDetailActivity::class.java)
                            IntentUtil.setId(intent, currentPlace)
                            startActivity(intent)
                        }
                    }
                    mBinding.txtPlaceTitle.text = placeName
                    // The address line is hidden when it repeats the place name.
                    if (address != placeName) {
                        mBinding.txtPlaceAddress.text = address
                        mBinding.txtPlaceAddress.visibility = View.VISIBLE
                    } else {
                        mBinding.txtPlaceAddress.visibility = View.GONE
                    }
                    val conMap = findViewById<View>(R.id.conMap)
                    val imgMap = conMap.findViewById<ImageView>(R.id.imgMap)
                    val mapPictureUrlStr = PictureUtil.getMapPictureUrlStr(currentPlace)
                    // Returns before any Glide load when the activity is no longer alive; the
                    // title and address set above remain in place.
                    if (!isStillALive) {
                        return@runOnUiThread
                    }
                    GlideApp.with(this@TimetableEventDetailActivity)
                            .load(CustomImageSizeModel(mapPictureUrlStr))
                            .centerCrop()
                            .placeholder(R.drawable.common_placeholder_photo)
                            .into(imgMap)
                    var imageView = conMap.findViewById<View>(R.id.imgMarker)
                    val icono = imageView as IconView
                    val markerPictureUrlStr = PictureUtil.getMarkerPictureUrlStr(currentPlace)
                    // Without a marker picture URL, a built-in icon for the place type is shown;
                    // otherwise the picture is loaded circle-cropped.
                    if (markerPictureUrlStr == null) {
                        icono.setIconResource(PlaceUtil.getIconMedium(currentPlace.placeType))
                    } else {
                        GlideApp.with(this@TimetableEventDetailActivity)
                                .load(CustomImageSizeModel(markerPictureUrlStr))
                                .circleCrop()
                                .into(icono)
                    }
                    if (mCustomColorString != null) {
                        imageView = conMap.findViewById(R.id.icoPin)
                        val icoPin = imageView as IconView
                        icoPin.setIconColor(mCustomColorString)
                    }
                    imgMap.visibility = View.VISIBLE
                    conMap.visibility = View.VISIBLE
                    // Tapping the map opens LocationMapActivity with the place ID and its
                    // temporary flag.
                    imgMap.setOnClickListener {
                        val intent = Intent(this@TimetableEventDetailActivity, LocationMapActivity::class.java)
                        intent.putExtra(
                            LocationMapActivity.EXTRA_PLACE_ID,
                            currentPlace.placeId as Serializable
                        )
                        intent.putExtra(
                            LocationMapActivity.EXTRA_SPECIAL_TEMP_PLACE,
                            currentPlace.isTemporary
                        )
                        startActivity(intent)
                    }
                }
            }

            // A failed place fetch hides the whole place section.
            override fun onException(ex: Exception) {
                Log.w(ex, "onException Could not retrieve place for this event")
                runOnUiThread { mBinding.conPlace.visibility = View.GONE }
            }
        })
        // The getPlace call and the callback are both registered on the request before doIt sends
        // it.
        callInQueue.doIt()
    }

    /**
     * The view argument is ignored; the same guards as onEdit apply.
     */
    fun onEditableFieldClicked(view: View?) {
        onEdit()
    }

    /**
     * Nothing happens while the screen is forced read-only or the user lacks rights; read-only
     * accounts get an unauthorized dialog instead.
     */
    override fun onEdit() {
        if (forceNotEditable || isReadOnly) {
            return
        }
        if (EnvironmentUtil.isUserReadOnly(this)) {
            AlertDialogFragment.newInstance(0).message(
                R.string.feature_unauthorized_message
            ).positiveButton(R.string.common_ok).show(this)
            return
        }
        val intent = Intent(this, TimetableEventEditActivity::class.java)
        val currentIntent = this.intent
        // Every launch extra is forwarded, including the week index that onLoadData stored in this
        // activity's intent.
        val extras = currentIntent.extras
        if (extras != null) {
            intent.putExtras(extras)
        }
        // The family is set under this class's own extra key and taken from the current scope, not
        // from mFamilyId.
        intent.putExtra(EXTRA_EVENT_FAMILYID, MultiFamilyManager.get().familyScope)
        startActivityForResult(intent, REQUEST_EVENT_EDIT)
    }

    override fun getDeleteConfirmDialogMessage(): CharSequence {
        return getText(R.string.event_detail_delete_confirm)
    }

    override fun onDelete() {
        continueDelete(null)
    }

    /**
     * A null option deletes with no follow-up reads; a recurrence option also queues network
     * reloads of events, media and wall messages in the same request, so the deleted occurrences
     * are gone from those lists.
     */
    private fun continueDelete(selectedOption: RecurrencyActionOptionEnum?) {
        val callInQueue = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest())
        val eventDataAccess = DataAccessFactory.getDataAccess()
        eventDataAccess.eventDelete(
            callInQueue,
            mEventOccurenceMetaId,
            selectedOption,
            timetableMetaId
        )

        // reload all events so the event deleted will disappear
        if (selectedOption != null) {
            eventDataAccess.getEventList(
                callInQueue,
                CacheControl.NETWORK,
                MultiFamilyManager.get().familyScope,
                null
            )
            eventDataAccess.getMediaFilterFrontImageList(callInQueue, CacheControl.NETWORK)
            eventDataAccess.getMediaList(callInQueue, CacheControl.NETWORK, null, false, null)
            eventDataAccess.getWallMessageList(
                callInQueue,
                CacheControl.NETWORK,
                MultiFamilyManager.get().familyScope,
                null
            )
        }
        // On success a calendar sync is requested, then the screen finishes with OK.
        val callback: IFutureCallback<Boolean> = object : IFutureCallback<Boolean> {
            override fun onResult(result: Boolean?) {
                if (MultiFamilyManager.get().familyScope == MultiFamilyManager.get().familyScope) {
                    SyncAdapter.requestCalendarSync(applicationContext, false)
                } else {
                    SyncAdapter.requestCalendarSync(
                        applicationContext,
                        MultiFamilyManager.get().familyScope, false
                    )
                }
                setResult(RESULT_OK, intent)
                finish()
            }

            override fun onException(ex: Exception) {
                // already displayed
            }
        }
        // The dialog shows progress, success and failure messages, and this activity closes itself
        // from the callback instead of through finishOnSuccess.
        RequestWithDialog.getBuilder()
            .messageOngoing(R.string.event_detail_deleting)
            .messageSuccess(R.string.event_detail_delete_success)
            .messageFail(R.string.event_detail_delete_fail)
            .callback(callback, false)
            .finishOnSuccess(false)
            .build()
            .doIt(this, callInQueue)
    }

    /**
     * Opens the edit screen as a duplicate of this event and finishes;
     * FLAG_ACTIVITY_FORWARD_RESULT hands the edit screen's result to this screen's caller.
     */
    override fun onCopy() {
        val intent = Intent(this, TimetableEventEditActivity::class.java)
        val currentIntent = this.intent
        val extras = currentIntent.extras
        if (extras != null) {
            intent.putExtras(extras)
        }
        intent.putExtra(EXTRA_EVENT_DUPLICATE, true)
        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
        intent.putExtra(EXTRA_EVENT_FAMILYID, MultiFamilyManager.get().familyScope)
        startActivity(intent)
        finish()
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onRecurrenceSelectedOption(selectedOption: RecurrencyActionOptionEnum) {
        continueDelete(selectedOption)
    }

    /**
     * The edit screen's data becomes this screen's result whatever its result code; only on OK is
     * the week index read back, with -1 when the extra is missing and null when no data returned.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_EVENT_EDIT -> {
                setResult(RESULT_OK, data)
                if (resultCode == RESULT_OK) {
                    weekIndex = data?.getIntExtra("weekIndex", -1)
                }
            }
        }
    }

    /**
     * All fetches share one cache request, so the callback runs once, after every future has a
     * value; the event list is fetched only when an occurrence ID was given.
     */
    override fun onLoadData(control: CacheControl) {
        val callInQueue: CacheRequest =
            DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest())
        val dataAccess = DataAccessFactory.getDataAccess()
        var currentCachedEvent: CacheResultList<IEvent, List<IEvent>>? = null
        val familyListFuture = dataAccess.getExtendedFamilyList(callInQueue, control)
        val calendarListFuture = dataAccess.getCalendarList(callInQueue, control, mFamilyId)
        val timetableManager = TimetableManager.get()
        val timetablesFuture = timetableManager.getTimetableList(
            callInQueue,
            control,
            MultiFamilyManager.get().familyScope
        )
        val familyAdminRightTypeFuture = dataAccess.getLoggedAdminRight(
            callInQueue,
            control,
            MultiFamilyManager.get().familyScope
        )
        if (mEventOccurenceMetaId != null) {
            currentCachedEvent = dataAccess.getEventList(
                callInQueue,
                control,
                MultiFamilyManager.get().familyScope,
                timetableMetaId
            )
        }
        callInQueue.addCallback(object : IFutureCallback<Boolean?> {
            override fun onResult(result: Boolean?) {
                mFamily = FamilyUtil.getExtendedFamily(familyListFuture.current, mFamilyId)
                // The calendar list must be a CalendarGroupBean; if no timetable matches, calendar
                // keeps its previous value.
                for (cal in (calendarListFuture.current as CalendarGroupBean).getTimetables()) {
                    if (timetableMetaId == cal.metaId) {
                        calendar = cal
                    }
                }
                // first throws when no timetable carries this timetable's ID, so the timetable
                // must be in the list.
                timetableBean = timetablesFuture.current.first {
                    it.metaId == timetableMetaId
                }
                if (mEventOccurenceMetaId != null) {
                    val currentEventsEvents = currentCachedEvent?.current
                    if (currentEventsEvents != null) {
                        currentEventsEvents.firstOrNull {
                            it.metaId == mEventOccurenceMetaId
                        }?.let { event = it }
                    }
                }
                // Reached uninitialized when no occurrence ID was given or the list has no
                // matching event.
                if (!::event.isInitialized) {
                    throw FizApiModelDoesNotExistException(
                        "commentable not found $mEventOccurenceMetaId"
                    )
                }
                // Read-only only when the event itself is not editable and the user is not a
                // family admin; either one unlocks editing.
                isReadOnly = !event.editable && !FamilyAdminRightEnum.isAdmin(familyAdminRightTypeFuture.current)
                // Finds the first week containing a day event whose original ID equals this
                // event's ID.
                val weekList = TimetableWithEvents(timetableBean, currentCachedEvent?.current).weekList
                val returnWeek: TimetableWithEvents.TimetableWeek? = weekList?.values?.firstOrNull { week ->
                    week.daysByIndexInWeek?.values?.any { day ->
                        day.events.any { dayEvent -> dayEvent.originalMetaId == event.metaId }
                    } ?: false
                }
                if (returnWeek != null) {
                    weekIndex = returnWeek.weekIndex
                }else{
                    weekIndex = null
                }
                // Shifts the found week by the timetable's first-occurrence offset and wraps it
                // into the cycle, e.g. week 1, offset 2, interval 2 gives 1; a null week counts as
                // 0 and a missing interval as 1.
                val currentWeekIndex: Int = ((weekIndex ?: 0) + (timetableBean?.firstOccurrenceOffset ?: 0)) % (timetableBean?.recurrencyDescriptor?.interval ?: 1)
                // Kotlin's % keeps the sign of the left operand, so a negative remainder is moved
                // up by the interval: offset -3 with interval 2 gives -1, then 2 + -1 = 1.
                weekIndex = if(currentWeekIndex >= 0){
                    currentWeekIndex
                }else{
                    (timetableBean?.recurrencyDescriptor?.interval ?: 1) + currentWeekIndex
                }
                //Add to intent to transmit to the edit activity
                val intent = getIntent()
                intent.putExtra("timetableweekindex", weekIndex ?: 0)
                // Every field that onDataLoaded reads is set before this call.
                notifyDataLoaded()
            }

            override fun onException(ex: Exception) {
                // Load failures, including a missing event, are passed to the base class's
                // handler.
                onLoadDataException(ex)
            }
        })

        callInQueue.doIt()
    }

    companion object {
        /**
         * Extra keys are prefixed with this class's full name so they cannot collide with keys
         * from other activities.
         */
        private val PREFIX = TimetableEventDetailActivity::class.java.name + "."
        val EXTRA_EVENT_OCCURRENCE_METAID = PREFIX + "EXTRA_EVENT_OCCURRENCE_METAID"
        val EXTRA_EVENT_FAMILYID = PREFIX + "FAMILYID"
        val EXTRA_EVENT_DUPLICATE = PREFIX + "DUPLICATE"
        /**
         * Request code that onActivityResult matches to tell results of the edit screen apart.
         */
        private const val REQUEST_EVENT_EDIT = 10
    }
}
