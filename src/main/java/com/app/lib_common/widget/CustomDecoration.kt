/*
 * Draws a divider drawable after each adapter item except the last, and reserves matching room for
 * it. getItemOffsets and onDraw apply the same rule for which positions get a line, so the space
 * left and the line drawn stay aligned. Changing one means changing the other.
 */
package com.app.lib_common.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

/**
 * 列表分隔线：在每项之后画 drawable（最后一项除外）。
 * orientation 1 为竖直列表（线在下方），0 为水平列表（线在右侧）；inset 为线两端缩进的像素。
 */
class CustomDecoration(
    context: Context?,
    private val orientation: Int,
    @DrawableRes drawableRes: Int,
    private val inset: Int
) : RecyclerView.ItemDecoration() {

    /**
     * Null when context is null; both overrides then return at once, and the list has no dividers
     * or gaps.
     */
    private val divider: Drawable? = context?.let { ContextCompat.getDrawable(it, drawableRes) }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val divider = divider ?: return
        val count = parent.adapter?.itemCount ?: 0
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            // NO_POSITION covers views being removed; count - 1 skips the last item, and with no
            // adapter count is 0, so every position is skipped.
            if (position == RecyclerView.NO_POSITION || position >= count - 1) continue
            val lp = child.layoutParams as RecyclerView.LayoutParams
            if (orientation == RecyclerView.VERTICAL) {
                val top = child.bottom + lp.bottomMargin
                // Spans the parent's padded width shortened by inset at each end, e.g. width 1080,
                // no padding and inset 30 give 30 to 1050.
                divider.setBounds(
                    parent.paddingLeft + inset, top,
                    parent.width - parent.paddingRight - inset, top + divider.intrinsicHeight
                )
            } else {
                val left = child.right + lp.rightMargin
                divider.setBounds(
                    left, parent.paddingTop + inset,
                    left + divider.intrinsicWidth, parent.height - parent.paddingBottom - inset
                )
            }
            divider.draw(c)
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val divider = divider ?: return
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        if (position == RecyclerView.NO_POSITION || position >= count - 1) {
            outRect.set(0, 0, 0, 0)
        } else if (orientation == RecyclerView.VERTICAL) {
            // The space reserved below each item equals the drawable's intrinsic height, the same
            // height onDraw draws.
            outRect.set(0, 0, 0, divider.intrinsicHeight)
        } else {
            outRect.set(0, 0, divider.intrinsicWidth, 0)
        }
    }
}
