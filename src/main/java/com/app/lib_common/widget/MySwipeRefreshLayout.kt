/*
 * A pull-to-refresh layout that tints the spinner with an app color. It installs its own listener,
 * which only hides the spinner one second after each pull. A listener set later by a caller
 * replaces this one, and the auto-hide then stops.
 */
package com.app.lib_common.widget

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.app.lib_common.R

class MySwipeRefreshLayout : SwipeRefreshLayout {
    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        init(context)
    }

    private fun init(context: Context) {
        /*设置刷新箭头的颜色*/
        this.setColorSchemeColors(
            ContextCompat.getColor(
                context,
                R.color.color_FFA01C
            )
        )
        /*设置下拉刷新的监听*/
        setOnRefreshListener {
            postDelayed({
                /*设置刷新箭头不显示*/
                isRefreshing = false
            }, 1000)
        }
    }

}
