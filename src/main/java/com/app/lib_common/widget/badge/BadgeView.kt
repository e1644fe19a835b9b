/*
 * Draws a filled circle in one corner of its own bounds. bindTarget puts the target and this view
 * into a new FrameLayout that takes the target's old index and layout params, so the badge covers
 * the target exactly. Most setters store a value and call invalidate to redraw.
 */
package com.app.lib_common.widget.badge

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * 角标：bindTarget 把目标View包进一个FrameLayout，角标画在它上面的 gravity 位置。
 * 设置方法都返回自身，可链式调用。
 */
class BadgeView(context: Context) : View(context) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var textSize = dp(10f)
    private var padding = 0f
    private var textColor = 0
    private var badgeGravity = Gravity.TOP or Gravity.END

    fun bindTarget(target: View): BadgeView {
        (parent as? ViewGroup)?.removeView(this)
        // Without a ViewGroup parent the target is left alone, though this view has already left
        // any earlier parent.
        val targetParent = target.parent as? ViewGroup ?: return this
        val index = targetParent.indexOfChild(target)
        val lp = target.layoutParams
        targetParent.removeView(target)
        val container = FrameLayout(context)
        // The target keeps only its width and height inside the container; margins and other rules
        // move with lp to the container.
        container.addView(target, FrameLayout.LayoutParams(lp.width, lp.height))
        container.addView(this, FrameLayout.LayoutParams(-1, -1))
        targetParent.addView(container, index, lp)
        return this
    }

    fun setBadgeTextSize(size: Float, isDp: Boolean): BadgeView = apply {
        textSize = if (isDp) dp(size) else size
        invalidate()
    }

    fun setBadgeTextColor(color: Int): BadgeView = apply { textColor = color }

    fun setBadgePadding(size: Float, isDp: Boolean): BadgeView = apply {
        padding = if (isDp) dp(size) else size
        invalidate()
    }

    fun setBadgeGravity(gravity: Int): BadgeView = apply {
        badgeGravity = gravity
        invalidate()
    }

    fun setShowShadow(show: Boolean): BadgeView = apply {
        paint.setShadowLayer(if (show) dp(1f) else 0f, 0f, 0f, 0x33000000)
        invalidate()
    }

    fun setBadgeBackgroundColor(color: Int): BadgeView = apply {
        paint.color = color
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // Radius is half the text size plus padding, e.g. the default 10dp with padding 2dp gives
        // 7dp.
        val radius = textSize / 2 + padding
        // The mask reduces START to LEFT and END to RIGHT, so only LEFT or START put the circle at
        // the left, and only BOTTOM puts it low.
        val cx = if (badgeGravity and Gravity.HORIZONTAL_GRAVITY_MASK == Gravity.LEFT) radius else width - radius
        val cy = if (badgeGravity and Gravity.VERTICAL_GRAVITY_MASK == Gravity.BOTTOM) height - radius else radius
        canvas.drawCircle(cx, cy, radius, paint)
    }

    private fun dp(value: Float) =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics)
}
