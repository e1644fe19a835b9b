/*
 * Shows one fair's detail page for the id passed in the launch intent under FAIR_ID. On creation
 * it wires the listeners, ties the comment list to that id, then asks the presenter for the
 * detail, the entered-people count and the comments, and calls saveRecruitMeetEnterInfo. The
 * presenter answers through the IRecruitMeetDetailView callbacks. fairBean stays null until
 * setRecruitMeetDetailData runs, so the share, comment, like and collect clicks do nothing before
 * then. Scrolling restyles the title bar between a transparent look and a white look at a 400
 * pixel threshold.
 */
package com.brivilor.living.jm.home.recruit_fair.meet_detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.app.lib_common.utils.GlideUtils
import com.app.lib_common.utils.MyTimeUtils
import com.brivilor.living.jm.R
import com.brivilor.living.jm.base.input_comment.BaseInputCommentActivity
import com.brivilor.living.jm.entity.job.JobFairBean
import com.brivilor.living.jm.home.live.detail.LivingDetailActivity
import com.brivilor.living.jm.home.recruit_fair.meet_company.MeetCompanyActivity
import com.brivilor.living.jm.home.recruit_fair.meet_job.MeetAllJobActivity
import com.brivilor.living.jm.utils.ImagePathUtils
import com.brivilor.living.jm.utils.ParamsUtils
import com.brivilor.living.jm.utils.SharePath
import kotlinx.android.synthetic.main.activity_recruit_meet_detail.*

/**
 *  招聘会/双选会详情
 */
class RecruitMeetDetailActivity :
    BaseInputCommentActivity<RecruitMeetDetailPresenter>(),
    IRecruitMeetDetailView {

    // The base class gets the same lazily built presenter that the activity calls directly through
    // mPresenter.
    override fun createPresenter(): RecruitMeetDetailPresenter = mPresenter

    private val mPresenter: RecruitMeetDetailPresenter by lazy {
        RecruitMeetDetailPresenter()
    }

    // Null until the detail arrives; the share, comment, like and collect handlers skip their work
    // while it is null.
    private var fairBean: JobFairBean? = null
    // True while the title bar has its white style, so the scroll listener restyles it only when
    // the state flips.
    private var isDark = false
    // Becomes an empty string when the intent lacks the extra, and is then still passed to every
    // request and to the company and job screens.
    private var currentFairId = ""

    override fun setLayoutId(): Int = R.layout.activity_recruit_meet_detail

    override fun initView(savedInstanceState: Bundle?) {
        currentFairId = intent.getStringExtra(FAIR_ID) ?: ""
        initListener()
        // Ties the comment list to this fair id and the "FAIR" type before getData triggers its
        // first load.
        initCommentRecyclerView(rcComment, currentFairId, "FAIR")
        getData()
    }

    private fun initListener() {
        titleBar.ivBack.setOnClickListener { finish() }
        // Does nothing until the detail has loaded; null fields become empty strings before the
        // share dialog opens.
        titleBar.ivRight.setOnClickListener {
            // 构建分享内容
            fairBean?.apply {
                showShareDialog(
                    SharePath.getFairSharePath(acB330 ?: ""),
                    acB331 ?: "",
                    acB337 ?: "",
                    ImagePathUtils.getFullImageUrl(ucE002),
                    this,
                    "FAIR"
                )
            }
        }

        // scrollY / 400 is integer division. For example, 399 gives 0 and keeps the transparent
        // style, while 450 gives 1 and switches to the white style.
        cslMeetDetail.setOnVerticalScrollChangeListener { _, scrollY, _, _ ->
            if (scrollY / 400 >= 1) {
                if (!isDark) {
                    titleBar.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
                    titleBar.setTransparentStatusBar(true)
                    titleBar.ivBack.setImageResource(R.drawable.ic_back)
                    titleBar.ivRight.setImageResource(R.drawable.ic_gray_share)
                    // Once the bar is opaque, sticky content stops at the title bar's bottom edge.
                    cslMeetDetail.stickyOffset = titleBar.bottom
                }
                isDark = true
            } else {
                if (isDark) {
                    titleBar.setBackgroundColor(
                        ContextCompat.getColor(
                            this,
                            R.color.picture_color_transparent
                        )
                    )
                    titleBar.setTransparentStatusBar(false)
                    titleBar.ivBack.setImageResource(R.drawable.ic_white_back)
                    titleBar.ivRight.setImageResource(R.drawable.ic_white_share)
                }
                isDark = false
            }
        }

        rlJoinCompany.setOnClickListener {
            MeetCompanyActivity.start(this, currentFairId)
        }

        rlAllJob.setOnClickListener {
            MeetAllJobActivity.start(this, currentFairId)
        }

        // statusView may be null, so retry is wired only when it exists; a retry reruns every step
        // of getData.
        statusView?.setOnRetryClickListener {
            getData()
        }
        tvInputComment.setOnClickListener {
            // The dialog hands back the typed text, which is sent only once the detail has loaded.
            showInputCommentDialog { content ->
                fairBean?.let {
                    mPresenter.requestSaveComment(it, "FAIR", content)
                }
            }
        }

        ivLike.setOnClickListener {
            // 招聘会/双选会点赞
            fairBean?.let {
                mPresenter.saveLikeInfo(it, "FAIR")
            }
        }

        ivCollect.setOnClickListener {
            // 招聘会/双选会收藏
            fairBean?.let {
                mPresenter.saveOrDeleteCollect(
                    it,
                    ParamsUtils.getFairUCF031DicType(),
                    "FAIR"
                )
            }
        }
    }

    override fun setRecruitMeetDetailData(data: JobFairBean) {
        this.fairBean = data
        // Points the base class's mParamBean at the same bean as fairBean.
        mParamBean = data

        // Hides the base class's title bar view and starts the page's own titleBar in its
        // transparent style.
        titleBarView?.visibility = View.GONE
        titleBar.setTransparentStatusBar(false)
        tvMeetTitle.text = data.acB331 ?: ""
        GlideUtils.loadImage(
            this,
            ImagePathUtils.getFullImageUrl(data.ucE002),
            ivFairImg,
            R.drawable.img_fair_top_placeholder
        )
        tvJoinCompanyNum.text = data.chqy ?: ""
        tvAllJobNum.text = data.chgw ?: ""

        rcBasicInfo.layoutManager = LinearLayoutManager(this)
        // Each row pairs a fixed label with a value. Null values become empty strings, except
        // acB332, which is passed as is, and the two times, which go through MyTimeUtils.
        rcBasicInfo.adapter = RecruitMeetInfoAdapter(
            arrayListOf(
                RecruitMeetInfoBean("主题类型：", data.acB332),
                RecruitMeetInfoBean(
                    "召开时间：",
                    MyTimeUtils.convertSimpleTimeFormat(data.aaE030)
                ),
                RecruitMeetInfoBean(
                    "结束时间：",
                    MyTimeUtils.convertSimpleTimeFormat(data.aaE031)
                ),
                RecruitMeetInfoBean("主办单位：", data.aaB045 ?: ""),
                RecruitMeetInfoBean("承办单位：", data.acB338 ?: ""),
                RecruitMeetInfoBean("协办单位：", data.ucE468 ?: "")
            )
        )

        rcContactInfo.layoutManager = LinearLayoutManager(this)
        rcContactInfo.adapter = RecruitMeetInfoAdapter(
            arrayListOf(
                RecruitMeetInfoBean("联系人：", data.aaE004 ?: ""),
                RecruitMeetInfoBean("联系电话：", data.aaE005 ?: ""),
                RecruitMeetInfoBean("办公电话：", data.ucK022 ?: ""),
                RecruitMeetInfoBean("电子邮箱：", data.aaE159 ?: ""),
                RecruitMeetInfoBean(
                    "所属地区：",
                    data.aaB301REMARK ?: ""
                )
            )
        )
        // The live entry is shown only when lvE001 is non-empty; a click opens
        // LivingDetailActivity with type "live" and that id.
        if (data.lvE001.isNullOrEmpty()) {
            ivRecruitMeetLiving.visibility = View.GONE
        } else {
            ivRecruitMeetLiving.visibility = View.VISIBLE
            ivRecruitMeetLiving.setOnClickListener {
                LivingDetailActivity.start(
                    this,
                    "live",
                    data.lvE001 ?: ""
                )
            }
        }
    }

    override fun setEnterPeopleNum(num: String) {
        tvPeopleNum.text = num
    }

    // The retry button also calls this, so each retry repeats the detail, count and comment loads
    // and saveRecruitMeetEnterInfo.
    private fun getData() {
        mPresenter.requestRecruitMeetDetail(currentFairId)
        mPresenter.requestRecruitMeetEnterPeopleNum(currentFairId)
        loadCommentList(true)
        mPresenter.saveRecruitMeetEnterInfo(currentFairId)
    }

    override fun loadFail() {

    }

    override fun loadEnterPeopleFail() {
        showToast("获取入场人数失败")
    }

    // Stores the new state on fairBean, which the next saveLikeInfo call receives, then swaps the
    // icon.
    override fun setLikeStatus(isLike: Boolean) {
        fairBean?.apply {
            this.isLike = isLike
        }
        ivLike.setImageResource(
            if (isLike)
                R.drawable.ic_gray_like_select
            else
                R.drawable.ic_gray_like_normal
        )
    }

    // An empty collectId means not collected. The id is stored on fairBean, which the next
    // saveOrDeleteCollect call receives.
    override fun setCollectStatus(collectId: String) {
        fairBean?.apply {
            this.collectId = collectId
        }
        ivCollect.setImageResource(
            if (collectId.isNotEmpty())
                R.drawable.ic_gray_collect_select
            else
                R.drawable.ic_gray_collect_normal
        )
    }

    companion object {
        const val FAIR_ID = "FAIR_ID"

        /**
         * 跳转
         */
        fun start(context: Context, fairId: String) {
            // initView reads fairId back under FAIR_ID.
            val intent = Intent(context, RecruitMeetDetailActivity::class.java).apply {
                putExtra(FAIR_ID, fairId)
            }
            context.startActivity(intent)
        }
    }
}
