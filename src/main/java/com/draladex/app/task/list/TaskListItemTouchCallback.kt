/*
 * Handles drag-and-drop reordering of the task list for an ItemTouchHelper on the fragment's
 * RecyclerView. During a drag, onMove rearranges the adapter's items and onMoved records the
 * latest target position in posLastMove. On release, onSelectedChanged sends that task and its new
 * neighbours to the data access layer, then redraws the list and refreshes the tasks widget.
 * onChildDraw lifts the dragged view, collapses the toolbar near the screen bottom and offsets the
 * view once per drag, and clearView clears the moving flag again.
 */
package com.draladex.app.task.list

import android.graphics.Canvas
import android.util.DisplayMetrics
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.draladex.appwidget.TasksWidgetProvider
import com.draladex.backend.cache.ApiClientRequestFactory
import com.draladex.backend.cache.DataAccessFactory
import com.draladex.multifamily.MultiFamilyManager
import com.dranero.fiz.api.task.TaskSortingEnum

class TaskListItemTouchCallback(private val fragment: TaskListFragment) : ItemTouchHelper.Callback() {

    /**
     * Last target position from onMoved, or -1 when no move is pending; it is reset before
     * persisting so a second idle callback does not send the order twice.
     */
    var posLastMove = -1
    /**
     * True from the first active draw frame of a drag until clearView, so the 40 px offset is
     * applied only once per drag.
     */
    var moving: Boolean = false

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        // persist the new order once the dragged element is released
        if (actionState == ItemTouchHelper.ACTION_STATE_IDLE && posLastMove != -1) {
            val posElementFinal = posLastMove
            posLastMove = -1
            val cbReq = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest())
            val dataAccess = DataAccessFactory.getDataAccess()
            fragment.mAdapter?.let {
                // Neighbours are read after onMove has reordered the adapter, so they are the
                // tasks now around the dropped item; e.g. dropped at 4 of 6 items sends items 3
                // and 5, at 0 sends null before, and last sends null after.
                val taskId = it.getItem(posElementFinal)?.task?.metaId
                val prevElmtId =
                    if (posElementFinal == 0) null else fragment.mAdapter?.getItem(posElementFinal - 1)?.task
                val nextPos = posElementFinal + 1
                val nextElmtId = if (nextPos >= it.itemCount) null else fragment.mAdapter?.getItem(nextPos)?.task
                dataAccess.taskChangeOrder(
                    cbReq,
                    taskId,
                    prevElmtId,
                    nextElmtId,
                    MultiFamilyManager.get().familyScope
                )
            }
            // The change-order call is only queued on cbReq above; it runs here, even when the
            // adapter was null and nothing was queued.
            cbReq.doIt()
            // Posted so the full rebind and widget refresh run after the current touch callback
            // finishes.
            fragment.recyclerView.post {
                fragment.mAdapter?.notifyDataSetChanged()
                fragment.context?.let {
                    TasksWidgetProvider.Refresh.refreshWidget(
                        it,
                        -1,
                        MultiFamilyManager.get().familyScope
                    )
                }
            }
        }
    }

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
        if (isCurrentlyActive) {
            // If user dragging an element, set its elevation to max
            ViewCompat.setElevation(viewHolder.itemView, 50f)

            // look if element near bottom of screen, if yes collapse the toolbar

            val displayMetrics = DisplayMetrics()
            val activity = fragment.activity!!
            activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
            //  action bar height
            val styledAttributes =
                fragment.context!!.theme.obtainStyledAttributes(intArrayOf(android.R.attr.actionBarSize))
            val toolbarHeight: Int = styledAttributes.getDimension(0, 0f).toInt()
            styledAttributes.recycle()
            // Estimates the dragged item's top on screen as action bar size plus toolbar height
            // plus new-item field height plus the view's y in the list.
            var dragedElmtTopPos = toolbarHeight.toFloat()

            //  add height of toolbar
            dragedElmtTopPos += (fragment.activity as TaskListActivity).toolbar.height

            // add height of add zone
            dragedElmtTopPos += fragment.mEdtNewItem!!.height

            // add y pos
            dragedElmtTopPos += viewHolder.itemView.y

            // Example: 168 + 168 + 150 + 1000 = 1486 against a 2000 px window gives 1486 >= 1400,
            // so the toolbar collapses.
            if (dragedElmtTopPos >= activity.window.decorView.height - 600) {
                (fragment.activity as TaskListActivity).collapseToolbar()
            }

            // offset the element once when the drag starts
            if (!moving) {
                viewHolder.itemView.translationX = 40f
                viewHolder.itemView.translationY = 40f
            }
            moving = true
        }
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)

        // unlock element
        moving = false
    }

    override fun onMoved(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        fromPos: Int,
        target: RecyclerView.ViewHolder,
        toPos: Int,
        x: Int,
        y: Int
    ) {
        super.onMoved(recyclerView, viewHolder, fromPos, target, toPos, x, y)
        // on stocke pour pouvoir le poster
        posLastMove = toPos
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        fragment.mAdapter?.let {
            val targetItem = it.getItem(target.absoluteAdapterPosition)
            // Dropping onto a completed task is refused, keeping open tasks from moving in among
            // completed ones.
            if (targetItem != null && targetItem.isCompleted) {
                return false
            }
            // Reordering applies only to custom-sorted categories; any other sorting rejects every
            // move.
            if (fragment.mCategory?.taskSorting == TaskSortingEnum.custom) {
                // move adapter elements order in DISPLAY
                val elmt = it.items?.get(viewHolder.absoluteAdapterPosition)
                // Remove then insert at the target index shifts the items between the two
                // positions by one, matching notifyItemMoved below.
                it.items?.removeAt(viewHolder.absoluteAdapterPosition)
                it.items?.add(target.absoluteAdapterPosition, elmt!!)
                // move adapter elements order visually
                it.notifyItemMoved(viewHolder.absoluteAdapterPosition, target.absoluteAdapterPosition)
                return true
            } else {
                return false
            }
        }
        // With no adapter the move is reported as done although nothing changed.
        return true
    }

    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {

        // Only drag is enabled, never swipe.
        // The element at the position must also exist in the adapter.

        // Specify the directions of movement
        // If it's a completed element, no drag up/down.
        val current = viewHolder.absoluteAdapterPosition
        // Positions outside the adapter's list, such as NO_POSITION (-1), give 0 so the view has
        // no movement at all.
        val itemsSize = fragment.mAdapter?.items?.size ?: 0
        return if (current >= 0 && fragment.mAdapter?.getItem(current) != null && current < itemsSize && fragment.mAdapter?.getItem(current)?.isCompleted != null) {
            if (fragment.mAdapter?.getItem(current)?.isCompleted != null && fragment.mAdapter?.getItem(current)?.isCompleted == true) {
                // Completed items keep the drag action but with no direction, so they cannot be
                // moved.
                makeFlag(ItemTouchHelper.ACTION_STATE_DRAG, 0)
            } else {
                makeFlag(
                    ItemTouchHelper.ACTION_STATE_DRAG,
                    ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
                )
            }
        } else {
            0
        }
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, i: Int) {
    }
}
