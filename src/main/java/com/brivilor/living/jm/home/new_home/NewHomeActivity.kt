/*
 * Runs the app's home screen: a two-page pager of live and video fragments, a left drawer menu,
 * and a right drawer of live lists that is built lazily. initView sets up the views, connects the
 * chat client and starts several requests through the single shared presenter, which reports back
 * through the INewHomeView callbacks. EventBus subscribers at the bottom react to chat system
 * messages, logout, read-status changes and version-check requests by showing dialogs or updating
 * red dots. The companion flag isRongConnect records the chat connection state for other code, and
 * onDestroy resets it.
 */
package com.brivilor.living.jm.home.new_home

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import com.app.lib_common.adapter.CommonFragmentPagerAdapter
import com.app.lib_common.base.BaseMvpActivity
import com.app.lib_common.utils.GlideUtils
import com.app.lib_common.utils.MagicIndicatorManager
import com.brivilor.living.jm.R
import com.brivilor.living.jm.common.app_update.MyUpdateParser
import com.brivilor.living.jm.common.app_update.MyUpdatePrompter
import com.brivilor.living.jm.common.dialog.AppUpdateDialog
import com.brivilor.living.jm.common.dialog.InterviewInviteDialog
import com.brivilor.living.jm.common.dialog.SystemAlertDialog
import com.brivilor.living.jm.common.dialog.SystemNoticeDialog
import com.brivilor.living.jm.common.receiver.CustomPushMessageReceiver
import com.brivilor.living.jm.entity.common.AppUpdateBean
import com.brivilor.living.jm.entity.event.LogoutEvent
import com.brivilor.living.jm.entity.event.TestEvent
import com.brivilor.living.jm.entity.event.home.CheckAppVersionEvent
import com.brivilor.living.jm.entity.event.home.DoubleClickHomeTitleEvent
import com.brivilor.living.jm.entity.event.home.HomeInterviewReadStatusEvent
import com.brivilor.living.jm.entity.event.home.HomeMessageReadStatusEvent
import com.brivilor.living.jm.entity.event.home.RongAllMessageEvent
import com.brivilor.living.jm.entity.event.home.RongConnectStatusEvent
import com.brivilor.living.jm.entity.rong.RongSystemMessageBean
import com.brivilor.living.jm.home.LeftDrawerItemBean
import com.brivilor.living.jm.home.daily_recruit.DailyRecruitActivity
import com.brivilor.living.jm.home.e_card.ECardActivity
import com.brivilor.living.jm.home.live.ChatroomKit
import com.brivilor.living.jm.home.live.NewLivingFragment
import com.brivilor.living.jm.home.more_living.RightCommonFragment
import com.brivilor.living.jm.home.policy_info.PolicyInfoActivity
import com.brivilor.living.jm.home.recruit_fair.RecruitFairActivity
import com.brivilor.living.jm.home.scan.ScanQRCodeActivity
import com.brivilor.living.jm.home.video.HomeVideoFragment
import com.brivilor.living.jm.login.LoginHomeActivity
import com.brivilor.living.jm.mine.MineHomeActivity
import com.brivilor.living.jm.mine.message.MyMessageActivity
import com.brivilor.living.jm.mine.user_record.InterviewOrPostRecordActivity
import com.brivilor.living.jm.mine.user_record.offline_or_online.InterviewOfflineActivity
import com.brivilor.living.jm.search.SearchActivity
import com.brivilor.living.jm.utils.ImagePathUtils
import com.brivilor.living.jm.utils.sp.GlobalSPUtils
import com.brivilor.living.jm.utils.sp.UserSPUtils
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.xuexiang.xupdate.XUpdate
import com.xuexiang.xupdate.service.OnFileDownloadListener
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.UserInfo
import io.rong.message.TextMessage
import io.rong.push.RongPushClient
import java.io.File
import kotlinx.android.synthetic.main.activity_new_home.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.LeftDrawerItemAdapter

/**
 * The page-change state (currentPage, pageSelectedPosition), the double-tap timer (lastClickTime)
 * and the back-press timer (exitTime) are plain fields read and written only on the main thread by
 * UI callbacks.
 */
class NewHomeActivity : BaseMvpActivity<NewHomePresenter>(), INewHomeView {
    private val TAG = "NewHomeActivity"

    /**
     * Lazy so that createPresenter and direct calls in this class both use this same instance.
     */
    private val mPresenter: NewHomePresenter by lazy {
        NewHomePresenter()
    }
    private val mLeftDrawerItemList: ArrayList<LeftDrawerItemBean> by lazy {
        ArrayList()
    }
    private val mLeftDrawerItemAdapter: LeftDrawerItemAdapter by lazy {
        LeftDrawerItemAdapter(mLeftDrawerItemList)
    }
    private var currentPage = 0
    private var pageSelectedPosition = 0
    private var lastClickTime = 0L

    /**
     * isRongConnect is shared process-wide: it becomes true only in the connect success callback
     * and false on a connect error or in onDestroy.
     */
    companion object {
        var isRongConnect = false
        fun start(context: Context) {
            val intent = Intent(context, NewHomeActivity::class.java)
            // NEW_TASK lets callers start the home screen from a non-Activity context, such as a
            // service or receiver.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Finishes every other activity, so the home screen becomes the only one on the stack
        // after login or restart.
        ActivityUtils.finishAllActivitiesExceptNewest(true)
        setTransparentStatusBar(viewTag, false) { isPopup, keyboardHeight ->
            Log.e("Keyboard", "isPopup:${isPopup},keyboardHeight:${keyboardHeight}")
        }

        // ADJUST_NOTHING keeps the layout from resizing when the keyboard opens; the callback
        // above only logs the keyboard height.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        // Locking the end drawer closed stops users from swiping it open; it opens only through
        // clickRightMoreLiving, because programmatic open calls still work when a drawer is
        // locked.
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.END)
        // The order matters: initHomeTitle must build the pager before the chat connection posts
        // events that fragments may handle, and initLeftDrawLayout fills the list before its
        // adapter is attached.
        initHomeTitle()
        initRongConnect()
        initLeftDrawLayout()
        initListener()
        mPresenter.requestUserInfo({}, {})
        mPresenter.getReadStatus()
        mPresenter.requestADConfig()
        checkNewVersion()
        requestPermission()
        initNotificationChannel()
    }

    private fun initListener() {
        // Closes the right drawer first, so the two drawers are never open together.
        ivBack.setOnClickListener {
            drawer.closeDrawer(Gravity.END)
            drawer.openDrawer(Gravity.START)
        }

        ivSearch.setOnClickListener {
            SearchActivity.start(this, "search_all_tab")
        }

        // The right drawer shows a loading state until its pager is built on first open; see
        // initRightLayout.
        msvDrawerRight.showLoading()
        drawer.addDrawerListener(object : DrawerLayout.DrawerListener {
            override fun onDrawerStateChanged(newState: Int) {
            }

            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
            }

            override fun onDrawerClosed(drawerView: View) {
            }

            override fun onDrawerOpened(drawerView: View) {
                // Builds the right drawer's pages only the first time it opens; isRightDrawerInit
                // then blocks any rebuild on later opens.
                if (drawer.isDrawerOpen(Gravity.END) && !isRightDrawerInit) {
                    initRightLayout()
                }
            }

        })
    }

    /**
     * Public entry point, likely called by child fragments, that switches from the left drawer to
     * the right one.
     */
    fun clickRightMoreLiving() {
        drawer.closeDrawer(Gravity.START)
        drawer.openDrawer(Gravity.END)
    }

    fun closeDrawer() {
        drawer.closeDrawer(Gravity.START)
        drawer.closeDrawer(Gravity.END)
    }

    /**
     * Each item's key is what the click handler below switches on, so a new entry needs a matching
     * branch there; a key with no branch does nothing when clicked. This runs once from initView,
     * and a second call would add duplicate rows.
     */
    private fun initLeftDrawLayout() {
        mLeftDrawerItemList.add(LeftDrawerItemBean("recruit", R.drawable.img_recruit, "我要求职"))
        mLeftDrawerItemList.add(LeftDrawerItemBean("meeting", R.drawable.img_meeting, "招聘会"))
        mLeftDrawerItemList.add(LeftDrawerItemBean("policy", R.drawable.img_policy, "政策资讯"))
        mLeftDrawerItemList.add(LeftDrawerItemBean("notice", R.drawable.img_notice, "公告公示"))
        mLeftDrawerItemList.add(LeftDrawerItemBean("hotspot", R.drawable.img_hotspot, "就业热点"))
        mLeftDrawerItemList.add(LeftDrawerItemBean("et_card", R.drawable.img_et_card, "电子名片"))
        rcLeftDrawerItem.layoutManager = LinearLayoutManager(this)
        rcLeftDrawerItem.adapter = mLeftDrawerItemAdapter

        llMineCenter.setOnClickListener {
            MineHomeActivity.start(this)
        }

        mLeftDrawerItemAdapter.setOnItemClickListener { adapter, view, position ->
            when (mLeftDrawerItemList[position].key) {
                "et_card" -> {
                    ECardActivity.start(this)
                }
                "policy" -> {
                    PolicyInfoActivity.start(this, "policy")
                }
                "notice" -> {
                    PolicyInfoActivity.start(this, "notice")
                }
                "hotspot" -> {
                    PolicyInfoActivity.start(this, "hotspot")
                }
                "meeting" -> {
                    RecruitFairActivity.start(this)
                }
                "recruit" -> {
                    DailyRecruitActivity.start(this)
                }
            }
        }

        llInterview.setOnClickListener {
            InterviewOrPostRecordActivity.start(this, "page_interview")
        }
        llMessage.setOnClickListener {
            MyMessageActivity.start(this)
        }
        llScan.setOnClickListener {
            // The scanner opens only once camera permission is granted; on denial the empty
            // callback does nothing.
            checkTargetPermission(arrayOf(Manifest.permission.CAMERA), {
                ScanQRCodeActivity.start(this)
            }, {})

        }
    }

    private fun initHomeTitle() {
        val fragmentList = ArrayList<Fragment>()
        val titleArray = arrayOf("直播", "视频")
        fragmentList.add(NewLivingFragment.newInstance())
        fragmentList.add(HomeVideoFragment.newInstance())
        vpHome.adapter = CommonFragmentPagerAdapter(supportFragmentManager, fragmentList)
        // Setting the limit to the page count keeps both fragments alive, so switching tabs never
        // recreates them.
        vpHome.offscreenPageLimit = fragmentList.size
        MagicIndicatorManager.initPagerIndicator(
            this@NewHomeActivity,
            magicHome,
            vpHome,
            titleArray,
            R.dimen.qb_px_18,
            R.color.color_CCFFFFFF,
            R.color.color_FFFFFF,
            isAdjustMode = false
        ) {
            // two taps on a title within 200 ms count as a double click
            if (System.currentTimeMillis() - lastClickTime < 200L) {
                EventBus.getDefault().post(DoubleClickHomeTitleEvent(it))
            }
            // lastClickTime is updated on every tap, so a run of quick taps posts several events:
            // taps at 0, 150 and 300 ms post at 150 and at 300.
            lastClickTime = System.currentTimeMillis()
        }
        vpHome.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                magicHome.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                magicHome.onPageSelected(position)
                pageSelectedPosition = position
                // Search is offered only on the live tab at index 0.
                if (position == 0) {
                    ivSearch.visibility = View.VISIBLE
                } else {
                    ivSearch.visibility = View.GONE
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
                magicHome.onPageScrollStateChanged(state)
                // Listeners fire only once the swipe settles on a different page. For example,
                // going from 0 to 1 calls the live listener with false and the video listener with
                // true. A swipe that bounces back to the same page fires nothing.
                if (state == ViewPager.SCROLL_STATE_IDLE && currentPage != pageSelectedPosition) {
                    currentPage = pageSelectedPosition
                    onLivePagerChangeListener?.invoke(currentPage == 0)
                    onVideoPagerChangeListener?.invoke(currentPage == 1)
                }
            }

        })
    }

    /**
     * Each holds at most one callback, set by a fragment; a later setter call replaces the earlier
     * one.
     */
    private var onLivePagerChangeListener: ((Boolean) -> Unit)? = null
    private var onVideoPagerChangeListener: ((Boolean) -> Unit)? = null

    fun setOnLivePagerChangeListener(onLivePagerChangeListener: (Boolean) -> Unit) {
        this.onLivePagerChangeListener = onLivePagerChangeListener
    }

    fun setOnVideoPagerChangeListener(onVideoPagerChangeListener: (Boolean) -> Unit) {
        this.onVideoPagerChangeListener = onVideoPagerChangeListener
    }

    private var isRightDrawerInit = false

    private fun initRightLayout() {
        val fragmentList = ArrayList<Fragment>()
        val titleArray = arrayOf("招聘直播", "资讯直播")
        // The right pager's two tabs differ only in the type code passed to RightCommonFragment.
        fragmentList.add(RightCommonFragment.newInstance("2"))
        fragmentList.add(RightCommonFragment.newInstance("1"))
        vpMoreLiving.adapter = CommonFragmentPagerAdapter(supportFragmentManager, fragmentList)
        vpMoreLiving.offscreenPageLimit = fragmentList.size
        MagicIndicatorManager.initPagerIndicator(
            this@NewHomeActivity,
            magicMoreLiving,
            vpMoreLiving,
            titleArray,
            tabSelectListener = { _ ->
            }
        )
        msvDrawerRight.showContent()
        // Set last, after the content is shown, so the drawer listener builds this layout only
        // once.
        isRightDrawerInit = true
    }

    private fun initRongConnect() {
        // Connects with the token saved at login; any earlier session is logged out first so that
        // two connections never overlap.
        val token = UserSPUtils.getRongToken()
        val connectCallback = object : RongIMClient.ConnectCallback() {
            override fun onSuccess(p0: String?) {
                Log.e(TAG, "融云连接成功：$p0")
                isRongConnect = true
                // Sets the current user before posting the success event, so subscribers already
                // see the user identity when they react.
                setRongMessageUserInfo()
                EventBus.getDefault().post(RongConnectStatusEvent(true))
            }

            override fun onError(p0: RongIMClient.ConnectionErrorCode?) {
                Log.e(TAG, "融云连接失败：$p0")
                isRongConnect = false
                EventBus.getDefault().post(RongConnectStatusEvent(false))
            }

            override fun onDatabaseOpened(p0: RongIMClient.DatabaseOpenStatus?) {

            }
        }

        ChatroomKit.logout()
        ChatroomKit.connect(token, connectCallback)
        // One-shot flag: it is cleared before the update is resolved, so the update prompt runs at
        // most once per time the push receiver sets the flag.
        if (CustomPushMessageReceiver.needUpdateHWS) {
            CustomPushMessageReceiver.needUpdateHWS = false
            RongPushClient.resolveHMSCoreUpdate(this)
        }
    }

    private fun setRongMessageUserInfo() {
        ChatroomKit.setCurrentUser(
            UserInfo(
                UserSPUtils.getUserId(),
                UserSPUtils.getUserNickname(),
                Uri.EMPTY
            )
        )
    }

    override fun createPresenter(): NewHomePresenter {
        return mPresenter
    }

    override fun loadMoreFail() {

    }

    private fun requestPermission() {
        checkTargetPermission(
            arrayOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ), {

            }, {

            }
        )
    }

    override fun onResume() {
        super.onResume()
        // Refreshes avatar and nickname on every resume, so changes made on other screens show
        // when the user returns.
        setUserInfo()
    }

    override fun onPause() {
        super.onPause()
        GSYVideoManager.onPause()
    }

    private fun setUserInfo() {
        val userInfoBean = UserSPUtils.getUserInfoBean()
        // With no saved user info, the avatar and nickname views keep what they already show.
        userInfoBean?.let {
            GlideUtils.loadCircleImage(
                this,
                ImagePathUtils.getUserAvatar(userInfoBean.upK001),
                ivAvatar,
                R.drawable.img_avatar_placeholder
            )
            // A missing nickname shows as an empty string rather than "null".
            tvNickname.text = it.aaC186 ?: ""
        }
    }

    /**
     * Shared by the presenter callback and the HomeInterviewReadStatusEvent subscriber; either one
     * toggles the interview red dot.
     */
    override fun isInterviewRead(hasUnRead: Boolean) {
        viewInterviewRedPoint.visibility = if (hasUnRead) View.VISIBLE else View.GONE
    }

    override fun setMessageReadStatus(hasUnRead: Boolean) {
        viewMessageRedPoint.visibility = if (hasUnRead) View.VISIBLE else View.GONE
    }

    override fun titleVisible(): Boolean {
        return false
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_new_home
    }

    private var mInterviewInviteDialog: InterviewInviteDialog? = null
    private var mInterviewToStartDialog: SystemAlertDialog? = null
    private var systemNoticeDialog: SystemNoticeDialog? = null

    private fun showInterviewInviteDialog(data: RongSystemMessageBean) {
        // A dialog that is still showing is dismissed before the new one is built, so a new invite
        // replaces the old one instead of stacking on it.
        mInterviewInviteDialog?.let {
            if (it.isShowing) {
                it.dismiss()
                mInterviewInviteDialog = null
            }
        }
        // The top activity is used as the owner, so the dialog appears over whatever screen is in
        // front, not only the home screen.
        mInterviewInviteDialog = InterviewInviteDialog(ActivityUtils.getTopActivity())
        mInterviewInviteDialog?.let {
            it.setDetail(data)
            it.setOnDetailClickListener {
                // A missing id is passed on as an empty string.
                InterviewOfflineActivity.start(this, data.ucF001 ?: "")
            }
            it.show()
        }
    }

    private fun showInterviewToStartDialog() {
        mInterviewToStartDialog?.let {
            if (it.isShowing) {
                it.dismiss()
                mInterviewToStartDialog = null
            }
        }
        mInterviewToStartDialog = SystemAlertDialog(ActivityUtils.getTopActivity())
        mInterviewToStartDialog?.let {
            it.show()
        }
    }

    private fun showForbiddenTipDialog(bean: RongSystemMessageBean) {
        systemNoticeDialog?.let {
            if (it.isShowing) {
                it.dismiss()
                systemNoticeDialog = null
            }
        }
        // Only two values of aaC041 show a dialog: "1" shows a permanent-ban text with highlighted
        // words, and "2" with a non-null ucF053 shows the countdown variant. Any other value only
        // dismisses a previous notice.
        if (bean.aaC041 == "1") {
            systemNoticeDialog = SystemNoticeDialog(ActivityUtils.getTopActivity())
            systemNoticeDialog?.let {
                // SpanUtils colors only the appended segment that follows the first one, so just
                // that part of the message is highlighted.
                SpanUtils.with(it.getContentTextView())
                    .append("您的发言评论存在违规现象，已被\n系统")
                    .append("永久封禁")
                    .setForegroundColor(ContextCompat.getColor(this, R.color.color_FFA01C))
                    .create()
                it.show()
            }
        } else if (bean.aaC041 == "2" && bean.ucF053 != null) {
            systemNoticeDialog = SystemNoticeDialog(
                ActivityUtils.getTopActivity(),
                "",
                "您的发言评论存在违规现象，已被系统禁言，倒计时结束后恢复。",
                bean.ucF053!!
            )
            systemNoticeDialog?.show()
        }
    }

    private fun checkNewVersion() {
        // The check is skipped only when a newer remote version is known and the user chose to
        // ignore updates. For example, remote 12 against installed 10 with ignore set skips it;
        // with ignore unset it runs; remote 10 against installed 10 always runs.
        if (!(GlobalSPUtils.getRemoteVersion() > AppUtils.getAppVersionCode() && GlobalSPUtils.getIsIgnoreAppUpdate())) {
            Log.e(TAG, "checkNewVersion")
            XUpdate.newBuild(this)
                .isGet(true)
                .apkCacheDir(PathUtils.getExternalAppCachePath())
                .updateUrl("xxx")
                .updateParser(MyUpdateParser())
                .updatePrompter(MyUpdatePrompter(this))
                .supportBackgroundUpdate(true)
                .update()
        }
    }

    private var mAppUpdateDialog: AppUpdateDialog? = null

    override fun showAppUpdateDialog(data: AppUpdateBean) {
        // The dialog is created once and then reused; the listener is reset on every call, so a
        // click always downloads the url from the latest data.
        if (mAppUpdateDialog == null) {
            mAppUpdateDialog = AppUpdateDialog(ActivityUtils.getTopActivity())
        }
        mAppUpdateDialog?.setOnClickUpdateListener {
            startDownloadApk(data.url)
        }
        mAppUpdateDialog?.show()
    }

    private fun startDownloadApk(url: String) {
        XUpdate.newBuild(this)
            .apkCacheDir(PathUtils.getExternalAppCachePath())
            .build()
            .download(
                url,
                object : OnFileDownloadListener {
                    override fun onStart() {
                        showToast("开始下载")
                    }

                    override fun onProgress(progress: Float, total: Long) {
                    }

                    override fun onCompleted(file: File?): Boolean {
                        //apk下载完成，返回true，继续安装，返回false，不继续安装
                        return true
                    }

                    override fun onError(throwable: Throwable) {
                        showToast("下载出错")
                    }
                }
            )
    }

    private fun initNotificationChannel() {
        // Notification channels exist only from API 26, so older devices skip this step.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel("110", "面试邀请", NotificationManager.IMPORTANCE_HIGH)
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun createNotificationChannel(channelId: String, channelName: String, importance: Int) {
        // Creating a channel that already exists does not duplicate it, so running this on every
        // launch is harmless.
        val channel = NotificationChannel(channelId, channelName, importance)
        (getSystemService(NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(
            channel
        )
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back always gets consumed here: first it leaves fullscreen video, otherwise it goes
            // to exitApp. super.onKeyDown therefore never handles back.
            if (GSYVideoManager.backFromWindowFull(this)) return true
            else {
                exitApp()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    private var exitTime = 0L

    private fun exitApp() {
        // An open drawer takes the back press and is closed first, so exiting needs the drawers
        // shut.
        if (drawer.isDrawerOpen(Gravity.START) || drawer.isDrawerOpen(Gravity.END)) {
            drawer.closeDrawers()
        } else {
            // Exiting takes two presses within 2000 ms. A press at 0 shows the hint, and one at
            // 1500 finishes every activity. A second press at 2500 only shows the hint again and
            // restarts the window.
            if (System.currentTimeMillis() - exitTime > 2000L) {
                ToastUtils.showShort("再按一次退出")
                exitTime = System.currentTimeMillis()
            } else {
                ActivityUtils.finishAllActivities()
            }
        }
    }

    override fun onDestroy() {
        // Video and chat are released before super.onDestroy, and the shared connection flag is
        // reset so other screens do not read a stale true.
        GSYVideoManager.releaseAllVideos()
        ChatroomKit.disconnect()
        isRongConnect = false
        super.onDestroy()
        Log.e(TAG, "onDestroy")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun test(event: TestEvent) {
        showInterviewToStartDialog()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun rongMessageReceiver(event: RongAllMessageEvent) {
        // Only newly arrived messages in the SYSTEM conversation whose content is a TextMessage
        // are handled; the text is JSON parsed into RongSystemMessageBean.
        if (event.messageStatus == ChatroomKit.MESSAGE_ARRIVED) {
            val message = event.message
            if (message.conversationType == Conversation.ConversationType.SYSTEM) {
                val content = message.content
                if (content is TextMessage) {
                    val data = content.content
                    try {
                        val rongMessage = Gson().fromJson(data, RongSystemMessageBean::class.java)
                        // Type codes with no branch here are ignored without any effect.
                        when (rongMessage.type) {
                            "20021" -> {
                                // 收到面试开始前通知
                                showInterviewToStartDialog()
                            }
                            "20011" -> {
                                // 收到面试邀请通知
                                showInterviewInviteDialog(rongMessage)
                            }
                            "10002" -> {
                                // The notice dialog chooses its own text based on the message
                                // fields; see showForbiddenTipDialog.
                                showForbiddenTipDialog(rongMessage)
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun reLogin(event: LogoutEvent) {
        // The order matters: the chat session ends and saved user data is cleared before the login
        // screen opens, so nothing runs on stale credentials.
        ChatroomKit.logout()
        UserSPUtils.userLoginOut()
        LoginHomeActivity.start(this, true)
    }

    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    fun homeInterviewReadStatus(event: HomeInterviewReadStatusEvent) {
        isInterviewRead(event.isInterviewUnRead)
    }

    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    fun homeMessageReadStatus(event: HomeMessageReadStatusEvent) {
        setMessageReadStatus(event.isMessageUnRead)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateAppVersion(event: CheckAppVersionEvent) {
        // Runs the same check as at startup, so the ignore-update rule in checkNewVersion still
        // applies.
        checkNewVersion()
    }
}
