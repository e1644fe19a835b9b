/*
 * Shows a three-page onboarding pager with a dot indicator, then leaves for the login screen.
 * initView creates one GuideFragment per page, hands them to the pager adapter and sets up an
 * indicator whose dots move the pager when tapped. It then binds the indicator to the pager with a
 * page callback that, on the last page, shows the button and hides skip and the dots. Both skip
 * and the button end in intentHome, which stores a preference flag, opens the login screen and
 * closes this one.
 */
package com.brivilor.living.jm.guide

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat

import com.app.lib_common.adapter.CommonFragmentPagerAdapter
import com.app.lib_common.base.BaseActivity
import com.app.lib_common.base.BaseFragment
import com.app.lib_common.utils.MagicIndicatorManager
import com.app.lib_common.widget.indicator.ScaleCircleNavigator
import com.brivilor.living.jm.R
import com.brivilor.living.jm.login.LoginHomeActivity
import com.blankj.utilcode.util.SPStaticUtils

import kotlinx.android.synthetic.main.activity_guide.*

/**
 * Description:引导页
 */
class GuideActivity : BaseActivity() {

    override fun setLayoutId(): Int = R.layout.activity_guide

    override fun initView(savedInstanceState: Bundle?) {
        setTransparentStatusBar(viewTag)

        val fragmentList = arrayListOf<BaseFragment>()
        // Pages are numbered 0, 1 and 2; the last-page check below relies on this count.
        repeat(3) {
            fragmentList.add(GuideFragment.newInstance(it))
        }
        val adapter = CommonFragmentPagerAdapter(supportFragmentManager, fragmentList)
        vpGuide.adapter = adapter

        val scaleCircleNavigator = ScaleCircleNavigator(this).apply {
            // The dot count follows the fragment list so the indicator and the pager stay the same
            // length.
            setCircleCount(fragmentList.size)
            setCircleSpacing(
                resources.getDimensionPixelSize(R.dimen.qb_px_12)
            )
            setNormalCircleColor(
                ContextCompat.getColor(
                    this@GuideActivity, R.color.color_CCCCCC
                )
            )
            setSelectedCircleColor(
                ContextCompat.getColor(
                    this@GuideActivity,
                    R.color.color_FFA01C
                )
            )
            setCircleClickListener {
                // The tapped dot's index is used directly as the pager position.
                vpGuide.currentItem = it
            }
        }

        magicGuide.navigator = scaleCircleNavigator
        MagicIndicatorManager.bindViewPager(magicGuide, vpGuide) {
            // 2 is the last of the three pages built above, so changing the page count means
            // changing this number too.
            if (it == 2) {
                btnTo.visibility = View.VISIBLE
                tvGuideSkip.visibility = View.GONE
                magicGuide.visibility = View.GONE
            } else {
                btnTo.visibility = View.GONE
                tvGuideSkip.visibility = View.VISIBLE
                magicGuide.visibility = View.VISIBLE
            }
        }

        // Listeners are attached only after the views above are set up.
        initListener()
    }

    private fun initListener() {
        tvGuideSkip.setOnClickListener {
            intentHome()
        }
        btnTo.setOnClickListener {
            intentHome()
        }
    }

    override fun titleVisible(): Boolean = false

    private fun intentHome() {
        // Both exit paths call this, so the flag is stored as false whether the user skips or
        // reaches the last page.
        SPStaticUtils.put("IS_USER_OPEN_APP", false)
        LoginHomeActivity.start(this)
        // Finishing removes this screen from the back stack, so Back from login does not return
        // here.
        finish()
    }

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, GuideActivity::class.java)
            context.startActivity(intent)
        }
    }
}
