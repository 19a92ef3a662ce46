/*
 * An Android screen for creating a repeating weekly timetable, backed by one mutable
 * TimetableInputBean that every picker writes into. onInitViews builds the layout and validators,
 * and onLoadData fetches the family settings and the existing timetables in one request.
 * onDataLoaded then fills in defaults: a weekly cycle of 1, plus a date range from the companion
 * functions. The date, cycle, first-week and emoji pickers each update the bean and redraw their
 * own label. onSave warns about a duplicate name first, and continueSaving sends the bean,
 * refreshes the calendar, timetable and event lists, and finishes with RESULT_OK.
 */
package com.draladex.app.timetables

import android.app.DatePickerDialog.OnDateSetListener
import android.content.Intent
import android.os.Bundle
import android.text.format.DateUtils
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.draladex.R
import com.draladex.analytics.AnalyticsHelperFactory
import com.draladex.analytics.OrangeEvent
import com.draladex.app.common.edit.EditActivity
import com.draladex.app.timetables.dialogs.TimetableChooseWeekDialogCallbacks
import com.draladex.app.timetables.dialogs.TimetableChooseWeekDialogFragment
import com.draladex.backend.cache.ApiClientRequestFactory
import com.draladex.backend.cache.CacheControl
import com.draladex.backend.cache.CacheRequest
import com.draladex.backend.cache.DataAccessFactory
import com.draladex.backend.preferences.AppPrefsHelper
import com.draladex.databinding.TimetableCreateBinding
import com.draladex.multifamily.MultiFamilyManager
import com.draladex.util.DatePickerDialog
import com.draladex.util.DateTimeUtil
import com.draladex.util.KeyboardUtil
import com.draladex.util.RequestWithDialog
import com.draladex.util.StringUtil
import com.draladex.util.dialog.NewDialogUtil
import com.draladex.util.dialog.NumberPickerDialog
import com.draladex.util.validation.Validator
import com.draladex.util.validation.Validators
import com.draladex.view.extensions.fadeIn
import com.draladex.view.extensions.fadeOut
import com.dranero.fiz.api.event.CalendarUtil
import com.dranero.fiz.api.event.RecurrencyDescriptor
import com.dranero.fiz.api.event.TimetableBean
import com.dranero.fiz.api.event.TimetableInputBean
import com.dranero.fiz.api.settings.ISettingsPerFamily
import com.dranero.fiz.api.task.RecurrencyEnum
import com.dranero.fiz.core.future.IConsumer
import com.dranero.fiz.core.future.IFutureCallback
import io.github.rockerhieu.emojicon.EmojiconGridFragment
import io.github.rockerhieu.emojicon.EmojiconsFragment
import io.github.rockerhieu.emojicon.emoji.Emojicon
import java.util.Calendar
import java.util.Date

class TimetableCreateActivity : EditActivity(), TimetableChooseWeekDialogCallbacks, EmojiconsFragment.OnEmojiconBackspaceClickedListener, EmojiconGridFragment.OnEmojiconClickedListener, NewDialogUtil.DialogListener{

    companion object {
        /**
         * From settings, generate creation start date.
         */
        fun generateCreationStartDate(settings: ISettingsPerFamily): Date {
            val previousWeekMonday = Calendar.getInstance()
            val weekFirstDay: Int
            val settingsCalendarFirstDayOfWeek = settings.calendarFirstDayOfWeek
            weekFirstDay = if (settingsCalendarFirstDayOfWeek != null) {
                val intValue = settingsCalendarFirstDayOfWeek.toInt()
                if (intValue >= Calendar.SATURDAY) Calendar.SUNDAY else intValue + 1
            } else {
                previousWeekMonday.firstDayOfWeek
            }
            // Walks back at most six days. If today is already the first day of the week, today is
            // kept. The walk uses the device's default time zone; the date found is returned at UTC midnight.
            while (previousWeekMonday[Calendar.DAY_OF_WEEK] != weekFirstDay) {  // back to the first day of the week
                previousWeekMonday.add(Calendar.DATE, -1)
            }
            // Only year, month and day are read from this calendar below, so the value returned
            // does not depend on these time fields.
            previousWeekMonday[Calendar.HOUR_OF_DAY] = 0
            previousWeekMonday[Calendar.MINUTE] = 0
            previousWeekMonday[Calendar.SECOND] = 0
            previousWeekMonday[Calendar.MILLISECOND] = 0
            val utcStart = Calendar.getInstance(CalendarUtil.UTC)
            // clear() zeroes every field, so the set() below yields exactly midnight UTC rather
            // than keeping the current time of day.
            utcStart.clear()
            utcStart.set(previousWeekMonday[Calendar.YEAR], previousWeekMonday[Calendar.MONTH], previousWeekMonday[Calendar.DAY_OF_MONTH])
            return utcStart.time
        }

        fun generateCreationEndDate(settings: ISettingsPerFamily): Date {
            val endDate = Calendar.getInstance()
            val weekFirstDay: Int
            val settingsCalendarFirstDayOfWeek = settings.calendarFirstDayOfWeek
            // Same day mapping as in generateCreationStartDate.
            weekFirstDay = if (settingsCalendarFirstDayOfWeek != null) {
                val intValue = settingsCalendarFirstDayOfWeek.toInt()
                if (intValue >= Calendar.SATURDAY) Calendar.SUNDAY else intValue + 1
            } else {
                endDate.firstDayOfWeek
            }
            endDate.add(Calendar.YEAR, 1)
            while (endDate[Calendar.DAY_OF_WEEK] != weekFirstDay) {  // back to the first day of the week
                endDate.add(Calendar.DATE, -1)
            }
            endDate.add(Calendar.DATE, -1)
            endDate[Calendar.HOUR_OF_DAY] = 23
            endDate[Calendar.MINUTE] = 59
            endDate[Calendar.SECOND] = 59
            endDate[Calendar.MILLISECOND] = 0
            return endDate.time
        }
    }

    /**
     * Null until onLoadData's request returns; while it is null, onDataLoaded leaves both dates
     * unset.
     */
    private var settings: ISettingsPerFamily? = null
    /**
     * Existing timetables, used only by onSave's duplicate-name check; if it is still null, saving
     * skips the check.
     */
    private var timetableList : List<TimetableBean>? = null
    private lateinit var mValidators: Validators
    private lateinit var mBinding: TimetableCreateBinding
    /**
     * Emoji captured in onDataLoaded; the emoji backspace key restores it instead of deleting a
     * single character.
     */
    private var previousEmoji: String? = null
    /**
     * Built with this activity as its callback, so a chosen week comes back through
     * onWeekSelected.
     */
    private val firstWeekDialogFragment = TimetableChooseWeekDialogFragment(this)
    /**
     * The single object that every picker edits and that continueSaving sends.
     */
    private val timetableInputBean: TimetableInputBean = TimetableInputBean()

    override fun onInitViews(savedInstanceState: Bundle?) {
        mBinding = DataBindingUtil.inflate(layoutInflater, R.layout.timetable_create, null, false)
        mValidators = Validators.newValidators()
        // The four not-empty checks read the displayed text. A label left blank, such as a cycle
        // of 0 in displayRecurrence, blocks saving.
        mValidators.addNotEmptyValidator(mBinding.edtTitle)
        mValidators.addNotEmptyValidator(mBinding.startDate)
        mValidators.addNotEmptyValidator(mBinding.endDate)
        mValidators.addNotEmptyValidator(mBinding.txtRecurrency)
        mValidators.addValidator(object : Validator() {
            override fun isValid(): Boolean {
                // Both dates are compared as UTC instants. A null bean date leaves its calendar at
                // the current time, so a missing end date counts as now.
                val startDate = Calendar.getInstance(CalendarUtil.UTC)
                timetableInputBean.startDate?.let { startDate.setTimeInMillis(it.time) }
                val endDate = Calendar.getInstance(CalendarUtil.UTC)
                timetableInputBean.finishDate?.let { endDate.setTimeInMillis(it.time) }
                return !endDate.before(startDate)
            }

            override fun showErrors(): Boolean {
                if (!isValid()) {
                    NewDialogUtil.newInstance(NewDialogUtil.DialogType.CLASSIC)
                            .title(R.string.oops)
                            .message(this@TimetableCreateActivity.getString(R.string.timetable_invalidEndDate))
                            .positiveButton(getString(R.string.common_ok))
                            .show(thiz)
                }
                // Shows the dialog and then returns the same check, so the caller gets false
                // exactly when the dialog appeared.
                return isValid()
            }
        })
        // Registers this activity for validity changes, delivered to onValidChanged.
        mValidators.addListener(this)
        mBinding.iconContainer.setOnClickListener {
            mBinding.conEmojiKeyboard.fadeIn(300L)
            // The soft keyboard is hidden so it does not cover the emoji panel that is fading in.
            KeyboardUtil.hideKeyboard(thiz)
        }
        mBinding.edtTitle.setOnClickListener { mBinding.conEmojiKeyboard.visibility = View.GONE }
        setContentView(mBinding.getRoot())
        // After recreation the fragment manager restores the emoji fragment by itself, so it is
        // added only on a fresh start with none present, which avoids a second copy.
        if (supportFragmentManager.findFragmentById(R.id.conEmojiKeyboard) == null) {
            if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.conEmojiKeyboard, EmojiconsFragment.newInstance(true) as Fragment).commit();
        }
        }


    }

    override fun onValidChanged(valid: Boolean) {
        // Ignores the single validator's flag and asks the whole set, so the state passed on
        // reflects all five checks.
        super.onValidChanged(mValidators.isValid)
    }

    override fun shouldTintIcons(): Boolean {
        return false
    }

    override fun getIconTextColor(): Int {
        return R.color.common_white
    }

    override fun showErrors(): Boolean {
        return mValidators.showErrors()
    }

    override fun onPositiveButtonClick() {
    }

    override fun onNegativeButtonClick() {
    }

    override fun onPositiveButtonClick(selectedAvatarURL: String?) {
    }

    override fun onPositiveButtonClick(input1: String?, input2: String?) {
    }

    override fun onDismiss() {
    }

    override fun onSave() {
        // The match is exact and case-sensitive after trimming both sides, so "Week" and "week"
        // count as different names.
        val name = mBinding.edtTitle.text.toString().trim()
        timetableList?.forEach {

            if (it.name.trim()==name) {
                // The first clash shows a dialog and returns. Only the positive button goes on to
                // save; the negative button just closes the dialog and leaves the form open for
                // editing.
                val alertBuilder = AlertDialog.Builder( thiz, R.style.Theme_DralaDex2_Dialog)
                alertBuilder.setTitle(R.string.timetable_already_exists_dialog_title)
                        .setMessage(getString(R.string.timetable_already_exists_dialog_description))
                        .setNegativeButton(R.string.timetable_already_exists_dialog_edit){ _, _ ->

                        }
                        .setPositiveButton(R.string.timetable_already_exists_dialog_ok) { _, _ ->

                            continueSaving()
                        }
                        .show()
                return
            }

        }
        continueSaving()
    }

    private fun continueSaving(){
        val apiRequest: CacheRequest = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest())
        val dataAccess = DataAccessFactory.getDataAccess()
        timetableInputBean.name = mBinding.edtTitle.text.toString().trim()
        dataAccess.timetableCreateOrUpdate(apiRequest, timetableInputBean, AppPrefsHelper.get(thiz).loggedAccountId, MultiFamilyManager.get().familyScope)

        val analyticsHelper = AnalyticsHelperFactory.get()
        // Records the chosen cycle length, for example "3" for a three-week cycle.
        analyticsHelper.trackEvent(OrangeEvent(OrangeEvent.EventId.TAP_NEWTIMETABLE, OrangeEvent.ParamName.REPEATING_CYCLE, timetableInputBean.recurrencyDescriptor.interval.toInt().toString()))

        // The NETWORK fetches refresh the cached lists so other screens see the new timetable.
        dataAccess.getCalendarList(apiRequest, CacheControl.NETWORK, MultiFamilyManager.get().familyScope)
        dataAccess.getTimetableList(apiRequest, CacheControl.NETWORK, MultiFamilyManager.get().familyScope)
        dataAccess.getEventList(apiRequest, CacheControl.NETWORK, MultiFamilyManager.get().familyScope, null)

        val requestWithDialog =  RequestWithDialog.getBuilder()
                .messageOngoing()
                .messageFail()
                .callback(object : IFutureCallback<Boolean> {
                    // Result handling is moved to the UI thread because setResult and finish touch
                    // the activity.
                    override fun onResult(result: Boolean?) {
                        runOnUiThread {
                            setResult(RESULT_OK, Intent())
                            finish()
                        }
                    }
                    override fun onException(e: Exception) {}
                })
                .build()
        requestWithDialog.doIt(thiz, apiRequest)
    }

    override fun onLoadData(cacheControl: CacheControl) {
        val apiRequest = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest())
        val dataAccess = DataAccessFactory.getDataAccess()
        // Both fetches share one request, so the callback runs once, with both results available
        // through current.
        val calSettings = dataAccess.getSettingsPerFamily(apiRequest, cacheControl, MultiFamilyManager.get().familyScope)
        val timetableListReq = dataAccess.getTimetableList(apiRequest, cacheControl, MultiFamilyManager.get().familyScope)
        apiRequest.onResult(object : IConsumer<Boolean> {
            override fun accept(b: Boolean?) {
                settings = calSettings.current
                timetableList = timetableListReq.current
                // Hands off to notifyDataLoaded; the local fields must be set before that call
                // because onDataLoaded reads them.
                notifyDataLoaded()
            }
        })
        apiRequest.doIt()
    }

    override fun onDataLoaded() {
        previousEmoji=timetableInputBean.emoji
        // Each time this runs, it resets the recurrence to weekly with an interval of 1. When
        // settings exist, it also resets both dates.
        var recurrencyDescriptor = RecurrencyDescriptor(RecurrencyEnum.WEEKLY, null, 1, null)
        timetableInputBean.recurrencyDescriptor=(recurrencyDescriptor)
        settings?.let {
            timetableInputBean.startDate=(TimetableCreateActivity.generateCreationStartDate(it))
            timetableInputBean.finishDate=(TimetableCreateActivity.generateCreationEndDate(it))
        }
        displayStartDate()
        displayEndDate()
        displayRecurrence()
        displayFirstWeek()
        displayEmoji()
    }

    private fun displayEmoji() {
        if (timetableInputBean.emoji != null) {
            mBinding.emojiconIcon.setText(timetableInputBean.emoji)
            mBinding.emojiEmpty.visibility = View.GONE
            mBinding.emojiconIcon.visibility = View.VISIBLE
        } else {
            mBinding.emojiEmpty.visibility = View.VISIBLE
            mBinding.emojiconIcon.visibility = View.GONE
        }
    }

    override fun onWeekSelected(firstWeek: Int) {
        timetableInputBean.setFirstOccurrenceOffset(firstWeek)
        displayFirstWeek()
    }

    private fun displayFirstWeek() {
        // The offset is zero-based and shown as a letter: 0 becomes "A" and 2 becomes "C".
        val firstWeek = timetableInputBean.firstOccurrenceOffset ?: 0
        mBinding.txtFirstWeekOfSchedule.text = getString(R.string.timetable_week_nb, (firstWeek + 'A'.toInt()).toChar().toString())
    }

    private fun displayRecurrence() {
        timetableInputBean.recurrencyDescriptor?.interval?.let { interval ->
            mBinding.txtRecurrency.text = (if (interval >= 1) "$interval" else "")
            mBinding.explanationWeeks =
                    when (interval) {
                        0 -> ""
                        1 -> getString(R.string.timetable_create_repeat_cycle_explanation_single)
                        2 -> getString(R.string.timetable_create_repeat_cycle_explanation_multiple, interval, "A", "B")
                        else -> {
                            // Week letters of the cycle, e.g. "A, B, C" and "D" for a cycle of 4
                            var weeks = ""
                            // The loop covers every letter except the last two. For a cycle of 3
                            // it runs only idx 0, giving "A, ", then penultimate 'B' and ultimate
                            // 'C'.
                            for (idx in 0..interval - 3) {
                                weeks += (idx + 'A'.toInt()).toChar().toString() + ", "
                            }
                            val penultimate = (interval + 'A'.toInt() - 2).toChar()
                            val ultimate = (interval + 'A'.toInt() - 1).toChar()
                            weeks += penultimate
                            getString(R.string.timetable_create_repeat_cycle_explanation_multiple, interval, weeks, ultimate) ?: ""
                        }
                    }
        }
        // The elvis binds tighter than the comparison, so this is (interval ?: 0) > 1: true only
        // for cycles of two or more weeks, and false when there is no descriptor.
        mBinding.selectedRecurrence = timetableInputBean.recurrencyDescriptor?.interval ?: 0 > 1
    }

    fun onRecurrenceClick(view: View) {
        // The picker offers cycles from 1 to 5 weeks and starts at the current interval, or at 1
        // when none is set.
        val repeatCycleDialog = NumberPickerDialog.newInstance(getString(R.string.timetable_repeat_cycle),
                timetableInputBean.recurrencyDescriptor?.interval ?: 1,
                null, 1, 5)
        repeatCycleDialog.negativeAction = { }
        repeatCycleDialog.positiveAction = {
            timetableInputBean.setRecurrencyDescriptor(RecurrencyDescriptor(RecurrencyEnum.WEEKLY, null, it, null))
            if ((timetableInputBean.firstOccurrenceOffset ?: 0) >= it) {
                timetableInputBean.setFirstOccurrenceOffset(0)
                displayFirstWeek()
            }
            displayRecurrence()
        }
        repeatCycleDialog.show(supportFragmentManager, "number picker")
    }

    fun onStartDateClicked(view: View) {
        val cal = Calendar.getInstance(CalendarUtil.UTC)
        // The picker is seeded from the UTC fields, so it opens on the same calendar date that is
        // stored.
        timetableInputBean.startDate?.let { cal.setTimeInMillis(it.time) }
        val datePickerDialog = DatePickerDialog(this, OnDateSetListener { _, year, month, dayOfMonth ->
            val calendar = Calendar.getInstance(CalendarUtil.UTC)
            // set() on a calendar that was not cleared changes only the date, so the current time
            // of day stays in the stored value.
            calendar.set(year, month, dayOfMonth)
            timetableInputBean.setStartDate(calendar.time)
            displayStartDate()
            // Choosing a start date always moves the end date to exactly one year later,
            // overwriting any end date picked before.
            val endCalendar = Calendar.getInstance(CalendarUtil.UTC)
            timetableInputBean.startDate?.let { endCalendar.setTimeInMillis(it.time) }
            endCalendar.add(Calendar.YEAR, 1)
            timetableInputBean.setFinishDate(endCalendar.time)
            displayEndDate()
        }, cal[Calendar.YEAR], cal[Calendar.MONTH], cal[Calendar.DAY_OF_MONTH])
        datePickerDialog.setCancelable(true)
        datePickerDialog.show()
    }

    fun onEndDateClicked(view: View) {
        val cal = Calendar.getInstance(CalendarUtil.UTC)
        timetableInputBean.finishDate?.let { cal.setTimeInMillis(it.time) }
        // Only the end date changes here. An end date before the start date is caught later by the
        // validator when saving.
        val datePickerDialog = DatePickerDialog(this, OnDateSetListener { _, year, month, dayOfMonth ->
            val calendar = Calendar.getInstance(CalendarUtil.UTC)
            calendar.set(year, month, dayOfMonth)
            timetableInputBean.setFinishDate(calendar.time)
            displayEndDate()
        }, cal[Calendar.YEAR], cal[Calendar.MONTH], cal[Calendar.DAY_OF_MONTH])
        datePickerDialog.setCancelable(true)
        datePickerDialog.show()
    }



    private fun displayEndDate() {
        if (timetableInputBean.finishDate != null) {
            // The date is shown with an abbreviated weekday and month plus the year, with the
            // first letter capitalised; a null date leaves the label as it was.
            mBinding.endDate.text = StringUtil.capitalizeFirstLetter(
                DateUtils.formatDateTime(applicationContext, DateTimeUtil.getCalendarTranslatingTimeZoneFromGmt(
                    timetableInputBean.finishDate),
                    DateUtils.FORMAT_SHOW_WEEKDAY or DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_ABBREV_WEEKDAY or DateUtils.FORMAT_ABBREV_MONTH)
            )
        }
    }

    private fun displayStartDate() {
        if (timetableInputBean.startDate != null) {
            mBinding.startDate.text = StringUtil.capitalizeFirstLetter(
                DateUtils.formatDateTime(applicationContext, DateTimeUtil.getCalendarTranslatingTimeZoneFromGmt(
                    timetableInputBean.startDate),
                    DateUtils.FORMAT_SHOW_WEEKDAY or DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_ABBREV_WEEKDAY or DateUtils.FORMAT_ABBREV_MONTH
                )
            )
        }
    }

    override fun onBackPressed() {
        // While the emoji panel is open, the first back press only closes it; the next one leaves
        // the screen.
        if (mBinding.conEmojiKeyboard.visibility == View.VISIBLE) {
            mBinding.conEmojiKeyboard.fadeOut(300L)
        } else {
            super.onBackPressed()
        }
    }

    override fun onEmojiconBackspaceClicked(v: View?) {
        timetableInputBean.emoji = previousEmoji
        displayEmoji()
        mBinding.conEmojiKeyboard.fadeOut(300L)
    }

    override fun onEmojiconClicked(emoji: Emojicon?) {
        // Each tap replaces the emoji rather than appending to it; a null Emojicon clears it.
        timetableInputBean.emoji = emoji?.getEmoji()
        displayEmoji()
    }

    fun onFirstWeekClick(view: View) {
        // Passes the cycle length (0 when unset) and the current offset, so the dialog can offer
        // weeks in the cycle; the choice comes back through onWeekSelected.
        val timetableCycle = timetableInputBean.recurrencyDescriptor?.interval ?: 0
        val timetableFirstWeek = timetableInputBean.firstOccurrenceOffset ?: 0
        firstWeekDialogFragment.show(thiz, timetableCycle, timetableFirstWeek)
    }
}
