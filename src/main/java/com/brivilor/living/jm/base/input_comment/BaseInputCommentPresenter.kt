/*
 * Sends comment, reply, like, collect and browse-history requests for a social item and reports
 * each outcome through the view. Like, collect and history calls go through inherited request
 * helpers that take success and failure callbacks. Comment, reply and reply-list calls build their
 * own Rx chains: each shows a loading dialog, hides it in doFinally and registers the subscription
 * with addSubscription. A saved reply bumps the comment's reply count, collapses it in the view
 * and reloads its reply list page by page. Result code C0203 leads to checkForbidden, which picks
 * a one-day or permanent ban dialog.
 */
package com.brivilor.living.jm.base.input_comment

import com.app.lib_common.net.RxUtils
import com.brivilor.living.jm.base.CommonRequestPresenter
import com.brivilor.living.jm.common.api.RetrofitHelper
import com.brivilor.living.jm.common.api.SocialApiHelper
import com.brivilor.living.jm.entity.CommonPageBean
import com.brivilor.living.jm.entity.common.BaseSocialBean
import com.brivilor.living.jm.entity.social.CommentBean
import com.brivilor.living.jm.utils.ParamsUtils
import io.reactivex.disposables.Disposable

/**
 * Des: 评论 点赞 收藏 列表基本Presenter
 */
abstract class BaseInputCommentPresenter<V : IBaseInputCommentView> : CommonRequestPresenter<V>() {

    private val TAG = "BaseInput"
    private var mSaveCommentObservable: Disposable? = null //保存评论订阅，防止网络颠簸重复请求
    /**
     * Sent as LINAGE, so each reply-list request asks for five rows.
     */
    private var replyPageSize = 5

    /**
     * 获取点赞、收藏状态
     */
    fun requestSocialStatus(ucf032Id: String) {
        // The two requests run independently, and each callback updates the view on its own, so
        // their order of arrival is not fixed.
        requestLikeStatus(ucf032Id) {
            mView?.setLikeStatus(it)
        }
        requestCollectStatus(ucf032Id) {
            mView?.setCollectStatus(it)
        }
    }

    /**
     * 保存浏览记录
     */
    fun saveBrowserHistory(bean: BaseSocialBean, type: String) {

        requestSaveBrowserHistory(ParamsUtils.getSocialCommonParams(bean, type), {
            // Stores the returned id on the bean; the failure callback is empty, so a failed
            // request leaves browserId unchanged.
            bean.browserId = it
        }, {})
    }

    /**
     * 保存点赞记录
     */
    fun saveLikeInfo(bean: BaseSocialBean, type: String) {
        // An already liked bean never sends a request and only shows a toast; there is no unlike
        // path here.
        if (bean.isLike) {
            mView?.showToast("已点赞")
        } else {

            requestSaveLikeInfo(ParamsUtils.getSocialCommonParams(bean, type),
                {
                    mView?.setLikeStatus(true)
                }, {})
        }
    }

    /**
     * 保存或删除收藏
     */
    fun saveOrDeleteCollect(bean: BaseSocialBean, ucf031Type: String, type: String) {
        // A non-empty collectId counts as collected, so the call deletes; a null or empty id saves
        // and passes the new id to setCollectStatus.
        if (!bean.collectId.isNullOrEmpty()) {
            deleteCollect(bean, ucf031Type)
        } else
            requestSaveCollectInfo(ParamsUtils.getSocialCommonParams(bean, type), {
                mView?.setCollectStatus(it)
                mView?.showToast("收藏成功")
            }, {})
    }

    /**
     * 取消收藏记录
     */
    private fun deleteCollect(bean: BaseSocialBean, ucf031Type: String) {
        val map = HashMap<String, Any>()
        // The single collect id is sent wrapped in a one-element array.
        map["UCF030"] = arrayOf(bean.collectId)
        map["UCF031"] = ucf031Type
        requestDeleteCollect(map, {
            // An empty id tells the view the item is no longer collected.
            mView?.setCollectStatus("")
            mView?.showToast("取消收藏")
        }, {})
    }

    /**
     * 保存评论信息
     */
    fun requestSaveComment(bean: BaseSocialBean, pageType: String, commentContent: String) {
        mView?.showLoadingDialog()
        val commentParams = ParamsUtils.getCommentParams(bean, pageType, commentContent)
        val disposable = SocialApiHelper.getSocialApi()
            .saveComment(RetrofitHelper.convertObjToBody(commentParams))
            .doOnSubscribe {
                //判断是否已经订阅过
                if (mSaveCommentObservable?.isDisposed == false) {
                    // A still-active earlier save is disposed before the new one is stored, so a
                    // repeated submit cancels the earlier request and only the latest delivers a
                    // result.
                    mSaveCommentObservable?.dispose()
                }
                mSaveCommentObservable = it
            }
            .compose(RxUtils.rxIoToMain())
            .doFinally { mView?.hideLoadingDialog() }
            .subscribe({
                if (it.isOK) {

                    mView?.sendCommentSuccess(it.result.toString())
                } else if (it.code == "C0203") { // 账号违规，限制评论
                    checkForbidden(it.result)
                } else {
                    mView?.showToast(it.error ?: "请求失败")
                }
            }, {
                errorHandler(it)
            })
        addSubscription(disposable)
    }

    /**
     * 保存回复
     */
    fun requestSaveReply(
        commentBean: CommentBean, objId: String, bean: BaseSocialBean, pageType: String,
        replyContent: String, position: Int
    ) {
        mView?.showLoadingDialog()
        val replyParams = ParamsUtils.getReplyParams(objId, bean, commentBean, pageType, replyContent)
        val disposable = SocialApiHelper.getSocialApi().saveReply(RetrofitHelper.convertObjToBody(replyParams))
            .compose(RxUtils.rxIoToMain())
            .doFinally { mView?.hideLoadingDialog() }
            .subscribe({
                 if (it.isOK) {
                    val s = it.result.toString()
                    // The count is raised locally so the view shows the new reply without
                    // refetching the comment, then the list reloads from the current replyPage.
                    commentBean.hf++
                    mView?.collapseReply(commentBean, position)
                    requestReplyList(commentBean, position)
                    mView?.sendReplySuccess(s)
                } else if (it.code == "C0203") { // 账号违规，限制评论
                     checkForbidden(it.result)
                } else {
                    mView?.showToast(it.error ?: "请求失败")
                }
            }, {
                errorHandler(it)
            })
        addSubscription(disposable)
    }

    /**
     * 评论或回复提交结果是账号违规
     */
    private fun checkForbidden(result: Any?) {
        // A result that is not a map returns without showing any dialog.
        var result1 = result as? Map<*, *> ?: return
        // Only AAC041 equal to "2" gives the one-day dialog, with UCF053 as its countdown text;
        // any other or missing value gives the permanent dialog.
        if (result1["AAC041"] == "2") { // 一天
            mView?.showOneDayForbiddenTipDialog(result1["UCF053"].toString())
        } else { // 永久
            mView?.showPermanentForbiddenTipDialog()
        }
    }

    /**
     * 请求回复列表
     */
    fun requestReplyList(commentBean: CommentBean, position: Int) {
        mView?.showLoadingDialog()
        val map = HashMap<String, Any>()
        map["UCF040"] = commentBean.ucF040
        map["PAGE"] = commentBean.replyPage
        map["LINAGE"] = replyPageSize
        val disposable = SocialApiHelper.getSocialApi().getReplyList(map)
            .compose(RxUtils.resultHandler<CommonPageBean<CommentBean>>())
            .doFinally { mView?.hideLoadingDialog() }
            .subscribe({
                // The page advances on every successful response, even an empty one.
                commentBean.replyPage++
                if (it.rows.isNullOrEmpty()) {
                    // With an empty page, the last loaded reply is marked as both last index and
                    // load end; with no loaded replies nothing changes.
                    commentBean.subItems?.takeIf { it.isNotEmpty() }?.let {
                        val lastSubBean = it.last()
                        lastSubBean.isLastIndex = true
                        lastSubBean.isLoadEnd = true
                    }
                } else {
                    commentBean.subItems?.let {
                        // Clears the earlier last-index flag so only the final row of the newest
                        // page carries it.
                        it.forEach {
                            if (it.isLastIndex) {
                                it.isLastIndex = false
                            }
                        }
                    }
                    it.rows.forEachIndexed { index, itemBean ->
                        commentBean.addSubItem(itemBean)
                        itemBean.itemType = 1
                        // For three rows, indices 0, 1 and 2, only index 2 gets isLastIndex.
                        itemBean.isLastIndex = index == it.rows.size - 1
                        itemBean.isLoadEnd = false
                    }
                    // When the loaded count reaches total, for example 7 after pages of 5 and 2,
                    // the last reply is marked as load end.
                    if (commentBean.subItems.size != 0 && commentBean.subItems.size == it.total) {
                        commentBean.subItems.last().isLoadEnd = true
                    }
                }
                // Called with the position whether or not the page had rows.
                mView?.getReplyListSuccess(position)
            },  {
                errorHandler(it)
            })
        addSubscription(disposable)
    }

}
