/*
 * Shows the comment list for one content object, lets users post comments and replies through one
 * shared input dialog, and expands or collapses each comment's replies. Subclasses call
 * initCommentRecyclerView first. It stores the object id and business type that later presenter
 * requests read, and it wires load-more and child clicks on the shared adapter. The presenter does
 * the requests and reports back through the view callbacks, which refresh the adapter, clear the
 * input or show a toast. Sharing to QQ or WeChat saves a forwarding record after the share
 * callback, and an EventBus keyboard event closes the input dialog.
 */
package com.brivilor.living.jm.base.input_comment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.app.lib_common.base.BaseMvpActivity
import com.brivilor.living.jm.R
import com.brivilor.living.jm.common.dialog.InputCommentDialog
import com.brivilor.living.jm.common.dialog.ShareDialog
import com.brivilor.living.jm.common.dialog.SystemNoticeDialog
import com.brivilor.living.jm.entity.common.BaseSocialBean
import com.brivilor.living.jm.entity.event.home.HomeKeyboardStatusEvent
import com.brivilor.living.jm.entity.social.CommentBean
import com.brivilor.living.jm.home.daily_recruit.job_detail.CommentAdapter
import com.brivilor.living.jm.utils.DialogUtils
import com.brivilor.living.jm.utils.ParamsUtils
import com.brivilor.living.jm.utils.ShareUtils
import com.brivilor.living.jm.utils.sp.UserSPUtils
import com.brivilor.living.jm.widget.CommentLoadMoreView
import com.umeng.socialize.bean.SHARE_MEDIA

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * P is the presenter that every request goes through via basePresenter; the view callbacks below
 * are what it calls back.
 */
abstract class BaseInputCommentActivity<P : BaseInputCommentPresenter<*>> : BaseMvpActivity<P>(),
    IBaseInputCommentView {
    /**
     * Backing list shared with mCommentAdapter; it holds comment rows (itemType 0) and the reply
     * rows expanded beneath them.
     */
    val mCommentList = ArrayList<CommentBean>()
    val mCommentAdapter by lazy {
        CommentAdapter(mCommentList)
    }
    /**
     * One dialog is reused for both new comments and replies; only its hint and send listener
     * change per call.
     */
    var mInputCommentDialog: InputCommentDialog? = null

    /**
     * 评论业务
     */
    private var paramType: String = ""

    /**
     * 评论对象ID
     */
    var commentObjId = ""

    /**
     * 社交功能参数对象
     */
    var mParamBean: BaseSocialBean? = null

    /**
     * 初始化评论列表
     */
    fun initCommentRecyclerView(rc: RecyclerView, objId: String, paramType: String) {
        // loadCommentList and reply requests read these fields, so this must run before the first
        // load or commentObjId stays empty.
        this.commentObjId = objId
        this.paramType = paramType
        rc.layoutManager = LinearLayoutManager(this)
        mCommentAdapter.emptyView = commentEmptyView(rc)
        rc.itemAnimator = null
        mCommentAdapter.loadMoreView = CommentLoadMoreView()
        rc.adapter = mCommentAdapter
        // Load-more asks for the next page without refreshing and without a loading indicator.
        mCommentAdapter.setOnLoadMoreListener({
            // 加载评论
            loadCommentList(isRefresh = false, isShowLoading = false)
        }, rc)

        // position may be a reply row, so walk upward to the nearest comment row; e.g. comment at
        // 3 with replies at 4 and 5, a tap at 5 checks 5, 4, then stops at 3. If no comment row is
        // found, commentPosition stays 0.
        mCommentAdapter.setOnItemChildClickListener { _, view, position ->
            var postion = position
            var commentPosition = 0
            while (postion >= 0) {
                // 应该指向的是评论项的Position
                if (mCommentList[postion].itemType == 0) {
                    commentPosition = postion
                    break
                }
                postion--
            }
            // bean is therefore the parent comment, even when a reply row was tapped.
            val bean = mCommentList[commentPosition]
            when (view.id) {
                // 评论回复区域
                R.id.llCommentArea -> {
                    // 需要定位到评论
                    showInputCommentDialog("回复${bean.aaC186 ?: ""}:") { content ->
                        mParamBean?.let {
                            // The reply is sent only when mParamBean is set; otherwise the typed
                            // content is dropped without notice.
                            basePresenter.requestSaveReply(
                                bean,
                                commentObjId,
                                it,
                                paramType,
                                content,
                                commentPosition
                            )
                        }
                    }
                }
                // 收起回复列表
                R.id.llCollapseReply -> {
                    collapseReply(bean, commentPosition)
                }
                // 展开回复列表
                R.id.llExpandReply -> {
                    // The presenter loads the replies and then calls getReplyListSuccess with this
                    // same position.
                    basePresenter.requestReplyList(bean, commentPosition)
                }
            }
        }
    }

    /**
     * 加载评论列表
     */
    fun loadCommentList(isRefresh: Boolean = true, isShowLoading: Boolean = false) {
        // The adapter itself is handed over, so the presenter fills or appends rows directly.
        basePresenter.requestCommentList(
            isRefresh,
            commentObjId,
            mCommentAdapter,
            isShowLoading
        )
    }

    /**
     * 显示评论输入框
     * @param hintStr 输入框提示文字
     */
    fun showInputCommentDialog(
        hintStr: String = "发表评论...",
        sendClickListener: ((String) -> Unit)
    ) {
        // Users who fail UserSPUtils.isUserAuth() get the real-name dialog instead of the input
        // box.
        if (UserSPUtils.isUserAuth()) {
            if (mInputCommentDialog == null) {
                mInputCommentDialog = InputCommentDialog(this)
            }
            // The listener is replaced on each call, so Send always goes to the most recent
            // caller, comment or reply.
            mInputCommentDialog!!.setOnClickReplyListener { sendClickListener(it) }
            mInputCommentDialog?.setHintString(hintStr)
            // show is skipped when the dialog is already up, such as when switching from comment
            // to reply hint.
            if (mInputCommentDialog?.isShowing == false) {
                mInputCommentDialog?.show()
            }
        } else {
            DialogUtils.showRealNameDialog(this)
        }
    }

    /**
     * 评论为空
     */
    fun commentEmptyView(root: ViewGroup): View =
        LayoutInflater.from(this).inflate(R.layout.empty_comment, root, false)

    override fun showToast(text: String) {
        super.showToast(text)
    }

    /**
     * 分享弹框
     */
    fun showShareDialog(
        shareUrl: String,
        title: String,
        des: String,
        imgUrl: String,
        contentBean: Any,
        contentType: String
    ) {
        val dialog = ShareDialog(this)
        // Only the QQ and WeChat buttons act; the third handler is empty.
        dialog.setOnClickShareListener({
            //点击了QQ分享
            startShare(SHARE_MEDIA.QQ, shareUrl, title, des, imgUrl, contentBean, contentType)
        }, {
            //点击了微信分享
            startShare(SHARE_MEDIA.WEIXIN, shareUrl, title, des, imgUrl, contentBean, contentType)
        }, {
        })
        dialog.show()
    }

    /**
     * 开始分享
     */
    private fun startShare(
        shareType: SHARE_MEDIA, shareUrl: String, title: String, des: String,
        imgUrl: String, contentBean: Any, contentType: String
    ) {
        ShareUtils.shareWeb(
            this,
            shareType,
            shareUrl, title, des, imgUrl
        ) {
            // Parameters are built only inside the share callback; ucF036 is set for QQ and
            // WeChat, while any other platform leaves it as ParamsUtils produced it.
            val socialCommonParams = ParamsUtils.getSocialCommonParams(contentBean, contentType)
            when (shareType) {
                SHARE_MEDIA.QQ -> socialCommonParams.ucF036 = "3"
                SHARE_MEDIA.WEIXIN -> socialCommonParams.ucF036 = "2"
                else -> {
                }
            }
            // Both result callbacks are empty, so the forwarding record's outcome is ignored.
            basePresenter.requestSaveForwardingRecord(socialCommonParams, {
            }) {
            }
        }
    }

    /**
     * A full refresh with loading indicator reloads the list so the new comment appears, then the
     * input is cleared.
     */
    override fun sendCommentSuccess(commentId: String) {
        // 加载评论列表
        // 需要刷新列表
        loadCommentList(true, true)
        mInputCommentDialog?.clearInput()
        showToast("评论提交成功")
    }

    /**
     * Clearing subItems and resetting replyPage to 1 means the next expand fetches replies again
     * from the first page.
     */
    override fun collapseReply(commentBean: CommentBean, position: Int) {
        mCommentAdapter.collapse(position)
        commentBean.subItems?.clear()
        commentBean.replyPage = 1
    }

    override fun sendReplySuccess(replyId: String) {
        mInputCommentDialog?.clearInput()
        showToast("回复提交成功")
    }

    /**
     * Collapsing before expanding makes the adapter remove old reply rows and reinsert the updated
     * subItems.
     */
    override fun getReplyListSuccess(position: Int) {
        mCommentAdapter.collapse(position)
        // 展开
        mCommentAdapter.expand(position)
    }

    /**
     * 展示一天禁止提示弹框
     * @param countdownTime 倒计时
     */
    override fun showOneDayForbiddenTipDialog(countdownTime: String) {
        DialogUtils.showOneDayForbiddenTipDialog(this, countdownTime)
    }

    /**
     * 永久禁止提示
     */
    private var systemNoticeDialog: SystemNoticeDialog? = null
    override fun showPermanentForbiddenTipDialog() {
        // A notice still showing is dismissed before a new one replaces the reference.
        if (systemNoticeDialog?.isShowing == true) {
            systemNoticeDialog?.dismiss()
            systemNoticeDialog = null
        }
        systemNoticeDialog = DialogUtils.showPermanentForbiddenTipDialog(this)
    }

    /**
     * Delivered on the main thread; only a keyboard-hidden event acts, dismissing the input dialog
     * if it is showing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun keyboardVisibleStatus(event: HomeKeyboardStatusEvent) {
        val isPopup = event.isPopup
        val height = event.keyboardHeight
        if (!isPopup) {
            if (mInputCommentDialog != null && mInputCommentDialog?.isShowing == true) {
                mInputCommentDialog?.dismiss()
            }
        }
    }

    /**
     * 该内容已下架
     */
    override fun showDataNotExistView() {
        // Inflated without a parent; showEmpty receives explicit match-parent layout params
        // instead.
        val view = LayoutInflater.from(this).inflate(R.layout.msv_empty_view, null)
        view.findViewById<TextView>(R.id.tvEmpty).text = "该内容已下架，去看看其它的吧~"
        statusView?.showEmpty(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismiss the dialogs and drop their references, so they do not outlive the activity.
        mInputCommentDialog?.dismiss()
        mInputCommentDialog = null
        systemNoticeDialog?.dismiss()
        systemNoticeDialog = null
    }
}
