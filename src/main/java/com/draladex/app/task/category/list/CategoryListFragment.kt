/*
 * Shows the current family's task categories in a grid where some items fill a whole row and
 * others sit as one-column tiles. onLoadData registers six cache requests and returns a Runnable
 * that stores their results in fields. onDataLoaded then counts tasks per category, builds a new
 * CategoryAdapter, puts system categories before the others and fills the adapter. A suggested
 * category, if present, is offered once per fragment instance in a cover dialog whose buttons
 * accept or refuse it and refetch from the network. The list starts hidden and is shown one second
 * after each bind.
 */
package com.draladex.app.task.category.list

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.draladex.R
import com.draladex.app.common.data.LoadDataControl
import com.draladex.app.common.data.SimpleDataRecyclerViewFragment
import com.draladex.backend.cache.ApiClientRequestFactory
import com.draladex.backend.cache.CacheControl
import com.draladex.backend.cache.CacheRequest
import com.draladex.backend.cache.DataAccess
import com.draladex.backend.cache.DataAccessFactory
import com.draladex.backend.event.TaskBeanCalculated
import com.draladex.multifamily.MultiFamilyManager
import com.draladex.util.TaskUtil
import com.draladex.util.dialog.NewDialogUtil
import com.dranero.fiz.api.auth.PremiumRightFlagEnum
import com.dranero.fiz.api.common.MetaId
import com.dranero.fiz.api.profile.IProfile
import com.dranero.fiz.api.task.ITaskList
import com.dranero.fiz.api.task.TaskBean
import com.dranero.fiz.api.task.TaskListBean
import com.dranero.fiz.api.task.TaskListSortingEnum
import java.util.TreeMap
import kotlin.comparisons.naturalOrder
import kotlin.comparisons.nullsLast

/**
 * A fragment representing a list of Items.
 */
class CategoryListFragment : SimpleDataRecyclerViewFragment<CategoryListCallbacks, ITaskList>(),
        NewDialogUtil.DialogListener {

    /**
     * Kept so onPause can dismiss the suggestion dialog if it is still open.
     */
    private var dialog: NewDialogUtil? = null

    /**
     * Replaced on every onDataLoaded; the span lookup and the item decoration read it during
     * layout, which can only happen once this adapter is attached.
     */
    internal lateinit var mAdapter: CategoryAdapter
    /**
     * Set by the Runnable from onLoadData, already sorted; reading it before that Runnable has run
     * throws because it is lateinit.
     */
    internal lateinit var mCategoryList: List<ITaskList>
    /**
     * Null when the task request has no current value, in which case no counts are computed.
     */
    private var mTaskList: List<TaskBean>? = null
    /**
     * A non-null value triggers the dialog, and its suggestedId is what both dialog buttons send.
     */
    internal var mSuggestedCategory: ITaskList? = null
    private var mProfileMap: Map<MetaId, IProfile>? = null
    private var mTaskListOrderSettings: TaskListSortingEnum? = null
    /**
     * Keyed by the category metaId as text; the same map is cleared and refilled on each recount.
     */
    private var mTasksInCategories: MutableMap<String, Int>? = null
    /**
     * Set to true once and never reset, so the dialog does not come back when data reloads.
     */
    private var suggestedShowing = false
    /**
     * True if premium.
     */
    private var isPremium: Boolean = false

    /**
     * Built with this fragment as its argument and attached to the list in onViewCreated.
     */
    private val ithCallback = ItemTouchCallback(this)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        registerForContextMenu(recyclerView);
    }

    override fun getViewResId(): Int {
        return R.layout.fragment_categ_list
    }

    override fun getLoadDataControl(): LoadDataControl? {
        return LoadDataControl.ON_RESUME
    }

    override fun getInitialCacheControl(): CacheControl? {
        return CacheControl.CACHE_AND_NETWORK_IF_STALE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val rv = getRecyclerView()
        // Stays hidden until the delayed post at the end of onDataLoaded.
        rv.visibility = View.GONE

        // add create category listener
        view.findViewById<View>(R.id.conFooter).setOnClickListener {
            // With no callbacks attached, the footer tap does nothing.
            callbacks?.onAdd()
        }
        val itemTouchHelper = ItemTouchHelper(ithCallback)
        itemTouchHelper.attachToRecyclerView(recyclerView);

        val gridLayoutManager = GridLayoutManager(activity, resources.getInteger(R.integer.tasklist_grid_size))
        gridLayoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // A TYPE_ROW item takes every column, for example all 3 when the grid size is 3,
                // while a TYPE_TILE item takes one column.
                return when(mAdapter.getItemViewType(position)){
                    CategoryAdapter.TYPE_ROW -> resources.getInteger(R.integer.tasklist_grid_size)
                    CategoryAdapter.TYPE_TILE -> 1
                    else -> -1
                }
            }
        })
        recyclerView.layoutManager = gridLayoutManager
        // The first argument is the column count, the same value the layout manager uses; spacing is
        // 10dp converted to pixels.
        val spanCount = resources.getInteger(R.integer.tasklist_grid_size)
        val spacing = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, resources.displayMetrics).toInt()
        recyclerView.addItemDecoration(SpacingItemDecoration(spanCount, spacing, true))
        recyclerView.setHasFixedSize(false)
    }

    /**
     * Row items get no offsets, and tile items get spacing split across columns. onDraw paints
     * white bands behind the rows of tiles.
     */
    inner class SpacingItemDecoration(private val spanCount: Int, private val spacing: Int, private val includeEdge: Boolean) : RecyclerView.ItemDecoration() {
        private val mPaint: Paint = Paint()
        private var mPaint2: Paint? = null
        /**
         * One dp in pixels, trimmed off the bottom of each band.
         */
        private val border = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, resources.displayMetrics).toInt()

        init {
            mPaint.setStrokeWidth(2.0f)
            mPaint.setColor(Color.WHITE)
        }

        override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            super.onDraw(c, parent, state)
            if (mAdapter.getSmallItemCount() > 0) {
                // Integer division counts only full rows of tiles, for example 7 small items in a
                // 3-column grid give 2 bands.
                val intPart = mAdapter.getSmallItemCount() / resources.getInteger(R.integer.tasklist_grid_size)
                for (i in 0 until intPart) {
                    // Band i is anchored to the laid-out child at index gridSize × i, which is a
                    // child index rather than an adapter position. It extends spacing above and
                    // below that child.
                    val top = parent.getChildAt(resources.getInteger(R.integer.tasklist_grid_size) * i)
                    if (top != null) {
                        c.drawRect(0f, top.top.toFloat() - spacing, parent.width.toFloat(), top.bottom.toFloat() + spacing - border, mPaint)
                    }
                }
            }
        }

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val position = parent.getChildAdapterPosition(view)
            // This column index assumes tiles start at a position that is a multiple of spanCount.
            val column = position % spanCount

            when (mAdapter.getItemViewType(position)) {
                CategoryAdapter.TYPE_ROW -> {
                    return
                }
            }
            if (includeEdge) {
                // With spanCount 3 and spacing 30 px, this gives left/right 30/10, 20/20 and
                // 10/30. The gap between neighbouring tiles is then always 30, and each column
                // gets the same width.
                outRect.left = spacing - column * spacing / spanCount
                outRect.right = (column + 1) * spacing / spanCount
                outRect.top = spacing
                outRect.bottom = spacing
            } else {
                // With spanCount 3 and spacing 30 px, this gives left/right 0/20, 10/10 and 20/0,
                // and only tiles after the first row get top spacing.
                outRect.left = column * spacing / spanCount
                outRect.right = spacing - (column + 1) * spacing / spanCount
                if (position >= spanCount) {
                    outRect.top = spacing
                }
            }
        }
    }

    /**
     * All six requests share one cacheRequest that this fragment observes. The Runnable later
     * reads each request's current value. The settings, category list and account state are
     * dereferenced with !!, so a missing value throws, while tasks, the suggestion and profiles
     * may stay null.
     */
    override fun onLoadData(dataAccess: DataAccess, cacheRequest: CacheRequest, cacheControl: CacheControl): Runnable? {
        val taskListCR = dataAccess.getListOfTaskList(cacheRequest, cacheControl, MultiFamilyManager.get().getFamilyScope())
        val taskCR = dataAccess.getTaskList(cacheRequest, cacheControl, MultiFamilyManager.get().getFamilyScope())
        val settingsCR = dataAccess.getTaskListSettings(cacheRequest, cacheControl, MultiFamilyManager.get().getFamilyScope())
        val suggestedCR = dataAccess.getSuggestedTaskList(cacheRequest, cacheControl, MultiFamilyManager.get().getFamilyScope())
        val profileMap = dataAccess.getProfileMap(cacheRequest, cacheControl)
        val accountState = dataAccess.getAccountState(cacheRequest, cacheControl)
        cacheRequest.addObserver(this)
        return Runnable {
            mTaskListOrderSettings = settingsCR.current!!.taskListSorting
            mCategoryList = when(mTaskListOrderSettings) {
                // For custom, the highest sortingIndex comes first. For modif_date, the oldest
                // comes first, and lists that are not TaskListBean have a null key and sort last.
                // Otherwise the newest creationDate comes first. Null keys always go last.
                TaskListSortingEnum.custom -> taskListCR.current!!.toList().sortedWith(compareByDescending(nullsLast(naturalOrder())) { it.sortingIndex }).toList()
                TaskListSortingEnum.modif_date -> taskListCR.current!!.toList().sortedWith(compareBy(nullsLast(naturalOrder())) { (it as? TaskListBean)?.modifDate }).toList()
                else -> taskListCR.current!!.toList().sortedWith(compareByDescending(nullsLast(naturalOrder())) { it.creationDate }).toList()
            }
            mTaskList = taskCR.current
            mSuggestedCategory = suggestedCR.current
            mProfileMap = profileMap.current
            isPremium = accountState.current!!.premium.recurringTask == PremiumRightFlagEnum.OK
        }
    }

    /**
     * Each task is wrapped in TaskBeanCalculated once. Then, for every category, the size of
     * TaskUtil.getFiltered's result over that shared list is stored under the category's metaId.
     */
    private fun setNumberOfTasksPerCategory() {
        if (mTasksInCategories == null)
            mTasksInCategories = TreeMap<String, Int>()
        mTasksInCategories?.clear()
        mTaskList?.let { list ->
            val listCalculated: List<TaskBeanCalculated> = list.map {
                TaskBeanCalculated(it)
            }
            for (category in mCategoryList) {
                mTasksInCategories?.put(category.metaId.toString(), TaskUtil.getFiltered(listCalculated, category, false, null).size)
            }
        }
    }

    override fun onDataLoaded() {
        mSuggestedCategory?.let {
            if (!suggestedShowing) {
                suggestedShowing = true
                // The cover is the first media's picture URL when the category has any media.
                val newDialog = NewDialogUtil.newInstance(NewDialogUtil.DialogType.COVER)
                        .cover(if (it.medias != null && it.medias.size > 0) it.medias.get(0).pictureUrl.toString() else "")
                        .title(R.string.category_list_suggested_dialog_title)
                        .message(it.description)

                // Passing this fragment as listener routes the dialog buttons to the handlers
                // below.
                dialog = newDialog
                        .setDialogListener(this)
                        .negativeButton(getString(R.string.category_list_suggested_dialog_no))
                        .positiveButton(getString(R.string.category_list_suggested_dialog_create))
                        .positiveIsCritical(false)
                        .show(this)
            }
        }
        setNumberOfTasksPerCategory()
        mAdapter = CategoryAdapter(activity, mTasksInCategories, callbacks, mProfileMap)
        recyclerView.adapter = mAdapter

        // A category counts as system when its systemId is non-null.
        val systemCategs = ArrayList<ITaskList>();
        val others = ArrayList<ITaskList>();

        for (taskList in mCategoryList) {
            if (taskList.systemId != null) {
                systemCategs.add(taskList)
            } else {
                others.add(taskList)
            }
        }

        // The custom and modif_date settings keep their order for non-system categories; every
        // other setting is re-sorted here by creation date, newest first.
        val comparator = when(mTaskListOrderSettings) {
            TaskListSortingEnum.custom -> compareByDescending<ITaskList, Comparable<Any>?>(nullsLast(naturalOrder())) { it.sortingIndex as Comparable<Any>? }
            TaskListSortingEnum.modif_date -> compareBy<ITaskList, Comparable<Any>?>(nullsLast(naturalOrder())) { (it as? TaskListBean)?.modifDate as Comparable<Any>? }
            else -> compareByDescending<ITaskList, Comparable<Any>?>(nullsLast(naturalOrder())) { it.creationDate as Comparable<Any>? }
        }

        // sortWith is stable, so categories with equal keys keep the order they had in
        // mCategoryList.
        others.sortWith(comparator)

        // System categories are ordered by ascending systemId and placed before all the others.
        systemCategs.sortWith(Comparator<ITaskList> { a, b -> a.systemId.compareTo(b.systemId) })
        systemCategs.addAll(others)

        mAdapter.clear()
        for (c in systemCategs) {
            mAdapter.add(c)
        }
        // Posted so the change notice runs after the current frame's work on the list.
        recyclerView.post { mAdapter.notifyDataSetChanged() }
        // Uses the current thread's looper. Any exception thrown while making the list visible
        // after the 1000 ms delay is ignored.
        Handler().postDelayed({
            try {
                recyclerView.visibility = View.VISIBLE
            } catch (e: Exception) {
            }
        }, 1000)
    }

    /**
     * Accepts the suggestion, passing true, and then refetches the category list and the
     * suggestion from the network on the same request. Both results go to OnPositiveButtonCallback
     * together with this fragment before OnPositiveButtonStart runs the request.
     */
    override fun onPositiveButtonClick() {
        mSuggestedCategory?.let {
            val cacheRequest = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest())
            val dataAccess = DataAccessFactory.getDataAccess()
            dataAccess.tasklistSuggestedCreateOrRefuse(cacheRequest, it.suggestedId, true, MultiFamilyManager.get().getFamilyScope())
            val taskCategoryListCR = dataAccess.getListOfTaskList(cacheRequest, CacheControl.NETWORK, MultiFamilyManager.get().getFamilyScope())
            val suggestedCategoryCR = dataAccess.getSuggestedTaskList(cacheRequest, CacheControl.NETWORK, MultiFamilyManager.get().getFamilyScope())
            cacheRequest.addCallback(OnPositiveButtonCallback(taskCategoryListCR, suggestedCategoryCR, this))
            OnPositiveButtonStart(cacheRequest).start()
        }
    }

    override fun onNegativeButtonClick() {
        mSuggestedCategory?.let {
            val cacheRequest = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest())
            val dataAccess = DataAccessFactory.getDataAccess()
            // Refuses the suggestion, then refetches the category list and the suggestion from the
            // network: the answer (the refused list) is cached among this circle's lists, and the
            // fetched list drops it.
            dataAccess.tasklistSuggestedCreateOrRefuse(cacheRequest, it.suggestedId, false, MultiFamilyManager.get().getFamilyScope())
            dataAccess.getListOfTaskList(cacheRequest, CacheControl.NETWORK, MultiFamilyManager.get().getFamilyScope())
            dataAccess.getSuggestedTaskList(cacheRequest, CacheControl.NETWORK, MultiFamilyManager.get().getFamilyScope())
            // Unlike the accept path, no callback is added to this request.
            OnNegativeButtonStart(cacheRequest).start()
        }
    }

    override fun onPause() {
        super.onPause()
        // suggestedShowing stays true, so a dialog dismissed here is not shown again on resume.
        dialog?.dismiss()
    }

    /**
     * This and the next two overrides exist only to satisfy DialogListener and do nothing.
     */
    override fun onPositiveButtonClick(selectedAvatarURL: String) {}

    override fun onPositiveButtonClick(input1: String, input2: String) {}

    override fun onDismiss() {}
}
