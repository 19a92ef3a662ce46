/*
 * Draws whatever DayMonthly list it is given and reports taps; it computes no dates. updateDays
 * stores the list and invalidates, onDraw places each item in a 7-by-6 grid by its
 * indexOnMonthView, and onTouchEvent maps a release point back to that index. Two paints are
 * shared by all cells and recoloured per item, so alpha is always set after colour.
 */
package com.draladex.app.event.browse.month

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.text.TextPaint
import android.text.TextUtils
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import com.draladex.R
import com.draladex.util.EventUtil

private const val ROW_COUNT = 6
private const val BG_CORNER_RADIUS = 2f
private const val MEDIUM_ALPHA = 0.6f
private const val LOW_ALPHA = 0.3f

/**
 * The month grid: six weeks of seven days, each with its number and as many of its events as fit,
 * one coloured label each, then "+n" for the others. Days of the other months are faded, today is
 * circled. A tap reports the day under the finger.
 */
class MonthView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private val density = resources.displayMetrics.density
    /**
     * Used for day numbers and the "+n" label; its colour and alpha change for each cell.
     */
    private val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply { textSize = 12 * density }
    private val eventTextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply { textSize = 10 * density; color = Color.WHITE }
    private val bgPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val gridPaint = Paint().apply { color = ContextCompat.getColor(context, R.color.black_10); strokeWidth = density }
    private val rect = RectF()

    /**
     * Matched to cells by indexOnMonthView; items outside 0..41 are neither drawn nor tappable.
     */
    private var days: List<DayMonthly> = emptyList()
    var onDayClick: ((DayMonthly) -> Unit)? = null

    fun updateDays(newDays: List<DayMonthly>) {
        days = newDays
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cellWidth = width / 7f
        val cellHeight = height / ROW_COUNT.toFloat()
        // Only the five lines between rows are drawn; columns get none.
        for (row in 1 until ROW_COUNT) {
            canvas.drawLine(0f, row * cellHeight, width.toFloat(), row * cellHeight, gridPaint)
        }
        val textColor = ContextCompat.getColor(context, R.color.common_text_default)
        val lineHeight = eventTextPaint.textSize + 4 * density
        for (dayMonthly in days) {
            val index = dayMonthly.indexOnMonthView
            if (index < 0 || index >= ROW_COUNT * 7) continue
            // Index 9 gives column 2 of row 1.
            val left = index % 7 * cellWidth
            val top = index / 7 * cellHeight
            val alpha = if (dayMonthly.isThisMonth) 1f else LOW_ALPHA

            // Day number, in a circle for today
            val number = dayMonthly.day.day.toString()
            val centerX = left + cellWidth / 2
            val baseline = top + 4 * density + textPaint.textSize
            if (dayMonthly.isToday) {
                bgPaint.color = ContextCompat.getColor(context, R.color.common_primary)
                canvas.drawCircle(centerX, baseline - textPaint.textSize / 3, textPaint.textSize, bgPaint)
                // Setting the colour also resets alpha, so today's number is never faded.
                textPaint.color = Color.WHITE
            } else {
                textPaint.color = textColor
                textPaint.alpha = (255 * alpha).toInt()
            }
            canvas.drawText(number, centerX - textPaint.measureText(number) / 2, baseline, textPaint)

            // Events, as many as fit in the cell; the last line tells how many are left out
            var y = baseline + 6 * density
            val bottom = top + cellHeight
            val events = dayMonthly.dayEvents
            for ((i, event) in events.withIndex()) {
                val remaining = events.size - i
                // Stops if this label does not fit, or if more events follow and this label plus a
                // "+n" line does not fit. With room for two lines and three events, one label and
                // "+2" are drawn; a last event that fits is drawn rather than "+1".
                if (y + lineHeight > bottom || (remaining > 1 && y + 2 * lineHeight > bottom)) {
                    textPaint.color = textColor
                    textPaint.alpha = (255 * MEDIUM_ALPHA * alpha).toInt()
                    canvas.drawText("+$remaining", left + 2 * density, y + eventTextPaint.textSize, textPaint)
                    break
                }
                rect.set(left + density, y, left + cellWidth - density, y + lineHeight - density)
                // Setting the colour resets alpha, so the cell's fading is applied again
                // afterwards.
                bgPaint.color = Color.parseColor(EventUtil.getInstance().curateHexColor(context, event.color))
                bgPaint.alpha = (255 * alpha).toInt()
                canvas.drawRoundRect(rect, BG_CORNER_RADIUS * density, BG_CORNER_RADIUS * density, bgPaint)
                // Titles are cut with an ellipsis to the label width less 4dp; a null title
                // becomes empty.
                val text = TextUtils.ellipsize(event.text ?: "", eventTextPaint, rect.width() - 4 * density, TextUtils.TruncateAt.END)
                canvas.drawText(text, 0, text.length, rect.left + 2 * density, rect.bottom - 3 * density, eventTextPaint)
                y += lineHeight
            }
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            // Claiming the down event is what delivers the matching up event.
            MotionEvent.ACTION_DOWN -> return true
            MotionEvent.ACTION_UP -> {
                // Clamped so a release on an edge or outside the view still hits a cell: with
                // width 700 and x 700 the quotient is 7, which becomes column 6.
                val col = (event.x / (width / 7f)).toInt().coerceIn(0, 6)
                val row = (event.y / (height / ROW_COUNT.toFloat())).toInt().coerceIn(0, ROW_COUNT - 1)
                // Nothing is reported when no item has that index.
                days.firstOrNull { it.indexOnMonthView == row * 7 + col }?.let { onDayClick?.invoke(it) }
                performClick()
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    override fun performClick(): Boolean = super.performClick()
}
