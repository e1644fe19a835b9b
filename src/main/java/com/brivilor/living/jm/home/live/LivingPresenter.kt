/*
 * Drives the live stream detail screen and passes every result to the ILivingView. It loads the
 * detail first, then requestLivingOtherInfo starts separate, independent calls for the like count,
 * like and collect status, browse record, enterprise info and sign-in. Every Rx call adds its
 * disposable to the shared composite, so clearRequest can cancel them together. State for later
 * actions is stored on the LivingBean itself: deleteCollectInfo reads the collectId that the
 * collect status callback wrote.
 */
package com.brivilor.living.jm.home.live

import com.app.lib_common.net.ApiError
import com.app.lib_common.net.RxUtils
import com.brivilor.living.jm.base.CommonRequestPresenter
import com.brivilor.living.jm.common.api.LivingApiHelper
import com.brivilor.living.jm.common.api.RetrofitHelper
import com.brivilor.living.jm.entity.living.LivingBean
import com.brivilor.living.jm.utils.ParamsUtils
import com.brivilor.living.jm.utils.sp.UserSPUtils

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

@Deprecated("2021.10.28以前版本，存在内存泄漏，已重构，见NewHomeActivity")
class LivingPresenter : CommonRequestPresenter<ILivingView>() {

    /**
     * Holds the latest like count request so that a newer request can cancel an older one that has
     * not finished.
     */
    private var likeCountSubscribe: Disposable? = null

    /**
     * Shows the loading view first. On failure the view switches to its error state and the shared
     * errorHandler also runs.
     */
    fun requestLivingDetail(livingId: String) {
        mView?.showLoadingView()
        val disposable = LivingApiHelper.getLivingApi().getLivingDetail(livingId, UserSPUtils.getUserOrgId())
            .compose(RxUtils.resultHandler())
            .subscribe({
                mView?.setLivingDetailData(it)
            }, {
                this.mView?.showErrorView()
                errorHandler(it)
            })
        addSubscription(disposable)
    }

    private fun requestLivingLikeCount(livingId: String) {
        val disposable = LivingApiHelper.getLivingApi().getLivingLikeCount(livingId)
            .compose(RxUtils.resultHandler())
            .doOnSubscribe {
                //取消上一次未完成的点赞数量请求
                likeCountSubscribe?.apply {
                    // doOnSubscribe runs before this subscribe returns, so the earlier request is
                    // disposed before the new one is recorded.
                    if (!this.isDisposed) {
                        dispose()
                    }
                }
                likeCountSubscribe = it
            }
            .subscribe({
                // The count arrives as a string. An empty result leaves the displayed count
                // unchanged.
                if (it.isNotEmpty()) {
                    mView?.setLivingLikeCount(it.toInt())
                }
            }, {

            })
        // Overwrites the upstream disposable stored in doOnSubscribe with the full chain's
        // disposable, so a later cancel stops the whole request.
        likeCountSubscribe = disposable
        addSubscription(disposable)
    }

    /**
     * 请求点赞，收藏，浏览信息
     *
     */
    fun requestLivingOtherInfo(detail: LivingBean) {
        // A missing id becomes an empty string, and that empty string is still passed to the three
        // id-based requests below.
        val livingId = detail.lvE001 ?: ""
        requestLivingLikeCount(livingId)
        requestLikeStatus(livingId, {
            // Passing false updates only the like state and does not change the count.
            mView?.updateLikeStatus(it, false)
        })
        requestCollectStatus(livingId, {
            //设置这个值，收藏详情的时候使用
            detail.collectId = it
            mView?.updateCollectStatus(it, false)
        })
        saveBrowserHistory(detail)
        requestEnterpriseInfo(detail)
        requestSignInfo(detail)
    }

    fun clearRequest() {
        // clear() disposes every tracked call but leaves the composite usable, so later requests
        // still run.
        mCompositeDisposable.clear()
    }

    fun saveLikeInfo(detail: LivingBean) {
        requestSaveLikeInfo(ParamsUtils.getSocialCommonParams(detail, "living"),
            {
                // Marks the item as liked and also adds one to the shown count.
                mView?.updateLikeStatus(true, true)
            }, {

            })
    }

    fun saveCollectInfo(detail: LivingBean) {
        mView?.showLoadingDialog()
        requestSaveCollectInfo(
            ParamsUtils.getSocialCommonParams(
                detail,
                "living"
            ),
            {
                // The loading dialog is hidden on both outcomes. Only success passes the new
                // collect id to the view, with a toast.
                mView?.hideLoadingDialog()
                mView?.updateCollectStatus(it, true)
            }, {
                mView?.hideLoadingDialog()
            })
    }

    fun deleteCollectInfo(detail: LivingBean) {
        mView?.showLoadingDialog()
        val paramsMap: MutableMap<String, Any> = HashMap()
        // The collectId is sent as a one-element array and must already be set on the bean.
        paramsMap["UCF030"] = arrayOf(detail.collectId)
        paramsMap["UCF031"] = ParamsUtils.getLivingUCF031DicType(detail)
        requestDeleteCollect(paramsMap, {
            mView?.hideLoadingDialog()
            // An empty id tells the view that the item is no longer collected.
            mView?.updateCollectStatus("", true)
        }, {
            mView?.hideLoadingDialog()
        })
    }

    fun saveBrowserHistory(detail: LivingBean) {
        requestSaveBrowserHistory(
            ParamsUtils.getSocialCommonParams(
                detail, "living"
            ), {
                // Stores the returned id on the bean itself.
                detail.browserId = it
            }, {

            })
    }

    fun requestEnterpriseInfo(detail: LivingBean) {
        val disposable = LivingApiHelper.getLivingApi()
            .getLivingEnterpriseInfo(detail.lvE001)
            .compose(RxUtils.resultHandler())
            .subscribe({
                mView?.showLivingEnterpriseInfo(it)
            }, {
                // Any failure hides the enterprise panel instead of showing an error view.
                mView?.hideLivingEnterpriseInfo()
            })
        addSubscription(disposable)
    }

    fun requestSignInfo(detail: LivingBean) {
        val disposable = LivingApiHelper.getLivingApi()
            .getLivingSignInfo(detail.lvE001)
            .flatMap {
                // The sign-in is saved only when the query returns code "0" and isSIGN is true.
                // Every other case becomes an ApiError carrying the query's code and error, which
                // the empty error handler ignores.
                if (it.code == "0") {
                    val signInfoBean = it.result
                    if (signInfoBean.isSIGN) {
                        val params = hashMapOf<String, Any?>(
                            //直播ID
                            "LVE001" to detail.lvE001,
                            //签到方式
                            "LVE074" to 1
                        )
                        val body = RetrofitHelper.convertObjToBody(params)
                        // lx selects the save endpoint. "1" and "2" each have their own call, and
                        // any other value ends in an error.
                        if (detail.lx == "1") {
                            LivingApiHelper.getLivingApi().saveNewsLivingSignInfo(body)
                        } else if (detail.lx == "2") {
                            LivingApiHelper.getLivingApi().saveJobLivingSignInfo(body)
                        } else {
                            Observable.error(ApiError(it.code, it.error))
                        }
                    } else {
                        Observable.error(ApiError(it.code, it.error))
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
}
