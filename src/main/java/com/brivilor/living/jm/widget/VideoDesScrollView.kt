/*
 * Keeps vertical drags inside this scroll view and hands horizontal drags to its nearest
 * RecyclerView ancestor, or to the top of the view tree if there is none. ACTION_DOWN blocks the
 * ancestor from intercepting. Each ACTION_MOVE re-blocks unless checkDirectionX finds the drag
 * mostly horizontal, and ACTION_UP or ACTION_CANCEL lifts the block. There is no top or bottom
 * edge test, so vertical drags are not passed to the ancestor.
 */
package com.brivilor.living.jm.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewParent
import android.widget.ScrollView

import androidx.recyclerview.widget.RecyclerView

class VideoDesScrollView : ScrollView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    private val TAG = "MyInnerRecyclerView"
    private var isToTop = true
    private var isToBottom = false
    private var downY = 0f
    private var moveY = 0f
    private var moveX = 0f
    private var downX = 0f
    private var mLastY = 0f
    private var isSelfScroll = false



    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        when(ev?.action){
            MotionEvent.ACTION_DOWN -> {
                isSelfScroll = false
                mLastY = ev.y
                downX = ev.x
                downY = ev.y
                moveX = 0f
                moveY = 0f
                getRecyclerViewParent(this.parent).requestDisallowInterceptTouchEvent(true)//禁止父容器拦截事件
            }
            MotionEvent.ACTION_MOVE -> {
                moveX = ev.x - downX
                moveY = ev.y - downY
                if (checkDirectionX()) {
                    getRecyclerViewParent(this.parent).requestDisallowInterceptTouchEvent(false)//交给父类处理
                    // Returning false skips ScrollView's own handling for this move and reports it
                    // as unconsumed, and the ancestor may intercept from the next event.
                    return false
                }
                isSelfScroll = true
                getRecyclerViewParent(this.parent).requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                getRecyclerViewParent(this.parent).requestDisallowInterceptTouchEvent(false)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * 通过递归，向上找到最近的RecyclerView父容器，找不到时返回最顶层的父容器
     */
    private fun getRecyclerViewParent(parentParent: ViewParent): ViewParent {
        // requestDisallowInterceptTouchEvent on a ViewGroup also forwards to its own parents, so
        // the flag reaches the found ancestor and everything above it.
        return if (parentParent !is RecyclerView) {
            if (parentParent.parent != null) {
                getRecyclerViewParent(parentParent.parent)
            } else {
                parentParent
            }
        } else {
            parentParent
        }
    }

    /**
     * 判断横向滑动多一些还是竖向滑动多一些以决定是否让出控制权
     */
    private fun checkDirectionX(): Boolean {
        // Measured from ACTION_DOWN: moveX 70 and moveY 10 give 60 > 50 and release, while moveX
        // 40 and moveY 0 give 40 and the scroll view keeps the move.
        return Math.abs(moveX) - Math.abs(moveY) > 50
    }

}
