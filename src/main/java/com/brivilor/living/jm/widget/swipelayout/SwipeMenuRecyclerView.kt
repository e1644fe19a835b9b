package com.brivilor.living.jm.widget.swipelayout

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * Log tag for this file; 20 characters, within Android's 23-character tag limit.
 */
private const val TAG = "SwipeMenuRecyclerView"

/**
 * RecyclerView of SwipeLayout rows: a touch on one row or a scroll closes the menus left open on
 * the other rows, so at most one menu stays open.
 */
class SwipeMenuRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        if (e.actionMasked == MotionEvent.ACTION_DOWN) {
            val touched = findChildViewUnder(e.x, e.y)
            closeMenus { it != touched }
        }
        return super.onInterceptTouchEvent(e)
    }

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        if (state == SCROLL_STATE_DRAGGING) closeMenus { true }
    }

    private fun closeMenus(which: (SwipeLayout) -> Boolean) {
        for (i in 0 until childCount) {
            val row = getChildAt(i) as? SwipeLayout ?: continue
            if (row.isMenuOpen && which(row)) row.closeMenu()
        }
    }
}
