/*
 * Loads the user's like, browse or collect records a page at a time into a list adapter, and
 * deletes selected records from the same lists. Both requests choose their API call from the
 * pageType string and run through RxUtils.resultHandler(); each subscription is registered with
 * addSubscription. requestRecord reads and then advances the shared page counter, and a refresh
 * resets it to 1. The view is told to start and stop refreshing, show content or error states,
 * show and hide a loading dialog, and report record counts.
 */
package com.brivilor.living.jm.mine.user_operation.fragment

import com.app.lib_common.net.RxUtils
import com.brivilor.living.jm.base.CommonRequestPresenter
import com.brivilor.living.jm.common.api.RetrofitHelper
import com.brivilor.living.jm.common.api.SocialApiHelper
import com.brivilor.living.jm.entity.CommonPageBean
import com.brivilor.living.jm.entity.social.SocialParamsBean
import com.brivilor.living.jm.entity.social.UCF058Bean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson

class UserOperationListPresenter : CommonRequestPresenter<IUserOperationListView>() {

    /**
     * Next page number to request. It goes back to 1 on refresh and moves forward only after a
     * successful response, so a failed load-more asks for the same page again.
     */
    private var page = 1


    /**
     * 获取浏览，我的点赞，我的收藏信息
     *
     * @param pageType 浏览，我的点赞，我的收藏信息
     */
    fun requestRecord(
        isRefresh: Boolean, isSelectAll: Boolean, adapter: BaseQuickAdapter<SocialParamsBean, *>,
        type: String, pageType: String
    ) {
        // The reset happens before the map is built, so a refresh always sends PAGE = 1.
        if (isRefresh) {
            page = 1
            mView?.startRefresh()
        }

        val data = hashMapOf<String, Any>()
        data["UCF031"] = type
        data["PAGE"] = page
        data["LINAGE"] = pageSize

        // Any pageType other than the three known values falls back to the like-record request.
        val disposable = when (pageType) {
            "user_like" -> {
                SocialApiHelper.socialApi.getLikeRecord(data)
            }
            "user_browse" -> {
                SocialApiHelper.socialApi.getBrowserRecord(data)
            }
            "user_collect" -> {
                SocialApiHelper.socialApi.getCollectRecord(data)
            }
            else -> {
                SocialApiHelper.socialApi.getLikeRecord(data)
            }
        }.compose(RxUtils.resultHandler())
            .doFinally { mView?.stopRefresh() }
            .subscribe({ it ->
                mView?.showContentView()
                // Old rows are cleared only once the refresh succeeds, so a failed refresh leaves
                // the current list on screen.
                if (isRefresh) {
                    adapter.data.clear()
                    adapter.notifyDataSetChanged()
                }
                page++
                if (it.rows != null) {
                    it.rows.forEach { bean ->
                        bean.ucF058?.let {
                            // The raw ucF058 value is turned into text with toString() and then
                            // parsed by Gson into UCF058Bean.
                            bean.ucf058Bean = Gson().fromJson(it.toString(), UCF058Bean::class.java)
                        }
                    }
                    // 设置当前所有状态为：全选或者未全选
                    it.rows.forEach { bean ->
                        bean.isSelect = isSelectAll
                    }
                    adapter.addData(it.rows)
                    mView?.getRecordSize()

                    // With pageSize 10, a response of 7 rows ends load-more, while exactly 10 rows
                    // marks it complete so the next call asks for page + 1. If rows is null,
                    // neither call is made.
                    if (it.rows.size < pageSize) {
                        adapter.loadMoreEnd()
                    } else {
                        adapter.loadMoreComplete()
                    }
                }

            }, {
                errorHandler(it)
                // A failed refresh switches to the error view, and a failed load-more is reported
                // to the adapter instead.
                if (isRefresh) {
                    mView?.showErrorView()
                } else {
                    adapter.loadMoreFail()
                }
            })
        addSubscription(disposable)
    }

    fun requestDeleteRecord(
        isSelectAll: Boolean, deleteIds: MutableList<String>, UCF031Type: String,
        pageType: String
    ) {
        mView?.showLoadingDialog()

        val ucf030s: MutableList<String> = arrayListOf()
        // When everything is selected, the single value "all" is sent instead of the individual
        // IDs.
        if (isSelectAll) {
            // 删除全部，仅传 "all" 即可
            ucf030s.add("all")
        } else {
            ucf030s.addAll(deleteIds)
        }

        val data = hashMapOf<String, Any>()
        // The same ID list is sent under both UCF030S and UCF030.
        data["UCF030S"] = ucf030s
        data["UCF030"] = ucf030s
        data["UCF031"] = UCF031Type
        val body = RetrofitHelper.convertObjToBody(data)

        val disposable = when (pageType) {
            "user_like" -> {
                SocialApiHelper.socialApi.deleteLikeInfo(body)
            }
            "user_browse" -> {
                SocialApiHelper.socialApi.deleteBrowserHistory(body)
            }
            "user_collect" -> {
                SocialApiHelper.socialApi.deleteCollectInfo(body)
            }
            else -> {
                // Any pageType other than the three known values falls back to deleting browse
                // history.
                SocialApiHelper.socialApi.deleteBrowserHistory(body)
            }
        }.compose(RxUtils.resultHandler())
            .doFinally { mView?.hideLoadingDialog() }
            .subscribe({

                mView?.showToast("删除成功")
                // The view gets the original deleteIds even when "all" was sent to the server.
                mView?.deleteRecordSuccess(deleteIds)
                mView?.getRecordSize()
            }, {
                errorHandler(it)
            })
        addSubscription(disposable)
    }


}
