/*
 * Shows one of three company detail sections, chosen by a page-type string kept in the fragment
 * arguments: the introduction, the evaluations or the open positions. newInstance packs the page
 * type, the company data and the intent bean into a Bundle. initLazyData reads them back and calls
 * one init method, which inflates that section's ViewStub from the fragment layout. The
 * introduction builds contact rows and a horizontal media list from the company data. The
 * positions section wires an adapter that DetailPresenter fills, with daily recruitment paging
 * through load-more and fairs loading in one call, while the evaluation section hands its
 * RecyclerView to the hosting CompanyDetailActivity's comment loader.
 */
package com.brivilor.living.jm.home.daily_recruit.company_detail.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewStub
import android.widget.TextView
import androidx.core.view.isGone
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.lib_common.base.BaseMvpFragment
import com.app.lib_common.widget.CustomDecoration
import com.brivilor.living.jm.R
import com.brivilor.living.jm.entity.common.VideoBean
import com.brivilor.living.jm.entity.job.CompanyBean
import com.brivilor.living.jm.entity.job.JobBean
import com.brivilor.living.jm.home.daily_recruit.company_detail.CompanyDetailActivity
import com.brivilor.living.jm.home.daily_recruit.company_detail.CompanyDetailIntentBean
import com.brivilor.living.jm.home.daily_recruit.job_detail.JobDetailActivity
import com.brivilor.living.jm.home.recruit_fair.meet_detail.RecruitMeetInfoAdapter
import com.brivilor.living.jm.home.recruit_fair.meet_detail.RecruitMeetInfoBean
import com.brivilor.living.jm.home.video_play.VideoPlayActivity
import com.chad.library.adapter.base.entity.MultiItemEntity

class CompanyDetailFragment : BaseMvpFragment<DetailPresenter>(), IDetailView {
    companion object {
        const val PAGE_TYPE = "PAGE_TYPE"
        const val COMPANY_DATA = "COMPANY_DATA"
        fun newInstance(
            pageType: String,
            companyData: CompanyBean,
            intentBean: CompanyDetailIntentBean?
        ): CompanyDetailFragment {
            val fragment = CompanyDetailFragment()
            val bundle = Bundle()
            bundle.putString(PAGE_TYPE, pageType)
            bundle.putSerializable(COMPANY_DATA, companyData)
            // This key is a literal rather than a constant, so it must match the key read in
            // initLazyData exactly. A null intent bean is allowed, but then the positions section
            // neither loads nor reacts to clicks.
            bundle.putSerializable("COMPANY_DETAIL_INTENT", intentBean)
            fragment.arguments = bundle
            return fragment
        }
    }

    private var currentCompanyData: CompanyBean? = null
    private var intentBean: CompanyDetailIntentBean? = null


    /**
     * createPresenter returns this same lazy instance, so the base class and the direct calls in
     * this fragment share one presenter.
     */
    private val mPresenter by lazy {
        DetailPresenter()
    }

    override fun createPresenter(): DetailPresenter {
        return mPresenter
    }

    //在招职位
    private val mRecruitList by lazy {
        ArrayList<JobBean>()
    }
    private val mRecruitAdapter by lazy {
        CompanyDetailRecruitAdapter(mRecruitList)
    }

    /**
     * The empty default matches no branch of the when in initLazyData, so with no page type the
     * fragment inflates no section at all.
     */
    private var currentPageType: String = ""

    /***
     *  企业风采数据集合
     */
    private val mCompanyStyleData by lazy {
        ArrayList<MultiItemEntity>()
    }

    private val mCompanyStyleAdapter by lazy {
        CompanyStyleAdapter(mCompanyStyleData)
    }

    /**
     * The page type must equal one of the three tab titles below exactly. Any other value leaves
     * every ViewStub uninflated. Each init method calls requireView, so this must run after the
     * view exists.
     */
    override fun initLazyData() {
        arguments?.let {
            // 一级主 tab
            currentPageType = it.getString(PAGE_TYPE, "")

            //公司信息基础数据
            currentCompanyData = (it.getSerializable(COMPANY_DATA) as? CompanyBean)

            //公共数据
            intentBean = (it.getSerializable("COMPANY_DETAIL_INTENT") as? CompanyDetailIntentBean)


        }
        when (currentPageType) {

            "企业简介" -> {
                //企业简介
                initCompanyIntroView()
            }
            "企业评价" -> {
                //企业评价
                initCompanyEvaluateView()
            }
            "在招职位" -> {

                //在招职位
                initCompanyRecruitView()
                // Loading starts only after the init call, because the request fills
                // mRecruitAdapter and the load-more listener needs rcCommon, which exists only
                // once the stub is inflated.
                getCompanyRecruitList()

            }


        }
    }

    /***
     * 企业简介界面
     */
    private fun initCompanyIntroView() {


        // With null company data the section stub is never inflated and nothing is shown. Inside,
        // the stub is inflated first, because tvCompanyIntro and the lists below belong to the
        // inflated layout.
        currentCompanyData?.let { companyData ->
            requireView().findViewById<ViewStub>(R.id.viewCompanyIntro).inflate()
            //公司介绍
            requireView().findViewById<TextView>(R.id.tvCompanyIntro).text = companyData.aaB092 ?: ""

            //企业风采
            val rcCompanyImg = requireView().findViewById<RecyclerView>(R.id.rcCompanyImg)

            rcCompanyImg.layoutManager = LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false)
            rcCompanyImg.addItemDecoration(
                CustomDecoration(
                    mActivity,
                    RecyclerView.HORIZONTAL,
                    R.drawable.divider_horizontal_20dp_solid_interval,
                    0
                )
            )

            val rcCompanyContactInfo = requireView().findViewById<RecyclerView>(R.id.rcCompanyContactInfo)

            rcCompanyContactInfo.layoutManager = LinearLayoutManager(mActivity)
            val companyContactInfo = arrayListOf<RecruitMeetInfoBean>()

            // Each non-null field adds one row, in a fixed order: contact, phone, office phone,
            // email. With only aaE005 and aaE159 set, the list shows two rows, the phone and then
            // the email.
            companyData.aaE004?.let {
                companyContactInfo.add(RecruitMeetInfoBean("联系人：", it))
            }

            companyData.aaE005?.let {
                companyContactInfo.add(RecruitMeetInfoBean("联系电话：", it))
            }

            companyData.ucK022?.let {
                companyContactInfo.add(RecruitMeetInfoBean("办公电话：", it))
            }
            companyData.aaE159?.let {
                companyContactInfo.add(RecruitMeetInfoBean("电子邮箱：", it))
            }


            rcCompanyContactInfo.adapter = RecruitMeetInfoAdapter(companyContactInfo)

            // The contact title is hidden only when all four fields are null or empty.
            val contactEmpty =
                companyData.aaE004.isNullOrEmpty() && companyData.aaE005.isNullOrEmpty()
                        && companyData.ucK022.isNullOrEmpty() && companyData.aaE159.isNullOrEmpty()


            requireView().findViewById<TextView>(R.id.tvContactTitle).isGone = contactEmpty


            // Items are tagged with an item type before they are added, so CompanyStyleAdapter can
            // choose a layout for each one. Images come before videos. For example, 2 images and 1
            // video fill positions 0 and 1 with images and position 2 with the video.
            companyData.fctp?.let {
                if (it.isNotEmpty()) {
                    it.forEach { imageBean ->
                        imageBean.itemType = item_type_image
                    }
                    mCompanyStyleData.addAll(it)
                }
            }

            companyData.fcsp?.let {
                if (it.isNotEmpty()) {
                    it.forEach { videoBean ->
                        videoBean.itemType = item_type_video
                    }
                    mCompanyStyleData.addAll(it)
                }
            }
            // When there are no images and no videos, the title and the list are hidden and the
            // adapter is never attached.
            val isEmpty = companyData.fctp.isNullOrEmpty() && companyData.fcsp.isNullOrEmpty()

            requireView().findViewById<TextView>(R.id.tvCompanyImgTitle).isGone = isEmpty
            requireView().findViewById<RecyclerView>(R.id.rcCompanyImg).isGone = isEmpty
            if (isEmpty) return@let

            requireView().findViewById<RecyclerView>(R.id.rcCompanyImg).adapter = mCompanyStyleAdapter


            // The position indexes mCompanyStyleData, the adapter's own list. Only items tagged as
            // video react to a click, and the cast assumes every such item is a VideoBean.
            mCompanyStyleAdapter.setOnItemClickListener { _, _, position ->
                val data = mCompanyStyleData[position]

                if (data.itemType == item_type_video) {
                    //跳转视频播放主界面
                    VideoPlayActivity.start(mActivity, data as VideoBean)
                }
            }
        }
    }

    /***
     * 公司在招职位  初始化
     */
    private fun initCompanyRecruitView() {
        // Inflating the stub is what exposes rcCommon. A ViewStub can be inflated only once, so
        // this method is meant to run once per view.
        requireView().findViewById<ViewStub>(R.id.viewRecruit).inflate()

        val rcCommon = requireView().findViewById<RecyclerView>(R.id.rcCommon)

        rcCommon.layoutManager = LinearLayoutManager(mActivity)

        rcCommon.addItemDecoration(
            CustomDecoration(
                mActivity,
                RecyclerView.VERTICAL,
                R.drawable.divider_vertical_1px_interval,
                0
            )
        )

        rcCommon.adapter = mRecruitAdapter

        // The adapter shows this empty layout while the position list has no items.
        mRecruitAdapter.emptyView = LayoutInflater.from(mActivity).inflate(
            R.layout.msv_warp_empty_view,
            rcCommon, false
        )

        mRecruitAdapter.setOnItemClickListener { _, _, position ->


            intentBean?.let {
                // A "DAILY_FROM" page opens the job by acB200 as "dailyJobDetail". Any other page
                // opens it by acB370 as "fairJobDetail". A missing id is passed as an empty
                // string.
                val data = mRecruitList[position]
                if (it.pageType == "DAILY_FROM") {
                    //日常招聘
                    JobDetailActivity.start(mActivity, data.acB200 ?: "", "dailyJobDetail")
                } else {
                    //招聘会
                    JobDetailActivity.start(mActivity, data.acB370 ?: "", "fairJobDetail")
                }
            }

        }


        // Retry reruns the whole first load. For daily pages this also registers the load-more
        // listener again.
        statusView?.setOnRetryClickListener {
            getCompanyRecruitList()
        }


    }

    /***
     * 加载公司招聘职位列表数据
     */
    private fun getCompanyRecruitList() {
        // Without an intent bean no request is made, and the list stays empty.
        intentBean?.let {

            if (it.pageType == "DAILY_FROM") {
                //日常招聘
                mPresenter.requestRecruitJobList(currentCompanyData?.ucB001 ?: "", mRecruitAdapter, true)

                // The listener is attached to rcCommon, which initCompanyRecruitView has already
                // inflated by the time this runs.
                mRecruitAdapter.setOnLoadMoreListener(
                    {
                        mPresenter.requestRecruitJobList(
                            currentCompanyData?.ucB001 ?: "",
                            mRecruitAdapter,
                            false
                        )
                    }, view?.findViewById<RecyclerView>(R.id.rcCommon)
                )
            } else {
                //招聘会
                mPresenter.requestFairJobList(it, mRecruitAdapter)
            }

        }
    }

    /***
     *  企业评价
     */
    private fun initCompanyEvaluateView() {
        // The host activity must be a CompanyDetailActivity, or this cast throws. The activity
        // loads the comments for the company id with the type "company", starting with a
        // refreshing first page and a loading indicator.
        requireView().findViewById<ViewStub>(R.id.viewEvaluate).inflate()
        (mActivity as CompanyDetailActivity).apply {
            //评论
            initCommentRecyclerView(
                requireView().findViewById(R.id.rcCompanyEvaluate),
                currentCompanyData?.ucB001 ?: "",
                "company"
            )
            loadCommentList(
                isRefresh = true,
                isShowLoading = true
            )
        }

    }

    /**
     * This layout must contain the viewCompanyIntro, viewRecruit and viewEvaluate stubs that the
     * init methods inflate.
     */
    override fun setFragmentLayoutId(): Int {
        return R.layout.fragment_company_detail
    }

}
