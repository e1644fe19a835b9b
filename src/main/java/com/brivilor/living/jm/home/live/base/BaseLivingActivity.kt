/*
 * Drives a vertically paged list of live-stream items in which one page at a time is active. A
 * PagerSnapHelper reports page changes. Each change leaves the previous chat room, resets the old
 * holder, looks up the snapped NewHomeLivingViewHolder and asks the presenter for that item's
 * detail. When the detail comes back through setLivingDetailData, the holder's controls are bound,
 * the playback view is chosen from lvE016, and the activity joins the item's chat room, loads its
 * history and sends a welcome message. Presenter callbacks and chat events all read the shared
 * state in mLivingViewHolder, mLivingBean, currentPosition and the isJoinRoom/joinRoomId pair, so
 * that state must be updated before they arrive.
 */
package com.brivilor.living.jm.home.live.base

import android.content.pm.ActivityInfo
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.app.lib_common.base.BaseMvpActivity
import com.app.lib_common.widget.dialog.CancelOrOkDialog
import com.brivilor.living.jm.common.dialog.InputCommentDialog
import com.brivilor.living.jm.common.dialog.SelectResumeDialog
import com.brivilor.living.jm.common.dialog.ShareDialog
import com.brivilor.living.jm.common.dialog.SystemNoticeDialog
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
import com.brivilor.living.jm.home.new_home.NewHomeLinearLayoutManager
import com.brivilor.living.jm.home.new_home.RecyclerViewPageChangeListener
import com.brivilor.living.jm.mine.resume.resume_add.ResumeAddActivity
import com.brivilor.living.jm.mine.setting.auth.RealNameAuthActivity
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
import io.rong.imlib.IRongCoreCallback
import io.rong.imlib.IRongCoreEnum
import io.rong.imlib.RongIMClient
import io.rong.imlib.chatroom.base.RongChatRoomClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.imlib.model.MessageContent
import io.rong.message.TextMessage

/**
 * Base for MVP activities whose presenter extends BaseLivingPresenter; the IBaseLivingView
 * callbacks are implemented here against the single active page holder, and the annotation marks
 * the class deprecated in favour of BaseLivingFragment.
 */
@Deprecated(message = "首页改版，改用继承Fragment方式，Activity的方式作废，见BaseLivingFragment")
abstract class BaseLivingActivity<P: BaseLivingPresenter<*>> :
    BaseMvpActivity<P>(), IBaseLivingView {

    /**
     * Open so subclasses can override it and tell their log lines apart.
     */
    internal open val TAG = "BaseLivingActivity"

    /**
     * Passed to onBindData for each bound item and read nowhere else here, so a subclass must set
     * it before detail data arrives.
     */
    var isDetailPage: Boolean = false

    // 直播列表
    var mLivingList: MutableList<LivingBean> = mutableListOf()
    /**
     * Lazy, so the adapter is built with whatever list mLivingList holds when it is first
     * accessed, normally inside initLivingRecyclerView.
     */
    val mNewHomeLivingAdapter: NewHomeLivingAdapter by lazy {
        NewHomeLivingAdapter(mLivingList)
    }

    /**
     * Set only by setLivingDetailData and never cleared on a page change, so until the new page's
     * detail arrives it still holds the previous page's bean; the like, collect and share handlers
     * and the presenter callbacks read and update it.
     */
    var mLivingBean: LivingBean? = null //当前的直播详情数据

    /**
     * Replaced by startGetLivingDetail with the holder of the snapped view. It is null when
     * nothing is snapped or the child is another holder type, and then every holder call in this
     * class is skipped.
     */
    var mLivingViewHolder: NewHomeLivingViewHolder? = null //缓存的item ViewHolder

    /**
     * The same instance is attached to the RecyclerView and queried by getItemViewHolder, so the
     * scroll listener and the holder lookup agree on which page is current.
     */
    val mPagerSnapHelper: PagerSnapHelper by lazy {
        PagerSnapHelper()
    }

    /**
     * Kept so getItemViewHolder can pass it to findSnapView; null until initLivingRecyclerView
     * runs.
     */
    var mLinearLayoutManager: NewHomeLinearLayoutManager? = null
    /**
     * Index into mLivingList of the active page. startGetLivingDetail and the join callbacks index
     * the list with it, so itemChangeInit updates it before fetching the new page.
     */
    var currentPosition: Int = 0

    /**
     * Must be called with the list RecyclerView before any page work: it wires vertical one-page
     * snapping, turns every settled page into itemChangeInit, and ties the soft keyboard to the
     * current holder's comment UI.
     */
    fun initLivingRecyclerView(rc: RecyclerView) {
        mLinearLayoutManager = NewHomeLinearLayoutManager(this)
        mLinearLayoutManager?.orientation = RecyclerView.VERTICAL
        rc.layoutManager = mLinearLayoutManager
        rc.adapter = mNewHomeLivingAdapter
        rc.itemAnimator = null //去掉刷新闪动动画
        mPagerSnapHelper.attachToRecyclerView(rc)
        rc.addOnScrollListener(
            RecyclerViewPageChangeListener(mPagerSnapHelper, object : RecyclerViewPageChangeListener.OnPageChangeListener {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

                }

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {

                }

                // RecyclerViewPageChangeListener reports the snapped position here, and the whole
                // per-page setup starts from this call.
                override fun onPageSelected(position: Int) {
                    Log.e(TAG, "onPageSelected：" + position)
                    itemChangeInit(rc, position)
                }
            })
        )

        //监听键盘
        KeyboardUtils.unregisterSoftInputChangedListener(window)
        // The unregister just before keeps repeated calls from stacking listeners on the window.
        // Heights above 100 count as an open keyboard. Anything lower collapses the comment area
        // and dismisses the input dialog, which is how the dialog closes when enterLivingHome
        // hides the keyboard.
        KeyboardUtils.registerSoftInputChangedListener(this) { height ->
            if (height > 100) {
                mLivingViewHolder?.keyboardVisibleView()
            } else {
                mLivingViewHolder?.keyboardDismissView()
                if (mInputCommentDialog?.isShowing == true) {
                    mInputCommentDialog?.dismiss()
                }
            }
        }
    }

    /**
     * Order matters: the old room is quit and the old holder reset while mLivingViewHolder still
     * points at the previous page; then currentPosition moves, and only then is the new holder
     * looked up. Example: with 10 items, landing on position 9 also calls requestNextPageLiving,
     * while an empty list never does.
     */
    fun itemChangeInit(rc: RecyclerView, position: Int) {
        Log.e(TAG, "itemChangeInit：" + position)
        //退出上一个聊天室
        quitChatRoom()

        //重置上一个holder展示界面
        if (currentPosition >= 0) {
            mLivingViewHolder?.resetAllView()
        }
        currentPosition = position

        //获取新的ItemViewHolder
        startGetLivingDetail(rc)

        //如果是最后一栏，请求下一页数据
        if (mLivingList.isNotEmpty() && mLivingList.size - 1 == position) {
            Log.e(TAG, "是最后一栏，开始请求数据")
            requestNextPageLiving()
        }
    }

    /**
     * Hook for subclasses to load more items once the last page is reached; it does nothing here.
     */
    open fun requestNextPageLiving(){

    }

    /**
     * Returns the holder of the view the snap helper currently centres, or null if no view is
     * snapped or that view's holder is not a NewHomeLivingViewHolder.
     */
    private fun getItemViewHolder(rc: RecyclerView): NewHomeLivingViewHolder? {
        val snapView = mPagerSnapHelper.findSnapView(mLinearLayoutManager)
        return if (snapView != null) {
            val viewHolder = rc.getChildViewHolder(snapView)
            if (viewHolder is NewHomeLivingViewHolder) {
                viewHolder
            } else {
                null
            }
        } else {
            null
        }
    }

    /**
     * Returns early on an empty list; otherwise currentPosition must be a valid index.
     * mAllJobDialog is cleared so the previous page's job list can't be shown before
     * setBottomAllJobNum builds a new one. The request goes out only when a holder was found, and
     * the retry button re-requests the id captured here.
     */
    fun startGetLivingDetail(rc: RecyclerView) {
        if (mLivingList.isEmpty()) return

        //重置底部岗位列表弹窗
        mAllJobDialog = null

        // A null lvE001 is requested as an empty string.
        val lve001 = mLivingList[currentPosition].lvE001 ?: ""

        mLivingViewHolder = getItemViewHolder(rc)
        Log.e(TAG, "mLivingViewHolder == null is :" + (mLivingViewHolder == null))

        mLivingViewHolder?.let {
            //开始请求数据
            basePresenter.requestLivingDetail(lve001)
            //重试
            it.msvLiving?.setOnRetryClickListener {
                basePresenter.requestLivingDetail(lve001)
            }
        }
    }

    /** 获取直播详情成功 */
    override fun setLivingDetailData(data: LivingBean) {
        // Presenter callback for requestLivingDetail, which also covers retries and the playback
        // tap. The bean is stored before binding so the listeners bound next see it when tapped;
        // then the holder is bound, the remaining data is requested and the room is entered.
        mLivingBean = data
        initHolderClickListener()
        //初始化播放界面
        mLivingViewHolder?.onBindData(currentPosition, data, isDetailPage)
        //获取其他数据
        basePresenter.requestLivingOtherInfo(data)
        //进入直播或者播放
        enterLivingHome(data)
    }

    /**
     * Runs on every detail load and replaces earlier listeners on the same holder. Handlers read
     * mLivingBean at click time instead of capturing it, so they always act on the latest detail.
     */
    private fun initHolderClickListener() {
        mLivingViewHolder?.let {
            //显示直播详情弹窗
            it.llLivingTitle.setOnClickListener(object : ClickUtils.OnDebouncingClickListener() {
                override fun onDebouncingClick(v: View) {
                    mLivingBean?.let { tvBean -> showBottomLivingInfoDialog(tvBean) }
                }
            })
            //关闭界面
            it.ivClose.setOnClickListener {
                // Closes the activity; onDestroy then quits the chat room and releases the videos.
                finish()
            }
            //右边点击更多
            it.llMoreLiving.setOnClickListener {
                clickRightMoreLiving()
            }
            //显示全部岗位
            it.llAllJob.setOnClickListener {
                showBottomAllJobListDialog()
            }
            //发送评论
            it.tvSendComment.setOnClickListener {
                // Commenting needs UserSPUtils.isUserAuth to be true; other users get the
                // real-name prompt instead.
                if (UserSPUtils.isUserAuth()) {
                    showInputCommentDialog()
                } else {
                    intentRealNameAuth()
                }
            }
            //分享
            it.ivShare.setOnClickListener {
                showLivingShareDialog()
            }
            //点赞
            it.ivLike.setOnClickListener {
                //爱心动画
                mLivingViewHolder?.likeView?.addFavor()
                //点赞数据
                mLivingBean?.let { bi ->
                    if (!bi.isLike) {
                        // The heart animation plays on every tap, but the like is saved only while
                        // isLike is false; setLikeStatus later updates the flag and the count.
                        basePresenter.saveLikeInfo(bi)
                    }
                }
            }
            //显示气泡信息
            it.flPopupInfo.setOnClickListener(object : ClickUtils.OnDebouncingClickListener() {
                override fun onDebouncingClick(v: View) {
                    showBottomEnterpriseInfoDialog()
                }
            })
            //点击机构
            it.llOrgName.setOnClickListener {
                // Sends ucE385_GL as it stands; the result comes back through
                // showBottomOrganizationInfoDialog.
                mLivingBean?.let { lb->
                    basePresenter.requestOrganizationDetail(lb.ucE385_GL)
                }
            }

            //全屏
            orientationUtils?.releaseListener()
            orientationUtils = null
            // After the previous listener is released, a fresh OrientationUtils is bound to this
            // holder's player so only the current page's player is tracked. It stays disabled, so
            // rotation is driven only through the fullscreen button.
            orientationUtils = OrientationUtils(this, it.videoPlayer)
            orientationUtils?.isEnable = false
            //设置切换全屏按钮
            it.videoPlayer.fullscreenButton.setOnClickListener { _ ->
                if (orientationUtils?.screenType != ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
                    // resolveByClick runs only when the screen type is not
                    // SCREEN_ORIENTATION_UNSPECIFIED; the player opens window fullscreen either
                    // way.
                    orientationUtils?.resolveByClick()
                }
                it.videoPlayer.startWindowFullscreen(this, true, true)
            }
            it.videoPlayer.setBackFromFullScreenListener {
                // Leaving fullscreen from the player goes through backFull, so the orientation is
                // restored as well.
                backFull()
            }

            //点击回放
            it.tvClickPlayback.setOnClickListener {
                // Re-requests the detail for the same id, which comes back through
                // setLivingDetailData and rebinds the page; enterLivingHome then skips rejoining
                // the room it is already in.
                mLivingBean?.let { lb ->
                    basePresenter.requestLivingDetail(lb.lvE001 ?: "")
                }
            }
        }
    }

    /**
     * Hook for the right-side more button; it does nothing here.
     */
    open fun clickRightMoreLiving(){

    }

    //退出直播返回按钮逻辑
    fun quitLivingHome(){

    }

    //GSY方法
    fun backFull(): Boolean {
        // Restores portrait through OrientationUtils first, then returns whatever
        // GSYVideoManager.backFromWindowFull reports.
        orientationUtils?.backToProtVideo()
        return GSYVideoManager.backFromWindowFull(this)
    }

    /** 进入直播间 */
    private fun enterLivingHome(livingData: LivingBean) {
        // Chooses the page view from lvE016. "1" starts playback. "2" shows the not-started view
        // with a callback that starts it later. "3" shows the ended view, flagged by lvE012 ==
        // "1". Any other value leaves the view unchanged. isLiving is cleared first so onResume
        // only restarts streams that startLiving marked live.
        Log.e(TAG, "enterLivingHome")
        //是否直播中
        isLiving = false
        when (livingData.lvE016) {
            "1" -> {
                //启动直播，判断是否直播中
                startLiving(livingData)
            }
            "2" -> {
                //初始化为未开始视图
                mLivingViewHolder?.notStartLivingView(livingData, livingData.lvE007 ?: ""){
                    //直播开始，开始直播
                    startLiving(livingData)
                }
            }
            "3" -> {
                mLivingViewHolder?.endLivingView(livingData.lvE012 == "1", livingData)
            }
            else -> {

            }
        }

        //隐藏键盘--会触发监听，监听收起后dismiss
        KeyboardUtils.hideSoftInput(this)
        //隐藏评论布局
        mLivingViewHolder?.keyboardDismissView()
        //隐藏气泡
        mLivingViewHolder?.flPopupInfo?.visibility = View.GONE

        //如果正在聊天室，什么也不做
        if (isJoinRoom && joinRoomId == livingData.lvE001) {
            // Happens when the current page's room is reloaded, for example by the playback tap;
            // every page change runs quitChatRoom, which clears isJoinRoom, so a new page always
            // joins again.
            Log.e(TAG, "已加入该直播间，不再重复加入")
            return
        }

        //加入聊天室，并获取历史消息，显示欢迎加入直播间
        joinChatRoom(livingData){
            // Runs only after a join succeeds for the page that is still current; the welcome is
            // sent once history loading finishes, whether it succeeded or failed.
            getHistoryMessage(livingData){
                Log.e(TAG, "获取历史消息结束")
                ChatroomKit.sendMessage(ChatRoomWelcome())
            }
        }
    }

    /**
     * Set only when startLiving sees lvE002 == "1"; onResume uses it to restart the live view.
     */
    private var isLiving: Boolean = false
    /**
     * Also reached later from the not-started view's callback, which can set isLiving after
     * enterLivingHome cleared it.
     */
    private fun startLiving(livingData: LivingBean) {
        if (livingData.lvE002 == "1") {
            isLiving = true
        }
        //启动直播
        mLivingViewHolder?.startLivingView(livingData)
    }

    /** 点赞状态 */
    override fun setLikeStatus(isLike: Boolean, isAddCount: Boolean) {
        // With isAddCount the local count goes up by one and is pushed to the holder, for example
        // from 41 to 42; without it only the flag and the icon change.
        mLivingViewHolder?.updateLikeStatus(isLike)

        mLivingBean?.let {
            it.isLike = isLike
            if(isAddCount){
                it.likeCount++
                setLivingLikeCount(it.likeCount)
            }
        }
    }

    /** 获取直播点赞数 */
    override fun setLivingLikeCount(count: Int) {
        // The count is written into the bean first, so later increments in setLikeStatus start
        // from it.
        mLivingBean?.likeCount = count
        mLivingViewHolder?.updateLivingLikeCount(count)
    }

    /**
     * 收藏状态
     * @param isShowToast 是否弹出提示
     */
    override fun setCollectStatus(collectId: String, isShowToast: Boolean) {
        // A non-empty collectId means collected. An empty one, for example after deletion, clears
        // isCollect and, when isShowToast is set, shows the un-collect toast.
        val isCollect = collectId.isNotEmpty()
        mLivingBean?.isCollect = isCollect
        mLivingBean?.collectId = collectId

        if (isShowToast) {
            if (isCollect) {
                ToastUtils.showShort("收藏成功")
            } else {
                ToastUtils.showShort("取消收藏")
            }
        }
    }

    //进入直播间，加入聊天室获取消息
    //获取历史消息（本地获取，如果没有就远程获取），并更新UI-》然后发送个欢迎消息

    private var mRemoteHistoryMessageCallback: IRongCoreCallback.IChatRoomHistoryMessageCallback? = null
    /**
     * Both history callbacks are held in fields and replaced on every call to getHistoryMessage.
     */
    private var mLocalHistoryMessageCallback: RongIMClient.ResultCallback<List<Message>>? = null
    /**
     * Asks the local store for 50 messages, passing -1 as the starting id. Only when the local
     * result is an empty list does it fetch 50 remote messages in descending time order. On both
     * paths only TextMessage contents are kept, the holder's list is cleared and refilled in
     * reverse of the returned order, and onFinish runs afterwards; each error path also calls
     * onFinish.
     */
    private fun getHistoryMessage(livingData: LivingBean, onFinish: () -> Unit) {
        val chatRoomId = livingData.lvE001
        val historyTextMessage: MutableList<MessageContent> = ArrayList()

        mRemoteHistoryMessageCallback = null
        mRemoteHistoryMessageCallback = object : IRongCoreCallback.IChatRoomHistoryMessageCallback {
            override fun onSuccess(list: MutableList<Message>?, timestamp: Long) {
                list?.let {
                    Log.e(TAG, "获取远端历史消息数量：" + it.size + "，时间戳：" + timestamp)
                    if (it.isNotEmpty()) {
                        for (message in it) {
                            if (message.content is TextMessage) {
                                historyTextMessage.add(message.content)
                            }
                        }
                    }
                    // On the remote path a null list skips the UI update but still calls onFinish.
                    mLivingViewHolder?.clearMessageList()
                    mLivingViewHolder?.addMessage(historyTextMessage.reversed())
                }
                onFinish()
            }

            override fun onError(errorCode: IRongCoreEnum.CoreErrorCode?) {
                Log.e(TAG, "获取远端消息错误：" + errorCode)
                onFinish()
            }
        }

        mLocalHistoryMessageCallback = null
        mLocalHistoryMessageCallback = object : RongIMClient.ResultCallback<List<Message>>() {
            override fun onSuccess(list: List<Message>?) {
                list?.let {
                    Log.e(TAG, "获取本地历史消息数量：" + it.size)
                    if (it.isEmpty()) {
                        // Uses the same room id and the remote callback built above, whose
                        // onFinish call completes the chain.
                        RongChatRoomClient.getInstance().getChatroomHistoryMessages(
                            chatRoomId,
                            0,
                            50,
                            IRongCoreEnum.TimestampOrder.RC_TIMESTAMP_DESC,
                            mRemoteHistoryMessageCallback
                        )
                    } else {
                        for (message in it) {
                            if (message.content is TextMessage) {
                                historyTextMessage.add(message.content)
                            }
                        }
                        mLivingViewHolder?.clearMessageList()
                        mLivingViewHolder?.addMessage(historyTextMessage.reversed())
                        onFinish()
                    }
                }
            }

            override fun onError(errorCode: RongIMClient.ErrorCode?) {
                Log.e(TAG, "获取本地消息错误：" + errorCode)
                onFinish()
            }
        }
        RongIMClient.getInstance().getHistoryMessages(
            Conversation.ConversationType.CHATROOM,
            chatRoomId, -1, 50,
            mLocalHistoryMessageCallback
        )
    }

    /**
     * 加入直播间聊天室
     */
    private fun joinChatRoom(livingData: LivingBean, success: () -> Unit) {
        // A null lvE001 joins with an empty id.
        val chatRoomId = livingData.lvE001 ?: ""
        Log.e(TAG, "joinChatRoom")
        joinChatRoomListener = null
        joinChatRoomListener = object : RongIMClient.OperationCallback() {
            override fun onSuccess() {
                Log.e(TAG, "joinChatRoom:onSuccess")
                // Results for a room that is no longer the current page are ignored, so a slow
                // join from a page already scrolled past can neither mark that room as joined nor
                // start its history load.
                if (chatRoomId != (mLivingList.getOrNull(currentPosition)?.lvE001 ?: "")) return
                isJoinRoom = true
                joinRoomId = chatRoomId
                success()
            }

            override fun onError(errorCode: RongIMClient.ErrorCode?) {
                Log.e(TAG, "joinChatRoom:onError")
                if (chatRoomId != (mLivingList.getOrNull(currentPosition)?.lvE001 ?: "")) return
                // A failure records no room, so enterLivingHome tries to join again on the next
                // detail load for this page.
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
     * Together these record the one room this activity is in; chatRoomMessageReceiver drops events
     * for any other target id.
     */
    private var isJoinRoom = false //是否已经加入的聊天室
    private var joinRoomId = ""  //已加入的聊天室直播ID
    private var joinChatRoomListener: RongIMClient.OperationCallback? = null
    private var quitChatRoomListener: RongIMClient.OperationCallback? = null

    /**
     * 退出聊天室
     */
    private fun quitChatRoom() {
        // Acts only after a successful join. The flags are cleared at once without waiting for the
        // quit result; a late join result for the old room is then filtered by the position check
        // in joinChatRoom.
        if (isJoinRoom) {
            quitChatRoomListener = object : RongIMClient.OperationCallback() {
                override fun onSuccess() {}
                override fun onError(errorCode: RongIMClient.ErrorCode?) {}
            }
            ChatroomKit.quitChatRoom(quitChatRoomListener)
            isJoinRoom = false
            joinRoomId = ""
        }
    }

    /**
     * Set by showLivingEnterpriseInfo; until then the bubble tap opens nothing.
     */
    private var enterpriseInfoBean: LivingEnterpriseInfoBean? = null //气泡信息的图标点击,展示的bean

    private var mShareDialog: ShareDialog? = null
    private var mInputCommentDialog: InputCommentDialog? = null
    /**
     * Built by setBottomAllJobNum and cleared on each page change, so the all-jobs button does
     * nothing until the current page's job count arrives.
     */
    private var mAllJobDialog: BottomJobListDialog? = null //全部岗位列表弹窗
    private var mTipAuthDialog: CancelOrOkDialog? = null

    //底部直播基本信息弹窗
    private fun showBottomLivingInfoDialog(livingData: LivingBean) {
        val dialog = BottomRecruitLivingDialog.newInstance(livingData)
        if (!dialog.isAdded) {
            dialog.show(supportFragmentManager, "BottomRecruitLivingDialog")
        }
    }

    //底部招聘企业信息--气泡信息
    private fun showBottomEnterpriseInfoDialog() {
        // Built from the last bubble info; its post-resume action goes through postResume, the
        // same as the job list.
        enterpriseInfoBean?.let {
            val dialog = BottomEnterpriseInfoDialog.newInstance(it)
            dialog.setOnClickPostResumeListener {jobBean->
                postResume(jobBean)
            }
            if (!dialog.isAdded) {
                dialog.show(supportFragmentManager, "BottomEnterpriseInfoDialog")
            }
        }
    }

    //机构信息弹窗
    override fun showBottomOrganizationInfoDialog(data: OrganizationBean) {
        val dialog = BottomOrganizationDialog.newInstance(data)
        if (!dialog.isAdded) {
            dialog.show(supportFragmentManager, "BottomOrganizationDialog")
        }
    }

    //底部正在招聘岗位
    override fun setBottomAllJobNum(num: Int, data: List<CompanyBean>) {
        // The holder's count is updated even when mLivingBean is null, but the dialog is built
        // only when a bean exists, from the count text and acB330.
        mLivingViewHolder?.setBottomJobNum(num)
        mLivingBean?.let {
            mAllJobDialog = BottomJobListDialog.newInstance(num.toString(), it.acB330 ?: "")
            mAllJobDialog?.setAllJobList(data)
            //投递
            mAllJobDialog?.setOnClickPostResumeListener {jobBean->
                postResume(jobBean)
            }
        }
    }

    //底部正在招聘岗位列表
    override fun showBottomAllJobListDialog() {
        // Shows nothing while mAllJobDialog is null, for example right after a page change.
        mAllJobDialog?.let {
            if (!it.isAdded) {
                it.show(supportFragmentManager, "BottomJobListDialog")
            }
        }
    }

    //投递简历
    private fun postResume(jobBean: JobBean) {
        // Authenticated users get a resume-list request for the job's acB370; everyone else gets
        // the real-name prompt.
        if (UserSPUtils.isUserAuth()) {
            basePresenter.requestResumeList(jobBean.acB370)
        } else {
            intentRealNameAuth()
        }
    }

    //没有简历提示创建简历
    override fun showAddResumeTipDialog() {
        // A new dialog is built on each call; confirming opens ResumeAddActivity.
        val dialog = CancelOrOkDialog(this, "创建简历", "您还未创建简历，先去创建简历再进行投递", confirmText = "创建")
        dialog.setOnConfirmClickListener {
            ResumeAddActivity.start(this)
        }
        dialog.show()
    }

    //弹窗选择简历
    override fun showSelectResumeDialog(jobId: String, resumeList: List<ResumeBean>) {
        val dialog = SelectResumeDialog(this, resumeList)
        dialog.setOnConfirmClickListener {
            // Posts the chosen resume's acC210 against the jobId that came with the list.
            basePresenter.requestPostJobResume(jobId, it.acC210)
        }
        dialog.show()
    }

    //投递简历成功
    override fun postResumeSuccess() {
        showToast("投递成功")
    }
    override fun postResumeFail() {

    }



    //点击评论
    private fun showInputCommentDialog() {
        // Created once and reused across pages, so its reply listener is bound only once. Each
        // reply is sent as a TextMessage carrying ChatroomKit's user-info extra.
        if (mInputCommentDialog == null) {
            mInputCommentDialog = InputCommentDialog(this, true, 50)
            //点击发送：发送聊天室消息并滚动到底部
            mInputCommentDialog?.setOnClickReplyListener {
                val textMessage  = TextMessage(it)
                textMessage.extra = ChatroomKit.getMessageExtraUserInfo()
                ChatroomKit.sendMessage(textMessage)
                // Scrolls when the message is sent; the message itself is added to the list when
                // its sent event reaches chatRoomMessageReceiver.
                mLivingViewHolder?.scrollToBottom()
            }
        }
        mInputCommentDialog?.let {
            if (!it.isShowing) {
                it.show()
            }
        }
    }

    //显示分享弹窗：QQ、微信分享，收藏
    private fun showLivingShareDialog() {
        // Rebuilt on every open so the collect button reflects the current isCollect.
        mShareDialog = null
        mShareDialog = ShareDialog(this,true, mLivingBean?.isCollect ?: false)
        // The three lambdas are the QQ share, the WeChat share and collect, in that order. Each
        // share uses lvE003 as the title, lvE004 as the content, a link built from lvE001 and the
        // image from lvE017. In the trailing callback passed to ShareUtils.shareWeb, each share
        // saves a forwarding record with ucF036 set to "3" or "2".
        mShareDialog?.setOnClickShareListener({
            mLivingBean?.let {
                val content = it.lvE004 ?: ""
                val title = it.lvE003 ?: ""
                val sharePath = SharePath.getLivingSharePath(it.lvE001 ?: "")
                ShareUtils.shareWeb(
                    this@BaseLivingActivity,
                    SHARE_MEDIA.QQ,
                    sharePath,
                    title,
                    content,
                    ImagePathUtils.getFullImageUrl(it.lvE017)
                ){
                    val params = ParamsUtils.getSocialCommonParams(it, "living")
                    params.ucF036="3"//分享渠道，2微信、3QQ
                    basePresenter.requestSaveForwardingRecord(params, {
                    }, {})
                }
            }
        },{
            mLivingBean?.let {
                val content = it.lvE004 ?: ""
                val title = it.lvE003 ?: ""
                var sharePath = SharePath.getLivingSharePath(it.lvE001?:"")
                ShareUtils.shareWeb(
                    this@BaseLivingActivity,
                    SHARE_MEDIA.WEIXIN,
                    sharePath,
                    title,
                    content,
                    ImagePathUtils.getFullImageUrl(it.lvE017)
                ){
                    val params = ParamsUtils.getSocialCommonParams(it, "living")
                    params.ucF036="2"//分享渠道，2微信、3QQ
                    basePresenter.requestSaveForwardingRecord(params, {
                    }, {})
                }
            }
        },{ //点击收藏按钮
            // Toggles on the current isCollect; setCollectStatus then updates the bean from the
            // returned collectId.
            mLivingBean?.let {
                if (it.isCollect) {
                    basePresenter.deleteCollectInfo(it)
                } else {
                    basePresenter.saveCollectInfo(it)
                }
            }
        })

        mShareDialog?.let {
            if (!it.isShowing) {
                it.show()
            }
        }
    }

    //显示气泡信息
    override fun showLivingEnterpriseInfo(infoBean: LivingEnterpriseInfoBean) {
        //记录当前企业信息
        enterpriseInfoBean = infoBean
        // Kept in enterpriseInfoBean so the bubble tap opens the matching sheet.
        mLivingViewHolder?.showLivingEnterpriseInfo(infoBean)
    }

    //更新隐藏气泡信息
    override fun hideLivingEnterpriseInfo() {
        mLivingViewHolder?.hideLivingEnterpriseInfo()
    }

    //接收聊天室消息，需要之前先加入了聊天室；发送状态0或1时处理消息
    fun chatRoomMessageReceiver(event: RongAllMessageEvent) {
        // Events are dropped unless a room is joined and the message's targetId equals joinRoomId.
        // Arrived and sent messages both go to dealChatRoomMessage, a sent one also clears the
        // comment input, and CHAT_ROOM_FORBIDDEN opens a notice dialog.
        if (isJoinRoom) {
            Log.e(TAG, "chatRoomMessage:" + event.messageStatus + "," + event.message)
            val message = event.message
            if (message.targetId != joinRoomId) return
            val messageContent = message.content
            when (event.messageStatus) {
                ChatroomKit.MESSAGE_ARRIVED -> {
                    dealChatRoomMessage(messageContent)
                }
                ChatroomKit.MESSAGE_SENT -> {
                    dealChatRoomMessage(messageContent)
                    mInputCommentDialog?.clearInput()
                }
                ChatroomKit.CHAT_ROOM_FORBIDDEN -> {//被禁言
                    SystemNoticeDialog(this, dialogContent = "您的发言评论存在违规现象\n已被系统禁言").show()
                }
            }
        }
    }

    //处理接收到的消息
    private fun dealChatRoomMessage(messageContent: MessageContent) {
        // Welcome and text contents are added to the chat list, and an enterprise message triggers
        // a fresh enterprise-info request. A live-status message with status "2" switches the
        // holder to its end view. Any other type is ignored.
        when (messageContent) {
            is ChatRoomWelcome, is TextMessage -> {
                addMessageToChatList(messageContent)
            }
            is ChatRoomEnterprise -> {
                //刷新企业信息
                mLivingBean?.let {
                    basePresenter.requestEnterpriseInfo(it)
                }
            }
            is ChatRoomLiveStatus -> {
                //修改状态
                val status = messageContent.status
                Log.e(TAG,"ChatRoomLiveStatus:"+status)
                if("2" == status){
                    mLivingViewHolder?.startLivingToEndView()
                }
            }
        }
    }

    private fun addMessageToChatList(messageContent: MessageContent) {
        // Repeats the type check so only these two kinds ever reach the holder's list.
        if (messageContent is ChatRoomWelcome || messageContent is TextMessage) {
            mLivingViewHolder?.addMessage(messageContent)
        }
    }


    //item状态视图
    override fun showItemLoadingView() {
        // These four forward the presenter's load states to the current holder's state view and do
        // nothing while there is no holder.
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


    private fun intentRealNameAuth() {
        // Built once and reused; confirming opens RealNameAuthActivity.
        if (mTipAuthDialog == null) {
            mTipAuthDialog = CancelOrOkDialog(this, "实名认证", "该账号未实名认证，实名后进行该操作", confirmText = "认证")
            mTipAuthDialog?.setOnConfirmClickListener {
                RealNameAuthActivity.start(this)
            }
        }
        mTipAuthDialog?.let {
            if (!it.isShowing) {
                it.show()
            }
        }
    }


    override fun onResume() {
        super.onResume()
        // Resumes GSY playback, and for a page that startLiving marked live, restarts the live
        // view from the stored bean.
        GSYVideoManager.onResume(true)
        if(isLiving){
            mLivingBean?.let {
                mLivingViewHolder?.startLivingView(it)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        GSYVideoManager.onPause()
    }

    override fun onDestroy() {
        // Releases the orientation listener, leaves any joined room and releases all GSY videos
        // before the superclass teardown.
        orientationUtils?.releaseListener()
        orientationUtils = null
        quitChatRoom()
        GSYVideoManager.releaseAllVideos()
        super.onDestroy()
    }

    /**
     * Recreated for each bound holder in initHolderClickListener and released in onDestroy.
     */
    private var orientationUtils: OrientationUtils? = null
}
