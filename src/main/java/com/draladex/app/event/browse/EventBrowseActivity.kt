/*
 * Shows a family calendar in one of three layouts: an agenda list under a week strip, a day grid
 * of 1, 3 or 7 columns, or a month grid. onInitFragments adds all four fragments at once, each
 * into its own container, and switching layouts only changes which containers are visible. Each
 * switch saves the layout per family in shared preferences and records the menu id on a short back
 * stack that onBackPressed replays. onLoadData fetches calendars and settings, then chains the
 * remaining requests. The public data fields are handed to a fragment when its layout is switched
 * in. Search, member filtering, the right-hand calendar drawer and results from the edit, filter
 * and settings screens all lead back into reloads of the same fragments.
 */
package com.draladex.app.event.browse

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Handler
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.Animation
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.FragmentTransaction
import com.draladex.R
import com.draladex.analytics.AnalyticsHelperFactory
import com.draladex.analytics.DralaDexEvent
import com.draladex.analytics.OrangeEvent
import com.draladex.app.common.base.BaseActivity
import com.draladex.app.common.base.BaseFragment
import com.draladex.app.common.data.DataActivity
import com.draladex.app.common.data.DataLoader
import com.draladex.app.event.browse.agenda.eventdaylist.EventDayFragment
import com.draladex.app.event.browse.agenda.eventdaylist.EventDayListCallbacks
import com.draladex.app.event.browse.agenda.eventdayweek.WeekListCallbacks
import com.draladex.app.event.browse.agenda.eventdayweek.WeekListRecyclerFragment
import com.draladex.app.event.browse.member.MemberSelectorCallbacks
import com.draladex.app.event.browse.member.MemberSelectorFragment
import com.draladex.app.event.browse.memberfilter.MemberFilterActivity
import com.draladex.app.event.browse.month.MonthFragmentsHolder
import com.draladex.app.event.browse.rightmenu.RightMenuFragment
import com.draladex.app.event.browse.search.EventSearchFragment
import com.draladex.app.event.browse.week.EventWeekViewFragment
import com.draladex.app.event.edit.EventEditActivity
import com.draladex.app.navigationdrawer.NavigationDrawerFragment
import com.draladex.app.permissions.FWPermission
import com.draladex.app.permissions.PermissionManager
import com.draladex.appwidget.AppWidgetUtils
import com.draladex.appwidget.CalendarMonthWidgetProvider
import com.draladex.appwidget.CalendarWidgetProvider
import com.draladex.backend.cache.ApiClientRequestFactory
import com.draladex.backend.cache.CacheControl
import com.draladex.backend.cache.CacheRequest
import com.draladex.backend.cache.DataAccessFactory
import com.draladex.backend.event.Day
import com.draladex.backend.preferences.AppPrefs
import com.draladex.databinding.EventBrowseBinding
import com.draladex.multifamily.MultiFamilyManager
import com.draladex.sync.AccountHelper
import com.draladex.sync.SyncAdapter
import com.draladex.util.BitmapUtil
import com.draladex.util.DateTimeUtil
import com.draladex.util.EnvironmentUtil
import com.draladex.util.KeyboardUtil
import com.draladex.util.StringUtil
import com.draladex.util.dialog.AlertDialogFragment
import com.draladex.util.handler.HandlerUtil
import com.draladex.util.log.Log
import com.draladex.util.support.SupportUtil
import com.draladex.util.ui.HeightAnimation
import com.google.android.material.snackbar.Snackbar
import com.dranero.fiz.api.account.IExtendedFamilyMember
import com.dranero.fiz.api.addressbook.IContact
import com.dranero.fiz.api.event.CalendarBean
import com.dranero.fiz.api.event.IEvent
import com.dranero.fiz.api.profile.IProfile
import com.dranero.fiz.api.server.ExtendedFamilyBean
import com.dranero.fiz.api.settings.ISettingsPerFamily
import com.dranero.fiz.core.future.IConsumer
import com.dranero.fiz.core.future.IFunction
import java.io.Serializable
import java.util.Calendar

/**
 * Also serves as the callback provider for its child fragments and as the receiver of
 * member-selector choices, so those fragments talk to it and not to each other.
 */
class EventBrowseActivity : DataActivity(), BaseFragment.ICallbackProvider, MemberSelectorCallbacks {

    /**
     * Each value owns a set of containers: VIEW_LIST uses conWeekList plus conEventList, VIEW_WEEK
     * uses conWeekEventList, and VIEW_MONTH uses conMonthView. The value can arrive serialized in
     * the "EXTRA_VIEW_TYPE" intent extra.
     */
    enum class EventViewType {
        VIEW_LIST, VIEW_WEEK, VIEW_MONTH
    }

    private lateinit var mBinding: EventBrowseBinding

    /**
     * These fragment references are caches. The switch methods set some of them to null, and the
     * getters further down then look them up again by container id.
     */
    private var mEventWeekListFragment: WeekListRecyclerFragment? = null
    private var mEventDayListFragment: EventDayFragment? = null
    private var mEventWeekViewFragment: EventWeekViewFragment? = null
    private var mEventSearchFragment: EventSearchFragment? = null
    private var mEventMonthFragment: MonthFragmentsHolder? = null
    private var searchView: SearchView? = null
    /**
     * Set by setRefreshContentWhenCalendarListChanged and cleared only after the right drawer
     * closes and the refresh has run, so several calendar toggles in one drawer session cause a
     * single reload.
     */
    private var refreshContentWhenCalendarListIsChanged = false

    /**
     * Nullable, but getEventBrowseFragment throws when it is null. onInit may replace the default
     * with the view type from the launching intent.
     */
    var currentViewType: EventViewType? = EventViewType.VIEW_LIST
    private var mSelectedMember: IExtendedFamilyMember? = null
    /**
     * False until the first onStart has applied the saved layout. Later onStart calls leave the
     * layout alone and only record R.id.list on the back stack.
     */
    private var movedToPrefView = false

    /**
     * Today at construction. onInit may replace it with the day stored for the launching widget,
     * and onStart opens the saved layout on this day.
     */
    private var startDay: Day = Day(Calendar.getInstance())
    /**
     * Holds options-menu item ids such as R.id.month or R.id.threeDays, not fragments.
     * onBackPressed passes them back into switchToOptionMenu.
     */
    private val backStack = arrayListOf<Int>()

    /**
     * The data fields below are passed unchanged to the list, strip and grid fragments in
     * switchToListView and switchToWeekView. They start empty or null until loading fills them.
     */
    var calendarById: Map<String, CalendarBean> = HashMap()
    var calendarSettings: ISettingsPerFamily? = null
    var calendarList : ArrayList<CalendarBean>? = null

    var mEvents: List<IEvent>? = null
    var mPlaces: Map<String, String> = HashMap()
    var mContactMap: Map<String, IContact> = HashMap()
    var mFamily: ExtendedFamilyBean? = null

    /**
     * The day list and the week strip receive the same callback object, so a day picked in one
     * moves the other. The member selector receives the activity itself, and any other fragment
     * receives null.
     */
    override fun provide(fragment: BaseFragment<*>): Any? {
        return when (fragment) {
            is MemberSelectorFragment -> {
                this
            }

            is WeekListRecyclerFragment -> {
                mEventDayListAndWeekListCallbacks
            }

            is EventDayFragment -> {
                mEventDayListAndWeekListCallbacks
            }

            else -> {
                null
            }
        }
    }

    /**
     * Derived from the visibility of the search results container rather than stored in a flag. It
     * is false when that view does not exist.
     */
    private val isSearching: Boolean
        get() = findViewById<View>(R.id.conSearchEventList)?.isVisible ?: false

    /**
     * Tints the drawable with the action bar icon colour before installing it as the home
     * indicator. It does nothing when there is no action bar.
     */
    private fun setHomeIcon(resId: Int) {
        supportActionBar?.let {
            val drawable = ContextCompat.getDrawable(thiz, resId)
            drawable?.setColorFilter(ResourcesCompat.getColor(resources, R.color.actionBar_button_icon, null), PorterDuff.Mode.SRC_ATOP)
            supportActionBar?.setHomeAsUpIndicator(drawable)
        }
    }

    @Suppress("DEPRECATION")
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        if (menu == null) {
            return super.onCreateOptionsMenu(menu)
        }
        menu.clear()
        menuInflater.inflate(R.menu.calendar_settings, menu)


        val searchItem = menu.findItem(R.id.action_search)
        // An unbounded max width lets the expanded search field take the whole toolbar.
        searchView = searchItem?.actionView as SearchView?
        searchView?.maxWidth = Int.MAX_VALUE
        // Returning false keeps the SearchView's own collapse behaviour after closeSearch has
        // restored the normal screen.
        searchView?.setOnCloseListener(object : SearchView.OnCloseListener {
            override fun onClose(): Boolean {
                closeSearch()
                return false
            }
        })

        // Opening search hides the view switcher and the drawer button, and shows the results
        // container. Showing that container is what turns isSearching true, which the menu loop
        // below and onBackPressed rely on.
        searchView?.setOnSearchClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val actionGroup = menu.findItem(R.id.group)
                if (actionGroup != null) {
                    actionGroup.isVisible = false
                }
                val actionMenu = menu.findItem(R.id.action_menu)
                if (actionMenu != null) {
                    actionMenu.isVisible = false
                }
                findView<View>(R.id.conSearchEventList).visibility = View.VISIBLE
                setHomeIcon(R.drawable.abc_ic_ab_back_mtrl_am_alpha)
                searchView?.requestFocus()
                ViewCompat.setElevation(findView<View>(R.id.appbar), 10f)
            }
        })

        //Expand action
        val expandAction = menu.findItem(R.id.action_search)
        // Both callbacks return true, so the search item is always allowed to expand and collapse.
        expandAction?.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
            override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                return true
            }

            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                return true
            }
        })

        // Replaces the SearchView's built-in magnifier with the app's tinted search icon.
        val magImage = searchView?.findViewById<ImageView?>(R.id.search_button)
        magImage?.setImageDrawable(BitmapUtil.getTintedDrawable(thiz, R.drawable.common_search_24dp, R.color.actionBar_button_icon))

        searchView?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Only a submitted query starts a search, because onQueryTextChange does nothing. Each
            // submit builds a new result fragment that replaces the previous one in
            // conSearchEventList. The trim removes every character up to and including the space,
            // which covers control characters. A null accountId searches the whole family.
            override fun onQueryTextSubmit(query: String): Boolean {
                //hide keyboard
                KeyboardUtil.hideKeyboard(thiz)
                searchView?.clearFocus()

                val fragmentManager = supportFragmentManager
                val fragmentTransaction = fragmentManager.beginTransaction()

                mEventSearchFragment = EventSearchFragment.newInstance(query.trim { it <= ' ' }, mSelectedMember?.accountId)
                fragmentTransaction.replace(R.id.conSearchEventList, mEventSearchFragment!!)
                fragmentTransaction.commit()
                return true
            }

            override fun onQueryTextChange(newText: String): Boolean {
                return true
            }
        })

        // The group icon reflects the current layout. In week view the column count picks the
        // icon, for example 3 gives the column icon; a count other than 1, 3 or 7 keeps the
        // inflated icon.
        val icon = menu.findItem(R.id.group)
        when (currentViewType) {
            EventViewType.VIEW_LIST -> {
                icon.setIcon(R.drawable.ic_view_agenda_black_24dp)
            }

            EventViewType.VIEW_WEEK -> {
                // getEventBrowseFragment also resets container visibility, so every menu rebuild
                // re-applies the layout for currentViewType.
                val numberOfColumn = (getEventBrowseFragment() as EventWeekViewFragment?)?.numberOfVisibleDays
                if (numberOfColumn == 1) {
                    icon.setIcon(R.drawable.ic_view_day_black_24dp)
                } else if (numberOfColumn == 3) {
                    icon.setIcon(R.drawable.ic_view_column_black_24dp)
                } else if (numberOfColumn == 7) {
                    icon.setIcon(R.drawable.ic_view_week_black_24dp)
                }
            }

            EventViewType.VIEW_MONTH -> {
                icon.setIcon(R.drawable.ic_view_month_black_24dp)
            }

            else -> {
            }
        }

        // For each submenu entry: while searching, only an entry with the action_search id stays
        // visible. The entry that matches the current layout gets the selected colour on both icon
        // and title, and every other entry gets grey tones.
        val subMenu = icon.subMenu
        val size = subMenu.size()
        for (i in 0 until size) {
            val menuItem = subMenu.getItem(i)
            menuItem.isVisible = !isSearching || menuItem.itemId == R.id.action_search

            // Without a current browse fragment the entry keeps the visibility set above but is
            // not recoloured.
            val fragment = getEventBrowseFragment() ?: continue
            val spannableString = SpannableString(menuItem.title)

            val eventWeekViewFragment = fragment as? EventWeekViewFragment
            // Example: in VIEW_WEEK with 7 visible days, only R.id.sevenDays matches. In VIEW_LIST
            // only R.id.list matches, and in VIEW_MONTH only R.id.month.
            if (currentViewType == EventViewType.VIEW_LIST && menuItem.itemId == R.id.list
                || eventWeekViewFragment != null && ((currentViewType == EventViewType.VIEW_WEEK && eventWeekViewFragment.numberOfVisibleDays == 1 && menuItem.itemId == R.id.oneDay)
                        ||
                        (currentViewType == EventViewType.VIEW_WEEK && eventWeekViewFragment.numberOfVisibleDays == 3 && menuItem.itemId == R.id.threeDays)
                        ||
                        (currentViewType == EventViewType.VIEW_WEEK && eventWeekViewFragment.numberOfVisibleDays == 7 && menuItem.itemId == R.id.sevenDays)
                        )
                || currentViewType == EventViewType.VIEW_MONTH && menuItem.itemId == R.id.month
            ) {
                menuItem.icon = BitmapUtil.getTintedDrawableWithColor(menuItem.icon, ContextCompat.getColor(thiz, R.color.calendar_week_selected_menu))
                spannableString.setSpan(ForegroundColorSpan(ContextCompat.getColor(thiz, R.color.calendar_week_selected_menu)), 0, spannableString.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            } else {
                menuItem.icon = BitmapUtil.getTintedDrawableWithColor(menuItem.icon, ContextCompat.getColor(thiz, R.color.black_50))
                spannableString.setSpan(ForegroundColorSpan(ContextCompat.getColor(thiz, R.color.black_85)), 0, spannableString.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            }

            // Assigning the SpannableString as the title is what shows the colour span in the
            // menu.
            menuItem.title = spannableString
        }
        return super.onCreateOptionsMenu(menu)
    }

    @Suppress("DEPRECATION")
    private fun closeSearch() {
        if (mEventSearchFragment != null) {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.remove(mEventSearchFragment!!)
            transaction.commit()
        }
        findView<View>(R.id.conSearchEventList)!!.visibility = View.GONE
        setHomeIcon(R.drawable.ic_navigation_drawer)
        invalidateOptionsMenu()
        searchView?.clearFocus()
        ViewCompat.setElevation(findView<View>(R.id.appbar), 0f)
        getEventWeekListFragment()?.requestLoadData(CacheControl.CACHE)
        getEventBrowseFragment()?.requestLoadData(CacheControl.CACHE)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    /**
     * The saved value decodes as follows: above 0 is a week grid with that many columns, 0 is
     * month, and -1 is list, which is also the default when nothing is saved. Example: a saved 3
     * opens a 3-day grid on startDay. Any other negative value changes nothing.
     */
    override fun onStart() {
        super.onStart()
        if (!movedToPrefView) {
            val view = loadPrefCalendarView(thiz, MultiFamilyManager.get().familyScope!!)
            if (view > 0) {
                switchToWeekView(view, startDay, true)
            } else if (view == 0) {
                switchToMonthView(startDay, true)
            } else if (view == -1) {
                switchToListView(startDay, true)
            }

            // Set after the first pass, so returning from another screen keeps the user's current
            // layout instead of reopening the saved one.
            movedToPrefView = true
        } else {
            addToBackStack(R.id.list)
        }
    }

    /**
     * Appends the id and then drops the oldest entry once the list reaches 3, so at most two ids
     * remain. Example: [list, month] plus sevenDays gives [list, month, sevenDays], which trims to
     * [month, sevenDays].
     */
    private fun addToBackStack(stack : Int){
        backStack.add(stack)
        if(backStack.size >=3){
            backStack.removeAt(0)
        }

    }


    override fun onInit(savedInstanceState: Bundle?) {
        super.onInit(savedInstanceState)

        // Extras are present when the activity is opened from a home-screen widget, among other
        // launchers. The widget id selects the family and day that were stored for that widget.
        if (intent.extras != null) {
            val extras = intent.extras
            //get the app widget id
            val appWidgetId = extras!!.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)

            val familyScope = AppWidgetUtils.loadPref(this, appWidgetId, false)
            val currentFamilyScope = MultiFamilyManager.get().familyScope
            // The global family scope changes only when the widget belongs to a different family.
            // Everything loaded afterwards uses the scope set here.
            if (familyScope != null && familyScope != currentFamilyScope) {
                MultiFamilyManager.get().familyScope = familyScope
            }

            if (extras.getSerializable("EXTRA_VIEW_TYPE") != null) {
                currentViewType = extras.getSerializable("EXTRA_VIEW_TYPE") as EventViewType?
                if (currentViewType === EventViewType.VIEW_MONTH) {
                    savePrefCalendarView(thiz, MultiFamilyManager.get().familyScope!!, 0)
                }
                // The widget's stored day code becomes the start day that onStart opens.
                if (AppWidgetUtils.loadMonthPref(this, appWidgetId) != null) {
                    startDay = Day(DateTimeUtil.getDateFromDayCode(AppWidgetUtils.loadMonthPref(this, appWidgetId)))
                }
            }
        }

        // Count how many times the calendar was entered
        if (!AppPrefs.get(thiz).containsTimesEnteredCalendar()) {
            AppPrefs.get(thiz).putTimesEnteredCalendar(1)
        } else {
            AppPrefs.get(thiz).putTimesEnteredCalendar(AppPrefs.get(thiz).timesEnteredCalendar + 1)
        }
    }

    /**
     * mBinding is lateinit, so calling this before onInitViews has inflated the layout throws. The
     * text is capitalised before it goes into txttitle.
     */
    override fun setTitle(title: CharSequence) {
        super.setTitle(title)
        mBinding.txttitle.title = StringUtil.capitalizeFirstLetter(title.toString())
    }

    override fun onInitViews(savedInstanceState: Bundle?) {
        // Both later UI steps rely on this binding: drawer setup and week strip sizing.
        mBinding = DataBindingUtil.setContentView<EventBrowseBinding>(this, R.layout.event_browse)
        // the month shows in txttitle (see setTitle), not again in the toolbar's own title
        supportActionBar?.setDisplayShowTitleEnabled(false)

        mBinding.conNavigationDrawers.setScrimColor(Color.parseColor("#40000000"))
        // The listener only reacts to the end drawer, which holds the calendar list. Closing it
        // runs the deferred refresh at most once per change.
        mBinding.conNavigationDrawers.addDrawerListener(object : DrawerLayout.DrawerListener {
            private var rightDrawerOpened = false
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {}
            override fun onDrawerOpened(drawerView: View) {
                // Recorded when a drawer opens because onDrawerClosed does not check which drawer
                // closed. A start drawer closing therefore never triggers the refresh.
                rightDrawerOpened = mBinding.conNavigationDrawers.isDrawerOpen(Gravity.END)
            }

            override fun onDrawerClosed(drawerView: View) {
                if (rightDrawerOpened) {
                    if (refreshContentWhenCalendarListIsChanged) {
                        refreshContentWhenCalendarListIsChanged()
                        refreshContentWhenCalendarListIsChanged = false
                    }
                    rightDrawerOpened = false
                }
            }

            override fun onDrawerStateChanged(newState: Int) {}
        })

        // With the lock set, swipes cannot open or close the drawers. The end drawer opens only
        // through openDrawer calls such as the action_menu item.
        mBinding.conNavigationDrawers.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)

        mBinding.conCalendarExpandCollapse.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Passing false as doNotNotify goes straight to expandWeekList, which flips the
                // strip between one row and four rows.
                mEventDayListAndWeekListCallbacks.toggleExpandWeekList(false)
            }
        })

        // Sets the strip's height and row size before any fragment lays out its rows, so
        // getRowHeight already has a measured value.
        mEventDayListAndWeekListCallbacks.setWeekListContainerHeight()
        //finish loading fragment
        getEventWeekListFragment()
        getEventBrowseFragment()
        getEventMonthViewFragment()
    }

    override fun onLoadData(cacheControl: CacheControl) {
        // The calendar list and settings requests are registered on the same cache request. The
        // nested request runs only after both have results, which gives it the calendars and
        // settings it needs.
        val cacheRequest = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest())
        val oDataAccess = DataAccessFactory.getDataAccess()
        val calendarList = oDataAccess.getCalendarList(cacheRequest, cacheControl, MultiFamilyManager.get().familyScope)
        val calendarSetting = oDataAccess.getSettingsPerFamily(cacheRequest, cacheControl, MultiFamilyManager.get().familyScope)
        // Once calendars and settings are loaded, load the events, places, family and contacts,
        // and hand them to the fragments
        val nested = CalendarRequestFunction(this, calendarList, oDataAccess, calendarSetting)
        val nestedRequest = cacheRequest.setNestedRequest(nested)
        nestedRequest.onResult(object : IConsumer<Boolean?> {
            // notifyDataLoaded runs only for a non-null result. A null result leaves the fragments
            // without a loaded notice, and failures go to onLoadDataException instead.
            override fun accept(value: Boolean?) {
                // Notify once all sub requests are completed
                if (value != null) {
                    notifyDataLoaded()
                }
            }
        })
        nestedRequest.onException(object : IConsumer<Exception?> {
            override fun accept(value: Exception?) {
                onLoadDataException(value)
            }
        })
        // Nothing is fetched until this call. Callbacks registered after it might miss results, so
        // they must stay above it.
        cacheRequest.doIt()
    }

    override fun onDataLoaded() {
        // Only the fragment of the current layout is notified here. The other fragments get the
        // data when their layout is switched in.
        getEventBrowseFragment()?.onDataLoaded()
    }


    @Suppress("DEPRECATION")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // While searching, home clears the query and collapses the SearchView, consuming
                // the event. Otherwise home goes to the base class.
                return if (isSearching) {
                    searchView?.setQuery("", false)
                    searchView?.setIconified(true)
                    true
                } else {
                    super.onOptionsItemSelected(item)
                }
            }

            R.id.action_menu -> {
                val fragment = findViewById<View>(R.id.conNavigationDrawers) as DrawerLayout
                fragment.openDrawer(Gravity.END)
                // The drawer event is tracked only once settings have loaded, because it reports
                // the week-number setting.
                if (calendarSettings != null) {
                    AnalyticsHelperFactory.get().trackEvent(OrangeEvent(calendarList, calendarSettings!!.calendarWeekNb))
                }
                return true
            }

            else -> {
                // Ids that switchToOptionMenu does not handle return false and fall through to the
                // base class.
                return if (switchToOptionMenu(item.itemId, true)) {
                    true
                } else {
                    super.onOptionsItemSelected(item)
                }
            }

        }
    }

    /**
     * Maps a menu id to a layout and opens it on the current fragment's first visible day. It
     * returns false and changes nothing when there is no current fragment or no visible day.
     * Per-view analytics are sent only for user choices (addToBackStack true), not for back-stack
     * replays. TAP_VIEWCHANGE is sent before the id is checked, so it fires for unknown ids too.
     */
    private fun switchToOptionMenu(menuId: Int, addToBackStack : Boolean): Boolean {
        val currentFragment = getEventBrowseFragment()

        if (currentFragment == null) {
            return false
        }

        val startDay = currentFragment.firstVisibleDay
        if (startDay != null) {
            AnalyticsHelperFactory.get().trackEvent(OrangeEvent(OrangeEvent.EventId.TAP_VIEWCHANGE))

            when (menuId) {
                R.id.list -> {
                    if(addToBackStack)
                    AnalyticsHelperFactory.get().trackEvent(DralaDexEvent(
                            DralaDexEvent.Category.USER_ACTIVITY,
                            DralaDexEvent.Action.VIEWS_CALENDAR,
                            "Planing", 1))
                    switchToListView(startDay,addToBackStack)
                }

                R.id.month -> {
                    if(addToBackStack)
                    AnalyticsHelperFactory.get().trackEvent(DralaDexEvent( DralaDexEvent.Category.USER_ACTIVITY,
                            DralaDexEvent.Action.VIEWS_CALENDAR,
                            "Month",1))
                    switchToMonthView(startDay,addToBackStack)
                }

                R.id.oneDay -> {
                    if(addToBackStack)
                    AnalyticsHelperFactory.get().trackEvent(DralaDexEvent(
                            DralaDexEvent.Category.USER_ACTIVITY,
                            DralaDexEvent.Action.VIEWS_CALENDAR,
                            "Daily",
                            1))
                    // The number passed is the column count, which is also the value saved as the
                    // view preference. Example: oneDay saves 1, so the next fresh start opens a
                    // one-column grid.
                    switchToWeekView(1, startDay,addToBackStack)
                }

                R.id.threeDays -> {
                    if(addToBackStack)
                    AnalyticsHelperFactory.get().trackEvent(DralaDexEvent(
                            DralaDexEvent.Category.USER_ACTIVITY,
                            DralaDexEvent.Action.VIEWS_CALENDAR,
                            "3days",
                            1))
                    switchToWeekView(3, startDay,addToBackStack)
                }

                R.id.sevenDays -> {
                    if(addToBackStack)
                    AnalyticsHelperFactory.get().trackEvent(DralaDexEvent(
                            DralaDexEvent.Category.USER_ACTIVITY,
                            DralaDexEvent.Action.VIEWS_CALENDAR,
                            "Week",
                            1))
                    switchToWeekView(7, startDay,addToBackStack)
                }

                else -> {
                    return false
                }
            }
            return true
        }
        return false
    }


    /**
     * The preference is written on every call, but containers, cached references and the back
     * stack change only when coming from another layout. The month grid is told to select the day
     * even if it was already showing.
     */
    private fun switchToMonthView(startDay: Day, addToBackStack: Boolean) {

        savePrefCalendarView(thiz, MultiFamilyManager.get().familyScope!!, 0)

        if (currentViewType !== EventViewType.VIEW_MONTH) {
            currentViewType = EventViewType.VIEW_MONTH
            if (addToBackStack) {
                addToBackStack(R.id.month)
            }
            // Clearing these caches makes the getters look the fragments up again by container id
            // on their next use.
            mEventDayListFragment = null
            mEventWeekViewFragment = null
            mEventWeekListFragment = null

            findViewById<View>(R.id.conMonthView).visibility = View.VISIBLE
            findView<View>(R.id.conWeekList).visibility = View.GONE
            findViewById<View>(R.id.conCalendarExpandCollapse).visibility = View.GONE
            findViewById<View>(R.id.conEventList).visibility = View.GONE
            findViewById<View>(R.id.conWeekEventList).visibility = View.GONE
        }
        invalidateOptionsMenu()

        getEventMonthViewFragment()?.select(startDay)
    }


    /**
     * A null day returns before anything is saved. When the list is already showing, only the
     * preference is rewritten. On a real switch, the strip and day list get the cached events,
     * family, contacts and places, are told the data is loaded, and both jump to the day.
     */
    private fun switchToListView(currentDay: Day?, addToBackStack: Boolean) {
        if (currentDay == null) {
            return
        }

        savePrefCalendarView(thiz, MultiFamilyManager.get().familyScope!!, -1)

        if (currentViewType !== EventViewType.VIEW_LIST) {
            currentViewType = EventViewType.VIEW_LIST
            if (addToBackStack) {
                addToBackStack(R.id.list)
            }
            mEventDayListFragment = null
            mEventMonthFragment = null
            findView<View>(R.id.conWeekList).visibility = View.VISIBLE
            findViewById<View>(R.id.conCalendarExpandCollapse).visibility = View.VISIBLE
            findViewById<View>(R.id.conWeekEventList).visibility = View.GONE
            findViewById<View>(R.id.conMonthView).visibility = View.GONE
            findViewById<View>(R.id.conEventList).visibility = View.VISIBLE
            invalidateOptionsMenu()

            // The data must reach both fragments before select, so the selected day already has
            // its events to show.
            getEventWeekListFragment()?.onEventLoaded(calendarById, calendarSettings,
                    mEvents, mFamily, mContactMap, mPlaces)
            getEventDayFragment()?.onEventLoaded(calendarById, calendarSettings,
                    mEvents, mFamily, mContactMap, mPlaces)
            getEventWeekListFragment()?.onDataLoaded()
            getEventDayFragment()?.onDataLoaded()
            getEventWeekListFragment()?.select(currentDay)
            getEventDayFragment()?.select(currentDay)
        }

    }

    /**
     * The layout's current first visible day is read before currentViewType changes, because
     * getEventBrowseFragment picks its fragment by that type. Unlike the other switches, this one
     * pushes to the back stack even when the grid is already showing. Changing from 3 to 7 columns
     * therefore records sevenDays.
     */
    private fun switchToWeekView(numberOfColumns: Int, startDay: Day?, addToBackStack: Boolean) {

        val firstVisibleDay = getEventBrowseFragment()?.firstVisibleDay

        savePrefCalendarView(thiz, MultiFamilyManager.get().familyScope!!, numberOfColumns)

        if (currentViewType !== EventViewType.VIEW_WEEK) {
            currentViewType = EventViewType.VIEW_WEEK
            mEventDayListFragment = null
            mEventMonthFragment = null
            mEventWeekViewFragment = null
            findView<View>(R.id.conWeekList).visibility = View.GONE
            findViewById<View>(R.id.conCalendarExpandCollapse).visibility = View.GONE
            findViewById<View>(R.id.conWeekEventList).visibility = View.GONE
            findViewById<View>(R.id.conMonthView).visibility = View.GONE
            findViewById<View>(R.id.conEventList).visibility = View.VISIBLE
        }

        if(addToBackStack){
            // Only 1, 3 and 7 have menu ids. Other column counts are saved as the preference but
            // are not put on the back stack.
            if (numberOfColumns == 1) {
                addToBackStack(R.id.oneDay)
            } else if (numberOfColumns == 3) {
                addToBackStack(R.id.threeDays)
            } else if (numberOfColumns == 7) {
                addToBackStack(R.id.sevenDays)
            }
        }

        // Data, the loaded notice and the column count are applied on every call, including a
        // column change within the grid.
        getEventWeekViewFragment()?.onEventLoaded(calendarById, calendarSettings,
                mEvents, mFamily, mContactMap, mPlaces)
        getEventWeekViewFragment()?.onDataLoaded()
        getEventWeekViewFragment()?.onChangeNumDays(numberOfColumns, startDay)

        // Waits 500 ms before scrolling the grid back to the day that was first visible before the
        // switch, after onChangeNumDays has been applied. Example: a list showing the 10th as its
        // first day still starts the new grid on the 10th.
        if (firstVisibleDay != null) {
            val scrollTo = firstVisibleDay


            object : Runnable {
                override fun run() {
                    getEventWeekViewFragment()?.select(scrollTo)
                }
            }.let { Handler().postDelayed(it, 500) }

        }
        invalidateOptionsMenu()
    }


    /**
     * All four fragments are added in one transaction, whatever the layout, so switching layouts
     * never creates fragments. Visibility for the starting layout is set here, and the assigned
     * fields make the first getter calls skip the fragment lookup.
     */
    override fun onInitFragments(fragmentTransaction: FragmentTransaction) {

        mEventWeekListFragment = WeekListRecyclerFragment()
        fragmentTransaction.add(R.id.conWeekList, mEventWeekListFragment!!)

        when (currentViewType) {
            EventViewType.VIEW_WEEK -> {
                findView<View>(R.id.conWeekList).visibility = View.GONE
                findViewById<View>(R.id.conCalendarExpandCollapse).visibility = View.GONE
                findViewById<View>(R.id.conEventList).visibility = View.GONE
                findViewById<View>(R.id.conWeekEventList).visibility = View.VISIBLE
                findViewById<View>(R.id.conMonthView).visibility = View.GONE
            }
            EventViewType.VIEW_LIST -> {
                findView<View>(R.id.conWeekList).visibility = View.VISIBLE
                findViewById<View>(R.id.conCalendarExpandCollapse).visibility = View.VISIBLE
                findViewById<View>(R.id.conEventList).visibility = View.VISIBLE
                findViewById<View>(R.id.conWeekEventList).visibility = View.GONE
                findViewById<View>(R.id.conMonthView).visibility = View.GONE
            }
            EventViewType.VIEW_MONTH -> {
                findView<View>(R.id.conWeekList).visibility = View.GONE
                findViewById<View>(R.id.conCalendarExpandCollapse).visibility = View.GONE
                findViewById<View>(R.id.conEventList).visibility = View.GONE
                findViewById<View>(R.id.conWeekEventList).visibility = View.GONE
                findViewById<View>(R.id.conMonthView).visibility = View.VISIBLE
            }
            else -> {
            }
        }

        mEventDayListFragment = EventDayFragment()
        fragmentTransaction.add(R.id.conEventList, mEventDayListFragment!!)

        mEventWeekViewFragment = EventWeekViewFragment()
        fragmentTransaction.add(R.id.conWeekEventList, mEventWeekViewFragment!!)

        mEventMonthFragment = MonthFragmentsHolder()
        fragmentTransaction.add(R.id.conMonthView, mEventMonthFragment!!)
    }


    /**
     * Installs a home-screen shortcut through the legacy launcher INSTALL_SHORTCUT broadcast. The
     * shortcut reopens this activity marked as coming from the navigation drawer, with
     * FLAG_ACTIVITY_CLEAR_TOP. The icon comes from a small layout rendered to a bitmap. A green
     * snackbar confirms the request, and the end drawer is closed afterwards.
     */
    fun createShortCut() {
        val shortcutIntent = Intent(applicationContext, EventBrowseActivity::class.java)
        shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        shortcutIntent.putExtra(NavigationDrawerFragment.EXTRA_FROM_NAVIGATION_DRAWER, true)
        shortcutIntent.putExtra("duplicate", false)
        shortcutIntent.putExtra("sdf" + Math.random(), Math.random())
        shortcutIntent.putExtra(NavigationDrawerFragment.EXTRA_FROM_NAVIGATION_DRAWER, true)
        val addIntent = Intent()
        addIntent.putExtra("duplicate", false)
        addIntent.putExtra("sdf" + Math.random(), Math.random())
        addIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent)
        addIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, getString(R.string.navigation_calendar))
        val view = LayoutInflater.from(this).inflate(R.layout.shortcut_layout, null, false)
        (view.findViewById<View>(R.id.ic_shortcut) as ImageView).setImageResource(R.drawable.ic_calendar_shortcut)
        addIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON, AppWidgetUtils.getBitmapFromView(view))
        addIntent.action = "com.android.launcher.action.INSTALL_SHORTCUT"
        sendBroadcast(addIntent)
        broadCastSnackBarText(getString(R.string.common_shortcut_created), thiz, R.color.draladex_green)
        closeDrawer()
    }


    /**
     * Closes only the end drawer. onBackPressed and createShortCut use it after work started from
     * that drawer.
     */
    private fun closeDrawer() {
        val fragment = findViewById<View>(R.id.conNavigationDrawers) as DrawerLayout
        fragment.closeDrawer(Gravity.END)
    }

    /**
     * Only sets the flag. The refresh itself waits until the end drawer closes, see the drawer
     * listener in onInitViews.
     */
    fun setRefreshContentWhenCalendarListChanged() {
        refreshContentWhenCalendarListIsChanged = true
    }

    /**
     * doItAndGet runs on a worker thread and waits for the invalidated events and settings and
     * the network place list. A failure is only logged, and the reload then still runs on the
     * main thread on whatever is cached.
     */
    private fun refreshContentWhenCalendarListIsChanged() {

        //UPDATE Access before updating the fragments
        val nestedCacheRequest = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest())
        // Three requests are queued on one cache request before the thread runs them. Events and
        // settings use INVALIDATE so their cached copies are discarded, and places come straight
        // from the network.
        val nestedOdataAccess = DataAccessFactory.getDataAccess()
        nestedOdataAccess.getEventList(nestedCacheRequest, CacheControl.INVALIDATE, MultiFamilyManager.get().familyScope!!, null)
        nestedOdataAccess.getSettingsPerFamily(nestedCacheRequest, CacheControl.INVALIDATE, MultiFamilyManager.get().familyScope!!)
        nestedOdataAccess.getPlaceList(nestedCacheRequest, CacheControl.NETWORK)

        //Synchronous loading
        Thread(object : Runnable {
            override fun run() {
                try {
                    nestedCacheRequest.doItAndGet()
                } catch (e: Exception) {
                    Log.w(e, "Could not retrieve events")
                }
                HandlerUtil.getMainHandler().post(object : Runnable {
                    override fun run() {
                        reloadAfterCalendarListChanged()
                    }
                })
            }
        }).start()
    }

    /**
     * Reloads, with stale-if-needed caching, the right menu, this activity, the strip, the day
     * list, the week grid and any open search results, after clearing their loading state. Null
     * entries, such as a missing search fragment, are skipped. It then refreshes the home-screen
     * widgets of the current family and re-applies the member filter.
     */
    private fun reloadAfterCalendarListChanged() {
        //Refresh right menu
        getRightMenuFragment()?.requestLoadData(CacheControl.CACHE_AND_NETWORK_IF_STALE)

        // The conEventList and conSearchEventList entries are looked up directly in the fragment
        // manager rather than through the cached fields. The search slot is null when no search
        // has been submitted.
        val fragments = arrayOf<DataLoader?>(this, getEventWeekListFragment() as DataLoader?, supportFragmentManager.findFragmentById(R.id.conEventList) as EventBrowseFragment?, getEventWeekViewFragment() as DataLoader?, supportFragmentManager.findFragmentById(R.id.conSearchEventList) as EventBrowseFragment?)
        //Request refresh of all sub fragments
        for (df in fragments) {
            df?.setLoading(false)
            df?.requestLoadData(CacheControl.CACHE_AND_NETWORK_IF_STALE)
        }

        CalendarWidgetProvider.refreshWidgets(applicationContext, MultiFamilyManager.get().familyScope!!)
        CalendarMonthWidgetProvider.Refresh.refreshWidget(applicationContext, -1, MultiFamilyManager.get().familyScope!!)

        // re-apply the member filter on calendars
        val selectedMember = mSelectedMember
        // A null accountId, meaning no member is selected, clears the filter so the whole family
        // shows.
        val accountId = selectedMember?.accountId
        getEventBrowseFragment()?.filter(accountId)
        getEventWeekListFragment()?.filter(accountId)
    }

    /**
     * Back is handled in this order: close the end drawer, then leave search, then step back
     * through the layout history, and only then leave the activity.
     */
    override fun onBackPressed() {
        if (mBinding!!.conNavigationDrawers.isDrawerOpen(Gravity.RIGHT)) {
            closeDrawer()
        } else if (isSearching) {
            searchView?.setIconified(true)
            closeSearch()
        } else {
            // Example: with [list, month] on the stack, month is dropped and list is replayed
            // without being pushed again, leaving [list]. With one entry or none, back is left to
            // the base class. The entry is removed before the replay, so a replay that returns
            // false still shortens the history.
            if(backStack.size>1){
                //Pop current fragment & show previous one
                backStack.removeAt(backStack.size-1)
                switchToOptionMenu(backStack[backStack.size-1],false)

            }else {
                super.onBackPressed()
            }

            }
        }


    /**
     * Returns the fragment for currentViewType and, as a side effect, sets visibility on all five
     * containers for that layout on every call. Callers such as the menu rebuild therefore
     * re-apply the layout. In week and month views the day list is made INVISIBLE rather than
     * GONE. A null currentViewType throws.
     */
    fun getEventBrowseFragment(): EventBrowseFragment? {
        return when (currentViewType) {
            EventViewType.VIEW_LIST -> {

                val eventList = getEventDayFragment()
                findView<View>(R.id.conWeekList).visibility = View.VISIBLE
                findViewById<View>(R.id.conCalendarExpandCollapse).visibility = View.VISIBLE
                findViewById<View>(R.id.conEventList).visibility = View.VISIBLE
                findViewById<View>(R.id.conWeekEventList).visibility = View.GONE
                findViewById<View>(R.id.conMonthView).visibility = View.GONE
                eventList
            }

            EventViewType.VIEW_WEEK -> {

                val eventList = getEventWeekViewFragment()
                findView<View>(R.id.conWeekList).visibility = View.GONE
                findViewById<View>(R.id.conCalendarExpandCollapse).visibility = View.GONE
                findViewById<View>(R.id.conEventList).visibility = View.INVISIBLE
                findViewById<View>(R.id.conWeekEventList).visibility = View.VISIBLE
                findViewById<View>(R.id.conMonthView).visibility = View.GONE
                eventList
            }
            EventViewType.VIEW_MONTH -> {
                val eventList = getEventMonthViewFragment()
                findView<View>(R.id.conWeekList).visibility = View.GONE
                findViewById<View>(R.id.conCalendarExpandCollapse).visibility = View.GONE
                findViewById<View>(R.id.conEventList).visibility = View.INVISIBLE
                findViewById<View>(R.id.conWeekEventList).visibility = View.GONE
                findViewById<View>(R.id.conMonthView).visibility = View.VISIBLE
                eventList
            }
            else -> {
                throw NullPointerException("ERROR JBON")
            }
        }
    }

    /**
     * Looks the fragment up by its container id only while the cache is null. The switch methods
     * reset the cache, and the next call here refills it.
     */
    fun getEventWeekListFragment(): WeekListRecyclerFragment? {
        if (mEventWeekListFragment == null) {
            mEventWeekListFragment = supportFragmentManager.findFragmentById(R.id.conWeekList) as WeekListRecyclerFragment?
        }
        return mEventWeekListFragment
    }

    /**
     * Also pushes the current calendar settings into the grid on every call, so the grid sees
     * settings that loaded after it was created. Before loading, this passes null.
     */
    fun getEventWeekViewFragment(): EventWeekViewFragment? {
        if (mEventWeekViewFragment == null) {
            mEventWeekViewFragment = supportFragmentManager.findFragmentById(R.id.conWeekEventList) as EventWeekViewFragment?
        }
        mEventWeekViewFragment?.setCalendarSettings(calendarSettings)
        return mEventWeekViewFragment
    }

    /**
     * Not cached; the fragment manager is queried on every call.
     */
    fun getRightMenuFragment(): RightMenuFragment? {
        return supportFragmentManager.findFragmentById(R.id.fragmentRightMenu) as RightMenuFragment?
    }

    fun getEventDayFragment(): EventDayFragment? {
        if (mEventDayListFragment == null) {
            mEventDayListFragment = supportFragmentManager.findFragmentById(R.id.conEventList) as EventDayFragment?
        }
        return mEventDayListFragment
    }

    fun getEventMonthViewFragment(): MonthFragmentsHolder? {
        if (mEventMonthFragment == null) {
            mEventMonthFragment = supportFragmentManager.findFragmentById(R.id.conMonthView) as MonthFragmentsHolder?
        }
        return mEventMonthFragment
    }

    /**
     * Selects today at once with the strip animating, then again after LIST_SET_SELECTION_DELAY
     * (400 ms) without animation. The second pass sets the final position in both the strip and
     * the current layout.
     */
    private fun goToToday() {
        //get current date
        val calendar = Calendar.getInstance()
        val today = Day(calendar)

        getEventWeekListFragment()?.setShouldAnimateDay(true)
        getEventWeekListFragment()?.select(today)
        getEventBrowseFragment()?.select(today)
        HandlerUtil.getMainHandler().postDelayed(object : Runnable {
            override fun run() {
                getEventBrowseFragment()?.select(today)
                getEventWeekListFragment()?.setShouldAnimateDay(false)
                getEventWeekListFragment()?.select(today)
            }
        }, LIST_SET_SELECTION_DELAY.toLong())
    }

    fun isWeekListExpanded(): Boolean {
        return mEventDayListAndWeekListCallbacks.isWeekListExpanded
    }

    /**
     * Created while the activity is constructed, so it already exists when onInitViews and provide
     * use it.
     */
    private val mEventDayListAndWeekListCallbacks = EventDayListAndWeekListCallback()

    /**
     * Couples the agenda list and the week strip. A scroll in one selects the day in the other,
     * and this object owns the strip's expanded state and row height.
     */
    inner class EventDayListAndWeekListCallback : EventDayListCallbacks, WeekListCallbacks {
        // The combined refreshing state is the OR of these two flags. Each setter compares it
        // before and after updating its own flag.
        private var mWeekListRefreshing = false
        private var mEventDayListRefreshing = false

        // Starts expanded. On phones setWeekListContainerHeight replaces it with the stored
        // preference. On tablets it stays true and the strip opens expanded.
        var isWeekListExpanded = true
            private set

        // Zero means not yet computed. setWeekListContainerHeight and getRowHeight both fill it.
        private var mRowHeight = 0

        // Passes isTabletException false, so the toggle only acts when the requested state differs
        // from the current one, which it always does here.
        fun toggleExpandWeekList(doNotNotify: Boolean) {
            expandWeekList(!isWeekListExpanded, doNotNotify, false)
        }

        fun getRowHeight(): Int {
            if (mRowHeight == 0) {
                mRowHeight = resources.getDimensionPixelSize(R.dimen.week_listItem_height)
            }
            return mRowHeight
        }

        // The row height is the screen width divided by 7, capped by the week_listItem_height
        // dimension. A zero result falls back to that dimension too. The container height is the
        // day-name bar plus one row, with three more rows when expanded. Example: a 1080 px screen
        // gives 154; with a 120 px cap the row is 120, and a 30 px name bar gives 150 collapsed or
        // 510 expanded.
        fun setWeekListContainerHeight() {
            val displaymetrics = DisplayMetrics()
            windowManager.defaultDisplay.getMetrics(displaymetrics)

            val screenWidth = displaymetrics.widthPixels
            val weekDayNamesHeight = resources.getDimensionPixelSize(R.dimen.week_list_conWeekDays_height)
            mRowHeight = screenWidth / 7

            if (mRowHeight == 0 || mRowHeight > resources.getDimensionPixelSize(R.dimen.week_listItem_height)) {
                mRowHeight = resources.getDimensionPixelSize(R.dimen.week_listItem_height)
            }


            var conListHeight = weekDayNamesHeight + mRowHeight

            // Phones follow the saved expand preference. Tablets always start with four rows,
            // whatever that preference is.
            if (!resources.getBoolean(R.bool.isTablet)) {
                isWeekListExpanded = AppPrefs.get(thiz).shouldExpandedCalendar
                if (AppPrefs.get(thiz).shouldExpandedCalendar) {
                    val rowsAdded = 3
                    conListHeight += mRowHeight * rowsAdded
                    // Rotating the arrow 180 degrees shows the expanded state; expandWeekList
                    // rotates it back to 0 on collapse.
                    ViewCompat.animate(mBinding!!.imgCalendarExpandCollapse).rotationX(180f)
                }
            } else {
                conListHeight += mRowHeight * 3
                ViewCompat.animate(mBinding!!.imgCalendarExpandCollapse).rotationX(180f)
            }

            val conWeekList = findViewById<View>(R.id.conWeekList)
            // Changing layoutParams directly applies the height without an animation, unlike
            // expandWeekList.
            val lp = conWeekList.layoutParams
            lp.height = conListHeight
            conWeekList.layoutParams = lp
        }


        override fun setWeekListRefreshing(isWeekListRefreshing: Boolean) {
            val wasRefreshing = mWeekListRefreshing || mEventDayListRefreshing
            mWeekListRefreshing = isWeekListRefreshing
            val isRefreshing = mWeekListRefreshing || mEventDayListRefreshing
            if (wasRefreshing != isRefreshing) {
            }
        }

        // The agenda list scrolled to a new first day, so the strip follows with the day animation
        // switched on.
        override fun onFirstVisibleDayChanged(newFirstDay: Day) {
            getEventWeekListFragment()?.setShouldAnimateDay(true)
            getEventWeekListFragment()?.select(newFirstDay)
        }

        override fun onFirstAvailableDay(firstDay: Day) {
        }

        override fun onLastAvailableDay(lastDay: Day) {
        }

        override fun onDayBoundsChanged(newFirstDay: Day, newLastDay: Day) {
        }

        override fun setEventDayListRefreshing(isEventListRefreshing: Boolean) {
            val wasRefreshing = mWeekListRefreshing || mEventDayListRefreshing
            mEventDayListRefreshing = isEventListRefreshing
            val isRefreshing = mWeekListRefreshing || mEventDayListRefreshing
            if (wasRefreshing != isRefreshing) {
            }
        }

        // A day tapped in the strip becomes the selected day of whichever layout is current.
        override fun onDaySelected(day: Day) {
            getEventBrowseFragment()?.select(day)
        }

        // Does nothing and returns false when the strip is already in the requested state, unless
        // isTabletException forces it. Otherwise it saves the new state and animates the height
        // over 300 ms from the current height. Expanding goes to the day-name bar plus four rows,
        // collapsing to the bar plus one row. Example: a 30 px bar and 120 px rows give 510 or
        // 150. The strip re-selects the current first visible day so it stays in view.
        override fun expandWeekList(expand: Boolean, doNotNotify: Boolean, isTabletException: Boolean): Boolean {
            if (isWeekListExpanded != expand || isTabletException) {
                AppPrefs.get(thiz).putShouldExpandedCalendar(expand)
                isWeekListExpanded = expand
                val conWeekList = findViewById<View>(R.id.conWeekList)
                val weekDayNamesHeight = resources.getDimensionPixelSize(R.dimen.week_list_conWeekDays_height)
                val oneRowHeight = weekDayNamesHeight + mRowHeight
                // Four rows plus the day-name bar equals the expanded height from
                // setWeekListContainerHeight (one row plus three), so both paths agree.
                val fiveRowHeight = weekDayNamesHeight + mRowHeight * 4


                val heightAnimation: HeightAnimation = if (expand) {
                    HeightAnimation(conWeekList, conWeekList.height, fiveRowHeight)
                } else {
                    HeightAnimation(conWeekList, conWeekList.height, oneRowHeight)
                }

                val fragment = getEventBrowseFragment()
                val focusDay = fragment?.firstVisibleDay

                getEventWeekListFragment()?.setShouldAnimateDay(true)

                if (focusDay != null) {
                    getEventWeekListFragment()?.select(focusDay)
                }

                heightAnimation.setAnimationListener(ExpandWeekListAnimationListener(this@EventBrowseActivity))
                heightAnimation.duration = 300 // Length of animation
                conWeekList.startAnimation(heightAnimation)
                ViewCompat.animate(mBinding!!.imgCalendarExpandCollapse).rotationX(if (expand) 180f else 0f)
                return true
            }
            return false
        }

    }

    /**
     * Filters the current layout and the strip by the member's account id and shows the member's
     * name and avatar in the filter button. The member must also implement IProfile, or the cast
     * at the end throws. mSelectedMember is not set here; onActivityResult sets it.
     */
    override fun onMemberSelected(member: IExtendedFamilyMember, sharedViewProfile: View?) {
        shortToast(getString(R.string.event_browse_filteringToast, member.firstName))

        getEventBrowseFragment()?.filter(member.accountId)
        getEventWeekListFragment()?.filter(member.accountId)
        mBinding!!.txtMemberFiltered.text = member.firstName
        mBinding!!.icoFilterAll.visibility = View.GONE
        mBinding!!.vieFilterAvatar.visibility = View.VISIBLE

        mBinding!!.vieFilterAvatar.fill(member as IProfile)
    }

    /**
     * Clears the filter in the current layout and the strip, resets the button to its all-family
     * state, and reloads the right menu from the network.
     */
    override fun onFamilySelected() {

        getRightMenuFragment()?.requestLoadData(CacheControl.NETWORK)
        getEventBrowseFragment()?.filter(null)
        getEventWeekListFragment()?.filter(null)
        mBinding!!.txtMemberFiltered.setText(R.string.event_browse_btnMemberFilter_all)
        mBinding!!.icoFilterAll.visibility = View.VISIBLE
        mBinding!!.vieFilterAvatar.visibility = View.GONE
    }

    fun getRowHeight(): Int {
        return mEventDayListAndWeekListCallbacks.getRowHeight()
    }


    override fun isFlightmodeIndicatorAtBottom(): Boolean {
        return true
    }

    /**
     * When search is still open, this restores the back arrow and hides the keyboard. It then
     * either requests calendar permission or, on a worker thread, makes sure a sync account
     * exists.
     */
    override fun onResume() {
        super.onResume()
        if (isSearching) {
            setHomeIcon(R.drawable.abc_ic_ab_back_mtrl_am_alpha)
            KeyboardUtil.hideKeyboard(thiz)
        }

        AnalyticsHelperFactory.get().trackEvent(OrangeEvent(OrangeEvent.PageViewId.CALENDAR))

        // The account check also runs when a rationale should be shown or the user must be sent to
        // settings, not only when the permission is granted. In every other case the system
        // permission prompt is shown with REQUEST_PERMISSION_CALENDAR.
        if (PermissionManager.checkPermission(thiz, FWPermission.CALENDAR) || PermissionManager.shouldShowRationale(thiz as BaseActivity, FWPermission.CALENDAR) || PermissionManager.shouldRedirectToSettings(thiz as BaseActivity, FWPermission.CALENDAR)) {
            Thread(object : Runnable {
                override fun run() {
                    val account = SyncAdapter.getFWAccount(thiz)
                    // The logged-in account is fetched synchronously only when no sync account
                    // exists. Any failure is logged and no account is created.
                    if (account == null) {
                        val apiClientRequest = ApiClientRequestFactory.newRequest()
                        val cacheRequest = DataAccessFactory.newCacheRequest(apiClientRequest)
                        val oDataAccess = DataAccessFactory.getDataAccess()
                        val currentAccount = oDataAccess.getLoggedAccount(cacheRequest, CacheControl.NETWORK)
                        try {
                            cacheRequest.doItAndGet() //synchronous loading
                            AccountHelper.get().createSyncAccount(SupportUtil.getLogin(currentAccount.current))
                        } catch (e: Exception) {
                            Log.e(e, "create sync account error");
                        }
                    }
                }
            }).start()
        } else {
            PermissionManager.askPermissionAndroid(thiz as BaseActivity, FWPermission.CALENDAR, REQUEST_PERMISSION_CALENDAR)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String?>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // A grant that started in the right menu is confirmed with a green snackbar, placed in the
        // snackbar view if the layout has one and in the content root otherwise, and the drawer is
        // closed.
        if (requestCode == REQUEST_PERMISSION_CALENDAR_FROM_RIGHT_MENU_FRAGMENT) {
            val hasCalendarPermission = PermissionManager.checkPermission(thiz, FWPermission.CALENDAR)
            if (hasCalendarPermission) {
                val viewById = findViewById<View>(R.id.snackbar)
                val parentView = viewById ?: findViewById(android.R.id.content)
                val snackbar = Snackbar.make(parentView, getString(R.string.calendar_synced), Snackbar.LENGTH_LONG)
                val snackbarView = snackbar.view
                snackbarView.setBackgroundColor(ContextCompat.getColor(this, R.color.draladex_green))
                (snackbarView.findViewById<View>(R.id.snackbar_text) as AppCompatTextView).setTextColor(Color.WHITE)
                snackbar.show()
                closeDrawer()
            }
        }
        // Runs for every request code: whenever calendar permission is now held, a calendar sync
        // is requested.
        val hasCalendarPermission = PermissionManager.checkPermission(thiz, FWPermission.CALENDAR)
        if (hasCalendarPermission) {
            SyncAdapter.requestCalendarSync(this, false)
        }
    }


    /**
     * A null day does nothing. Otherwise the week grid, day list and month grid are each marked as
     * loading and moved to the day. No data is requested here.
     */
    fun reloadAllFragments(selectedDay: Day?) {

        if (selectedDay != null) {
            (getEventWeekViewFragment() as DataLoader?)?.setLoading(true)
            getEventWeekViewFragment()?.select(selectedDay)


            (getEventDayFragment() as DataLoader?)?.setLoading(true)
            getEventDayFragment()?.select(selectedDay)

            (getEventMonthViewFragment() as DataLoader?)?.setLoading(true)
            getEventMonthViewFragment()?.select(selectedDay)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // An OK result with data applies the chosen member. An OK result without data means the
        // whole family. Any other result code keeps the current filter.
        if (requestCode == REQUEST_MEMBER_SELECTED) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    val member = data.getSerializableExtra(MemberFilterActivity.EXTRA_MEMBER_SELECTED) as IExtendedFamilyMember
                    mSelectedMember = member

                    if (member != null) {
                        onMemberSelected(member, null)
                    }

                } else {
                    mSelectedMember = null
                    onFamilySelected()
                }
            }
        } else if (requestCode == REQUEST_CREATE_EDIT_EVENT) {
            if (data != null) {
                // Each part defaults to -1 when missing, which makes getDayFromDMY return null so
                // nothing is reloaded or selected.
                val day = data.getIntExtra(EventEditActivity.EXTRA_SELECTED_DAY, -1)
                val month = data.getIntExtra(EventEditActivity.EXTRA_SELECTED_MONTH, -1)
                val year = data.getIntExtra(EventEditActivity.EXTRA_SELECTED_YEAR, -1)
                val selectedDay = getDayFromDMY(day, month, year)

                if (selectedDay != null) {
                    // In list view the activity reloads its own data and the day list jumps to the
                    // edited day. In the other layouts reloadAllFragments marks the three
                    // fragments loading and selects the day.
                    if (currentViewType == EventViewType.VIEW_LIST) {
                        setLoading(true)
                        requestLoadData(CacheControl.CACHE_AND_NETWORK_IF_STALE)
                        getEventDayFragment()?.select(selectedDay)
                    } else {
                        reloadAllFragments(selectedDay)
                    }
                }

                if (isSearching) {
                    searchView?.clearFocus()
                }
            }
        } else if (requestCode == REQUEST_SETTINGS_CALENDAR) {
            // Returning from calendar settings reloads events and settings right away, without
            // waiting for the drawer to close.
            refreshContentWhenCalendarListIsChanged()
        }else if(requestCode == REQUEST_MEMBER_NEW_FEATURE_HOLIDAYS){
            if(resultCode == RESULT_OK){

                // Every calendar in the right menu whose metaId string is in this fixed set is
                // activated if it is not already. The list is then pushed back and the deferred
                // refresh flag is set.
                val abonnedArray = arrayListOf("extCalendar/1100","extCalendar/1101","extCalendar/1102","extCalendar/1103","extCalendar/1104" )
                val calendarList = getRightMenuFragment()?.calendarList
                calendarList?.let {
                    for (tab in it) {
                        if (abonnedArray.contains(tab.metaId.toString())) {
                            if (!tab.isActivated) {
                                tab.isActivated = true
                                getRightMenuFragment()?.calActivate(tab)
                            }
                        }
                    }
                    getRightMenuFragment()?.updateCalendarList(calendarList)
                    setRefreshContentWhenCalendarListChanged()
                    // The end drawer opens after one second. When the user later closes it, the
                    // listener sees the flag and runs the refresh.
                    Handler().postDelayed(Runnable { (findViewById<View>(R.id.conNavigationDrawers) as DrawerLayout).openDrawer(Gravity.END) }, 1000)
                }
            }
        }
    }

    override fun isHomeDrawer(): Boolean {
        return true
    }

    companion object {
        
        /**
         * Request codes passed to startActivityForResult and permission requests. onActivityResult
         * and onRequestPermissionsResult route on these values, so they must stay distinct.
         */
        const val REQUEST_CREATE_EDIT_EVENT = 1
        const val REQUEST_SETTINGS_CALENDAR = 2
        const val REQUEST_MEMBER_NEW_FEATURE_HOLIDAYS = 3
        const val REQUEST_PERMISSION_CALENDAR_FROM_RIGHT_MENU_FRAGMENT = 457
        private const val REQUEST_MEMBER_SELECTED = 0
        private const val REQUEST_PERMISSION_CALENDAR = 456
        private const val REQUEST_BATTERY = 4
        /**
         * Delay in milliseconds before goToToday repeats its selection.
         */
        const val LIST_SET_SELECTION_DELAY = 400
        
        /**
         * The layout preference lives in its own shared-preferences file, one int key per family.
         */
        private const val PREF_ID = "CALENDAR_VIEW_PREF"
        private const val PREF_PREFIX_KEY = "CALENDAR_VIEW_SELECTED_BY_FAMILY_"
        
        
        /**
         * Returns null when any part is negative, which is how the -1 defaults from
         * onActivityResult are caught. Example: day 15 with month -1 gives null. The month is
         * passed to Day unchanged.
         */
        fun getDayFromDMY(day: Int, month: Int, year: Int): Day? {
            return if (day >= 0 && month >= 0 && year >= 0) Day(year, month, day) else null
        }
        

        /**
         * The family id becomes part of the key with each '/' turned into '_', so "a/b" is stored
         * under the prefix plus "a_b". numDays follows the onStart rule: a column count above 0, 0
         * for month, -1 for list. apply writes in the background.
         */
        fun savePrefCalendarView(context: Context, famId: String, numDays: Int) {
            val s = context.getSharedPreferences(PREF_ID, Context.MODE_PRIVATE)
            val edit = s.edit()
            edit.putInt(PREF_PREFIX_KEY + famId.replace("/", "_"), numDays)
            edit.apply()
        }

        /**
         * Returns -1, the list layout, when nothing has been saved for this family.
         */
        fun loadPrefCalendarView(context: Context, famId: String): Int {
            val s = context.getSharedPreferences(PREF_ID, Context.MODE_PRIVATE)
            return s.getInt(PREF_PREFIX_KEY + famId.replace("/", "_"), -1)
        }
    }
    override fun onConfigurationChanged(newConfig: Configuration) {
        // Restart the activity so that it is redrawn for the new configuration
        val intent = intent
        // The activity is finished and restarted with the same intent, so every fragment and the
        // strip height are rebuilt for the new configuration.
        finish()
        startActivity(intent)
        super.onConfigurationChanged(newConfig)
    }

    /**
     * Sends the current selection, null meaning the whole family, so the filter screen can show
     * it. The choice comes back in onActivityResult under REQUEST_MEMBER_SELECTED.
     */
    fun onMemberFilterClicked(view: View?) {
        AnalyticsHelperFactory.get().trackEvent(OrangeEvent(OrangeEvent.EventId.TAP_FILTER))
        val intent = Intent(this, MemberFilterActivity::class.java)
        intent.putExtra("MEMBER_SELECTED", mSelectedMember as Serializable?)
        startActivityForResult(intent, REQUEST_MEMBER_SELECTED)
    }

    fun onAddEventClicked(view: View?) {
        // Read-only users get an explanation dialog and the editor is not opened.
        if (EnvironmentUtil.isUserReadOnly(thiz)) {
            AlertDialogFragment.newInstance(0)
                .message(R.string.feature_unauthorized_message)
                .positiveButton(R.string.common_ok)
                .show(thiz)
            return
        }

        AnalyticsHelperFactory.get().trackEvent(OrangeEvent(OrangeEvent.EventId.TAP_ADD_EVENT))

        val intent = Intent(this, EventEditActivity::class.java)
        // The new event's day is the current layout's first visible day, or today when there is
        // none.
        var selectedDay = getEventBrowseFragment()?.firstVisibleDay

        if (selectedDay == null) {
            selectedDay = Day(Calendar.getInstance())
        }

        val numberOfVisibleDays = getEventWeekViewFragment()?.numberOfVisibleDays ?: 0

        // In a grid of more than one column, the day moves to the middle column. Example: 3
        // columns add 1 day and 7 columns add 3 days.
        if (currentViewType == EventViewType.VIEW_WEEK && numberOfVisibleDays > 1) {
            //the selected day should be the centered one
            selectedDay = selectedDay.addDays(numberOfVisibleDays / 2)
        }
        intent.putExtra(EventEditActivity.EXTRA_SELECTED_YEAR, selectedDay.year)
        intent.putExtra(EventEditActivity.EXTRA_SELECTED_MONTH, selectedDay.month)
        intent.putExtra(EventEditActivity.EXTRA_SELECTED_DAY, selectedDay.day)
        // The editor returns the chosen day in the same three extras, and onActivityResult reloads
        // and selects it.
        startActivityForResult(intent, REQUEST_CREATE_EDIT_EVENT)
    }

    fun onTodayClicked(view: View?) {
        // Tracks the tap, then selects today in both the strip and the current layout.
        AnalyticsHelperFactory.get().trackEvent(OrangeEvent(OrangeEvent.EventId.TAP_TODAY))
        goToToday()

    }
}
