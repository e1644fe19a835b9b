/*
 * Shows one live broadcast: it asks LivingPresenter for the broadcast detail, sets up the video
 * player, and picks one of three view states from the broadcast status. It also joins a chat room
 * to show messages, and handles the enterprise popup, likes, collecting and sharing. Control runs
 * from initData, which prepares the views and shows loading, to initLiving(id), which requests the
 * detail. setLivingDetailData receives it and runs setData, and enterLivingHome then chooses the
 * live, not-started or ended state. The EventBus subscriber methods act only while isEnterPage or
 * isJoinRoom is set. quitLivingHome, which onDestroyView also calls, undoes this: it leaves the
 * room, releases the player, clears messages and drops listeners.
 */
package com.brivilor.living.jm.home.live

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import cn.iwgang.countdownview.CountdownView

import com.app.lib_common.base.BaseMvpFragment
import com.app.lib_common.utils.AnimUtil
import com.app.lib_common.utils.GlideUtils
import com.app.lib_common.utils.MyTimeUtils
import com.app.lib_common.widget.CustomDecoration
import com.app.lib_common.widget.MultipleStatusView
import com.brivilor.living.jm.R
import com.brivilor.living.jm.common.dialog.InputCommentDialog
import com.brivilor.living.jm.common.dialog.ShareDialog
import com.brivilor.living.jm.common.dialog.SystemNoticeDialog
import com.brivilor.living.jm.entity.event.home.HomeKeyboardStatusEvent
import com.brivilor.living.jm.entity.event.home.OpenMoreLivingDrawerEvent
import com.brivilor.living.jm.entity.event.home.RongAllMessageEvent
import com.brivilor.living.jm.entity.living.LivingBean
import com.brivilor.living.jm.entity.living.LivingEnterpriseInfoBean
import com.brivilor.living.jm.home.bottom_dialog.BottomEnterpriseInfoDialog
import com.brivilor.living.jm.home.bottom_dialog.BottomRecruitLivingDialog
import com.brivilor.living.jm.home.live.detail.LivingDetailActivity
import com.brivilor.living.jm.home.live.message.ChatRoomEnterprise
import com.brivilor.living.jm.home.live.message.ChatRoomWelcome
import com.brivilor.living.jm.utils.ImagePathUtils
import com.brivilor.living.jm.utils.ParamsUtils
import com.brivilor.living.jm.utils.SharePath
import com.brivilor.living.jm.utils.ShareUtils
import com.brivilor.living.jm.utils.sp.UserSPUtils
import com.brivilor.living.jm.widget.ChatRecyclerView
import com.brivilor.living.jm.widget.MarqueeTextView
import com.brivilor.living.jm.widget.player.LiveVideoPlayer
import com.blankj.utilcode.constant.TimeConstants
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.TimeUtils
import com.hjq.shape.view.ShapeTextView
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import com.shuyu.gsyvideoplayer.cache.CacheFactory
import com.shuyu.gsyvideoplayer.cache.ProxyCacheManager
import com.shuyu.gsyvideoplayer.player.IjkPlayerManager
import com.shuyu.gsyvideoplayer.player.PlayerFactory
import com.shuyu.gsyvideoplayer.utils.OrientationUtils
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer
import com.umeng.socialize.bean.SHARE_MEDIA

import io.rong.imlib.IRongCallback
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.MessageContent
import io.rong.message.TextMessage

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager
import tv.danmaku.ijk.media.exo2.ExoPlayerCacheManager

/**
 * 主页-直播
 */
@Deprecated("2021.10.28以前版本，存在内存泄漏，已重构，见NewHomeActivity")
class LivingFragment : BaseMvpFragment<LivingPresenter>(), ILivingView {

    /**
     * Log tag used by the Log.e tracing of lifecycle, chat room joining and refresh calls.
     */
    private val TAG = "LivingFragment"

    /** 加入聊天室监听 */
    private var joinChatRoomListener: RongIMClient.OperationCallback? = null

    /** 退出聊天室监听 */
    private var quitChatRoomListener: RongIMClient.OperationCallback? = null

    /** 接收消息监听  */
    private var receiveMessageListener: RongIMClient.OnReceiveMessageWrapperListener? = null

    /** 发送消息监听  */
    private var sendMessageListener: IRongCallback.ISendMessageCallback? = null

    /**
     * Holds the most recently shown BottomRecruitLivingDialog; each tap on the title replaces it
     * with a fresh instance.
     */
    private var bottomDialog: BottomRecruitLivingDialog? = null

    /** 直播详情页直播的id */
    private var livingId: String = ""

    /** 直播详情数据 */
    private var livingData: LivingBean? = null

    /** 标记是否已加入聊天室 */
    private var isJoinRoom = false

    /** 弹出层企业信息 */
    private var enterpriseInfoBean: LivingEnterpriseInfoBean? = null

    /** 是否正在直播 */
    var isLiving = false

    /** 是否已进入直播页 */
    private var isEnterPage = false

    /** 是否直播详情页 */
    private var isDetailPage = false

    /** 是否显示popup便签 */
    private var isShowPopupInfo = false

    /** 开始加载中的时间 */
    private var startLoadingTime = 0L

    /** 延迟展示内容的任务 */
    private var showContentRunnable: Runnable? = null

    /** 是否已销毁 */
    var isDestroy = false

    /**
     * Lazily created so that createPresenter and every direct mPresenter call share one instance.
     */
    val mPresenter: LivingPresenter by lazy { LivingPresenter() }
    val mp4Url = "http://clips.vorwaerts-gmbh.de/big_buck_bunny.mp4"
    /**
     * Backing list shared with mMessageAdapter. Changes here are followed by notifyDataSetChanged,
     * because the adapter reads this same list.
     */
    private val mMessageList: ArrayList<MessageContent> by lazy { arrayListOf() }
    private val mMessageAdapter: ChatMessageAdapter by lazy { ChatMessageAdapter(mMessageList) }
    private var mShareDialog: ShareDialog? = null
    /**
     * Created on first use and then reused; quitLivingHome drops it only when it was showing at
     * the time.
     */
    private var mInputCommentDialog:InputCommentDialog? = null
    /** 播放器旋转 */
    private var orientationUtils: OrientationUtils? = null

    companion object {
        const val LIVING_DATA = "LIVING_DATA"
        const val IS_DETAIL_PAGE = "IS_DETAIL_PAGE"
        /**
         * Stores the detail-page flag in the arguments Bundle rather than a field, so it is still
         * available when initData reads it.
         */
        fun newInstance(isDetailPage: Boolean = false): LivingFragment {
            val fragment = LivingFragment()
            val bundle = Bundle()
            bundle.putBoolean(IS_DETAIL_PAGE, isDetailPage)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun setFragmentLayoutId(): Int = R.layout.layout_home_living

    override fun initLazyData() {

    }

    /**
     * Only prepares the views and shows loading; no detail request is made here, so the host must
     * call initLiving to load anything. The flag must be read before initDiffView, which branches
     * on it.
     */
    override fun initData() {
        super.initData()
        isDetailPage = arguments?.getBoolean(IS_DETAIL_PAGE, false) ?: false

        // Loading stays visible until setLivingDetailData shows the content or the presenter calls
        // showErrorView.
        requireView().findViewById<MultipleStatusView>(R.id.msvLiving).showLoading()
        initChatRecyclerView()
        initListener()
        initDiffView()
    }

    /** 初始化视频播放 */
    private fun initLivingVideoPlayer() {
        // Runs again on every setData, so each loaded detail resets the player UI and rebuilds its
        // options and OrientationUtils.
        requireView().findViewById<LiveVideoPlayer>(R.id.videoPlayer).initUIState()
        requireView().findViewById<LiveVideoPlayer>(R.id.videoPlayer).titleTextView.visibility = View.GONE
        requireView().findViewById<LiveVideoPlayer>(R.id.videoPlayer).backButton.visibility = View.GONE

        //设置旋转
        requireView().findViewById<LiveVideoPlayer>(R.id.videoPlayer).setEnlargeImageRes(R.drawable.ic_full_living)
        requireView().findViewById<LiveVideoPlayer>(R.id.videoPlayer).fullscreenButton.visibility = View.VISIBLE
        // Binds rotation handling to the host activity and this player; the fullscreen button and
        // backFull both rely on it.
        orientationUtils = OrientationUtils(mActivity, requireView().findViewById<GSYBaseVideoPlayer>(R.id.videoPlayer))
        //設置全屏按键功能
        requireView().findViewById<LiveVideoPlayer>(R.id.videoPlayer).fullscreenButton.setOnClickListener {
            // Rotates by click only when the screen type is not UNSPECIFIED; the player then opens
            // fullscreen either way.
            if (orientationUtils?.screenType != ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
                orientationUtils?.resolveByClick()
            }

            //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
            requireView().findViewById<LiveVideoPlayer>(R.id.videoPlayer)
                .startWindowFullscreen(mActivity, true, true)
        }

        // Leaving fullscreen from inside the player goes through backFull, so orientation is
        // restored the same way as from outside.
        requireView().findViewById<LiveVideoPlayer>(R.id.videoPlayer).setBackFromFullScreenListener {
            backFull()
        }

        // Playback keeps going when audio focus is lost, fullscreen is locked to landscape,
        // controls hide after 3000 ms and fullscreen follows the video size. Touch gestures are
        // off both inline and in fullscreen. build applies all of this to the player view.
        val gsyVideoOption = GSYVideoOptionBuilder()
        gsyVideoOption.setReleaseWhenLossAudio(false)
            .setShowFullAnimation(false)
            .setLockLand(true)
            .setDismissControlTime(3000)
            .setAutoFullWithSize(true)
            .setShowDragProgressTextOnSeekBar(true)
            .setIsTouchWiget(false)
            .setIsTouchWigetFull(false)
            .build(requireView().findViewById<StandardGSYVideoPlayer>(R.id.videoPlayer))
    }

    /**
     * Returns portrait orientation first when OrientationUtils exists, then returns the Boolean
     * from GSYVideoManager.backFromWindowFull as this method's result.
     */
    fun backFull(): Boolean = run {
        if (orientationUtils != null) {
            orientationUtils?.backToProtVideo()
        }
        GSYVideoManager.backFromWindowFull(mActivity)
    }

    /** 初始化recyclerView */
    private fun initChatRecyclerView() {
        // Vertical list with a divider decoration; the adapter reads mMessageList, which
        // addMessage and the join and quit paths change.
        val manager = LinearLayoutManager(activity)
        requireView().findViewById<ChatRecyclerView>(R.id.rcChat).layoutManager = manager
        requireView().findViewById<ChatRecyclerView>(R.id.rcChat).addItemDecoration(
            CustomDecoration(activity,
                LinearLayoutManager.VERTICAL,
                R.drawable.divider_vertical_4_interval,
                0)
        )
        requireView().findViewById<ChatRecyclerView>(R.id.rcChat).adapter = mMessageAdapter
    }

    /**
     * Hands the base class the same lazy instance that the fragment calls directly.
     */
    override fun createPresenter(): LivingPresenter  = mPresenter

    private fun initListener() {
        // The debouncing listener ignores rapid repeat taps, so quick taps do not stack several
        // info dialogs.
        requireView().findViewById<LinearLayout>(R.id.llLivingTitle).setOnClickListener(object : ClickUtils.OnDebouncingClickListener() {
            override fun onDebouncingClick(v: View?) {
                showBottomLivingInfoDialog()
            }
        })

        requireView().findViewById<LinearLayout>(R.id.llMoreLiving).setOnClickListener {
            // Opening the drawer of other broadcasts is left to whichever EventBus subscriber
            // handles OpenMoreLivingDrawerEvent.
            EventBus.getDefault().post(OpenMoreLivingDrawerEvent())
        }

        requireView().findViewById<TextView>(R.id.tvSendComment).setOnClickListener {
            showInputCommentDialog()
        }

        requireView().findViewById<ImageView>(R.id.ivShare).setOnClickListener {
            showLivingShareDialog()
        }

        // Does nothing before the detail loads. An already liked broadcast only gets a toast;
        // otherwise the presenter is asked to save the like.
        requireView().findViewById<ImageView>(R.id.ivLike).setOnClickListener {
            val bean = livingData
            if (bean != null) {
                if (bean.isLike) {
                    toast("已点赞")
                } else {
                    mPresenter.saveLikeInfo(bean)
                }
            }
        }

        requireView().findViewById<LinearLayout>(R.id.llOrgName).setOnClickListener {
        }

        requireView().findViewById<FrameLayout>(R.id.flPopupInfo).setOnClickListener(object : ClickUtils.OnDebouncingClickListener() {
            override fun onDebouncingClick(v: View?) {
                showBottomEnterpriseInfoDialog()
            }
        })

        // Retries with the last id passed to initLiving, which is the empty string if initLiving
        // never ran.
        requireView().findViewById<MultipleStatusView>(R.id.msvLiving).setOnRetryClickListener {
            initLiving(livingId)
        }
    }



    /**
     * The detail page shows its own viewer-count row and a close button, and the home page shows
     * its viewer row and the more-broadcasts entry. Exactly one viewer row is visible in each
     * case.
     */
    private fun initDiffView() {
        if (isDetailPage) {
            requireView().findViewById<LinearLayout>(R.id.llHomePeopleNum).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.llMoreLiving).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.llDetailPeopleNum).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.ivClose).visibility = View.VISIBLE

            requireView().findViewById<ImageView>(R.id.ivClose).setOnClickListener {
                // Closing finishes the host only when that host is a LivingDetailActivity; in any
                // other host the tap does nothing.
                val activity = mActivity
                if (activity is LivingDetailActivity) {
                    activity.finish()
                }
            }
        } else {
            requireView().findViewById<LinearLayout>(R.id.llHomePeopleNum).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llMoreLiving).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llDetailPeopleNum).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.ivClose).visibility = View.GONE
        }
    }

    /**
     * Records when loading began so the progress view can be held for at least one second. It
     * clears the presenter's earlier requests before starting a new detail request for this id.
     */
    fun initLiving(livingId: String) {
        startLoadingTime = System.currentTimeMillis()
        this.livingId = livingId
        mPresenter.clearRequest()
        mPresenter.requestLivingDetail(livingId)
    }

    /**
     * Order matters: livingData must be stored before the other three calls read it, and the
     * player must be configured before enterLivingHome calls setUp and startPlayLogic.
     */
    private fun setData(livingData: LivingBean) {
        this.livingData = livingData
        initLivingVideoPlayer()
        setLivingHomeData()
        enterLivingHome()
    }

    /**
     * Keeps loading visible for at least 1000 ms. If loading started at 10000 and the response
     * arrives at 10300, elapsed is 300, so the runnable is posted with a delay of 700 ms. A
     * response at 11200 is applied at once. An elapsed time of exactly 1000 takes the delayed path
     * with a delay of 0.
     */
    override fun setLivingDetailData(data: LivingBean) {
        //设置最少展示1秒加载进度条
        val currTime = System.currentTimeMillis()
        if (currTime - startLoadingTime > 1000L) {
            setData(data)
            requireView().findViewById<MultipleStatusView>(R.id.msvLiving).showContent()
        } else {
            val postTime = currTime - startLoadingTime
            val runnable = Runnable {
                mActivity.runOnUiThread {
                    setData(data)
                    requireView().findViewById<MultipleStatusView>(R.id.msvLiving).showContent()
                }
            }
            // Saved so onDestroyView can cancel it if the view is destroyed before the delay ends.
            showContentRunnable = runnable
            requireView().findViewById<MultipleStatusView>(R.id.msvLiving).postDelayed(runnable, 1000L - postTime)
        }

    }

    private fun setLivingHomeData() {
        val data = livingData

        if (data != null) {
            // lx equal to "1" gives the first label; any other value, null included, gives the
            // second.
            val type = if (data.lx == "1") {
                "资讯"
            } else {
                "招聘"
            }
            requireView().findViewById<TextView>(R.id.tvLivingType).text = "[$type]"
            requireView().findViewById<MarqueeTextView>(R.id.tvLivingTitle).text = data.lvE003 ?: ""
            // The viewer count goes into both the home row and the detail row, since initDiffView
            // decides which one is visible; a null pv shows "0".
            requireView().findViewById<TextView>(R.id.tvLivingPeopleNum).text = data.pv ?: "0"
            requireView().findViewById<TextView>(R.id.tvLivingPeopleNum2).text = data.pv ?: "0"
            requireView().findViewById<TextView>(R.id.tvLivingOrganizationName).text = data.aaB004_GL ?: ""
            // Both calls use the server values; isAddCount is false, so no local increment happens
            // here.
            setLivingLikeCount(data.likeCount)
            updateLikeStatus(data.isLike, false)
            // The circular avatar comes from the organisation info saved in user preferences, not
            // from the broadcast data, and is skipped when none is stored.
            val bean = UserSPUtils.getUserOrgInfoBean()
            if (bean != null) {
                val imagePath = ImagePathUtils.getFullImageUrl(bean.ucK007)
                GlideUtils.loadCircleImage(mActivity,
                    imagePath,
                    requireView().findViewById(R.id.ivLivingOrgAvatar),
                    R.drawable.ic_company_circle_placeholder
                )
            }

            requireView().findViewById<LiveVideoPlayer>(R.id.videoPlayer).loadCoverImage(ImagePathUtils.getFullImageUrl(data.lvE017))

        }
    }

    /**
     * Stores the count on livingData and then formats the badge. Values 1 to 9999 are shown as
     * they are, e.g. 42 shows "42". Anything above 9999 shows "9999+", e.g. 12000. Zero or a
     * negative count hides the badge.
     */
    override fun setLivingLikeCount(count: Int) {
        livingData?.likeCount = count

        if (count in 1..9999) {
            requireView().findViewById<ShapeTextView>(R.id.tvLikeCount).visibility = View.VISIBLE
            requireView().findViewById<ShapeTextView>(R.id.tvLikeCount).text = count.toString()
        } else if (count > 9999) {
            requireView().findViewById<ShapeTextView>(R.id.tvLikeCount).visibility = View.VISIBLE
            requireView().findViewById<ShapeTextView>(R.id.tvLikeCount).text = "9999+"
        } else {
            requireView().findViewById<ShapeTextView>(R.id.tvLikeCount).visibility = View.GONE
        }
    }

    /**
     * Switches the heart icon and then mirrors the state into livingData. With isAddCount the
     * stored count goes up by one and the badge is redrawn, so 9999 becomes 10000 and displays
     * "9999+". When livingData is null only the icon changes.
     */
    override fun updateLikeStatus(isLike: Boolean, isAddCount: Boolean) {

        requireView().findViewById<ImageView>(R.id.ivLike).setImageResource(if (isLike) {
            R.drawable.ic_like_select
        } else {
            R.drawable.ic_like_normal
        })

        //添加本地数量
        livingData?.apply {
            this.isLike = isLike
            if (isAddCount) {
                this.likeCount += 1
                setLivingLikeCount(this.likeCount)
            }
        }
    }

    /**
     * An empty collectId means not collected. The id and flag are stored so the next share dialog
     * opens in the right state and picks delete or save.
     */
    override fun updateCollectStatus(collectId: String, isShowToast: Boolean) {
        val isCollect = collectId.isNotEmpty()
        livingData?.isCollect = isCollect
        livingData?.collectId = collectId

        if (isShowToast) {
            if (isCollect) {
                toast("收藏成功")
            } else {
                toast("取消收藏")
            }
        }
    }

    override fun showLoadingView() {
        requireView().findViewById<MultipleStatusView>(R.id.msvLiving).showLoading()
    }

    /**
     * Replaces the status view with the living error layout at full width and height; its retry
     * button calls initLiving again.
     */
    override fun showErrorView() {
        requireView().findViewById<MultipleStatusView>(R.id.msvLiving).showError(
            R.layout.msv_error_living, ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT))
    }

    override fun onResume() {
        super.onResume()
        Log.e(TAG, "onResume")
    }

    override fun onPause() {
        super.onPause()
        Log.e(TAG, "onPause")
    }

    /**
     * 刷新当前直播
     */
    fun onRefreshLiving() {
        if (livingId.isNotEmpty() && isLiving) {
            Log.e(TAG, "请求刷新当前直播")
            initLiving(livingId)
        }
    }

    /** 进入直播页 */
    fun enterLivingHome() {
        isEnterPage = true
        val data = livingData
        if (data != null) {
            isLiving = false
            when (data.lvE016) {
                "1" -> {
                    isLiving = true
                    setStartLivingView()
                }
                "2" -> {
                    setNotStartLivingView(data.lvE007 ?: "")
                }
                "3" -> {
                    setEndLivingView(data.lvE012 == "1")
                }
            }
            mPresenter.requestLivingOtherInfo(data)
        }

        // Resets to the keyboard-hidden layout and hides the enterprise popup even when
        // isShowPopupInfo is still true.
        KeyboardUtils.hideSoftInput(requireActivity())
        keyboardDismissView()
        requireView().findViewById<FrameLayout>(R.id.flPopupInfo).visibility = View.GONE
    }

    /**
     * 设置正在直播状态视图
     */
    private fun setStartLivingView() {
        //取消视频封面
        requireView().findViewById<LinearLayout>(R.id.llVideoPlayCover).visibility = View.GONE
        //隐藏文字封面
        requireView().findViewById<LinearLayout>(R.id.llLivingTip).visibility = View.GONE
        //启动弹幕
        requireView().findViewById<ChatRecyclerView>(R.id.rcChat).visibility = View.VISIBLE
        // Shows the start button, and marks the player as a live player with touch gestures
        // disabled inline and in fullscreen.
        requireView().findViewById<LiveVideoPlayer>(R.id.videoPlayer).startButton.visibility = View.VISIBLE
        requireView().findViewById<LiveVideoPlayer>(R.id.videoPlayer).setLivingPlayer(true)
        requireView().findViewById<LiveVideoPlayer>(R.id.videoPlayer).setIsTouchWiget(false)
        requireView().findViewById<LiveVideoPlayer>(R.id.videoPlayer).setIsTouchWigetFull(false)
        livingData?.run {
            // Comments are enabled only when lvE013 is "1"; otherwise the bar shows a
            // no-interaction text and ignores taps.
            if (this.lvE013 == "1") {
                requireView().findViewById<TextView>(R.id.tvSendComment).text = "评论互动一下..."
                requireView().findViewById<TextView>(R.id.tvSendComment).isClickable = true
            } else {
                requireView().findViewById<TextView>(R.id.tvSendComment).text = "无法互动"
                requireView().findViewById<TextView>(R.id.tvSendComment).isClickable = false
            }
            //开启视频播放
            if (this.lvE002 == "1") {
                selectIjkPlayer()
                requireView().findViewById<LiveVideoPlayer>(R.id.videoPlayer).setUp(this.lvE006, false, this.lvE003 ?: "")
            } else {
                selectExoPlayer()
                requireView().findViewById<LiveVideoPlayer>(R.id.videoPlayer).setUp(this.lvE006_HF, false, this.lvE003 ?: "")
            }

        }
        // Playback starts here for each route into the live view: a status of "1", a start time
        // already past, or the end of the countdown.
        requireView().findViewById<LiveVideoPlayer>(R.id.videoPlayer).startPlayLogic()

        // The chat room is joined only from the live view, so the not-started and ended states
        // never receive chat messages.
        joinChatRoom()
    }

    /**
     * 设置未开播状态视图
     */
    private fun setNotStartLivingView(startTime: String) {
        // timeSpan is the start time minus now, in milliseconds, so it is positive only for a
        // start still in the future.
        val timeSpan = TimeUtils.getTimeSpanByNow(TimeUtils.string2Millis(startTime, "yyyy-MM-dd HH:mm:ss"), TimeConstants.MSEC)

        requireView().findViewById<LinearLayout>(R.id.llVideoPlayCover).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.llLivingTip).visibility = View.VISIBLE
        requireView().findViewById<FrameLayout>(R.id.flLivingTip).setBackgroundResource(R.drawable.img_living_not_start_placeholder)
        requireView().findViewById<TextView>(R.id.tvLivingTip).text = "直播未开始，点击标题了解详情~"
        requireView().findViewById<ChatRecyclerView>(R.id.rcChat).visibility = View.GONE
        //无法评论
        requireView().findViewById<TextView>(R.id.tvSendComment).text = "直播未开始无法互动"
        requireView().findViewById<TextView>(R.id.tvSendComment).isClickable = false
        //设置占位封面，取消播放按键
        requireView().findViewById<LiveVideoPlayer>(R.id.videoPlayer).startButton.visibility = View.GONE
        // Both start indicators are hidden first, so at most one of them ends up visible after the
        // branch below.
        requireView().findViewById<TextView>(R.id.tvLivingStartDate).visibility = View.GONE
        requireView().findViewById<CountdownView>(R.id.countdownView).visibility = View.GONE
        // Start in two days: the span is above one day, so the date shows as "MM-dd HH:mm". Start
        // in three hours: 10800000 ms is below 86400000 ms, so a countdown runs. A start time
        // already past goes straight to the live view.
        if (timeSpan > 0) {
            if (timeSpan > TimeConstants.DAY) {
                requireView().findViewById<TextView>(R.id.tvLivingStartDate).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tvCountdownTip).text = "直播时间"
                requireView().findViewById<TextView>(R.id.tvLivingStartDate).text = MyTimeUtils.convertDateTimeFormat(startTime, "yyyy-MM-dd HH:mm:ss", "MM-dd HH:mm")
            } else {
                requireView().findViewById<CountdownView>(R.id.countdownView).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tvCountdownTip).text = "距直播开始还有"
                requireView().findViewById<CountdownView>(R.id.countdownView).start(timeSpan)
                // When the countdown finishes, the view switches to live locally and no new detail
                // is requested, so isLiving stays false.
                requireView().findViewById<CountdownView>(R.id.countdownView).setOnCountdownEndListener {
                    setStartLivingView()
                }
            }
        } else {
            setStartLivingView()
        }
    }

    /**
     * 设置直播结束视图
     */
    private fun setEndLivingView(isPlayback: Boolean) {
        // The ended state always blocks comments. With playback, the player area is shown and its
        // cover hidden; without it, the whole player area is hidden.
        requireView().findViewById<LinearLayout>(R.id.llLivingTip).visibility = View.VISIBLE
        requireView().findViewById<FrameLayout>(R.id.flLivingTip).setBackgroundResource(R.drawable.img_living_end_placeholder)
        requireView().findViewById<ChatRecyclerView>(R.id.rcChat).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tvSendComment).isClickable = false
        if (isPlayback) {
            requireView().findViewById<FrameLayout>(R.id.flVideoPlay).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llVideoPlayCover).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tvLivingTip).text = "直播已结束，可以查看直播回放~"
            requireView().findViewById<TextView>(R.id.tvSendComment).text = "直播回放无法互动"
        } else {
            requireView().findViewById<FrameLayout>(R.id.flVideoPlay).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tvLivingTip).text = "直播已结束"
            requireView().findViewById<TextView>(R.id.tvSendComment).text = "直播已结束无法互动"
        }
        // Ended broadcasts always use the Exo manager and the lvE006_HF address. The player is
        // only set up and marked as non-live, and playback waits for the user to start it.
        selectExoPlayer()
        requireView().findViewById<LiveVideoPlayer>(R.id.videoPlayer).setLivingPlayer(false)
        requireView().findViewById<LiveVideoPlayer>(R.id.videoPlayer).setUp(livingData?.lvE006_HF ?: "",
            false,
            livingData?.lvE003 ?: "")
    }

    private fun selectExoPlayer() {
        // PlayerFactory and CacheFactory are process-wide settings, so this choice affects every
        // GSY player created or prepared after it.
        PlayerFactory.setPlayManager(Exo2PlayerManager::class.java)
        CacheFactory.setCacheManager(ExoPlayerCacheManager::class.java)
    }

    private fun selectIjkPlayer() {
        // Pairs the Ijk manager with the proxy cache, while the Exo choice pairs with the Exo
        // cache; each branch always sets both together.
        PlayerFactory.setPlayManager(IjkPlayerManager::class.java)
        CacheFactory.setCacheManager(ProxyCacheManager::class.java)
    }


    /**
     * 加入聊天室
     */
    private fun joinChatRoom() {
        // Does nothing before the detail loads. A fresh callback is made on each call, and a
        // successful join sends a ChatRoomWelcome message through ChatroomKit.
        if (livingData != null) {

            Log.e(TAG, "joinChatRoom")

            joinChatRoomListener = object : RongIMClient.OperationCallback() {
                override fun onSuccess() {
                    Log.e(TAG, "joinChatRoom:onSuccess")
                    isJoinRoom = true
                    ChatroomKit.sendMessage(ChatRoomWelcome())
                }

                override fun onError(errorCode: RongIMClient.ErrorCode?) {
                    Log.e(TAG, "joinChatRoom:onError")
                    isJoinRoom = false
                }
            }

            // Messages from an earlier room are cleared before joining, so the list only holds
            // messages from this join.
            if (mMessageList.isNotEmpty()) {
                mMessageList.clear()
                mMessageAdapter.notifyDataSetChanged()
            }

            // Joins the room named by lvE001, while chatRoomMessage filters incoming messages by
            // livingId.
            ChatroomKit.joinChatRoom(livingData?.lvE001 ?: "", -1, joinChatRoomListener)
        }
    }

    /**
     * 退出直播页面
     */
    fun quitLivingHome() {
        // Reverses enterLivingHome. It leaves the room only if joined, stops the player, clears
        // messages, and closes an open comment dialog. It also stops the countdown, drops pending
        // presenter requests, listeners and rotation handling. It calls requireView, so it must
        // run while the view still exists.
        isEnterPage = false
        //退出聊天室
        quitChatRoom()
        //停止播放视频
        requireView().findViewById<LiveVideoPlayer>(R.id.videoPlayer).release()
        //清空弹幕数据
        if (mMessageList.isNotEmpty()) {
            mMessageList.clear()
            mMessageAdapter.notifyDataSetChanged()
        }
        //关闭已打开的dialog
        mInputCommentDialog?.run{
            // The dialog reference is dropped only when it was showing; a hidden dialog is kept
            // and reused by showInputCommentDialog.
            if (isShowing) {
                dismiss()
                mInputCommentDialog = null
            }
        }
        requireView().findViewById<CountdownView>(R.id.countdownView).stop()

        mPresenter.clearRequest()
        sendMessageListener = null
        joinChatRoomListener = null
        receiveMessageListener = null
        orientationUtils?.releaseListener()
        orientationUtils = null
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        Log.e(TAG, "onCreateView")
        // Reset on each view creation, so the flag describes only the current view.
        isDestroy = false
        return super.onCreateView(inflater, container, savedInstanceState)
    }
    override fun onDestroyView() {
        isDestroy = true
        // The pending content task is removed first so it cannot run against a destroyed view.
        // quitLivingHome runs before super because it needs requireView.
        showContentRunnable?.let { requireView().findViewById<MultipleStatusView>(R.id.msvLiving).removeCallbacks(it) }
        showContentRunnable = null
        quitLivingHome()
        super.onDestroyView()
        Log.e(TAG, "onDestroyView")
    }

    /**
     * 退出聊天室
     */
    private fun quitChatRoom() {
        // Leaving is tried only after a successful join. isJoinRoom is cleared only in the success
        // callback, so a failed quit leaves it true.
        if (livingData != null && isJoinRoom) {
            quitChatRoomListener = object : RongIMClient.OperationCallback() {
                override fun onSuccess() {
                    isJoinRoom = false
                }

                override fun onError(errorCode: RongIMClient.ErrorCode?) {

                }
            }
            ChatroomKit.quitChatRoom(quitChatRoomListener)
        }
    }

    /**
     * 显示直播详情BottomSheet
     */
    private fun showBottomLivingInfoDialog() {
        // Requires loaded data; a new dialog carrying the current livingData is built and shown
        // under the child fragment manager on each tap.
        livingData?.apply {
            if (bottomDialog != null) {
                bottomDialog = null
            }
            val bottomDialog = BottomRecruitLivingDialog.newInstance(this)
            this@LivingFragment.bottomDialog = bottomDialog
            if (!bottomDialog.isAdded) {
                bottomDialog.show(childFragmentManager, "bottomDialog")
            }
        }
    }

    private fun showBottomEnterpriseInfoDialog() {
        // Opens only after showLivingEnterpriseInfo has stored a bean, using the same tag as the
        // broadcast info dialog.
        enterpriseInfoBean?.run {
            val bottomDialog = BottomEnterpriseInfoDialog.newInstance(this)
            if (!bottomDialog.isAdded) {
                bottomDialog.show(childFragmentManager, "bottomDialog")
            }
        }
    }

    /**
     * 显示评论Dialog
     */
    fun showInputCommentDialog() {
        // The dialog and its send handler are created once. Sending wraps the text in a
        // TextMessage with ChatroomKit's user-info extra. The message joins the list later, when
        // the MESSAGE_SENT event arrives in chatRoomMessage.
        if (mInputCommentDialog == null) {
            mInputCommentDialog = InputCommentDialog(requireContext(), true, 50)
            mInputCommentDialog?.setOnClickReplyListener { msg ->
                val textMsg = TextMessage(msg)
                textMsg.extra = ChatroomKit.getMessageExtraUserInfo()
                ChatroomKit.sendMessage(textMsg)
            }
        }

        mInputCommentDialog?.run{
            if (!isShowing) {
                show()
            }
        }
    }

    /** 显示直播详情页分享dialog */
    private fun showLivingShareDialog() {
        if (mShareDialog != null) {
            mShareDialog = null
        }
        // A new dialog is built each time so it reflects the current collect state.
        mShareDialog = ShareDialog(requireContext(), true, livingData?.isCollect ?: false)
        mShareDialog?.apply {
            // The three callbacks are QQ share, WeChat share and collect toggle, in that order.
            // Both shares send the broadcast link, title, text from lvE004 and the cover from
            // lvE017.
            setOnClickShareListener({
                livingData?.apply {
                    val url = SharePath.getLivingSharePath(this.lvE001 ?: "")
                    val title = this.lvE003 ?: ""
                    val content = this.lvE004 ?: ""

                    ShareUtils.shareWeb(mActivity, SHARE_MEDIA.QQ, url, title, content, ImagePathUtils.getFullImageUrl(this.lvE017), {
                        //   分享成功后处理
                        val params = ParamsUtils.getSocialCommonParams(this, "living")
                        // After a successful share a forwarding record is saved, with ucF036 set
                        // to "3" for QQ and "2" for WeChat.
                        params.ucF036 = "3"
                        mPresenter.requestSaveForwardingRecord(params, {}, {})
                    })
                }
            }, {
                livingData?.apply {
                    val url = SharePath.getLivingSharePath(this.lvE001 ?: "")
                    val title = this.lvE003 ?: ""
                    val content = this.lvE004 ?: ""

                    ShareUtils.shareWeb(mActivity, SHARE_MEDIA.WEIXIN, url, title, content, ImagePathUtils.getFullImageUrl(this.lvE017), {
                        //   分享成功后处理
                        val params = ParamsUtils.getSocialCommonParams(this, "living")
                        params.ucF036 = "2"
                        mPresenter.requestSaveForwardingRecord(params, {}, {})
                    })
                }
            }, {
                livingData?.apply {
                    // Toggles the current state: a collected broadcast is deleted from the
                    // collection, any other is saved; updateCollectStatus receives the new id.
                    if (this.isCollect) {
                        mPresenter.deleteCollectInfo(this)
                    } else {
                        mPresenter.saveCollectInfo(this)
                    }
                }
            })

            if (!isShowing) {
                show()
            }
        }
    }

    /**
     * 键盘弹出
     */
    private fun keyboardVisibleView() {
        // INVISIBLE rather than GONE keeps the space of the comment bar and like button, so the
        // layout below does not jump.
        requireView().findViewById<LinearLayout>(R.id.llComment).visibility = View.INVISIBLE
        requireView().findViewById<FrameLayout>(R.id.flLike).visibility = View.INVISIBLE
        if (isShowPopupInfo) {
            requireView().findViewById<FrameLayout>(R.id.flPopupInfo).visibility = View.GONE
        }
        // Moves the chat host up under llLivingInfo with a 20 px top margin and scrolls to the
        // newest message; reassigning layoutParams applies the changed rules.
        val params = requireView().findViewById<LinearLayout>(R.id.hostChat).layoutParams as RelativeLayout.LayoutParams
        params.removeRule(RelativeLayout.BELOW)
        params.addRule(RelativeLayout.BELOW, R.id.llLivingInfo)
        params.setMargins(0, 20, 0, 0)
        if (mMessageList.isNotEmpty()) {
            requireView().findViewById<ChatRecyclerView>(R.id.rcChat).smoothScrollToPosition(mMessageList.size - 1)
        }
        requireView().findViewById<LinearLayout>(R.id.hostChat).layoutParams = params
    }

    /**
     * 键盘收起
     */
    private fun keyboardDismissView() {
        // Reverses keyboardVisibleView: the chat host goes back below llVideoPlay with the
        // qb_px_40 margin, and the popup returns only if isShowPopupInfo is set.
        requireView().findViewById<LinearLayout>(R.id.llComment).visibility = View.VISIBLE
        requireView().findViewById<FrameLayout>(R.id.flLike).visibility = View.VISIBLE
        if (isShowPopupInfo) {
            requireView().findViewById<FrameLayout>(R.id.flPopupInfo).visibility = View.VISIBLE
        }
        val params = requireView().findViewById<LinearLayout>(R.id.hostChat).layoutParams as RelativeLayout.LayoutParams
        params.removeRule(RelativeLayout.BELOW)
        params.addRule(RelativeLayout.BELOW, R.id.llVideoPlay)
        val marginsParams =
            resources.getDimensionPixelSize(R.dimen.qb_px_40)
        params.setMargins(0, marginsParams, 0, 0)
        requireView().findViewById<LinearLayout>(R.id.hostChat).layoutParams = params

        // Also closes the comment dialog, so hiding the keyboard dismisses input too.
        mInputCommentDialog?.run{
            if (isShowing) {
                dismiss()
            }
        }
    }

    /**
     * 软键盘弹出/隐藏监听
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun keyboardVisibleStatus(event: HomeKeyboardStatusEvent) {
        // Keyboard changes are ignored unless enterLivingHome has run and quitLivingHome has not.
        if (isEnterPage) {
            val isPopup = event.isPopup
            val keyboardHeight = event.keyboardHeight
            if (isPopup) {
                //键盘弹出
                keyboardVisibleView()
            } else {
                //键盘收起
                keyboardDismissView()
            }
        }
    }



    /**
     * 弹幕消息监听
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun chatRoomMessage(event: RongAllMessageEvent) {
        // Messages are handled only after a successful join and only for the room whose targetId
        // equals livingId.
        if (isJoinRoom) {
            Log.e(TAG, "chatRoomMessage:${event.messageStatus},${event.message}")
            val message = event.message
            if (message.targetId == livingId) {
                val messageContent = message.content
                when (event.messageStatus) {
                    // 收到的消息
                    ChatroomKit.MESSAGE_ARRIVED -> {

                        // Welcome and text messages are listed. An enterprise message instead
                        // makes the presenter fetch enterprise info for this broadcast, and any
                        // other content type is ignored.
                        if (messageContent is ChatRoomWelcome || messageContent is TextMessage) {
                            addMessage(messageContent)
                        } else if (messageContent is ChatRoomEnterprise) {
                            livingData?.run {
                                mPresenter.requestEnterpriseInfo(this)
                            }
                        }
                    }
                    // 自己发送成功的消息
                    ChatroomKit.MESSAGE_SENT -> {
                        // The fragment's own message is listed only once sending succeeded, and
                        // the input box is cleared then.
                        addMessage(messageContent)
                        mInputCommentDialog?.clearInput()
                    }
                    //被系统禁言
                    ChatroomKit.CHAT_ROOM_FORBIDDEN -> {
                        // A system notice tells the user they were muted; sending stays possible
                        // from this fragment's side.
                        SystemNoticeDialog(mActivity,
                            "",
                            "您的发言评论存在违规现象\n已被系统禁言",
                            "",
                            false).show()
                    }
                }

            }
        }
    }

    /**
     * 添加收到的消息到弹幕区域展示
     */
    private fun addMessage(message: MessageContent) {
        // Each new message triggers a full list refresh. It scrolls only when at least two items
        // exist: with one message, size - 1 is 0 and no scroll happens.
        mMessageList.add(message)
        mMessageAdapter.notifyDataSetChanged()
        if (mMessageList.size - 1 > 0) {
            requireView().findViewById<ChatRecyclerView>(R.id.rcChat).smoothScrollToPosition(mMessageList.size - 1)
        }
    }

    override fun showLivingEnterpriseInfo(infoBean: LivingEnterpriseInfoBean) {
        // Stores the bean and marks the popup as wanted before filling it; name and image are set
        // only when company is present.
        this.enterpriseInfoBean = infoBean
        isShowPopupInfo = true
        infoBean.company?.run {
            requireView().findViewById<TextView>(R.id.tvEnterpriseName).text = this.aaB004 ?: ""
            val imagePath = ImagePathUtils.getFullImageUrl(this.ucK007)
            GlideUtils.loadImage(mActivity,
                imagePath,
                requireView().findViewById(R.id.ivEnterpriseImg),
                R.drawable.ic_company_placeholder)
        }
        // The job total falls back to 0 when jobs is null, e.g. three jobs show "共3个岗位".
        requireView().findViewById<ShapeTextView>(R.id.tvTotalJob).text = "共${infoBean.jobs?.size ?: 0}个岗位"

        // The expand animation runs only from GONE, so repeat calls update the text without
        // replaying it.
        if (requireView().findViewById<FrameLayout>(R.id.flPopupInfo).visibility == View.GONE) {
            AnimUtil.expand(requireView().findViewById<FrameLayout>(R.id.flPopupInfo))
        }
    }

    override fun hideLivingEnterpriseInfo() {
        isShowPopupInfo = false
        // Collapses only a visible popup, while the flag is cleared so later keyboard changes no
        // longer restore it.
        if (requireView().findViewById<FrameLayout>(R.id.flPopupInfo).visibility == View.VISIBLE) {
            AnimUtil.collapse(requireView().findViewById<FrameLayout>(R.id.flPopupInfo))
        }
    }
}
