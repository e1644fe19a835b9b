/*
 * Adds scaling to the colour transition. super runs first so the colour change is kept. Both
 * directions are linear in the percentage, so an enterPercent or leavePercent of 0.5 gives 0.875
 * with minScale 0.75.
 */
package com.app.lib_common.widget.indicator

import android.content.Context
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

/**
 * 颜色渐变并缩放的标签：选中时 1.0 倍，未选中时 minScale 倍，随滑动进度过渡
 */
class ScaleTransitionPagerTitleView(context: Context?) : ColorTransitionPagerTitleView(context) {

    private val minScale = 0.75f

    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
        super.onEnter(index, totalCount, enterPercent, leftToRight)
        scaleX = minScale + (1.0f - minScale) * enterPercent
        // Y copies X so the title scales uniformly.
        scaleY = scaleX
    }

    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
        super.onLeave(index, totalCount, leavePercent, leftToRight)
        scaleX = 1.0f + (minScale - 1.0f) * leavePercent
        scaleY = scaleX
    }
}
