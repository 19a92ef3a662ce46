/*
 * Shows one task list (a category) in a RecyclerView, with a header for quick adding,
 * completed-task autocomplete and sorting controls. onLoadData pulls the task list from the
 * hosting TaskCallbacks, filters and sorts it into mTaskList, keeps every task of the category in
 * mAllTasksList, builds suggestionListClean and then calls notifyDataLoaded. onDataLoaded refills
 * the TaskAdapter, diffs old against new items with TaskListDiffCallBack, and calls softlyReload,
 * which scrolls to the most recently modified task and toggles the empty screen. Reloads go
 * through requestLoadData, including from a local ACTION_RELOAD broadcast whose receiver lives
 * between onAttach and onDetach. The header text watcher filters suggestionListClean by prefix
 * into autoCompleteAdapter, and picking a suggestion either reopens a matching task or adds a new
 * one.
 */
package com.draladex.app.task.list

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ListView
import androidx.core.view.ViewCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.draladex.R
import com.draladex.app.common.data.DataRecyclerViewFragment
import com.draladex.app.task.detail.TaskDetailActivity
import com.draladex.backend.cache.CacheControl
import com.draladex.backend.cache.DataAccessFactory
import com.draladex.backend.event.TaskBeanCalculated
import com.draladex.backend.event.TaskManager
import com.draladex.databinding.TaskListBinding
import com.draladex.databinding.TaskListItemHeaderBinding
import com.draladex.util.IntentUtil
import com.draladex.util.KeyboardUtil
import com.draladex.util.TaskUtil
import com.draladex.util.log.Log
import com.draladex.util.normalize
import com.draladex.util.sortTaskListByCreationDate
import com.draladex.util.sortTaskListByDueDate
import com.draladex.util.sortTaskListByName
import com.draladex.util.sortTaskListByRecipeName
import com.draladex.util.taskDefaultSorting
import com.draladex.view.extensions.animateHeight
import com.draladex.view.extensions.dpToPx
import com.draladex.widget.EditText
import com.draladex.widget.EmptyScreenViews
import com.dranero.fiz.api.common.MetaId
import com.dranero.fiz.api.common.MetaIdTypeEnum
import com.dranero.fiz.api.mealplanner.DishBean
import com.dranero.fiz.api.mealplanner.RecipeBean
import com.dranero.fiz.api.profile.IProfile
import com.dranero.fiz.api.task.ITaskList
import com.dranero.fiz.api.task.TaskSortingEnum
import java.io.Serializable
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Its callbacks are the hosting TaskCallbacks, and it listens for autocomplete picks through
 * onAutocompleteItemClicked.
 */
class TaskListFragment : DataRecyclerViewFragment<TaskCallbacks, String>(), TaskAutoCompleteAdapter.TaskAutoCompleteAdapterInterface {

    /**
     * Assigned in onViewCreated, so setHeaderColor checks isInitialized before touching it.
     */
    internal lateinit var mBinding: TaskListBinding
    internal lateinit var mEdtNewItem: EditText
    private lateinit var headerView: TaskListItemHeaderBinding
    private lateinit var smoothScroller: RecyclerView.SmoothScroller
    var mCategory: ITaskList? = null
    internal var mAdapter: TaskAdapter? = null

    /**
     * Built with an empty list and this fragment as listener; the text watcher and
     * hideAutoComplete change its tasklist in place and notify it.
     */
    val autoCompleteAdapter = TaskAutoCompleteAdapter(ArrayList(), this)

    /**
     * Zero means no color was set, so onDataLoaded only applies a nonzero value.
     */
    private var headerColor: Int = 0

    /**
     * Written to the instance state under "mProfiles" and read back in onCreate, so profiles
     * survive recreation.
     */
    private var mProfiles: Map<MetaId, IProfile>? = null
    private var mFamilyPictureUri: String? = null
    /**
     * Set by onAutocompleteItemClicked; softlyReload reads it once, clears it, and scrolls to the
     * latest modified task.
     */
    var scrollToLastCreated: Boolean = false
    /**
     * Set by the two-argument requestLoadData and given to TaskListDiffCallBack so every row
     * counts as changed; onDataLoaded resets it after one diff.
     */
    var mForceRefreshLayout: Boolean = false

    /**
     * The filtered and sorted list that feeds the adapter; null until the first load, and also
     * null when recipe sorting finds no dish map.
     */
    private var mTaskList: List<TaskBeanCalculated>? = null
    /**
     * Every task of the category, completed ones included; the completion counters,
     * getCompletedItems and autocomplete matching read this list, not mTaskList.
     */
    private var mAllTasksList: List<TaskBeanCalculated>? = null

    /**
     * Guards against registering the receiver twice when onAttach runs again before onDetach.
     */
    private var mReloadBroadcastReceiverRegistered = false
    /**
     * Any ACTION_RELOAD broadcast starts a load with a null CacheControl.
     */
    private val mReloadBroadcastReceiver = object: BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            requestLoadData(null)
        }
    }

    /**
     * Read from the "isShared" argument in onCreate, defaulting to true.
     */
    private var mIsShared: Boolean? = true
    /**
     * Set in onViewCreated; while it is null, showHideSortingOptions does nothing.
     */
    private var sortingOptionsContainer: View? = null

    fun setProfiles(profiles: Map<MetaId, IProfile>) {
        mProfiles = profiles
    }

    fun setFamilyPictureUri(familyPictureUri: String?) {
        mFamilyPictureUri = familyPictureUri
    }

    /**
     * May run before the view exists; the stored color is applied later by onDataLoaded when the
     * adapter is first created.
     */
    fun setHeaderColor(color: Int) {
        headerColor = color
        if(::mBinding.isInitialized) {
            mBinding.header.sortingOptions.setBackgroundColor(color)
        }
    }

    /**
     * normalised is the text after normalize() and lowercasing, used for sorting, prefix matching
     * and de-duplication; realValue is what is shown and passed back on a click.
     */
    data class SuggestValue(val normalised: String, val realValue: String)

    companion object {
        /**
         * Built from the TaskListActivity class name, so ACTION_RELOAD is that name followed by
         * ".ACTION_RELOAD".
         */
        private val PREFIX = TaskListActivity::class.java.name + "."

        val ACTION_RELOAD = PREFIX + "ACTION_RELOAD"

        /**
         * context must implement TaskCallbacks, or the cast throws ClassCastException. Of the
         * stored arguments, onCreate reads back only category and isShared.
         */
        fun newInstance(context: Context, category: ITaskList, index: Int, count: Int, isShared: Boolean): TaskListFragment {
            val fragment = TaskListFragment()
            val args = Bundle()
            args.putSerializable("category", category)
            args.putInt("index", index)
            args.putInt("count", count)
            args.putBoolean("isShared", isShared)
            fragment.arguments = args

            fragment.setCallbacks(context as TaskCallbacks)

            return fragment
        }

        /**
         * Request code for startActivityForResult when opening TaskDetailActivity from a row.
         */
        const val TASK_EDITED = 3
        val TASK_CREATED = 9
    }

    override
    fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //managing arguments
        arguments?.apply {
            // Arguments are read on every onCreate, so the category comes back from the Bundle
            // after recreation as well.
            mCategory = this.getSerializable("category") as ITaskList?
            mIsShared = arguments!!.getBoolean("isShared", true)
        }

        if (savedInstanceState != null) {
            // Unchecked cast of the map that onSaveInstanceState stored; it stays null if none was
            // saved.
            mProfiles = savedInstanceState.getSerializable("mProfiles") as Map<MetaId, IProfile>?
        }
    }

    override
    fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The superclass inflates the layout from getViewResId, so binding is a TaskListBinding
        // here.
        mBinding = binding as TaskListBinding
        headerView = mBinding.header
        mEdtNewItem = headerView.edtNewItem as EditText
        mBinding.completedTaskAutocomplete.adapter = autoCompleteAdapter

        // Snaps the target row to the top of the list; softlyReload reuses this one scroller by
        // setting its target position.
        smoothScroller = object : LinearSmoothScroller(context!!) {
            override fun getVerticalSnapPreference(): Int {
                return LinearSmoothScroller.SNAP_TO_START
            }
        }

        // Opens the history screen for the current category.
        mBinding.header.viewHistory.setOnClickListener {
            val intent = Intent(context, ListHistoryActivity::class.java)
            intent.putExtra(TaskListActivity.CATEGORY_EXTRA, mCategory as Serializable?)
            startActivity(intent)
        }
        mBinding.completedTaskAutocomplete.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        sortingOptionsContainer = mBinding.header.sortingOptions

        // The host decides how the sorting order is chosen.
        mBinding.header.txtTypeSorting.setOnClickListener {
            if (callbacks != null)
                callbacks!!.askSortingOrder()
        }
        // Flips only the reverse flag and keeps the main sorting, then asks the host to save it.
        // Example: alphabetical, not reversed, becomes alphabetical reversed; a null or true
        // isReverse gives false.
        mBinding.header.arrowSorting.setOnClickListener {
            if (mCategory != null) {
                mCategory!!.taskSorting = TaskSortingEnum.create(mCategory?.taskSorting?.mainSorting, mCategory?.taskSorting?.isReverse == false)
            }
            if (callbacks != null)
                callbacks!!.saveSortingOrder(mCategory)
        }
        // Resets to custom, non-reversed sorting, which fillSortingOptions treats as a reason to
        // hide the sorting bar.
        mBinding.header.btnCloseSorting.setOnClickListener {
            if (mCategory != null) {
                mCategory!!.taskSorting = TaskSortingEnum.create(TaskSortingEnum.custom, false)
            }
            if (callbacks != null)
                callbacks!!.saveSortingOrder(mCategory)
        }

        val vieEmptyView = this.view?.findViewById<EmptyScreenViews>(R.id.vieEmptyView)
        if(vieEmptyView != null)
            vieEmptyView.hideActionMessage()

        recyclerView.layoutManager = LinearLayoutManager(context)

        ViewCompat.setNestedScrollingEnabled(recyclerView, true)
        // Swipe and drag gestures on rows go through TaskListItemTouchCallback.
        ItemTouchHelper(_ithCallback).attachToRecyclerView(recyclerView)

        mEdtNewItem.addTextChangedListener(mHeaderTextWatcher)
        // Returning false lets the EditText still handle the touch for focus and cursor; the host
        // activity must be a TaskListActivity or the cast throws.
        mEdtNewItem.setOnTouchListener(object: View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {

                (activity as TaskListActivity).collapseToolbar()
                return false
            }

        })

        // While the field has focus, the checkbox image replaces the add icon as the confirm
        // button.
        mEdtNewItem.onFocusChangeListener = object: View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (hasFocus) {
                    headerView.icoAddTask.visibility = View.INVISIBLE
                    headerView.checkboxImage.visibility = View.VISIBLE
                } else {
                    headerView.icoAddTask.visibility = View.VISIBLE
                    headerView.checkboxImage.visibility = View.INVISIBLE
                }
            }
        }

        // With text in the field it quick-adds through the host; with an empty field it focuses
        // the field and opens the keyboard instead.
        headerView.checkboxImage.setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?) {
                if (mEdtNewItem.text.toString().length > 0) {
                    callbacks?.quickAdd()
                } else {
                    mEdtNewItem.requestFocus()
                    KeyboardUtil.showKeyboard(mEdtNewItem)
                }
            }
        })

        headerView.icoAddTask.setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View) {
                if (mEdtNewItem.text.toString().length > 0) {
                    callbacks?.quickAdd()
                } else {
                    mEdtNewItem.requestFocus()
                    KeyboardUtil.showKeyboard(mEdtNewItem)
                }
            }
        })

        // Only Done with non-empty text is consumed; any other action returns false so the default
        // editor handling runs.
        mEdtNewItem.setOnEditorActionListener(object: android.widget.TextView.OnEditorActionListener{
            override fun onEditorAction(v: android.widget.TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_DONE && mEdtNewItem.text.toString().length > 0) {
                    callbacks?.quickAdd()
                    return true
                }


                return false
            }
        })
    }

    /**
     * Records the force flag before loading, so the diff that follows this load rebinds every row.
     */
    fun requestLoadData(cacheControl: CacheControl?, forceRefreshLayout: Boolean) {
        mForceRefreshLayout = forceRefreshLayout
        super.requestLoadData(cacheControl)
    }

    override
    /**
     * Registers with LocalBroadcastManager, so only broadcasts sent inside this app reach the
     * receiver.
     */
    fun onAttach(context: Context) {
        super.onAttach(context)

        if (!mReloadBroadcastReceiverRegistered) {
            LocalBroadcastManager.getInstance(context).registerReceiver(mReloadBroadcastReceiver, IntentFilter(ACTION_RELOAD))
            mReloadBroadcastReceiverRegistered = true
        }
    }

    
    override
    /**
     * Runs the whole pipeline: resolve category, filter, sort, build suggestions, then notify.
     * Nothing happens when the host returns no task list.
     */
    fun onLoadData(cacheControl: CacheControl) {
        // A locally created category may already have a server key
        mCategory?.metaId?.apply {
            val cacheResultCat = DataAccessFactory.getDataAccess().getServerKeyFromClientModifId<Any>(mCategory?.metaId.toString())
            if(cacheResultCat != null) {
                mCategory = cacheResultCat.current as ITaskList?
                Log.w("starting loading for server translated category=" + mCategory?.metaId.toString())
            } else {
                Log.w("starting loading for TaskListFragment normal=" + mCategory?.metaId.toString())
            }
        }

        // The task texts get a capitalized first letter before filtering, and the capitalized
        // texts later feed suggestions and exact autocomplete matching.
        var taskList: List<TaskBeanCalculated>? = callbacks?.taskList
        taskList = TaskUtil.capitalizedFirstLetterTaskList(taskList)
        val filterAccountIdValue = callbacks?.filterAccountId
        val mShowEveryTask: Boolean? = callbacks?.showEveryTasks
        if (taskList != null) {
            // mAllTasksList and allTasksList come from the same call; the visible list is all
            // tasks when showEveryTasks is true, otherwise TaskUtil.getFiltered with false.
            mAllTasksList = TaskUtil.getFilteredAllTask(taskList, mCategory, filterAccountIdValue)
            var suggestionList: ArrayList<SuggestValue> = arrayListOf()
            val allTasksList = TaskUtil.getFilteredAllTask(taskList, mCategory, filterAccountIdValue)
            val filteredTaskList = if (mShowEveryTask ?: false) allTasksList else TaskUtil.getFiltered(taskList, mCategory , false, filterAccountIdValue)

            // Chooses the sort from the category's main sorting; a missing sorting, custom and
            // unknown values all use taskDefaultSorting. Recipe sorting without a dish map yields
            // null, so mTaskList becomes null and the list shows no rows.
            val list = filteredTaskList.let {
                if (mCategory != null && mCategory!!.taskSorting != null) {
                    when(mCategory?.taskSorting?.mainSorting) {
                        TaskSortingEnum.alphabetical -> {
                            sortTaskListByName(filteredTaskList, mCategory?.taskSorting?.isReverse) }
                        TaskSortingEnum.duedate -> {
                            sortTaskListByDueDate(filteredTaskList, mCategory?.taskSorting?.isReverse) }
                        TaskSortingEnum.creationdate -> {
                            sortTaskListByCreationDate(filteredTaskList, mCategory?.taskSorting?.isReverse) }
                        TaskSortingEnum.byrecipe -> {
                            val dishBeanMap = callbacks?.dishBeanMap
                            if (dishBeanMap != null) {
                                sortTaskListByRecipeName(filteredTaskList, callbacks?.recipeBeanMap, dishBeanMap, mCategory?.taskSorting?.isReverse)
                            } else {
                                null
                            }
                        }
                        TaskSortingEnum.custom -> {
                            taskDefaultSorting(filteredTaskList)
                        }
                        else -> {
                            taskDefaultSorting(filteredTaskList)
                        } }
                } else {
                    taskDefaultSorting(filteredTaskList)
                }
            }

            // Building suggestion list
            if(allTasksList != null) {
                // Only completed tasks become suggestions, paired with their normalised,
                // lowercased text.
                for (completedTasks: TaskBeanCalculated in allTasksList!!.filter { filterSuggestions: TaskBeanCalculated ->  filterSuggestions.isCompleted}) {
                    suggestionList.add(SuggestValue(completedTasks.task.text.normalize().lowercase(Locale.getDefault()), completedTasks.task.text))
                }
            }

            mTaskList = list

            // Sorted by normalised text so duplicates found below keep the alphabetically first
            // entry.
            if(suggestionList.size > 1) {
                suggestionList.sortBy { taskItem: SuggestValue -> taskItem.normalised }
            }

            //Loading Shopping List with already suggestion
            if(mCategory?.name == "SYS-CAT-SHOPPINGLIST") {
                if (callbacks != null && callbacks!!.taskSuggestionsList != null) {
                    var taskSuggestions: List<String?> = callbacks!!.taskSuggestionsList
                    val list = ArrayList<String>()
                    list.addAll(taskSuggestions.filterNotNull())
                    if(list.isNotEmpty()) {

                        suggestionList.addAll(list.sorted().map {
                            SuggestValue(it.normalize().lowercase(Locale.getDefault()), it)
                        })
                    }
                }
            }

            // Keep one suggestion per normalised value, whitespace runs collapsed
            val suggestionSet = HashSet<String>()
            // HashSet.add returns false for a key already seen, so only the first entry per key is
            // kept, and completed tasks win over shopping suggestions. Example: "oat  milk" and
            // "oat milk" share the key "oat milk".
            val suggestionListClean: MutableList<SuggestValue> = suggestionList.filter { str -> suggestionSet.add(str.normalised.replace("\\s+".toRegex(), " ")) }.toMutableList()
            // Copied into a new ArrayList on the field the text watcher reads.
            this@TaskListFragment.suggestionListClean = ArrayList(suggestionListClean)

            // Notify adapter
            notifyDataLoaded()
        }
    }

    /**
     * An exact text match against all tasks reopens that task; otherwise the text becomes a new
     * task through TaskListActivity.doAddTask. Both paths clear the field, hide suggestions and
     * reload from the cache.
     */
    override fun onAutocompleteItemClicked(task: String) {
        // Tasks in mAllTasksList are matched, which includes completed tasks, and the text
        // must match exactly. With no match, a new task is added instead.
        val choosingTask = mAllTasksList?.find { it.task.text == task }
        if (choosingTask != null) {
            // Marks the matched task as not complete through TaskManager before the host is told.
            TaskManager.get().markAs(choosingTask.task, false)
            mEdtNewItem.setText("")
            hideAutoComplete(false)
            scrollToLastCreated = true
            // Setting modifDate to now makes this task the latest one that softlyReload scrolls
            // to.
            choosingTask.task.modifDate = Date()
            val taskCallbacks = callbacks
            if (taskCallbacks != null) {
                // The early return happens only when callbacks exist; without them the code falls
                // through to the add path below.
                taskCallbacks.setComplete(choosingTask.task, false, false)
                (activity as TaskListActivity).requestLoadData(CacheControl.CACHE)
                return
            }
        }
        (callbacks as TaskListActivity?)?.doAddTask(task)
        mEdtNewItem.setText("")
        hideAutoComplete(false)
        (activity as TaskListActivity).requestLoadData(CacheControl.CACHE)
    }

    fun getmTaskList(): List<TaskBeanCalculated>? {
        return mTaskList
    }

    /**
     * Sets the sorting label and reverse flag on the binding, and shows the sorting bar for every
     * sorting except custom. It animates only when the current visibility differs, so repeated
     * loads do not replay the animation.
     */
    private fun fillSortingOptions() {
        if (mCategory?.taskSorting != null) {
            var showSortingOptions: Boolean = false
            when(mCategory?.taskSorting?.mainSorting) {
                TaskSortingEnum.alphabetical -> {
                    mBinding.sorting = getString(R.string.task_sorted_by_alpha)
                    showSortingOptions = true
                }
                TaskSortingEnum.duedate -> {
                    mBinding.sorting = getString(R.string.task_sorted_by_duedate)
                    showSortingOptions = true
                }
                TaskSortingEnum.creationdate -> {
                    mBinding.sorting = getString(R.string.task_sorted_by_creationdate)
                    showSortingOptions = true
                }
                TaskSortingEnum.byrecipe -> {
                    mBinding.sorting = getString(R.string.task_sorted_by_recipe)
                    showSortingOptions = true
                }
                TaskSortingEnum.custom -> showSortingOptions = false
                else ->                     showSortingOptions = false
            }
            mBinding.reverse = mCategory?.taskSorting?.isReverse
            if (showSortingOptions && sortingOptionsContainer?.visibility != View.VISIBLE) {
                showHideSortingOptions(true)
            } else if (!showSortingOptions && sortingOptionsContainer != null && sortingOptionsContainer?.visibility == View.VISIBLE) {
                showHideSortingOptions(false)
            }
        } else {
            showHideSortingOptions(false)
        }
    }

    /**
     * Counts over mAllTasksList; returns 0 before the first load.
     */
    fun countCompletedItems(): Int {
        var countCompleted: Int = 0
        if(mAllTasksList != null) {
            for(i in mAllTasksList!!.indices) {
                if(mAllTasksList!![i].isCompleted) countCompleted++
            }
        }
        return countCompleted
    }

    private fun countNOTCompletedItems(): Int {
        var countNOTCompleted: Int = 0
        if(mAllTasksList != null) {
            for(i in mAllTasksList!!.indices) {
                if(!mAllTasksList!![i].isCompleted) countNOTCompleted++
            }
        }
        return countNOTCompleted
    }

    /**
     * Returns the metaIds of completed tasks, which may include nulls; the array is empty before
     * the first load.
     */
    fun getCompletedItems(): Array<MetaId?> {
        var completedItems = ArrayList<MetaId?>()
        if(mAllTasksList != null) {
            for(i in mAllTasksList!!.indices) {
                if(mAllTasksList!![i].isCompleted) completedItems.add(mAllTasksList!![i].task.metaId)
            }
        }

        return completedItems.toTypedArray()
    }

    fun hasCompletedItems(): Boolean {
        if(mAllTasksList != null) {
            for(i in mAllTasksList!!.indices) {
                if(mAllTasksList!![i].isCompleted) return true
            }
        }
        return false
    }


    /**
     * The elvis return gives false before the first load; an empty list gives 0 == 0, so true.
     */
    fun isEveryItemsCompleted(): Boolean {
        return countCompletedItems() == (mAllTasksList?.size ?: return false)
    }

     /**
      * Same shape as isEveryItemsCompleted: an empty list counts as all not completed.
      */
     fun isEveryItemsNOTCompleted(): Boolean {
        return countNOTCompletedItems() == (mAllTasksList?.size ?: return false)
    }

    override
    fun getViewResId(): Int {
        return R.layout.task_list
    }

    override
    /**
     * Refreshes the adapter from mTaskList and animates the change. The first call builds the
     * adapter and wires the header; later calls only fill missing profile data and diff the rows.
     */
    fun onDataLoaded() {
        try {

            // Captured before mAdapter.items is reassigned below; it is the old side of the diff.
            var tempList = mAdapter?.items

            fillSortingOptions()

            // A null adapter means first load for this fragment instance, so the header listeners
            // and the adapter are set up here.
            if (mAdapter == null) {
                if (headerColor != 0) {
                    mBinding.header.sortingOptions.setBackgroundColor(headerColor)
                }
                mEdtNewItem.addTextChangedListener(mHeaderTextWatcher)
                mEdtNewItem.setOnTouchListener(object: View.OnTouchListener {
                    override fun onTouch(v: View?, event: MotionEvent?): Boolean {

                        (activity as TaskListActivity).collapseToolbar()
                        return false
                    }

                })

                mEdtNewItem.onFocusChangeListener = object: View.OnFocusChangeListener {
                    override fun onFocusChange(v: View?, hasFocus: Boolean) {
                        if (hasFocus) {
                            headerView.icoAddTask.visibility = View.INVISIBLE
                            headerView.checkboxImage.visibility = View.VISIBLE
                        } else {
                            headerView.icoAddTask.visibility = View.VISIBLE
                            headerView.checkboxImage.visibility = View.INVISIBLE
                        }
                    }
                }

                headerView.checkboxImage.setOnClickListener(object: View.OnClickListener {
                    override fun onClick(v: View?) {
                        if (mEdtNewItem.text.toString().length > 0) {
                            callbacks?.quickAdd()
                        } else {
                            mEdtNewItem.requestFocus()
                            KeyboardUtil.showKeyboard(mEdtNewItem)
                        }
                    }
                })

                headerView.icoAddTask.setOnClickListener(object: View.OnClickListener {
                    override fun onClick(v: View) {
                        if (mEdtNewItem.text.toString().length > 0) {
                            callbacks?.quickAdd()
                        } else {
                            mEdtNewItem.requestFocus()
                            KeyboardUtil.showKeyboard(mEdtNewItem)
                        }
                    }
                })

                mEdtNewItem.setOnEditorActionListener(object: android.widget.TextView.OnEditorActionListener{
                    override fun onEditorAction(v: android.widget.TextView?, actionId: Int, event: KeyEvent?): Boolean {
                        if (actionId == EditorInfo.IME_ACTION_DONE && mEdtNewItem.text.toString().length > 0) {
                            callbacks?.quickAdd()
                            return true
                        }
                        return false
                    }
                })

                // The adapter gets the host callbacks and the current profiles and family picture.
                mAdapter = TaskAdapter(activity as Context, callbacks, mProfiles, mFamilyPictureUri)
                recyclerView.adapter = mAdapter
            } else {
                // Fills profile data only when missing, so values already on the adapter are not
                // replaced.
                if(mAdapter!!.profiles == null) {
                    mAdapter!!.profiles = mProfiles
                }
                if(mAdapter!!.familyPictureUri == null) {
                    mAdapter!!.familyPictureUri = mFamilyPictureUri
                }
            }
            // A new list is filled from mTaskList; when mTaskList is null the adapter ends up with
            // no items.
            mAdapter?.items = ArrayList()
            mAdapter?.apply {
                items?.apply {
                    mTaskList?.apply {
                        this.forEach { b: TaskBeanCalculated -> add(b) }
                    }
                }
            }

            // A diff is possible only when there was an earlier list; otherwise the whole adapter
            // is redrawn.
            if(tempList != null) {
                if(mAdapter?.items != null) {
                    mBinding.list.apply {
                        // Save the current scroll position
                        val firstVisiblePosition = (mBinding.list.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                        // Calculate the differences between the old list and the new list
                        val result = DiffUtil.calculateDiff(TaskListDiffCallBack(mAdapter!!.items!!, tempList, mForceRefreshLayout))
                        // Dispatch the differences to the TaskAdapter
                        val taskListCallBack = TaskAdapter.TaskListCallBack()
                        // TaskListCallBack bound to the adapter receives the insert, remove, move
                        // and change events from the diff.
                        taskListCallBack.bind(mAdapter!!)
                        result.dispatchUpdatesTo(taskListCallBack)
                        // Restore the scroll position after the list has been updated
                        post {
                            (this.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(firstVisiblePosition, 0)
                        }
                        // Cleared so only the diff right after a forced request rebinds
                        // everything.
                        mForceRefreshLayout = false
                    }
                } else {
                    mAdapter?.notifyDataSetChanged()
                }
            } else {
                mAdapter?.notifyDataSetChanged()
            }
        } catch (ex: Exception) {
            Log.d(ex, ex.message)
        }

        softlyReload(callbacks?.showEveryTasks)

        // Rebuilds the host's options menu after the data changed.
        activity?.invalidateOptionsMenu()
    }

     /**
      * Trims characters up to ' ' (spaces and control characters) and clears the field only when
      * text remains; blank input returns null and leaves the field as it is.
      */
     fun getNewTaskDescriptionAndAddTempItem(): String? {
        val trim = mEdtNewItem.text.toString().trim { it <= ' ' }
        if (trim.isNotEmpty()) {
            //Clear field
            mEdtNewItem.setText("")

            return trim
        }
        return null
    }

    /**
     * Replaced by each load in onLoadData and read by the text watcher on every edit.
     */
    var suggestionListClean: ArrayList<SuggestValue> = arrayListOf()

    private val mHeaderTextWatcher: TextWatcher = object: TextWatcher {

        override
        fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override
        fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override
        // The query is normalised, lowercased and trimmed like the suggestion keys. It must be
        // over two characters: "mi" changes nothing, "mil" lists suggestions starting with "mil",
        // and a query with no match clears the list.
        fun afterTextChanged(s: Editable) {
            s.toString().normalize().lowercase(Locale.getDefault()).trim().apply {
                if (this.length > 2) {
                    val result = suggestionListClean.sortedBy { it.normalised }.filter { it.normalised.startsWith(this) }
                    if(result.isNotEmpty()) {
                        autoCompleteAdapter.tasklist.clear()
                        autoCompleteAdapter.tasklist.addAll(result.map { it.realValue })
                        autoCompleteAdapter.notifyDataSetChanged()
                    } else {
                        //Forcing hide
                        hideAutoComplete(false)
                    }
                }
            }
        }
    }

    /**
     * Does nothing when no suggestions are shown, so the keyboard is hidden only when suggestions
     * were actually cleared.
     */
    fun hideAutoComplete(hideKeyboard: Boolean) {
        if (this.autoCompleteAdapter.tasklist.size > 0) {
            this.autoCompleteAdapter.tasklist.clear()
            this.autoCompleteAdapter.notifyDataSetChanged()
            if(hideKeyboard) KeyboardUtil.hideKeyboard(activity)
        }
    }

    override
    /**
     * Unregisters before super.onDetach while activity is still set, since the !! needs it.
     */
    fun onDetach() {
        if (mReloadBroadcastReceiverRegistered) {
            LocalBroadcastManager.getInstance(activity!!).unregisterReceiver(mReloadBroadcastReceiver)
            mReloadBroadcastReceiverRegistered = false
        }

        super.onDetach()
    }

    /**
     * Returns early when task (or its isCompleted) is null; otherwise opens the detail screen with
     * the task id and its list id.
     */
    fun itemTextClicked(task: TaskBeanCalculated?) {
        if (task?.isCompleted == null) return

        val intent = Intent(activity, TaskDetailActivity::class.java)
        IntentUtil.setId(intent, task.task)
        intent.putExtra(TaskDetailActivity.CATEGORY_METAID_EXTRA, task.task!!.taskListId as Serializable?)
        startActivityForResult(intent, TASK_EDITED)
    }

    /**
     * id -1 is ignored, and the adapter item is read at position - 1, so position 1 maps to item
     * 0. It returns when the item, its task or task.complete is null.
     */
    fun onListItemClick(l: ListView, v: View, position: Int, id: Long) {
        if (id != -1L) {
            var item = mAdapter?.getItem(position-1) ?: return
            var task = item.task ?: return
            if (task.complete == null) return

            val intent = Intent(activity, TaskDetailActivity::class.java)
            IntentUtil.setId(intent, task)
            intent.putExtra(TaskDetailActivity.CATEGORY_METAID_EXTRA, task.taskListId as Serializable?)
            startActivityForResult(intent, TASK_EDITED)
        }
    }

    /**
     * Does nothing before the first load or without a view. Otherwise it handles a pending scroll
     * request, then shows or hides the empty screen.
     */
    fun softlyReload(mShowEveryTask: Boolean?) {
       if (mTaskList == null || this.view == null) return

        if(scrollToLastCreated) {
            scrollToLastCreated = false
            // Find the task bean with the latest modification date
            var latestDate: Date? = null
            // The first task is taken without reading its date, and strict after() keeps the
            // earlier index on ties; every later task must have a modifDate.
            var latestIndex: Int? = null
            for (i in 0 until mTaskList!!.size) {
                if (latestDate == null || mTaskList!![i].task.modifDate!!.after(latestDate)) {
                    latestDate = mTaskList!![i].task.modifDate
                    latestIndex = i
                }
            }
            val position = latestIndex ?: 0
            // Scroll the RecyclerView to that position
            recyclerView.postDelayed({
                smoothScroller.targetPosition = position
                (recyclerView.layoutManager as LinearLayoutManager).startSmoothScroll(smoothScroller)
            }, 0)
        }

        val everyItemsCompleted = isEveryItemsCompleted()
        // Rows stay visible when the list is non-empty, unless every task is completed and
        // showEveryTasks is off. mShowEveryTask is dereferenced only when all tasks are completed.
        if (mTaskList!!.isNotEmpty() && !(everyItemsCompleted && !mShowEveryTask!!)) {
            view!!.findViewById<View>(R.id.vieEmptyView).visibility = View.GONE
            return
        }

        val vieEmptyView: EmptyScreenViews = view!!.findViewById(R.id.vieEmptyView)
        vieEmptyView.visibility = View.VISIBLE

        vieEmptyView.hideActionMessage()

        // Completion is judged on mAllTasksList, so an empty category also gets the all-completed
        // title, text and image.
        if (everyItemsCompleted) {
            vieEmptyView.setTextTitle(R.string.task_list_all_items_completed_title)
            vieEmptyView.setTextMessage(R.string.task_list_all_items_completed_text)
            vieEmptyView.setImageResource(R.drawable.all_completed_empty_screen_list)
        }
    }

    fun clearAddFocus() {
        mEdtNewItem.clearFocus()
    }

    /**
     * Returns true at the first shown task whose reference resolves to a known recipe: a dish goes
     * through dishBeanMap to its recipeId, and a recipe reference is looked up directly.
     */
    fun hasRecipeItems(): Boolean {
        if(mTaskList == null) return false
        for (i in mTaskList!!.indices) {
            if (mTaskList!![i].task.refId != null) {
                if (mTaskList!![i].task.refId.type === MetaIdTypeEnum.dish) {
                    val dish: DishBean? = this.callbacks?.dishBeanMap?.get(mTaskList!![i].task.refId)
                    val recipe = this.callbacks?.recipeBeanMap?.get(dish?.recipeId)
                    if (recipe != null) {
                        return true
                    }
                } else if (mTaskList!![i].task.refId.type === MetaIdTypeEnum.recipe) {
                    val recipe: RecipeBean? = this.callbacks?.recipeBeanMap?.get(mTaskList!![i].task.refId)
                    if (recipe != null) {
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * Property initializers run when the fragment is constructed, so this is already set when
     * onViewCreated attaches it.
     */
    private val _ithCallback: ItemTouchHelper.Callback = TaskListItemTouchCallback(this)

    /**
     * Checks the shown list, not all tasks, for any task with a due date.
     */
    fun hasDueDateItems(): Boolean {
        if(mTaskList != null) {
            for(i in mTaskList!!.indices) {
                if(mTaskList!![i].isWithDueDate) return true
            }
        }
        return false
    }


    /**
     * Showing passes animateHeight 1000 and 42 dp in pixels and sets VISIBLE in the trailing
     * lambda; hiding targets 0 and sets GONE there. Without an activity the target is 0f.
     */
    fun showHideSortingOptions(show: Boolean) {
        if (show && sortingOptionsContainer != null) {
            sortingOptionsContainer?.apply {
                animateHeight(1000, activity?.run { dpToPx(42).toFloat() } ?: 0f) {
                    sortingOptionsContainer?.visibility = View.VISIBLE
                }
            }

        } else if (sortingOptionsContainer != null) {
            sortingOptionsContainer.apply {
                this?.animateHeight(1000, activity?.run { dpToPx(0).toFloat() } ?: 0f) {

                    sortingOptionsContainer?.visibility = View.GONE
                }
            }
        }
    }

    override
    fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    }

    override
    /**
     * Bundle needs a Serializable, so the map is cast; nothing is stored when profiles are null.
     */
    fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (mProfiles != null) outState.putSerializable("mProfiles", mProfiles as Serializable?)
    }

    /**
     * Compares task rows by identity and by shown fields; forceRefreshLayout makes every matched
     * row count as changed.
     */
    class TaskListDiffCallBack(
        private var newTaskList: ArrayList<TaskBeanCalculated>,
        private var oldTaskList: ArrayList<TaskBeanCalculated>,
        val forceRefreshLayout: Boolean
    ) : DiffUtil.Callback() {

        /**
         * Rows match on an equal metaId or on clientOpId with "coid-" removed, so "coid-42" and
         * "42" count as the same task.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldTaskList[oldItemPosition]
            val newItem = newTaskList[newItemPosition]
            // Same server id, or same client operation id once the "coid-" prefix is dropped
            return newItem?.task?.metaId == oldItem?.task?.metaId
                    || newItem?.task?.clientOpId?.replace("coid-", "").equals(oldItem?.task?.clientOpId?.replace("coid-", ""))
        }

        override fun getOldListSize(): Int {
            return oldTaskList.size
        }

        override fun getNewListSize(): Int {
            return newTaskList.size
        }

        /**
         * Returns false when forced, or when the old item's lastActionDate or modifDate falls
         * within the last 100 seconds. Example: a task edited 30 seconds ago is rebound even if
         * text, completion, assignee and due date are all unchanged.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldTaskList[oldItemPosition]
            val newItem = newTaskList[newItemPosition]
            val c = Calendar.getInstance()
            c.add(Calendar.SECOND, -100)
            if (forceRefreshLayout) return false
            // Items touched during the last 100 seconds are always rebound
            if (oldItem?.task?.lastActionDate?.after(c.time) == true) return false
            if (oldItem?.task?.modifDate?.after(c.time) == true) return false
            return newItem?.task?.text == oldItem?.task?.text
                    && newItem?.task?.complete == oldItem?.task?.complete
                    && newItem?.task?.assignee == oldItem?.task?.assignee
                    && newItem?.task?.dueDate == oldItem?.task?.dueDate
        }

        /**
         * Uses the default DiffUtil.Callback result, which is null, so changed rows get a full
         * rebind with no payload.
         */
        override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
            return super.getChangePayload(oldItemPosition, newItemPosition)
        }
    }

}
