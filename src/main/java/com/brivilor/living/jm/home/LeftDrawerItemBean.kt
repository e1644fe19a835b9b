package com.brivilor.living.jm.home

import androidx.annotation.DrawableRes

/**
 * One entry of the home screen's left drawer; key tells the click handler which screen to open.
 */
class LeftDrawerItemBean(val key: String, @DrawableRes val iconRes: Int, val itemName: String)
