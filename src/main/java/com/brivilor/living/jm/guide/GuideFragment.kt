/*
 * Shows one page of the guide pager. newInstance puts the page index into the fragment arguments,
 * and initData reads it back to choose one of three guide images.
 */
package com.brivilor.living.jm.guide

import android.os.Bundle
import android.view.View
import android.widget.ImageView

import com.app.lib_common.base.BaseFragment
import com.brivilor.living.jm.R

/**
 * Description:引导界面
 */
class GuideFragment : BaseFragment() {

    companion object {
        const val GUIDE_NUM = "GUIDE_NUM"

        /**
         * The index goes through arguments rather than a constructor parameter, so the fragment
         * can be rebuilt with it.
         */
        fun newInstance(guideNum: Int): GuideFragment {
            val fragment = GuideFragment()
            val bundle = Bundle()
            bundle.putInt(GUIDE_NUM, guideNum)
            fragment.arguments = bundle
            return fragment
        }
    }

    private var currentNum = 0

    override fun setFragmentLayoutId(): Int = R.layout.fragment_guide

    override fun initData(view: View?, savedInstanceState: Bundle?) {
        // With no arguments, currentNum stays 0 and the first image is shown.
        arguments?.let {
            currentNum = it.getInt(GUIDE_NUM)
        }
        // Any index other than 0, 1 or 2 matches no branch, so the layout's own image stays.
        when (currentNum) {
            0 -> requireView().findViewById<ImageView>(R.id.ivGuide)
                .setImageResource(R.drawable.guide01)
            1 -> requireView().findViewById<ImageView>(R.id.ivGuide)
                .setImageResource(R.drawable.guide02)
            2 -> requireView().findViewById<ImageView>(R.id.ivGuide)
                .setImageResource(R.drawable.guide03)
        }
    }
}
