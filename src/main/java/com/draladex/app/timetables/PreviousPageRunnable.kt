/*
 * Animates the pager one page back from its current item.
 */
package com.draladex.app.timetables

import androidx.viewpager2.widget.ViewPager2

internal class PreviousPageRunnable(private val pager: ViewPager2) : Runnable {
    override fun run() {
        pager.setCurrentItem(pager.currentItem - 1, true)
    }
}
