/*
 * Runs the home screen, a ViewPager2 of live-room fragments with a left navigation drawer and a
 * right drawer of more live rooms that is built the first time it opens. initView connects to the
 * chat service through ChatroomKit, and only a successful connect asks the presenter for the
 * living list. That list arrives in setLivingData, which adds one LivingFragment per item to
 * mFragments. Selecting a page quits the old room, starts the new one with its lvE001, and asks
 * for more data on the last page. EventBus subscribers open the right drawer, insert rooms picked
 * there, turn system messages into dialogs, handle logout and update the red dots, while the
 * companion flag isRongConnect decides whether a retry reloads the list or reconnects.
 */
package com.brivilor.living.jm.home

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2

import com.app.lib_common.adapter.CommonFragmentPagerAdapter
import com.app.lib_common.utils.GlideUtils
import com.app.lib_common.utils.MagicIndicatorManager
import com.app.lib_common.widget.MultipleStatusView
import com.app.lib_common.widget.MySwipeRefreshLayout
import com.app.lib_common.widget.MyTitleBar
import com.brivilor.living.jm.R
import com.brivilor.living.jm.common.dialog.InterviewInviteDialog
import com.brivilor.living.jm.common.dialog.SystemAlertDialog
import com.brivilor.living.jm.common.dialog.SystemNoticeDialog
import com.brivilor.living.jm.entity.event.LogoutEvent
import com.brivilor.living.jm.entity.event.TestEvent
import com.brivilor.living.jm.entity.event.home.ClickMoreLivingItemEvent
import com.brivilor.living.jm.entity.event.home.CurrentPagerPositionEvent
import com.brivilor.living.jm.entity.event.home.HomeInterviewReadStatusEvent
import com.brivilor.living.jm.entity.event.home.HomeKeyboardStatusEvent
import com.brivilor.living.jm.entity.event.home.HomeMessageReadStatusEvent
import com.brivilor.living.jm.entity.event.home.OpenMoreLivingDrawerEvent
import com.brivilor.living.jm.entity.event.home.RongAllMessageEvent
import com.brivilor.living.jm.entity.event.home.RongConnectStatusEvent
import com.brivilor.living.jm.entity.living.LivingBean
import com.brivilor.living.jm.entity.rong.RongSystemMessageBean
import com.brivilor.living.jm.home.daily_recruit.DailyRecruitActivity
import com.brivilor.living.jm.home.e_card.ECardActivity
import com.brivilor.living.jm.home.live.ChatroomKit
import com.brivilor.living.jm.home.live.LivingFragment
import com.brivilor.living.jm.home.live.base.BaseLivingActivity
import com.brivilor.living.jm.home.more_living.RightCommonFragment
import com.brivilor.living.jm.home.policy_info.PolicyInfoActivity
import com.brivilor.living.jm.home.recruit_fair.RecruitFairActivity
import com.brivilor.living.jm.home.scan.ScanQRCodeActivity
import com.brivilor.living.jm.login.LoginHomeActivity
import com.brivilor.living.jm.mine.MineHomeActivity
import com.brivilor.living.jm.mine.message.MyMessageActivity
import com.brivilor.living.jm.mine.user_record.InterviewOrPostRecordActivity
import com.brivilor.living.jm.mine.user_record.offline_or_online.InterviewOfflineActivity
import com.brivilor.living.jm.search.SearchActivity
import com.brivilor.living.jm.utils.ImagePathUtils
import com.brivilor.living.jm.utils.sp.UserSPUtils
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.shuyu.gsyvideoplayer.GSYVideoManager

import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.UserInfo
import io.rong.message.TextMessage

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.LeftDrawerItemAdapter

/**
 * Presenter-backed IHomeView whose rule is that mFragments and mLivingList stay the same length
 * and order, so page position n shows room n.
 */
@Deprecated("2021.10.28以前版本，存在严重内存泄漏，故舍弃。已重构，见NewHomeActivity")
class HomeActivity : BaseLivingActivity<HomePresenter>(), IHomeView {

    override val TAG = "HomeActivity"

    /**
     * Lazy so the same instance is returned by createPresenter and used by every call in this
     * activity.
     */
    private val mPresenter by lazy { HomePresenter() }

    /**
     * Filled once in initLeftDrawLayout, and the item click handler reads entries back from it by
     * adapter position.
     */
    private val mLeftDrawerItemList by lazy {
        ArrayList<LeftDrawerItemBean>()
    }
    private val mLeftDrawerItemAdapter by lazy {
        LeftDrawerItemAdapter(mLeftDrawerItemList)
    }

    /**
     * One fragment per entry of mLivingList, kept in the same order; a page position indexes both
     * lists.
     */
    private val mFragments = ArrayList<LivingFragment>()

    /**
     * The adapter reads mFragments directly, so every change to that list is followed by
     * notifyDataSetChanged, as setLivingData and clickMoreLivingEvent do.
     */
    private val mLivingFragmentAdapter by lazy { HomeLivingAdapter(this, mFragments) }

    /**
     * Time of the last back press that showed the exit toast; starting at 0 makes the first press
     * always show the toast, since the current time minus 0 is far above 2000.
     */
    private var exitTime: Long = 0

    /**
     * Makes initRightLayout run only on the first opening of the right drawer, so its tabs and
     * fragments are built once.
     */
    private var isRightDrawerInit = false

    override fun createPresenter(): HomePresenter {
        return mPresenter
    }

    override fun setLivingPvCount(data: LivingBean) {

    }

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, HomeActivity::class.java)
            context.startActivity(intent)
        }

        /**
         * Kept in the companion, so it is shared by every instance; it is true only after a
         * connect succeeds and is cleared on a connect error or in onDestroy.
         */
        var isRongConnect = false
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Closes every other activity and keeps this newest one, so home becomes the only screen
        // in the stack.
        ActivityUtils.finishAllActivitiesExceptNewest(true)
        // The callback gets whether the keyboard is up and its height, and passes both on as
        // HomeKeyboardStatusEvent for any subscriber.
        setTransparentStatusBar(findViewById(R.id.titleBar), false) { isPopup, height ->
            Log.e(TAG, "isPopup:$isPopup,height:$height")
            EventBus.getDefault().post(HomeKeyboardStatusEvent(isPopup, height))
        }

        // The right drawer cannot be swiped open; it opens only through the openDrawer(END) call
        // made on OpenMoreLivingDrawerEvent.
        findViewById<DrawerLayout>(R.id.drawer).setDrawerLockMode(
            DrawerLayout.LOCK_MODE_LOCKED_CLOSED,
            GravityCompat.END
        )

        initLeftDrawLayout()

        initListener()

        // The pager adapter is attached here, before any data loads, so setLivingData only needs
        // to notify it.
        initViewPager2()

        // Shows the loading view and loads the living list only after the connect succeeds.
        initRongConnect()

        // Both result callbacks are empty, so the outcome of this request does not change this
        // screen here.
        mPresenter.requestUserInfo({}, {})

        mPresenter.getReadStatus()

        mPresenter.requestADConfig()

        // The pull gesture is turned off; startRefresh and stopRefresh still drive this layout
        // from code.
        findViewById<MySwipeRefreshLayout>(R.id.srfHome).isEnabled = false

        requestPermission()
    }

    private fun initListener() {
        findViewById<MyTitleBar>(R.id.titleBar).ivBack.setOnClickListener {
            findViewById<DrawerLayout>(R.id.drawer).openDrawer(GravityCompat.START)
        }
        findViewById<MyTitleBar>(R.id.titleBar).ivRight.setOnClickListener {
            SearchActivity.start(this, "search_all_tab")
        }
        // When already connected, the list is reloaded with the same arguments used after a
        // connect; otherwise a reconnect is tried, and it reloads the list on success.
        findViewById<MultipleStatusView>(R.id.msvHome).setOnRetryClickListener {
            if (isRongConnect) {
                mPresenter.getLivingList(true, true)
            } else {
                initRongConnect()
            }
        }

        // Stays in loading until initRightLayout switches it to content.
        findViewById<MultipleStatusView>(R.id.msvDrawerRight).showLoading()

        findViewById<DrawerLayout>(R.id.drawer).addDrawerListener(object :
            DrawerLayout.DrawerListener {

            override fun onDrawerStateChanged(newState: Int) {

            }

            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {

            }

            // This fires for either drawer, so the END check picks out the right drawer before
            // building it.
            override fun onDrawerOpened(drawerView: View) {
                if (findViewById<DrawerLayout>(R.id.drawer).isDrawerOpen(GravityCompat.END)) {
                    //右侧边栏打开
                    if (!isRightDrawerInit) {
                        initRightLayout()
                    }
                }
            }

            override fun onDrawerClosed(drawerView: View) {
            }
        })
    }

    /**
     * Opening the right drawer from here also triggers the lazy build in onDrawerOpened.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun openMoreLivingDrawer(event: OpenMoreLivingDrawerEvent) {
        findViewById<DrawerLayout>(R.id.drawer).openDrawer(GravityCompat.END)
    }

    /**
     * Each item's key is what the click handler switches on, so a new item needs a matching branch
     * below.
     */
    private fun initLeftDrawLayout() {
        mLeftDrawerItemList.add(
            LeftDrawerItemBean(
                "recruit",
                R.drawable.img_recruit,
                "日常招聘"
            )
        )
        mLeftDrawerItemList.add(LeftDrawerItemBean("meeting", R.drawable.img_meeting, "招聘会"))
        mLeftDrawerItemList.add(LeftDrawerItemBean("policy", R.drawable.img_policy, "政策资讯"))
        mLeftDrawerItemList.add(LeftDrawerItemBean("notice", R.drawable.img_notice, "公告公示"))
        mLeftDrawerItemList.add(LeftDrawerItemBean("hotspot", R.drawable.img_hotspot, "就业热点"))
        mLeftDrawerItemList.add(LeftDrawerItemBean("et_card", R.drawable.img_et_card, "电子名片"))

        findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rcLeftDrawerItem).layoutManager =
            LinearLayoutManager(this)
        findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rcLeftDrawerItem).adapter =
            mLeftDrawerItemAdapter

        findViewById<LinearLayout>(R.id.llMineCenter).setOnClickListener {
            MineHomeActivity.start(this)
        }

        // A key with no branch does nothing on click.
        mLeftDrawerItemAdapter.setOnItemClickListener { adapter, view, position ->
            val bean = mLeftDrawerItemList[position]
            when (bean.key) {
                "recruit" -> {
                    DailyRecruitActivity.start(this)
                }
                "meeting" -> {
                    RecruitFairActivity.start(this)
                }
                "policy" -> {
                    // Policy, notice and hotspot open the same screen, and the key string selects
                    // which category it shows.
                    PolicyInfoActivity.start(this, "policy")
                }
                "notice" -> {
                    PolicyInfoActivity.start(this, "notice")
                }
                "hotspot" -> {
                    PolicyInfoActivity.start(this, "hotspot")
                }
                "et_card" -> {
                    ECardActivity.start(this)
                }
            }
        }

        findViewById<LinearLayout>(R.id.llInterview).setOnClickListener {
            InterviewOrPostRecordActivity.start(this, "page_interview")
        }
        findViewById<LinearLayout>(R.id.llMessage).setOnClickListener {
            MyMessageActivity.start(this)
        }
        findViewById<LinearLayout>(R.id.llScan).setOnClickListener {
            // The scanner opens only when camera permission is granted; the denial callback is
            // empty.
            checkTargetPermission(arrayOf(Manifest.permission.CAMERA), {
                ScanQRCodeActivity.start(this)
            }, {

            })
        }
    }

    /**
     * Tab titles and fragments are paired by index: the first title goes with the fragment made
     * from "2", the second with "1".
     */
    private fun initRightLayout() {
        val titles = arrayOf("招聘直播", "热点直播")
        val tabFragments = ArrayList<RightCommonFragment>().apply {
            add(RightCommonFragment.newInstance("2"))
            add(RightCommonFragment.newInstance("1"))
        }
        val adapter = CommonFragmentPagerAdapter(supportFragmentManager, tabFragments)
        findViewById<ViewPager>(R.id.vpMoreLiving).adapter = adapter
        // Setting the limit to the tab count (2) keeps both tab fragments alive while the user
        // switches between them.
        findViewById<ViewPager>(R.id.vpMoreLiving).offscreenPageLimit = tabFragments.size
        MagicIndicatorManager.initPagerIndicator(
            this,
            findViewById(R.id.magicMoreLiving),
            findViewById(R.id.vpMoreLiving),
            titles
        ) {

        }
        findViewById<MultipleStatusView>(R.id.msvDrawerRight).showContent()
        isRightDrawerInit = true
    }

    private fun initViewPager2() {
        findViewById<ViewPager2>(R.id.vpHome2).adapter = mLivingFragmentAdapter

        findViewById<ViewPager2>(R.id.vpHome2).registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            // Going from page 0 to page 1 quits fragment 0's room (unless it is destroyed), calls
            // initLiving on fragment 1 with mLivingList[1].lvE001, and sets currentPosition to 1.
            override fun onPageSelected(position: Int) {
                //记录当前旧的fragment,上一个fragment调用退出直播间方法，释放直播间
                if (currentPosition != position) {
                    mFragments[currentPosition].apply {
                        if (!isDestroy) {
                            quitLivingHome()
                        } else {
                            Log.e(TAG, "oldFragment.isDestroy")
                        }
                    }
                }

                //即将显示的fragment，初始化直播间
                val fragment = mFragments[position]
                // Reads the id from the living list at the same index, so that list must be at
                // least as long as mFragments.
                val livingId = mLivingList[position].lvE001
                fragment.initLiving(livingId)
                currentPosition = position
                Log.e(TAG, "vpHome2.onPageSelected:${position}")
                EventBus.getDefault().post(CurrentPagerPositionEvent(position))
                // Paging: with 10 fragments, selecting position 9 calls getLivingList(false) to
                // append the next batch.
                if (mFragments.isNotEmpty() && mFragments.size - 1 == position) {
                    Log.e(TAG, "是最后一栏，开始请求数据")
                    mPresenter.getLivingList(false)
                }
            }
        })
    }

    /**
     * On refresh both lists are cleared together; then each item gets one new fragment, so 10
     * existing plus 5 appended gives 15 in each list.
     */
    override fun setLivingData(data: List<LivingBean>, isRefresh: Boolean) {
        if (isRefresh) {
            mLivingList.clear()
            mFragments.clear()
        }
        mLivingList.addAll(data)

        data.forEach {
            mFragments.add(LivingFragment.newInstance())
        }

        mLivingFragmentAdapter.notifyDataSetChanged()
    }

    /**
     * The earlier session is logged out before connecting with the stored token, so every retry
     * starts a fresh connection.
     */
    private fun initRongConnect() {
        showLoadingView()
        val token = UserSPUtils.getRongToken()
        ChatroomKit.logout()
        ChatroomKit.connect(token, object : RongIMClient.ConnectCallback() {
            // Flag, user info and broadcast are set before the list request, so fragments built
            // from it see a connected state.
            override fun onSuccess(p0: String?) {
                Log.e(TAG, "融云连接成功：$p0")
                isRongConnect = true
                setRongMessageUserInfo()
                EventBus.getDefault().post(RongConnectStatusEvent(true))
                mPresenter.getLivingList(true, true)
            }

            // The error view's retry button calls back into this method while the flag is false.
            override fun onError(p0: RongIMClient.ConnectionErrorCode?) {
                Log.e(TAG, "融云连接失败：$p0")
                showErrorView()
                isRongConnect = false
                EventBus.getDefault().post(RongConnectStatusEvent(false))
            }

            override fun onDatabaseOpened(p0: RongIMClient.DatabaseOpenStatus?) {

            }
        })
    }

    /**
     * Builds the current chat user from the stored id and nickname, with an empty avatar Uri.
     */
    private fun setRongMessageUserInfo() {
        ChatroomKit.setCurrentUser(
            UserInfo(
                UserSPUtils.getUserId(),
                UserSPUtils.getUserNickname(),
                Uri.EMPTY
            )
        )
    }

    /**
     * Handles a room picked in the right drawer: it jumps to the room if it is already in the
     * list, otherwise it inserts it right after the current page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun clickMoreLivingEvent(event: ClickMoreLivingItemEvent) {
        findViewById<DrawerLayout>(R.id.drawer).closeDrawer(GravityCompat.END)
        //1.点击，先看是否已存在该直播间，有，跳还是不跳？
        //2.没有，在该直播间的后续栏位先添加，再刷新adapter。
        val selectLivingItem = event.livingBean
        val selectIndex = event.position
        var foundIndex = -1
        // Matches on lvE001, and because the loop never stops early, the last matching index wins.
        mLivingList.forEachIndexed { index, livingBean ->
            if (livingBean.lvE001 == selectLivingItem.lvE001) {
                foundIndex = index
            }
        }

        //1.存在该直播间
        if (foundIndex != -1) {
            // The pager sends no page change for the page already showing, so the room is
            // restarted here instead.
            if (foundIndex == currentPosition) {
                //2.切换到当前也得相同项
                mFragments[foundIndex].initLiving(mLivingList[foundIndex].lvE001)
            } else {
                //切换fragment
                findViewById<ViewPager2>(R.id.vpHome2).setCurrentItem(foundIndex, false)
            }
        } else {
            //0.新增直播间
            mLivingList.add(currentPosition + 1, selectLivingItem)
            // The new item goes into mLivingList at currentPosition + 1, and a fresh fragment is
            // added at the end, which keeps the counts equal; with current page 3, the room lands
            // at index 4. Fragments take their room id from mLivingList only when selected, so the
            // jump below makes onPageSelected start it.
            mFragments.add(LivingFragment.newInstance())
            mLivingFragmentAdapter.notifyDataSetChanged()
            //跳转至新增项
            findViewById<ViewPager2>(R.id.vpHome2).setCurrentItem(currentPosition + 1, false)
        }
    }

    /**
     * Asks for storage permissions at startup, and both result callbacks are empty, so the outcome
     * is not acted on here.
     */
    private fun requestPermission() {
        checkTargetPermission(
            arrayOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ),
            {},
            {}
        )
    }

    override fun showContentView() {
        findViewById<MultipleStatusView>(R.id.msvHome).showContent()
    }

    override fun showLoadingView() {
        findViewById<MultipleStatusView>(R.id.msvHome).showLoading()
    }

    /**
     * The error layout fills the status view, since -1 is MATCH_PARENT for both width and height.
     */
    override fun showErrorView() {
        findViewById<MultipleStatusView>(R.id.msvHome)
            .showError(R.layout.msv_error_living, ViewGroup.LayoutParams(-1, -1))
    }

    override fun startRefresh() {
        startRefresh(findViewById(R.id.srfHome))
    }

    override fun stopRefresh() {
        stopRefresh(findViewById(R.id.srfHome))
    }

    /**
     * The bounds check keeps this safe when the list is empty or has shrunk since currentPosition
     * was set; a destroyed fragment is skipped.
     */
    override fun onResume() {
        super.onResume()
        setUserInfo()
        Log.e(TAG, "onResume currentPosition:$currentPosition,mFragments.size:${mFragments.size}")
        if (mFragments.isNotEmpty() && currentPosition < mFragments.size) {
            val current = mFragments[currentPosition]
            if (!current.isDestroy) {
                current.onRefreshLiving()
            }
        }
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Clearing the shared flag makes the next home instance start as disconnected, and all players
     * are released.
     */
    override fun onDestroy() {
        super.onDestroy()
        isRongConnect = false
        GSYVideoManager.releaseAllVideos()
        Log.e(TAG, "onDestroy")
    }

    /**
     * Does nothing when no user info is stored; a null nickname (aaC186) shows as empty text.
     */
    private fun setUserInfo() {
        val userInfoBean = UserSPUtils.getUserInfoBean()
        if (userInfoBean != null) {
            GlideUtils.loadCircleImage(
                this,
                ImagePathUtils.getUserAvatar(userInfoBean.upK001),
                findViewById(R.id.ivAvatar),
                R.drawable.img_avatar_placeholder
            )
            findViewById<TextView>(R.id.tvNickname).text = userInfoBean.aaC186 ?: ""
        }
    }

    /**
     * Called by the presenter and also by homeInterviewReadStatus below, so both paths drive the
     * same red dot.
     */
    override fun isInterviewRead(hasUnRead: Boolean) {
        findViewById<View>(R.id.viewInterviewRedPoint).visibility =
            if (hasUnRead) View.VISIBLE else View.GONE
    }

    override fun setMessageReadStatus(hasUnRead: Boolean) {
        findViewById<View>(R.id.viewMessageRedPoint).visibility =
            if (hasUnRead) View.VISIBLE else View.GONE
    }

    override fun loadMoreFail() {

    }

    override fun setLayoutId(): Int {
        return R.layout.activity_home
    }

    override fun titleVisible(): Boolean {
        return false
    }

    /**
     * Kept so a dialog already showing can be dismissed before a new one of the same kind is
     * shown, so at most one of each kind is visible.
     */
    private var mInterviewInviteDialog: InterviewInviteDialog? = null
    private var mInterviewToStartDialog: SystemAlertDialog? = null
    private var systemNoticeDialog: SystemNoticeDialog? = null

    private fun showInterviewInviteDialog(data: RongSystemMessageBean) {
        if (mInterviewInviteDialog != null && mInterviewInviteDialog!!.isShowing) {
            mInterviewInviteDialog!!.dismiss()
            mInterviewInviteDialog = null
        }
        // Uses the top activity as the context, so the dialog appears over whatever screen is in
        // front, not only home.
        mInterviewInviteDialog = InterviewInviteDialog(ActivityUtils.getTopActivity()).apply {
            setDetail(data)
            setOnDetailClickListener {
                // A null ucF001 is passed as an empty string.
                InterviewOfflineActivity.start(this@HomeActivity, data.ucF001 ?: "")
            }
            show()
        }
    }

    private fun showInterviewToStartDialog() {
        if (mInterviewToStartDialog != null && mInterviewToStartDialog!!.isShowing) {
            mInterviewToStartDialog!!.dismiss()
            mInterviewToStartDialog = null
        }
        mInterviewToStartDialog =
            SystemAlertDialog(ActivityUtils.getTopActivity()).apply {
                show()
            }
    }

    /**
     * Any showing notice is dismissed first, even when aaC041 matches no branch and no new dialog
     * follows.
     */
    private fun showForbiddenTipDialog(bean: RongSystemMessageBean) {
        if (systemNoticeDialog != null && systemNoticeDialog!!.isShowing) {
            systemNoticeDialog!!.dismiss()
            systemNoticeDialog = null
        }
        // "1" shows fixed text with a highlighted span; "2" needs ucF053, which goes to the dialog
        // as its fourth argument.
        when (bean.aaC041) {
            "1" -> {
                systemNoticeDialog =
                    SystemNoticeDialog(ActivityUtils.getTopActivity()).apply {
                        SpanUtils.with(getContentTextView())
                            .append("您的发言评论存在违规现象，已被\n系统")
                            .append("永久封禁").setForegroundColor(
                                ContextCompat.getColor(
                                    this@HomeActivity,
                                    R.color.color_FFA01C
                                )
                            )
                            .create()
                        show()
                    }
            }
            "2" -> {
                // Without ucF053 the method returns, and no dialog is shown.
                if (bean.ucF053 == null) {
                    return
                }
                systemNoticeDialog =
                    SystemNoticeDialog(
                        ActivityUtils.getTopActivity(),
                        "",
                        "您的发言评论存在违规现象，已被系统禁言，倒计时结束后恢复。",
                        bean.ucF053!!
                    ).apply {
                        show()
                    }
            }
        }
    }

    /**
     * Back is offered first to the current fragment's backFull; if it does not consume the press,
     * exitApp runs. Either way back returns true, so the default finish never happens here.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            val result = if (mFragments.isNotEmpty()) {
                mFragments[currentPosition].backFull()
            } else {
                false
            }
            if (result) {
                return true
            } else {
                exitApp()
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * An open drawer is closed first. Otherwise, a press at 10000 ms with exitTime 0 shows the
     * toast and stores 10000; a press at 11500 (a 1500 gap) finishes all activities, but one at
     * 12500 (a 2500 gap) shows the toast again.
     */
    private fun exitApp() {
        if (findViewById<DrawerLayout>(R.id.drawer).isDrawerOpen(GravityCompat.START) || findViewById<DrawerLayout>(
                R.id.drawer
            ).isDrawerOpen(GravityCompat.END)
        ) {
            findViewById<DrawerLayout>(R.id.drawer).closeDrawers()
        } else {
            if (System.currentTimeMillis() - exitTime > 2000) {
                ToastUtils.showShort("再按一次退出")
                exitTime = System.currentTimeMillis()
            } else {
                ActivityUtils.finishAllActivities()
            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun test(event: TestEvent) {
        showInterviewToStartDialog()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun chatRoomMessage(event: RongAllMessageEvent) {
        // Only messages that have arrived are handled; other statuses are ignored.
        if (event.messageStatus != ChatroomKit.MESSAGE_ARRIVED) {
            return
        }
        val message = event.message
        // Only system conversations whose content is a TextMessage are parsed; its text is read as
        // JSON into RongSystemMessageBean.
        if (message.conversationType == Conversation.ConversationType.SYSTEM) {
            val messageContent = message.content
            if (messageContent is TextMessage) {
                val content = messageContent.content
                var bean: RongSystemMessageBean? = null
                try {
                    bean = Gson().fromJson(content, RongSystemMessageBean::class.java)
                    // The type picks the dialog: "10002" goes to the notice dialog, "20011" to the
                    // invite dialog, "20021" to the to-start dialog, and other types are ignored.
                    when (bean.type) {
                        "10002" -> {
                            showForbiddenTipDialog(bean)
                        }
                        "20011" -> {
                            showInterviewInviteDialog(bean)
                        }
                        "20021" -> {
                            showInterviewToStartDialog()
                        }
                        else -> {

                        }
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        }
    }

    /**
     * Ends the chat session and clears the stored login before opening the login screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun reLogin(event: LogoutEvent) {
        ChatroomKit.logout()
        UserSPUtils.userLoginOut()
        LoginHomeActivity.start(this, true)
    }

    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    fun homeInterviewReadStatus(event: HomeInterviewReadStatusEvent) {
        isInterviewRead(event.isInterviewUnRead)
    }

    /**
     * Routes the bus event through setMessageReadStatus, the same method the presenter calls.
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    fun homeMessageReadStatus(event: HomeMessageReadStatusEvent) {
        setMessageReadStatus(event.isMessageUnRead)
    }
}
