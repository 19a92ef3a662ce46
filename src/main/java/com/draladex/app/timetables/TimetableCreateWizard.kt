/*
 * Runs a three-page timetable creation wizard on a ViewPager2, with each page fragment reading and
 * editing one shared TimetableInputBean through the TimetableWizardActions members. onLoadData
 * fetches the family's settings, seeds the bean's start and finish dates and a weekly recurrence,
 * then calls notifyDataLoaded. onDataLoaded installs the pager adapter. goNext advances page by
 * page; on the last page it saves the bean, refreshes calendars, timetables and events on the same
 * request, and finishes with RESULT_OK. The chosen emoji flows through EmojiViewModel's LiveData,
 * and a separate emoji keyboard panel is faded in and out.
 */
package com.draladex.app.timetables

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.draladex.R
import com.draladex.analytics.AnalyticsHelperFactory
import com.draladex.analytics.OrangeEvent
import com.draladex.app.common.data.DataActivity
import com.draladex.backend.cache.ApiClientRequestFactory
import com.draladex.backend.cache.CacheControl
import com.draladex.backend.cache.DataAccessFactory
import com.draladex.backend.preferences.AppPrefsHelper
import com.draladex.databinding.ActivityTimetableWizardBinding
import com.draladex.multifamily.MultiFamilyManager
import com.draladex.util.KeyboardUtil
import com.draladex.util.RequestWithDialog
import com.draladex.util.dialog.NewDialogUtil
import com.draladex.view.extensions.fadeIn
import com.draladex.view.extensions.fadeOut
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dranero.fiz.api.event.RecurrencyDescriptor
import com.dranero.fiz.api.event.TimetableInputBean
import com.dranero.fiz.api.settings.ISettingsPerFamily
import com.dranero.fiz.api.task.RecurrencyEnum
import com.dranero.fiz.core.future.IConsumer
import com.dranero.fiz.core.future.IFutureCallback

import io.github.rockerhieu.emojicon.EmojiconGridFragment
import io.github.rockerhieu.emojicon.EmojiconsFragment
import io.github.rockerhieu.emojicon.emoji.Emojicon

class TimetableCreateWizard : DataActivity(), TimetableWizardActions, EmojiconsFragment.OnEmojiconBackspaceClickedListener,
    EmojiconGridFragment.OnEmojiconClickedListener, NewDialogUtil.DialogListener {

    /**
     * Null until the settings request completes; fragments read it through calendarSettings.
     */
    private var settings: ISettingsPerFamily? = null
    /**
     * Single input object shared by all pages, so edits on one page are seen by the others and by
     * the final save.
     */
    private val timetableInputBean = TimetableInputBean()
    /**
     * Emoji written back into the bean when the emoji keyboard's backspace is pressed.
     */
    private var previousEmoji: String? = null

    private lateinit var mBinding: ActivityTimetableWizardBinding
    private lateinit var emojiViewModel: EmojiViewModel

    /**
     * Obtained through ViewModelProvider with the activity as owner, so every page observes the
     * same emoji LiveData. The LiveData is created on first access.
     */
    class EmojiViewModel : ViewModel() {
        private val emojiLiveDataValue by lazy { MutableLiveData<String>() }
        val emojiLiveData: MutableLiveData<String> get() = emojiLiveDataValue
    }

    /**
     * Swiping is disabled, so Back steps one page back and only leaves the wizard from the first
     * page.
     */
    override fun onBackPressed() {
        if (mBinding.pager.currentItem == 0) {
            super.onBackPressed()
        } else {
            goBack()
        }
    }

    /**
     * Backspace does not delete characters: it puts previousEmoji back into the bean and the
     * LiveData, then hides the panel.
     */
    override fun onEmojiconBackspaceClicked(v: View?) {
        timetableInputBean.emoji = previousEmoji
        emojiViewModel.emojiLiveData.value = timetableInputBean.emoji
        showHideEmojiKeyBoard(false)
    }

    /**
     * A null emojicon clears the emoji in both the bean and the LiveData.
     */
    override fun onEmojiconClicked(emojicon: Emojicon?) {
        timetableInputBean.emoji = emojicon?.emoji
        emojiViewModel.emojiLiveData.value = timetableInputBean.emoji
    }

    /**
     * These dialog listener callbacks are required by the interface but do nothing here.
     */
    override fun onDismiss() {
    }

    override fun onPositiveButtonClick(input1: String?, input2: String?) {
    }

    override fun onPositiveButtonClick(selectedAvatarURL: String?) {
    }

    override fun onPositiveButtonClick() {
    }

    override fun onNegativeButtonClick() {
    }

    override fun onInitViews(savedInstanceState: Bundle?) {
        super.onInitViews(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(thiz, R.layout.activity_timetable_wizard)
        // With user swipes off, pages change only through goNext and goBack.
        mBinding.pager.isUserInputEnabled = false
        mBinding.btnClose.setOnClickListener {
            finish()
        }
        mBinding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Moving off page 0 while the emoji panel is showing hides both the panel and the
                // soft keyboard.
                if (position != 0 && mBinding.conEmojiKeyboard.visibility == View.VISIBLE) {
                    showHideEmojiKeyBoard(false)
                    KeyboardUtil.hideKeyboard(thiz)
                }
            }
        })

        emojiViewModel = ViewModelProvider(this).get(EmojiViewModel::class.java)
    }

    override fun onLoadData(cacheControl: CacheControl) {
        val request = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest())
        val dataAccess = DataAccessFactory.getDataAccess()
        val calSettings = dataAccess.getSettingsPerFamily(request, cacheControl, MultiFamilyManager.get().familyScope)

        // The success flag is ignored. If settings are still null, the bean keeps its defaults and
        // notifyDataLoaded still runs.
        request.onResult(IConsumer { success: Boolean ->
            settings = calSettings.current
            settings?.let {
                timetableInputBean.startDate = TimetableCreateActivity.generateCreationStartDate(it)
                timetableInputBean.finishDate = TimetableCreateActivity.generateCreationEndDate(it)
                // Starts every new timetable with a weekly recurrence. Its interval is later sent
                // to analytics.
                timetableInputBean.recurrencyDescriptor = RecurrencyDescriptor(RecurrencyEnum.WEEKLY, null, 1, null)
            }
            notifyDataLoaded()
        })
        request.doIt()
    }

    override fun onDataLoaded() {
        val schoolTimetableTable = TimetableWizardPagerAdapter(this)
        // Pushes the bean's current emoji into the LiveData before the pages are created, so
        // observers start from the bean's value.
        emojiViewModel.emojiLiveData.value = timetableInputBean.emoji
        mBinding.pager.adapter = schoolTimetableTable
        // The tab configuration block is empty, so the tabs only mark which page is showing.
        TabLayoutMediator(mBinding.intoTabLayout, mBinding.pager) { _: TabLayout.Tab, _: Int -> }.attach()
    }

    override fun goNext() {
        val currentPos = mBinding.pager.currentItem
        val tablesCount = mBinding.pager.adapter?.itemCount
        // With 3 pages, only position 2 saves; positions 0 and 1 advance by one. With no adapter,
        // tablesCount is null and the code takes the advance branch.
        if (tablesCount != null && currentPos == tablesCount - 1) {
            // Last page: save the timetable, then refresh calendars, timetables and events
            val request = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest())
            val dataAccess = DataAccessFactory.getDataAccess()
            // The save and the three network refreshes share one request, so the progress dialog
            // below covers all four.
            dataAccess.timetableCreateOrUpdate(request, timetableInputBean, AppPrefsHelper.get(thiz).loggedAccountId, MultiFamilyManager.get().familyScope)
            AnalyticsHelperFactory.get().trackEvent(OrangeEvent(OrangeEvent.EventId.TAP_NEWTIMETABLE,
                OrangeEvent.ParamName.REPEATING_CYCLE, timetableInputBean.recurrencyDescriptor.interval.toString()))
            dataAccess.getCalendarList(request, CacheControl.NETWORK, MultiFamilyManager.get().familyScope)
            dataAccess.getTimetableList(request, CacheControl.NETWORK, MultiFamilyManager.get().familyScope)
            dataAccess.getEventList(request, CacheControl.NETWORK, MultiFamilyManager.get().familyScope, null);
            RequestWithDialog.getBuilder().messageOngoing().messageFail()
                .callback(object : IFutureCallback<Boolean?> {
                    // The result value is not inspected. Any result sets RESULT_OK with an empty
                    // intent and closes the wizard on the UI thread.
                    override fun onResult(result: Boolean?) {
                        runOnUiThread {
                            val returnIntent = Intent()
                            setResult(Activity.RESULT_OK, returnIntent)
                            finish()
                        }
                    }

                    // Nothing is done on failure, so the wizard stays open on the last page.
                    override fun onException(ex: java.lang.Exception) {}
                }).build().doIt(thiz, request)

        } else {
            mBinding.pager.currentItem = mBinding.pager.currentItem + 1
        }
    }

    override fun goBack() {
        // onBackPressed calls this only when the current page is not 0.
        mBinding.pager.currentItem = mBinding.pager.currentItem - 1
    }

    override val calendarSettings get() = settings
    override val timetableInput: TimetableInputBean
        get() = timetableInputBean

    override val emojiLiveData: MutableLiveData<String> get() = emojiViewModel.emojiLiveData

    /**
     * Showing fades the panel in over 300 ms only if it is hidden, and always hides the soft
     * keyboard so the two don't overlap. Hiding fades it out only if it is visible.
     */
    override fun showHideEmojiKeyBoard(show: Boolean) {
        if (show) {
            if (mBinding.conEmojiKeyboard.visibility != View.VISIBLE) {
                mBinding.conEmojiKeyboard.fadeIn(300)
            }

            KeyboardUtil.hideKeyboard(thiz)
        } else {
            if (mBinding.conEmojiKeyboard.visibility == View.VISIBLE) {
                mBinding.conEmojiKeyboard.fadeOut(300)
            }
        }
    }

    /**
     * Always three pages, in order: title, number of weeks, then start and end. With the count
     * fixed at 3, the plain Fragment fallback is never created.
     */
    class TimetableWizardPagerAdapter(fa: FragmentActivity) : FragmentStateAdapter(fa) {
        override fun getItemCount() = 3
        override fun createFragment(position: Int): Fragment {
            return if (position == 0) {
                FragmentWizardTimetableTitle()
            } else if (position == 1) {
                FragmentWizardTimetableNumWeeks()
            } else if (position == 2) {
                FragmentWizardTimetableStartEnd()
            } else {
                Fragment()
            }
        }
    }

}
