/*
 * Slides a changed RecyclerView item sideways: the old view moves out by sizewidth while the new
 * view slides in from the opposite side, both over 200 ms. toLeft sets the direction for both
 * views. If the old and new holders are the same, or either is null, the change falls back to
 * DefaultItemAnimator's own handling.
 */
package com.draladex.app.mealplanner.adddish

import android.animation.ValueAnimator
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView

class DishItemAnimator(val sizewidth: Float, private val toLeft: Boolean) : DefaultItemAnimator() {

    override fun animateChange(old: RecyclerView.ViewHolder?, newHolder: RecyclerView.ViewHolder?, fromX: Int, fromY: Int, toX: Int, toY: Int): Boolean {
        // A slide needs two distinct views, so a change without both holders cannot be animated
        // this way.
        if (old == newHolder || old == null || newHolder == null) {
            return super.animateChange(old, newHolder, fromX, fromY, toX, toY)
        }
        else {
            val currentDuration: Long = 200

            var animator = ValueAnimator().apply {
                duration = currentDuration
                // With sizewidth 300 and toLeft true, the old view moves from 0 to -300.
                setFloatValues(0f,if (toLeft) -sizewidth else sizewidth)
                addUpdateListener {
                    old.itemView.translationX = it.animatedValue as Float
                    // At the end value the offset is reset to 0 so the old view has no leftover
                    // offset when it is reused. Its change is then reported as finished.
                    if (it.animatedValue == if (toLeft) -sizewidth else sizewidth) {
                        old.itemView.translationX = 0f
                        dispatchChangeFinished(old, true)
                    }
                }
            }
            animator.start()

            val animator2 = ValueAnimator().apply {
                duration = currentDuration
                // The new view starts on the opposite side (+300 when toLeft) and ends at 0.
                setFloatValues(if (toLeft) sizewidth else -sizewidth,0f)
                addUpdateListener {
                    newHolder.itemView.translationX = it.animatedValue as Float
                    if (it.animatedValue == 0f) {
                        dispatchChangeFinished(newHolder, false)
                    }
                }
            }
            animator2.start()
            return true
        }
    }

    override fun onAnimationFinished(viewHolder: RecyclerView.ViewHolder) {
        super.onAnimationFinished(viewHolder)
    }

}
