/*
 * Places the children left to right, the first as wide as the layout, and shows the menu by
 * scrolling this view's own content. scrollX runs from 0 when the menu is shut to the menu width
 * when it is open. Interception starts once a move passes touch slop; onTouchEvent then scrolls by
 * each move's delta and settles the menu on release.
 */
package com.brivilor.living.jm.widget.swipelayout

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.view.ViewGroup
import kotlin.math.abs

/**
 * Row whose first child fills the width and whose second child is a menu lying to its right; a
 * horizontal drag (or openRightMenu) slides the menu in, and a release snaps it open or shut.
 */
class SwipeLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ViewGroup(context, attrs) {

    private var swipeEnable = true
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var lastX = 0f
    private var dragging = false

    /**
     * Read from the second child's last measure, so it is 0 before the first measure pass or when
     * there is no second child, and the menu then cannot open.
     */
    private val menuWidth get() = if (childCount > 1) getChildAt(1).measuredWidth else 0

    val isMenuOpen get() = scrollX > 0

    fun setSwipeEnable(enable: Boolean) {
        swipeEnable = enable
        if (!enable) closeMenu()
    }

    fun openRightMenu(animated: Boolean) {
        // No scroller: the menu is shown at once whether or not animation is asked for.
        scrollTo(menuWidth, 0)
    }

    fun closeMenu() {
        scrollTo(0, 0)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var height = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val lp = child.layoutParams
            // The first child gets the parent's width spec unchanged, so it matches this layout's
            // width. Later children size from their own layout width.
            val childWidth = if (i == 0) widthMeasureSpec
            else getChildMeasureSpec(widthMeasureSpec, 0, lp.width)
            child.measure(childWidth, getChildMeasureSpec(heightMeasureSpec, 0, lp.height))
            height = maxOf(height, child.measuredHeight)
        }
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var left = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            child.layout(left, 0, left + child.measuredWidth, child.measuredHeight)
            left += child.measuredWidth
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (!swipeEnable) return false
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                lastX = ev.x
                dragging = false
            }
            // Only the x distance from the down point counts against touch slop. Once past it, the
            // parent is asked not to intercept for the rest of the gesture.
            MotionEvent.ACTION_MOVE -> if (abs(ev.x - downX) > touchSlop) {
                dragging = true
                parent?.requestDisallowInterceptTouchEvent(true)
            }
        }
        return dragging
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (!swipeEnable) return super.onTouchEvent(ev)
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                lastX = ev.x
            }
            MotionEvent.ACTION_MOVE -> {
                // A finger moving left makes ev.x smaller and opens the menu further. With a 120
                // px menu, scrollX 50, lastX 200 and ev.x 170 give 80. The result is clamped to
                // 0..menuWidth.
                val target = (scrollX + (lastX - ev.x)).toInt().coerceIn(0, menuWidth)
                scrollTo(target, 0)
                lastX = ev.x
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Past half the menu width it snaps open, otherwise shut.
                if (scrollX > menuWidth / 2) openRightMenu(true) else closeMenu()
                dragging = false
            }
        }
        return true
    }
}
