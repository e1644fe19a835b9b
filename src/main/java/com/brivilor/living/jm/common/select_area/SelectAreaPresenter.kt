/*
 * Loads area dictionary entries once and keeps them in memory. Later requests reuse the cached
 * list without showing loading or making a new call.
 */
package com.brivilor.living.jm.common.select_area

import com.app.lib_common.base.BasePresenter
import com.app.lib_common.net.RxUtils
import com.brivilor.living.jm.common.api.DicApiHelper
import com.brivilor.living.jm.entity.common.DicBean

class SelectAreaPresenter : BasePresenter<ISelectAreaView>() {
    /**
     * Cache of the last successful result. It is still null or empty when nothing has loaded, and
     * only then does requestArea make a network call.
     */
    private var selectAreaData: List<DicBean>? = null
    fun requestArea() {
        // An empty cached list is treated like no data, so an empty server result is fetched again
        // on the next call.
        if (selectAreaData == null || selectAreaData!!.isEmpty()) {
            mView?.showLoadingView()
            val disposable =
                DicApiHelper.dicApi.baseDic("AAB301")
                    .compose(RxUtils.resultHandler())
                    .subscribe({ bean ->
                        selectAreaData = bean.rows
                        mView?.showContentView()
                        mView?.setAreaData(bean.rows)
                    }) {
                        mView?.showErrorView()
                    }
            // The subscription is registered with the base presenter, which keeps hold of it.
            addSubscription(disposable)
        } else {
            // The cached path skips showLoadingView and showContentView and only passes the data
            // to the view.
            mView?.setAreaData(selectAreaData!!)
        }
    }
}
