/*
 * Shows one of four intro pages for a live event, chosen by the PAGE_TYPE argument that
 * newInstance stores next to a serialized LivingBean. initLazyData reads both arguments, inflates
 * the matching ViewStub and then either fills text fields directly or asks the presenter for data.
 * Fair details arrive through setRecruitFairIntro as seven label and value rows. The join-company
 * list is requested by handing the adapter itself to the presenter, and showChildJobList redraws
 * one company row. Each init path calls requireView, so it can only run once the fragment's view
 * exists.
 */
package com.brivilor.living.jm.home.bottom_dialog

import android.os.Bundle
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.lib_common.base.BaseMvpFragment
import com.app.lib_common.utils.MyTimeUtils
import com.brivilor.living.jm.R
import com.brivilor.living.jm.entity.job.CompanyBean
import com.brivilor.living.jm.entity.job.JobFairBean
import com.brivilor.living.jm.entity.living.LivingBean
import com.brivilor.living.jm.home.daily_recruit.company_detail.CompanyDetailActivity
import com.brivilor.living.jm.home.daily_recruit.company_detail.CompanyDetailIntentBean
import com.brivilor.living.jm.home.daily_recruit.job_detail.JobDetailActivity
import com.brivilor.living.jm.home.recruit_fair.meet_detail.RecruitMeetDetailActivity

class HomeLivingIntroFragment : BaseMvpFragment<HomeLivingBottomDialogPresenter>(),
    IHomeLivingBottomDialogView {

    companion object {
        const val PAGE_TYPE = "PAGE_TYPE"

        const val policy_living_intro = "policy_living_intro"
        const val recruit_living_intro = "recruit_living_intro"
        const val recruit_fair_intro = "recruit_fair_intro"
        const val recruit_join_company = "recruit_join_company"


        /**
         * Arguments survive fragment recreation, so initLazyData can rebuild the page from them.
         * pageType should be one of the four constants above; any other value leaves the page
         * empty.
         */
        @JvmStatic
        fun newInstance(
            pageType: String,
            livingBean: LivingBean
        ): HomeLivingIntroFragment {
            return HomeLivingIntroFragment().apply {
                val bundle = Bundle()
                bundle.putString(PAGE_TYPE, pageType)
                bundle.putSerializable("LIVING_BEAN", livingBean)
                arguments = bundle
            }
        }
    }

    private val TAG = "HomeLivingIntroFragment"

    /**
     * createPresenter returns this same lazy instance, so the base class and the direct mPresenter
     * calls below use one presenter.
     */
    private val mPresenter by lazy { HomeLivingBottomDialogPresenter() }

    override fun createPresenter(): HomeLivingBottomDialogPresenter = mPresenter

    override fun setFragmentLayoutId(): Int = R.layout.fragment_home_living_intro


    // 当前页面类型
    private var currentPageType: String = ""

    private var livingBean: LivingBean? = null

    /**
     * A missing or unknown page type reaches the empty else branch, so no ViewStub is inflated and
     * nothing is shown.
     */
    override fun initLazyData() {
        currentPageType = arguments?.getString(PAGE_TYPE, "") ?: ""
        livingBean = arguments?.getSerializable("LIVING_BEAN") as? LivingBean
        when (currentPageType) {
            policy_living_intro -> {
                initPolicyLivingIntroView()
            }
            recruit_living_intro -> {
                initRecruitLivingIntroView()
            }
            recruit_fair_intro -> {
                initRecruitFairIntroView()
            }
            recruit_join_company -> {
                initRecruitJoinCompanyView()
            }
            else -> {

            }
        }
    }

    // 政策直达->政策直达活动
    private fun initPolicyLivingIntroView() {
        // A ViewStub can be inflated only once; a second inflate throws, so each init method must
        // run at most once per view.
        val viewStub: ViewStub = requireView().findViewById(R.id.viewLivingIntro)
        viewStub.inflate()

        setLivingIntro()
    }

    // 招聘直达->招聘直达活动
    private fun initRecruitLivingIntroView() {
        val viewStub: ViewStub = requireView().findViewById(R.id.viewLivingIntro)
        viewStub.inflate()

        setLivingIntro()
    }


    // 活动
    override fun setLivingIntro() {
        // Does nothing when livingBean is null. A null title or intro becomes an empty string, and
        // both times go through MyTimeUtils for display.
        livingBean?.let {
            // 活动标题
            val tvLivingTitle = requireView().findViewById<TextView>(R.id.tvLivingTitle)
            tvLivingTitle.text = it.lvE003.takeIf { it != null } ?: ""

            // 活动介绍
            val tvLivingIntro = requireView().findViewById<TextView>(R.id.tvLivingIntro)
            tvLivingIntro.text = it.lvE004.takeIf { it != null } ?: ""

            // 开始时间
            val tvLivingStartTime = requireView().findViewById<TextView>(R.id.tvLivingStartTime)
            tvLivingStartTime.text = MyTimeUtils.convertSimpleTimeFormat(it.lvE007)

            // 结束时间
            val tvLivingEndTime = requireView().findViewById<TextView>(R.id.tvLivingEndTime)
            tvLivingEndTime.text = MyTimeUtils.convertSimpleTimeFormat(it.lvE008)
        }
    }


    // 招聘直达->招聘会活动简章
    private fun initRecruitFairIntroView() {
        val viewStub: ViewStub = requireView().findViewById(R.id.viewRecruitFairIntro)
        viewStub.inflate()

        // The button opens the fair detail page with the fair id acB330 from the LivingBean.
        // Without a bean the tap does nothing.
        requireView().findViewById<TextView>(R.id.tvEnterDetail)
            .setOnClickListener {
                livingBean?.let {
                    RecruitMeetDetailActivity.start(mActivity, it.acB330)
                }
            }

        // Retry repeats the same request, which is skipped entirely when livingBean is null.
        statusView?.setOnRetryClickListener {
            getRecruitFairIntro()
        }

        getRecruitFairIntro()
    }

    // 获得招聘会简章
    private fun getRecruitFairIntro() {
        livingBean?.let {
            mPresenter.requestRecruitFairIntroInfo(it)
        }
    }

    /**
     * The adapter wraps this same list, so rows added to mFairIntroList are what the adapter
     * shows.
     */
    private val mFairIntroList: ArrayList<RecruitFairIntroBean> by lazy { arrayListOf() }
    private val mFairIntroAdapter: RecruitFairIntroAdapter by lazy {
        RecruitFairIntroAdapter(mFairIntroList)
    }

    // 招聘会简章
    override fun setRecruitFairIntro(recruitData: JobFairBean) {
        // Rows are appended and the list is never cleared, so each call adds seven more. A null
        // field shows as an empty value.
        mFairIntroList.add(RecruitFairIntroBean("招聘会名称：", recruitData.acB331 ?: ""))
        mFairIntroList.add(RecruitFairIntroBean("招聘会主题：", recruitData.acB332 ?: ""))
        mFairIntroList.add(RecruitFairIntroBean("主办单位：", recruitData.aaB045 ?: ""))
        mFairIntroList.add(RecruitFairIntroBean("承办单位：", recruitData.acB338 ?: ""))
        mFairIntroList.add(RecruitFairIntroBean("协办单位：", recruitData.ucE468 ?: ""))
        mFairIntroList.add(RecruitFairIntroBean("联系人：", recruitData.aaE004 ?: ""))
        mFairIntroList.add(RecruitFairIntroBean("办公电话：", recruitData.ucK022 ?: ""))

        // The layout manager and adapter are attached here, only after data has arrived, and each
        // call attaches them again.
        val rcRecruitFairIntro = requireView().findViewById<RecyclerView>(R.id.rcRecruitFairIntro)
        rcRecruitFairIntro.layoutManager = LinearLayoutManager(mActivity)
        rcRecruitFairIntro.adapter = mFairIntroAdapter
    }

    // 招聘直达->加入企业简章
    private fun initRecruitJoinCompanyView() {
        val viewStub: ViewStub = requireView().findViewById(R.id.viewJoinCompany)
        viewStub.inflate()


        // 加入企业列表
        requireView().findViewById<RecyclerView>(R.id.rcCommon).layoutManager =
            LinearLayoutManager(mActivity)

        // The empty view is built against rcCommon and is displayed while the company list holds
        // no items.
        mCompanyAdapter.setEmptyView(inflateEmptyView(requireView().findViewById<ViewGroup>(R.id.rcCommon)))

        requireView().findViewById<RecyclerView>(R.id.rcCommon).adapter = mCompanyAdapter

        // With no item animator, the notifyItemChanged call in showChildJobList redraws the
        // expanded row without a change animation.
        requireView().findViewById<RecyclerView>(R.id.rcCommon).itemAnimator = null

        statusView?.setOnRetryClickListener {
            getRecruitJoinCompanyList()
        }

        // The first callback gets a company index and a job index and opens that job's detail page
        // using acB370. The second gets a company position. It requests that company's jobs when
        // jobList is still null, otherwise it shows the jobs already loaded.
        mCompanyAdapter.setOnAllItemClickListener(
            {gId, mId ->
                val bean = mCompanyList[gId].jobList[mId]
                // 职位详情
                JobDetailActivity.start(requireContext(), bean.acB370, "fairJobDetail")
            },
            {
                if (mCompanyList.isNotEmpty()) {
                    val bean: CompanyBean = mCompanyAdapter.data[it]
                    if (bean.jobList == null) {
                        // 请求当前企业全部职位列表
                        livingBean?.let { bean21 ->
                            mPresenter.requestJoinJobList(bean21, it, mCompanyAdapter)
                        }
                    } else {
                        showChildJobList(it)
                    }
                }
            },
        )

        // Only taps on tvJoinTitle open company detail. A null company id, fair id or period
        // becomes an empty string before all three are passed with the constant FAIR_FROM.
        mCompanyAdapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.tvJoinTitle) {
                // 企业详情
                val bean: CompanyBean = mCompanyList[position]

                // 企业id
                val ucb001 = bean.ucB001?.ifEmpty { "" }?:""
                // 招聘会id
                val aCB330 = livingBean?.acB330.takeIf { it != null }?:""
                // 期数
                val uCE470 = bean.ucE470.takeIf { it != null }?:""
                val companyDetailIntentBean = CompanyDetailIntentBean(
                    ucb001,
                    aCB330,
                    uCE470,
                    "FAIR_FROM"
                )

                CompanyDetailActivity.start(requireContext(), companyDetailIntentBean)
            }
        }

        getRecruitJoinCompanyList()
    }

    /**
     * The adapter is built over this same list, and the click listeners index into it by position.
     */
    private val mCompanyList: ArrayList<CompanyBean> by lazy { arrayListOf() }
    private val mCompanyAdapter: JoinCompanyAdapter by lazy {
        JoinCompanyAdapter(mCompanyList)
    }
    // 获得加入企业列表
    private fun getRecruitJoinCompanyList() {
        // The adapter is passed to requestJoinCompanyList together with the LivingBean. Without a
        // bean nothing is requested.
        livingBean?.let {
            mPresenter.requestJoinCompanyList(it, mCompanyAdapter)
        }
    }

    override fun setJoinCompanyList() {
    }

    // 显示当前企业的职位列表
    override fun showChildJobList(position: Int) {
        // Redraws only the tapped company row, then scrolls it to the top with offset 0. It needs
        // rcCommon, so it only applies on the join-company page.
        mCompanyAdapter.notifyItemChanged(position)
        (requireView().findViewById<RecyclerView>(R.id.rcCommon).layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
            position,
            0
        )
    }

}
