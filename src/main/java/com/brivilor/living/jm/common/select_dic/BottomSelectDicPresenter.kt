/*
 * Loads dictionary options for a bottom selection dialog and hands their remark text to the view:
 * job status goes to the tile list, while the global-dictionary keys and the salary dictionary go
 * to the wheel through dealData. The first successful load is cached in dicData, so later calls
 * skip the network. Once dicData is filled, every request method returns that same list whatever
 * key it is given. getSelectBean maps a chosen index back to the cached entry.
 */
package com.brivilor.living.jm.common.select_dic

import com.app.lib_common.net.RxUtils
import com.brivilor.living.jm.base.CommonRequestPresenter
import com.brivilor.living.jm.common.api.DicApiHelper
import com.brivilor.living.jm.entity.common.DicBean

class BottomSelectDicPresenter : CommonRequestPresenter<IBottomSelectDicView>() {

    /**
     * Null until a load succeeds; a failed load leaves it null so the next call retries.
     */
    private var dicData: List<DicBean>? = null

    /**
     * 求职状态
     */
    fun requestApplyJobStatus(key: String) {
        if (dicData == null) {
            mView?.showLoadingView()
            addSubscription(DicApiHelper.getDicApi().jobDic(key)
                .compose(RxUtils.resultHandler())
                .subscribe({ responseList ->
                    mView?.showContentView()
                    dicData = responseList.rows
                    // Remarks keep the order of dicData, so the index the view reports can be
                    // passed straight to getSelectBean.
                    mView?.setDicTileOptions(dicData!!.map { it.remark })
                }, {
                    errorHandler(it)
                    mView?.loadDataFail()
                })
            )
        } else {
            mView?.setDicTileOptions(dicData!!.map { it.remark })
        }
    }

    /**
     * 政治面貌
     */
    fun requestPoliticsStatus() {
        commonDicRequest("AAC024")
    }

    /**
     * 工作性质
     */
    fun requestWorkNature() {
        commonDicRequest("ACB239")
    }

    /**
     * 学历
     */
    fun requestEducation() {
        commonDicRequest("AAC011")
    }

    private fun commonDicRequest(key: String) {
        if (dicData == null) {
            mView?.showLoadingView()
            addSubscription(DicApiHelper.getDicApi().globalDic(key)
                .compose(RxUtils.resultHandler())
                .subscribe({ responseList ->
                    mView?.showContentView()
                    dicData = responseList.rows
                    dealData(responseList.rows)
                }, {
                    errorHandler(it)
                    mView?.loadDataFail()
                })
            )
        } else {
            dealData(dicData!!)
        }
    }

    fun dealData(data: List<DicBean>) {
        mView?.setDicWheelOptions(data.map { it.remark })
    }

    /**
     * 期望薪资
     */
    fun getSalaryDic(key: String) {
        if (dicData == null) {
            mView?.showLoadingView()
            requestSalaryDic(key, {
                mView?.showContentView()
                dicData = it
                dealData(dicData!!)
            }, {
                mView?.loadDataFail()
            }, {})
        } else {
            dealData(dicData!!)
        }
    }

    /**
     * Needs a completed load, because the !! throws while dicData is null; an index outside the
     * cached list also throws.
     */
    fun getSelectBean(index: Int): DicBean {
        return dicData!![index]
    }
}
