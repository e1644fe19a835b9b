/*
 * Displays one company's detail screen. initView reads the company number from the launch intent
 * and asks CompanyDetailPresenter to load it. The presenter answers through setCompanyDetailData
 * and initTab. Until that load succeeds companyBean stays null, so the share, collect and comment
 * actions do nothing, while the map button still opens. The header, the three-page tab pager and
 * the collect icon are all filled from that one CompanyBean, and setCollectStatus writes the new
 * collectId back into it.
 */
package com.brivilor.living.jm.home.daily_recruit.company_detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.viewpager.widget.ViewPager

import com.app.lib_common.adapter.CommonFragmentPagerAdapter
import com.app.lib_common.utils.GlideUtils
import com.app.lib_common.utils.MagicIndicatorManager
import com.app.lib_common.widget.MultipleStatusView
import com.brivilor.living.jm.R
import com.brivilor.living.jm.base.input_comment.BaseInputCommentActivity
import com.brivilor.living.jm.entity.job.CompanyBean
import com.brivilor.living.jm.home.daily_recruit.company_detail.fragment.CompanyDetailFragment
import com.brivilor.living.jm.mine.user_record.map.CompanyMapActivity
import com.brivilor.living.jm.mine.user_record.map.IntentMapParams
import com.brivilor.living.jm.utils.ImagePathUtils
import com.brivilor.living.jm.utils.ParamsUtils
import com.brivilor.living.jm.utils.SharePath
import com.hjq.shape.view.ShapeTextView

import net.lucode.hackware.magicindicator.MagicIndicator

class CompanyDetailActivity : BaseInputCommentActivity<CompanyDetailPresenter>(), ICompanyDetailView {
    /**
     * Set only by setCompanyDetailData; every click handler that reads it skips its action while
     * it is null.
     */
    var companyBean: CompanyBean? = null
    override fun titleVisible() = false
    /**
     * Read from the launch intent in initView and handed unchanged to each tab fragment.
     */
    private var intentBean : CompanyDetailIntentBean? = null

    companion object {
        const val COMPANY_DETAIL_INTENT = "COMPANY_DETAIL_INTENT"
        /**
         * Puts the bean into the intent extra that initView reads back under the same key.
         */
        fun start(context: Context, companyDetailIntentBean: CompanyDetailIntentBean) {
            val intent = Intent(context, CompanyDetailActivity::class.java)
            intent.putExtra(COMPANY_DETAIL_INTENT, companyDetailIntentBean)
            context.startActivity(intent)
        }

        const val DAILY_FROM = "DAILY_FROM"

        const val FAIR_FROM = "FAIR_FROM"
    }

    override fun createPresenter() = mPresenter
    val mPresenter: CompanyDetailPresenter by lazy { CompanyDetailPresenter() }
    /**
     * Stays empty when the intent carries no bean or no company number; the retry listener reuses
     * the same value.
     */
    private var currentCompanyNum = ""
    override fun setLikeStatus(isLike: Boolean) {
    }

    override fun setLayoutId() = R.layout.activity_company_detail

    override fun initView(savedInstanceState: Bundle?) {
        // The as? cast yields null instead of throwing when the extra is missing or of another
        // type.
        intentBean = intent.getSerializableExtra(COMPANY_DETAIL_INTENT) as? CompanyDetailIntentBean
        currentCompanyNum = intentBean?.ucB001_companyNum ?: ""
        // statusView is inherited and must be assigned before initListener runs, otherwise
        // statusView?. would silently skip attaching the retry listener.
        statusView = findViewById<MultipleStatusView>(R.id.msvCompanyDetail)
        initListener()
        // Loading starts only after the listeners exist, so a failed first load can already be
        // retried.
        mPresenter.requestCompanyDetail(currentCompanyNum)
    }

    private fun initListener() {
        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            finish()
        }

        findViewById<ShapeTextView>(R.id.tvInputEvaluate).setOnClickListener {
            // The entered text is sent only once the company has loaded, together with the type
            // string "company".
            showInputCommentDialog { input ->
                companyBean?.let {
                    mPresenter.requestSaveComment(it, "company", input)
                }
            }
        }

        findViewById<ImageView>(R.id.ivRightShare).setOnClickListener {
            companyBean?.let {
                showShareDialog(
                    SharePath.getCompanySharePath(it.ucB001 ?: ""),
                    it.aaB004 ?: "",
                    it.aaB092 ?: "",
                    ImagePathUtils.getFullImageUrl(it.ucK007),
                    it,
                    "company"
                )
            }
        }

        findViewById<ImageView>(R.id.ivRightCollect).setOnClickListener {
            companyBean?.let {
                mPresenter.saveOrDeleteCollect(it, ParamsUtils.getCompanyUCF031DicType(), "company")
            }
        }
        // Unlike the other actions this one has no companyBean guard, so before the load finishes
        // the map screen receives null for all three fields.
        findViewById<FrameLayout>(R.id.flMap).setOnClickListener {
            //跳转企业地图
            CompanyMapActivity.start(
                this@CompanyDetailActivity,
                IntentMapParams(
                    "map_company_address",
                    companyBean?.aaE006,
                    companyBean?.ucK001,
                    companyBean?.ucK002
                )
            )
        }
        // Retry repeats the request with the number captured in initView.
        statusView?.setOnRetryClickListener {
            mPresenter.requestCompanyDetail(currentCompanyNum)
        }
    }

    override fun setCompanyDetailData(data: CompanyBean) {
        companyBean = data
        // The same bean is also stored in the inherited mParamBean.
        mParamBean = data
        GlideUtils.loadImage(
            this,
            ImagePathUtils.getFullImageUrl(data.ucK007),
            findViewById<ImageFilterView>(R.id.ivCompanyLogo),
            R.drawable.ic_company_placeholder
        )
        findViewById<TextView>(R.id.tvCompanyName).text = data.aaB004 ?: ""
        // Joins four remark fields with " | " and puts the fallback text in place of each null
        // one. The fifth field is appended only when non-empty. For example, remarks "A", null,
        // "C", "D" with an empty aaB020REMARK give "A | <fallback> | C | D".
        val stringBuilder = StringBuilder()
        stringBuilder.append(data.aaB299REMARK ?: "未知")
        stringBuilder.append(" | ")
        stringBuilder.append(data.aaB056REMARK ?: "未知")
        stringBuilder.append(" | ")
        stringBuilder.append(data.aaB022REMARK ?: "未知")
        stringBuilder.append(" | ")
        stringBuilder.append(data.aaB019REMARK ?: "未知")
        if (!data.aaB020REMARK.isNullOrEmpty()) {
            stringBuilder.append(" | ")
            stringBuilder.append(data.aaB020REMARK)
        }
        findViewById<TextView>(R.id.tvCompanyInfo).text = stringBuilder.toString()
        findViewById<TextView>(R.id.tvCompanyMapArea).text = data.aaB299REMARK ?: ""
        findViewById<TextView>(R.id.tvCompanyMapAddress).text = data.aaE006 ?: ""
        // Share and collect become visible only after data arrives, which matches the null guards
        // on their click handlers.
        findViewById<ImageView>(R.id.ivRightShare).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.ivRightCollect).visibility = View.VISIBLE
    }

    /**
     * The presenter calls this right after setCompanyDetailData, each time a load succeeds.
     */
    override fun initTab(data: CompanyBean) {
        val fragmentList = mutableListOf<CompanyDetailFragment>()
        val pagerTitleList = arrayOf<String>(
            "企业简介",
            "在招职位",
            "企业评价"
        )
        // Each fragment receives its title, which is the only thing telling the three pages apart
        // here, plus the loaded bean and the intent bean.
        for (i in pagerTitleList.indices) {
            fragmentList.add(CompanyDetailFragment.newInstance(pagerTitleList[i],data,intentBean))
        }
        val pagerAdapter = CommonFragmentPagerAdapter(
            supportFragmentManager, fragmentList
        )
        findViewById<ViewPager>(R.id.vpCompanyDetail).adapter = pagerAdapter
        // Keeps all three pages alive, so swiping between the first and last tab does not recreate
        // them.
        findViewById<ViewPager>(R.id.vpCompanyDetail).offscreenPageLimit = fragmentList.size
        // The callback receives the selected page index; only index 2, the third title, shows the
        // comment input button.
        MagicIndicatorManager.initPagerIndicator(
            this,
            findViewById<MagicIndicator>(R.id.inCompanyDetail),
            findViewById<ViewPager>(R.id.vpCompanyDetail),
            pagerTitleList
        ) { index ->
            findViewById<ShapeTextView>(R.id.tvInputEvaluate)
                .visibility = if (index == 2) View.VISIBLE else View.GONE
        }
    }

    /**
     * An empty collectId picks the normal icon; any other value picks the selected icon.
     */
    override fun setCollectStatus(collectId: String) {
        Log.e(TAG, "collectId:$collectId")
        // Written back so that later collect clicks pass the current id to saveOrDeleteCollect.
        companyBean?.collectId = collectId
        findViewById<ImageView>(R.id.ivRightCollect).setImageResource(
            if (collectId.isNotEmpty()) {
                R.drawable.ic_gray_collect_select
            } else {
                R.drawable.ic_gray_collect_normal
            }
        )
    }

    private val TAG = "CompanyDetailActivity"
}
