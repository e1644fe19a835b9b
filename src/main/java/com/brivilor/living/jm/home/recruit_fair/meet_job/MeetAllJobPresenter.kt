/*
 * Loads the job list for one recruitment fair and filters it locally. requestFairJobList fetches
 * the jobs, caches them in allData and fills the adapter. filtrateFilter then narrows that cached
 * list by area, job type and the optional education, salary, experience, work nature and company
 * size choices, and replaces the adapter's rows with the result. Filtering needs a successful load
 * first; until then it leaves the adapter unchanged.
 */
package com.brivilor.living.jm.home.recruit_fair.meet_job

import android.util.Log
import com.app.lib_common.base.BasePresenter
import com.app.lib_common.net.RxUtils
import com.brivilor.living.jm.common.api.JobApiHelper
import com.brivilor.living.jm.common.select_area.SelectAreaBean
import com.brivilor.living.jm.entity.common.DicBean
import com.brivilor.living.jm.entity.job.JobBean
import com.brivilor.living.jm.home.daily_recruit.daily_filtrate.FiltrateSelectBean
import com.brivilor.living.jm.home.daily_recruit.fragment.RecruitJobAdapter

class MeetAllJobPresenter : BasePresenter<IMeetAllJobView>() {

    private val TAG = "MeetAllJobPresenter"

    /**
     * The unfiltered result of the last successful request. Every filter pass starts again from
     * this list, so filters replace each other rather than stack. It stays null until the first
     * success.
     */
    private var allData: List<JobBean>? = null

    /**
     * 查询某场招聘会的职位信息
     */
    fun requestFairJobList(fairId: String, adapter: RecruitJobAdapter) {
        // The loading view shows first. stopRefresh in doFinally runs after both success and
        // error.
        mView?.showLoadingView()
        val parameterMap = hashMapOf<String, String>()
        // The fair id is sent under the key ACB330.
        parameterMap["ACB330"] = fairId
        val disposable = JobApiHelper.getJobApi()
            .getRecruitFairJobList(parameterMap)
            .compose(RxUtils.resultHandler())
            .doFinally {
                mView?.stopRefresh()
            }
            .subscribe({ list ->
                mView?.showContentView()
                allData = list
                // Clearing before addData replaces the rows instead of appending to them.
                // loadMoreEnd follows because the whole list arrives in one response.
                adapter.data.clear()
                adapter.addData(list)
                adapter.loadMoreEnd()
            }, {
                mView?.showErrorView()
                // On error allData keeps the previous successful list, so later filtering still
                // uses it.
                errorHandler(it)
            })
        addSubscription(disposable)
    }

    /**
     * 筛选
     */
    fun filtrateFilter(
        area: SelectAreaBean?,
        jobType: DicBean?,
        filtrate: FiltrateSelectBean?,
        adapter: RecruitJobAdapter,
    ) {
        // With nothing loaded, or an empty list, the adapter is left as it is.
        if (allData == null || allData!!.isEmpty()) return

        // This extension lambda fills its receiver, the fresh list built below, with the jobs that
        // match the area.
        val func = fun ArrayList<JobBean>.() {
            if (area != null) {
                val areaBean = area.areaBean
                val cityBean = area.cityBean
                val provinceBean = area.provinceBean
                // Uses the most specific area level set. An area matches its exact id, a city its
                // first 4 characters, and a province its first 2. For example, city
                // "440300" keeps jobs whose aaB301 starts with "4403". An id shorter than the
                // prefix throws.
                when {
                    areaBean != null -> {
                        this.addAll(allData!!.filter { it.aaB301 == areaBean.id })
                    }
                    cityBean != null -> {
                        this.addAll(allData!!.filter { it.aaB301.startsWith(cityBean.id.substring(0, 4)) })
                    }
                    provinceBean != null -> {
                        this.addAll(allData!!.filter { it.aaB301.startsWith(provinceBean.id.substring(0, 2)) })
                    }
                    else -> {
                        this.addAll(allData!!)
                    }
                }
            } else {
                this.addAll(allData!!)
            }
        }

        // Each step narrows the previous result, and a null criterion skips its step. With every
        // criterion null the full list is shown. If a job type and an education are both chosen,
        // only jobs matching both remain.
        var tempList: List<JobBean>? = ArrayList<JobBean>().let { func(it); it }
        // The job type is matched against acB215.
        tempList = jobType?.let { type -> tempList?.filter { it.acB215 == type.id } } ?: tempList
        if (filtrate != null) {
            val educationFiltrate = filtrate.educationFiltrate
            if (educationFiltrate != null) {
                tempList = tempList?.filter { it.aaC011 == educationFiltrate.id }
            }
            val salaryFiltrate = filtrate.salaryFiltrate
            if (salaryFiltrate != null) {
                tempList = tempList?.filter { it.acB21A == salaryFiltrate.id }
            }
            val workExperienceFiltrate = filtrate.workExperienceFiltrate
            if (workExperienceFiltrate != null) {
                tempList = tempList?.filter { it.acC217 == workExperienceFiltrate.id }
            }
            val workNatureFiltrate = filtrate.workNatureFiltrate
            if (workNatureFiltrate != null) {
                tempList = tempList?.filter { it.acB239 == workNatureFiltrate.id }
            }
            val companySizeFiltrate = filtrate.companySizeFiltrate
            if (companySizeFiltrate != null) {
                tempList = tempList?.filter { it.aaB056 == companySizeFiltrate.id }
            }
            Log.e("zp", "tempList:${tempList!!.size}")
            // Both branches end by replacing the adapter rows. loadMoreEnd is not called here.
            adapter.data.clear()
            adapter.addData(tempList)
        } else {
            Log.e("zp", "newList:${tempList!!.size}")
            adapter.data.clear()
            adapter.addData(tempList)
        }
    }
}
