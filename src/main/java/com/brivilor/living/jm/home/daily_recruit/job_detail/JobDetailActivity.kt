/*
 * Shows the details of one job posting for either a daily-recruit page or a job-fair page, chosen
 * by an intent extra. initView reads the job id and page type, wires the listeners and both tag
 * lists, starts the send-resume button disabled, and then asks the presenter for the detail, the
 * comments and the post status. The presenter answers through the IJobDetailView callbacks.
 * setJobDetailData fills the screen and stores jobBean, which most action listeners read, so taps
 * made before it arrives are ignored. Posting a resume runs through a real-name check, then the
 * resume list, then a selection or creation dialog.
 */
package com.brivilor.living.jm.home.daily_recruit.job_detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.app.lib_common.utils.GlideUtils
import com.app.lib_common.widget.dialog.CancelOrOkDialog
import com.brivilor.living.jm.R
import com.brivilor.living.jm.base.input_comment.BaseInputCommentActivity
import com.brivilor.living.jm.common.dialog.CallPhoneDialog
import com.brivilor.living.jm.common.dialog.SelectResumeDialog
import com.brivilor.living.jm.entity.job.JobBean
import com.brivilor.living.jm.entity.resume.ResumeBean
import com.brivilor.living.jm.home.daily_recruit.company_detail.CompanyDetailActivity
import com.brivilor.living.jm.home.daily_recruit.company_detail.CompanyDetailIntentBean
import com.brivilor.living.jm.mine.resume.resume_add.ResumeAddActivity
import com.brivilor.living.jm.mine.user_operation.adapter.JobTagAdapter
import com.brivilor.living.jm.mine.user_record.map.CompanyMapActivity
import com.brivilor.living.jm.mine.user_record.map.IntentMapParams
import com.brivilor.living.jm.utils.DialogUtils
import com.brivilor.living.jm.utils.ImagePathUtils
import com.brivilor.living.jm.utils.ParamsUtils
import com.brivilor.living.jm.utils.SharePath
import com.brivilor.living.jm.utils.sp.UserSPUtils
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.hjq.shape.view.ShapeTextView

/**
 * Des 日常招聘岗位详情
 */
class JobDetailActivity : BaseInputCommentActivity<JobDetailPresenter>(), IJobDetailView {

    /**
     * Intent keys and the two page-type values. JOB_DETAIL_TYPE is expected to hold
     * daily_job_detail or fair_job_detail, and several branches below compare against exactly
     * these strings.
     */
    companion object {

        const val JOB_ID = "JOB_ID"
        const val JOB_DETAIL_TYPE = "JOB_DETAIL_TYPE"

        const val daily_job_detail = "dailyJobDetail"
        const val fair_job_detail = "fairJobDetail"
        const val FAIR_ID = "FAIR_ID"

        /**
         * Puts both extras on the intent. A null or empty jobId makes initView show a toast and
         * finish at once.
         */
        fun start(context: Context, jobId: String, pageType: String) {
            val intent = Intent(context, JobDetailActivity::class.java).apply {
                putExtra(JOB_ID, jobId)
                putExtra(JOB_DETAIL_TYPE, pageType)
            }
            context.startActivity(intent)
        }


    }

    // 岗位详情数据
    var jobBean: JobBean? = null

    /**
     * Lazy, so createPresenter and every direct mPresenter call in this activity share one
     * instance.
     */
    val mPresenter: JobDetailPresenter by lazy {
        JobDetailPresenter()
    }

    override fun createPresenter(): JobDetailPresenter {
        return mPresenter
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_job_detail
    }

    // 岗位ID
    private var currentJobId: String = ""

    // 岗位详情类型
    private var jobDetailType: String = ""

    override fun titleVisible() = false

    /**
     * A missing page type falls back to the daily type, while a missing job id becomes an empty
     * string and ends the screen below.
     */
    override fun initView(savedInstanceState: Bundle?) {
        jobDetailType = intent.getStringExtra(JOB_DETAIL_TYPE) ?: daily_job_detail
        currentJobId = intent.getStringExtra(JOB_ID) ?: ""

        statusView = findViewById(R.id.msvJobDetail)
        // Returns before any listener is set or any request is sent, so nothing else runs for an
        // invalid id.
        if (currentJobId.isEmpty()) {
            showToast("获取岗位详情失败")
            finish()
            return
        }
        initListener()
        initRecyclerView()
        initCommentRecyclerView(
            findViewById(R.id.rcJobDetailComment),
            currentJobId,
            "job_detail"
        )
        // The send button starts grey and disabled, so nobody can post before
        // requestCheckJobPostStatus answers through allowPostResume or rejectPostResume.
        findViewById<ShapeTextView>(R.id.tvSendResume).setSolidColor(
            ContextCompat.getColor(
                this,
                R.color.color_EEEEEE
            )
        )
        findViewById<ShapeTextView>(R.id.tvSendResume).setTextColor(
            ContextCompat.getColor(
                this,
                R.color.color_999999
            )
        )
        // into() is called after the colour setters, in the same order used by rejectPostResume
        // and allowPostResume.
        findViewById<ShapeTextView>(R.id.tvSendResume).into()
        findViewById<ShapeTextView>(R.id.tvSendResume).isEnabled = false
        getData()
    }

    /**
     * Also used by the status view's retry, so a retry re-requests the detail, reloads the
     * comments with true and rechecks the post status.
     */
    private fun getData() {
        // 获取岗位详情数据
        mPresenter.requestJobDetailData(jobDetailType, currentJobId)
        loadCommentList(true)
        // 岗位状态
        mPresenter.requestCheckJobPostStatus(jobDetailType, currentJobId)
    }

    private fun initListener() {
        // 返回
        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            finish()
        }
        // 企业信息
        findViewById<LinearLayout>(R.id.llCompanyInfo).setOnClickListener {
            // Does nothing until the detail has loaded, or for a page type other than the two
            // known ones. The daily branch passes only ucB001, while the fair branch also passes
            // acB330 and ucE470.
            jobBean?.let {
                if (jobDetailType == daily_job_detail) {
                    CompanyDetailActivity.start(
                        this@JobDetailActivity,
                        CompanyDetailIntentBean(it.ucB001, "DAILY_FROM")
                    )
                } else if (jobDetailType == fair_job_detail) {
                    CompanyDetailActivity.start(
                        this@JobDetailActivity,
                        CompanyDetailIntentBean(it.ucB001, it.acB330, it.ucE470, "FAIR_FROM")
                    )
                }
            }
        }
        // 公司地区地址
        findViewById<FrameLayout>(R.id.flMap).setOnClickListener {
            // Not guarded by jobBean, so a tap before the detail loads opens the map with null
            // address and coordinate fields.
            CompanyMapActivity.start(
                this,
                IntentMapParams(
                    "map_company_address",
                    jobBean?.acB202,
                    jobBean?.ucK001,
                    jobBean?.ucK002
                )
            )
        }

        // 评论弹框
        findViewById<ShapeTextView>(R.id.tvInputComment).setOnClickListener {
            // If jobBean is still null when the dialog returns, the typed comment is dropped
            // without a request.
            showInputCommentDialog {
                jobBean?.let { job ->
                    mPresenter.requestSaveComment(job, "job_detail", it)
                }
            }
        }
        // 拨打电话 联系电话：
        findViewById<ShapeTextView>(R.id.tvCallPhone).setOnClickListener {
            // Dials aaE005, the same value setJobDetailData shows in tvJobPhone.
            jobBean?.let {
                val mobile = it.aaE005
                CallPhoneDialog(this, mobile).show()
            }
        }
        // 投递岗位
        findViewById<ShapeTextView>(R.id.tvSendResume).setOnClickListener {
            // Has no jobBean guard, because the button is enabled only after allowPostResume.
            postResume()
        }
        // 分享
        findViewById<ImageView>(R.id.ivRightShare).setOnClickListener {
            jobBean?.let {
                // Only the daily type uses acB200; every other type falls to the fair path with
                // acB370. A null id becomes an empty string.
                val sharePath = if (jobDetailType == daily_job_detail) {
                    SharePath.getRecruitJobSharePath(it.acB200 ?: "")
                } else {
                    SharePath.getFairJobSharePath(it.acB370 ?: "")
                }
                showShareDialog(
                    shareUrl = sharePath,
                    title = it.acB217 ?: "",
                    des = it.acB215REMARK ?: "",
                    imgUrl = ImagePathUtils.getFullImageUrl(it.ucK007),
                    contentBean = it,
                    contentType = "job_detail"
                )
            }
        }
        // 收藏
        findViewById<ImageView>(R.id.ivRightCollect).setOnClickListener {
            jobBean?.let {
                // Sends the job, the collect dictionary type derived from it by ParamsUtils and
                // the "job_detail" tag. The icon changes only when setCollectStatus is called.
                mPresenter.saveOrDeleteCollect(
                    it,
                    ParamsUtils.getJobDetailUCF031DicType(it),
                    "job_detail"
                )
            }
        }
        // 点赞
        findViewById<ImageView>(R.id.ivRightLike).setOnClickListener {
            jobBean?.let {
                mPresenter.saveLikeInfo(it, "job_detail")
            }
        }

        // statusView is assigned in initView before this runs; the safe call skips the listener if
        // it is null.
        statusView?.setOnRetryClickListener {
            getData()
        }
    }


    /**
     * Lazy initialisation matters here. jobTagList is declared after this property, so an eager
     * initialiser would run while the list is still null. The lists are cleared and refilled in
     * place and never reassigned.
     */
    private val jobTagAdapter by lazy {
        JobTagAdapter(jobTagList)
    }
    private val jobTagList = ArrayList<String>()


    private val welfareTagAdapter by lazy {
        // Same adapter class, with its own background and text colour pair for welfare tags.
        JobTagAdapter(welfareTagList, R.color.color_1A666666, R.color.color_666666)
    }
    private val welfareTagList = ArrayList<String>()

    /**
     * Each RecyclerView gets a fresh manager from getFlexManager, because a LayoutManager can be
     * attached to only one RecyclerView.
     */
    private fun initRecyclerView() {
        findViewById<RecyclerView>(R.id.rcJobTag).apply {
            layoutManager = getFlexManager()
            adapter = jobTagAdapter
        }
        findViewById<RecyclerView>(R.id.rcWelfare).apply {
            layoutManager = getFlexManager()
            adapter = welfareTagAdapter
        }
    }

    /**
     * Tags flow left to right from the start edge and wrap onto new lines instead of scrolling.
     */
    private fun getFlexManager(): FlexboxLayoutManager {
        return FlexboxLayoutManager(this).apply {
            flexWrap = FlexWrap.WRAP
            flexDirection = FlexDirection.ROW
            justifyContent = JustifyContent.FLEX_START
        }
    }

    /**
     * Stores the bean both in jobBean for this activity's listeners and in mParamBean.
     */
    override fun setJobDetailData(data: JobBean) {
        jobBean = data
        mParamBean = data
        // 岗位名称
        findViewById<TextView>(R.id.tvJobName).text = data.acB217 ?: ""
        // 岗位薪资
        findViewById<TextView>(R.id.tvJobSalary).text = data.acB21AREMARK ?: "暂无"
        // 岗位标签
        jobTagList.clear()
        // Tag order is aaB301REMARK, aaC011REMARK, the headcount and acC217REMARK, with empty ones
        // skipped. For example, acB240 = 5 adds "招5人", while 0 adds no tag.
        jobTagList.apply {
            if (!data.aaB301REMARK.isNullOrEmpty()) {
                add(data.aaB301REMARK)
            }
            if (!data.aaC011REMARK.isNullOrEmpty()) {
                add(data.aaC011REMARK ?: "")
            }
            if (data.acB240 != 0) {
                add("招${data.acB240}人")
            }
            if (!data.acC217REMARK.isNullOrEmpty()) {
                add(data.acC217REMARK ?: "")
            }
        }
        jobTagAdapter.notifyDataSetChanged()
        // 福利待遇
        if (data.acB244.isNullOrEmpty()) {
            findViewById<RecyclerView>(R.id.rcWelfare).visibility = View.GONE
        } else {
            findViewById<RecyclerView>(R.id.rcWelfare).visibility = View.VISIBLE
            welfareTagList.clear()
            welfareTagList.apply {
                addAll(data.acB244.split(","))
            }
            welfareTagAdapter.notifyDataSetChanged()
        }
        // 岗位性质：
        findViewById<TextView>(R.id.tvJobNature).text = data.acB239REMARK ?: ""
        // 专业要求：
        findViewById<TextView>(R.id.tvMajorRequire).text = data.aaC183REMARK ?: ""
        // 岗位职能：
        findViewById<TextView>(R.id.tvJobFunction).text = data.acB215REMARK ?: ""
        // 岗位要求：
        findViewById<TextView>(R.id.tvJobRequire).text = data.ucE465 ?: ""
        // 岗位工作内容
        if (data.acB216.isNullOrEmpty()) {
            findViewById<LinearLayout>(R.id.llJobDuty).visibility = View.GONE
        } else {
            findViewById<LinearLayout>(R.id.llJobDuty).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvJobDuty).text = data.acB216 ?: ""
        }
        // 联系人：
        findViewById<TextView>(R.id.tvJobContact).text = data.aaE004 ?: ""
        // 联系电话：
        findViewById<TextView>(R.id.tvJobPhone).text = data.aaE005 ?: ""
        // 联系邮箱：
        findViewById<TextView>(R.id.tvJobEmail).text = data.aaE159 ?: ""
        // 公司头像 图片
        GlideUtils.loadImage(
            this,
            ImagePathUtils.getUserAvatar(data.ucK007),
            findViewById<ImageFilterView>(R.id.ivCompanyLogo),
            R.drawable.ic_company_placeholder
        )
        // 企业名称
        findViewById<TextView>(R.id.tvCompanyName).text = data.aaB004 ?: ""
        // 标签
        findViewById<TextView>(R.id.tvCompanyInfo).text = buildString {
            // Joins three fields with " | ", shows "未知" for any null and ends with a space. For
            // example, values A, null and C give "A | 未知 | C ".
            append(data.aaB299REMARK ?: "未知").append(" | ")
                .append(data.aaB056REMARK ?: "未知").append(" | ")
                .append(data.aaB022REMARK ?: "未知").append(' ')
        }
        // 公司地址 区
        findViewById<TextView>(R.id.tvCompanyMapArea).text = data.aaB301REMARK ?: ""
        // 公司地址 详细地址
        findViewById<TextView>(R.id.tvCompanyMapAddress).text = data.acB202 ?: ""

        // 分享
        findViewById<ImageView>(R.id.ivRightShare).visibility = View.VISIBLE
        // 收藏
        findViewById<ImageView>(R.id.ivRightCollect).visibility = View.VISIBLE
        // 点赞
        findViewById<ImageView>(R.id.ivRightLike).visibility = View.VISIBLE
    }

    /**
     * 投递简历
     */
    private fun postResume() {
        // 判断是否已实名认证
        if (UserSPUtils.isUserAuth()) {
            // Passes the page type and job id. showAddResumeTipDialog and showSelectResumeDialog
            // below are the follow-ups the presenter can call.
            mPresenter.requestResumeList(jobDetailType, currentJobId)
        } else {
            // 实名认证
            DialogUtils.showRealNameDialog(this@JobDetailActivity)
        }
    }


    /**
     * 没有简历
     */
    override fun showAddResumeTipDialog() {
        // Only opens resume creation. The user has to tap the send button again afterwards,
        // because nothing here retries the post.
        val dialog = CancelOrOkDialog(this, "创建简历", "您还未创建简历，先去创建简历再进行投递", "取消", "创建")
        dialog.setOnConfirmClickListener {
            ResumeAddActivity.start(this)
        }
        dialog.show()
    }

    /**
     * 申请投递岗位
     */
    override fun showConfirmPostResumeDialog(jobType: String, jobId: String, resumeId: String) {
        // Posts with the arguments the presenter passed, not with this activity's own type and id
        // fields.
        val dialog = CancelOrOkDialog(this, "提示", "是否确定投递该岗位？")
        dialog.setOnConfirmClickListener {
            mPresenter.requestPostJobResume(jobType, jobId, resumeId)
        }
        dialog.show()
    }

    /**
     * 展示投递弹框
     */
    override fun showSelectResumeDialog(resumeList: List<ResumeBean>) {
        // The chosen resume's acC210 is posted together with this activity's own page type and job
        // id.
        val dialog = SelectResumeDialog(this, resumeList)
        dialog.setOnConfirmClickListener {
            mPresenter.requestPostJobResume(jobDetailType, currentJobId, it.acC210)
        }
        dialog.show()
    }

    /**
     * 不可投递
     */
    override fun rejectPostResume() {
        // Locks the button under the "已投递" label, using the same grey, disabled look that initView
        // applies at start.
        findViewById<ShapeTextView>(R.id.tvSendResume).text = "已投递"
        findViewById<ShapeTextView>(R.id.tvSendResume).setSolidColor(
            ContextCompat.getColor(
                this,
                R.color.color_EEEEEE
            )
        )
        findViewById<ShapeTextView>(R.id.tvSendResume).setTextColor(
            ContextCompat.getColor(
                this,
                R.color.color_999999
            )
        )
        findViewById<ShapeTextView>(R.id.tvSendResume).into()
        findViewById<ShapeTextView>(R.id.tvSendResume).isEnabled = false
    }

    /**
     * 可投递
     */
    override fun allowPostResume() {
        // The only place that enables the send button, giving it the orange background and white
        // text.
        findViewById<ShapeTextView>(R.id.tvSendResume).text = "投递岗位"
        findViewById<ShapeTextView>(R.id.tvSendResume).setSolidColor(
            ContextCompat.getColor(
                this,
                R.color.color_FFA01C
            )
        )
        findViewById<ShapeTextView>(R.id.tvSendResume).setTextColor(
            ContextCompat.getColor(
                this,
                R.color.white
            )
        )
        findViewById<ShapeTextView>(R.id.tvSendResume).into()
        findViewById<ShapeTextView>(R.id.tvSendResume).isEnabled = true
    }

    /**
     * 投递成功
     */
    override fun postResumeSuccess() {
        // Reuses rejectPostResume so the same job cannot be posted twice from this screen.
        showToast("投递成功")
        rejectPostResume()
    }

    override fun postResumeFail() {
    }

    /**
     * 收藏状态，如果有值表示已收藏；否则表示未收藏
     */
    override fun setCollectStatus(collectId: String) {
        // Writes the id back into jobBean so the next collect tap sends the current state. An
        // empty string means not collected. The icon still updates when jobBean is null.
        jobBean?.collectId = collectId
        if (collectId.isNotEmpty()) {
            findViewById<ImageView>(R.id.ivRightCollect).setImageResource(R.drawable.ic_gray_collect_select)
        } else {
            findViewById<ImageView>(R.id.ivRightCollect).setImageResource(R.drawable.ic_gray_collect_normal)
        }
    }

    /**
     * 点赞状态
     */
    override fun setLikeStatus(isLike: Boolean) {
        // Stored in jobBean for the next like tap, and the icon follows the flag even if jobBean
        // is null.
        jobBean?.isLike = isLike
        if (isLike) {
            findViewById<ImageView>(R.id.ivRightLike).setImageResource(R.drawable.ic_gray_like_select)
        } else {
            findViewById<ImageView>(R.id.ivRightLike).setImageResource(R.drawable.ic_gray_like_normal)
        }
    }


}
