/*
 * Acts as a MagicIndicator navigator. The pager callbacks store the current page and scroll offset
 * and trigger a redraw. onDraw turns these into a fraction per circle that drives both radius,
 * from 3dp to 4dp, and colour, from normal to selected. Size comes from circleCount, the 4dp
 * maximum radius and circleSpacing. The same total width is used to centre the row and to map taps
 * back to an index.
 */
package com.app.lib_common.widget.indicator

import android.animation.ArgbEvaluator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.view.MotionEvent
import android.view.View
import net.lucode.hackware.magicindicator.abs.IPagerNavigator

/**
 * 圆点指示器：当前页的圆点放大并显示选中色，滑动时在相邻两点间过渡；点击圆点回调其下标
 */
class ScaleCircleNavigator(context: Context) : View(context), IPagerNavigator {

    private val density = context.resources.displayMetrics.density
    private val minRadius = 3 * density
    private val maxRadius = 4 * density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val evaluator = ArgbEvaluator()

    private var circleCount = 0
    private var circleSpacing = (8 * density).toInt()
    private var normalCircleColor = 0xFFCCCCCC.toInt()
    private var selectedCircleColor = 0xFF333333.toInt()
    private var circleClickListener: ((Int) -> Unit)? = null

    private var currentIndex = 0
    private var currentOffset = 0f

    fun setCircleCount(count: Int) {
        circleCount = count
        requestLayout()
    }

    fun setCircleSpacing(spacing: Int) {
        circleSpacing = spacing
        requestLayout()
    }

    fun setNormalCircleColor(color: Int) {
        normalCircleColor = color
        invalidate()
    }

    fun setSelectedCircleColor(color: Int) {
        selectedCircleColor = color
        invalidate()
    }

    fun setCircleClickListener(listener: (index: Int) -> Unit) {
        circleClickListener = listener
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Each circle reserves its full maximum diameter; e.g. 3 circles at density 2 with 16px
        // spacing measure 3·16 + 2·16 = 80px plus padding.
        val width = (circleCount * 2 * maxRadius + (circleCount - 1).coerceAtLeast(0) * circleSpacing).toInt() + paddingLeft + paddingRight
        val height = (2 * maxRadius).toInt() + paddingTop + paddingBottom
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        val total = circleCount * 2 * maxRadius + (circleCount - 1).coerceAtLeast(0) * circleSpacing
        val startX = (width - total) / 2 + maxRadius
        val cy = height / 2f
        for (i in 0 until circleCount) {
            // Only the current circle and the next share the selection; at position 1 with offset
            // 0.25, circle 1 gets 0.75 and circle 2 gets 0.25.
            val fraction = when (i) {
                currentIndex -> 1 - currentOffset
                currentIndex + 1 -> currentOffset
                else -> 0f
            }
            paint.color = evaluator.evaluate(fraction, normalCircleColor, selectedCircleColor) as Int
            // Radius grows linearly with fraction, so 0.75 gives 3.75dp, and colour is blended by
            // the same fraction.
            canvas.drawCircle(startX + i * (2 * maxRadius + circleSpacing), cy, minRadius + (maxRadius - minRadius) * fraction, paint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Without a listener default touch handling applies; with one, every event returns true so
        // the lift is delivered here.
        val listener = circleClickListener ?: return super.onTouchEvent(event)
        if (event.action == MotionEvent.ACTION_UP && circleCount > 0) {
            val total = circleCount * 2 * maxRadius + (circleCount - 1) * circleSpacing
            val x = event.x - (width - total) / 2
            val index = (x / (2 * maxRadius + circleSpacing)).toInt()
            // x >= 0 is needed because toInt truncates toward zero, so a tap just left of the row
            // would otherwise map to circle 0.
            if (x >= 0 && index in 0 until circleCount) {
                listener(index)
            }
        }
        return true
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // During a drag, position is the page on the left and offset runs from 0 towards 1.
        currentIndex = position
        currentOffset = positionOffset
        invalidate()
    }

    override fun onPageSelected(position: Int) {
        currentIndex = position
        currentOffset = 0f
        invalidate()
    }

    override fun onPageScrollStateChanged(state: Int) {}

    override fun onAttachToMagicIndicator() {
        requestLayout()
    }

    override fun onDetachFromMagicIndicator() {}
}
