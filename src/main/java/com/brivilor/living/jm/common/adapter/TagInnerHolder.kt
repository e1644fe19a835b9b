/*
 * Sets up an item holder whose nested tag list lays tags out left to right, wrapping onto new
 * rows, and hands the list's touches to the whole item.
 */
package com.brivilor.living.jm.common.adapter

import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brivilor.living.jm.R
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent

class TagInnerHolder(itemView: View) : BaseViewHolder(itemView) {
    val rcTag = itemView.findViewById<RecyclerView>(R.id.rcTag)

    init {
        // The safe call skips all setup if the layout has no rcTag view. The touch listener
        // returns the result of itemView's own onTouchEvent, so when the item consumes an event,
        // the list never handles that event itself.
        rcTag?.run {
            layoutManager = FlexboxLayoutManager(itemView.context).apply {
                //方向 ，主轴为水平方向，起点在左端。
                flexDirection = FlexDirection.ROW
                //允许换行。
                flexWrap = FlexWrap.WRAP
                //设置为 flex-start，表示齐起始端对齐。
                justifyContent = JustifyContent.FLEX_START
            }
            // 触摸事件交给外层条目处理
            this.setOnTouchListener { view, event: MotionEvent ->
                itemView.onTouchEvent(event)
            }
        }
    }
}
