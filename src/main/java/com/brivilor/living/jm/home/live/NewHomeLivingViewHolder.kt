/*
 * Drives one live-stream card: an item view that switches between loading, content, error and
 * empty states and shows a preview player, stream info, like counts, an enterprise popup and a
 * chat list. Construction finds every child view, and the init block then sets up the chat
 * RecyclerView once. onBindData fills the card and creates the ChatListManager; resetAllView
 * undoes this by clearing messages and releasing both the chat manager and the player. After
 * binding, the caller picks one state method: startLivingView, notStartLivingView, endLivingView
 * or startLivingToEndView. Each of these first hides the player cover views and then shows its
 * own. Incoming chat goes through addMessage to the ChatListManager, so messages are dropped while
 * no manager exists.
 */
package com.brivilor.living.jm.home.live

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import cn.iwgang.countdownview.CountdownView

import com.app.lib_common.utils.AnimUtil
import com.app.lib_common.utils.GlideUtils
import com.app.lib_common.utils.MyTimeUtils
import com.app.lib_common.widget.MultipleStatusView
import com.brivilor.living.jm.R
import com.brivilor.living.jm.entity.living.LivingBean
import com.brivilor.living.jm.entity.living.LivingEnterpriseInfoBean
import com.brivilor.living.jm.home.live.message.ChatRoomWelcome
import com.brivilor.living.jm.home.new_home.chat.ChatLinearLayoutManager
import com.brivilor.living.jm.home.new_home.chat.ChatListManager
import com.brivilor.living.jm.home.new_home.player.VideoPlayerManager
import com.brivilor.living.jm.utils.CommonUtils
import com.brivilor.living.jm.utils.ImagePathUtils
import com.brivilor.living.jm.utils.sp.UserSPUtils
import com.brivilor.living.jm.widget.ChatRecyclerDecoration
import com.brivilor.living.jm.widget.MyLikeView
import com.brivilor.living.jm.widget.player.LiveVideoPlayer
import com.blankj.utilcode.constant.TimeConstants
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseViewHolder
import com.shuyu.gsyvideoplayer.cache.CacheFactory
import com.shuyu.gsyvideoplayer.cache.ProxyCacheManager
import com.shuyu.gsyvideoplayer.player.IjkPlayerManager
import com.shuyu.gsyvideoplayer.player.PlayerFactory

import io.rong.imlib.model.MessageContent

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager
import tv.danmaku.ijk.media.exo2.ExoPlayerCacheManager

/**
 * 新首页直播列表ViewHolder
 */
class NewHomeLivingViewHolder(itemView: View, mContext: Context) : BaseViewHolder(itemView) {
    val mContext: Context = mContext
    private val TAG = "NewHomeLivingViewHolder"
    /**
     * Created in initChatManager and set back to null by resetAllView. While it is null,
     * addMessage, scrollToBottom and the scroll in keyboardDismissView do nothing.
     */
    private var mChatManager: ChatListManager? = null  //聊天列表协助类

    /**
     * Backing list handed to mMessageAdapter. addMessage reads its last item to detect repeated
     * welcomes, and clearMessageList and resetAllView empty it.
     */
    private val mMessageList: ArrayList<MessageContent> by lazy { ArrayList() }
    private val mMessageAdapter: ChatMessageAdapter by lazy {
        ChatMessageAdapter(mMessageList)
    }
    /**
     * Runs once from init, after all view fields exist. The itemDecorationCount check keeps the
     * list at a single qb_px_4 spacing decoration, and with item animations off, refreshes redraw
     * without animating.
     */
    private fun initChatRecyclerView() {
        val linearLayoutManager = ChatLinearLayoutManager(mContext)
        rcChat.layoutManager = linearLayoutManager
        val mRongChatItemDecoration =
            ChatRecyclerDecoration(mContext.resources.getDimensionPixelSize(R.dimen.qb_px_4))
        rcChat.removeItemDecoration(mRongChatItemDecoration)
        if (rcChat.itemDecorationCount == 0) {
            rcChat.addItemDecoration(mRongChatItemDecoration)
        }
        rcChat.itemAnimator = null //禁止刷新动画
        rcChat.adapter = mMessageAdapter
        clearMessageList()
    }

    /**
     * Order: show loading, reset visibilities, empty the chat, then release the chat manager and
     * the player. A later onBindData is needed before chat or playback works again.
     */
    fun resetAllView() {
        showLoadingView()
        initViewStatus()
        mMessageList.clear()
        mMessageAdapter.notifyDataSetChanged()
        mChatManager?.release()
        mChatManager = null
        videoPlayer.release()
    }

    /**
     * 初始化界面状态
     */
    private fun initViewStatus() {
        flPopupInfo.visibility = View.GONE
        tvBottomNewMessage.visibility = View.GONE
        flVideoPlay.visibility = View.VISIBLE
        // Supplies the six coloured like drawables to likeView on each reset.
        likeView.addLikeImages(
            R.drawable.live_like_s_blue, R.drawable.live_like_s_grn,
            R.drawable.live_like_s_orange, R.drawable.live_like_s_red,
            R.drawable.live_like_s_violet, R.drawable.live_like_s_yel
        )
    }

    /**
     * Steps run in order: show content, set page-specific visibility, configure the player, fill
     * the data, and only then create the chat manager, so messages can be added from this point.
     * It sets no playback state; one of the state methods must follow.
     */
    fun onBindData(position: Int, data: LivingBean, isDetailPage: Boolean = false) {
        Log.e(TAG, "onBindData")
        showContentView()
        //控件差异化
        initDiffView(isDetailPage)
        //直播预览播放器
        initLivingVideoPlayer(position)
        //直播信息设置
        setLivingHomeData(data)
        //聊天功能初始化
        initChatManager()
    }

    /**
     * The detail page swaps the home view counter and the more-live link for the detail counter
     * and a close button.
     */
    private fun initDiffView(isDetailPage: Boolean) {
        if (isDetailPage) {
            llHomePeopleNum.visibility = View.GONE
            llMoreLiving.visibility = View.GONE
            llDetailPeopleNum.visibility = View.VISIBLE
            ivClose.visibility = View.VISIBLE
        } else {
            llHomePeopleNum.visibility = View.VISIBLE
            llMoreLiving.visibility = View.VISIBLE
            llDetailPeopleNum.visibility = View.GONE
            ivClose.visibility = View.GONE
        }
    }

    //直播预览初始化
    private fun initLivingVideoPlayer(position: Int) {
        // Resets the player UI, hides its title and back button and keeps full screen available,
        // then applies the shared player settings.
        videoPlayer.initUIState()
        videoPlayer.titleTextView.visibility = View.GONE
        videoPlayer.backButton.visibility = View.GONE
        videoPlayer.fullscreenButton.visibility = View.VISIBLE
        VideoPlayerManager.initVideoPlayerSetting(videoPlayer)
    }

    /**
     *  设置直播信息
     */
    fun setLivingHomeData(livingData: LivingBean) {
        // lx equal to "1" hides the job row. Any other value, null included, shows the row with an
        // empty count that setBottomJobNum fills later.
        if (livingData.lx == "1") {
            llAllJob.visibility = View.GONE
        } else {
            llAllJob.visibility = View.VISIBLE
            tvAllJobNum.text = ""
        }
        // A null lxremark shows "[]".
        tvLivingType.text = "[${livingData.lxremark ?: ""}]"
        tvLivingTitle.text = livingData.lvE003 ?: ""
        refreshLivingPvCount(livingData)
        tvLivingOrganizationName.text = livingData.aaB004_GL ?: ""
        //点赞
        updateLivingLikeCount(livingData.likeCount)
        updateLikeStatus(livingData.isLike)
        // The avatar comes from the stored user organisation info, not from livingData. If none is
        // stored, nothing is loaded into the image view.
        UserSPUtils.getUserOrgInfoBean()?.let {
            GlideUtils.loadCircleImage(
                mContext,
                ImagePathUtils.getFullImageUrl(it.ucK007),
                ivLivingOrgAvatar,
                R.drawable.ic_company_circle_placeholder
            )
        }
        //播放器封面
        videoPlayer.loadCoverImage(ImagePathUtils.getFullImageUrl(livingData.lvE017))
    }

    /**
     * 刷新直播的浏览数量
     */
    fun refreshLivingPvCount(livingData: LivingBean) {
        // Both counters get the same text; initDiffView decides which one is visible.
        tvLivingPeopleNum.text = CommonUtils.getFormatNum(livingData.pv.toInt())
        tvLivingPeopleNum2.text = CommonUtils.getFormatNum(livingData.pv.toInt())
    }

    /**
     * 初始化聊天列表管理
     */
    private fun initChatManager() {
        // Only the first bind after construction or resetAllView creates a manager. Later binds
        // keep the existing one and its messages.
        if (mChatManager == null)
            mChatManager = ChatListManager(rcChat, mMessageAdapter, tvBottomNewMessage)
    }

    /**
     * 根据评论权限设置聊天区域
     */
    private fun initChatView(livingData: LivingBean) {
        // Only lvE013 equal to "1" enables comments. Any other value, null included, hides the
        // chat list, shows the tip and makes the comment prompt non-clickable.
        if (livingData.lvE013 == "1") {   //允许评论
            llLivingTip.visibility = View.GONE
            rcChat.visibility = View.VISIBLE
            tvSendComment.text = "评论互动一下..."
            tvSendComment.isClickable = true
        } else { //直播评论不开放
            llLivingTip.visibility = View.VISIBLE
            flLivingTip.setBackgroundResource(R.drawable.img_living_not_start_placeholder)
            tvLivingTip.text = "评论权限未开放"
            rcChat.visibility = View.GONE
            tvSendComment.text = "无法互动"
            tvSendComment.isClickable = false
        }
    }

    //隐藏播放器界面背景
    private fun playerCoverGone() {
        llVideoPlayCover.visibility = View.GONE
        tvClickPlayback.visibility = View.GONE
        tvLivingEnd.visibility = View.GONE
    }

    /**
     * 开始直播情景
     */
    fun startLivingView(livingData: LivingBean) {
        Log.e(TAG, "startLivingView")
        playerCoverGone()
        videoPlayer.startButton.visibility = View.VISIBLE
        // Touch gestures are disabled in both normal and full-screen modes.
        videoPlayer.setIsTouchWiget(false)
        videoPlayer.setIsTouchWigetFull(false)
        //判断是否是正在直播
        if (livingData.lvE002 == "1") {
            setLivingText()
            videoPlayer.setLivingPlayer(true)
            selectIjkPlayer()
            videoPlayer.setUp(livingData.lvE006, false, livingData.lvE003 ?: "")
        } else {
            setNotLivingText()
            videoPlayer.setLivingPlayer(false)
            selectExoPlayer()
            videoPlayer.setUp(livingData.lvE006_HF, false, livingData.lvE003 ?: "")
        }
        videoPlayer.startPlayLogic()
        initChatView(livingData)
    }


    /**
     * 主动完成直播后的视图
     */
    fun startLivingToEndView() {
        // Releasing first stops playback before the covers are hidden. playerCoverGone also hides
        // tvClickPlayback, so it is made visible again last, with the start button hidden.
        videoPlayer.release()
        playerCoverGone()
        tvLiveState.visibility = View.GONE
        videoPlayer.startButton.visibility = View.GONE
        tvClickPlayback.visibility = View.VISIBLE
    }

    /**
     * 直播未开始
     */
    fun notStartLivingView(livingData: LivingBean, startTime: String, countdownEndCallback: () -> Unit) {
        // Milliseconds from now until startTime, positive while the start lies ahead. Two hours
        // ahead gives 7,200,000, which is below one day, so the countdown runs. Thirty hours ahead
        // gives 108,000,000, so the fixed date in MM-dd HH:mm is shown instead.
        val timeSpanByNow =
            TimeUtils.getTimeSpanByNow(TimeUtils.string2Millis(startTime, "yyyy-MM-dd HH:mm:ss"), TimeConstants.MSEC)
        //隐藏其它的播放器背景信息
        playerCoverGone()
        llVideoPlayCover.visibility = View.VISIBLE
        tvLiveState.visibility = View.GONE
        initChatView(livingData)
        videoPlayer.startButton.visibility = View.GONE
        // Both time views are hidden first, so at most one of them ends up visible.
        tvLivingStartDate.visibility = View.GONE
        countdownView.visibility = View.GONE
        //时间差
        if (timeSpanByNow > 0L) {
            if (timeSpanByNow > TimeConstants.DAY) { //相差超过一天，显示时间
                tvLivingStartDate.visibility = View.VISIBLE
                tvCountdownTip.text = "直播时间"
                tvLivingStartDate.text = MyTimeUtils.convertDateTimeFormat(startTime, "yyyy-MM-dd HH:mm:ss", "MM-dd HH:mm")
            } else {  //小于一天则用倒计时处理
                countdownView.visibility = View.VISIBLE
                tvCountdownTip.text = "距直播开始还有"
                countdownView.start(timeSpanByNow)
                // The callback fires when the countdown reaches zero.
                countdownView.setOnCountdownEndListener { countdownEndCallback.invoke() }
            }
        } else { //结束了
            // A start time now or in the past skips both displays and calls the callback at once,
            // handing control straight back to the caller.
            countdownEndCallback.invoke()
        }
    }

    /**
     * 直播结束
     */
    fun endLivingView(
        isPlayback: Boolean,
        livingData: LivingBean
    ) {
        // With isPlayback true, the recording at lvE006_HF (empty if null) plays through Exo under
        // the recording label. With false, the player stays idle, its start button is hidden and
        // the end text is shown.
        initChatView(livingData)
        playerCoverGone()
        tvLiveState.visibility = View.GONE
        if (isPlayback) { //回放播放，设置播放类型
            setNotLivingText()
            selectExoPlayer()
            videoPlayer.setLivingPlayer(false)
            videoPlayer.setUp(livingData.lvE006_HF ?: "", false, livingData.lvE003 ?: "")
            videoPlayer.startPlayLogic()
        } else { //直播已经结束
            videoPlayer.startButton.visibility = View.GONE
            tvLivingEnd.visibility = View.VISIBLE
            tvLiveState.visibility = View.GONE
        }
    }

    /**
     * 设置播放器为Exo2  --播放录播视频
     */
    private fun selectExoPlayer() {
        // PlayerFactory and CacheFactory are set on their classes, not on this player instance.
        // The choice therefore stays in force for later setUp calls until the next select call
        // changes it.
        PlayerFactory.setPlayManager(Exo2PlayerManager::class.java) //EXO模式
        CacheFactory.setCacheManager(ExoPlayerCacheManager::class.java) //exo缓存模式
    }

    /**
     * 设置播放器为Ijk  --播放直播视频
     */
    private fun selectIjkPlayer() {
        PlayerFactory.setPlayManager(IjkPlayerManager::class.java)//使用ijk模式 直播视频
        CacheFactory.setCacheManager(ProxyCacheManager::class.java)
    }


    /**
     * Examples: 0 or a negative count hides the label, 42 shows "42", and 10000 or more shows
     * "9999+".
     */
    fun updateLivingLikeCount(count: Int) {
        when (count) {
            in 1..9999 -> {
                tvLikeCount.visibility = View.VISIBLE
                tvLikeCount.text = count.toString()
            }
            in (9999 + 1)..Int.MAX_VALUE -> {
                tvLikeCount.visibility = View.VISIBLE
                tvLikeCount.text = "9999+"
            }
            else -> {
                tvLikeCount.visibility = View.GONE
            }
        }
    }

    fun updateLikeStatus(isLike: Boolean) {
        ivLike.setImageResource(if (isLike) R.drawable.ic_like_select else R.drawable.ic_like_normal)
    }

    /**
     * 企业简介，岗位信息
     */
    fun showLivingEnterpriseInfo(infoBean: LivingEnterpriseInfoBean) {
        isShowPopupInfo = true
        //企业信息
        infoBean.company?.let {
            tvEnterpriseName.text = it.aaB004 ?: ""
            GlideUtils.loadImage(
                mContext,
                ImagePathUtils.getFullImageUrl(it.ucK007),
                ivEnterpriseImg,
                R.drawable.ic_company_placeholder
            )
        }
        //岗位数量
        tvTotalJob.text = "共${infoBean.jobs?.size?.toString() ?: "0"}个岗位"
        // Expanding only from GONE lets repeated calls refresh the text without replaying the
        // animation.
        if (flPopupInfo.visibility == View.GONE) {
            AnimUtil.expand(flPopupInfo)
        }
    }

    /**
     * 隐藏企业简介，岗位信息
     */
    fun hideLivingEnterpriseInfo() {
        isShowPopupInfo = false
        // Collapsing only from VISIBLE makes repeated hide calls harmless.
        if (flPopupInfo.visibility == View.VISIBLE) {
            AnimUtil.collapse(flPopupInfo)
        }
    }

    /**
     *  设置直播岗位数量
     */
    fun setBottomJobNum(num: Int) {
        // 0..999 shows the number and 1000 or more shows "999+". A negative num leaves the
        // previous text unchanged.
        when (num) {
            in 0..999 -> tvAllJobNum.text = num.toString()
            in 1000..Int.MAX_VALUE -> tvAllJobNum.text = "999+"
            else -> {
            }
        }
    }

    fun clearMessageList() {
        // The notify is skipped when the list is already empty, avoiding a needless full refresh.
        if (mMessageList.isNotEmpty()) {
            mMessageList.clear()
            mMessageAdapter.notifyDataSetChanged()
        }
    }

    //同一用户的欢迎消息不连续重复添加
    fun addMessage(message: MessageContent) {
        // Only the last message is compared. A welcome for user A right after another welcome for
        // A is dropped, but A, B, A are all added. Additions go through mChatManager, so nothing
        // is added while it is null.
        if (mMessageList.isNotEmpty()) {
            val lastItem = mMessageList.last()
            if (lastItem is ChatRoomWelcome && message is ChatRoomWelcome) {
                val lastUserId = lastItem.userInfo.userId
                if (message.userInfo.userId == lastUserId) {
                    Log.e(TAG, "addMessage：是同一个用户进入")
                    return
                }
            }
        }
        mChatManager?.addChat(message)
    }

    /**
     * The batch form skips the duplicate-welcome check.
     */
    fun addMessage(messageList: List<MessageContent>) {
        mChatManager?.addChat(messageList)
    }

    fun scrollToBottom() {
        mChatManager?.scrollToBottom()
    }

    fun keyboardVisibleView() {
        // While the keyboard is up, the chat container is re-anchored below llLivingInfo with a
        // fixed 20 px top margin. Removing the old BELOW rule first leaves a single anchor.
        val layoutParams2 = hostChat.layoutParams as RelativeLayout.LayoutParams
        layoutParams2.removeRule(RelativeLayout.BELOW)
        layoutParams2.addRule(RelativeLayout.BELOW, R.id.llLivingInfo)
        layoutParams2.setMargins(0, 20, 0, 0)
        hostChat.layoutParams = layoutParams2
    }

    fun keyboardDismissView() {
        // Restores the anchor below flVideoPlay with the qb_px_40 margin, then scrolls the chat to
        // its newest message.
        val layoutParams2 = hostChat.layoutParams as RelativeLayout.LayoutParams
        layoutParams2.removeRule(RelativeLayout.BELOW)
        layoutParams2.addRule(RelativeLayout.BELOW, R.id.flVideoPlay)
        layoutParams2.setMargins(0, mContext.resources.getDimensionPixelSize(R.dimen.qb_px_40), 0, 0)
        hostChat.layoutParams = layoutParams2
        scrollToBottom()
    }

    fun showLoadingView() {
        msvLiving.showLoading()
    }

    fun showContentView() {
        msvLiving.showContent()
    }

    fun showErrorView() {
        // -1 for both sizes is MATCH_PARENT, so the error layout fills the state view.
        msvLiving.showError(R.layout.msv_error_living, ViewGroup.LayoutParams(-1, -1))
    }

    fun showEmptyView() {
        // A fresh empty view is inflated on each call with no parent, so its size comes from the
        // params passed to showEmpty.
        val emptyView = LayoutInflater.from(mContext)
            .inflate(R.layout.msv_empty_view, null)
        val tvEmpty = emptyView.findViewById<TextView>(R.id.tvEmpty)
        tvEmpty.text = "该内容已下架，去看看其它的吧~"
        tvEmpty.setTextColor(ContextCompat.getColor(mContext, R.color.color_CCCCCC))
        msvLiving.showEmpty(emptyView, ViewGroup.LayoutParams(-1, -1))
    }

    /**
     * Labels the card "LIVE" with a green dot; setNotLivingText below uses the recording label
     * with a red dot.
     */
    private fun setLivingText(){
        tvLiveState.visibility = View.VISIBLE
        tvLiveState.text = "LIVE"
        tvLiveState.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.point_green_live, 0,0,0)
        Log.e(TAG, "setLivingText")
    }
    private fun setNotLivingText(){
        tvLiveState.visibility = View.VISIBLE
        tvLiveState.text = "录播"
        tvLiveState.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.point_red_live, 0,0,0)
    }

    /**
     * Each view below is looked up once at construction. They are declared before the init block,
     * which reads rcChat, flPopupInfo and others; moving init above them would find them still
     * unset.
     */
    val msvLiving: MultipleStatusView = itemView.findViewById(R.id.msvLiving) //多状态布局
    val rcChat: RecyclerView = itemView.findViewById(R.id.rcChat) //聊天列表
    val videoPlayer: LiveVideoPlayer = itemView.findViewById(R.id.videoPlayer)  //直播预览播放器
    val countdownView: CountdownView = itemView.findViewById(R.id.countdownView) //倒计时
    val hostChat: ViewGroup = itemView.findViewById(R.id.hostChat) //聊天容器

    val flPopupInfo: FrameLayout = itemView.findViewById(R.id.flPopupInfo) //企业信息与岗位信息
    val flLike: FrameLayout = itemView.findViewById(R.id.flLike) //点赞容器
    val likeView: MyLikeView = itemView.findViewById(R.id.likeView) //点赞视图
    val flLivingTip: FrameLayout = itemView.findViewById(R.id.flLivingTip) //直播提示容器
    val flVideoPlay: FrameLayout = itemView.findViewById(R.id.flVideoPlay) //视频容器
    val llHomePeopleNum: LinearLayout = itemView.findViewById(R.id.llHomePeopleNum) //首页人数信息
    val llMoreLiving: LinearLayout = itemView.findViewById(R.id.llMoreLiving) //查看更多直播
    val llDetailPeopleNum: LinearLayout = itemView.findViewById(R.id.llDetailPeopleNum) //详细页人数信息
    val llVideoPlayCover: LinearLayout = itemView.findViewById(R.id.llVideoPlayCover) //视频背景图
    val llLivingTip: LinearLayout = itemView.findViewById(R.id.llLivingTip)  //直播提示
    val llLivingTitle: LinearLayout = itemView.findViewById(R.id.llLivingTitle)  //直播标题
    val llComment: LinearLayout = itemView.findViewById(R.id.llComment) //评论互动
    val llOrgName: LinearLayout = itemView.findViewById(R.id.llOrgName) //主播公司信息
    val tvClickPlayback: LinearLayout = itemView.findViewById(R.id.tvClickPlayback) //回放播放
    val llAllJob: LinearLayout = itemView.findViewById(R.id.llAllJob)//岗位信息

    val ivClose: ImageView = itemView.findViewById(R.id.ivClose) //关闭
    val ivLivingOrgAvatar: ImageView = itemView.findViewById(R.id.ivLivingOrgAvatar) //主播头像
    val ivLike: ImageView = itemView.findViewById(R.id.ivLike)  //点赞小图标
    val ivEnterpriseImg: ImageView = itemView.findViewById(R.id.ivEnterpriseImg) //企业图片
    val ivShare: ImageView = itemView.findViewById(R.id.ivShare) //分享图标

    val tvLivingType: TextView = itemView.findViewById(R.id.tvLivingType) //直播类型
    val tvLivingTitle: TextView = itemView.findViewById(R.id.tvLivingTitle) //直播标题
    val tvLivingPeopleNum: TextView = itemView.findViewById(R.id.tvLivingPeopleNum) //观看人数
    val tvLivingPeopleNum2: TextView = itemView.findViewById(R.id.tvLivingPeopleNum2) //观看人数
    val tvLivingOrganizationName: TextView = itemView.findViewById(R.id.tvLivingOrganizationName) //主播组织名称
    val tvLikeCount: TextView = itemView.findViewById(R.id.tvLikeCount) //点赞数量
    val tvSendComment: TextView = itemView.findViewById(R.id.tvSendComment) //发送评论
    val tvLivingTip: TextView = itemView.findViewById(R.id.tvLivingTip) //直播提示
    val tvLivingStartDate: TextView = itemView.findViewById(R.id.tvLivingStartDate) //直播开始日期
    val tvCountdownTip: TextView = itemView.findViewById(R.id.tvCountdownTip) //倒计时提示
    val tvEnterpriseName: TextView = itemView.findViewById(R.id.tvEnterpriseName) //企业名称
    val tvTotalJob: TextView = itemView.findViewById(R.id.tvTotalJob) //总工作个数
    val tvBottomNewMessage: TextView = itemView.findViewById(R.id.tvBottomNewMessage)  //有新消息
    val tvLivingEnd: TextView = itemView.findViewById(R.id.tvLivingEnd) //直播结束
    val tvLiveState: TextView = itemView.findViewById(R.id.tvLiveState)  //直播状态
    val tvAllJobNum: TextView = itemView.findViewById(R.id.tvAllJobNum)  //全部岗位数目

    //是否显示popupInfo
    private var isShowPopupInfo: Boolean = false

    /**
     * A new holder starts in the loading state with the popup and new-message hint hidden, until
     * onBindData switches it to content.
     */
    init {
        showLoadingView()
        initChatRecyclerView()
        flPopupInfo.visibility = View.GONE
        tvBottomNewMessage.visibility = View.GONE
    }
}
