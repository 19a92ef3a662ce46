/*
 * Shows the completed tasks of one task list as a history in a RecyclerView. The category comes
 * from the fragment arguments, the profiles from setProfiles or the saved state, and the task
 * records from the callbacks. onLoadData may replace the category with the object found for its
 * server key, then filters and sorts the records and calls notifyDataLoaded. onDataLoaded then
 * builds a fresh adapter, keeps only the completed tasks and shows or hides the empty view.
 * Tapping an item opens that task's detail screen for a result.
 */
package com.draladex.app.task.list

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ListView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.draladex.R
import com.draladex.app.common.data.DataRecyclerViewFragment
import com.draladex.app.task.detail.TaskDetailActivity
import com.draladex.backend.cache.CacheControl
import com.draladex.backend.cache.DataAccessFactory
import com.draladex.backend.event.TaskBeanCalculated
import com.draladex.databinding.FragmentTaskListHistoryBinding
import com.draladex.util.IntentUtil
import com.draladex.util.TaskUtil
import com.draladex.util.log.Log
import com.draladex.view.extensions.fadeIn
import com.dranero.fiz.api.common.MetaId
import com.dranero.fiz.api.profile.IProfile
import com.dranero.fiz.api.task.ITaskList
import java.io.Serializable
import java.util.HashSet
import kotlin.comparisons.compareByDescending
import kotlin.comparisons.naturalOrder
import kotlin.comparisons.nullsLast
import kotlin.comparisons.thenBy

class TaskListHistoryFragment : DataRecyclerViewFragment<TaskHistoryCallbacks, String>() {
	var mCategory: ITaskList? = null
	private var mProfiles: Map<MetaId, IProfile>? = null

	private var mAllTasksList: List<TaskBeanCalculated>? = null
	private var mTaskList: List<TaskBeanCalculated>? = null
	private var mFamilyPictureUri: String? = null
	private lateinit var mAdapter: TaskHistoryAdapter
	private lateinit var mBinding: FragmentTaskListHistoryBinding

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		if (arguments != null) {
			// The "category" key matches the one written by newInstance.
			mCategory = arguments!!.getSerializable("category") as ITaskList?
		}
		if (savedInstanceState != null) {
			// Profiles come back only if onSaveInstanceState stored them, so a null map stays null
			// after recreation.
			mProfiles = savedInstanceState.getSerializable("mProfiles") as Map<MetaId, IProfile>?
		}
	}

	/**
	 * The adapter takes mProfiles only when onDataLoaded creates it, so profiles set here show up
	 * on the next load.
	 */
	fun setProfiles(profiles: Map<MetaId, IProfile>?) {
		mProfiles = profiles
	}

	override fun setUserVisibleHint(isVisibleToUser: Boolean) {
		super.setUserVisibleHint(isVisibleToUser)
	}

	override fun onSaveInstanceState(outState: Bundle) {
		super.onSaveInstanceState(outState)
		if (mProfiles != null) {
			outState.putSerializable("mProfiles", mProfiles as Serializable?)
		}
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		mBinding = binding as FragmentTaskListHistoryBinding
		mBinding.vieEmptyView.hideActionMessage()
		val listlayout: RecyclerView.LayoutManager = LinearLayoutManager(context)
		recyclerView.setLayoutManager(listlayout)
		ViewCompat.setNestedScrollingEnabled(recyclerView as View, true)
	}

	override fun onLoadData(cacheControl: CacheControl) {
		if (mCategory != null && mCategory!!.getMetaId() != null) {
			val dataAccess = DataAccessFactory.getDataAccess()
			// When the category's id has a server key, the current object behind that key replaces
			// mCategory before filtering.
			val result = dataAccess.getServerKeyFromClientModifId<Any>(mCategory!!.getMetaId().toString())
			if (result != null) {
				mCategory = result.getCurrent() as ITaskList?
				Log.d("starting loading for server translated category=" + mCategory?.getMetaId())
			} else {
				Log.d("starting loading for TaskListFragment normal=" + mCategory?.getMetaId())
			}
		}
		// With no callbacks or no task list, records is null, notifyDataLoaded is skipped and the
		// previous lists stay in place.
		val records = TaskUtil.capitalizedFirstLetterTaskList(callbacks?.taskList)
		if (records != null) {
			mAllTasksList = TaskUtil.getFilteredAllTask(records, mCategory, null)
			// Newest first (tasks without a modification date before the others), then by text
			mTaskList = mAllTasksList
				?.sortedWith(compareByDescending(nullsLast(naturalOrder())) { it: TaskBeanCalculated -> it.task.modifDate }
						.thenBy { it.task.text })
			notifyDataLoaded()
		}
	}

	/**
	 * Reads the lateinit adapter, so accessing it before the first onDataLoaded throws
	 * UninitializedPropertyAccessException.
	 */
	val selectedItems: HashSet<TaskBeanCalculated>
		get() = mAdapter.selected

	override fun onDataLoaded() {
		// A new adapter is made on each load, so any selection held by the previous adapter is
		// dropped.
		mAdapter = TaskHistoryAdapter(activity as Context, callbacks, mProfiles, mFamilyPictureUri)
		recyclerView.setAdapter(mAdapter)
		// If the adapter leaves profiles or the picture URI unset, the fragment's own values are
		// used instead.
		if (mAdapter!!.profiles == null) {
			mAdapter!!.profiles = mProfiles
		}
		if (mAdapter!!.familyPictureUri == null) {
			mAdapter!!.familyPictureUri = mFamilyPictureUri
		}
		mAdapter!!.clear()
		// A loaded but empty list shows the empty view and stops here, right after clearing the adapter.
		if (mTaskList != null && mTaskList!!.isEmpty()) {
			mBinding.vieEmptyView.fadeIn(100)
			mAdapter!!.notifyDataSetChanged()
			return
		}
		// Only completed tasks are added, in the sorted order. A list that has tasks but none
		// completed still ends with the empty view shown.
		mAdapter!!.items.addAll(
			mTaskList!!
				.filter { it.isCompleted }
		)
		if (mAdapter!!.items.isEmpty()) {
			mBinding.vieEmptyView.fadeIn(100)
		} else {
			mBinding.vieEmptyView.visibility = View.GONE
		}
		mAdapter!!.notifyDataSetChanged()
	}

	fun onListItemClick(l: ListView, v: View, position: Int, id: Long) {
		// An id of -1 is ignored.
		if (id == -1L) {
			return
		}
		// The position is shifted by one, so a click at position 1 opens adapter item 0.
		val task = mAdapter!!.getItem(position - 1)!!.task
		// Tasks whose complete value is null do not open the detail screen.
		if (task!!.complete == null) {
			return
		}
		val intent = Intent(activity as Context?, TaskDetailActivity::class.java)
		IntentUtil.setId(intent, task)
		intent.putExtra(TaskDetailActivity.CATEGORY_METAID_EXTRA, task.taskListId as Serializable?)
		// TASK_EDITED is the request code for the result that comes back from the detail screen.
		startActivityForResult(intent, TASK_EDITED)
	}

	override fun getViewResId(): Int {
		return R.layout.fragment_task_list_history
	}

	companion object {
		private val PREFIX = TaskListActivity::class.java.getName() + "."
		/**
		 * Built from the TaskListActivity class name plus a dot, so the action is that name
		 * followed by ".ACTION_RELOAD".
		 */
		val ACTION_RELOAD = PREFIX + "ACTION_RELOAD"
		val TASK_EDITED = 0x3

		fun newInstance(context: Context, category: ITaskList, index: Int, count: Int): TaskListHistoryFragment {
			val f = TaskListHistoryFragment()
			val args = Bundle()
			args.putSerializable("category", category)
			args.putInt("index", index)
			args.putInt("count", count)
			f.setArguments(args)
			// The context is cast to TaskHistoryCallbacks, so a non-null context that does not
			// implement it throws ClassCastException.
			f.setCallbacks(context as TaskHistoryCallbacks?)
			return f
		}
	}
}
