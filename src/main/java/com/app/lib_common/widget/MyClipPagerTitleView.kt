package com.app.lib_common.widget

import android.content.Context
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView

/**
 * 裁剪文字标签：被指示器覆盖的部分显示 clipColor，其余显示 textColor
 */
class MyClipPagerTitleView(context: Context) : ClipPagerTitleView(context)
