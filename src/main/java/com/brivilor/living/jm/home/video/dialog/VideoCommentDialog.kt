/*
 * Shows a video's comments in a bottom sheet that never loads data itself: the host registers
 * callbacks and then fills mCommentList through mCommentAdapter. The load callback gets true for a
 * first load or pull-to-refresh and false for load-more. The host then calls stopRefresh,
 * showContent and setCommentTotalCount. The list and adapter are lazy fields, so they outlive each
 * view inflation. isInit makes the first load and the empty and load-more view setup run only on
 * the first initView.
 */
package com.brivilor.living.jm.home.video.dialog

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.brivilor.living.jm.R
import com.brivilor.living.jm.entity.social.CommentBean
import com.brivilor.living.jm.home.daily_recruit.job_detail.CommentAdapter
import com.brivilor.living.jm.utils.CommonUtils
import com.brivilor.living.jm.widget.CommentLoadMoreView
import kotlinx.android.synthetic.main.dialog_video_comment.*

class VideoCommentDialog : BaseBottomSheetFragment() {

    // Read by initView, so a host that sets it before showing gets the total shown once the views
    // exist.
    var count = 0

    private var onClickInputCommentListener: (() -> Unit)? = null
    private var onLoadCommentCallback: ((isRefresh: Boolean) -> Unit)? = null
    private var isInit: Boolean = false

    val mCommentList: ArrayList<CommentBean> by lazy { arrayListOf() }
    val mCommentAdapter: CommentAdapter by lazy { CommentAdapter(mCommentList) }

    override fun setLayoutId(): Int = R.layout.dialog_video_comment

    override fun initView(view: View) {
        initRecyclerView()
        initListener()
        // setCommentTotalCount does nothing while tvCommentNum is null, so the count is applied
        // again here after inflation.
        setCommentTotalCount(count)

        if (!isInit) {
            isInit = true
            onLoadCommentCallback?.invoke(true)
        }
    }

    private fun initListener() {
        srfVideoComment.setOnRefreshListener {
            // Pull-to-refresh only asks for data once the first load has been requested.
            if (isInit) {
                onLoadCommentCallback?.invoke(true)
            }
        }

        ivClose.setOnClickListener {
            dismiss()
        }

        tvComment.setOnClickListener {
            onClickInputCommentListener?.invoke()
        }

        // Load-more requests go through the same callback with false, so the host appends instead
        // of replacing.
        mCommentAdapter.setOnLoadMoreListener({
            onLoadCommentCallback?.invoke(false)
        }, rcVideoComment)

    }

    private fun initRecyclerView() {
        rcVideoComment.run {
            layoutManager = LinearLayoutManager(context)
            // Turning off the item animator means inserted or refreshed rows appear without
            // animation.
            itemAnimator = null

            // Detach the empty view from a previous RecyclerView before reattaching the adapter
            (mCommentAdapter.emptyView?.parent as? ViewGroup)?.removeView(mCommentAdapter.emptyView)
            // On later inflations the adapter keeps the empty and load-more views it already has
            // and is only attached to the new RecyclerView.
            if (!isInit) {
                mCommentAdapter.setEmptyView(R.layout.empty_comment, rcVideoComment)
                mCommentAdapter.setLoadMoreView(CommentLoadMoreView())
            }
            adapter = mCommentAdapter
        }
    }

    fun setOnClickInputCommentListener(onClickInputCommentListener: () -> Unit) {
        this.onClickInputCommentListener = onClickInputCommentListener
    }

    fun setOnLoadCommentCallback(onLoadCommentCallback: (isRefresh: Boolean) -> Unit) {
        this.onLoadCommentCallback = onLoadCommentCallback
    }

    /**
     * 设置评论总数
     */
    fun setCommentTotalCount(count: Int) {
        // When getFormatNum returns null the text falls back to 0.
        tvCommentNum?.text = "${CommonUtils.getFormatNum(count) ?: 0}条评论"
    }

    fun showContent() {
        statusCommentList?.showContent()
    }

    fun startRefresh() {
        srfVideoComment?.isRefreshing = true
    }

    fun stopRefresh() {
        srfVideoComment?.isRefreshing = false
    }

}
