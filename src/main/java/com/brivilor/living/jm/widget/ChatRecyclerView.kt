/*
 * Keeps a nested vertical list in control of vertical drags, and lets its nearest RecyclerView
 * ancestor (or the top of the view tree if there is none) take horizontal drags and drags that
 * push past the list's ends. ACTION_DOWN blocks that ancestor from intercepting. Each ACTION_MOVE
 * consults checkDirectionX and then checkPosition, and either keeps or lifts the block. ACTION_UP
 * and ACTION_CANCEL lift it.
 */
package com.brivilor.living.jm.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewParent

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ChatRecyclerView : RecyclerView {
    private val TAG = "MyInnerRecyclerView"
    private var isToTop: Boolean = true
    private var isToBottom: Boolean = false
    private var downX = 0f
    private var downY = 0f
    private var moveY = 0f
    private var moveX = 0f
    /**
     * Set only on ACTION_DOWN, so checkPosition compares each move with where the finger landed,
     * not with the previous move.
     */
    private var mLastY = 0f
    /**
     * Once true, checkPosition returns early until the next ACTION_DOWN and leaves both edge flags
     * false, so the list keeps every later move that is not mostly horizontal.
     */
    private var isSelfScroll: Boolean = false


    constructor(context: Context) : super(context)
    constructor(
        context: Context,
        attrs: AttributeSet
    ) : super(context, attrs)

    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        when(ev?.action) {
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
                    // Returning false skips super.dispatchTouchEvent, so the list does not scroll
                    // on this move and reports it as unconsumed.
                    return false
                }
                checkPosition(ev.y)

                if (isToBottom) {
                    getRecyclerViewParent(this.parent).requestDisallowInterceptTouchEvent(false)//交给父类处理
                    return false
                } else if (isToTop) {
                    getRecyclerViewParent(this.parent).requestDisallowInterceptTouchEvent(false)//交给父类处理
                    return false
                } else {
                    isSelfScroll = true
                    getRecyclerViewParent(this.parent).requestDisallowInterceptTouchEvent(true)

                }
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
        // Distances are cumulative since ACTION_DOWN: moveX 80 and moveY 20 give 60 > 50 and
        // yield, while moveX 60 and moveY 20 give 40 and do not.
        return Math.abs(moveX) - Math.abs(moveY) > 50
    }

    /**
     * 判断是否到列表底部还是顶部
     */
    private fun checkPosition(nowY: Float) {
        if (isSelfScroll) {
            return
        }
        // Requires a LinearLayoutManager; any other layout manager makes this cast throw.
        val layoutManager = layoutManager as LinearLayoutManager
        isToTop = false
        isToBottom = false
        val firstItemCompletelyPosition: Int =
            layoutManager.findFirstCompletelyVisibleItemPosition()
        val lastItemCompletelyPosition: Int =
            layoutManager.findLastCompletelyVisibleItemPosition()
        val childCount = layoutManager.childCount
        val itemCount = layoutManager.itemCount
        if (childCount > 0) {
            // With 5 items, first completely visible 0 and last 4, the whole list fits, so both
            // flags are set whatever the direction.
            if (lastItemCompletelyPosition == itemCount - 1 && firstItemCompletelyPosition == 0) {
                isToBottom = true
                isToTop = true //可以左右滑动父容器
            } else if (lastItemCompletelyPosition == itemCount - 1) {
                //判断滑动方向，还在底部
                if (nowY < mLastY) {
                    // At the last item only an upward finger movement (nowY above the down Y on
                    // screen, so smaller) is released; a downward one stays with the list.
                    isToBottom = true
                }
            } else if (firstItemCompletelyPosition == 0) {
                //判断滑动方向，还在顶部
                if (nowY > mLastY) {
                    isToTop = true
                }
            }
        } else {
            // With no children laid out, for example an empty adapter, every vertical move is
            // released.
            isToTop = true
        }
    }
}
