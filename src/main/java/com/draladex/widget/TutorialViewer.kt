/*
 * Draws a translucent dark overlay across the activity and cuts rounded transparent holes over the
 * registered views. Over each hole it lays an invisible tap button, and it can add an arrow and a
 * bubble next to the hole. addHighLightedView stores each target's window rectangle in viewList
 * and adds constraints through the shared ConstraintSet. onDraw fills the canvas, then erases each
 * rectangle with a CLEAR xfermode after shifting it up by topOffset. checkOffset runs on every
 * measure and sets topOffset from the window's stable top inset when needsOffsetMoves is true. The
 * view starts GONE. show fades it in and stores the onHide callback. hide, or a click-through tap,
 * removes all holes and children, fades the view out and calls onHide. The context must be an
 * Activity.
 */
package com.draladex.widget

import android.app.Activity
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.Xfermode
import android.os.Build
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.draladex.R
import com.draladex.util.log.Log
import com.draladex.view.extensions.fadeIn
import com.draladex.view.extensions.fadeOut

class TutorialViewer : ConstraintLayout {
    /**
     * Each addHighLightedView clones the current layout into this set before adding constraints,
     * so children added earlier keep their placement.
     */
    var set = ConstraintSet()
    var dm: DisplayMetrics? = null
    /**
     * Top stable inset in px. It stays 0 unless needsOffsetMoves is true, and also before the
     * first measure.
     */
    private var topOffset = 0
    var path: Path? = null
    val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        paint.color = Color.parseColor("#CC000000")
        paint.style = Paint.Style.FILL
    }

    var xfermode: Xfermode? = null
    /**
     * CLEAR makes drawing with this paint erase pixels to transparent, which is how the holes are
     * cut.
     */
    val paintRect = Paint(Paint.ANTI_ALIAS_FLAG).apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR) }

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int): super(context, attrs, defStyle) {
        init(context)
    }

    private fun init(context: Context) {
        visibility = GONE
        // A software layer gives the view its own bitmap, so CLEAR erases the overlay and the
        // activity underneath shows through.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        // ViewGroups skip onDraw by default, and the overlay is painted in onDraw.
        setWillNotDraw(false)
        path = Path()
        dm = DisplayMetrics()
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }

    fun checkOffset() {
        // The cast requires the context to be an Activity.
        val windowManager = context as Activity
        windowManager.windowManager.defaultDisplay.getMetrics(dm)

        if (needsOffsetMoves) {
            // rootWindowInsets exists from API 23 and is null before the view is attached. In that
            // case topOffset keeps its previous value.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val window = context as Activity
                val decorView = window.window.decorView
                if (decorView.rootWindowInsets != null) {
                    val windowInsets = decorView.rootWindowInsets
                    topOffset = windowInsets.stableInsetTop
                }
            }
            Log.d("topOffset $topOffset")
        }
    }

    /**
     * Must be true before measuring, or checkOffset leaves topOffset at 0.
     */
    var needsOffsetMoves = false

    enum class BubblePosition { ON_TOP, ON_BOTTOM }

    /**
     * Holes are stored in unshifted window coordinates. onDraw applies topOffset only while
     * drawing.
     */
    var viewList = ArrayList<RectAndRadius>()
    var onHide: ((View?) -> Unit)? = null

    /**
     * Registers one highlighted view and returns this, so calls can be chained. Both the tap
     * button and the hole are placed from the view's window location.
     */
    fun addHighLightedView(highlightedView: View,
                           radius: Float,  padding: Int = 0,
                           bubbleView: View? = null,  bubblePosition: BubblePosition? = BubblePosition.ON_TOP,
                           clickThrough: Boolean = true,
                           onClickListener: View.OnClickListener? = null): TutorialViewer {

        val leftOnWindow = IntArray(2)
        val leftOnScreen = IntArray(2)
        highlightedView.getLocationInWindow(leftOnWindow) // with topbar: wrong so we need to reposition
        highlightedView.getLocationOnScreen(leftOnScreen) // top of screen
        Log.d("POSITION " +  leftOnWindow[1] + " " + leftOnScreen[1])
        // Cloning the current layout means applyTo does not drop the constraints of earlier
        // children.
        set.clone(this)
        val layout: ConstraintLayout = this
        // Invisible button the size of the target, which catches taps on the hole.
        val rect = Button(context)
        rect.id = View.generateViewId()
        rect.alpha = 0.0f
        rect.setBackgroundColor(Color.parseColor("#00000000"))
        rect.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                // With click-through, the tap reaches the real view and the whole tutorial is
                // dismissed. Otherwise only the listener gets the tap, with the highlighted view
                // as argument, and the overlay stays.
                if (clickThrough) {
                    highlightedView.performClick()
                    clear()
                    fadeOut(300)
                    onHide?.invoke(highlightedView)

                } else {
                    onClickListener?.onClick(highlightedView)
                }
            }
        })
        addView(rect)
        Log.d("topOffset " + topOffset)
        // Example: a target at window y 300 with topOffset 72 gets a top margin of 228. This
        // matches onDraw, which shifts the hole by the same offset.
        set.connect(rect.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, leftOnWindow[1] - topOffset)
        set.connect(rect.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, leftOnWindow[0])
        set.constrainHeight(rect.id, highlightedView.height)
        set.constrainWidth(rect.id, highlightedView.width)
        set.applyTo(layout)
        if (bubbleView != null) {
            val onTop = bubblePosition == BubblePosition.ON_TOP
            // ON_TOP puts a downward arrow above the target. Any other value, including null, puts
            // an upward arrow below it.
            val bubbleArrow = LayoutInflater.from(context)
                    .inflate(if (onTop) R.layout.coach_mark_arrow_down else R.layout.coach_mark_arrow_up, this, false)
            if (bubbleArrow != null) {
                bubbleArrow.id = View.generateViewId()
                addView(bubbleArrow)
                // The arrow's edge touches the target, and its start and end match the target's,
                // which centres it horizontally.
                set.connect(bubbleArrow.id, if (onTop) ConstraintSet.BOTTOM else ConstraintSet.TOP, rect.id, if (onTop) ConstraintSet.TOP else ConstraintSet.BOTTOM, 0)
                set.constrainHeight(bubbleArrow.id, ConstraintSet.WRAP_CONTENT)
                set.connect(bubbleArrow.id, ConstraintSet.START, rect.id, ConstraintSet.START, 0)
                set.connect(bubbleArrow.id, ConstraintSet.END, rect.id, ConstraintSet.END, 0)
            }
            // The constraints below find the bubble by its existing id, because no id is generated
            // for it here.
            addView(bubbleView)
            if (bubbleArrow != null) {
                set.connect(bubbleView.id, if (onTop) ConstraintSet.BOTTOM else ConstraintSet.TOP, bubbleArrow.id, if (onTop) ConstraintSet.TOP else ConstraintSet.BOTTOM, 0)
                set.constrainHeight(bubbleView.id, ConstraintSet.WRAP_CONTENT)
                // The bubble spans the parent's width with a 20 px margin on each side.
                set.connect(bubbleView.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 20)
                set.connect(bubbleView.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 20)
            }
            set.applyTo(layout)
        }

        // Example: a 100x40 view at window (10, 300) with padding 8 gives a hole from (2, 292) to
        // (118, 348).
        val f = RectF(leftOnWindow[0] - padding.toFloat(), leftOnWindow[1] - padding.toFloat(), leftOnWindow[0] + highlightedView.width + padding.toFloat(), leftOnWindow[1] + highlightedView.height + padding.toFloat())
        viewList.add(RectAndRadius(f, radius))
        invalidate()
        return this
    }

    inner class RectAndRadius (
            var rect: RectF,  // in px
            var radius: Float)

    /**
     * The stored callback is used later by hide or by a click-through dismissal.
     */
    fun show(onHide: ((View?) -> Unit)? = null) {
        this.onHide = onHide
        fadeIn(300)
    }

    fun hide() {
        clear()
        fadeOut(300)
        // hide passes null here, while a click-through tap passes the tapped view.
        onHide?.invoke(null)
    }

    fun clear() {
        viewList.clear()
        // Removes the tap buttons, arrows and bubbles along with the holes.
        removeAllViews()
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Reads the inset on every measure, and the invalidate redraws the holes with the updated
        // shift.
        checkOffset()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {

        val paint = Paint()
        paint.isAntiAlias = true
        paint.color = Color.parseColor("#CC000000")
        paint.style = Paint.Style.FILL
        // Darkens the whole canvas before any holes are erased.
        canvas.drawPaint(paint)
        Log.d("POSITIONC", "" + (context as Activity).window?.peekDecorView()?.measuredHeight + " " + canvas.height)
        paint.xfermode = xfermode
        for(rectAndRadius in viewList) {
            Log.d("POSITIONCA", "" + rectAndRadius.rect.top)
            // We need to remove the topOffset ( elevation layout displacement)
            rectAndRadius.rect.top = rectAndRadius.rect.top - topOffset
            rectAndRadius.rect.bottom = rectAndRadius.rect.bottom - topOffset
            canvas.drawRoundRect(rectAndRadius.rect, rectAndRadius.radius, rectAndRadius.radius, paintRect)
            // Undoing the shift keeps the stored rect in window coordinates, so it is not shifted
            // again on the next draw.
            rectAndRadius.rect.top = rectAndRadius.rect.top + topOffset // back to original
            rectAndRadius.rect.bottom = rectAndRadius.rect.bottom + topOffset
        }
        // Children are drawn after onDraw, so the arrows and bubbles appear above the dark
        // overlay.
        super.onDraw(canvas)
    }

    companion object {
        /**
         * Builds a bubble with an icon, a title and a text; its close icon hides the viewer.
         *
         * @param iconRes drawable resource of the icon
         * @param title string resource of the title
         * @param text string resource of the text
         * @return
         */
        fun makeBubbleIconTitleText(tutorialViewer: TutorialViewer, iconRes: Int, title: Int, text: Int): View {
            // Inflated without a parent, so the root's layout params are dropped.
            // addHighLightedView's constraints size the bubble instead.
            val bubble = LayoutInflater.from(tutorialViewer.context).inflate(R.layout.coach_mark_bubble, null, false)
            (bubble.findViewById(R.id.coachmarkImg) as ImageView).setImageResource(iconRes)
            (bubble.findViewById(R.id.coachmarkTitle) as TextView).setText(title)
            (bubble.findViewById(R.id.coachmarkText) as TextView).setText(text)
            bubble.findViewById<View>(R.id.icoClose).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // The close icon hides the whole viewer, and onHide receives null.
                    tutorialViewer.hide()
                }
            })
            return bubble
        }
    }
}
