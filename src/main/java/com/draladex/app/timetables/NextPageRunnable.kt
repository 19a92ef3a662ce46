/*
 * Animates the pager one page forward from its current item.
 */
package com.draladex.app.timetables

import androidx.viewpager2.widget.ViewPager2

internal class NextPageRunnable(private val pager: ViewPager2) : Runnable {
    override fun run() {
        pager.setCurrentItem(pager.currentItem + 1, true)
    }
}
