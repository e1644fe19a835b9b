/*
 * Fetches one of three dictionary lists for the attached view and caches it in one field. Each
 * request method shows loading, subscribes through the shared result handler, and then either
 * stores the rows, shows content and calls setJobDicData, or runs errorHandler and shows the error
 * view. All three methods check the same cache, so whichever list loads first is what later calls
 * of any of them return, with no new request.
 */
package com.brivilor.living.jm.common.select_major

import com.app.lib_common.base.BasePresenter
import com.app.lib_common.net.RxUtils
import com.brivilor.living.jm.common.api.DicApiHelper
import com.brivilor.living.jm.entity.common.DicBean

class MajorSelectPresenter : BasePresenter<IMajorSelectView>() {

    /**
     * Null until the first successful load, and a failed request leaves it null, so the next call
     * tries again.
     */
    private var selectData: List<DicBean>? = null

    fun requestJobDic() {
        if (selectData == null) {
            mView?.showLoadingView()
            val disposable = DicApiHelper.getDicApi().jobDic("ACB215")
                .compose(RxUtils.resultHandler())
                .subscribe({
                    selectData = it.rows
                    mView?.showContentView()
                    mView?.setJobDicData(it.rows)
                }, {
                    errorHandler(it)
                    mView?.showErrorView()
                })
            addSubscription(disposable)
        } else {
            // The cached path skips the loading and content view switches and hands over the
            // stored rows at once.
            mView?.setJobDicData(selectData!!)
        }
    }

    fun requestIndustryDic() {
        if (selectData == null) {
            mView?.showLoadingView()
            val disposable = DicApiHelper.getDicApi().globalDic("AAB022")
                .compose(RxUtils.resultHandler())
                .subscribe({
                    // The rows are reshaped before they are cached, so the stored rows are already
                    // wrapped and a cached call never wraps them a second time.
                    dealIndustryDicData(it.rows)
                    selectData = it.rows
                    mView?.showContentView()
                    mView?.setJobDicData(it.rows)
                }, {
                    errorHandler(it)
                    mView?.showErrorView()
                })
            addSubscription(disposable)
        } else {
            mView?.setJobDicData(selectData!!)
        }
    }

    /**
     * Changes the given items in place and adds one tree level: an item with children [A, B] ends
     * up with one new child whose children are [A, B], and an empty list stays unchanged.
     */
    private fun dealIndustryDicData(data: List<DicBean>) {
        data.forEach {
            // wrap each item's children in a single empty intermediate level
            it.children = arrayListOf(DicBean().apply {
                children = it.children
            })
        }
    }

    fun requestMajorDic() {
        if (selectData == null) {
            mView?.showLoadingView()
            val disposable = DicApiHelper.getDicApi().globalDic("AAC183")
                .compose(RxUtils.resultHandler())
                .subscribe({
                    selectData = it.rows
                    mView?.showContentView()
                    mView?.setJobDicData(it.rows)
                }, {
                    errorHandler(it)
                    mView?.showErrorView()
                })
            addSubscription(disposable)
        } else {
            mView?.setJobDicData(selectData!!)
        }
    }

}
