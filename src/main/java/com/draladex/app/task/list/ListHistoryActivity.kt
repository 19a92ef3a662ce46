/*
 * Shows the tasks of one task list in a history fragment and lets the user delete tasks or send
 * selected ones back to not-complete. onCreate reads the list from the intent before the base
 * class starts. onLoadData batches every read on one cache request, and its callback fills the
 * fields. onDataLoaded then attaches the fragment and asks it to reload. The fragment reads tasks,
 * dishes and recipes back through the TaskHistoryCallbacks getters and reports selection changes
 * through setComplete, which toggles the button that runs internalSetComplete.
 */
package com.draladex.app.task.list

import android.graphics.PorterDuff
import android.os.Bundle
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import com.draladex.R
import com.draladex.app.common.data.DataActivity
import com.draladex.appwidget.TasksWidgetProvider
import com.draladex.backend.cache.ApiClientRequestFactory
import com.draladex.backend.cache.CacheControl
import com.draladex.backend.cache.CacheRequest
import com.draladex.backend.cache.CacheResult
import com.draladex.backend.cache.CacheResultList
import com.draladex.backend.cache.DataAccess
import com.draladex.backend.cache.DataAccessFactory
import com.draladex.backend.cache.IMThreadsAndMessages
import com.draladex.backend.cache.impl2.IWriteBackObserver
import com.draladex.backend.event.TaskBeanCalculated
import com.draladex.backend.event.TaskManager
import com.draladex.databinding.ActivityListHistoryBinding
import com.draladex.multifamily.MultiFamilyManager
import com.draladex.util.BitmapUtil
import com.draladex.util.FamilyUtil
import com.draladex.util.RequestWithDialog
import com.draladex.util.log.Log
import com.dranero.fiz.api.account.FamilyAdminRightEnum
import com.dranero.fiz.api.account.IAccount
import com.dranero.fiz.api.account.IExtendedFamily
import com.dranero.fiz.api.common.MetaId
import com.dranero.fiz.api.common.MetaIdTypeEnum
import com.dranero.fiz.api.mealplanner.DishBean
import com.dranero.fiz.api.mealplanner.RecipeBean
import com.dranero.fiz.api.profile.IProfile
import com.dranero.fiz.api.task.ITaskList
import com.dranero.fiz.api.task.TaskBean
import com.dranero.fiz.core.future.IFutureCallback

class ListHistoryActivity : DataActivity(), TaskHistoryCallbacks {

    private val PREFIX:String = TaskListActivity::class.java.name + "."
    /**
     * PREFIX already ends with '.', so the key reads
     * "com.draladex.app.task.list.TaskListActivity..CATEGORY_NAME", with a double dot and the
     * class name of TaskListActivity, not this activity.
     */
    val CATEGORY_EXTRA:String =  PREFIX + ".CATEGORY_NAME"
    /**
     * One entry is appended per shared member id on every onDataLoaded call; the entry is null
     * when the profile map has no matching account.
     */
    private val mSharedMembers:MutableList<IProfile?>  = ArrayList<IProfile?>()

    /**
     * Set from the intent in onCreate, and replaced in onLoadData when the cache maps its metaId
     * to a server bean.
     */
    private lateinit var mCategory:ITaskList
    private var mTaskListFragment:TaskListHistoryFragment? = null
    /**
     * This and mShowEveryTask are re-read from mCategory on every getMTaskListFragment call.
     */
    private var mCreatorAccountId:Long? = null
    private var mShowEveryTask:Boolean = true
    /**
     * Cached by getFamilyId on first use, so a later change of MultiFamilyManager's scope does not
     * reach the reads that use it.
     */
    private var mFamilyId:String? = null
    private var mIsAdmin:Boolean = false
    private var mFamily:IExtendedFamily? = null
    private var mLoggedAccount:IAccount? = null
    /**
     * Holds only tasks of mCategory, wrapped in TaskBeanCalculated; null until the first load
     * completes.
     */
    private var mTaskList:List<TaskBeanCalculated>? = null
    private var mProfileMap:Map<MetaId, IProfile>? = null
    private var mIMThreadsAndMessages:IMThreadsAndMessages? = null
    /**
     * Null until the first load; getDishBeanMap asserts it is set.
     */
    private var mDishesMap: Map<MetaId, DishBean>? = null
    private var mRecipesMap:Map<MetaId, RecipeBean>? = null
    private lateinit var binding: ActivityListHistoryBinding

    override fun onInitViews(savedInstanceState: Bundle?) {
        binding = DataBindingUtil.setContentView(thiz, R.layout.activity_list_history)
        binding.btnAddItems.setOnClickListener { internalSetComplete() }

        // Tinted close icon as the up indicator
        val drawable = BitmapUtil.getDrawable(resources, R.drawable.common_close_24dp, null)
        val color = ResourcesCompat.getColor(resources, R.color.actionBar_uparrow, null)
        drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
        // The !! throws when the activity has no support action bar.
        supportActionBar!!.setHomeAsUpIndicator(drawable)
    }

    /**
     * Finds the fragment already in R.id.conList, for example after recreation, or creates one for
     * mCategory and adds it only if it is not yet added. Every call, not just the first, copies
     * the flags from mCategory and pushes the current profile map. Because of this, a category
     * swapped by onLoadData or newly loaded profiles reach the fragment.
     */
    private fun getMTaskListFragment(): TaskListHistoryFragment? {
        if (mTaskListFragment == null) {
            mTaskListFragment =
                 supportFragmentManager.findFragmentById(R.id.conList) as TaskListHistoryFragment?
            if (mTaskListFragment == null) {
                mTaskListFragment = TaskListHistoryFragment.newInstance(thiz, mCategory, 0, 0)
            }
            if (!mTaskListFragment!!.isAdded) {
                supportFragmentManager.beginTransaction()
                    .add(R.id.conList, mTaskListFragment!!, TaskListFragment::class.java.name)
                    .commitAllowingStateLoss()
            }
        }
        mShowEveryTask = !mCategory.isCompletedHidden
        mCreatorAccountId = mCategory.accountId
        mTaskListFragment?.setProfiles(mProfileMap)
        return mTaskListFragment
    }

    /**
     * Queues the delete and network refetches of the list-of-lists and the task list on one
     * request, which RequestWithDialog runs while showing progress, success and failure messages.
     */
    private fun onDelete(task: TaskBean) {
        val request: CacheRequest = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest())
        val dataAccess: DataAccess = DataAccessFactory.getDataAccess()
        dataAccess.tasksDelete(request, MultiFamilyManager.get().familyScope, arrayOf(task.metaId))
        dataAccess.getListOfTaskList(request, CacheControl.NETWORK, MultiFamilyManager.get().familyScope)
        dataAccess.getTaskList(request, CacheControl.NETWORK, MultiFamilyManager.get().familyScope)
        RequestWithDialog.getBuilder()
            .messageOngoing(R.string.task_detail_deleting)
            .messageSuccess(R.string.task_detail_delete_success)
            .messageFail(R.string.common_failToast)
            .callback(object : IFutureCallback<Boolean?> {

                override fun onResult(result: Boolean?) {
                    // refresh widget
                    TasksWidgetProvider.Refresh.refreshWidget(thiz, -1, MultiFamilyManager.get().familyScope)

                    setResult(RESULT_OK)
                    // Marks the result OK for the caller, then rebuilds this screen from the
                    // cache.
                    requestLoadData(CacheControl.CACHE)

                }

                override fun onException(exception: Exception) {
                    onLoadDataException(exception)
                }
            })
            .build()
            .doIt(thiz, request)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // A missing extra makes this cast of null to the non-null ITaskList throw, so callers must
        // always supply CATEGORY_EXTRA.
        val listName:ITaskList = intent.getSerializableExtra(CATEGORY_EXTRA) as ITaskList
        mCategory = listName

        // mCategory is assigned before super.onCreate, so it is in place before anything the base
        // class starts during creation.
        super.onCreate(savedInstanceState)
    }


    protected fun getFamilyId(): String? {
        if (mFamilyId == null) {
            mFamilyId = MultiFamilyManager.get().familyScope
        }
        return mFamilyId
    }

    override fun onLoadData(cacheControl: CacheControl?) {
        val request: CacheRequest = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest())
        val dataAccess: DataAccess = DataAccessFactory.getDataAccess()

        // A non-null result means the client-side id of mCategory has a server-side counterpart;
        // that bean replaces mCategory before filtering.
        val serverBean:CacheResult<*>?  = dataAccess.getServerKeyFromClientModifId<Any>(mCategory.metaId.toString())

        if (serverBean != null) {
            mCategory = serverBean.current as ITaskList
            Log.d("starting loading for server translated category=" + mCategory.metaId)
        } else {
            Log.d("starting loading for TaskListActivity normal=" + mCategory.metaId)
        }

        // The task list ignores cacheControl and always uses CACHE_AND_NETWORK_IF_STALE, fetching
        // the whole family's tasks; the other seven reads follow the passed cacheControl.
        val taskListResult: CacheResultList<TaskBean, List<TaskBean>> =
            dataAccess.getTaskList(request, CacheControl.CACHE_AND_NETWORK_IF_STALE, getFamilyId())
        val profileMapResult: CacheResult<Map<MetaId?, IProfile?>?> =
            dataAccess.getProfileMap(request, cacheControl)
        val extendedFamilyResult: CacheResultList<IExtendedFamily, List<IExtendedFamily>> =
            dataAccess.getExtendedFamilyList(request, cacheControl)

        val loggedAccountResult: CacheResult<IAccount?> = dataAccess.getLoggedAccount(request, cacheControl)

        val adminRightResult: CacheResult<FamilyAdminRightEnum?> =
            dataAccess.getLoggedAdminRight(request, cacheControl)

        val iMThreadsAndMessagesResult: CacheResult<out IMThreadsAndMessages?> =
            dataAccess.getIMThreadsAndMessages(request, cacheControl)

        val recipeBeanList: CacheResultList<RecipeBean, List<RecipeBean>> =
            dataAccess.getMealPlannerRecipeList(request, cacheControl, getFamilyId())

        val dishBeanList: CacheResultList<DishBean, List<DishBean>> =
            dataAccess.getMealPlannerDishList(request, cacheControl, getFamilyId())

        request.addCallback(object : IFutureCallback<Boolean?> {
            override fun onResult(result: Boolean?) {

                // Keeps tasks whose taskListId equals mCategory.metaId. For example, with family
                // tasks in lists A and B while viewing A, only A's tasks remain.
                val taskList = taskListResult.current
                    .filter{ task -> task.taskListId ==  mCategory.metaId}
                mTaskList = taskList.map() {TaskBeanCalculated(it)}

                // Unchecked cast that drops the nullability of keys and values.
                mProfileMap = profileMapResult.current as Map<MetaId, IProfile>?
                mFamily = FamilyUtil.getCurrentExtendedFamily(extendedFamilyResult.current)
                mLoggedAccount = loggedAccountResult.current
                mIsAdmin = FamilyAdminRightEnum.isAdmin(adminRightResult.current)

                mIMThreadsAndMessages = iMThreadsAndMessagesResult.current
                val dishBeans = dishBeanList.current
                val recipeBeans = recipeBeanList.current

                // Keyed by metaId; if two beans share a metaId, the later one in the list wins.
                val hashDishes:HashMap<MetaId, DishBean> = HashMap()
                val hashRecipes:HashMap<MetaId, RecipeBean> = HashMap()
                for (dish: DishBean in dishBeans) {
                    hashDishes[dish.metaId] = dish
                }
                mDishesMap = hashDishes

                for (recipe: RecipeBean in recipeBeans) {
                    hashRecipes[recipe.metaId] = recipe
                }
                mRecipesMap = hashRecipes

                notifyDataLoaded()
            }

            override fun onException(exception: Exception) {
                onLoadDataException(exception)
            }
        })
        // The cast throws ClassCastException unless this activity is an IWriteBackObserver.
        request.addObserver(this as IWriteBackObserver)
        request.doIt()
    }

    override fun onDataLoaded() {
        // Each shared member id is looked up as an account MetaId; mProfileMap!! requires the load
        // callback to have run first.
        for (id: Long in mCategory.sharedMemberIds) {
            val profile: IProfile? = mProfileMap!![MetaId(MetaIdTypeEnum.account, id)]
            mSharedMembers.add(profile)
        }
        // Creating or fetching the fragment also pushes the profile map before the fragment
        // reloads from the cache.
        getMTaskListFragment()?.requestLoadData(CacheControl.CACHE)
    }

    override fun getTaskList(): List<TaskBeanCalculated>? {
        return mTaskList
    }

    /**
     * For each selected task, updates TaskManager, stamps the logged account as last action author
     * and queues taskMarkComplete with false. The request then runs, the widget refreshes and the
     * activity finishes without waiting for the result.
     */
    private fun internalSetComplete() {
        val request: CacheRequest = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest())
        val dataAccess: DataAccess = DataAccessFactory.getDataAccess()
        val list:TaskListHistoryFragment? = getMTaskListFragment()

        if (list != null) {
            val selectedItems:Set<TaskBeanCalculated>? = list.selectedItems

            if (selectedItems != null) {
                for (taskBeanCalc: TaskBeanCalculated? in selectedItems) {
                    TaskManager.get().markAs(taskBeanCalc!!.task, false)
                    // mLoggedAccount!! throws if data has not been loaded yet.
                    taskBeanCalc!!.task.lastActionAuthor = mLoggedAccount!!.accountId
                    dataAccess.taskMarkComplete(request, taskBeanCalc!!.task.metaId, false, getFamilyId())
                }
            }
        }
        // Runs even when nothing was queued, for example with no fragment or no selection.
        request.doIt()

        // refresh widget
        TasksWidgetProvider.Refresh.refreshWidget(thiz, -1, MultiFamilyManager.get().familyScope)
        finish()
    }

    /**
     * The arguments are not used; only the fragment's current selection decides the button.
     * Selecting a first item shows it, and clearing the last selection hides it.
     */
    override fun setComplete(task: TaskBean, complete: Boolean, hideKeyBoard: Boolean) {
        val list:TaskListHistoryFragment? = getMTaskListFragment()

        if (list != null) {
            val selectedItems = list!!.selectedItems

            if(selectedItems == null || selectedItems.isEmpty()) {
                binding.btnAddItems.hide()
            } else {
                binding.btnAddItems.show()
            }
        } else {
            binding.btnAddItems.hide()
        }
    }

    override fun getDishBeanMap(): Map<MetaId, DishBean> {
        // Throws before the first load completes, unlike getRecipeBeanMap, which returns null.
        return mDishesMap!!
    }

    override fun getRecipeBeanMap(): Map<MetaId, RecipeBean>? {
        return mRecipesMap
    }

    override fun itemDelete(task: TaskBean) {
        // Deletion, dialog messages and reload all happen in onDelete.
        onDelete(task)
    }
}
