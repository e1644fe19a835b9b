/*
 * Shows a paged list of live streams in one of two modes, chosen by the LIVE_ID argument. Detail
 * mode plays a single stream and has pull-to-refresh turned off. Home mode loads pages through
 * NewLivingPresenter from initLazyData. The presenter reports back through the view methods here
 * (loading, refresh, data, error). EventBus handlers run on the main thread and reorder the list,
 * rejoin the chat room or start a refresh. Playback and room state such as isLiving, isJoinRoom,
 * mLivingViewHolder and currentPosition are inherited.
 */
package com.brivilor.living.jm.home.live

import android.os.Bundle
import android.util.Log
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.app.lib_common.widget.MultipleStatusView
import com.app.lib_common.widget.MySwipeRefreshLayout
import com.brivilor.living.jm.R
import com.brivilor.living.jm.entity.event.home.ClickMoreLivingItemEvent
import com.brivilor.living.jm.entity.event.home.DoubleClickHomeTitleEvent
import com.brivilor.living.jm.entity.event.home.NeedReconnectChatRoomEvent
import com.brivilor.living.jm.entity.event.home.RongConnectStatusEvent
import com.brivilor.living.jm.entity.living.LivingBean
import com.brivilor.living.jm.home.live.base.BaseLivingFragment
import com.brivilor.living.jm.home.new_home.NewHomeActivity
import com.blankj.utilcode.util.BarUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Collections

class NewLivingFragment : BaseLivingFragment<NewLivingPresenter>(), INewLivingView {

    override val TAG = "NewLivingFragment"
    private val mPresenter by lazy { NewLivingPresenter() }
    private var intentLiveId = ""
    /**
     * Set only outside detail mode when the chat room must be rebuilt. onResume uses it once to
     * refetch the current stream's detail instead of resuming the player.
     */
    private var isNeedReconnectChatRoom = false

    override fun createPresenter(): NewLivingPresenter {
        return mPresenter
    }

    override fun initData() {
        super.initData()

        intentLiveId = arguments?.getString(LIVE_ID).orEmpty()
        // Detail mode builds the list from one bean that holds only the id. The recycler is
        // therefore set up here and no list request is made.
        if (intentLiveId.isNotEmpty()) {//直播详情页需要启动直播界面播放直播
            isDetailPage = true
            requireView().findViewById<MySwipeRefreshLayout>(R.id.srfHome).isEnabled = false
            mLivingList.add(LivingBean().apply {
                lvE001 = intentLiveId
            })
            initLivingRecyclerView(requireView().findViewById(R.id.rcHome))
        }
        initListener()
    }

    override fun initLazyData() {
        // Home mode only: the request is started before the recycler is set up, and its results
        // arrive later through setLivingData.
        if (intentLiveId.isEmpty()) {
            isDetailPage = false
            setTopPadding()
            startRequest()
            initLivingRecyclerView(requireView().findViewById(R.id.rcHome))
        }
    }

    private fun startRequest(isConnectEnd: Boolean = false) {
        mPresenter.getLivingList(true, true)
    }

    /**
     * 标题栏+状态栏 高度
     */
    private fun setTopPadding() {
        // The padding is the title-bar dimension plus the status bar height. For example, 132 px
        // plus 72 px gives 204 px, so the content starts below both bars.
        val paddingVertical = mActivity.resources.getDimensionPixelOffset(R.dimen.qb_px_44)
        val statePadding = BarUtils.getStatusBarHeight()

        val padding = paddingVertical + statePadding
        requireView().findViewById<MultipleStatusView>(R.id.msvHome)
            .setPadding(0, padding, 0, 0)
    }


    private fun initListener() {
        requireView().findViewById<MultipleStatusView>(R.id.msvHome).setOnRetryClickListener {
            mPresenter.getLivingList(true, true)
        }
        requireView().findViewById<MySwipeRefreshLayout>(R.id.srfHome).setOnRefreshListener {
            mPresenter.getLivingList(true, false)
        }

        // When the activity's live pager is selected, the current item's detail is fetched. When
        // the pager is left, the views are reset, the room is quit and the viewer-count timer is
        // stopped.
        if (mActivity is NewHomeActivity) {
            (mActivity as NewHomeActivity).setOnLivePagerChangeListener {
                if (it) {
                    startGetLivingDetail(requireView().findViewById(R.id.rcHome))
                } else {
                    mLivingViewHolder?.resetAllView()
                    quitLivingHome()

                    //退出直播间 取消观看数刷新定时器
                    mPresenter.cancelRefreshPvCountTimer()
                }
            }
        }

    }

    override fun onResume() {
        super.onResume()
        // Detail mode resumes without checking visibility. A stream that is still live calls
        // againStartPlay; otherwise the paused video resumes.
        if (isDetailPage) {
            if (isLiving) {
                againStartPlay()
            } else {
                mLivingViewHolder?.videoPlayer?.onVideoResume()
            }
        } else if (isUiVisible) {
            Log.e(TAG, "对用户可见且onResume")
            if (isNeedReconnectChatRoom) {//聊天室需要重连时重新获取直播详情
                startGetLivingDetail(requireView().findViewById(R.id.rcHome))
                isNeedReconnectChatRoom = false
            } else {
                if (isLiving) {
                    againStartPlay()
                } else {
                    mLivingViewHolder?.videoPlayer?.onVideoResume()
                }
            }
        }
    }

    override fun requestNextPageLiving() {
        mPresenter.getLivingList(false)
    }

    override fun setLivingData(data: List<LivingBean>, isRefresh: Boolean) {
        // A refresh replaces the list and a next page appends to it. The list can only be empty
        // below, which shows the toast, when the new page is empty and no older items were kept.
        if (isRefresh) {
            mLivingList.clear()
        }
        mLivingList.addAll(data)
        Log.e(TAG, "当前直播列表数据：${mLivingList.size}")

        if (!mLivingList.isEmpty()) {
            // After a refresh, the list jumps back to index 0 and that item is set up as the
            // current one.
            if (isRefresh) {
                requireView().findViewById<RecyclerView>(R.id.rcHome).scrollToPosition(0)
                requireView().findViewById<RecyclerView>(R.id.rcHome).smoothScrollToPosition(0)
                itemChangeInit(requireView().findViewById<RecyclerView>(R.id.rcHome), 0)
            }
        } else {
            showToast("当前直播列表为空")
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun clickMoreLivingEvent(event: ClickMoreLivingItemEvent) {
        if (mActivity is NewHomeActivity) {
            (mActivity as NewHomeActivity).closeDrawer()
        }
        val livingBean = event.livingBean
        val position = event.position

        //检查当前列表是否存在 如果存在直接换位 否则在当前位置插入数据
        var isContain = -1
        // Items are matched by lvE001. If several share the id, the last index found wins.
        mLivingList.forEachIndexed { index, item ->
            if (item.lvE001 == livingBean.lvE001) {
                isContain = index
            }
        }
        if (isContain != -1) {
            Log.e(TAG, "直播列表中已有数据:$isContain")
            // Example: the current index is 2 and the match is at 5. The two items swap, so the
            // chosen stream sits at 2 and is set up there. A match that is already current changes
            // nothing.
            if (currentPosition != -1 && isContain != currentPosition) {//非当前直播则交换
                Collections.swap(mLivingList, currentPosition, isContain)
                itemChangeInit(requireView().findViewById<RecyclerView>(R.id.rcHome), currentPosition)
            }
        } else {
            Log.e(TAG, "列表中添加新数据")
            // Inserting at the current index pushes the old item down one slot. With no current
            // index, the bean is appended and the whole adapter is refreshed.
            if (currentPosition != -1) {
                mLivingList.add(currentPosition, livingBean)
                itemChangeInit(requireView().findViewById<RecyclerView>(R.id.rcHome), currentPosition)
            } else {
                mLivingList.add(livingBean)
                mNewHomeLivingAdapter.notifyDataSetChanged()
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun rongConnectStatus(event: RongConnectStatusEvent) {
        Log.e(TAG, "rongConnectStatus:${event.isSuccess}")
        if (event.isSuccess) rongConnectJoinChatRoomAgain()//重新进入聊天室
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun needReconnectChatRoom(event: NeedReconnectChatRoomEvent) {
        // Clears the joined flag and the shown messages. The refetch itself waits for onResume.
        if (!isDetailPage) {//直播详情页不处理
            isNeedReconnectChatRoom = true

            isJoinRoom = false

            mLivingViewHolder?.clearMessageList()
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshListEvent(event: DoubleClickHomeTitleEvent) {
        // Only a double tap on title tab 0, while this list is visible and in home mode, refreshes
        // it. It uses the swipe indicator, not the full loading view.
        if (event.position == 0 && isUiVisible && !isDetailPage) {//直播页面
            mPresenter.getLivingList(true, false)
        }
    }

    override fun showContentView() {
        requireView().findViewById<MultipleStatusView>(R.id.msvHome).showContent()
    }

    override fun showLoadingView() {
        requireView().findViewById<MultipleStatusView>(R.id.msvHome).showLoading()
    }

    private fun showEmptyView() {
        requireView().findViewById<MultipleStatusView>(R.id.msvHome).showEmpty(
            R.layout.msv_empty_view,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
    }

    override fun showErrorView() {
        requireView().findViewById<MultipleStatusView>(R.id.msvHome).showError(
            R.layout.msv_error_living,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
    }

    override fun loadMoreFail() {

    }

    override fun startRefresh() {
        startRefresh(requireView().findViewById(R.id.srfHome))
    }

    override fun stopRefresh() {
        stopRefresh(requireView().findViewById(R.id.srfHome))
    }

    override fun setFragmentLayoutId() = R.layout.fragment_new_living

    companion object {
        const val LIVE_ID = "LIVE_ID"

        /**
         * The default empty liveId selects home mode, because initData only enters detail mode for
         * a non-empty id.
         */
        fun newInstance(liveId: String = ""): NewLivingFragment {
            val mFragment = NewLivingFragment()
            val mBundle = Bundle()
            mBundle.putString(LIVE_ID, liveId)
            mFragment.arguments = mBundle
            return mFragment
        }
    }
}
