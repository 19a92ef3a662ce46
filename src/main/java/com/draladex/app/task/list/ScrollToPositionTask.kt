package com.draladex.app.task.list

/**
 * Runnable to scroll to position after list have been totally fetched
 */
internal class ScrollToPositionTask(private val pos: Int, private val fragment: TaskListFragment, private val oldList: ArrayList<*>) : Runnable {

    override fun run() {
        // Reads the fragment's binding when the runnable executes, not when it was built.
        fragment.mBinding.list.scrollToPosition(pos)
    }
}
