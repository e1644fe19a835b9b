package com.app.lib_common.widget

import android.content.Context
import android.graphics.Paint
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView

/**
 * 裁剪文字标签：被指示器覆盖的部分显示 clipColor，其余显示 textColor
 * In adjust mode every tab gets an equal share of the bar: a title wider than its share drops its
 * side padding and is drawn smaller, so neighbouring titles don't run into each other.
 */
class MyClipPagerTitleView(context: Context) : ClipPagerTitleView(context) {
    private var fullTextSize = 0f

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (fullTextSize == 0f) fullTextSize = textSize
        val share = MeasureSpec.getSize(widthMeasureSpec)
        val full = Paint().also { it.textSize = fullTextSize }.measureText(text)
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY && share > 0 && full + paddingLeft + paddingRight > share) {
            setPadding(0, paddingTop, 0, paddingBottom)
            val fitted = minOf(fullTextSize, fullTextSize * share * 0.9f / full)
            if (fitted != textSize) textSize = fitted
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
