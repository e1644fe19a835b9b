/*
 * Pages a video list, loads one video's detail and its like, comment, collect and forward data,
 * and applies like, collect and uncollect actions. Refresh and load-more calls share the page
 * cursor and the hasLoadMore flag. The detail path fans out into several independent requests, and
 * each one writes into the same VideoBean. The like-count and comment-count requests each keep
 * their latest Disposable so that a newer request cancels an unfinished older one. Results reach
 * the view through the nullable mView, so a response that arrives with no view attached changes no
 * UI.
 */
package com.brivilor.living.jm.home.video

import android.util.Log
import com.app.lib_common.net.ErrorHandler
import com.app.lib_common.net.RxUtils
import com.brivilor.living.jm.base.input_comment.BaseInputCommentPresenter
import com.brivilor.living.jm.common.api.LivingApiHelper
import com.brivilor.living.jm.common.api.SocialApiHelper
import com.brivilor.living.jm.entity.living.VideoBean
import com.brivilor.living.jm.home.video.view.VideoOperationBean
import com.brivilor.living.jm.utils.ParamsUtils
import com.brivilor.living.jm.utils.sp.UserSPUtils
import io.reactivex.disposables.Disposable

class HomeVideoPresenter : BaseInputCommentPresenter<IHomeVideoView>() {

    private val TAG = "HomeVideoFragment"

    /**
     * The next page to request starts at 1 and goes back to 1 on refresh. It goes up after every
     * successful response, even one whose rows are null.
     */
    private var page = 1
    private var livingPageSize = 20
    /**
     * Only load-more reads this flag. A refresh always sends its request whatever the flag holds.
     */
    private var hasLoadMore: Boolean = true

    /**
     * 获取视频列表数据
     */
    fun getVideoList(isRefresh: Boolean) {
        Log.e(TAG, "getLivingList")
        // The page is reset before the parameter map is built, so a refresh always asks for page
        // 1.
        if (isRefresh) {
            page = 1
            mView?.startRefresh()
        } else {
            // When the last page came back short, load-more returns here with no request and no
            // loadMoreFail call.
            if (!hasLoadMore) {
                Log.e(TAG, "无需加载更多")
                return
            }
        }

        val map = HashMap<String, Any>()
        map["UCE385_GL"] = UserSPUtils.getUserOrgId()
        map["PAGE"] = page
        map["LINAGE"] = livingPageSize
        addSubscription(
            LivingApiHelper.getLivingApi().getVideoList(map)
                .compose(RxUtils.resultHandler())
                .subscribe({ bean ->
                    if (isRefresh) {
                        mView?.stopRefresh()
                    }
                    // The cursor moves before the rows are checked. A response with null rows
                    // still advances the page and leaves hasLoadMore as it was.
                    page++
                    if (bean.rows != null) {
                        // A full page means more rows may follow. With a page size of 20, 20 rows
                        // keep loading on, and 13 rows or an empty page stop it. An empty refresh
                        // clears the list.
                        hasLoadMore = !(bean.rows.size < livingPageSize)

                        mView?.setVideoData(bean.rows, isRefresh)
                        mView?.showContentView()
                    } else {
                        mView?.showContentView()
                    }

                }, {
                    // On failure neither page nor hasLoadMore changes, so the next call asks for
                    // the same page again.
                    if (isRefresh) {
                        mView?.stopRefresh()
                    } else {
                        mView?.loadMoreFail()
                    }
                })
        )
    }

    /**
     * 获取视频详情
     */
    fun requestVideoDetailData(videoId: String) {
        mView?.showLoadingView()
        addSubscription(
            LivingApiHelper.getLivingApi().getVideoDetail(videoId)
                .compose(RxUtils.resultHandler())
                .subscribe({ bean ->
                    mView?.showContentView()
                    // The follow-up requests start before the detail data is handed to the view.
                    // Their callbacks later fill in fields of this same bean.
                    requestVideoOtherInfo(bean)
                    mView?.setVideoDetailPageData(bean)
                }, { e ->
                    val errorMsg = ErrorHandler.handle(e).errorMsg
                    // Only this exact server message shows the empty view. Every other failure,
                    // network errors included, shows the error view.
                    if (errorMsg == "数据不存在") {
                        mView?.showEmptyView()
                    } else {
                        mView?.showErrorView()
                    }
                })
        )
    }

    /**
     * 请求视频的点赞、评论、收藏、转发信息，并保存浏览记录
     */
    fun requestVideoOtherInfo(videoBean: VideoBean) {
        // This id is the target of every follow-up request below.
        val VCE001 = videoBean.vcE001
        // 初始化点赞数量
        requestLikeCount(VCE001)
        //初始化点赞状态
        requestLikeStatus(VCE001, { isLike ->
            videoBean.isRequestOtherData = true
            // Each callback sets isRequestOtherData when its own response arrives. The responses
            // can come back in any order.
            videoBean.isLike = isLike
            mView?.setTargetVideoOperationStatus("like", isLike)
        })
        //初始化评论数量
        requestVideoCommentCount(videoBean)
        //初始化收藏信息
        requestCollectCount(
            VCE001,
            { count ->
                videoBean.isRequestOtherData = true
                mView?.setTargetVideoOperationCount("collect", count)
            })
        requestCollectStatus(
            VCE001,
            { collectId ->
                videoBean.isRequestOtherData = true
                videoBean.collectId = collectId
                // An empty collectId is shown as not collected. A non-empty one is kept so
                // deleteCollectInfo can send it later.
                mView?.setTargetVideoOperationStatus("collect", collectId.isNotEmpty())
            })
        //初始化转发数量
        requestForwardCount(
            VCE001,
            { count ->
                videoBean.isRequestOtherData = true
                mView?.setTargetVideoOperationCount("forward", count)
            })
        // 保存浏览记录
        saveBrowserHistory(videoBean, "VIDEO")
    }

    /**
     * Holds the Disposable of the most recent like-count request, shared across calls to
     * requestLikeCount.
     */
    private var mLikeObservable: Disposable? = null

    /**
     * 获取点赞数量
     */
    private fun requestLikeCount(likeTargetId: String) {
        addSubscription(
            LivingApiHelper.getLivingApi().getLivingLikeCount(likeTargetId)
                .doOnSubscribe { disposable ->
                    // 取消上一次未完成的请求，并保存本次的 Disposable
                    if (mLikeObservable != null && !mLikeObservable!!.isDisposed) {
                        mLikeObservable!!.dispose()
                    }
                    mLikeObservable = disposable
                }
                .compose(RxUtils.resultHandler())
                .subscribe({
                    // An empty result is skipped. Otherwise the string is parsed as an Int for the
                    // like count.
                    if (it.isNotEmpty()) {
                        Log.e(TAG, "点赞数量：$it")
                        mView?.setTargetVideoOperationCount("like", it.toInt())
                    }
                }, {

                })
        )
    }

    /**
     * @param detail 视频详情
     * @param operationBean 操作类对象
     * 点赞视频
     */
    fun saveLikeInfo(detail: VideoBean, operationBean: VideoOperationBean) {
        // On success the count is raised by one locally rather than fetched again. For example, 7
        // likes become 8.
        requestSaveLikeInfo(ParamsUtils.getSocialCommonParams(detail, "VIDEO"), {
            operationBean.isSelect = true
            operationBean.count = operationBean.count + 1
            detail.isLike = true
            mView?.setLikeStatus(true, true)
        }, { })
    }


    /**
     * 收藏视频
     * @param detail 视频详情
     * @param operationBean 操作类对象
     */
    fun saveCollectInfo(detail: VideoBean, operationBean: VideoOperationBean) {
        requestSaveCollectInfo(ParamsUtils.getSocialCommonParams(detail, "VIDEO"), { collectId ->
            operationBean.isSelect = true
            // The returned collectId is stored on the bean so a later uncollect can refer to it.
            operationBean.count = operationBean.count + 1
            detail.collectId = collectId
            mView?.setCollectStatus(collectId, true)
        }, { })
    }


    /**
     * 取消收藏视频
     * @param detail 视频详情
     * @param operationBean 操作类对象
     */
    fun deleteCollectInfo(detail: VideoBean, operationBean: VideoOperationBean) {
        val citeCollectParams = HashMap<String, Any>()
        // The delete request sends a one-element array holding the collectId that was stored by
        // requestCollectStatus or saveCollectInfo.
        citeCollectParams["UCF030"] = arrayOf(detail.collectId)
        citeCollectParams["UCF031"] = ParamsUtils.getVideoUCF031DicType()
        requestDeleteCollect(citeCollectParams, {
            operationBean.isSelect = false
            // The count drops by one locally, and clearing collectId makes the video read as not
            // collected.
            operationBean.count = operationBean.count - 1
            detail.collectId = ""
            mView?.setCollectStatus("", true)
        }, { })
    }


    /**
     * Holds the Disposable of the latest comment-count request. It is replaced the same way as
     * mLikeObservable.
     */
    private var mCommentCountObservable: Disposable? = null

    /**
     * 获取评论数量
     */
    fun requestVideoCommentCount(videoBean: VideoBean) {
        val params = HashMap<String, Any>()
        // Comments are counted for the video's id, the same id the other follow-up requests use.
        params["VCE001"] = videoBean.vcE001
        addSubscription(
            SocialApiHelper.getSocialApi().getCommentCount(params)
                .doOnSubscribe { disposable ->
                    // 取消上一次未完成的请求，并保存本次的 Disposable
                    if (mCommentCountObservable != null && !mCommentCountObservable!!.isDisposed) {
                        mCommentCountObservable!!.dispose()
                    }
                    mCommentCountObservable = disposable
                }
                .compose(RxUtils.resultHandler())
                .subscribe({
                    // Unlike the like count, this result is parsed without an emptiness check.
                    videoBean.isRequestOtherData = true
                    mView?.setTargetVideoOperationCount("comment", it.toInt())
                }, {

                })
        )
    }

}
