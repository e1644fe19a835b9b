/*
 * Pager adapter that serves a fixed fragment list by position, with optional titles drawn from the
 * same index.
 */
package com.app.lib_common.base

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

/**
 * FragmentStatePagerAdapter
 * Fragment 的数量比较多的时候或者动态的使用，会回收不需要的 Fragment 来节省资源。
 */
class MyViewPagerAdapter constructor(
    fm: FragmentManager,

    private val titles: Array<String>?,

    //ViewPager对应的碎片，新建时传入
    private val fragments: List<Fragment>
    ) : FragmentStatePagerAdapter(fm){

        override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getCount(): Int {
        // The page count comes only from fragments, so titles needs at least that many entries.
        return fragments.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // Returns null when no titles were given; an index past the end of titles throws.
        return titles?.get(position)
    }
}
