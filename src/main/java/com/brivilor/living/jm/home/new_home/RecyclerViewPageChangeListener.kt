package com.brivilor.living.jm.home.new_home

import android.util.Log
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

class RecyclerViewPageChangeListener(private var snapHelper: SnapHelper?, private var onPageChangeListener: OnPageChangeListener) :
    RecyclerView.OnScrollListener() {

    private val TAG = "RVPageChangeListener"
    /**
     * -1 means no page has been reported yet.
     */
    private var oldPosition = -1

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        onPageChangeListener?.onScrolled(recyclerView, dx, dy)
        //没有变化为0的时候回调
        if (recyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE
            && (oldPosition == -1 && dx == 0 && dy == 0)
        ) {
            // A list that lays out without scrolling never reaches an idle state change, so page 0
            // is reported once here.
            onPageChangeListener?.onPageSelected(0)
            oldPosition = 0
        }
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        val layoutManager = recyclerView.layoutManager
        val snapView = snapHelper?.findSnapView(layoutManager)
        // With no snap view or layout manager the position falls back to 0.
        val position = if (snapView != null && layoutManager != null) layoutManager.getPosition(snapView) else 0
        onPageChangeListener?.onScrollStateChanged(recyclerView, newState)
        //静止的时候回调
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            Log.e(TAG, "oldPosition:$oldPosition  position:$position")
            // Settling back on the same page reports nothing; only a changed position is selected.
            if (oldPosition != position) {
                onPageChangeListener?.onPageSelected(position)
                oldPosition = position
            }
        }

    }

    interface OnPageChangeListener {
        fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int)

        fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int)

        fun onPageSelected(position: Int)
    }

}
