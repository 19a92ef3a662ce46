package com.draladex.app.timetables

import android.os.Bundle
import android.text.format.DateUtils
import android.view.View
import android.widget.DatePicker
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity

import com.draladex.R
import com.draladex.app.common.edit.EditActivity
import com.draladex.app.event.extensions.moveDownToDralaDexDay
import com.draladex.app.timetables.dialogs.TimetableChooseDayDialogCallbacks
import com.draladex.app.timetables.dialogs.TimetableChooseDayDialogFragment
import com.draladex.app.timetables.dialogs.TimetableChooseWeekDialogCallbacks
import com.draladex.app.timetables.dialogs.TimetableChooseWeekDialogFragment
import com.draladex.backend.cache.ApiClientRequestFactory
import com.draladex.backend.cache.CacheControl
import com.draladex.backend.cache.DataAccessFactory
import com.draladex.backend.preferences.AppPrefsHelper
import com.draladex.databinding.TimetableEditBinding
import com.draladex.multifamily.MultiFamilyManager
import com.draladex.util.DatePickerDialog
import com.draladex.util.DateTimeUtil
import com.draladex.util.IntentUtil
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
import com.dranero.fiz.api.task.RecurrencyEnum
import com.dranero.fiz.core.future.IFutureCallback

import io.github.rockerhieu.emojicon.EmojiconGridFragment
import io.github.rockerhieu.emojicon.EmojiconsFragment
import io.github.rockerhieu.emojicon.emoji.Emojicon

import java.time.Instant
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import java.util.TimeZone

import java.util.Calendar

import kotlin.math.abs

class TimetableEditActivity : EditActivity(), TimetableChooseWeekDialogCallbacks,
    EmojiconsFragment.OnEmojiconBackspaceClickedListener, EmojiconGridFragment.OnEmojiconClickedListener,
    NewDialogUtil.DialogListener {
    private lateinit var mBinding: TimetableEditBinding
    private lateinit var mValidators: Validators
    private var previousEmoji: String? = null
    internal var timetableList: List<TimetableBean>? = null
    private val firstWeekDialogFragment = TimetableChooseWeekDialogFragment(this)

    var timetableInputBean = TimetableInputBean()
    var previousInputBean = TimetableInputBean()


    override fun onInitViews(savedInstanceState: Bundle?) {
        mBinding = DataBindingUtil.inflate(layoutInflater, R.layout.timetable_edit, null, false)

        // validation
        mValidators = Validators.newValidators()
        //validation of title
        mValidators.addNotEmptyValidator(mBinding.edtTitle as TextView)
        mValidators.addNotEmptyValidator(mBinding.startDate)
        mValidators.addNotEmptyValidator(mBinding.endDate)
        mValidators.addValidator(object : Validator() {
            override fun showErrors(): Boolean {
                // display errors when requested
                if (!isValid()) {
                    NewDialogUtil.newInstance(NewDialogUtil.DialogType.CLASSIC).title(R.string.oops)
                        .message(getString(R.string.timetable_invalidEndDate))
                        .positiveButton(getString(R.string.common_ok)).show(thiz as FragmentActivity)

                }
                return isValid()
            }

            override fun isValid(): Boolean {
                val startDate = Calendar.getInstance()
                timetableInputBean.startDate?.let {
                    startDate.timeInMillis = it.time
                } ?: previousInputBean.startDate?.let {
                    startDate.timeInMillis = it.time
                }
                val endDate = Calendar.getInstance()
                timetableInputBean.finishDate?.let {
                    endDate.timeInMillis = it.time
                } ?: previousInputBean.finishDate?.let {
                    endDate.timeInMillis = it.time
                }
                return !endDate.before(startDate)
            }
        })
        mValidators.addNotEmptyValidator(mBinding.txtRecurrency)
        mValidators.addListener(this)
        mBinding.iconContainer.setOnClickListener {
            mBinding.conEmojiKeyboard.let {
                it.fadeIn(300)
                KeyboardUtil.hideKeyboard(thiz)
            }
        }

        mBinding.checkShowWeekends.setOnCheckedChangeListener { _, isChecked ->
            timetableInputBean.showWeekends = isChecked
        }

        mBinding.edtTitle.setOnClickListener {
            mBinding.conEmojiKeyboard.visibility = View.GONE
        }

        mBinding.conFirstDayOfWeek.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val oldValue = timetableInputBean.calendarFirstDayOfWeek ?: previousInputBean.calendarFirstDayOfWeek
                ?: 1
                val fragment =
                    TimetableChooseDayDialogFragment(object : TimetableChooseDayDialogCallbacks {
                        override fun onDaySelected(day: Int) {
                            if (day == 1) {
                                timetableInputBean.calendarFirstDayOfWeek = 7
                            } else {
                                timetableInputBean.calendarFirstDayOfWeek = day - 1
                            }
                            displayFirstDayOfWeek(timetableInputBean)
                        }
                    })
                val realDay = if (oldValue == 7) 1 else oldValue + 1
                fragment.show(thiz, realDay, 1)
            }
        })

        setContentView(mBinding.root)

        if (supportFragmentManager.findFragmentById(R.id.conEmojiKeyboard) == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.conEmojiKeyboard, EmojiconsFragment.newInstance(true)).commit()
        }
    }

    fun displayFirstDayOfWeek(inputBean: TimetableInputBean) {
        val cal = Calendar.getInstance()
        val updatedCal = cal.moveDownToDralaDexDay(inputBean.calendarFirstDayOfWeek)
        val date = StringBuilder(
            DateUtils.formatDateTime(
                thiz, updatedCal.timeInMillis, DateUtils.FORMAT_SHOW_WEEKDAY
            )
        )
        date.setCharAt(0, Character.toUpperCase(date[0]));
        mBinding.txtconFirstDayOfWeek.text = date

    }

    override fun onValidChanged(valid: Boolean) {
        super.onValidChanged(mValidators.isValid)
    }

    override fun getIconTextColor(): Int {
        return R.color.common_white
    }

    override fun shouldTintIcons(): Boolean {
        return false
    }

    override fun showErrors(): Boolean {
        return mValidators.showErrors()
    }

    override fun onSave() {
        var title = mBinding.edtTitle.text.toString().trim()
        // check if title edited is unique
        if (title != previousInputBean.name) {
            for (timetableBean in timetableList.orEmpty()) {
                if (timetableBean.getMetaId() != timetableInputBean.metaId) {
                    if (timetableBean.getName().trim() == title) {
                        val alertDialogBuilder = AlertDialog.Builder(
                            thiz
                            , R.style.Theme_DralaDex2_Dialog
                        )
                        alertDialogBuilder.setTitle(R.string.timetable_already_exists_dialog_title)
                            .setMessage(getString(R.string.timetable_already_exists_dialog_description))
                            .setNegativeButton(R.string.timetable_already_exists_dialog_edit) { _, _ -> }
                            .setPositiveButton(R.string.timetable_already_exists_dialog_ok) { _, _ ->
                                continueSaving()
                            }
                        alertDialogBuilder.show()
                        return
                    }
                }
            }
        }
        continueSaving()
    }

    fun continueSaving() {
        val cxtRequest =
            DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest())
        val dataAccess = DataAccessFactory.getDataAccess()

        timetableInputBean.name = mBinding.edtTitle.text.toString().trim()
        timetableInputBean.setClientOpId(null)
        dataAccess.timetableCreateOrUpdate(
            cxtRequest,
            timetableInputBean,
            AppPrefsHelper.get(thiz).loggedAccountId,
            MultiFamilyManager.get().familyScope
        )
        dataAccess.getTimetableList(
            cxtRequest,
            CacheControl.NETWORK,
            MultiFamilyManager.get().familyScope
        )
        dataAccess.getCalendarList(
            cxtRequest,
            CacheControl.NETWORK,
            MultiFamilyManager.get().familyScope
        )
        //Force refresh of launchpad
        dataAccess.getLaunchpad(cxtRequest, null, CacheControl.NETWORK, false)
        //Update event list
        dataAccess.getEventList(
            cxtRequest, CacheControl.NETWORK, MultiFamilyManager.get().familyScope,
            timetableInputBean.metaId
        )
        val callback =
            object : IFutureCallback<Boolean> {

                override fun onResult(res: Boolean?) {
                    runOnUiThread {
                        setResult(RESULT_OK)
                        finish()
                    }
                }

                override fun onException(e: Exception) {
                }
            }
        RequestWithDialog.getBuilder().messageOngoing()
            .messageFail()
            .callback(callback).build().doIt(thiz, cxtRequest)
    }

    override fun onLoadData(cacheControl: CacheControl) {
        val timetableMetaId = IntentUtil.getMetaId(intent)
        val cxtRequest =
            DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest())
        val dataAccess = DataAccessFactory.getDataAccess()

        // Loading timetables list to check if title is unique
        val cacheResultTimetableList = dataAccess.getTimetableList(
            cxtRequest,
            CacheControl.CACHE, MultiFamilyManager.get().familyScope
        )
        cxtRequest.addCallback(object : IFutureCallback<Boolean?> {
            override fun onResult(isNetwork: Boolean?) {
                if (isNetwork == null) return
                timetableList = cacheResultTimetableList.getCurrent() as List<TimetableBean>
                val selectedTimetableBean =
                    (cacheResultTimetableList.getCurrent() as List<TimetableBean>).firstOrNull { it.getMetaId() == timetableMetaId }
                if (selectedTimetableBean == null) {
                    runOnUiThread { finish() }
                    return
                }
                timetableInputBean.metaId = timetableMetaId
                previousInputBean = selectedTimetableBean as TimetableInputBean
                timetableInputBean.startDate = previousInputBean.startDate
                timetableInputBean.recurrencyDescriptor = previousInputBean.recurrencyDescriptor
                timetableInputBean.firstOccurrenceOffset = previousInputBean.firstOccurrenceOffset
                notifyDataLoaded()
            }

            override fun onException(exception: Exception) {
                onLoadDataException(exception)
            }

        })
        cxtRequest.doIt()
    }

    override fun onDataLoaded() {
        previousEmoji = previousInputBean.emoji

        mBinding.edtTitle.setText(previousInputBean.name)

        displayStartDate(previousInputBean)
        displayEndDate(previousInputBean)
        displayRecurrence(previousInputBean)
        displayFirstWeek(previousInputBean)
        displayEmoji(previousInputBean)
        displayFirstDayOfWeek(previousInputBean)
        displayShowWeekends(previousInputBean)
    }

    private fun displayEmoji(inputBean: TimetableInputBean = timetableInputBean) {
        val emoji = inputBean.emoji
        if (emoji != null) {
            mBinding.emojiconIcon.setText(emoji)
            mBinding.emojiEmpty.setVisibility(View.GONE)
            mBinding.emojiconIcon.setVisibility(View.VISIBLE)
        } else {
            mBinding.emojiEmpty.setVisibility(View.VISIBLE)
            mBinding.emojiconIcon.setVisibility(View.GONE)
        }
    }

    override fun onWeekSelected(week: Int) {
        val numberOfWeeks = timetableInputBean.recurrencyDescriptor.interval
        for (i in 0 until numberOfWeeks) {
            timetableInputBean.firstOccurrenceOffset = i
            if (getCurrentWeek(timetableInputBean) == week) {
                break
            }
        }

        displayFirstWeek()
    }

    private fun getCurrentWeek(inputBean: TimetableInputBean): Int {
        val firstDay = inputBean.calendarFirstDayOfWeek ?: 1
        val realFirstDay = if (firstDay < 7) firstDay + 1 else 1
        val calendar = Calendar.getInstance()
        val calendarWeeks = Calendar.getInstance()
        calendar.firstDayOfWeek = realFirstDay
        calendarWeeks.firstDayOfWeek = realFirstDay
        calendar.timeInMillis = inputBean.startDate.time

        OffsetDateTime.now(ZoneId.systemDefault())
        calendarWeeks.timeZone = TimeZone.getTimeZone("GMT");
        val startInstant: Instant =
            Instant.ofEpochMilli(calendar.timeInMillis)
        val nowInstant: Instant =
            Instant.ofEpochMilli(calendarWeeks.timeInMillis)
        val start = LocalDateTime.ofInstant(startInstant, ZoneId.systemDefault())
        val now = LocalDateTime.ofInstant(nowInstant, ZoneId.systemDefault())
        // align the start to the first configured first day of week on or after it, where
        // TimeTableActivity's week count starts
        val startOffset = (realFirstDay - calendar.get(Calendar.DAY_OF_WEEK) + 7) % 7
        val weekStart = start.toLocalDate().plusDays(startOffset.toLong())
        val weeksBetween = Math.floorDiv(ChronoUnit.DAYS.between(weekStart, now.toLocalDate()).toInt(), 7)
        var currentWeek = weeksBetween + inputBean.firstOccurrenceOffset

        return Math.floorMod(currentWeek, inputBean.recurrencyDescriptor.interval)
    }

    private fun displayFirstWeek(inputBean: TimetableInputBean = timetableInputBean) {
        val startDate = inputBean.startDate
        val currentweek = getCurrentWeek(inputBean)
        mBinding.txtFirstWeekOfSchedule.text =
            getString(    // letter starting from 'A'
                R.string.timetable_week_nb,
                ("" + (65 + currentweek).toChar())
            )

    }

    private fun displayRecurrence(inputBean: TimetableInputBean = timetableInputBean) {
        val recurrence = inputBean.recurrencyDescriptor
        if (recurrence != null) {
            val recurrencyWeeks = recurrence.interval
            if (recurrencyWeeks != null) {
                mBinding.txtRecurrency.setText(if (recurrencyWeeks >= 1) "" + recurrencyWeeks else "")
                var explanation = ""
                if (recurrencyWeeks != 0) {
                    if (recurrencyWeeks == 1) {
                        explanation =
                            getString(R.string.timetable_create_repeat_cycle_explanation_single)
                    } else if (recurrencyWeeks == 2) {
                        explanation = getString(
                            R.string.timetable_create_repeat_cycle_explanation_multiple,
                            2, "A", "B"
                        )
                    } else {
                        var letters = ""
                        for (i in 0..(recurrencyWeeks - 3))
                            letters = "$letters${(65 + i).toChar().toString()}, "    // letter starting from 'A'
                        val nextLetter = (65 + recurrencyWeeks).toChar()
                        letters = "$letters${nextLetter - 2}"
                        explanation = getString(
                            R.string.timetable_create_repeat_cycle_explanation_multiple,
                            recurrencyWeeks, letters, nextLetter - 1
                        )
                    }
                }
                mBinding.setExplanationWeeks(explanation)
            }
        }
        mBinding.setSelectedRecurrence((inputBean.recurrencyDescriptor?.interval ?: 1) > 1)
    }

    fun onRecurrenceClick(view: View) {
        val weeksNumber = timetableInputBean.recurrencyDescriptor?.interval ?: 1

        val dialog =
            NumberPickerDialog.newInstance(getString(R.string.timetable_repeat_cycle), weeksNumber, null, 1, 5)
        dialog.negativeAction = {
            // nothing to do
        }
        dialog.positiveAction = {
            timetableInputBean.recurrencyDescriptor = RecurrencyDescriptor(
                RecurrencyEnum.WEEKLY,
                null,
                it,
                null
            )
            displayRecurrence()
            displayFirstWeek()
        }
        dialog.show(supportFragmentManager, "number picker")
    }

    fun onStartDateClicked(view: View) {
        val calendar = Calendar.getInstance(CalendarUtil.UTC)
        timetableInputBean.startDate?.let {
            calendar.setTimeInMillis(it.time)
        } ?: previousInputBean.startDate?.let {
            calendar.setTimeInMillis(it.time)
        }
        val dialog = DatePickerDialog(this, object : android.app.DatePickerDialog.OnDateSetListener {
            override fun onDateSet(datePicker: DatePicker, selectedYear: Int, selectedMonth: Int, selectedDay: Int) {
                // important to use UTC TZ here cause calendar must represent a date only
                val cal = Calendar.getInstance(CalendarUtil.UTC)
                cal.clear()
                cal.set(selectedYear, selectedMonth, selectedDay)
                timetableInputBean.startDate = cal.time
                displayStartDate()
            }
        }, calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DAY_OF_MONTH])
        dialog.setCancelable(true)
        dialog.show()
    }

    fun onEndDateClicked(view: View) {
        val calendar = Calendar.getInstance(CalendarUtil.UTC)
        timetableInputBean.finishDate?.let {
            calendar.setTimeInMillis(it.time)
        } ?: previousInputBean.finishDate?.let {
            calendar.setTimeInMillis(it.time)
        }
        val dialog = DatePickerDialog(this, object : android.app.DatePickerDialog.OnDateSetListener {
            override fun onDateSet(datePicker: DatePicker, selectedYear: Int, selectedMonth: Int, selectedDay: Int) {
                // important to use UTC TZ here cause calendar must represent a date only
                val cal = Calendar.getInstance(CalendarUtil.UTC)
                cal.clear()
                cal.set(selectedYear, selectedMonth, selectedDay)
                timetableInputBean.finishDate = cal.time
                displayEndDate()
            }
        }, calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DAY_OF_MONTH])
        dialog.setCancelable(true)
        dialog.show()
    }

    private fun displayEndDate(inputBean: TimetableInputBean = timetableInputBean) {
        if (inputBean.finishDate != null)
        // the stored date is in GMT, so it is translated to show the same day in the local time zone
            mBinding.endDate.text = StringUtil.capitalizeFirstLetter(
                DateUtils.formatDateTime(
                    applicationContext,
                    DateTimeUtil.getCalendarTranslatingTimeZoneFromGmt(inputBean.finishDate),
                    DateUtils.FORMAT_SHOW_WEEKDAY or DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_ABBREV_WEEKDAY or DateUtils.FORMAT_ABBREV_MONTH
                )
            )
    }

    private fun displayStartDate(inputBean: TimetableInputBean = timetableInputBean) {
        if (inputBean.startDate != null)
        // the stored date is in GMT, so it is translated to show the same day in the local time zone
            mBinding.startDate.text = StringUtil.capitalizeFirstLetter(
                DateUtils.formatDateTime(
                    applicationContext,
                    DateTimeUtil.getCalendarTranslatingTimeZoneFromGmt(inputBean.startDate),
                    DateUtils.FORMAT_SHOW_WEEKDAY or DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_ABBREV_WEEKDAY or DateUtils.FORMAT_ABBREV_MONTH
                )
            )
    }

    private fun displayShowWeekends(inputBean: TimetableInputBean = timetableInputBean) {
        mBinding.checkShowWeekends.isChecked = inputBean.showWeekends ?: true
    }

    override fun onBackPressed() {
        if (mBinding.conEmojiKeyboard.visibility == View.VISIBLE) {
            mBinding.conEmojiKeyboard.fadeOut(300)
        } else {
            super.onBackPressed()
        }
    }

    //region <onEmoji backspace/click> cause of emojicon library
    override fun onEmojiconBackspaceClicked(v: View?) {
        timetableInputBean.emoji = previousEmoji
        displayEmoji()
        mBinding.conEmojiKeyboard.fadeOut(300)
    }

    override fun onEmojiconClicked(emojicon: Emojicon?) {
        timetableInputBean.emoji = emojicon?.emoji
        displayEmoji()
    }
    //endregion

    //region <Dialog stuff>
    override fun onPositiveButtonClick() {

    }

    override fun onNegativeButtonClick() {
    }

    override fun onPositiveButtonClick(input: String?, fromItemId: String?) {
    }

    override fun onPositiveButtonClick(selectedAvatarURL: String?) {
    }

    override fun onDismiss() {
    }

    fun onFirstWeekClick(view: View) {
        if (timetableInputBean.startDate == null) {
            timetableInputBean.startDate = previousInputBean.startDate
        }
        if (timetableInputBean.recurrencyDescriptor == null) {
            timetableInputBean.recurrencyDescriptor = previousInputBean.recurrencyDescriptor
        }
        if (timetableInputBean.firstOccurrenceOffset == null) {
            timetableInputBean.firstOccurrenceOffset = previousInputBean.firstOccurrenceOffset
        }
        firstWeekDialogFragment.show(
            thiz,
            timetableInputBean.recurrencyDescriptor?.interval ?: previousInputBean.recurrencyDescriptor?.interval ?: 0,
            getCurrentWeek(timetableInputBean)
        )
    }
    //endregion
}
