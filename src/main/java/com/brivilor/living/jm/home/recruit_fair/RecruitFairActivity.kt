/*
 * Hosts the job-fair screen: four tabs over a pager, each page a RecruitFairFragment filtered by a
 * status code, plus back and search buttons in the screen's own title bar. start needs only a
 * Context and passes no extras.
 */
package com.brivilor.living.jm.home.recruit_fair

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment

import com.app.lib_common.adapter.CommonFragmentPagerAdapter
import com.app.lib_common.base.BaseActivity
import com.app.lib_common.utils.MagicIndicatorManager
import com.brivilor.living.jm.R
import com.brivilor.living.jm.search.SearchActivity

import kotlinx.android.synthetic.main.activity_recruit_fair.*

class RecruitFairActivity : BaseActivity() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, RecruitFairActivity::class.java))
        }
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_recruit_fair
    }

    override fun initView(savedInstanceState: Bundle?) {
        initImmersionBar(R.color.color_FFA01C, false)
        initTab()
        initListener()
    }

    override fun titleVisible(): Boolean {
        return false
    }

    private fun initTab() {
        // The tab titles read all, in progress, upcoming and ended, and their order must match the
        // status codes below.
        val tabs: Array<String> = arrayOf("全部", "正在召开", "即将召开", "已经结束")

        val fragments: MutableList<Fragment> = mutableListOf()
        // The codes are not in numeric order: the in-progress tab gets "2" and the upcoming tab
        // gets "1", matching the labels RecruitFairAdapter gives those codes, while "0" makes the
        // adapter work out each row's label from its dates.
        arrayOf("0", "2", "1", "3").forEach {
            fragments.add(RecruitFairFragment.newInstance(it))
        }

        val adapter = CommonFragmentPagerAdapter(supportFragmentManager, fragments)
        vpRecruitFair.adapter = adapter
        // A limit equal to the page count (4) keeps every page alive while swiping, so each list
        // keeps its loaded data.
        vpRecruitFair.offscreenPageLimit = fragments.size
        MagicIndicatorManager.initPagerIndicator(
            this,
            inRecruitFair,
            vpRecruitFair,
            tabs,
            isAdjustMode = false
        ) { _ ->

        }
    }

    private fun initListener() {
        titleBarDailyRecruit.ivBack.setOnClickListener {
            finish()
        }

        titleBarDailyRecruit.ivRight.setOnClickListener {
            // "search_tab_fair" is the tab key handed to SearchActivity.
            SearchActivity.start(this, "search_tab_fair")
        }
    }
}
