/*
 * Hands a ViewPager fragments straight from a fixed list: getCount is the list size and getItem
 * indexes into it, so a position past the end throws.
 */
package com.app.lib_common.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * ViewPager的Fragment适配器（无标题，标签由MagicIndicator提供）。
 * 使用setUserVisibleHint行为，BaseMvpFragment的懒加载依赖它。
 */
@Suppress("DEPRECATION")
class CommonFragmentPagerAdapter(
    fm: FragmentManager,
    private val fragments: List<Fragment>
) : FragmentPagerAdapter(fm) {

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getCount(): Int = fragments.size
}
