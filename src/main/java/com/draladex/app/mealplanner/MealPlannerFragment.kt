/*
 * Shows one week of the meal planner as a vertical list where date rows head the meal rows of
 * their day, and lets the user drag meals from one day to another. onResume fills the adapter from
 * the host callbacks with seven days starting at the calendar argument given to newInstance.
 * ItemCallback records where a dragged row ends in onMove and onMoved, and clearView then settles
 * the drop. With no meal of the same type on the target day, the meal is re-sorted into that day
 * and sent to the server; otherwise a dialog offers merge, overwrite, switch or cancel. Each
 * server change goes out as one cache request that ends by refetching the meal list from the
 * network.
 */
package com.draladex.app.mealplanner

import android.content.Intent
import android.graphics.Canvas
import android.os.Bundle
import android.os.Handler
import android.util.DisplayMetrics
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.draladex.R
import com.draladex.app.common.base.BaseActivity
import com.draladex.app.common.base.BaseFragment
import com.draladex.app.common.data.DataActivity
import com.draladex.app.mealplanner.addtoshoppinglist.AddToShoppingActivity
import com.draladex.app.mealplanner.model.DateItem
import com.draladex.app.mealplanner.model.Meal
import com.draladex.backend.cache.ApiClientRequestFactory
import com.draladex.backend.cache.CacheControl
import com.draladex.backend.cache.DataAccessFactory
import com.draladex.backend.event.Day
import com.draladex.backend.preferences.AppPrefsHelper
import com.draladex.databinding.FragmentMealplannerBinding
import com.draladex.multifamily.MultiFamilyManager
import com.draladex.util.SerializationUtil
import com.draladex.util.dialog.DialogMultipleButtons
import com.draladex.util.dialog.NewDialogUtil
import com.draladex.util.exception.GlobalExceptionHandler
import com.draladex.util.handler.HandlerUtil
import com.draladex.util.onMessageAdminClicked
import com.draladex.view.extensions.applyElevation
import com.dranero.fiz.api.account.FamilyAdminRightEnum
import com.dranero.fiz.api.mealplanner.DishBean
import com.dranero.fiz.api.mealplanner.MealBean
import com.dranero.fiz.core.future.IConsumer
import java.text.SimpleDateFormat
import java.util.Calendar

class MealPlannerFragment : BaseFragment<MealplannerActions>() {
    /**
     * Bounds of the shown week as yyyy-MM-dd strings, set in onResume; addToShoppingList reads
     * them, so onResume must have run first.
     */
    private lateinit var secondDate: String
    private lateinit var firstDate: String
    /**
     * Count of Meal rows in the current list; zero makes addToShoppingList show the empty-week
     * dialog instead of opening the shopping screen.
     */
    private var nbMeal = 0
    /**
     * Events dialog of a day, kept so onPause can dismiss it.
     */
    var eventInDayDialog: MealplannerEventsDialog? = null
    private lateinit var itemList: ArrayList<Any>
    lateinit var firstDay: Calendar
    var mBinding: FragmentMealplannerBinding? = null
    /**
     * Formats calendar times and DateItem values into the yyyy-MM-dd strings used for the week
     * bounds and every server call.
     */
    val formater = SimpleDateFormat("yyyy-MM-dd")
    private lateinit var mAdapter: MealPlannerAdapter

    /**
     * Drag handler of the list. onMove lets a row cross only date rows, onMoved stores the final
     * index in posLastMove, and clearView, called when the row is released, uses that index to
     * find the row's day and choose between a plain move and the conflict dialog.
     */
    internal inner class ItemCallback : ItemTouchHelper.Callback() {
        /**
         * Set while a dragged row is drawn active; clearView ignores a release while it is false
         * and clears it when it acts.
         */
        var moving = false
        /**
         * Set by the touch listener when the finger lifts or the gesture is cancelled during a
         * swipe; convertToAbsoluteDirection consumes it once.
         */
        var swipeBack = false
        var buttonShowedState: ButtonsState = ButtonsState.GONE
        override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
            super.onSelectedChanged(viewHolder, actionState)
            // Starting a drag clears the last position, so a drag that never reaches onMoved makes
            // clearView return at once.
            if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                posLastMove = -1
            }
            // When the row settles, every meal row is rebound so it is drawn again after the move;
            // date rows are skipped.
            if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
                var cnt = 0
                mAdapter.items.forEach {
                    if (it !is DateItem) {
                        // The index is copied because cnt is captured by reference and keeps
                        // growing before the posted lambda runs.
                        val containedCount = cnt
                        mBinding?.recycler?.post {
                            mAdapter.notifyItemChanged(
                                    containedCount
                            )
                        }
                    }
                    cnt++
                }

            }
        }


        /**
         * Converts density-independent pixels to screen pixels with the fragment's display
         * metrics, e.g. 300 dp at density 2 gives 600 px.
         */
        fun dpToPx(dp: Float): Float {
            return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics)
        }

        override fun onChildDraw(c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
            // While the finger holds the row it is raised to five times the resting elevation read
            // in getMovementFlags and its elevated separator shows; otherwise both go back to
            // rest.
            if (isCurrentlyActive) {

                viewHolder.itemView.findViewById<Group>(R.id.group2).applyElevation(oldElevation * 5)
                viewHolder.itemView.findViewById<View>(R.id.simple_separatorelevated).visibility = View.VISIBLE

                val displayMetrics = DisplayMetrics()
                val act = activity
                if (act != null) {
                    act.windowManager.defaultDisplay.getMetrics(displayMetrics)
                    val styledAttributes = act.theme.obtainStyledAttributes(intArrayOf(android.R.attr.actionBarSize))
                    styledAttributes.recycle()
                    // expand or collapse the bar when the dragged cell reaches the top or the bottom of the screen
                    if (viewHolder.itemView.y <= 0) {
                        callbacks.expandCollapseBar(true, true)
                    } else if (viewHolder.itemView.y + dpToPx(300f) >= act.window.decorView.height - dpToPx(50f)) {
                        // Reached when the row's y plus 300 dp meets the decor height less 50 dp;
                        // at density 2 with a 2000 px decor view that means y of at least 1300.
                        callbacks.expandCollapseBar(false, true)
                    }
                    Log.d("viw", "" + viewHolder.itemView.y + " " + recyclerView.y + " " + (act.window.decorView.height - recyclerView.y) + " " + viewHolder.itemView.y)

                }
                // Records that the drag really drew an active row, which clearView requires before
                // acting.
                moving = true
            } else {
                viewHolder.itemView.findViewById<Group>(R.id.group2).applyElevation(oldElevation)
                viewHolder.itemView.findViewById<View>(R.id.simple_separatorelevated).visibility = View.GONE

            }
            if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
                    setTouchListener(recyclerView, dX)
            }
        }

        /**
         * Replaces the list's touch listener with one that sets swipeBack on lift or cancel and
         * marks the buttons visible once the row has gone more than 300 dp to the left; it returns
         * false so the list still handles every event.
         */
        private fun setTouchListener(recyclerView: RecyclerView, dX: Float) {
            recyclerView.setOnTouchListener { _, event ->
                swipeBack = event.action == MotionEvent.ACTION_CANCEL || event.action == MotionEvent.ACTION_UP
                if (swipeBack) {
                    if (dX < -dpToPx(300f)) {
                        buttonShowedState = ButtonsState.VISIBLE
                    }
                    when (buttonShowedState) {
                        ButtonsState.GONE -> {
                        }
                        ButtonsState.VISIBLE -> {
                        }
                    }
                }
                false
            }
        }

        /**
         * Adapter index where the dragged row ended, from onMoved; -1 means no move since the drag
         * began.
         */
        var posLastMove: Int = -1
        var fromLasMove: Int = -1
        /**
         * Walks back from posLastMove to the nearest DateItem, which heads the day the row was
         * dropped into, and returns -1 when none comes before it. E.g. items [date, meal, date,
         * moved meal] with posLastMove 3 give 2.
         */
        fun getPosFirstDate(): Int {
            var i = posLastMove
            while (i >= 0) {
                // cellule avant posLastMove
                if (mAdapter.items[i] is DateItem) {
                    return i
                }
                i--
            }
            return -1
        }

        /**
         * Scans the rows of the day starting at posFirstdate until the next DateItem, skipping the
         * moved row, and returns the first meal sharing the moved meal's type; non-date rows are
         * cast to Meal. Returns null when no such meal exists or when the row at posLastMove is a
         * date.
         */
        fun getMoveConflict(posFirstdate: Int): Meal? {
            var r = posFirstdate
            while (r < mAdapter.items.size) {
                if (r == posFirstdate) {
                    r++
                    // cellule is first date
                    continue
                }
                // reached the next day
                if (mAdapter.items[r] is DateItem) break
                if (r == posLastMove) {
                    // cellule is moved cellule
                    r++
                    continue
                }
                if (mAdapter.items[posLastMove] is Meal) {
                    val meal: Meal = mAdapter.items[posLastMove] as Meal
                    val target: Meal = mAdapter.items[r] as Meal
                    if (meal.type == target.type) {
                        return target
                    }
                } else if (mAdapter.items[posLastMove] is DateItem) {
                    return null
                }
                r++
            }
            return null
        }

        /**
         * Walks the day as getMoveConflict does and, at the first meal of the same type, appends
         * the moved meal's dishes behind an HTML separator, adds its dish ids and removes the
         * moved row. Changes the local list only and returns true when a merge happened; clearView
         * then sends the move of the dishes.
         */
        fun fusionCells(posFirstdate: Int): Boolean {
            var r = posFirstdate
            while (r < mAdapter.items.size) {
                if (r == posFirstdate) {
                    r++
                    // cellule is first date
                    continue
                }
                // reached the next day
                if (mAdapter.items[r] is DateItem) break
                if (r == posLastMove) {
                    // cellule is moved cellule
                    r++
                    continue
                }
                if (mAdapter.items[posLastMove] is Meal) {
                    val meal: Meal = mAdapter.items[posLastMove] as Meal
                    val target: Meal = mAdapter.items[r] as Meal
                    if (meal.type == target.type) {
                        target.dishes = target.dishes + "<font color='#BCBCC8'> | </font>" + meal.dishes
                        target.getDishesMetaIds().addAll(meal.getDishesMetaIds())
                        mAdapter.notifyItemChanged(r)
                        mAdapter.items.removeAt(posLastMove)
                        mAdapter.notifyItemRemoved(posLastMove)
                        return true
                    }
                } else if (mAdapter.items[posLastMove] is DateItem) {
                    return false
                }
                r++
            }
            return false
        }
        /**
         * Finds the same-type meal as getMoveConflict does, then sends one request that deletes
         * that meal's dishes on the server and refetches the meal list. Only on success does the
         * callback reload activity data from cache and give the target the moved meal's dishes and
         * ids while dropping the moved row. The loop stops after sending, so one target at most is
         * replaced.
         */
        fun replaceCells(posFirstdate: Int): Int {
            var r = posFirstdate
            var posFix = -1
            while (r < mAdapter.items.size) {
                if (r == posFirstdate) {
                    r++
                    // cellule is first date
                    continue
                }
                // reached the next day
                if (mAdapter.items[r] is DateItem) break
                if (r == posLastMove) {
                    // cellule is moved cellule
                    r++
                    continue
                }
                if (mAdapter.items[posLastMove] is Meal) {
                    val meal: Meal = mAdapter.items[posLastMove] as Meal
                    val target: Meal = mAdapter.items[r] as Meal
                    if (meal.type == target.type) {
                        val request = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest())
                        DataAccessFactory.getDataAccess().dishDelete(request, target.getDishesMetaIds().toTypedArray())
                        DataAccessFactory.getDataAccess().getMealPlannerMealList(request, CacheControl.NETWORK, MultiFamilyManager.get().familyScope)
                        request.addCallback(IConsumer<Boolean> {
                            (activity as DataActivity).requestLoadData(CacheControl.CACHE)
                            HandlerUtil.runOnUiThread {
                                target.dishes = meal.dishes
                                target.getDishesMetaIds().clear()
                                target.getDishesMetaIds().addAll(meal.getDishesMetaIds())
                                posFix = r
                                mAdapter.notifyItemChanged(r)
                                mAdapter.items.removeAt(posLastMove)
                                mAdapter.notifyItemRemoved(posLastMove)
                            }
                        }, IConsumer { err -> GlobalExceptionHandler.get().handleException((activity) as BaseActivity, err, false) })
                        request.doIt()
                        break
                    }
                } else if (mAdapter.items[posLastMove] is DateItem) {
                    break
                }
                r++
            }
            return posFix
        }

        /**
         * Runs when the dragged row is released and does nothing unless onMoved stored a position,
         * the row was drawn active and the row at that position is a meal. The meal takes the date
         * of the row now above it; a same-type meal in that day leads to the conflict dialog,
         * otherwise the meal is re-sorted within the day and its dishes are moved on the server.
         */
        override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
            super.clearView(recyclerView, viewHolder)
            if (posLastMove < 0) {
                return
            }
            if (!moving) {
                return
            }
            moving = false
            // on test si il y a conflit entre les cellules
            var posFirstDate = getPosFirstDate()
            if (mAdapter.items[posLastMove] !is Meal) {
                return
            }
            val mealMoved = mAdapter.items[posLastMove] as Meal
            // Holds the date row heading the day the meal was dropped into, while toDate keeps the
            // date the meal had before the drag.
            var mealOldDate = mAdapter.items[posFirstDate] as DateItem
            val toDate = mealMoved.date
            mealMoved.date = mealOldDate
            val mealConflict = getMoveConflict(posFirstDate)

            if (mealConflict != null) {
                // Cancel reloads the activity data from cache; merge and overwrite change the
                // list, then send the move of the dishes; switch sends its own requests and
                // returns.
                askForMerge(mealConflict) { answer ->
                    if (answer == CONFLICT_CANCEL) {
                        (activity as DataActivity).requestLoadData(CacheControl.CACHE)
                        return@askForMerge
                    } else if (answer == CONFLICT_MERGE) {
                        fusionCells(posFirstDate)
                    } else if (answer == CONFLICT_OVERWRITE) {
                        replaceCells(posFirstDate)
                    } else if (answer == CONFLICT_SWITCH) {
                        // The arguments cross names: the meal's previous date arrives as the
                        // parameter mealOldDate and the day it was dropped into arrives as toDate.
                        sendSwitchToServer(mealConflict, toDate, mealMoved, mealOldDate)
                        return@askForMerge
                    }
                    sendMoveToServer(mealMoved, mealOldDate) {
                        if (answer == CONFLICT_SWITCH) {
                            (activity as DataActivity).requestLoadData(CacheControl.NETWORK)
                        }
                    }
                }
            } else {
                // on verifir si on ne se retrouve pas en bas de liste
                if (posLastMove < 0 || posLastMove == mAdapter.items.size - 1) {
                    return
                }
                // on place la cellule avant la prochaine date
                val mealClone = mealMoved.copy()
                // The moved row is removed before the scan, so r below is directly the index to
                // insert the copy at.
                mAdapter.items.removeAt(posLastMove)

                // Inserts before the first meal whose column in the meal settings comes later than
                // the moved meal's, else before the next date row. E.g. with columns breakfast,
                // lunch, dinner, a lunch dropped into a day holding breakfast and dinner lands
                // between them.
                var r = posFirstDate + 1
                while (r < mAdapter.items.size) {
                    if (mAdapter.items[r] !is DateItem) {
                        if (callbacks.getMealsSettings().columns.indexOfFirst { it.type == (mAdapter.items[r] as Meal).type } > callbacks.getMealsSettings().columns.indexOfFirst { it.type == mealMoved.type }) {
                            mAdapter.items.add(r, mealClone)
                            mAdapter.notifyItemMoved(posLastMove, r)
                            break
                        }
                        r++
                    } else {
                        mAdapter.items.add(r, mealClone)
                        mAdapter.notifyItemMoved(posLastMove, r)
                        break
                    }
                }
                // r equal to the size means the scan passed the last row without inserting, so the
                // meal goes at the end.
                if (r == mAdapter.items.size) {
                    mAdapter.items.add(r, mealClone)
                    mAdapter.notifyItemMoved(posLastMove, r)
                }
                // The list is already reordered locally; the server only receives the move of the
                // dishes to the new day.
                sendMoveToServer(mealMoved, mealOldDate)
            }
        }

        /**
         * Swaps the two meals in one request: the moved dishes go to toDate, the conflicting
         * dishes go to mealOldDate, both meals are saved with exchanged serves, and after the meal
         * list is refetched the activity reloads from the network. A meal without a MealBean first
         * gets one built from its type and the date of the slot it holds before the swap.
         */
        fun sendSwitchToServer(mealConflict: Meal, mealOldDate: DateItem, mealMoved: Meal, toDate: DateItem) {
            val request = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest())
            val dataAccess = DataAccessFactory.getDataAccess()
            if (mealConflict.mealBean == null) {
                val bean = MealBean()
                bean.date = formater.format(toDate)
                bean.type = mealConflict.type
                mealConflict.mealBean = bean
            }
            if (mealMoved.mealBean == null) {
                val bean = MealBean()
                bean.date = formater.format(mealOldDate)
                bean.type = mealMoved.type
                mealMoved.mealBean = bean
            }
            // the two meals exchange their number of serves
            val conflictServes = mealConflict.mealBean?.serves ?: 0
            // E.g. serves of 4 and 2 become 2 and 4; a meal with no serves counts as 0.
            mealConflict.mealBean?.serves = mealMoved.mealBean?.serves ?: 0
            mealMoved.mealBean?.serves = conflictServes
            dataAccess.mealPlannerMoveDishList(mealMoved.getDishesMetaIds(), formater.format(toDate), mealMoved.type, request, MultiFamilyManager.get().familyScope)
            dataAccess.mealPlannerMoveDishList(mealConflict.getDishesMetaIds(), formater.format(mealOldDate), mealConflict.type, request, MultiFamilyManager.get().familyScope)
            dataAccess.mealPlannerMealCreateOrUpdate(request, MultiFamilyManager.get().familyScope, AppPrefsHelper.get(context).loggedAccountId, mealConflict.mealBean)
            dataAccess.mealPlannerMealCreateOrUpdate(request, MultiFamilyManager.get().familyScope, AppPrefsHelper.get(context).loggedAccountId, mealMoved.mealBean)
            dataAccess.getMealPlannerMealList(request, CacheControl.NETWORK, MultiFamilyManager.get().familyScope)
            request.addCallback(IConsumer<Boolean> {
                (activity as DataActivity).requestLoadData(CacheControl.NETWORK)
            }, IConsumer { err -> GlobalExceptionHandler.get().handleException((activity) as BaseActivity, err, false) })
            request.doIt()
        }

        /**
         * Only admins get a choice: the dialog offers merge, overwrite, switch and cancel, and the
         * chosen companion code reaches onEnd. Others see the no-rights dialog naming the
         * conflicting meal and its dish count, and onEnd is not called from here.
         */
        private fun askForMerge(mealConflict: Meal, onEnd: (Int) -> Unit) {
            val canupdate = FamilyAdminRightEnum.isAdmin( callbacks.getAdminRights())
            val mealstr = context?.let {
                MealPlannerUtils.Companion.MealCompleteEnum.valueOf(mealConflict.type.name).getNameForType(it, callbacks.getMealsSettings())
                ?: ""
            }
            if (canupdate) {
                DialogMultipleButtons.newInstance().title(getString(R.string.mealplanner_existing_meal))
                        .message(resources.getQuantityString(R.plurals.mealplanner_existing_meal_explanation, mealConflict.getDishesMetaIds().size, mealstr, mealConflict.getDishesMetaIds().size)
                        )
                        .addAction(DialogMultipleButtons.DialogMultipleButtonsAction(getString(R.string.common_merge), R.color.common_primary, CONFLICT_MERGE))
                        .addAction(DialogMultipleButtons.DialogMultipleButtonsAction(getString(R.string.common_overwrite), R.color.black_85, CONFLICT_OVERWRITE))
                        .addAction(DialogMultipleButtons.DialogMultipleButtonsAction(getString(R.string.common_switch), R.color.black_85, CONFLICT_SWITCH))
                        .addAction(DialogMultipleButtons.DialogMultipleButtonsAction(getString(R.string.common_cancel), R.color.draladex_blue, CONFLICT_CANCEL))
                        .setDialogListener { onEnd(it) }
                        .setOnDismissListener { }
                        .show(activity)
            } else {
                //not admin
                noRightsDialog(mealConflict)
            }
        }

        /**
         * Stores where ItemTouchHelper last moved the row, which clearView reads as posLastMove.
         */
        override fun onMoved(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, fromPos: Int, target: RecyclerView.ViewHolder, toPos: Int, x: Int, y: Int) {
            super.onMoved(recyclerView, viewHolder, fromPos, target, toPos, x, y)
            posLastMove = toPos
            fromLasMove = fromPos
        }

        /**
         * Accepts a move only onto a date row that is neither the first nor the last row,
         * reinserting the dragged item at that index; a meal target is refused, so meals cross one
         * date row at a time. E.g. a meal at 3 dropped on the date at 4 ends at 4, headed by that
         * date now at 3.
         */
        override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
            if (target.adapterPosition == 0) {
                return false
            }
            val ourItem = mAdapter.items[viewHolder.adapterPosition]
            return if (mAdapter.items[target.adapterPosition] is DateItem && target.adapterPosition != mAdapter.items.size - 1) {
                mAdapter.items.removeAt(viewHolder.adapterPosition)
                mAdapter.items.add(target.adapterPosition, ourItem)
                mAdapter.notifyItemMoved(viewHolder.adapterPosition, target.adapterPosition)
                true
            } else {
                false
            }
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        }

        /**
         * Returns 0 once after the finger lifts during a swipe, so ItemTouchHelper sees no swipe
         * direction and lets the row return instead of swiping it away.
         */
        override fun convertToAbsoluteDirection(flags: Int, layoutDirection: Int): Int {
            return if (swipeBack) {
                swipeBack = false
                0
            } else {
                super.convertToAbsoluteDirection(flags, layoutDirection)
            }
        }

        /**
         * Resting elevation of the row's card, read in getMovementFlags and used by onChildDraw to
         * raise and restore the row.
         */
        private var oldElevation = 0f
        /**
         * Rows without an adapter position get no flags; date rows get zero directions, so they
         * can't be dragged. A meal the user may not update gets none and opens the no-rights
         * dialog; other meals get the callbacks' drag directions and no swipe.
         */
        override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
            if (viewHolder.itemView.findViewById<View>(R.id.cardView3) != null) {
                oldElevation = ViewCompat.getElevation(viewHolder.itemView.findViewById(R.id.cardView3))
            }
            return if (viewHolder.adapterPosition < 0) {
                0
            } else if (mAdapter.items[viewHolder.adapterPosition] is DateItem) {
                makeFlag(ItemTouchHelper.ACTION_STATE_DRAG, 0)
            } else if (mAdapter.items[viewHolder.adapterPosition] is Meal && !canUpdateMeal(mAdapter.items[viewHolder.adapterPosition] as Meal)) {
                makeMovementFlags(0, 0).also{
                    noRightsDialog()
                }

            } else {
                makeMovementFlags(callbacks.getDragFlags(), 0)
            }
        }
    }

    /**
     * One callback instance, attached in onCreateView, so its drag state is kept from one drag to
     * the next.
     */
    private var _ithCallback: ItemTouchHelper.Callback = ItemCallback()

    /**
     * Queues on one cache request the move of the meal's dishes to toDate under the meal's type
     * and a network refetch of the meal list, then runs it. callback runs only on success; errors
     * go to the global handler, which needs the host to be a BaseActivity.
     */
    fun sendMoveToServer(mealMoved: Meal, toDate: DateItem, callback: () -> Unit = {}) {
        val request = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest())
        DataAccessFactory.getDataAccess().mealPlannerMoveDishList(mealMoved.getDishesMetaIds(), formater.format(toDate), mealMoved.type, request, MultiFamilyManager.get().familyScope)
        DataAccessFactory.getDataAccess().getMealPlannerMealList(request, CacheControl.NETWORK, MultiFamilyManager.get().familyScope)
        request.addCallback(IConsumer<Boolean> { callback() }, IConsumer { err -> GlobalExceptionHandler.get().handleException((activity) as BaseActivity, err, false) })
        request.doIt()
    }

    /**
     * The delayed show in onCreateView checks isResumed so a dialog is not opened after this
     * point.
     */
    override fun onPause() {
        eventInDayDialog?.dismiss()
        super.onPause()
    }


    /**
     * Admins may update any meal; others only when each dish id passes canUpdateDish for its dish
     * from callbacks.getDishes(). A meal without dishes counts as updatable, and when getDishes()
     * is null the lookup yields null, which canUpdateDish allows.
     */
    fun canUpdateMeal(meal: Meal): Boolean {
        if (FamilyAdminRightEnum.isAdmin(callbacks?.getAdminRights())) {
            return true
        } else {
            var ret = true
            meal.getDishesMetaIds().forEach {
                if (!canUpdateDish(callbacks.getDishes()?.first { dish -> dish.metaId == it })) {
                    ret = false
                }

            }
            return ret
        }
    }

    /**
     * Non-admins need rights.canUpdate set and true; a null dish or null rights allows the update,
     * while a null canUpdate refuses it.
     */
    fun canUpdateDish(dish: DishBean?): Boolean {
        if (FamilyAdminRightEnum.isAdmin(callbacks?.getAdminRights())) {
            return true
        } else {
            // a dish without rights stays updatable
            return if (dish?.rights != null) dish.rights.canUpdate != null && dish.rights.canUpdate else true
        }
    }

    /**
     * Builds the adapter with an empty list, since onResume supplies the rows, wires the click
     * callbacks, and sets up the list with a transparent divider, a lockable layout manager and
     * the drag helper before setting the adapter.
     */
    override  fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_mealplanner, container, false)
        mAdapter = MealPlannerAdapter(ArrayList(),
                onMealClick = {
                    callbacks.onMealClick(it)
                }, onDateClick = {
            callbacks.onDateClick(it)
        }, onViewEventsClick = { dateReceived ->
            activity?.let {
                // A dialog already shown under the tag is removed with commitNow, which applies
                // the removal at once, before the new one is added.
                val prev = it.supportFragmentManager?.findFragmentByTag("mpdialog")
                if (prev != null)
                    it.supportFragmentManager?.beginTransaction()?.remove(prev)?.commitNow()
                // The new dialog is shown after a 100 ms delay.
                Handler().postDelayed(Runnable {
                    // Left within the delay: onPause has run, and a dialog shown now would follow the saved state.
                    if (!isResumed) return@Runnable
                    eventInDayDialog = MealplannerEventsDialog.newInstance(Day(dateReceived), false)
                    eventInDayDialog?.show(it.supportFragmentManager, "mpdialog")
                }, 100)
            }

        })
        // Decoration that draws a transparent drawable between rows; it needs the fragment to be
        // attached to a context.
        val didv = PlannerItemDecorator(this.context!!, RecyclerView.VERTICAL).also { ContextCompat.getDrawable(this.context!!, R.drawable.transparent)?.let { drawable -> it.setDrawable(drawable) } }
        mBinding?.recycler?.let {
            it.layoutManager = LockableLinearLayoutManager(it.context!!, RecyclerView.VERTICAL, false)
            it.addItemDecoration(didv)
            ViewCompat.setNestedScrollingEnabled(it, true)
            ItemTouchHelper(_ithCallback).attachToRecyclerView(it)
            it.adapter = mAdapter
        }
        return mBinding?.root
    }



    /**
     * Shows an informative dialog and returns false when the week has no meal; otherwise opens
     * AddToShoppingActivity with the week bounds as date_from and date_to and returns true.
     */
    fun addToShoppingList(): Boolean {
        if (nbMeal == 0) {
            val prev = NewDialogUtil.newInstance(NewDialogUtil.DialogType.CLASSIC)
                    .title(getString(R.string.mealplanner_add_to_shopping_empty_title))
                    .message(getString(R.string.mealplanner_add_to_shopping_empty_message))
                    .positiveButton(R.string.common_ok)
                    .setDialogListener(object : NewDialogUtil.DialogListener {
                        override fun onPositiveButtonClick() {
                        }

                        override fun onPositiveButtonClick(s: String) {
                        }

                        override fun onPositiveButtonClick(item: String, secondItem: String) {
                        }

                        override fun onNegativeButtonClick() {
                        }

                        override fun onNeutralButtonClick() {
                        }

                        override fun onDismiss() {
                        }
                    })
                    .show(activity)
            return false
        } else {
            val intent = Intent(context, AddToShoppingActivity::class.java)
            intent.putExtra("date_from", firstDate)
            intent.putExtra("date_to", secondDate)
            startActivity(intent)
            return true
        }
    }


    /**
     * Without a conflict meal it says the move is not allowed; with one it names the meal and its
     * dish count. The negative button opens a message to the admin and dismissal reloads activity
     * data from cache, so the host must be a MealPlannerActivity.
     */
    fun noRightsDialog(mealConflict: Meal? = null) {
        val prev = NewDialogUtil.newInstance(NewDialogUtil.DialogType.CLASSIC)
                .title(R.string.mealplanner_noright_move_meal)
                .message(if (mealConflict == null) getString(R.string.mealplanner_noright_move_meal_message) else resources.getQuantityString(R.plurals.mealplanner_existing_admin_conflict, mealConflict.getDishesMetaIds().size, context?.let { MealPlannerUtils.Companion.MealCompleteEnum.valueOf(mealConflict.type.name).getNameForType(it, callbacks.getMealsSettings()) ?: "" }, mealConflict.getDishesMetaIds().size))
                .positiveButton(R.string.common_got_it)
                .negativeButton(R.string.family_detail_btnMessage)
                .setDialogListener(object : NewDialogUtil.DialogListener {
                    override fun onPositiveButtonClick() {
                    }

                    override fun onPositiveButtonClick(s: String) {
                    }

                    override fun onPositiveButtonClick(item: String, secondItem: String) {
                    }

                    override fun onNegativeButtonClick() {
                        onMessageAdminClicked(activity as MealPlannerActivity)
                    }

                    override fun onDismiss() {
                        (activity as MealPlannerActivity).requestLoadData(CacheControl.CACHE)
                    }
                })
                .show(activity)
    }

    /**
     * Rebuilds the week on every resume: the calendar argument gives firstDate, a copy moved seven
     * days gives secondDate, and the rows between them come from the callbacks. The argument must
     * be present, since the cast to Calendar is not nullable.
     */
    override fun onResume() {
        super.onResume()
        val calendar = arguments?.getSerializable(ARG_CALENDAR) as Calendar
        firstDate = formater.format(calendar.time)
        // deep copy of the calendar so the argument is not shifted
        val sevenDay = SerializationUtil.deserialize<Calendar>(SerializationUtil.serialize(calendar))
        // add rolls over the month, e.g. day 28 of a 30-day month gives day 5 of the next.
        sevenDay.add(Calendar.DAY_OF_MONTH, 7)

        secondDate = formater.format(sevenDay.time)

        itemList = callbacks.getMealsBetween(firstDate, secondDate)
        // Only meal rows count, not date rows.
        nbMeal = itemList.count { it is Meal }
        mAdapter.setItems(itemList)

    }

    /**
     * Whether the swipe buttons are marked shown; the touch listener sets it.
     */
    enum class ButtonsState {
        GONE,
        VISIBLE
    }

    companion object {

        /**
         * Action codes given to the conflict dialog buttons and passed back to askForMerge's
         * onEnd.
         */
        private const val CONFLICT_CANCEL = -1
        private const val CONFLICT_MERGE = 0
        private const val CONFLICT_OVERWRITE = 1
        private const val CONFLICT_SWITCH = 2


        private const val ARG_CALENDAR = "CALENDAR"
        /**
         * Creates the fragment with the first day of the week stored as a serializable argument,
         * read back on every onResume.
         */
        fun newInstance(day: Calendar): MealPlannerFragment {
            val args = Bundle()
            args.putSerializable(ARG_CALENDAR, day)
            val fragment = MealPlannerFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
