/*
 * Loads the live list page by page for the view. A refresh resets page to 1 and allows loading
 * more again. It shows either the full loading view or the swipe indicator. On success, page moves
 * forward and loading more stops once a page comes back short. On failure, refresh or load-more
 * failure is reported, and the error view is shown only for a full-screen load.
 */
package com.brivilor.living.jm.home.live

import android.util.Log
import com.brivilor.living.jm.home.live.base.BaseLivingPresenter

class NewLivingPresenter : BaseLivingPresenter<INewLivingView>() {

    private val TAG = "HomePresenter"
    private var page = 1
    private var notLoadMore = false
    private var livingPageSize = 20

    fun getLivingList(isRefresh: Boolean, isFullLoading: Boolean = false) {
        Log.e(TAG, "getLivingList")
        if (isRefresh) {
            page = 1
            notLoadMore = false
            if (isFullLoading) {
                mView?.showLoadingView()
            } else {
                mView?.startRefresh()
            }
        } else {
            if (notLoadMore) {
                Log.e(TAG, "无需加载更多")
                return
            }
        }
        val params = hashMapOf<String, Any>()
        params["PAGE"] = page
        params["LINAGE"] = livingPageSize

        requestLivingList(params, {
            if (isRefresh) {
                mView?.stopRefresh()
            }

            // With livingPageSize 20, a page of 20 items still allows loading more. A page of 13
            // sets notLoadMore, so later next-page calls return early.
            page++
            notLoadMore = it.size < livingPageSize
            mView?.setLivingData(it, isRefresh)
            mView?.showContentView()
        }, {
            if (isRefresh) {
                mView?.stopRefresh()
            } else {
                mView?.loadMoreFail()
            }
            if (isFullLoading) {
                mView?.showErrorView()
            }
        })
    }

}
