/*
 * Shows a daily-recruitment screen: a colored title bar, a pager with one job-list fragment per
 * tab, and filter and area buttons that open dialog fragments. initView sets up the title bar and
 * click handlers and then asks the presenter for intention jobs. The presenter answers through
 * initTab, which builds the tabs and pages. Each dialog is built on first click, kept in a field
 * and reused. Its confirm or clear callback recolors the matching button to show whether a choice
 * is active.
 */
package com.brivilor.living.jm.home.daily_recruit

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import com.app.lib_common.adapter.CommonFragmentPagerAdapter
import com.app.lib_common.utils.MagicIndicatorManager
import com.brivilor.living.jm.R
import com.brivilor.living.jm.base.BaseLocationActivity
import com.brivilor.living.jm.common.select_area.SelectAreaDialog
import com.brivilor.living.jm.entity.resume.IntentionJobBean
import com.brivilor.living.jm.home.daily_recruit.daily_filtrate.DailyRecruitFiltrateDialog
import com.brivilor.living.jm.home.daily_recruit.fragment.DailyRecruitFragment
import com.brivilor.living.jm.search.SearchActivity
import kotlinx.android.synthetic.main.activity_daily_recruit.*

class DailyRecruitActivity : BaseLocationActivity<DailyRecruitActivityPresenter>(),
        IDailyRecruitActivityView {

    // createPresenter returns this same lazy instance, so mPresenter and whatever is obtained
    // through createPresenter are one object.
    private val mPresenter by lazy {
        DailyRecruitActivityPresenter()
    }
    // Null until the first click on llFiltrate; after that the same fragment and listener are
    // reused.
    private var filtrateDialog: DailyRecruitFiltrateDialog? = null
    // Null until the first click on llAddress; built once so its two listeners are attached only
    // once.
    private var selectAreaDialog: SelectAreaDialog? = null


    override fun createPresenter(): DailyRecruitActivityPresenter {
        return mPresenter
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_daily_recruit
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Inside run, this is the title bar, so colors are resolved against
        // this@DailyRecruitActivity.
        titleBarView?.run {
            setTransparentStatusBar(this, false)
            setBackgroundColor(ContextCompat.getColor(this@DailyRecruitActivity, R.color.color_FFA01C))
            ivBack.setImageResource(R.drawable.ic_white_back)
            setRightImage(R.drawable.ic_search)
            tvTitle.setTextColor(ContextCompat.getColor(this@DailyRecruitActivity, R.color.white))
            tvTitle.text = "日常招聘"
        }
        titleBarView?.ivBack?.setOnClickListener {
            this.finish()
        }
        titleBarView?.ivRight?.setOnClickListener {
            SearchActivity.start(this, "search_tab_daily")
        }

        llFiltrate.setOnClickListener {
            showFiltrateDialog()
        }

        llAddress.setOnClickListener {
            showAreaSelectDialog()
        }

        // Runs after the listeners are set; tabs appear only when the presenter calls initTab.
        mPresenter.requestIntentionJob()
    }

    // Both lists come from mTabList in the same order, so title i matches fragment i; two jobs
    // give three tabs: 全部, job one, job two.
    override fun initTab(tabs: List<IntentionJobBean>) {
        val mTabList = mutableListOf<IntentionJobBean>()
        // The extra entry is always at index 0, ahead of the server's jobs.
        mTabList.add(IntentionJobBean("","全部"))
        mTabList.addAll(tabs)
        val tabTitles = mutableListOf<String>()
        for (bean in mTabList) {
            // A null remark becomes an empty tab title rather than failing.
            tabTitles.add(bean.acB215REMARK ?: "")
        }
        val fragments = mutableListOf<DailyRecruitFragment>()
        for (bean in mTabList) {
            fragments.add(DailyRecruitFragment.newInstance(bean.acB215))
        }
        val adapter = CommonFragmentPagerAdapter(supportFragmentManager, fragments)
        vpDailyRecruit.adapter = adapter
        // The limit equals the page count, so with three pages every fragment is kept alive once
        // created.
        vpDailyRecruit.offscreenPageLimit = fragments.size
        MagicIndicatorManager.initPagerIndicator(
                this, inDailyRecruit, vpDailyRecruit, tabTitles.toTypedArray(), isAdjustMode = false
        ) { }
    }

    private fun showFiltrateDialog() {
        if (filtrateDialog == null) {
            filtrateDialog = DailyRecruitFiltrateDialog.newInstance()
            filtrateDialog?.setOnFiltrateConfirmClickListener {
                // isSelect picks the highlighted orange look; otherwise the grey default look is
                // restored.
                if (it.isSelect) {
                    tvFiltrate.setTextColor(ContextCompat.getColor(this@DailyRecruitActivity, R.color.color_FFA01C))
                    llFiltrate.setSolidColor(ContextCompat.getColor(this@DailyRecruitActivity, R.color.color_1AFFA01C))
                    ivFiltrateArrow.setImageResource(R.drawable.ic_filtrate_small_color)
                } else {
                    tvFiltrate.setTextColor(ContextCompat.getColor(this@DailyRecruitActivity, R.color.color_666666))
                    llFiltrate.setSolidColor(ContextCompat.getColor(this@DailyRecruitActivity, R.color.color_EEEEEE))
                    ivFiltrateArrow.setImageResource(R.drawable.ic_filtrate_small)
                }
                llFiltrate.into()
            }
        }
        // The first show adds the fragment under the tag "filtrateDialog"; once added, only its
        // existing Dialog is shown again.
        if (filtrateDialog?.isAdded == false) {
            filtrateDialog?.show(supportFragmentManager, "filtrateDialog")
        } else {
            filtrateDialog?.dialog?.show()
        }
    }


    private fun showAreaSelectDialog() {
        if (selectAreaDialog == null) {
            selectAreaDialog = SelectAreaDialog.newInstance(true)
            // Views below are looked up on the activity, not on the dialog
            selectAreaDialog?.setOnConfirmClickListener {
                tvAddress.setTextColor(ContextCompat.getColor(this@DailyRecruitActivity, R.color.color_FFA01C))
                llAddress.setSolidColor(ContextCompat.getColor(this@DailyRecruitActivity, R.color.color_1AFFA01C))
                llAddress.into()
                ivAddressArrow.setImageResource(R.drawable.ic_filtrate_small_color)
            }
            // Clearing restores the same grey colors and plain arrow icon that the filter button
            // uses when nothing is selected.
            selectAreaDialog?.setOnClearClickListener {
                tvAddress.setTextColor(ContextCompat.getColor(this@DailyRecruitActivity, R.color.color_666666))
                llAddress.setSolidColor(ContextCompat.getColor(this@DailyRecruitActivity, R.color.color_EEEEEE))
                llAddress.into()
                ivAddressArrow.setImageResource(R.drawable.ic_filtrate_small)
            }
        }
        // Same reuse rule as the filter dialog, with the tag "selectAreaDialog".
        if (selectAreaDialog?.isAdded == false) {
            selectAreaDialog?.show(supportFragmentManager, "selectAreaDialog")
        } else {
            selectAreaDialog?.dialog?.show()
        }
    }

    companion object {
        /**
         * Launches the screen with a bare Intent; no extras are passed.
         */
        fun start(context: Context) {
            val starter = Intent(context, DailyRecruitActivity::class.java)
            context.startActivity(starter)
        }
    }


}
