/*
 * Runs a meal planner screen that shows one week per ViewPager page, with calendarFirstDay as the
 * first day of the week on screen. onLoadData batches the dish, recipe, settings, meal,
 * admin-right, launchpad and calendar requests into one cache request. A nested
 * LoadDataRequestFunction then follows it, and on a non-null result onDataLoaded attaches or
 * refreshes the pager adapter. The pages call back through MealplannerActions (getMealsBetween,
 * getDishes, getMealsSettings, getAdminRights), which build their rows from syncedDishes,
 * syncedEvents, allRecipes and mealList. Menu actions send reset, copy and share requests for the
 * range that starts at calendarFirstDay, and the reset and copy actions force a network reload
 * when they succeed.
 */
package com.draladex.app.mealplanner

import android.app.Activity
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.format.DateUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.Menu
import android.view.MenuItem
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.viewpager.widget.ViewPager
import com.draladex.R
import com.draladex.analytics.AnalyticsHelperFactory
import com.draladex.analytics.OrangeEvent
import com.draladex.app.common.data.DataActivity
import com.draladex.app.common.data.LoadDataControl
import com.draladex.app.event.browse.agenda.eventdaylist.EventDayListCallbacks
import com.draladex.app.mealplanner.dialogs.SelectTypeDialog
import com.draladex.app.mealplanner.mealbox.MealBoxActivity
import com.draladex.app.mealplanner.mealdetails.MealDetailsActivity
import com.draladex.app.mealplanner.model.DateItem
import com.draladex.app.mealplanner.model.Meal
import com.draladex.app.mealplanner.mptutorial.MealPlannerTutorialActivity
import com.draladex.app.mealplanner.reminder.MealplannerReminderActivity
import com.draladex.backend.cache.ApiClientRequestFactory
import com.draladex.backend.cache.CacheControl
import com.draladex.backend.cache.CacheRequest
import com.draladex.backend.cache.DataAccessFactory
import com.draladex.backend.event.Day
import com.draladex.backend.event.DayEvent
import com.draladex.backend.event.EventManager
import com.draladex.backend.preferences.AppPrefs
import com.draladex.databinding.ActivityMealplannerBinding
import com.draladex.multifamily.MultiFamilyManager
import com.draladex.util.onMessageAdminClicked
import com.draladex.util.dialog.NewDialogUtil
import com.draladex.util.exception.GlobalExceptionHandler
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.snackbar.Snackbar
import com.dranero.fiz.api.account.FamilyAdminRightEnum
import com.dranero.fiz.api.common.MetaId
import com.dranero.fiz.api.event.IEvent
import com.dranero.fiz.api.launchpad.ILaunchpadApiFutured
import com.dranero.fiz.api.launchpad.SectionEnum
import com.dranero.fiz.api.mealplanner.DishBean
import com.dranero.fiz.api.mealplanner.IMealPlannerApiFutured
import com.dranero.fiz.api.mealplanner.MealInputBean
import com.dranero.fiz.api.mealplanner.MealSettingsBean
import com.dranero.fiz.api.mealplanner.MealTypeEnum
import com.dranero.fiz.api.mealplanner.RecipeBean
import com.dranero.fiz.core.future.IConsumer
import java.lang.reflect.Field
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.HashSet
import java.util.Locale

class MealPlannerActivity : DataActivity(), EventDayListCallbacks, MealplannerActions, NewDialogUtil.DialogListener {

    /**
     * Tracks whether the app bar is expanded, so the offset listener calls invalidateOptionsMenu
     * only when the state changes and not on every scroll pixel.
     */
    private var isExpanded = true
    /**
     * True until the first onLoadData call, which attaches the adapter and jumps to the saved week
     * before any data arrives.
     */
    private var firstLoad = true
    lateinit var mBinding: ActivityMealplannerBinding
    private var eventInDayDialog: MealplannerEventsDialog? = null
    /**
     * First day of the displayed week. Every date range sent to the server or used in the header
     * starts here. It is saved under "date", moved by page selection, and replaced by any activity
     * result that carries a "date" Calendar extra.
     */
    internal lateinit var calendarFirstDay: Calendar
    lateinit var settings: MealSettingsBean
    /**
     * Starts empty, so getMealsBetween and getDishes return no dishes and no events before data is
     * loaded.
     */
    internal var syncedEvents: List<IEvent> = ArrayList<IEvent>()
    internal var syncedDishes: List<DishBean> = ArrayList<DishBean>()
    /**
     * Searched by metaId to turn each dish's recipeId into a recipe name. A dish whose recipe is
     * not in this list is left out of the rows.
     */
    val allRecipes = ArrayList<RecipeBean>()
    /**
     * Fixed yyyy-MM-dd pattern with an English locale, so digits stay ASCII. Because the fields
     * are zero-padded and ordered from year to day, plain string comparison in getMealsBetween
     * sorts these dates in calendar order.
     */
    val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
    /**
     * Returned by getAdminRights and sent as the user mode in the reset analytics event. It stays
     * null until it is assigned.
     */
    internal var mLoggedAdminRight: FamilyAdminRightEnum? = null
    /**
     * convertFizDishes searches it for the entry with the same date string and meal type and
     * passes the match, or null, into each Meal.
     */
    internal var mealList = ArrayList<MealInputBean>()
    internal var recipeNew = false
    /**
     * Maps pager positions to weeks in both directions, through pageForDay and
     * getCalendarForPosition. It is attached to the pager only on first load or in onDataLoaded.
     */
    internal lateinit var mAdapter: MealplannerPagerAdapter

    override fun isFlightmodeIndicatorAtBottom(): Boolean {
        return true
    }

    override fun onSaveInstanceState(savedInstanceState: Bundle) {

        super.onSaveInstanceState(savedInstanceState)

        // Stored under the same "date" key that onInitViews and onRestoreInstanceState read back.
        savedInstanceState.putSerializable("date", calendarFirstDay)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle?) {
        super.onRestoreInstanceState(savedInstanceState)
        calendarFirstDay = savedInstanceState?.getSerializable("date") as Calendar
    }

    /**
     * Opens the details of an existing meal, identified by the enum name of its type and its
     * yyyy-MM-dd date. The request code is the same one used when creating a meal from a date.
     */
    override fun onMealClick(meal: Meal) {
        val intent = Intent(thiz, MealDetailsActivity::class.java)
        intent.putExtra("type", meal.type.name)
        intent.putExtra("date", formatter.format(meal.date))
        startActivityForResult(intent,
                REQUEST_VIEW_MEAL
        )
    }

    /**
     * First asks for a meal type through SelectTypeDialog. Only the chosen type reaches the
     * lambda, which opens the details screen with "create" set so it starts a new meal for that
     * date.
     */
    override fun onDateClick(date: DateItem) {
        SelectTypeDialog(thiz, true, null, true, settings) {
            val intent = Intent(thiz, MealDetailsActivity::class.java)
            intent.putExtra("create", true)
            intent.putExtra("type", it.name)
            intent.putExtra("date", formatter.format(date))
            startActivityForResult(intent, REQUEST_VIEW_MEAL)
        }.show()
    }

    override fun expandCollapseBar(expand: Boolean, animate: Boolean) {
        mBinding.conAppBar.setExpanded(expand, animate)
    }

    override fun getAdminRights(): FamilyAdminRightEnum? {
        return mLoggedAdminRight
    }

    override fun getMealsSettings(): MealSettingsBean {
        return settings
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any returning screen that puts a Calendar under "date" changes the week used by later
        // loads and menu actions. The pager position is not changed here.
        if (data != null && data.extras != null && data.extras!!.getSerializable("date") != null) {
            calendarFirstDay = data.extras!!.getSerializable("date") as Calendar
        }
        // Only a successful return from the reminder screen shows the confirmation snackbar, which
        // is anchored to the FAB.
        if (requestCode == REQUEST_SET_REMINDER && resultCode == Activity.RESULT_OK) {
            val snackbar = Snackbar
                    .make(mBinding.btnFab, getString(R.string.common_preference_saved),
                            Snackbar.LENGTH_LONG)
            snackbar.show()
        }
    }

    /**
     * Shows the tutorial once and records that it was seen at once, so leaving the tutorial early
     * does not bring it back. The method then binds the layout, takes the week from saved state or
     * today, and rewinds it to the locale's first day of the week. For example, with Monday as the
     * first day and today a Thursday, the loop steps back three days.
     */
    override fun onInitViews(savedInstanceState: Bundle?) {
        super.onInitViews(savedInstanceState)

        val prefs = AppPrefs.get(thiz)
        if (prefs.hasSeenMealPlannerTutorial == false) {
            startActivity(Intent(thiz, MealPlannerTutorialActivity::class.java))
            AppPrefs.get(thiz).putHasSeenMealPlannerTutorial(true)
        }

        mBinding = DataBindingUtil.setContentView<ViewDataBinding>(thiz, R.layout.activity_mealplanner) as ActivityMealplannerBinding

        mBinding.btnFab.setOnClickListener { launchMealBox(true) }

        mAdapter = MealplannerPagerAdapter(supportFragmentManager)

        // Swiping is turned off, so the week changes only through the previous, next and today
        // buttons.
        mBinding.viewPager.setPagingEnabled(false)

        mBinding.btngoToToday.setOnClickListener {
            // Jumps to the page whose week contains the current day.
            mBinding.viewPager.currentItem = mAdapter.pageForDay(Calendar.getInstance())
        }

        val date = savedInstanceState?.getSerializable("date") as Calendar?

        calendarFirstDay = if (date == null) Calendar.getInstance() else date

        mBinding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            // Each selected page resets calendarFirstDay from the adapter and hides the today
            // button when the page is the current week. It then writes a header covering seven
            // days, from the first day to the first day plus 6; a week starting on day 1 of a
            // month shows day 1 to day 7.
            override fun onPageSelected(position: Int) {

                calendarFirstDay = mAdapter.getCalendarForPosition(position)

                if (position == mAdapter.pageForDay(Calendar.getInstance())) {
                    mBinding.btngoToToday.hide()
                } else {
                    mBinding.btngoToToday.show()

                }

                val endDate = Calendar.getInstance()
                endDate.time = calendarFirstDay.time
                endDate.add(Calendar.DATE, 6)

                val builder = StringBuilder()
                builder.append(
                        DateUtils.formatDateTime(thiz, calendarFirstDay.timeInMillis, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_ABBREV_MONTH))
                        .append(" - ")
                        .append(
                                DateUtils.formatDateTime(thiz, endDate.timeInMillis, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_ABBREV_MONTH)
                        )

                mBinding.currentDate.text = builder
                endDate.add(Calendar.DATE, 1)
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })

        // Move back to the first day of the week
        while (true) {
            if (calendarFirstDay.get(Calendar.DAY_OF_WEEK) == calendarFirstDay.firstDayOfWeek) {
                break
            }
            calendarFirstDay.add(Calendar.DATE, -1)
        }
        val decorator = PlannerItemDecorator(this, 1)
        ContextCompat.getDrawable(thiz, R.drawable.transparent)?.let { decorator.setDrawable(
                it
        ) }

        // Replace the ViewPager scroller to get a fixed page scroll duration
        try {
            val mScroller: Field
            // Replaces ViewPager's private scroller field through reflection. If the field is
            // missing or cannot be set, the exceptions are swallowed and the pager keeps its
            // default scroller.
            mScroller = ViewPager::class.java.getDeclaredField("mScroller")
            mScroller.isAccessible = true
            val sInterpolator = AccelerateDecelerateInterpolator()
            val scroller = FixedSpeedScroller(thiz, sInterpolator)
            // Each page change animates in 300 ms with accelerate-decelerate easing.
            scroller.mDuration = 300
            mScroller.set(mBinding.viewPager, scroller)
        } catch (e: NoSuchFieldException) {
        } catch (e: IllegalArgumentException) {
        } catch (e: IllegalAccessException) {
        }

        // Each button press moves exactly one page, which is one week.
        mBinding.goNext.setOnClickListener { mBinding.viewPager.currentItem = mBinding.viewPager.currentItem + 1 }
        mBinding.goPrevious.setOnClickListener { mBinding.viewPager.currentItem = mBinding.viewPager.currentItem - 1 }

        mBinding.conAppBar.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                // verticalOffset runs from 0 when expanded down to minus totalScrollRange when
                // fully collapsed. With a range of 200, an offset of -200 gives a sum of 0, which
                // counts as collapsed.
                val scrollRange = appBarLayout.totalScrollRange
                if (scrollRange + verticalOffset == 0 && isExpanded) {
                    isExpanded = false
                    invalidateOptionsMenu()
                } else if (scrollRange + verticalOffset != 0 && !isExpanded) {
                    isExpanded = true
                    invalidateOptionsMenu()
                }
            }
        })
    }

    override fun getDragFlags(): Int {
        // Items can be dragged in all four directions.
        return ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
    }

    override fun onFirstVisibleDayChanged(day: Day) {

    }

    override fun getLoadDataControl(): LoadDataControl {
        // Data reloads on every resume, which calls onLoadData with the cache control chosen by
        // DataActivity.
        return LoadDataControl.ON_RESUME
    }

    override fun expandWeekList(expand: Boolean, doNotNotify: Boolean, isTabletException: Boolean): Boolean {
        return false
    }

    override fun setWeekListRefreshing(weekListRefreshing: Boolean) {

    }

    override fun setEventDayListRefreshing(eventDayListRefreshing: Boolean) {

    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.mealplanner, menu)

        return super.onCreateOptionsMenu(menu)
    }

    /**
     * A fresh set on each call, holding the ids that the base activity's menu tinting must leave
     * alone.
     */
    protected override fun getNotTintedMenuItemIds(): Set<Int> {
        val mNotTintedMenuItemIds = HashSet<Int>()
        mNotTintedMenuItemIds.add(R.id.actionAddToShopping)
        mNotTintedMenuItemIds.add(R.id.action_menu)
        return mNotTintedMenuItemIds
    }

    /**
     * Each matched action runs, and the item is still passed to super afterwards.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item?.itemId) {
            R.id.actionAddToShopping -> {
                addToShoppingList()
            }
            R.id.actionReminder -> {
                launchReminderOptions()
            }
            R.id.actionShare -> {
                shareWeek()
            }
            R.id.action_delete -> {
                resetWeek()
            }
            R.id.actionCopy -> {
                copyPreviousWeek()
            }
        }

        return super.onOptionsItemSelected(item)
    }

    private fun launchReminderOptions() {
        AnalyticsHelperFactory.get().trackEvent(
                OrangeEvent(OrangeEvent.EventId.TAP_REMINDER_MEALPLANER)
        )
        val intent = Intent(thiz, MealplannerReminderActivity::class.java)
        startActivityForResult(intent, MealPlannerActivity.REQUEST_SET_REMINDER)
    }

    private fun launchMealBox(fromFab: Boolean) {
        // A FAB tap also reports a click on the RECIPEBOX launchpad section with the current time
        // and refetches the launchpad from the network in the same request. No callback is
        // attached, so the meal box opens right after doIt, whatever the request's outcome.
        if (fromFab) {
            val request = ApiClientRequestFactory.newRequest()
            val cacheRequest = DataAccessFactory.newCacheRequest(request)
            val dataAccess = DataAccessFactory.getDataAccess()
            val fd = request.getStub(ILaunchpadApiFutured::class.java)

            fd.clicksection(SectionEnum.RECIPEBOX, Date())
            dataAccess.getLaunchpad(cacheRequest, null, CacheControl.NETWORK, false)
            cacheRequest.doIt()
        }
        val newIntent = Intent(thiz, MealBoxActivity::class.java)
        startActivity(newIntent)
    }

    /**
     * Tints every top-level icon. Inside the submenu of action_menu, every title gets a 16dp text
     * size; the delete entry is colored red in both text and icon, and the other entries get
     * black_40 icons.
     */
    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {

        if (menu != null && menu.size() != 0) {
            for (i in 0 until menu.size()) {
                val item = menu.getItem(i)
                item.icon.setColorFilter(ContextCompat.getColor(
                        thiz,
                        R.color.actionBar_button_icon_rounded
                ), PorterDuff.Mode.SRC_ATOP)

                if (item.itemId == R.id.action_menu) {

                    for (y in 0 until item.subMenu.size()) {
                        val itemYear = item.subMenu.getItem(y)
                        val s = SpannableString(itemYear.title.toString())
                        s.setSpan(AbsoluteSizeSpan(16, true), 0, s.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        if (itemYear.itemId == R.id.action_delete) {
                            s.setSpan(ForegroundColorSpan(ContextCompat.getColor(
                                    thiz,
                                    R.color.common_red
                            )), 0, s.length, 0)
                            itemYear.icon.setColorFilter(ContextCompat.getColor(
                                    thiz,
                                    R.color.common_red
                            ), PorterDuff.Mode.SRC_ATOP)
                        } else {
                            itemYear.icon.setColorFilter(ContextCompat.getColor(
                                    thiz,
                                    R.color.black_40
                            ), PorterDuff.Mode.SRC_ATOP)
                        }

                        itemYear.title = s
                    }

                }
            }
        }

        ContextCompat.getDrawable(thiz, R.drawable.ic_navigation_drawer)
        val icon = ContextCompat.getDrawable(thiz,
                R.drawable.ic_home_icon_with_background)
        // The home-as-up icon is replaced with the home icon each time the menu is prepared.
        supportActionBar!!.setHomeAsUpIndicator(icon)

        return super.onPrepareOptionsMenu(menu)
    }

    /**
     * Requests a shared link for the half-open range from calendarFirstDay up to seven days later,
     * in yyyy-MM-dd form. The message instead shows the last day of the week as a localized short
     * date: for a week starting on day 1, the link request ends at day 8 while the text shows day
     * 7.
     */
    private fun shareWeek() {
        AnalyticsHelperFactory.get().trackEvent(
                OrangeEvent(OrangeEvent.EventId.TAP_SHARE_MEAL)
        )
        val firstDate = Calendar.getInstance()
        firstDate.time = calendarFirstDay.time

        val dateFrom = formatter.format(firstDate.time)
        firstDate.add(Calendar.DATE, 6)
        val dateTo = DateUtils.formatDateTime(this, firstDate.timeInMillis, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_ABBREV_MONTH)
        firstDate.add(Calendar.DATE, 1)
        val fromRequest = ApiClientRequestFactory.newRequest()
        val fd = fromRequest.getStub(IMealPlannerApiFutured::class.java)


        val copyMealsForm = fd.getsharedlink(dateFrom, formatter.format(firstDate.time))
        // copyMealsForm.result is read only inside the success callback, once the async request
        // has finished. Failures go to the global handler.
        fromRequest.doRequestAsync().addCallback({
            val share = Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(Intent.EXTRA_TEXT, getString(R.string.mealplanner_share_recipe_message, copyMealsForm.result.link, dateTo))
            }
            startActivity(Intent.createChooser(share, thiz.getString(R.string.mealplanner_share_recipe_title)))
        }, {
            GlobalExceptionHandler.get().handleException(thiz, it, true)
        })

    }

    private fun resetWeek() {

        // A null canClear counts as permission, so the blocking dialog appears only when it is
        // explicitly false.
        if(settings.canClear != null && !settings.canClear) {

            NewDialogUtil.newInstance(NewDialogUtil.DialogType.CLASSIC)
                .title(R.string.mealplanner_noright_reset_plan)
                .message(getString(R.string.mealplanner_noright_reset_message))
                .positiveButton(R.string.common_got_it)
                .negativeButton(R.string.family_detail_btnMessage)
                .setDialogListener(object : NewDialogUtil.DialogListener {
                    override fun onPositiveButtonClick() {
                    }

                    override fun onPositiveButtonClick(input1: String, input2: String) {
                    }

                    override fun onPositiveButtonClick(selectedAvatarURL: String) {
                    }

                    override fun onNegativeButtonClick() {
                        // Here the negative button is labelled as messaging the family admin, and
                        // it opens that flow.
                        onMessageAdminClicked(thiz)
                    }

                    override fun onDismiss() {
                    }
                })
                .show(thiz)

        } else {

            // The buttons are swapped: positive is Cancel and does nothing, and negative is Reset,
            // so the clearing work lives in onNegativeButtonClick.
            NewDialogUtil.newInstance(NewDialogUtil.DialogType.CLASSIC)
                .title(R.string.mealplanner_reset_week_confirm_title)
                .message(getString(R.string.mealplanner_reset_week_confirm_desc))
                .positiveButton(R.string.common_cancel)
                .negativeButton(R.string.common_reset)
                .cancelIsNegative(false)
                .setDialogListener(object : NewDialogUtil.DialogListener {

                    override fun onPositiveButtonClick() {

                    }

                    override fun onPositiveButtonClick(input1: String?, input2: String?) {

                    }

                    override fun onPositiveButtonClick(selectedAvatarURL: String?) {

                    }

                    override fun onNegativeButtonClick() {
                        val firstDate = Calendar.getInstance()
                        firstDate.time = calendarFirstDay.time

                        val dateFrom = formatter.format(firstDate.time)
                        // dateTo is the day after the week, as in shareWeek and the copy: the range ends before it
                        firstDate.add(Calendar.DATE, 7)
                        val dateTo = formatter.format(firstDate.time)


                        AnalyticsHelperFactory.get().trackEvent(
                            OrangeEvent(
                                OrangeEvent.EventId.RESET_MEALPLAN,
                                OrangeEvent.ParamName.USER_MODE, mLoggedAdminRight.toString(),
                                OrangeEvent.ParamName.VALUE, "${dateFrom} - ${dateTo}"
                            )
                        )


                        val cacheRequest = ApiClientRequestFactory.newRequest()
                            .let { DataAccessFactory.newCacheRequest(it) }
                        // Clears the dishes in the week's range for the current family scope. Only
                        // on success is the whole screen reloaded with NETWORK_FORCE, so the pages
                        // do not keep showing the removed dishes.
                        DataAccessFactory.getDataAccess().mealPlannerClearDishRange(
                            dateFrom,
                            dateTo,
                            MultiFamilyManager.get().familyScope,
                            cacheRequest
                        )
                        cacheRequest.addCallback({
                            thiz.requestLoadData(CacheControl.NETWORK_FORCE)
                        }, {
                            GlobalExceptionHandler.get().handleException(thiz, it, true)
                        })
                        cacheRequest.doIt()
                    }

                    override fun onDismiss() {

                    }
                }).show(thiz)
        }
    }

    /**
     * Copies the previous week into the current one without asking first. For a week starting on
     * day 8, dateFrom is day 1, dateTo is day 8 and the target is day 8. The meal list is
     * refetched in the same request, and a forced network reload follows on success.
     */
    private fun copyPreviousWeek() {
        val firstDate = Calendar.getInstance()
        firstDate.time = calendarFirstDay.time
        firstDate.add(Calendar.DATE, -7)
        val dateFrom = formatter.format(firstDate.time)
        firstDate.add(Calendar.DATE, 7)
        val dateTo = formatter.format(firstDate.time)

        val cacheRequest = ApiClientRequestFactory.newRequest().let { DataAccessFactory.newCacheRequest(it) }
        val dataAccess = DataAccessFactory.getDataAccess()

        val meals = formatter.format(calendarFirstDay.time)
        dataAccess.mealPlannerCopyDishRange(dateFrom, dateTo, meals, MultiFamilyManager.get().familyScope, cacheRequest)
        dataAccess.getMealPlannerMealList(cacheRequest, CacheControl.NETWORK, MultiFamilyManager.get().familyScope)

        cacheRequest.addCallback({
            requestLoadData(CacheControl.NETWORK_FORCE)
        }, {
            GlobalExceptionHandler.get().handleException(thiz, it, true)
        })

        cacheRequest.doIt()
    }

    private fun addToShoppingList() {
        AnalyticsHelperFactory.get().trackEvent(
                OrangeEvent(OrangeEvent.EventId.TAP_ADD_TO_SHOPPINGLIST, OrangeEvent.ParamName.SOURCE,
                        "add_shopping_weekview")
        )
        // Delegates to the fragment registered for the current page. If that page has no
        // registered fragment, nothing happens beyond the analytics event.
        val fragment = mAdapter.getRegisteredFragment(mBinding.viewPager.currentItem)
        fragment?.addToShoppingList()
    }

    override fun onPause() {
        if (eventInDayDialog != null) {
            eventInDayDialog!!.dismiss()
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun isHomeDrawer(): Boolean {
        return true
    }

    /**
     * Keeps the dishes whose date string satisfies firstDate <= date < secondDate, so a dish dated
     * exactly secondDate is excluded. It also collects the day events between the two parsed days
     * from syncedEvents, then hands both lists to convertFizDishes.
     */
    override fun getMealsBetween(firstDate: String, secondDate: String): ArrayList<Any> {
        val buffList = ArrayList<DishBean>()
        for (dish: DishBean in syncedDishes) {
            if (dish.date.compareTo(firstDate) >= 0 && dish.date.compareTo(secondDate) < 0) {
                buffList.add(dish)
            }
        }


        val eventsForMeal = EventManager.get().getDayEventsBetween(syncedEvents, null, Day(formatter.parse(firstDate)), Day(formatter.parse(secondDate)), null)



        return convertFizDishes(buffList, eventsForMeal, firstDate)
    }

    override fun getDishes(): List<DishBean> {
        return syncedDishes
    }



    /**
     * Builds a flat list for the page: a DateItem header for each day, each followed by Meal rows
     * in the ordinal order of the settings columns. The day list runs from firstDate through seven
     * days later, which is eight headers. A header's event count is the number of day events on
     * that day whose event is not null.
     */
    private fun convertFizDishes(fizDishes: List<DishBean?>,
                                 calendarEvents: List<DayEvent>,
                                 firstDate: String): ArrayList<Any> {
        val retList = ArrayList<Any>()

        val map = HashMap<String, HashMap<MealTypeEnum, ArrayList<DishBean>>>()
        var calendarDate = Calendar.getInstance()
        calendarDate.time = formatter.parse(firstDate)
        val listOrderedDay = ArrayList<String>()

        for (y in 0..7) {
            listOrderedDay.add(formatter.format(calendarDate.time))
            calendarDate.add(Calendar.DATE, 1)
        }

        // Group the dishes by date, then by meal type
        for (fizMeal in fizDishes) {
            if (fizMeal != null) {
                if (map[fizMeal.date] == null) {
                    map[fizMeal.date] = HashMap()
                }
                if (map[fizMeal.date]?.get(fizMeal.type) == null) {
                    map[fizMeal.date]?.put(fizMeal.type,
                                    ArrayList<DishBean>()
                    )
                }
                map[fizMeal.date]?.get(fizMeal.type)?.add(fizMeal)
            }
        }
        for (item in listOrderedDay) {


            val eventCount = calendarEvents.groupBy { it.day == Day(formatter.parse(item)) }[true]?.filter { it.event != null }?.size ?: 0

            val dateHeader = DateItem(thiz, eventCount)

            val dateString = formatter.parse(item)
            dateHeader.time = dateString!!.time
            retList.add(dateHeader)

            if (map[item] != null) {
                // Reading settings.columns here needs settings to be assigned and its columns
                // non-null. Each column type must also have a MealCompleteEnum constant of the
                // same name, because valueOf throws for an unknown name.
                val mealdata: HashMap<MealTypeEnum, ArrayList<DishBean>> = map[item] as HashMap<MealTypeEnum, ArrayList<DishBean>>
                for (columns in settings.columns!!.sortedBy {it.type!!.ordinal}) {
                    val enum = MealPlannerUtils.Companion.MealCompleteEnum.valueOf(columns.type!!.name)

                    val name = enum.getNameForType(thiz, settings) ?: ""

                    val meal : ArrayList<DishBean> ? = mealdata.get(columns.type)
                    if(meal != null) {

                        val recipeNames = ArrayList<String>()
                        val recipeMetaIds = ArrayList<MetaId>()

                        for(dish in meal) {

                            // Names and ids are gathered in pairs. recipeMetaIds stores the dish's
                            // own metaId, not its recipeId, so the two lists stay index-aligned,
                            // with dishes of unknown recipes skipped in both.
                            val recipeBean : RecipeBean? = allRecipes.find { it.metaId == dish.recipeId  }

                            if(recipeBean != null) {
                                recipeNames.add(recipeBean.name)
                                recipeMetaIds.add(dish.metaId)
                            }
                        }


                        val color = MealPlannerUtils.Companion.MealCompleteEnum.valueOf(columns.type!!.name).color

                        // A meal type gets a row only when at least one of its dishes resolved to
                        // a recipe. The names are joined with an HTML font tag that draws a grey
                        // pipe, so the text is HTML markup.
                        if(recipeNames.isNotEmpty()) {
                            retList.add(Meal(dateHeader, color, name, mealList.find { it.date == item && it.type == columns.type  } ,
                                recipeNames.joinToString("<font color='#BCBCC8'> | </font>"), columns.type!!, recipeMetaIds))
                        }
                    }

                }
            }
        }

        return retList
    }


    /**
     * The first call attaches the adapter and jumps to calendarFirstDay before any data arrives.
     * Every call then queues all reads on one cache request, and the launchpad read always uses
     * CACHE_AND_NETWORK_FORCE whatever cacheControl is passed in.
     */
    override fun onLoadData(cacheControl: CacheControl) {
        if (firstLoad) {
            invalidateOptionsMenu()
            mBinding.viewPager.adapter = mAdapter
            mBinding.viewPager.currentItem = mAdapter.pageForDay(calendarFirstDay)
            firstLoad = false
        }
        val cacheRequest = ApiClientRequestFactory.newRequest().let {
            DataAccessFactory.newCacheRequest(it)
        }
        val dataAccess = DataAccessFactory.getDataAccess()

        val endDate = Calendar.getInstance()
        endDate.time = calendarFirstDay.time
        endDate.add(Calendar.DATE, 7)

        val dishCacheResultList = dataAccess.getMealPlannerDishList(cacheRequest,
                cacheControl,
                MultiFamilyManager.get().familyScope)

        val recipeCacheResultList = dataAccess.getMealPlannerRecipeList(cacheRequest,
                cacheControl,
                MultiFamilyManager.get().familyScope)

        val settingsCacheResult = dataAccess.getMealPlannerSettings(cacheRequest,
                cacheControl,
                MultiFamilyManager.get().familyScope)

        val mealCacheResultList = dataAccess.getMealPlannerMealList(cacheRequest, cacheControl, MultiFamilyManager.get().familyScope)

        val adminRight = dataAccess.getLoggedAdminRight(cacheRequest,
                cacheControl, MultiFamilyManager.get().familyScope)

        val cacheResultLaunchpad = dataAccess.getLaunchpad(cacheRequest, null, CacheControl.CACHE_AND_NETWORK_FORCE, false)

        val calendarList = dataAccess.getCalendarList(cacheRequest, cacheControl, MultiFamilyManager.get().familyScope)


        // Copies the loaded results into the activity state once the main request is done, then
        // loads the events of the calendars
        val nestedRequest = cacheRequest.setNestedRequest(LoadDataRequestFunction(this, settingsCacheResult, adminRight,
                cacheResultLaunchpad, mealCacheResultList, recipeCacheResultList, dishCacheResultList, calendarList))

        // Only a non-null Boolean from the nested step triggers notifyDataLoaded, and its
        // exceptions go to onLoadDataException. The activity is added as an observer before doIt
        // so it sees the request's progress.
        nestedRequest.onResult(IConsumer { aBoolean ->
            if (aBoolean != null) {
                this@MealPlannerActivity.notifyDataLoaded()
            }
        })

        nestedRequest.onException(IConsumer<Exception> { e -> this@MealPlannerActivity.onLoadDataException(e) })

        cacheRequest.addObserver(this)
        cacheRequest.doIt()

    }

    /**
     * Attaches the adapter if no adapter is set yet. Otherwise it calls notifyDataSetChanged so
     * the pages rebuild from the newly loaded state.
     */
    override fun onDataLoaded() {
        invalidateOptionsMenu()
        if (mBinding.viewPager.adapter == null) {
            mBinding.viewPager.adapter = mAdapter
            mBinding.viewPager.currentItem = mAdapter.pageForDay(calendarFirstDay)
        } else {
            mBinding.viewPager.adapter?.notifyDataSetChanged()
        }

    }

    enum class ButtonsState {
        GONE,
        VISIBLE
    }

    /**
     * The activity's own dialog callbacks do nothing. The dialogs in resetWeek pass their own
     * listeners.
     */
    override fun onPositiveButtonClick() {

    }

    override fun onPositiveButtonClick(input1: String?, input2: String?) {

    }

    override fun onPositiveButtonClick(selectedAvatarURL: String?) {

    }

    override fun onNegativeButtonClick() {

    }

    override fun onDismiss() {

    }

    companion object {
        /**
         * The same code is used for both viewing and creating a meal. onActivityResult reacts only
         * to REQUEST_SET_REMINDER, and to the "date" extra from any request.
         */
        private const val REQUEST_VIEW_MEAL = 124
        private const val REQUEST_SET_REMINDER = 125
        const val REQUEST_CREATE_MEAL = 123
    }
}
