package com.brivilor.living.jm.home.more_living

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.app.lib_common.adapter.CommonFragmentPagerAdapter
import com.app.lib_common.base.BaseMvpFragment
import com.app.lib_common.utils.MagicIndicatorManager
import com.brivilor.living.jm.R
import kotlinx.android.synthetic.main.fragment_right_common.*

class RightCommonFragment : BaseMvpFragment<RightCommonPresenter>(), IRightCommonView {

    companion object {
        fun newInstance(livingType: String): RightCommonFragment {
            val fragment = RightCommonFragment()
            val bundle = Bundle()
            bundle.putString(LIVING_TYPE, livingType)
            fragment.arguments = bundle
            return fragment
        }

        const val recruit = "2"//播期招聘
        const val hotspot = "1"//热点直播

        const val LIVING_TYPE = "LIVING_TYPE"
        const val LIVING_STATE = "LIVING_STATE"
    }

    override fun setFragmentLayoutId(): Int = R.layout.fragment_right_common

    private val mPresenter by lazy { RightCommonPresenter() }
    override fun createPresenter(): RightCommonPresenter = mPresenter

    private val livingStateTitle = arrayOf("全部", "正在直播", "即将开播", "正在回放")

    override fun initLazyData() {
        // Without an argument the list falls back to the recruit type.
        val livingType = arguments?.getString(LIVING_TYPE) ?: recruit
        val mFragment = arrayListOf<Fragment>()
        // Each child gets its tab index as its state, so title order must match the state codes;
        // index "0" (全部) means no state filter in LivingListPresenter.
        livingStateTitle.forEachIndexed { index, s ->
            mFragment.add(LivingListFragment.newInstance(livingType,index.toString()))
        }
        val mAdapter = CommonFragmentPagerAdapter(childFragmentManager, mFragment)
        vpLivingState.adapter = mAdapter
        // Keeps all four state pages alive, so switching tabs does not rebuild them or reload
        // their lists.
        vpLivingState.offscreenPageLimit = mFragment.size
        MagicIndicatorManager.initClipPagerIndicator(
            mActivity, magicLivingState, vpLivingState,
            livingStateTitle
        ) {

        }
    }

}
