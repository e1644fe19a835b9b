/*
 * Runs the network side of a live-room screen and pushes each result to the view. It loads the
 * room detail, then on demand starts follow-up requests: like count, like and collect status,
 * browse history, publisher enterprise info and sign-in, plus the company and job lists for fair
 * rooms. It also handles like, collect and resume-posting actions. Most requests go into the
 * inherited composite disposable, and requestLivingOtherInfo clears that composite before starting
 * its own requests. A 30-second timer re-fetches the detail in a light mode that only updates the
 * pv count.
 */
package com.brivilor.living.jm.home.live.base

import com.app.lib_common.net.ApiError
import com.app.lib_common.net.ErrorHandler
import com.app.lib_common.net.RxUtils
import com.brivilor.living.jm.base.CommonRequestPresenter
import com.brivilor.living.jm.common.api.JobApiHelper
import com.brivilor.living.jm.common.api.LivingApiHelper
import com.brivilor.living.jm.common.api.ResumeApiHelper
import com.brivilor.living.jm.common.api.RetrofitHelper
import com.brivilor.living.jm.common.api.UserApiHelper
import com.brivilor.living.jm.entity.job.CompanyBean
import com.brivilor.living.jm.entity.job.JobBean
import com.brivilor.living.jm.entity.living.LivingBean
import com.brivilor.living.jm.utils.ParamsUtils
import com.brivilor.living.jm.utils.sp.UserSPUtils

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

/**
 * Subclasses bind a view implementing IBaseLivingView; every result is delivered through mView?,
 * so when no view is attached the result is simply dropped.
 */
abstract class BaseLivingPresenter<V : IBaseLivingView> : CommonRequestPresenter<V>() {
    /**
     * Single slot for the latest full-detail request, so a newer call can dispose the older one
     * before it answers.
     */
    private var livingDetailObservable: Disposable? = null
    /**
     * Same single-slot role for the like-count request, keeping at most one of them alive.
     */
    private var likeCountSubscribe: Disposable? = null

    //进场职位信息列表
    private val mFairCompanyList: ArrayList<CompanyBean> by lazy { ArrayList<CompanyBean>() }
    /**
     * Set to the size of the last job-list response, or to 0 when a response is empty or before a
     * fair reload.
     */
    private var mFairJobTotalNum = 0
    /**
     * 刷新接口计数（秒）
     */
    private val refreshPvCountTime = 30L
    /**
     * 刷新pv数
     */
    private var mRefreshPVCountDisposable: Disposable? = null

    /**
     * 获取直播详情
     */
    fun requestLivingDetail(livingId: String, isGetDetail: Boolean = true) {
        // With isGetDetail false (pv-refresh mode) no loading view is shown and the detail slot is
        // left alone. Errors are ignored and the result goes to setLivingPvCount instead of the
        // detail setters.
        if (isGetDetail) {
            mView?.showItemLoadingView()
        }
        // Each full detail call first disposes any detail request still running, so only the latest
        // response reaches the view. The pv timer does not use this slot, so a tick during a full
        // detail load leaves that load running.
        val disposable = LivingApiHelper.getLivingApi().getLivingDetail(livingId, UserSPUtils.getUserOrgId())
            .compose(RxUtils.resultHandler())
            .doOnSubscribe { disposable ->
                if (isGetDetail) {
                    livingDetailObservable?.apply {
                        if (!isDisposed) dispose()
                    }
                    livingDetailObservable = disposable
                }
            }
            .subscribe({
                if (isGetDetail) {
                    mView?.showItemContentView()
                    mView?.setLivingDetailData(it)
                } else {
                    mView?.setLivingPvCount(it)
                }
            }, {
                if (isGetDetail) {
                    val err = ErrorHandler.handle(it)
                    // Only an error message exactly equal to the server's not-found text shows the
                    // empty state; any other failure shows the error state.
                    if (err.errorMsg == "数据不存在") {
                        mView?.showItemEmptyView()
                    } else {
                        mView?.showItemErrorView()
                    }
                }
            })
        // Also tracked in the composite, so clearRequest or requestLivingOtherInfo cancels it.
        addSubscription(disposable)
    }

    /**
     * The count arrives as a string; an empty string is skipped, otherwise it is parsed with
     * Integer.parseInt before reaching the view.
     */
    private fun requestLivingLikeCount(livingId: String) {
        val disposable = LivingApiHelper.getLivingApi().getLivingLikeCount(livingId)
            .compose(RxUtils.resultHandler())
            .doOnSubscribe { disposable ->
                likeCountSubscribe?.apply {
                    if (!isDisposed) dispose()
                }
                likeCountSubscribe = disposable
            }
            .subscribe({
                if (it.isNotEmpty()) {
                    mView?.setLivingLikeCount(Integer.parseInt(it))
                }
            }, {

            })
        // Replaces the upstream handle stored by doOnSubscribe with the outer subscription, so a
        // later dispose tears down the whole chain.
        likeCountSubscribe = disposable
        addSubscription(disposable)
    }

    /**
     *  请求直播详情以外的信息（直接调用）
     */
    fun requestLivingOtherInfo(detail: LivingBean) {
        // This cancels every pending tracked request, including the pv timer, so
        // startRefreshPvCountTimer must be called after this method for the timer to keep running.
        mCompositeDisposable.clear()
        // A null room id becomes an empty string passed to every follow-up call.
        val livingId = detail.lvE001 ?: ""
        requestLivingLikeCount(livingId)
        requestLikeStatus(livingId) {
            mView?.setLikeStatus(it)
        }
        requestCollectStatus(livingId) {
            // The collect id is kept on the bean because deleteCollectInfo later sends it as
            // UCF030.
            detail.collectId = it
            mView?.setCollectStatus(it)
        }
        //用户记录存储浏览历史
        saveBrowserHistory(detail)
        //请求动态/直播的发布人企业信息
        requestEnterpriseInfo(detail)
        //请求签到信息
        requestSignInfo(detail)
        //如果是进场招聘直播间，获取直播间所有职位列表
        if (detail.lx == "2") {
            //清空之前的数据
            mFairCompanyList.clear()
            mFairJobTotalNum=0
            // The fair id from the bean is sent as ACB330 in both the company and the job request.
            val acb330 = detail.acB330
            requestFairAllJobList(acb330)
        }
    }

    /**
     * CompositeDisposable.clear disposes all tracked requests but leaves the composite usable for
     * later additions.
     */
    fun clearRequest() {
        mCompositeDisposable.clear()
    }


    /**
     * 点赞直播间
     */
    fun saveLikeInfo(detail: LivingBean) {
        val body = ParamsUtils.getSocialCommonParams(detail, "living")
        // The failure callback is empty, so a failed like leaves the view unchanged.
        requestSaveLikeInfo(body, { mView?.setLikeStatus(true, true) }, {})
    }

    /**
     * 收藏直播间
     */
    fun saveCollectInfo(detail: LivingBean) {
        mView?.showLoadingDialog()
        val body = ParamsUtils.getSocialCommonParams(detail, "living")
        requestSaveCollectInfo(body, {
            mView?.hideLoadingDialog()
            // The callback value is the new collect id, which the view receives along with the
            // refresh flag.
            mView?.setCollectStatus(it, true)
        }, { mView?.hideLoadingDialog() })
    }

    /**
     * 取消收藏直播
     */
    fun deleteCollectInfo(detail: LivingBean) {
        mView?.showLoadingDialog()
        val params = HashMap<String, Any>()
        // UCF030 is sent as a one-element array holding the stored collect id; on success the view
        // gets an empty id as the uncollected state.
        params.put("UCF030", arrayOf(detail.collectId))
        params.put("UCF031", ParamsUtils.getLivingUCF031DicType(detail))
        requestDeleteCollect(params, {
            mView?.hideLoadingDialog()
            mView?.setCollectStatus("", true)
        }, { mView?.hideLoadingDialog() })
    }

    /**
     * 用户浏览历史记录
     */
    fun saveBrowserHistory(detail: LivingBean) {
        val body = ParamsUtils.getSocialCommonParams(detail, "living")
        // The returned browse-history id is written back onto the bean.
        requestSaveBrowserHistory(body, { detail.browserId = it }, {})
    }

    /**
     * 请求动态/直播的发布人企业信息
     */
    fun requestEnterpriseInfo(detail: LivingBean) {
        val disposable = LivingApiHelper.getLivingApi().getLivingEnterpriseInfo(detail.lvE001)
            .compose(RxUtils.resultHandler())
            .subscribe({
                mView?.showLivingEnterpriseInfo(it)
            }, {
                mView?.hideLivingEnterpriseInfo()
            })
        addSubscription(disposable)
    }

    /**
     * The loading dialog is hidden on both paths, before either the organization dialog appears or
     * errorHandler runs.
     */
    fun requestOrganizationDetail(uce385: String) {
        mView?.showLoadingDialog()
        val disposable = UserApiHelper.getUserApi().getOrganizationDetail(uce385)
            .compose(RxUtils.resultHandler())
            .subscribe({
                mView?.hideLoadingDialog()
                mView?.showBottomOrganizationInfoDialog(it)
            }, {
                mView?.hideLoadingDialog()
                errorHandler(it)
            })
        addSubscription(disposable)
    }

    /**
     * 请求签到信息
     */
    fun requestSignInfo(detail: LivingBean) {
        val disposable = LivingApiHelper.getLivingApi().getLivingSignInfo(detail.lvE001)
            .flatMap {
                // A sign-in is posted only when the check returns code "0" with isSIGN true. lx
                // "1" and "2" choose the news or job endpoint. Any other room type, like a failed
                // check, becomes an ApiError, which the empty error handler swallows.
                if (it.code == "0" && it.result.isSIGN) {
                    //签到
                    val params = HashMap<String, Any?>()
                    params.put("LVE001", detail.lvE001)
                    params.put("LVE074", 1)
                    val body = RetrofitHelper.convertObjToBody(params)
                    when (detail.lx) {
                        "1" -> LivingApiHelper.getLivingApi().saveNewsLivingSignInfo(body)
                        "2" -> LivingApiHelper.getLivingApi().saveJobLivingSignInfo(body)
                        else -> Observable.error(ApiError(it.code, it.error))
                    }
                } else {
                    Observable.error(ApiError(it.code, it.error))
                }
            }
            .compose(RxUtils.resultHandler())
            .subscribe({

            }, {

            })
        addSubscription(disposable)
    }

    /**
     * 获取进场招聘直播间 所有职位列表
     */
    fun requestFairAllJobList(fairId: String) {
        val params = HashMap<String, Any>()
        params.put("ACB330", fairId)

        /**
         *   ps:企业列表和职位列表两个请求依次合并执行
         *        1.全部结束后 隐藏掉lodingView
         *
         */
        val companyRequest = JobApiHelper.getJobApi().getRecruitFairCompanyList(params).compose(RxUtils.resultHandler())
        val jobRequest = JobApiHelper.getJobApi().getRecruitFairJobList(params).compose(RxUtils.resultHandler())


        // concat subscribes to jobRequest only after companyRequest completes, so companies are
        // stored before jobs are matched to them. doFinally hides the loading dialog after success
        // or error.
        val dispose = Observable.concat<List<Any>>(companyRequest, jobRequest).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).doFinally {
                //全部结束后
                mView?.hideLoadingDialog()
            }.subscribe({
                //先获取到 公司信息
                if (it.isNotEmpty()) {
                    // Both responses arrive as List<Any>, so the first element's type decides
                    // which one this is. An empty list of either kind takes the else branch and
                    // reports zero jobs to the view.
                    if (it[0] is CompanyBean) {
                        //企业列表
                        if (mFairCompanyList.isNotEmpty()) {
                            mFairCompanyList.clear()
                        }
                        if (it.isNotEmpty()) {
                            for (info in it) {
                                if (info is CompanyBean) {
                                    mFairCompanyList.add(info)
                                }
                            }
                        }
                    } else if (it[0] is JobBean) {
                        //再在所在公司下增加职位列表
                        for (info in it) {
                            // Each job is attached to every stored company whose ucB001 matches; a
                            // job whose company is absent is attached nowhere.
                            for (comInfo in mFairCompanyList) {
                                if (info is JobBean && info.ucB001 == comInfo.ucB001) {
                                    comInfo.addJobItem(info)
                                }
                            }
                        }
                        // The total is the raw list size: with companies A and B and jobs for A, B
                        // and C, two jobs are attached, yet 3 is reported.
                        mFairJobTotalNum = it.size
                        mView?.setBottomAllJobNum(it.size, mFairCompanyList)
                    }
                } else {
                    //职位数量
                    mFairJobTotalNum = 0
                    mView?.setBottomAllJobNum(0, mFairCompanyList)
                }
            }, {
                errorHandler(it)
            })

        addSubscription(dispose)
    }

    /**
     * 请求用户的简历列表
     *  如果是0，就弹框提示创建简历
     *  如果是1，就直接投递简历
     *  如果大于1，就弹出选择简历列表dialog->投递简历
     */
    fun requestResumeList(jobId: String) {
        val disposable = ResumeApiHelper.getResumeApi().getUserResumeList(

        ).compose(RxUtils.resultHandler())
            .doFinally {
                mView?.hideLoadingDialog()
            }
            .subscribe({
                // One resume is posted straight away using its acC210 id, while two or more open a
                // chooser that carries the job id.
                if (it.rows.isEmpty()) {
                    //提示添加简历
                    mView?.showAddResumeTipDialog()
                } else if (it.rows.size == 1) {
                    //直接投递
                    //投递简历
                    val resumeId=it.rows[0].acC210
                    requestPostJobResume(jobId,resumeId)

                } else {
                    //选择简历
                    mView?.showSelectResumeDialog(jobId, it.rows)
                }
            }, {
                errorHandler(it)
            })
        addSubscription(disposable)
    }

    /**
     * 投递简历
     */
    fun requestPostJobResume(
        jobId: String,
        resumeId: String
    ) {
        mView?.showLoadingDialog()
        val params = HashMap<String, Any>()
        params.put("ACC210", resumeId)
        params.put("ACB370", jobId)
        params.put("UCC007", "10000008")
        val disposable = JobApiHelper.getJobApi().fairJobPostResume(RetrofitHelper.convertObjToBody(params))
            .compose(RxUtils.resultHandler())
            .doFinally {
                mView?.hideLoadingDialog()
            }
            .subscribe({
                mView?.postResumeSuccess()
            }, {
                errorHandler(it)
                // On failure the view gets both the shared error handling and postResumeFail.
                mView?.postResumeFail()
            })
        addSubscription(disposable)
    }

    /**
     * 启动 刷新pv计时器（秒）
     */
    fun startRefreshPvCountTimer(livingId: String) {
        // Disposing any earlier timer first means repeated starts do not stack timers.
        cancelRefreshPvCountTimer()
        // interval waits the full period before its first tick, so with 30 seconds the pv count
        // refreshes at 30 s, 60 s, 90 s and so on.
        val disposable = Observable.interval(refreshPvCountTime, TimeUnit.SECONDS)
            .doOnSubscribe {
                //save disposable
                mRefreshPVCountDisposable = it
            }
            .subscribe({
                requestLivingDetail(livingId, false)
            }, {

            })
        addSubscription(disposable)
    }

    /**
     * 取消pv刷新计时器
     */
    fun cancelRefreshPvCountTimer() {
        // Does nothing when the timer was never started or is already disposed; the disposed
        // handle stays in the composite until the next clear.
        if (mRefreshPVCountDisposable != null
            && !mRefreshPVCountDisposable?.isDisposed!!
        ) {
            mRefreshPVCountDisposable?.dispose()
        }
    }
}
