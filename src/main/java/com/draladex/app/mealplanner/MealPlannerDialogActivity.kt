/*
 * Shows a week-at-a-time meal planner in a ViewPager and returns the chosen day and meal type to
 * the caller. onLoadData queues reads for dishes, recipes, settings, meals and admin rights on one
 * request; its callback stores them in fields, then on the UI thread calls notifyDataLoaded, and
 * onDataLoaded attaches or refreshes the pager adapter. getMealsBetween filters syncedDishes to a
 * date range, and convertFizDishes turns them into a flat list of DateItem day headers, each
 * followed by its Meal rows. Tapping a meal, or a day and then a type, finishes with RESULT_OK and
 * the "typeenum" and "date" extras.
 */
package com.draladex.app.mealplanner

import android.content.Intent
import android.os.Bundle
import android.text.format.DateUtils
import android.view.Menu
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.viewpager.widget.ViewPager
import com.draladex.R
import com.draladex.app.common.data.DataActivity
import com.draladex.app.common.data.LoadDataControl
import com.draladex.app.event.browse.agenda.eventdaylist.EventDayListCallbacks
import com.draladex.app.mealplanner.dialogs.SelectTypeDialog
import com.draladex.app.mealplanner.model.DateItem
import com.draladex.app.mealplanner.model.Meal
import com.draladex.backend.cache.ApiClientRequestFactory
import com.draladex.backend.cache.CacheControl
import com.draladex.backend.cache.DataAccessFactory
import com.draladex.backend.event.Day
import com.draladex.backend.event.DayEvent
import com.draladex.databinding.ActivityMealplannerDialogBinding
import com.draladex.multifamily.MultiFamilyManager
import com.draladex.util.dialog.NewDialogUtil
import com.draladex.util.handler.HandlerUtil
import com.dranero.fiz.api.account.FamilyAdminRightEnum
import com.dranero.fiz.api.common.MetaId
import com.dranero.fiz.api.mealplanner.DishBean
import com.dranero.fiz.api.mealplanner.MealBean
import com.dranero.fiz.api.mealplanner.MealSettingsBean
import com.dranero.fiz.api.mealplanner.MealTypeEnum
import com.dranero.fiz.api.mealplanner.RecipeBean
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * The EventDayListCallbacks and NewDialogUtil.DialogListener members are empty or return fixed
 * values; the planner's behavior comes through the MealplannerActions members.
 */
class MealPlannerDialogActivity : DataActivity(), EventDayListCallbacks, MealplannerActions, NewDialogUtil.DialogListener {
    lateinit var mBinding: ActivityMealplannerDialogBinding
    private lateinit var mAdapter: MealplannerPagerAdapter
    /**
     * First day of the week on screen; it is saved and restored under "date", moved when a page is
     * selected, and used by onLoadData to position the pager.
     */
    private lateinit var calendarFirstDay: Calendar
    lateinit var settings: MealSettingsBean
    private var recipeNew = false
    /**
     * Replaced as a whole on the UI thread after each load, never edited in place.
     */
    var syncedDishes: List<DishBean> = ArrayList()
    private var eventInDayDialog: MealplannerEventsDialog? = null
    val allRecipes = ArrayList<RecipeBean>()
    var mLoggedAdminRight: FamilyAdminRightEnum? = null
    /**
     * The zero-padded yyyy-MM-dd form is also what getMealsBetween compares as plain strings,
     * because such strings sort in the same order as the dates they encode.
     */
    private val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        super.onSaveInstanceState(savedInstanceState)
        savedInstanceState.putSerializable("date", calendarFirstDay)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle?) {
        super.onRestoreInstanceState(savedInstanceState)
        // Overrides the week that onInitViews took from the same bundle.
        calendarFirstDay = savedInstanceState?.getSerializable("date") as Calendar
    }

    override fun onBackPressed() {
        // Finishing without setResult gives the caller the default RESULT_CANCELED.
        finish()
    }

    /**
     * onLoadData can run more than once, so this makes it attach and position the adapter only on
     * the first call.
     */
    private var firstLoad = true
    /**
     * The date goes back as a yyyy-MM-dd string built by formatter, together with the meal's type.
     */
    override fun onMealClick(meal: Meal) {
        val data = Intent()
        data.putExtra("typeenum", meal.type)
        data.putExtra("date", formatter.format(meal.date))
        setResult(RESULT_OK, data)
        finish()
    }

    override fun onDateClick(dateItem: DateItem) {
        // Only the type picked in the dialog's callback finishes the activity, and it is paired
        // with the clicked day.
        SelectTypeDialog(thiz, true, null, false, settings) {
            val date = formatter.format(dateItem.time)
            val data = Intent()
            data.putExtra("typeenum", it.mealTypeEnum)
            data.putExtra("date", date)
            setResult(RESULT_OK, data)
            finish()
        }.show()
    }

    override fun getMealsSettings(): MealSettingsBean {
        return settings
    }

    override fun onInitViews(savedInstanceState: Bundle?) {
        super.onInitViews(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(thiz, R.layout.activity_mealplanner_dialog)
        mAdapter = MealplannerPagerAdapter(supportFragmentManager)
        // Week changes therefore come from goNext and goPrevious, which set currentItem directly.
        mBinding.viewPager.setPagingEnabled(false)
        calendarFirstDay = (savedInstanceState?.getSerializable("date") as Calendar? ?: Calendar.getInstance())
        mBinding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // The header spans the first day plus six, so it shows seven inclusive days, for
                // example Monday through the following Sunday.
                calendarFirstDay = mAdapter.getCalendarForPosition(position)
                val calendarLastDay = Calendar.getInstance()
                calendarLastDay.time = calendarFirstDay.time
                calendarLastDay.add(Calendar.DATE, 6)
                mBinding.currentDate.text = StringBuilder().append(DateUtils.formatDateTime(thiz, calendarFirstDay.timeInMillis, DateUtils.FORMAT_ABBREV_ALL or DateUtils.FORMAT_SHOW_DATE)).append(" - ").append(DateUtils.formatDateTime(thiz, calendarLastDay.timeInMillis, DateUtils.FORMAT_ABBREV_ALL or DateUtils.FORMAT_SHOW_DATE))

                calendarLastDay.add(Calendar.DATE, 1)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
        // Rewinds to the locale's first day of the week; on a Thursday with weeks starting Monday
        // it moves back three days. This runs before onLoadData calls pageForDay with it.
        while (calendarFirstDay[Calendar.DAY_OF_WEEK] != calendarFirstDay.firstDayOfWeek) calendarFirstDay.add(Calendar.DATE, -1)
        val planneritemDecorator = PlannerItemDecorator(this, DividerItemDecoration.VERTICAL)
        var dr = ContextCompat.getDrawable(thiz, R.drawable.transparent)
        if (dr != null) planneritemDecorator.setDrawable(dr)
        try {
            // Replaces ViewPager's private scroller by reflection so button-driven page changes
            // animate over 300 ms; if the field is missing or cannot be set, the exception is
            // swallowed and the default scroller stays.
            val mScroller = ViewPager::class.java.getDeclaredField("mScroller")
            mScroller.isAccessible = true
            val scroller = FixedSpeedScroller(thiz, AccelerateDecelerateInterpolator())
            scroller.mDuration = 300
            mScroller[mBinding.viewPager] = scroller
        } catch (ignored: NoSuchFieldException) {
        } catch (ignored: IllegalArgumentException) {
        } catch (ignored: IllegalAccessException) {
        }
        mBinding.goNext.setOnClickListener {
            mBinding.viewPager.currentItem = mBinding.viewPager.currentItem + 1
        }
        mBinding.goPrevious.setOnClickListener {
            mBinding.viewPager.currentItem = mBinding.viewPager.currentItem - 1
        }
    }

    override fun getNotTintedMenuItemIds(): MutableSet<Int> {
        // These menu item ids are handed to the base class as items it must not tint.
        val not = HashSet<Int>()
        not.add(R.id.actionAddToShopping)
        not.add(R.id.action_menu)
        return not
    }

    override fun onPause() {
        eventInDayDialog?.dismiss()
        super.onPause()
    }

    override fun onLoadData(cacheControl: CacheControl) {
        if (firstLoad) {
            // The adapter is attached before any data arrives; pageForDay maps the restored or
            // current week to its page.
            mBinding.viewPager.adapter = mAdapter
            mBinding.viewPager.currentItem = mAdapter.pageForDay(calendarFirstDay)
            firstLoad = false
        }
        val threadManager = ApiClientRequestFactory.newRequest()
        val request = DataAccessFactory.newCacheRequest(threadManager)
        val service = DataAccessFactory.getDataAccess()

        val calendarEndDay = Calendar.getInstance()
        calendarEndDay.time = calendarFirstDay.time
        calendarEndDay.add(Calendar.DATE, 7)
        // All five reads share one request and the current family scope; their .current values are
        // read only inside the callback after doIt.
        val dishList = service.getMealPlannerDishList(request, cacheControl, MultiFamilyManager.get().familyScope)
        val recipeList = service.getMealPlannerRecipeList(request, cacheControl, MultiFamilyManager.get().familyScope)
        val settings = service.getMealPlannerSettings(request, cacheControl, MultiFamilyManager.get().familyScope)
        val mealsList = service.getMealPlannerMealList(request, cacheControl, MultiFamilyManager.get().familyScope)
        val adminRight = service.getLoggedAdminRight(request, cacheControl, MultiFamilyManager.get().familyScope)
        // The failure lambda is empty, so a failed load keeps whatever data was already held.
        request.addCallback({
            mLoggedAdminRight = adminRight.current
            val current = settings.current
            val columns = current.columns
            // Columns are ordered by the ordinal of the MealCompleteEnum constant with the same
            // name; valueOf throws IllegalArgumentException for a type name it does not have.
            if (columns.size > 1) columns.sortBy { MealPlannerUtils.Companion.MealCompleteEnum.valueOf(it.type.name).ordinal }
            this.settings = current
            mealList.clear()
            mealList.addAll(mealsList.current)
            // Recipes and dishes are replaced before notifyDataLoaded, so the refresh after it
            // sees the new lists.
            HandlerUtil.runOnUiThread {
                allRecipes.clear()
                allRecipes.addAll(recipeList.current)
                syncedDishes = dishList.current
                notifyDataLoaded()
            }
        }, { })
        request.addObserver(this)
        request.doIt()
    }

    override fun onResume() {
        super.onResume()
    }

    @Throws(ParseException::class)
    override fun getMealsBetween(firstDate: String, secondDate: String): ArrayList<Any> {
        val dishesToShow = mutableListOf<DishBean>()
        //maybe find a way to index this data?
        syncedDishes?.forEach {
            // firstDate is inclusive and secondDate exclusive; the string comparison works only
            // while both use the yyyy-MM-dd form.
            if (it.date >= firstDate && it.date < secondDate)
                dishesToShow.add(it)
        }

        // An empty event list is passed, so every DateItem gets an event count of zero.
        return convertFizDishes(dishesToShow, ArrayList(), firstDate)
    }

    override fun getDishes(): List<DishBean> {
        return syncedDishes
    }

    override fun getAdminRights(): FamilyAdminRightEnum? {
        return mLoggedAdminRight
    }

    @Throws(ParseException::class)
    private fun convertFizDishes(fizDishes: List<DishBean>?, calendarEvents: List<DayEvent>, firstDate: String): ArrayList<Any> {
        val meals = ArrayList<Any>()
        val dishesMap = HashMap<String, HashMap<MealTypeEnum, ArrayList<DishBean>>>()
        val calendar = Calendar.getInstance()
        // Throws ParseException if firstDate is not in yyyy-MM-dd form.
        calendar.time = formatter.parse(firstDate)
        val dateInterval = ArrayList<String>()
        // 0..7 is inclusive, so eight dates are built: firstDate and the seven days after it.
        for (k in 0..7) {
            dateInterval.add(formatter.format(calendar.time))
            calendar.add(Calendar.DATE, 1)
        }
        fizDishes?.forEach {
            if (it != null) {
                // Groups dishes by date string, then by meal type, creating each map and list on
                // first use.
                if (dishesMap[it.date] == null) dishesMap[it.date] = HashMap()
                if (dishesMap[it.date]?.get(it.type) == null) dishesMap[it.date]?.set(it.type, ArrayList())
                dishesMap[it.date]?.get(it.type)?.add(it)
            }
        }
        dateInterval.forEach {
            var eventsForDate = 0
            calendarEvents.forEach { calEvent ->
                if (calEvent.day == Day(formatter.parse(it)) && calEvent.event != null) eventsForDate++
            }
            // A header is added for every date in the interval, even one with no dishes.
            val dateItem = DateItem(thiz, eventsForDate)
            val date = formatter.parse(it)
            dateItem.time = date.time
            meals.add(dateItem)
            // Meal rows under a day follow the order of settings.columns, which onLoadData sorted.
            dishesMap[it]?.let { dishesByDay ->
                settings.columns.forEach { columnDefinition ->
                    val comleteType = MealPlannerUtils.Companion.MealCompleteEnum.valueOf(columnDefinition.type.name)
                    val name = comleteType.getNameForType(thiz, settings)?: ""
                    dishesByDay.get(columnDefinition.type)?.let { dishesForType ->
                        val recipeNames = ArrayList<String>()
                        val recipeIds = ArrayList<MetaId>()
                        dishesForType.forEach {
                            // A dish whose recipeId matches no loaded recipe is skipped, and if
                            // every dish of a type is skipped, no Meal row is made for that type.
                            allRecipes.find { recipe -> recipe.metaId == it.recipeId }?.let { rec ->
                                recipeNames.add(rec.name)
                                // Collects the dish's own metaId, not the recipe's.
                                recipeIds.add(it.metaId)
                            }
                        }
                        val color = MealPlannerUtils.Companion.MealCompleteEnum.valueOf(columnDefinition.type.name).color
                        if (recipeNames.isNotEmpty()) {
                            // Uses the stored MealBean for this date and type, or a new empty
                            // MealBean if none matches.
                            val meal = mealList.find { meal -> meal.date == it && meal.type == columnDefinition.type }?: MealBean()
                            // Two recipes A and B become "A<font color='#BCBCC8'> | </font>B",
                            // which is HTML markup for whatever renders the row.
                            meals.add(Meal(dateItem, color, name, meal, recipeNames.joinToString(separator = "<font color='#BCBCC8'> | </font>"), columnDefinition.type, recipeIds))
                        }
                    }
                }
            }
        }
        return meals
    }

    var mealList: ArrayList<MealBean> = ArrayList()
    override fun wantLoadingPane(): Boolean {
        return false
    }

    /**
     * invalidateOptionsMenu makes onPrepareOptionsMenu run again; an existing adapter is only told
     * its data changed, so pages rebuild in place.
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
        GONE, VISIBLE
    }

    private var isExpanded = true
    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        val prepared = super.onPrepareOptionsMenu(menu)
        ContextCompat.getDrawable(thiz, R.drawable.ic_navigation_drawer)
        // The close icon, tinted with the action bar icon color, replaces the up arrow; the !!
        // throws if there is no action bar.
        val icon = ContextCompat.getDrawable(thiz, R.drawable.ic_common_close)
        icon?.setTint(ResourcesCompat.getColor(resources, R.color.actionBar_button_icon, null))
        supportActionBar!!.setHomeAsUpIndicator(icon)
        return prepared
    }

    /**
     * Like back, the home button finishes without setting a result.
     */
    override fun onHomePressed() {
        finish()
    }

    override fun getLoadDataControl(): LoadDataControl {
        // Data loading is tied to resume, so onLoadData can run again on each return to this
        // screen.
        return LoadDataControl.ON_RESUME
    }

    override fun expandCollapseBar(expand: Boolean, animate: Boolean) {}

    override fun getDragFlags(): Int {
        return 0
    }

    /**
     * The dialog listener callbacks do nothing here.
     */
    override fun onPositiveButtonClick() {}
    override fun onPositiveButtonClick(input1: String, input2: String) {}

    override fun onPositiveButtonClick(selectedAvatarURL: String) {}

    override fun onNegativeButtonClick() {}

    override fun onDismiss() {}

    /**
     * The EventDayListCallbacks members are no-ops or return fixed values, and expandWeekList
     * always reports false.
     */
    override fun setEventDayListRefreshing(eventDayListRefreshing: Boolean) {}

    override fun setWeekListRefreshing(weekListRefreshing: Boolean) {}

    override fun expandWeekList(expand: Boolean, doNotNotify: Boolean, isTabletException: Boolean): Boolean {
        return false
    }

    override fun onFirstVisibleDayChanged(day: Day) {}

    override fun isFlightmodeIndicatorAtBottom(): Boolean {
        return true
    }

    override fun isHomeDrawer(): Boolean {
        return true
    }

    companion object {
        /**
         * Only REQUEST_CREATE_MEAL can be used from outside the class.
         */
        const val REQUEST_CREATE_MEAL = 123
        private const val REQUEST_VIEW_MEAL = 124
        private const val REQUEST_SET_REMINDER = 125
    }
}
