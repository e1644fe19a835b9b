/*
 * Shows one resume: the resume id and page type come from the launching intent, request() asks the
 * presenter for the detail, and the presenter answers through setResumeDetailData, which fills the
 * section list and the personal-info header. Section and inner-item taps open edit screens chosen
 * by the section's title text, unless preview mode is on. Preview mode is toggled by the preview
 * button and copied into the adapter. Retry, the refresh icon, swipe-to-refresh and a delivered
 * ResumeDetailEditSuccessEvent all reload through request(), and each reload replaces the list
 * contents.
 */
package com.brivilor.living.jm.mine.resume.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.lib_common.base.BaseMvpActivity
import com.app.lib_common.utils.GlideUtils
import com.app.lib_common.utils.MyTimeUtils
import com.app.lib_common.widget.CustomDecoration
import com.app.lib_common.widget.MySwipeRefreshLayout
import com.brivilor.living.jm.R
import com.brivilor.living.jm.entity.event.ResumeDetailEditSuccessEvent
import com.brivilor.living.jm.entity.resume.ResumeBean
import com.brivilor.living.jm.entity.resume.UserResumeExperienceBean
import com.brivilor.living.jm.mine.resume.edit.EditIntentBean
import com.brivilor.living.jm.mine.resume.edit.ResumeEditOtherActivity
import com.brivilor.living.jm.mine.resume.edit.self_evaluation.SelfEvaluationActivity
import com.brivilor.living.jm.mine.resume.personal_info.ResumePersonalInfoActivity
import com.brivilor.living.jm.utils.ImagePathUtils
import com.blankj.utilcode.util.TimeUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ResumeDetailActivity : BaseMvpActivity<ResumeDetailPresenter>(), IResumeDetailView {
    /**
     * When true, both list click listeners return before doing anything. The preview button flips
     * it and copies it into mResumeDetailAdapter.isPreview so both sides agree.
     */
    private var isPreview = false

    /**
     * Null until the first setResumeDetailData call; until then the personal-info card shows a
     * toast instead of opening its editor.
     */
    private var resumeData: ResumeBean? = null

    private val mPresenter: ResumeDetailPresenter by lazy { ResumeDetailPresenter() }
    /**
     * Returns the same lazy instance that request() calls, so the presenter handed out here is the
     * one asked for data.
     */
    override fun createPresenter(): ResumeDetailPresenter = mPresenter

    override fun setLayoutId(): Int = R.layout.activity_resume_detail


    override fun initView(savedInstanceState: Bundle?) {
        // A missing extra becomes an empty id, which is passed unchanged to the presenter and to
        // every edit screen.
        resumeId = intent.getStringExtra("RESUME") ?: ""
        pageType = intent.getStringExtra(PAGE_TYPE) ?: ""


        // Any page type other than the two constants, including the empty string from a missing
        // extra, runs neither branch.
        if (pageType == update_resume) {
            initUpdateResumeView()
        } else if (pageType == preview_resume) {
            initPreviewResumeView()
        }
        // The adapter and listeners are attached before request(), so they are in place when the
        // presenter's callback adds data.
        initRecyclerView()
        initListener()
        request()
    }

    private fun initRecyclerView() {
        val rcResumeDetail = findViewById<RecyclerView>(R.id.rcResumeDetail);
        rcResumeDetail.layoutManager = LinearLayoutManager(this)

        rcResumeDetail.addItemDecoration(
            CustomDecoration(
                this,
                DividerItemDecoration.VERTICAL,
                R.drawable.divider_vertical_1dp_interval,
                rcResumeDetail.resources.getDimensionPixelSize(R.dimen.qb_px_15)
            )
        )
        rcResumeDetail.adapter = mResumeDetailAdapter
        // Routes by the section's title string, so a title that matches none of these five does
        // nothing. Section-level taps send false as the third EditIntentBean argument and no
        // entry, while inner-item taps send true with the tapped data.
        mResumeDetailAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (isPreview) return@setOnItemChildClickListener
            when (mResumeDetailList[position].getTitle()) {
                "教育经验" -> {
                    ResumeEditOtherActivity.start(
                        this, EditIntentBean(
                            "page_edu_experience",
                            resumeId, false
                        )
                    )
                }
                "工作经验" -> {
                    ResumeEditOtherActivity.start(
                        this, EditIntentBean(
                            "page_work_experience",
                            resumeId, false
                        )
                    )
                }
                "项目经验" -> {
                    ResumeEditOtherActivity.start(
                        this, EditIntentBean(
                            "page_project_experience",
                            resumeId, false
                        )
                    )
                }
                "求职意向" -> {
                    ResumeEditOtherActivity.start(
                        this, EditIntentBean(
                            "page_job_intention",
                            resumeId, false
                        )
                    )
                }
                "自我评价" -> {
                    val selfEvBean = mResumeDetailList[position].getResumeBean();
                    // Passes the current self-evaluation text, or an empty string when either the
                    // bean or its ACC20E value is null.
                    val desc = selfEvBean?.getACC20E()?:""
                    SelfEvaluationActivity.start(this,resumeId,desc)
                }
            }
        }
        // resumeDetailPageIndex indexes mResumeDetailList and bindItemIndex indexes that section's
        // experience list. For example, tapping the second of three work entries sends the entry
        // at index 1 together with the count 3.
        mResumeDetailAdapter.setOnInnerItemClickListener { resumeDetailPageIndex: Int, bindItemIndex: Int ->
            if (isPreview) return@setOnInnerItemClickListener
            when (mResumeDetailList[resumeDetailPageIndex].getTitle()) {
                "教育经验" -> {
                    val userResumeInfo =
                        mResumeDetailList[resumeDetailPageIndex].getUserResumeExpList()[bindItemIndex];
                    val resumeExpCount =
                        mResumeDetailList[resumeDetailPageIndex].getUserResumeExpList().size;
                    ResumeEditOtherActivity.start(
                        this, EditIntentBean(
                            "page_edu_experience",
                            resumeId, true, userResumeInfo as UserResumeExperienceBean,resumeExpCount
                        )
                    )
                }
                "工作经验" -> {
                    val userResumeInfo =
                        mResumeDetailList[resumeDetailPageIndex].getUserResumeExpList()[bindItemIndex];
                    val resumeExpCount =
                        mResumeDetailList[resumeDetailPageIndex].getUserResumeExpList().size;
                    ResumeEditOtherActivity.start(
                        this, EditIntentBean(
                            "page_work_experience",
                            resumeId, true, userResumeInfo as UserResumeExperienceBean,resumeExpCount
                        )
                    )
                }
                "项目经验" -> {
                    val userResumeInfo =
                        mResumeDetailList[resumeDetailPageIndex].getUserResumeExpList()[bindItemIndex];
                    val resumeExpCount =
                        mResumeDetailList[resumeDetailPageIndex].getUserResumeExpList().size;
                    ResumeEditOtherActivity.start(
                        this, EditIntentBean(
                            "page_project_experience",
                            resumeId, true, userResumeInfo as UserResumeExperienceBean,resumeExpCount
                        )
                    )
                }
                "求职意向" -> {
                    // Job intention has no experience entries, so it sends the section's
                    // ResumeBean and no count.
                    ResumeEditOtherActivity.start(
                        this, EditIntentBean(
                            "page_job_intention",
                            resumeId, true, mResumeDetailList[resumeDetailPageIndex].getResumeBean()
                        )
                    )
                }
                "自我评价" -> {
                    val selfEvBean = mResumeDetailList[resumeDetailPageIndex].getResumeBean();
                    val desc = selfEvBean?.getACC20E()?:""
                    SelfEvaluationActivity.start(this,resumeId,desc)
                }
            }
        }
    }

    private fun initListener() {
        // The retry button reloads without the refresh flag.
        statusView?.setOnRetryClickListener {
            request()
        }
        findViewById<ImageView>(R.id.ivResumeDetailBack).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.tvResumePreview).setOnClickListener {
            // Entering preview hides the edit icon, and leaving preview shows it again.
            isPreview = !isPreview
            if (isPreview) {
                findViewById<ImageView>(R.id.ivResumeEdit).visibility = View.GONE
            } else {
                findViewById<ImageView>(R.id.ivResumeEdit).visibility = View.VISIBLE
            }
            mResumeDetailAdapter.isPreview = isPreview
        }
        // The refresh icon and swipe-to-refresh both pass true to the presenter, which separates
        // them from ordinary loads. The swipe animation is ended through stopRefresh().
        findViewById<ImageView>(R.id.ivResumeRefresh).setOnClickListener {
            request(true)
        }
        findViewById<MySwipeRefreshLayout>(R.id.srfResumeDetail).setOnRefreshListener {
            // setOnRefreshListener中回调onRefresh中默认是显示刷新动画的
            request(true)
        }

        findViewById<ConstraintLayout>(R.id.clResumePersonalInfo).setOnClickListener {
            if (resumeData != null) {
                // Opens the personal-info editor with an empty page string, passing the resume
                // loaded by the last request.
                ResumePersonalInfoActivity.start(this, EditIntentBean("", resumeId, true, resumeData))
            } else {
                showToast("未获取到简历信息")
            }
        }
    }

    private var resumeId = ""
    private var pageType = update_resume;

    private fun request(isRefreshClick: Boolean = false) {
        // The title bar is shown while loading and hidden again by setResumeDetailData.
        titleBarView?.visibility = View.VISIBLE
        mPresenter.requestResumeDetail(resumeId, isRefreshClick)
    }

    override fun setResumeDetailData(data: List<ResumeDetailBean>, resumeBean: ResumeBean?) {
        resumeData = resumeBean
        titleBarView?.visibility = View.GONE
        // Empties the list given to the adapter's constructor before addData adds the new
        // sections, so each reload starts from an empty list.
        mResumeDetailList.clear()
        mResumeDetailAdapter.addData(data)
        // Must run after resumeData is assigned, because the header is read from it.
        setUserPersonalInfo();
    }

    /**
     * Parses a yyyy-MM-dd string and lets MyTimeUtils.getAge count whole years up to now, e.g.
     * "1990-05-20" gives the person's current age.
     */
    private fun ageOf(birthDay: String):Int {
        return MyTimeUtils.getAge(TimeUtils.string2Date(birthDay, "yyyy-MM-dd"));
    }
    private fun setUserPersonalInfo() {
        // 设置个人信息
        var sexAndAger = StringBuilder();
        // Runs only when resumeData is non-null; otherwise the header keeps whatever it showed
        // before.
        resumeData?.also {
            findViewById<TextView>(R.id.tvResumeName).setText(it.getAAC003() ?: "")
            // 性别
            sexAndAger.append("${it.getAAC004REMARK()}")
                .append(" | ${ageOf(it.getAAC006())}岁")
            findViewById<TextView>(R.id.tvResumeSexAndAge).setText(sexAndAger.toString())
            // 现居住地
            if (it.getAAF016REMARK() != null) {
                findViewById<TextView>(R.id.tvResumeArea).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvResumeArea).setText(it.getAAF016REMARK() ?: "")
            } else {
                findViewById<TextView>(R.id.tvResumeArea).visibility = View.GONE
            }

            // 用户头像
            GlideUtils.loadImageCenterCrop(
                this,
                ImagePathUtils.getFullImageUrl(it.getUPK002()),
                findViewById<ImageFilterView>(R.id.ivResumeCardImg),
                R.drawable.img_card_placeholder
            )
            // Appended only when non-empty. A null or empty value adds no stray separator.
            if (!it.getAAC011REMARK().isNullOrEmpty()) {
                sexAndAger.append(" | ${it.getAAC011REMARK()}")
            }
            // 工作年限
            if (!it.getAAC007().isNullOrEmpty()) {
                // Work years use the same date-to-years calculation as age. AAC007 is a yyyy-MM
                // month (the personal info page saves it so), counted from its first day.
                sexAndAger.append(" | 工作${ageOf(it.getAAC007() + "-01")}年")
            }
            findViewById<TextView>(R.id.tvResumeSexAndAge).setText(sexAndAger.toString())

            // Job state and phone are hidden when their value is null or empty and shown
            // otherwise.
            if (it.getUCE458REMARK().isNullOrEmpty()) {
                findViewById<TextView>(R.id.tvJobState).visibility = View.GONE
            } else {
                findViewById<TextView>(R.id.tvJobState).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvJobState).setText(
                    resumeData?.getUCE458REMARK()
                )
            }

            if (it.getAAC067().isNullOrEmpty()) {
                findViewById<TextView>(R.id.tvResumePhone).visibility = View.GONE
            } else {
                findViewById<TextView>(R.id.tvResumePhone).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvResumePhone).setText(
                    resumeData?.getAAC067()
                )
            }
        }
    }

    override fun stopRefresh() {
        // Hands the swipe layout to the base class helper, which ends its refresh animation after
        // a load.
        stopRefresh(findViewById<MySwipeRefreshLayout>(R.id.srfResumeDetail))
    }

    private fun initPreviewResumeView() {
    }

    /**
     * This list is shared by the adapter and by both click listeners, which index into it by
     * position.
     */
    private val mResumeDetailList by lazy { arrayListOf<ResumeDetailBean>() }
    /**
     * Built on first access, which happens in initRecyclerView.
     */
    private val mResumeDetailAdapter by lazy { ResumeDetailAdapter(mResumeDetailList) }

    private fun initUpdateResumeView() {

    }

    /**
     * Reloads the whole resume after any edit screen reports success. The event is delivered on
     * the main thread, so views can be touched directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun resumeDetailEditSuccess(event: ResumeDetailEditSuccessEvent) {
        request()
    }

    companion object {
        const val PAGE_TYPE = "PAGE_TYPE"
        const val preview_resume = "preview_resume"
        const val update_resume = "update_resume"

        /**
         * Builds an explicit intent carrying the id under "RESUME" and the page type under
         * PAGE_TYPE, the keys initView reads. The page type defaults to update_resume.
         */
        fun start(context: Context, resumeId: String, pageType: String = update_resume) {
            val intent = Intent()
            intent.setClass(context, ResumeDetailActivity::class.java)
            intent.putExtra("RESUME", resumeId)
            intent.putExtra(PAGE_TYPE, pageType)
            context.startActivity(intent)
        }
    }

}
