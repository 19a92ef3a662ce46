/*
 * Animates View appearance: alpha fades, width and height changes driven through layout params,
 * and background tint transitions blended with the ArgbEvaluator from this package. The size
 * animators start from the view's current size and report completion through an onEnd callback.
 */
@file:JvmName("ViewKt")
package com.draladex.view.extensions

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.res.ColorStateList
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.DecelerateInterpolator
import androidx.core.view.ViewCompat

fun View.fadeOut(duration: Long) {
    AlphaAnimation(1.0f, 0.0f).apply {
        interpolator = AccelerateInterpolator()
        this.duration = duration
        this@fadeOut.startAnimation(this)
    }
    // Visibility is set as soon as the animation starts, not when it finishes.
    this.visibility = View.GONE
}

fun View.fadeIn(duration: Long) {
    AlphaAnimation(0.0f, 1.0f).apply {
        interpolator = DecelerateInterpolator()
        this.duration = duration
        this@fadeIn.startAnimation(this)
    }
    this.visibility = View.VISIBLE
}

fun View.animateWidth(duration : Long, widthTo : Float, onEnd: () -> Unit = {}) {
    // Starts from the current laid-out width, so a view that has not been laid out yet starts from
    // 0.
    ObjectAnimator.ofFloat(this, "width", this.width.toFloat(), widthTo).apply {
        this.duration = duration
        interpolator = DecelerateInterpolator(2f)
        addUpdateListener {
            // Each frame truncates the animated value to whole pixels and reassigns layoutParams
            // so the new width triggers a layout pass.
            val animatedValue = it.animatedValue as Float
            val layoutParams = this@animateWidth.layoutParams
            layoutParams?.width = animatedValue.toInt()
            this@animateWidth.layoutParams = layoutParams
        }
        addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {
            }

            override fun onAnimationEnd(animation: Animator?) {
                // onEnd runs once when the animator finishes; cancelling an Animator also ends it,
                // so a cancel reaches this callback too.
                onEnd()
            }

            override fun onAnimationCancel(animation: Animator?) {
            }

            override fun onAnimationStart(animation: Animator?) {
            }
        })
        start()
    }
}

fun View.animateHeight(duration : Long, heightTo: Float, onEnd: () -> Unit = {}) {
    ObjectAnimator.ofFloat(this, "height", this.height.toFloat(), heightTo).apply {
        this.duration = duration
        interpolator = DecelerateInterpolator(2f)
        addUpdateListener {
            val animatedValue = it.animatedValue as Float
            val layoutParams = this@animateHeight.layoutParams
            // Mirrors the width animation for height, writing whole pixels into layoutParams on
            // each frame.
            layoutParams?.height = animatedValue.toInt()
            this@animateHeight.layoutParams = layoutParams
        }
        addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {
            }

            override fun onAnimationEnd(animation: Animator?) {
                onEnd()
            }

            override fun onAnimationCancel(animation: Animator?) {
            }

            override fun onAnimationStart(animation: Animator?) {
            }
        })
        start()
    }
}

fun View.animateBackgroundTint(duration: Long, fromColor: Int, toColor: Int) {
    ObjectAnimator.ofInt(this, "backgroundTint", fromColor, toColor).apply {
        this.duration = duration
        // The custom evaluator blends the Int colors channel by channel in linear light; a plain
        // Int evaluator would interpolate the packed value numerically.
        setEvaluator(ArgbEvaluator())
        interpolator = DecelerateInterpolator(2f)
        addUpdateListener {
            val color = it.animatedValue as Int
            // Each frame wraps the color in a single-color ColorStateList, so the same tint
            // applies in every view state.
            ViewCompat.setBackgroundTintList(this@animateBackgroundTint, ColorStateList.valueOf(color))
        }
        start()
    }
}
