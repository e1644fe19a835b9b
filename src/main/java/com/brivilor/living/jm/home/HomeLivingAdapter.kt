package com.brivilor.living.jm.home

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.brivilor.living.jm.home.live.LivingFragment

/**
 *   2021.10.28 以前旧版本，存在内存泄漏，已重构
 */
@Deprecated("2021.10.28以前版本，存在内存泄漏，已重构，见NewHomeActivity")
class HomeLivingAdapter(
    val activity: FragmentActivity,
    val data: MutableList<LivingFragment>
) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = data.size

    override fun createFragment(position: Int): Fragment {
        return data[position]
    }

}
