/*
 * Shows vertically paging short videos, either as an endless feed or, when its arguments carry a
 * non-empty video id, as a single-video detail page. A PagerSnapHelper makes the RecyclerView move
 * one item per page. Each page selection finds the snapped view holder, records it with its video,
 * asks the presenter once for that video's extra info and starts playback. The presenter reports
 * back through the IHomeVideoView callbacks, which update the current holder's operation bar, the
 * comment list dialog or the status view. The comment, reply and share dialogs all act on
 * mVideoBean, the video of the page currently selected.
 */
package com.brivilor.living.jm.home.video

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import android.os.Bundle
import com.brivilor.living.jm.R
import com.brivilor.living.jm.base.input_comment.BaseInputCommentFragment
import com.brivilor.living.jm.common.dialog.InputCommentDialog
import com.brivilor.living.jm.common.dialog.ShareDialog
import com.brivilor.living.jm.entity.event.home.DoubleClickHomeTitleEvent
import com.brivilor.living.jm.entity.living.VideoBean
import com.brivilor.living.jm.entity.social.CommentBean
import com.brivilor.living.jm.home.new_home.NewHomeActivity
import com.brivilor.living.jm.home.new_home.RecyclerViewPageChangeListener
import com.brivilor.living.jm.home.video.dialog.VideoCommentDialog
import com.brivilor.living.jm.utils.DialogUtils
import com.brivilor.living.jm.utils.ImagePathUtils
import com.brivilor.living.jm.utils.ParamsUtils
import com.brivilor.living.jm.utils.SharePath
import com.brivilor.living.jm.utils.ShareUtils
import com.brivilor.living.jm.utils.sp.UserSPUtils
import com.blankj.utilcode.util.BarUtils
import com.umeng.socialize.bean.SHARE_MEDIA
import kotlinx.android.synthetic.main.fragment_home_video.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 短视频页，可作为首页视频流或单个视频详情页
 */
class HomeVideoFragment : BaseInputCommentFragment<HomeVideoPresenter>(), IHomeVideoView {

    val TAG = "HomeVideoFragment"

    /**
     * Video of the selected page, set in startPlayCurrent. It stays null until a page has been
     * selected. While it is null, the comment permission checks pass, and the comment, reply and
     * share actions do nothing.
     */
    var mVideoBean: VideoBean? = null

    private val mPresenter: HomeVideoPresenter by lazy { HomeVideoPresenter() }

    /**
     * Handed to the adapter at construction. The code clears this list directly, appends through
     * the adapter and indexes it by adapter position, so it treats both as the same list.
     */
    private val mVideoList: ArrayList<VideoBean> by lazy { arrayListOf() }

    private val mVideoAdapter: HomeVideoAdapter by lazy { HomeVideoAdapter(mVideoList) }

    private val mPagerSnapHelper: PagerSnapHelper by lazy { PagerSnapHelper() }

    private var mLinearLayoutManager: LinearLayoutManager? = null

    /**
     * Holder of the snapped page, replaced on every page selection. All operation-bar updates from
     * presenter callbacks go to whichever holder is current when they arrive.
     */
    private var mVideoViewHolder: HomeVideoViewHolder? = null

    /**
     * Stays -1 until a page is selected. startPlayCurrent ignores negative values, and
     * setVideoData replays the current page only once this is above -1.
     */
    private var currentPosition = -1

    /**
     * Reset to null on every page change, so the next comment tap builds a fresh dialog bound to
     * the new video.
     */
    private var mCommentListDialog: VideoCommentDialog? = null

    private var mInputCommentDialog: InputCommentDialog? = null

    private var mShareDialog: ShareDialog? = null

    private var isDetailPage = false

    /**
     * An empty id means feed mode. newInstance() with its default "" gives a feed page, and
     * newInstance("42") gives a detail page for that id.
     */
    private var mVideoId = ""


    override fun createPresenter(): HomeVideoPresenter? {
        return mPresenter
    }


    override fun initData() {
        super.initData()
        mVideoId = arguments?.getString(VIDEO_ID) ?: ""
        Log.e(TAG, "短视频id:$mVideoId")
        // In detail mode the data is loaded right away. In feed mode this method only clears the
        // flag.
        if (mVideoId.isNotEmpty()) {
            isDetailPage = true
            initLazyData()
        } else {
            isDetailPage = false
        }

    }

    override fun initLazyData() {
        initRecyclerView()
        initListener()
        // In detail mode, pull-to-refresh is disabled, the back bar is shown and one detail
        // request is made. In feed mode, refresh is enabled and the first page is requested with
        // refresh=true.
        if (isDetailPage) {
            isDetailPage = true
            srfVideo.isEnabled = false
            setTopPadding()
            titleBack.visibility = View.VISIBLE
            titleBack?.ivBack?.setOnClickListener {
                mActivity.finish()
            }
            mPresenter.requestVideoDetailData(mVideoId)
        } else {
            isDetailPage = false
            srfVideo.isEnabled = true
            titleBack.visibility = View.GONE
            mPresenter.getVideoList(true)
        }
    }

    private fun setTopPadding() {
        val statusBarHeight = BarUtils.getStatusBarHeight()
        // The top padding equals the status bar height, so the back button sits below the status
        // bar instead of under it.
        titleBack.setPadding(0, statusBarHeight, 0, 0)
    }

    private fun initRecyclerView() {
        rcVideo.run {
            mLinearLayoutManager = LinearLayoutManager(mActivity)
            mLinearLayoutManager?.orientation = LinearLayoutManager.VERTICAL
            layoutManager = mLinearLayoutManager
            adapter = mVideoAdapter
            itemAnimator = null
        }
        // getItemViewHolder relies on this helper's findSnapView to locate the page that is on
        // screen.
        mPagerSnapHelper.attachToRecyclerView(rcVideo)
    }

    private fun initListener() {
        //recyclerView的页面切换
        rcVideo.addOnScrollListener(RecyclerViewPageChangeListener(mPagerSnapHelper, object : RecyclerViewPageChangeListener.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                Log.e(TAG, "onPageSelected：$position")
                startPlayCurrent(position)
                // Requests more only when the last loaded item becomes the selected page, and
                // never on the detail page. For example, with 10 items, selecting position 9 calls
                // getVideoList(false).
                if (!isDetailPage && mVideoList.isNotEmpty() && (mVideoList.size - 1) == position) {
                    Log.e(TAG, "是最后一栏，开始请求数据")
                    mPresenter.getVideoList(false)
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                Log.e(TAG, "onScrollStateChanged,newState:$newState")
            }
        }))

        (mActivity as? NewHomeActivity)?.setOnVideoPagerChangeListener {
            if (it) startPlayCurrent(currentPosition)
        }
        srfVideo.setOnRefreshListener {
            mPresenter.getVideoList(true)
        }
        statusVideo.setOnRetryClickListener {
            mPresenter.requestVideoDetailData(mVideoId)
        }

        // A like is sent only when the video is not yet liked, so this path never unlikes. Collect
        // acts as a toggle: an empty collectId saves a collect, and any other value deletes it.
        mVideoAdapter.setOnOperationItemClickListener { position, _, videoOperation ->
            val videoBean = mVideoList[position]
            when (videoOperation.type) {
                "like" -> {
                    if (!videoBean.isLike) mPresenter.saveLikeInfo(videoBean, videoOperation)
                }
                "collect" -> {
                    if (videoBean.collectId.isEmpty()) {
                        mPresenter.saveCollectInfo(videoBean, videoOperation)
                    } else {
                        mPresenter.deleteCollectInfo(videoBean, videoOperation)
                    }
                }
                "comment" -> {
                    // Comments are allowed only when VCE013 is "1". A null mVideoBean skips this
                    // check.
                    if (mVideoBean != null && mVideoBean?.getVCE013() != "1") {
                        showToast("该视频暂未开放评论权限!")
                        return@setOnOperationItemClickListener
                    }
                    showCommentListDialog(videoOperation.count)
                }
                "forward" -> {
                    showVideoShareDialog()
                }
                else -> { }
            }
        }
    }


    /**
     * The sendClickListener here is empty, and isComment keeps its default of true. As a result,
     * text typed from the holder's send button goes to requestSaveComment.
     */
    private fun initViewHolderListener() {
        mVideoViewHolder?.run {
            tvSendComment.setOnClickListener {
                showInputCommentDialog(sendClickListener = {

                })
            }
        }
    }


    override fun onResume() {
        super.onResume()
        // Playback resumes only while the fragment is visible to the user, so a hidden tab stays
        // paused.
        if (isUiVisible) {
            Log.e(TAG, "onResume")
            mVideoViewHolder?.emptyPlayer?.onVideoResume()
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (!isVisibleToUser) {
            mVideoViewHolder?.emptyPlayer?.onVideoPause()
        }
    }

    override fun onDestroyView() {
        // The player is released before super.onDestroyView, while the holder's views still exist.
        mVideoViewHolder?.emptyPlayer?.release()
        super.onDestroyView()
    }

    /**
     * Negative positions are ignored. If no snapped holder is found, currentPosition is still
     * updated but nothing plays, and mVideoBean keeps its old value.
     */
    private fun startPlayCurrent(position: Int) {
        if (position >= 0) {
            currentPosition = position
            mVideoViewHolder = getItemViewHolder(rcVideo)
            mCommentListDialog = null
            if (mVideoViewHolder != null) {
                initViewHolderListener()
                Log.e(TAG, "viewHolder is null:${mVideoViewHolder == null}")
                if (position < mVideoList.size) {
                    mVideoBean = mVideoList[position]
                    // Extra info for a video is requested only while its isRequestOtherData flag
                    // is false.
                    if (mVideoBean?.isRequestOtherData == false) {
                        mPresenter.requestVideoOtherInfo(mVideoList[position])
                    }
                }
                mVideoViewHolder?.startPlay()
            }
        }
    }

    /**
     * Returns null when there is no layout manager, no snapped view, or a holder of another type.
     */
    private fun getItemViewHolder(rc: RecyclerView): HomeVideoViewHolder? {
        var viewHolder: HomeVideoViewHolder? = null
        mLinearLayoutManager?.run {
            val mSnapView = mPagerSnapHelper.findSnapView(this)
            if (mSnapView != null) {
                val holder = rc.getChildViewHolder(mSnapView)
                if (holder is HomeVideoViewHolder) {
                    viewHolder = holder
                }
            }
        }
        return viewHolder
    }


    override fun setVideoData(data: List<VideoBean>, isRefresh: Boolean) {
        // A refresh replaces the list, while a load-more appends to it.
        if (isRefresh) mVideoList.clear()
        mVideoAdapter.addData(data)
        if (isRefresh && currentPosition > -1) {
            // Playback waits 200 ms so the RecyclerView can lay out the new rows before
            // findSnapView looks up the snapped holder.
            rcVideo.postDelayed({ startPlayCurrent(currentPosition) }, 200)
        }
    }

    override fun setVideoDetailPageData(data: VideoBean) {
        // The video is shown only when VCE014 is "1"; otherwise the empty view with the taken-down
        // message appears. startPlayCurrent(0) is called directly because no scroll event fires
        // for a single-item list.
        if (data.getVCE014() == "1") {
            if (mVideoList.isNotEmpty()) mVideoList.clear()
            mVideoAdapter.addData(arrayListOf(data))
            startPlayCurrent(0)
        } else {
            showEmptyView()
        }
    }

    override fun setTargetVideoOperationCount(type: String, count: Int) {
        mVideoViewHolder?.mOperationAdapter?.run {
            data.forEachIndexed { index, operation ->
                if (operation.type == type) {
                    // A count of 0 or less keeps the old count. For "comment", the dialog still
                    // receives the count being shown, so with a count of 0 and 12 shown, the
                    // dialog gets 12.
                    if (count > 0) {
                        operation.count = count
                        mVideoViewHolder?.mOperationAdapter?.notifyItemChanged(index)
                    }
                    if (type == "comment") {
                        mCommentListDialog?.setCommentTotalCount(operation.count)
                    }
                }
            }
        }
    }

    override fun setTargetVideoOperationStatus(type: String, isSelect: Boolean) {
        mVideoViewHolder?.mOperationAdapter?.run {
            data.forEachIndexed { index, operation ->
                if (operation.type == type) {
                    operation.isSelect = isSelect
                    mVideoViewHolder?.mOperationAdapter?.notifyItemChanged(index)
                }
            }
        }
    }

    /**
     * Bumps the comment count locally after a successful comment, for example from 5 to 6, and
     * passes the new total to the open dialog.
     */
    fun addCommentCount() {
        mVideoViewHolder?.mOperationAdapter?.run {
            data.forEachIndexed { index, operation ->
                if (operation.type == "comment") {
                    operation.count++
                    mCommentListDialog?.setCommentTotalCount(operation.count)
                    mVideoViewHolder?.mOperationAdapter?.notifyItemChanged(index)
                }
            }
        }
    }

    /**
     * 显示评论列表
     */
    private fun showCommentListDialog(count: Int) {
        // Built once per selected page, because startPlayCurrent resets the dialog to null.
        if (mCommentListDialog == null) {
            mCommentListDialog = VideoCommentDialog().also {
                it.setOnClickInputCommentListener {
                    showInputCommentDialog(sendClickListener = {

                    })
                }

                it.setOnLoadCommentCallback { isRefresh ->
                    loadCommentList(isRefresh)
                }

                it.mCommentAdapter.setOnItemChildClickListener { _, view, position ->
                    //获取父布局item的position
                    var hostPosition = 0
                    // Walks back from the clicked row to the nearest row with itemType 0, the
                    // top-level comment. For rows [comment, reply, reply], clicking index 2 gives
                    // hostPosition 0. If no such row is found, hostPosition stays 0.
                    for (index in position downTo 0) {
                        if (it.mCommentList[index].itemType == 0) {
                            hostPosition = index
                            break
                        }
                    }
                    //获取父布局bean
                    val hostBean = it.mCommentList[hostPosition]
                    when (view.id) {
                        R.id.llCommentArea -> {   //整体区域点击
                            // The reply goes through basePresenter with the host comment and its
                            // position, not the position of the clicked reply row.
                            showInputCommentDialog("回复${hostBean.getAAC186() ?: ""}:", isComment = false, sendClickListener = { replyContent ->
                                Log.e(TAG, "保存回复")
                                mVideoBean?.run {
                                    val vce001 = getVCE001()
                                    basePresenter.requestSaveReply(hostBean, vce001, this, "VIDEO", replyContent, hostPosition)
                                }

                            })

                        }
                        R.id.llExpandReply -> {  //展开子回复
                            hostBean.apply {
                                mPresenter.requestReplyList(this, hostPosition)
                            }
                        }
                        R.id.llCollapseReply -> {  //收起子回复
                            // Collapsing also clears the loaded replies, as collapseReply below
                            // shows.
                            collapseReply(hostBean, hostPosition)
                        }
                    }
                }
            }
        }
        // The count is refreshed on every show. The dialog is shown only when not already added,
        // so repeated taps do not add it twice.
        mCommentListDialog?.count = count
        if (!mCommentListDialog!!.isAdded) {
            mCommentListDialog!!.show(childFragmentManager, "mCommentListDialog")
        }
    }

    /**
     * 显示编辑评论弹窗
     */
    private fun showInputCommentDialog(hintStr: String = "", isComment: Boolean = true,  sendClickListener: (String) -> Unit) {
        if (mVideoBean != null && mVideoBean?.getVCE013() != "1") {
            showToast("该视频暂未开放评论权限!")
            return
        }
        // Users without real-name authentication get the real-name dialog instead of the input
        // box.
        if (!UserSPUtils.isUserAuth()){
            DialogUtils.showRealNameDialog(mActivity)
            return
        }
        // One input dialog is reused across comments and replies.
        if (mInputCommentDialog == null) {
            mInputCommentDialog = InputCommentDialog(mActivity, true, 200)
        }
        // The listener is reassigned on every call, so the latest isComment and sendClickListener
        // decide where the text goes.
        mInputCommentDialog!!.setOnClickReplyListener {
            if (isComment) {
                Log.e(TAG, "保存评论")
                mVideoBean?.let { it1 -> mPresenter.requestSaveComment(it1, "VIDEO", it) }
            } else {
                sendClickListener(it)
            }
        }
        // The hint is reset each time, to "" for plain comments and to "回复name:" for replies.
        mInputCommentDialog?.setHintString(hintStr)
        if (!mInputCommentDialog!!.isShowing) {
            mInputCommentDialog?.show()
        }
    }

    private fun loadCommentList(isRefresh: Boolean) {
        // Does nothing until both a selected video and a comment dialog exist. stopRefresh runs in
        // the callback passed to the presenter.
        if (mVideoBean != null && mCommentListDialog != null) {
            if (isRefresh) mCommentListDialog?.startRefresh()
            val vce001 = mVideoBean!!.getVCE001()
            mPresenter.requestCommentList(isRefresh, vce001, mCommentListDialog!!.mCommentAdapter, true) {
                mCommentListDialog?.stopRefresh()
            }
        }
    }

    /**
     * After a comment is saved, the input is cleared, the shown count goes up by one and the
     * comment list reloads from its first page.
     */
    override fun sendCommentSuccess(commentId: String) {
        toast("评论成功")
        mInputCommentDialog?.clearInput()
        addCommentCount()
        loadCommentList(true)
    }

    override fun sendReplySuccess(replyId: String) {
        mInputCommentDialog?.clearInput()
        showToast("回复提交成功")
    }

    override fun collapseReply(commentBean: CommentBean, position: Int) {
        mCommentListDialog?.run {
            // Clearing subItems and setting the reply page back to 1 makes the next expand load
            // replies from the first page again.
            mCommentAdapter.collapse(position)
            commentBean.subItems?.clear()
            commentBean.setReplyPage(1)
        }
    }

    override fun getReplyListSuccess(position: Int) {
        mCommentListDialog?.run {
            // Collapsing and then re-expanding the same position redraws the host comment with its
            // newly loaded replies.
            mCommentAdapter.collapse(position)
            mCommentAdapter.expand(position)
        }
    }

    override fun showOneDayForbiddenTipDialog(countdownTime: String) {
        DialogUtils.showOneDayForbiddenTipDialog(mActivity, countdownTime)
    }

    override fun showPermanentForbiddenTipDialog() {
        DialogUtils.showPermanentForbiddenTipDialog(mActivity)
    }


    override fun setCollectStatus(collectId: String, isShowToast: Boolean) {
        // Both parameters are ignored, and the whole operation bar is redrawn from its adapter
        // data.
        mVideoViewHolder?.mOperationAdapter?.notifyDataSetChanged()
    }

    override fun setLikeStatus(isLike: Boolean, isAddCount: Boolean) {
        // Both parameters are ignored here as well, and the whole bar is redrawn.
        mVideoViewHolder?.mOperationAdapter?.notifyDataSetChanged()
    }

    /**
     * 显示视频分享弹窗
     */
    private fun showVideoShareDialog(){
        // A new share dialog is built on every tap, bound to the current mVideoBean.
        if (mShareDialog != null) mShareDialog = null
        mShareDialog = ShareDialog(mActivity, false).also {
            it.setOnClickShareListener({
                mVideoBean?.let { bean ->
                    ShareUtils.shareWeb(mActivity, SHARE_MEDIA.QQ, SharePath.getLivingSharePath(bean.getVCE001() ?: ""), bean.getVCE003() ?: "",
                        bean.getVCE004() ?: "", ImagePathUtils.getFullImageUrl(bean.getVCE015()), {
                            // After a QQ share, a forwarding record is saved with UCF036 set to
                            // "3". Both result callbacks are empty.
                            ParamsUtils.getSocialCommonParams(bean, "VIDEO").run {
                                setUCF036("3")
                                basePresenter.requestSaveForwardingRecord(this, {

                                }, {

                                })
                            }
                        })
                }
            }, {
                mVideoBean?.let { bean ->
                    ShareUtils.shareWeb(mActivity, SHARE_MEDIA.WEIXIN, SharePath.getLivingSharePath(bean.getVCE001() ?: ""), bean.getVCE003() ?: "",
                        bean.getVCE004() ?: "", ImagePathUtils.getFullImageUrl(bean.getVCE015()), {
                            // The WeChat share saves its forwarding record with UCF036 "2". The
                            // third share callback below is empty.
                            ParamsUtils.getSocialCommonParams(bean, "VIDEO").run {
                                setUCF036("2")
                                basePresenter.requestSaveForwardingRecord(this, {

                                }, {

                                })
                            }
                        })
                }
            }, {
            })
        }
        if (!mShareDialog!!.isShowing) {
            mShareDialog!!.show()
        }
    }


    override fun setFragmentLayoutId(): Int {
        return R.layout.fragment_home_video
    }


    override fun startRefresh() {
        startRefresh(srfVideo)
    }

    override fun stopRefresh() {
        stopRefresh(srfVideo)
    }

    override fun showLoadingView() {
        statusVideo.showLoading()
    }

    override fun showContentView() {
        statusVideo.showContent()
    }

    override fun showErrorView() {
        // The -1, -1 pair is MATCH_PARENT for both width and height.
        statusVideo.showError(R.layout.msv_error_living, ViewGroup.LayoutParams(-1, -1))
    }

    override fun showEmptyView() {
        val emptyView = LayoutInflater.from(mActivity).inflate(R.layout.msv_empty_view, null)
        val tvEmptyMsg = emptyView.findViewById<TextView>(R.id.tvEmpty)
        tvEmptyMsg.text = "该内容已下架，去看看其它的吧~"
        tvEmptyMsg.setTextColor(ContextCompat.getColor(mActivity, R.color.color_CCCCCC))
        statusVideo.showEmpty(emptyView, ViewGroup.LayoutParams(-1, -1))
    }

    override fun loadMoreFail() {
        showToast("加载更多失败")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshListEvent(event: DoubleClickHomeTitleEvent) {
        // This handles a double tap on the home title at position 1, only while visible and only
        // in feed mode.
        if (event.position == 1 && this.isUiVisible) {
            if (!isDetailPage){
                // The instant jump followed by a smooth scroll brings the list to the top.
                // currentPosition is set to 0 so that setVideoData replays the first page after
                // the refresh.
                rcVideo?.scrollToPosition(0)
                rcVideo?.smoothScrollToPosition(0)
                currentPosition = 0
                mPresenter.getVideoList(true)
            }
        }
    }

    companion object {
        const val VIDEO_ID = "video_id"

        /**
         * The id is always stored in the arguments, even when it is empty, and initData reads it
         * back from there.
         */
        fun newInstance(videoId: String = ""): HomeVideoFragment {
            return HomeVideoFragment().also {
                Bundle().apply {
                    putString(VIDEO_ID, videoId)
                }.run {
                    it.arguments = this
                }
            }
        }
    }


}
