/*
 * Fetches five dictionaries as filter options: education, salary, work experience, work nature and
 * company size. It caches them and gives the view a deep copy grouped as five DailyFiltrateBean
 * entries. requestAllFiltrate reuses the cache when all five lists are non-empty. Otherwise it
 * chains the requests with concatArray, and a counter maps each result to its field.
 * confirmFiltrate saves the user's edited groups, which later cache hits hand back to the view.
 */
package com.brivilor.living.jm.home.daily_recruit.daily_filtrate

import com.app.lib_common.base.BasePresenter
import com.app.lib_common.net.BaseResult
import com.app.lib_common.net.RxUtils
import com.brivilor.living.jm.R
import com.brivilor.living.jm.common.api.DicApiHelper
import com.brivilor.living.jm.entity.CommonPageBean
import com.brivilor.living.jm.entity.common.DicBean
import com.brivilor.living.jm.utils.ListUtils
import io.reactivex.Observable

class DailyFiltratePresenter : BasePresenter<IDailyFiltrateView>() {

    //学历
    private var mEducationFiltrateList: List<DicBean>? = null

    //薪资
    private var mSalaryFiltrateList: List<DicBean>? = null

    //工作经验
    private var mWorkExperienceFiltrateList: List<DicBean>? = null

    //工作性质
    private var mWorkNatureFiltrate: List<DicBean>? = null

    //公司规模
    private var mCompanySizeFiltrate: List<DicBean>? = null


    /**
     * 学历要求筛选条件
     */
    fun requestEducationFiltrate(): Observable<BaseResult<CommonPageBean<DicBean>>> =
        DicApiHelper.dicApi.globalDic("AAC011")


    /**
     * Salary, work experience and work nature come from jobDic, while education and company size
     * use globalDic.
     */
    fun requestSalaryFiltrate(): Observable<BaseResult<CommonPageBean<DicBean>>> =
        DicApiHelper.dicApi.jobDic("ACB21A")

    fun requestWorkExperienceFiltrate(): Observable<BaseResult<CommonPageBean<DicBean>>> =
        DicApiHelper.dicApi.jobDic("ACC217")

    fun requestWorkNatureFiltrate(): Observable<BaseResult<CommonPageBean<DicBean>>> =
        DicApiHelper.dicApi.jobDic("ACB239")

    fun requestCompanySizeFiltrate(): Observable<BaseResult<CommonPageBean<DicBean>>> =
        DicApiHelper.dicApi.globalDic("AAB056")

    /**
     * Number of responses received in the current run, from 1 to 5. It is reset to 0 before a run
     * starts and after the fifth response.
     */
    private var count = 0
    /**
     * Last built or confirmed filter groups. The cache path dereferences it with !!, which holds
     * because it is set in the same step that fills the fifth list.
     */
    private var filtrateList: List<DailyFiltrateBean>? = null

    fun requestAllFiltrate() {
        // 本地有数据就复用
        if (!mEducationFiltrateList.isNullOrEmpty() &&
            !mSalaryFiltrateList.isNullOrEmpty() &&
            !mWorkExperienceFiltrateList.isNullOrEmpty() &&
            !mWorkNatureFiltrate.isNullOrEmpty() &&
            !mCompanySizeFiltrate.isNullOrEmpty()
        ) {
            copyNewData(filtrateList!!)
            return
        }
        mView?.showLoadingView()
        // 结果按请求顺序依次返回，count 对应第几个字典
        count = 0
        // concatArray subscribes to each request only after the previous one completes. Results
        // therefore arrive in the listed order, which the count mapping depends on.
        val disposable = Observable.concatArray(
            requestEducationFiltrate(),
            requestSalaryFiltrate(),
            requestWorkExperienceFiltrate(),
            requestWorkNatureFiltrate(),
            requestCompanySizeFiltrate()
        )
            .compose(RxUtils.resultHandler())
            .subscribe({ it ->
                count++
                when (count) {
                    1 -> mEducationFiltrateList = it.rows
                    2 -> mSalaryFiltrateList = it.rows
                    3 -> mWorkExperienceFiltrateList = it.rows
                    4 -> mWorkNatureFiltrate = it.rows
                    // The fifth response finishes the run. The groups are built in the same order
                    // as the requests, so icons and titles line up with their lists.
                    5 -> {
                        count = 0
                        mCompanySizeFiltrate = it.rows
                        mView?.showContentView()
                        filtrateList = arrayListOf(
                            DailyFiltrateBean(
                                R.drawable.ic_filtrate_edu,
                                "学历要求",
                                mEducationFiltrateList
                            ),
                            DailyFiltrateBean(
                                R.drawable.ic_filtrate_salary,
                                "薪资待遇",
                                mSalaryFiltrateList
                            ),
                            DailyFiltrateBean(
                                R.drawable.ic_filtrate_work_experience,
                                "工作经验",
                                mWorkExperienceFiltrateList
                            ),
                            DailyFiltrateBean(
                                R.drawable.ic_filtrate_nature,
                                "工作性质",
                                mWorkNatureFiltrate
                            ),
                            DailyFiltrateBean(
                                R.drawable.ic_filtrate_scale,
                                "公司规模",
                                mCompanySizeFiltrate
                            )
                        )

                        copyNewData(filtrateList!!)

                    }
                }
            }, {
                // A failing request ends the chain. Lists set before the error stay set, but the
                // cache check needs all five, so the next call fetches them again.
                mView?.showErrorView()
                errorHandler(it)
            })
        addSubscription(disposable)
    }

    private fun copyNewData(oldData: List<DailyFiltrateBean>) {
        // 深拷贝后再交给视图
        val newList = ListUtils.deepCopy(oldData)
        mView?.setLabelData(newList)
    }

    fun confirmFiltrate(list: List<DailyFiltrateBean>) {
        // The selection is stored as a copy, so later edits to the view's list do not change what
        // was saved.
        filtrateList = ListUtils.deepCopy(list)
    }
}
