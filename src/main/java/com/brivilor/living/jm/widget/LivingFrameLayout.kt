/*
 * Takes horizontal drags away from its children. onInterceptTouchEvent records the ACTION_DOWN
 * point, and on any move whose horizontal distance from it exceeds the vertical distance it
 * returns true, so the rest of the gesture goes to this layout instead of its children.
 */
package com.brivilor.living.jm.widget

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.widget.FrameLayout

import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

/**
 * 横向滑动时拦截触摸事件的布局
 */
class LivingFrameLayout : FrameLayout{
    constructor(context: Context):super(context)
    constructor(context: Context, attrs: AttributeSet?): super(context,attrs)
    constructor(context: Context,attrs: AttributeSet?,defStyleAttr:Int):super(context,attrs,defStyleAttr)

    private val TAG = "LivingRelativeLayout"
    private var startX = 0
    private var startY = 0

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        when(ev?.action){
            MotionEvent.ACTION_MOVE -> {
                Log.e(TAG,"onInterceptTouchEvent,ACTION_MOVE")
                val endX = ev.x.toInt()
                val endY = ev.y.toInt()
                // Strictly greater, with no threshold: a start of (100,100) and a move to
                // (130,110) give 30 > 10 and intercept, while equal distances do not. Coordinates
                // are truncated to Int.
                if(abs(endX - startX) > abs(endY - startY)) {
                    Log.e(TAG,"水平方向滑动，${parent is ViewPager2}")
                    return true
                }else
                {
                    Log.e(TAG,"垂直滑动")
                }
            }
            MotionEvent.ACTION_DOWN -> {
                Log.e(TAG,"onInterceptTouchEvent,ACTION_DOWN")
                startX = ev.x.toInt()
                startY = ev.y.toInt()
            }
            MotionEvent.ACTION_UP,MotionEvent.ACTION_CANCEL -> {
                Log.e(TAG,"onInterceptTouchEvent,ACTION_UP")
            }
        }
        return super.onInterceptTouchEvent(ev)
    }
}
