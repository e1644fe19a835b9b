/*
 * Binds a BadgeView to a target view and applies one of two fixed styles. Both styles use white
 * text on a red background, placed at the top-end corner with no shadow. They differ only in text
 * size and padding. Each setter is chained on the value the previous one returns.
 */
package com.app.lib_common.utils

import android.content.Context
import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import com.app.lib_common.R
import com.app.lib_common.widget.badge.BadgeView

/**
 * desc: 角标初始化管理类
 */
object BadgeManager {

    /**
     * 点状样式BadgeView
     * @param mContext                  请求上下文
     * @param badgeView                 BadgeView实例化对象
     * @param bindView                  绑定的View
     */
    fun initPointBadgeView(mContext: Context, badgeView: BadgeView, bindView: View) {
        // Text size 10 and zero padding keep the badge tight around its content. Both colors are
        // resolved from resources through the given context.
        badgeView.bindTarget(bindView)
            .setBadgeTextSize(10f, true)
            .setBadgeTextColor(
                ContextCompat.getColor(
                    mContext,
                    R.color.color_FFFFFF
                )
            )
            .setBadgePadding(0f, true)
            .setBadgeGravity(Gravity.TOP or Gravity.END)
            .setShowShadow(false)
            .setBadgeBackgroundColor(
                ContextCompat.getColor(
                    mContext,
                    R.color.color_F05F5F
                )
            )
    }

    /**
     * 文本样式BadgeView
     * @param mContext                  请求上下文
     * @param badgeView                 BadgeView实例化对象
     * @param bindView                  绑定的View
     */
    fun initTextBadgeView(mContext: Context, badgeView: BadgeView, bindView: View) {
        // Same chain as the point style, but with text size 9 and padding 2, which leaves space
        // around the text.
        badgeView.bindTarget(bindView)
            .setBadgeTextSize(9f, true)
            .setBadgeTextColor(
                ContextCompat.getColor(
                    mContext,
                    R.color.color_FFFFFF
                )
            )
            .setBadgePadding(2f, true)
            .setBadgeGravity(Gravity.TOP or Gravity.END)
            .setShowShadow(false)
            .setBadgeBackgroundColor(
                ContextCompat.getColor(
                    mContext,
                    R.color.color_F05F5F
                )
            )
    }
}
