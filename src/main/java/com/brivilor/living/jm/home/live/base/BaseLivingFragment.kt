/*
 * Drives a vertically paged list of live rooms: each snap to a new page tears down the previous
 * room and loads the new one, then wires that page's view holder to dialogs, sharing, likes,
 * resume posting and the chat room. Control flows from the scroll listener into itemChangeInit,
 * then startGetLivingDetail asks the presenter for details, and the presenter's callback
 * setLivingDetailData binds the holder, starts the viewer-count timer and enters the room. Joining
 * the chat room, loading local or remote history and sending a welcome message run as chained
 * callbacks. Every callback reads and writes the same shared fields: mLivingViewHolder,
 * mLivingBean, currentPosition, isJoinRoom and joinRoomId. Incoming messages arrive through an
 * EventBus subscriber, which drops any that are not for the joined room.
 */
package com.brivilor.living.jm.home.live.base

import android.content.pm.ActivityInfo
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.app.lib_common.base.BaseMvpFragment
import com.app.lib_common.widget.dialog.CancelOrOkDialog
import com.brivilor.living.jm.common.dialog.InputCommentDialog
import com.brivilor.living.jm.common.dialog.SelectResumeDialog
import com.brivilor.living.jm.common.dialog.ShareDialog
import com.brivilor.living.jm.common.dialog.SystemNoticeDialog
import com.brivilor.living.jm.entity.event.home.NeedReconnectChatRoomEvent
import com.brivilor.living.jm.entity.event.home.RongAllMessageEvent
import com.brivilor.living.jm.entity.job.CompanyBean
import com.brivilor.living.jm.entity.job.JobBean
import com.brivilor.living.jm.entity.living.LivingBean
import com.brivilor.living.jm.entity.living.LivingEnterpriseInfoBean
import com.brivilor.living.jm.entity.resume.ResumeBean
import com.brivilor.living.jm.entity.user.OrganizationBean
import com.brivilor.living.jm.home.bottom_dialog.BottomEnterpriseInfoDialog
import com.brivilor.living.jm.home.bottom_dialog.BottomJobListDialog
import com.brivilor.living.jm.home.bottom_dialog.BottomOrganizationDialog
import com.brivilor.living.jm.home.bottom_dialog.BottomRecruitLivingDialog
import com.brivilor.living.jm.home.live.ChatroomKit
import com.brivilor.living.jm.home.live.NewHomeLivingAdapter
import com.brivilor.living.jm.home.live.NewHomeLivingViewHolder
import com.brivilor.living.jm.home.live.message.ChatRoomEnterprise
import com.brivilor.living.jm.home.live.message.ChatRoomLiveStatus
import com.brivilor.living.jm.home.live.message.ChatRoomWelcome
import com.brivilor.living.jm.home.new_home.NewHomeActivity
import com.brivilor.living.jm.home.new_home.NewHomeLinearLayoutManager
import com.brivilor.living.jm.home.new_home.RecyclerViewPageChangeListener
import com.brivilor.living.jm.mine.resume.resume_add.ResumeAddActivity
import com.brivilor.living.jm.utils.DialogUtils
import com.brivilor.living.jm.utils.ImagePathUtils
import com.brivilor.living.jm.utils.ParamsUtils
import com.brivilor.living.jm.utils.SharePath
import com.brivilor.living.jm.utils.ShareUtils
import com.brivilor.living.jm.utils.sp.UserSPUtils
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.utils.OrientationUtils
import com.umeng.socialize.bean.SHARE_MEDIA
import io.rong.imlib.IRongCallback
import io.rong.imlib.IRongCoreCallback
import io.rong.imlib.IRongCoreEnum
import io.rong.imlib.RongIMClient
import io.rong.imlib.chatroom.base.RongChatRoomClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.imlib.model.MessageContent
import io.rong.message.TextMessage
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Abstract base for live-room fragments. P must be a BaseLivingPresenter, so basePresenter can
 * serve every detail, like, collect, resume and enterprise request made here. Subclasses pass
 * their RecyclerView to initLivingRecyclerView and may override requestNextPageLiving and TAG.
 */
abstract class BaseLivingFragment<P> : BaseMvpFragment<P>(), IBaseLivingView where P : BaseLivingPresenter<*> {

    /**
     * Open so that subclasses can tag their own log lines.
     */
    open val TAG = "BaseLivingFragment"

    /**
     * Reset to false on each enterLivingHome; only startLiving sets it to true, and only when
     * lvE002 is "1".
     */
    var isLiving = false //是否是直播中

    /**
     * 是否加入过当前房间
     */
    var isJoinRoom = false

    /**
     * When true, reaching the last item does not request another page, and a successful join posts
     * NeedReconnectChatRoomEvent.
     */
    var isDetailPage = false

    /**
     * Passed by reference to the adapter, so the pages shown and currentPosition both index into
     * this same list.
     */
    var mLivingList: MutableList<LivingBean> = mutableListOf()
    /**
     * Created lazily on first access, around the mLivingList instance that exists at that moment.
     */
    val mNewHomeLivingAdapter by lazy {
        NewHomeLivingAdapter(mLivingList)
    }
    /**
     * Snaps the list to one page at a time. It is also used by getItemViewHolder to find the page
     * currently in view.
     */
    val mPagerSnapHelper by lazy {
        PagerSnapHelper()
    }
    /**
     * Assigned only in initLivingRecyclerView, which must run before any page change.
     */
    var mLinearLayoutManager: NewHomeLinearLayoutManager? = null
    /**
     * Index in mLivingList of the room being loaded or shown. It is moved in itemChangeInit before
     * the new room loads.
     */
    var currentPosition: Int = 0
    /**
     * Holder of the snapped page. It is replaced on every page change and stays null if the
     * snapped view is not a NewHomeLivingViewHolder.
     */
    var mLivingViewHolder: NewHomeLivingViewHolder? = null
    /**
     * Last detail returned by the presenter. The like and collect callbacks change it in place,
     * and the click listeners read it at click time.
     */
    var mLivingBean: LivingBean? = null //每个列表item的直播间信息
    /**
     * Set by showLivingEnterpriseInfo. The enterprise dialog opens only once this is non-null.
     */
    private var enterpriseInfoBean: LivingEnterpriseInfoBean? = null
    /**
     * Recreated for each bound holder in initHolderClickListener and released in onDestroy.
     */
    private var orientationUtils: OrientationUtils? = null

    /**
     * Wires the layout manager, adapter, snap helper and page listener onto the list; call it once
     * before the list is shown.
     */
    fun initLivingRecyclerView(rc: RecyclerView) {
        mLinearLayoutManager = NewHomeLinearLayoutManager(mActivity)
        mLinearLayoutManager?.orientation = RecyclerView.VERTICAL
        rc.layoutManager = mLinearLayoutManager
        rc.adapter = mNewHomeLivingAdapter
        // With no item animator, adapter changes redraw the full-screen pages without animation.
        rc.itemAnimator = null
        mPagerSnapHelper.attachToRecyclerView(rc)
        rc.addOnScrollListener(
            RecyclerViewPageChangeListener(mPagerSnapHelper,
                object : RecyclerViewPageChangeListener.OnPageChangeListener {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    }

                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    }

                    // Every settled page change reaches itemChangeInit with the new position; the
                    // raw scroll callbacks are left empty.
                    override fun onPageSelected(position: Int) {
                        Log.e(TAG, "onPageSelected：$position")
                        itemChangeInit(rc, position)
                    }
                })
        )
    }

    fun itemChangeInit(rc: RecyclerView, position: Int) {
        Log.e(TAG, "itemChangeInit：$position")
        // The steps run in a fixed order. The timer and chat room of the old page stop first, then
        // the old holder is reset. Only after that is currentPosition moved and the new room
        // loaded, so the presenter callbacks that follow bind to the new holder.
        basePresenter.cancelRefreshPvCountTimer() //取消定时刷新观看人数定时器
        quitLivingHome() //退出聊天室
        if (currentPosition >= 0) {
            mLivingViewHolder?.resetAllView()
        }
        currentPosition = position
        startGetLivingDetail(rc) //重新加载新的直播间数据
        // Example: with 10 rooms, landing on position 9 asks for the next page, unless this is a
        // detail page.
        if (mLivingList.isNotEmpty() && (mLivingList.size - 1) == position && !isDetailPage) { //是推荐页面且是最后一条数据，则请求下一页直播间数据
            Log.e(TAG, "是最后一栏，开始请求数据")
            requestNextPageLiving()
        }
    }

    /**
     * Hook for paging; the base class does nothing here.
     */
    open fun requestNextPageLiving() {

    }

    /**
     * Takes the view the snap helper treats as the page in view and returns its holder. It returns
     * null if there is no such view or the holder is of another type.
     */
    private fun getItemViewHolder(rc: RecyclerView): NewHomeLivingViewHolder? {
        return mPagerSnapHelper.findSnapView(mLinearLayoutManager)
            ?.let { rc.getChildViewHolder(it) } as? NewHomeLivingViewHolder
    }

    fun startGetLivingDetail(rc: RecyclerView) {
        // An empty list means nothing to load. Otherwise currentPosition must be a valid index
        // into mLivingList.
        if (mLivingList.isEmpty()) return
        // Drops the previous room's job dialog so it cannot be shown for this room;
        // setBottomAllJobNum builds a new one.
        mAllJobDialog = null
        val lve001 = mLivingList[currentPosition].lvE001 ?: ""
        mLivingViewHolder = getItemViewHolder(rc)
        Log.e(TAG, "mLivingViewHolder == null is :" + (mLivingViewHolder == null))
        // Detail is requested only when a holder was found. The holder's retry button sends the
        // same request for the same lvE001, and a null lvE001 becomes an empty string.
        mLivingViewHolder?.let {
            basePresenter.requestLivingDetail(lve001)
            it.msvLiving?.setOnRetryClickListener { // 重试点击
                basePresenter.requestLivingDetail(lve001)
            }
        }
    }

    /**
     * 直播间详情数据
     */
    override fun setLivingDetailData(data: LivingBean) {
        // Presenter callback with the room detail. It stores the detail, rebinds every listener to
        // the current holder and binds the data. It then requests the extra info, starts the
        // viewer-count timer for lvE001 and enters the room.
        mLivingBean = data
        initHolderClickListener()
        mLivingViewHolder?.onBindData(currentPosition, data, isDetailPage)
        basePresenter.requestLivingOtherInfo(data) //加载其他相关信息
        basePresenter.startRefreshPvCountTimer(data.lvE001 ?: "")
        enterLivingHome(data)
    }

    /**
     * 直播间观看人数
     */
    override fun setLivingPvCount(data: LivingBean) {
        // Timer result; it refreshes only the view and leaves mLivingBean unchanged.
        mLivingViewHolder?.refreshLivingPvCount(data)
    }

    /**
     * Built per room in setBottomAllJobNum and cleared in startGetLivingDetail. While it is null,
     * the all-jobs button does nothing.
     */
    private var mAllJobDialog: BottomJobListDialog? = null
    /**
     * Runs on every detail load, so the listeners are reassigned each time. It returns without
     * doing anything if no holder is bound.
     */
    private fun initHolderClickListener() {
        val holder = mLivingViewHolder ?: return
        // The debouncing listener ignores rapid repeat taps, so one burst of taps opens the sheet
        // once.
        holder.llLivingTitle.setOnClickListener(object : ClickUtils.OnDebouncingClickListener() {
            override fun onDebouncingClick(v: View) {
                mLivingBean?.let { b -> showBottomLivingInfoDialog(b) }
            }
        })
        holder.ivClose.setOnClickListener {
            mActivity.finish()
        }
        holder.llMoreLiving.setOnClickListener {
            clickRightMoreLiving()
        }
        holder.llAllJob.setOnClickListener {
            showBottomAllJobListDialog()
        }
        holder.tvSendComment.setOnClickListener {
            // Commenting requires a verified user; anyone else gets the real-name prompt instead.
            if (UserSPUtils.isUserAuth()) showInputCommentDialog()
            else DialogUtils.showRealNameDialog(mActivity)
        }

        holder.ivShare.setOnClickListener {
            showLivingShareDialog()
        }

        // The favor animation plays on every tap, but a like is saved only while the room is not
        // yet liked.
        holder.ivLike.setOnClickListener {
            mLivingViewHolder?.likeView?.addFavor()
            val livingBean = mLivingBean
            if (livingBean != null && !livingBean.isLike) {
                basePresenter.saveLikeInfo(livingBean)
            }
        }
        holder.flPopupInfo.setOnClickListener(object : ClickUtils.OnDebouncingClickListener() {
            override fun onDebouncingClick(v: View) {
                showBottomEnterpriseInfoDialog()
            }
        })
        // The presenter answers with showBottomOrganizationInfoDialog.
        holder.llOrgName.setOnClickListener {
            mLivingBean?.let { bean ->
                basePresenter.requestOrganizationDetail(bean.ucE385_GL)
            }
        }
        // Releases the previous holder's OrientationUtils before creating one for this holder's
        // player, so only one instance listens at a time. It is created disabled, so rotation
        // happens only through the fullscreen button.
        orientationUtils?.releaseListener()
        orientationUtils = null
        orientationUtils = OrientationUtils(mActivity, holder.videoPlayer)
        orientationUtils?.setEnable(false)
        // Resets OrientationUtils to portrait first. If its screen type is not unspecified,
        // resolveByClick toggles the orientation, and the player then opens in window fullscreen.
        holder.videoPlayer.getFullscreenButton().setOnClickListener { //处理横屏逻辑
            orientationUtils?.backToProtVideo()
            if (orientationUtils?.getScreenType() != ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
                orientationUtils?.resolveByClick()
            }
            holder.videoPlayer.startWindowFullscreen(mActivity, true, true)
        }
        // Leaving fullscreen from the player uses the same path as the back key.
        holder.videoPlayer.setBackFromFullScreenListener {
            backFull()
        }
        // Requests the same room's detail again, which runs setLivingDetailData again.
        // enterLivingHome then skips the join if this room is already joined.
        holder.tvClickPlayback.setOnClickListener {
            mLivingBean?.let { bean ->
                basePresenter.requestLivingDetail(bean.lvE001 ?: "")
            }
        }
    }

    /**
     * Always resolves orientation first. It returns true only when GSYVideoManager was in window
     * fullscreen and left it, so a caller can consume the back press.
     */
    fun backFull(): Boolean { //点击返回
        orientationUtils?.resolveByClick()
        if (GSYVideoManager.backFromWindowFull(mActivity)) {
            return true
        }
        return false
    }

    private fun enterLivingHome(livingData: LivingBean) {
        Log.e(TAG, "enterLivingHome")
        // Cleared here so that only a "1" status combined with lvE002 of "1" marks the room as
        // live.
        isLiving = false
        // Status values other than "1", "2" and "3" show no status view.
        when (livingData.lvE016) {
            "1" -> { //直播状态(1直播中、2未开始、3已结束
                startLiving(livingData)
            }
            "2" -> { //未开始
                mLivingViewHolder?.let { h ->
                    h.notStartLivingView(livingData, livingData.lvE007 ?: "") {
                        startLiving(livingData)
                    }
                }
            }
            "3" -> { //已结束
                mLivingViewHolder?.let { h ->
                    h.endLivingView(livingData.lvE012 == "1", livingData)
                }
            }
        }

        KeyboardUtils.hideSoftInput(mActivity) //隐藏键盘
        mLivingViewHolder?.keyboardDismissView()
        mLivingViewHolder?.flPopupInfo?.visibility = View.GONE

        // Skips a second join of the same room, for example after a playback refresh. A join is
        // attempted only while NewHomeActivity.isRongConnect is true; otherwise
        // rongConnectJoinChatRoomAgain can join later.
        if (isJoinRoom && joinRoomId == livingData.lvE001) {
            Log.e(TAG, "已加入该直播间，不再重复加入")
            return
        } else {
            if (NewHomeActivity.isRongConnect) {
                joinChatRoomAndGetHistoryMessage(livingData) //加入聊天室并获取历史消息（一次最多50个消息）
            }
        }
    }

    /**
     * Chains the steps: history loads only after a successful join of the current room, and the
     * welcome message is sent once history handling calls finish.
     */
    private fun joinChatRoomAndGetHistoryMessage(livingData: LivingBean) {
        joinChatRoom(livingData) {
            getHistoryMessage(livingData) { //获取历史消息（一次最多50个消息）
                Log.e(TAG, "获取历史消息结束")
                ChatroomKit.sendMessage(ChatRoomWelcome()) //加入聊天室发送欢迎
            }
        }
    }

    /**
     * The live view is always shown; only a lvE002 of "1" also sets isLiving.
     */
    private fun startLiving(livingData: LivingBean) {
        if (livingData.lvE002 == "1") {
            isLiving = true
        }
        mLivingViewHolder?.startLivingView(livingData)
    }

    /**
     * Updates the view and the in-memory bean. The count rises by one only when isAddCount is
     * true, for example 12 becomes 13, which is then pushed through setLivingLikeCount.
     */
    override fun setLikeStatus(isLike: Boolean, isAddCount: Boolean) {
        mLivingViewHolder?.updateLikeStatus(isLike) //点赞
        mLivingBean?.let {
            it.isLike = isLike
            if (isAddCount) {
                it.likeCount += 1
                setLivingLikeCount(it.likeCount)
            }
        }
    }

    override fun setLivingLikeCount(count: Int) {
        mLivingBean?.likeCount = count
        mLivingViewHolder?.updateLivingLikeCount(count)
    }

    override fun setCollectStatus(collectId: String, isShowToast: Boolean) {
        // An empty collectId means not collected. A non-empty id is kept on mLivingBean, the bean
        // later passed to deleteCollectInfo.
        val isCollect = collectId.isNotEmpty()
        mLivingBean?.isCollect = isCollect
        mLivingBean?.collectId = collectId
        if (isShowToast) {
            ToastUtils.showShort(if (isCollect) "收藏成功" else "取消收藏")
        }
    }

    /**
     * Local history for the chat room is queried first. Only when that returns an empty list are
     * up to 50 remote messages fetched, newest first via RC_TIMESTAMP_DESC. Only TextMessage
     * contents are kept, and finish is what sends the welcome message.
     */
    private fun getHistoryMessage(livingData: LivingBean, finish: () -> Unit) {
        val id = livingData.lvE001
        val list = mutableListOf<MessageContent>()
        // The callbacks are held in fields, so the fragment keeps them referenced while the
        // request is pending.
        mRemoteHistoryMessageCallback = null
        mRemoteHistoryMessageCallback = object : IRongCoreCallback.IChatRoomHistoryMessageCallback {
            override fun onSuccess(p0: MutableList<Message>?, p1: Long) {
                if (p0 != null) {
                    Log.e(TAG, "获取远端历史消息数量：${p0.size}，时间戳：$p1")
                    if (p0.isNotEmpty()) {
                        p0.forEach { m ->
                            val content = m.content
                            if (content is TextMessage) {
                                list.add(content)
                            }
                        }
                    }
                    // The holder's list is cleared first, so history replaces earlier messages
                    // instead of appending. Reversal turns newest-first into display order; for
                    // example [c, b, a] is added as [a, b, c].
                    mLivingViewHolder?.clearMessageList()
                    mLivingViewHolder?.addMessage(list.reversed())
                }
                finish()
            }

            override fun onError(p0: IRongCoreEnum.CoreErrorCode?) {
                Log.e(TAG, "获取远端消息错误：$p0")
                finish()
            }
        }

        mLocalHistoryMessageCallback = null
        mLocalHistoryMessageCallback =
            object : RongIMClient.ResultCallback<MutableList<Message>>() {
                override fun onSuccess(p0: MutableList<Message>?) {
                    if (p0 != null) {
                        Log.e(TAG, "获取本地历史消息数量：${p0.size}")
                        if (p0.isEmpty()) {
                            // Fallback taken only when the local store has no messages for this
                            // room.
                            RongChatRoomClient.getInstance().getChatroomHistoryMessages(
                                id,
                                0,
                                50,
                                IRongCoreEnum.TimestampOrder.RC_TIMESTAMP_DESC,
                                mRemoteHistoryMessageCallback
                            )
                        } else {
                            p0.forEach {
                                val content = it.content
                                if (content is TextMessage) {
                                    list.add(content)
                                }
                            }
                            mLivingViewHolder?.clearMessageList()
                            mLivingViewHolder?.addMessage(list.reversed())
                            finish()
                        }
                    }
                }

                override fun onError(p0: RongIMClient.ErrorCode?) {
                    Log.e(TAG, "获取本地消息错误：$p0")
                    finish()
                }
            }

        RongIMClient.getInstance()
            .getHistoryMessages(
                Conversation.ConversationType.CHATROOM,
                id,
                -1,
                50,
                mLocalHistoryMessageCallback
            )
    }

    /**
     * For use after the IM connection comes up. It joins the last loaded room only if no room is
     * joined and the fragment is visible.
     */
    fun rongConnectJoinChatRoomAgain() {
        if (!isJoinRoom && isUiVisible) { //融云连接成功，且本地没有加入房间
            mLivingBean?.let {
                joinChatRoomAndGetHistoryMessage(it)
            }
        }
    }

    private fun joinChatRoom(livingData: LivingBean, success: () -> Unit) {
        // A null lvE001 becomes an empty string.
        val chatRoomId = livingData.lvE001 ?: ""

        Log.e(TAG, "joinChatRoom")

        joinChatRoomListener = null
        joinChatRoomListener = object : RongIMClient.OperationCallback() {
            override fun onSuccess() {
                Log.e(TAG, "joinChatRoom:onSuccess")
                // Both callbacks drop results for a room that is no longer at currentPosition. For
                // example, after a swipe from room A to room B, A's late success neither marks A
                // as joined nor loads its history.
                if (chatRoomId != (mLivingList.getOrNull(currentPosition)?.lvE001 ?: "")) return
                isJoinRoom = true
                joinRoomId = chatRoomId
                // On a detail page a successful join also posts NeedReconnectChatRoomEvent.
                if (isDetailPage) { //详情页面，通知需要重连聊天室
                    EventBus.getDefault().post(NeedReconnectChatRoomEvent())
                }
                success()
            }

            override fun onError(p0: RongIMClient.ErrorCode?) {
                Log.e(TAG, "joinChatRoom:onError")
                if (chatRoomId != (mLivingList.getOrNull(currentPosition)?.lvE001 ?: "")) return
                isJoinRoom = false
                joinRoomId = ""
            }
        }

        ChatroomKit.joinChatRoom(
            chatRoomId,
            -1,
            joinChatRoomListener
        )
    }

    /**
     * Holds the latest join callback; every join replaces it.
     */
    private var joinChatRoomListener: RongIMClient.OperationCallback? = null

    /**
     * Leaves the chat room and closes the comment dialog. The dialog is dropped only if it was
     * showing, so a hidden one is reused next time.
     */
    fun quitLivingHome() {
        quitChatRoom()
        mInputCommentDialog?.let {
            if (it.isShowing) {
                it.dismiss()
                mInputCommentDialog = null
            }
        }
    }

    /**
     * Acts only when a room is joined. The flags are cleared at once, without waiting for the quit
     * callback. This lets the next enterLivingHome join again and makes the message subscriber
     * ignore the old room straight away.
     */
    fun quitChatRoom() {
        if (isJoinRoom) {
            quitChatRoomListener = object : RongIMClient.OperationCallback() {
                override fun onSuccess() {

                }

                override fun onError(p0: RongIMClient.ErrorCode?) {

                }
            }
            ChatroomKit.quitChatRoom(quitChatRoomListener)
            isJoinRoom = false
            joinRoomId = ""
        }
    }

    private var quitChatRoomListener: RongIMClient.OperationCallback? = null

    /**
     * Opens the room info sheet for the given bean in the child fragment manager.
     */
    private fun showBottomLivingInfoDialog(livingData: LivingBean) {
        val dialog = BottomRecruitLivingDialog.newInstance(livingData)
        if (!dialog.isAdded) {
            dialog.show(childFragmentManager, "BottomRecruitLivingDialog")
        }
    }

    private fun showBottomEnterpriseInfoDialog() {
        // Does nothing until enterprise info has arrived. A resume posted from this sheet goes
        // through postResume.
        enterpriseInfoBean?.let {
            val dialog = BottomEnterpriseInfoDialog.newInstance(it)
            dialog.setOnClickPostResumeListener { job ->
                postResume(job)
            }
            if (!dialog.isAdded) {
                dialog.show(childFragmentManager, "BottomEnterpriseInfoDialog")
            }
        }
    }

    /**
     * Presenter result for a tap on the organization name.
     */
    override fun showBottomOrganizationInfoDialog(data: OrganizationBean) {
        val dialog = BottomOrganizationDialog.newInstance(data)
        if (!dialog.isAdded) {
            dialog.show(childFragmentManager, "BottomOrganizationDialog")
        }
    }

    /**
     * Shows the job count on the holder. It builds the job list dialog only when a detail is
     * loaded, passing the count as text and acB330, or an empty string. The dialog waits for the
     * all-jobs button.
     */
    override fun setBottomAllJobNum(num: Int, data: List<CompanyBean>) {
        mLivingViewHolder?.setBottomJobNum(num)
        mLivingBean?.apply {
            mAllJobDialog = BottomJobListDialog.newInstance(num.toString(), acB330 ?: "")
            mAllJobDialog?.setAllJobList(data)
            mAllJobDialog?.setOnClickPostResumeListener {
                postResume(it)
            }
        }
    }

    override fun showBottomAllJobListDialog() {
        mAllJobDialog?.let {
            if (!it.isAdded) {
                it.show(childFragmentManager, "BottomJobListDialog")
            }
        }
    }

    /**
     * Unverified users get the real-name prompt. Otherwise the presenter is asked for the resume
     * list with the job's acB370.
     */
    private fun postResume(jobBean: JobBean) {
        if (UserSPUtils.isUserAuth()) basePresenter.requestResumeList(jobBean.acB370)
        else DialogUtils.showRealNameDialog(mActivity)
    }

    /**
     * The confirm button leads to the resume creation screen.
     */
    override fun showAddResumeTipDialog() {
        val dialog = CancelOrOkDialog(
            mActivity,
            "创建简历",
            "您还未创建简历，先去创建简历再进行投递",
            confirmText = "创建"
        )
        dialog.setOnConfirmClickListener {
            ResumeAddActivity.start(mActivity)
        }
        dialog.show()
    }

    override fun showSelectResumeDialog(jobId: String, resumeList: List<ResumeBean>) {
        val dialog = SelectResumeDialog(mActivity, resumeList)
        // The chosen resume's acC210 is posted together with the jobId given to this dialog.
        dialog.setOnConfirmClickListener { resume ->
            basePresenter.requestPostJobResume(jobId, resume.acC210)
        }
        dialog.show()
    }

    override fun postResumeSuccess() {
        showToast("投递成功")
    }

    override fun postResumeFail() {

    }

    /**
     * Created on first use and reused. It is set back to null only in quitLivingHome, and only
     * when it was showing.
     */
    private var mInputCommentDialog: InputCommentDialog? = null
    private fun showInputCommentDialog() {
        if (mInputCommentDialog == null) {
            mInputCommentDialog = InputCommentDialog(mActivity, true, 50)
            // Each sent comment carries the user info from ChatroomKit in its extra field. The
            // input is cleared later, when the MESSAGE_SENT event returns, not here.
            mInputCommentDialog?.setOnClickReplyListener { content ->
                val textMessage = TextMessage(content)
                textMessage.extra = ChatroomKit.getMessageExtraUserInfo()
                ChatroomKit.sendMessage(textMessage)
                mLivingViewHolder?.scrollToBottom()
            }
            // Switches the holder between its keyboard-visible and keyboard-hidden layouts.
            mInputCommentDialog?.setOnKeyboardListener {
                if (it) {
                    mLivingViewHolder?.keyboardVisibleView()
                } else {
                    mLivingViewHolder?.keyboardDismissView()
                }
            }
        }
        mInputCommentDialog?.let {
            if (!it.isShowing) {
                it.show()
            }
        }
    }

    /**
     * Rebuilt on every open, so it starts with the current collect state.
     */
    private var mShareDialog: ShareDialog? = null
    private fun showLivingShareDialog() {
        if (mShareDialog != null) mShareDialog = null
        mShareDialog = ShareDialog(mActivity, true, mLivingBean?.isCollect ?: false)
        // The three callbacks are a QQ share, a WeChat share and a collect toggle. After a QQ
        // share a forwarding record is saved with ucF036 "3", and after a WeChat share with "2".
        mShareDialog?.setOnClickShareListener({
            mLivingBean?.let {
                ShareUtils.shareWeb(
                    mActivity,
                    SHARE_MEDIA.QQ,
                    SharePath.getLivingSharePath(it.lvE001 ?: ""),
                    it.lvE003 ?: "",
                    it.lvE004 ?: "",
                    ImagePathUtils.getFullImageUrl(it.lvE017)
                ) {
                    val socialCommonParams = ParamsUtils.getSocialCommonParams(it, "living")
                    socialCommonParams.ucF036 = "3"
                    basePresenter.requestSaveForwardingRecord(socialCommonParams, {}, {})
                }
            }
        }, {
            mLivingBean?.let {
                ShareUtils.shareWeb(
                    mActivity,
                    SHARE_MEDIA.WEIXIN,
                    SharePath.getLivingSharePath(it.lvE001 ?: ""),
                    it.lvE003 ?: "",
                    it.lvE004 ?: "",
                    ImagePathUtils.getFullImageUrl(it.lvE017)
                ) {
                    val socialCommonParams = ParamsUtils.getSocialCommonParams(it, "living")
                    socialCommonParams.ucF036 = "2"
                    basePresenter.requestSaveForwardingRecord(socialCommonParams, {}, {})
                }
            }
        }, {
            mLivingBean?.let {
                // Chooses delete or save from the bean's current isCollect.
                if (it.isCollect) basePresenter.deleteCollectInfo(it)
                else basePresenter.saveCollectInfo(it)
            }
        })
        mShareDialog?.let {
            if (!it.isShowing) {
                it.show()
            }
        }
    }

    override fun showLivingEnterpriseInfo(infoBean: LivingEnterpriseInfoBean) {
        // Kept so that the enterprise popup can open its dialog later.
        enterpriseInfoBean = infoBean
        mLivingViewHolder?.showLivingEnterpriseInfo(infoBean)
    }

    override fun hideLivingEnterpriseInfo() {
        mLivingViewHolder?.hideLivingEnterpriseInfo()
    }

    /**
     * Id of the joined room, or empty when no room is joined. The message subscriber matches
     * incoming messages against it.
     */
    private var joinRoomId = ""
    private var receiveMessageListener: RongIMClient.OnReceiveMessageWrapperListener? = null
    private var sendMessageListener: IRongCallback.ISendMessageCallback? = null
    private var mRongCharRoomStatusListener: RongChatRoomClient.ChatRoomAdvancedActionListener? =
        null
    var mRemoteHistoryMessageCallback: IRongCoreCallback.IChatRoomHistoryMessageCallback? = null
    private var mLocalHistoryMessageCallback: RongIMClient.ResultCallback<MutableList<Message>>? =
        null

    /**
     * Runs on the main thread. It handles only chat room messages whose target is the joined room,
     * so after quitChatRoom nothing more is shown. Sent messages are echoed into the list the same
     * way as arrived ones.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun chatRoomMessageReceiver(event: RongAllMessageEvent) {
        Log.e(TAG, "chatRoomMessage:${event.messageStatus},${event.message}")
        val message = event.message
        if (isJoinRoom &&
            message.conversationType == Conversation.ConversationType.CHATROOM &&
            message.targetId == joinRoomId
        ) {
            val content = message.content
            when (event.messageStatus) {
                ChatroomKit.MESSAGE_ARRIVED -> {
                    dealChatRoomMessage(content)
                }
                ChatroomKit.MESSAGE_SENT -> { //发送的消息不能业务化判断
                    dealChatRoomMessage(content)
                    mInputCommentDialog?.clearInput()
                }
                ChatroomKit.CHAT_ROOM_FORBIDDEN -> {
                    // A forbidden send shows a notice that comments are closed.
                    SystemNoticeDialog(mActivity, dialogContent = "评论已关闭，请稍后再试").show()
                }
            }
        }
    }

    /**
     * Welcome and text messages go to the chat list, and an enterprise message triggers a fresh
     * enterprise info request. A live status of "2" switches the page to its ended view. Any other
     * content or status is ignored.
     */
    private fun dealChatRoomMessage(messageContent: MessageContent) {
        if (messageContent is ChatRoomWelcome) {
            addMessageToChatList(messageContent)
        } else if (messageContent is TextMessage) {
            addMessageToChatList(messageContent)
        } else if (messageContent is ChatRoomEnterprise) {
            mLivingBean?.let { basePresenter.requestEnterpriseInfo(it) }
        } else if (messageContent is ChatRoomLiveStatus) {
            val status = messageContent.status
            Log.e(TAG, "ChatRoomLiveStatus:$status")
            if (status == "2") { //接收直播结束广播
                mLivingViewHolder?.startLivingToEndView()
            }
        }
    }

    /**
     * Only ChatRoomWelcome and TextMessage are added; other types fall through without effect.
     */
    private fun addMessageToChatList(messageContent: MessageContent) {
        when (messageContent) {
            is ChatRoomWelcome -> mLivingViewHolder?.addMessage(messageContent)
            is TextMessage -> mLivingViewHolder?.addMessage(messageContent)
        }
    }

    /**
     * Page states are driven by the presenter and forwarded to the current holder; they are
     * ignored while no holder is bound.
     */
    override fun showItemLoadingView() {
        mLivingViewHolder?.showLoadingView()
    }

    override fun showItemContentView() {
        mLivingViewHolder?.showContentView()
    }

    override fun showItemErrorView() {
        mLivingViewHolder?.showErrorView()
    }

    override fun showItemEmptyView() {
        mLivingViewHolder?.showEmptyView()
    }

    /**
     * Has an effect only when the host activity is a NewHomeActivity.
     */
    private fun clickRightMoreLiving() {
        (mActivity as? NewHomeActivity)?.clickRightMoreLiving()
    }

    /**
     * Restarts the live view from the last loaded detail without a new request.
     */
    fun againStartPlay() { //再次开始播放视频
        mLivingBean?.let {
            mLivingViewHolder?.startLivingView(it)
        }
    }

    override fun onPause() {
        super.onPause()
        // GSYVideoManager is paused as a whole, not per holder.
        GSYVideoManager.onPause()
    }

    override fun onDestroy() {
        // Releases the orientation listener and leaves the chat room before the fragment itself is
        // destroyed.
        orientationUtils?.releaseListener()
        orientationUtils = null
        quitLivingHome()
        super.onDestroy()
    }
}
