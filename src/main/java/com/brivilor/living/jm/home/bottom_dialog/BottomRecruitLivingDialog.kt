/*
 * Shows a live stream's introduction in a bottom dialog, either as a three-tab pager or as a
 * single page. newInstance puts the LivingBean into the arguments, and initView reads it back
 * before initTab picks the layout from its lx field. Every page is a HomeLivingIntroFragment built
 * from a key string and the same bean, and vpRecruit hosts it through the child fragment manager.
 */
package com.brivilor.living.jm.home.bottom_dialog

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.app.lib_common.adapter.CommonFragmentPagerAdapter
import com.app.lib_common.utils.MagicIndicatorManager
import com.brivilor.living.jm.R
import com.brivilor.living.jm.entity.living.LivingBean
import kotlinx.android.synthetic.main.bottom_recruit_living_dialog.*

class BottomRecruitLivingDialog : BaseBottomDialogFragment() {

    private var livingBean: LivingBean? = null

    companion object {
        const val LIVING_BEAN = "LIVING_BEAN"
        fun newInstance(livingBean: LivingBean): BottomRecruitLivingDialog {
            return BottomRecruitLivingDialog().apply {
                arguments = Bundle().apply {
                    putSerializable(LIVING_BEAN, livingBean)
                }
            }
        }
    }

    override fun setLayoutId(): Int {
        return R.layout.bottom_recruit_living_dialog
    }

    override fun initView(rootView: View) {
        livingBean = arguments?.getSerializable(LIVING_BEAN).run { this as? LivingBean }
        initTab()
    }

    private fun initTab() {
        // If the bean is null because the argument is missing, the pager gets no adapter. Inside
        // run, this is the bean that is handed to each page.
        livingBean?.run {
            if (lx == "2") {
                tvTitle.visibility = View.GONE
                magicRecruit.visibility = View.VISIBLE
                // Titles pair with fragments by index, so the two must stay the same length and
                // order.
                val title = arrayOf("直播介绍", "招聘会介绍", "参与企业")
                val fragments = arrayListOf<Fragment>()
                fragments.add(HomeLivingIntroFragment.newInstance("recruit_living_intro", this))
                fragments.add(HomeLivingIntroFragment.newInstance("recruit_fair_intro", this))
                fragments.add(HomeLivingIntroFragment.newInstance("recruit_join_company", this))
                vpRecruit.adapter = CommonFragmentPagerAdapter(childFragmentManager, fragments)
                // With the limit equal to the page count of 3, every page is kept alive once
                // created instead of being rebuilt when swiped away.
                vpRecruit.offscreenPageLimit = fragments.size
                MagicIndicatorManager.initPagerIndicator(requireContext(), magicRecruit, vpRecruit, title) {}
            } else {
                tvTitle.visibility = View.VISIBLE
                magicRecruit.visibility = View.GONE
                val fragments = arrayListOf<Fragment>()
                fragments.add(HomeLivingIntroFragment.newInstance("policy_living_intro", this))
                vpRecruit.adapter = CommonFragmentPagerAdapter(childFragmentManager, fragments)
            }
        }

    }

}
