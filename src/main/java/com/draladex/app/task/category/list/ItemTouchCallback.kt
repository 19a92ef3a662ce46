package com.draladex.app.task.category.list

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.draladex.backend.cache.ApiClientRequestFactory
import com.draladex.backend.cache.DataAccessFactory
import com.draladex.multifamily.MultiFamilyManager
import java.util.Collections

/**
 * Drag and drop of the lists of the circle (rows of view type 1), up or down among themselves.
 * When a dragged list is dropped, its new place between its neighbours is saved.
 */
internal class ItemTouchCallback(private val fragment: CategoryListFragment) : ItemTouchHelper.Callback() {

    /** Position of the dragged list after its last move, -1 while nothing moved. */
    private var posLastMove = -1

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        return if (fragment.mAdapter.getItemViewType(viewHolder.adapterPosition) == CategoryAdapter.TYPE_ROW) {
            makeFlag(ItemTouchHelper.ACTION_STATE_DRAG, ItemTouchHelper.UP or ItemTouchHelper.DOWN)
        } else {
            makeFlag(ItemTouchHelper.ACTION_STATE_DRAG, 0)
        }
    }

    override fun onMove(recyclerView: RecyclerView, source: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        val adapter = fragment.mAdapter
        // A list only takes the place of another list of the circle, never of a tile.
        if (adapter.getItemViewType(source.adapterPosition) != adapter.getItemViewType(target.adapterPosition)) {
            return false
        }
        val from = source.adapterPosition
        val to = target.adapterPosition
        Collections.swap(adapter.items, from, to)
        adapter.notifyItemMoved(from, to)
        posLastMove = to
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        // End of drag and drop
        if (actionState == ItemTouchHelper.ACTION_STATE_IDLE && posLastMove != -1) {
            val position = posLastMove
            posLastMove = -1
            saveOrder(position)
        }
    }

    /**
     * The list at position goes after the list shown above it and before the one shown below it.
     */
    private fun saveOrder(position: Int) {
        val adapter = fragment.mAdapter
        val items = adapter.items
        val moved = items[position] ?: return
        val previous = if (position > 0 && adapter.getItemViewType(position - 1) == CategoryAdapter.TYPE_ROW) items[position - 1] else null
        val next = if (position + 1 < items.size) items[position + 1] else null
        val cacheRequest = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest())
        DataAccessFactory.getDataAccess().tasklistChangeOrder(cacheRequest, moved.metaId, previous, next, MultiFamilyManager.get().familyScope)
        cacheRequest.doIt()
    }
}
