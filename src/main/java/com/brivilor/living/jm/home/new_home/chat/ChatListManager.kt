/*
 * Buffers incoming chat messages and moves them into a RecyclerView adapter in batches on the main
 * thread. Construction adds a scroll listener, clears the buffer and posts the manager to a
 * main-looper Handler. From then on, run() reposts itself every mBufferTime ms until release()
 * removes it. addChat may be called from other threads; its writes and run()'s flush both lock on
 * the manager. On each flush the list follows to the bottom only if it was already there.
 * Otherwise a "new message" view appears when the batch holds a TextMessage, and the adapter is
 * then trimmed to the newest 200 entries.
 */
package com.brivilor.living.jm.home.new_home.chat

import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brivilor.living.jm.home.live.ChatMessageAdapter
import io.rong.imlib.model.MessageContent
import io.rong.message.TextMessage

/**
 * 聊天列表管理
 */
class ChatListManager(mChatRv: RecyclerView?, mAdapter: ChatMessageAdapter?, tvBottomNewMessage: TextView?) :
    Runnable {
    private val TAG = "ChatListManager"

    //滚动缓冲时间
    private var mBufferTime = 400L

    //滚动显示条目数量
    private var mScrollItemNum = 4

    //默认最大聊天数量
    private val DEFAULT_MAX_CHAT_NUM = 200

    //缓冲的聊天消息
    private val mBufferChatList by lazy {
        // Appended by addChat and read and cleared by run(); both of those writes happen while
        // holding the manager's monitor.
        ArrayList<MessageContent>()
    }

    /**
     * 消息处理Handler
     */
    private val mUIHandler = Handler(Looper.getMainLooper())
    private var mChatRv: RecyclerView?
    private var mAdapter: ChatMessageAdapter?
    private var tvBottomNewMessage: TextView?

    private fun initManager() {
        // Runs from init once the fields are set; the queue starts last, so the first run() sees
        // the listener attached and an empty buffer.
        addScrollListener()
        initBufferChat()
        playQueue()
    }

    /**
     * Stops the flush loop by removing pending run() posts and hides the indicator; messages still
     * in the buffer are not shown.
     */
    fun release() {
        hideNewView()
        mUIHandler.removeCallbacks(this)
    }


    /**
     * 添加聊天消息到缓冲区
     *
     * @data 消息数据
     */
    fun addChat(data: MessageContent) {
        // Same monitor that run() holds across updateChatView and clear, so a message cannot slip
        // in between them and be cleared without being shown.
        synchronized(this) {
            mBufferChatList!!.add(data)
        }
    }

    /**
     * One lock for the whole list, so the batch lands in a single flush.
     */
    fun addChat(data: List<MessageContent>) {
        synchronized(this) { mBufferChatList!!.addAll(data) }
    }

    /**
     * 隐藏新消息提示
     */
    private fun hideNewView() {
        if (tvBottomNewMessage != null) {
            tvBottomNewMessage!!.setVisibility(View.GONE)
        }
    }

    /**
     * 显示新消息提示
     */
    private fun showNewView() {
        if (tvBottomNewMessage != null) {
            if (tvBottomNewMessage!!.getVisibility() != View.VISIBLE) {
                tvBottomNewMessage!!.setVisibility(View.VISIBLE)
            }
            // Replaced on every call; a tap scrolls to the bottom, which also hides the view.
            tvBottomNewMessage!!.setOnClickListener { v: View? ->
                runToBottom()
            }
        }
    }

    /**
     * 跳转到最底部
     */
    private fun runToBottom() {
        // Deferred with post, so the item count and visible positions are read after the current
        // adapter update and trim have finished.
        mChatRv?.post(Runnable {
            val itemSize = getItemSize()
            val lastPosition = itemSize - 1
            val lastVisibleIndex = getLastVisibleIndex()
            // Example: 50 items with the last completely visible at 30 gives lastPosition 49 and a
            // gap of 19 ≥ 4. The list jumps to 45, then smooth-scrolls to 49; with a gap of 2 only
            // the smooth scroll runs.
            if (lastPosition - lastVisibleIndex >= mScrollItemNum) {
                mChatRv?.scrollToPosition(lastPosition - mScrollItemNum)
            }
            // With 0 or 1 items no smooth scroll is started.
            if (lastPosition > 0) {
                mChatRv?.smoothScrollToPosition(lastPosition)
            }
            //隐藏提示消息
            hideNewView()
        })
    }

    /**
     * Unlike runToBottom, jumps at once without posting or animation.
     */
    fun scrollToBottom() {
        mChatRv?.scrollToPosition(getItemSize() - 1)
        hideNewView()
    }

    /**
     * 添加滚动监听
     */
    private fun addScrollListener() {
        // When a scroll settles with the last item completely visible, the indicator is hidden, so
        // scrolling down by hand clears it.
        mChatRv?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val firstVisibleIndex = getFirstVisibleIndex()
                    val lastVisibleIndex = getLastVisibleIndex()
                    if (lastVisibleIndex == getItemSize() - 1) {
                        hideNewView()
                    }
                }
            }
        })
    }

    /**
     * 初始化缓冲聊天消息
     */
    private fun initBufferChat() {
        if (mBufferChatList.isNotEmpty()) {
            mBufferChatList!!.clear()
        }
    }

    /**
     * 获取最后一个完全可见条目的位置
     */
    private fun getLastVisibleIndex(): Int {
        // Gives 0 without a RecyclerView or a LinearLayoutManager; the layout manager itself gives
        // -1 when no item is completely visible.
        if (mChatRv == null) return 0
        val layoutManager = mChatRv!!.layoutManager
        val lastVisibleIndex: Int = if (layoutManager is LinearLayoutManager) {
            //最后一个可见View的位置
            layoutManager.findLastCompletelyVisibleItemPosition()
        } else {
            0
        }
        return lastVisibleIndex
    }

    /**
     * 获取第一个可视条目的位置
     */
    private fun getFirstVisibleIndex(): Int {
        if (mChatRv == null) return 0
        val layoutManager = mChatRv!!.layoutManager
        val firstVisibleIndex: Int = if (layoutManager is LinearLayoutManager) {
            //第一个可见View的位置
            layoutManager.findFirstCompletelyVisibleItemPosition()
        } else {
            0
        }
        return firstVisibleIndex
    }

    /**
     * 获取总条目
     */
    private fun getItemSize(): Int {
        var itemSize = 0
        if (mAdapter != null) {
            itemSize = mAdapter!!.itemCount
        }
        return itemSize
    }

    /**
     * 开始消息队列
     */
    private fun playQueue() {
        // Removing before posting keeps a single run() chain even if the queue is started again.
        mUIHandler.removeCallbacks(this)
        mUIHandler.post(this)
    }

    /**
     * 更新聊天内容列表
     */
    private fun updateChatView() {
        // Checked before the batch is added, because the new items would push the last position
        // past the visible one.
        val isBottom = isAtBottom()
        mAdapter?.addData(mBufferChatList)
        if (isBottom) {
            //跳转到最底部
            runToBottom()
        } else {
            //是否是弹出消息
            var isShow = false
            // Only TextMessage raises the indicator; other message types are added silently while
            // the user is scrolled up.
            for (mag in mBufferChatList) {
                if (mag is TextMessage) {
                    isShow = true
                }
            }
            if (isShow) {
                //显示提示消息
                showNewView()
            }
        }
        removeOverItems()
    }

    //集合条目移除
    private fun removeOverItems() {
        val mag = mAdapter?.data
        val size = mag?.size ?: 0
        // Example: 230 entries gives subIndex 30, so positions 0–29 are cut from the adapter's
        // list in place and reported as one removed range.
        if (size > DEFAULT_MAX_CHAT_NUM) {
            val subIndex = size - DEFAULT_MAX_CHAT_NUM
            //移除数据
            mag?.subList(0, subIndex)?.clear()
            mAdapter?.notifyItemRangeRemoved(0, subIndex)
        }
    }


    /**
     * recycler当前列表是否在底部
     */
    private fun isAtBottom(): Boolean {
        val layoutManager = mChatRv?.layoutManager
        val lastVisibleItemPosition: Int = if (layoutManager is LinearLayoutManager) {
            //最后一个可见View的位置
            layoutManager.findLastVisibleItemPosition()
        } else {
            0
        }
        Log.e(TAG, "findLastVisibleItemPosition:" + lastVisibleItemPosition)
        // findLastVisibleItemPosition counts a partly visible item, unlike the completely visible
        // check used to hide the indicator. With an empty adapter both sides are -1, so an empty
        // list counts as at the bottom.
        return lastVisibleItemPosition == getItemSize() - 1
    }

    override fun run() {
        // An empty buffer skips the update and only reschedules, so the loop keeps polling while
        // idle.
        if (mBufferChatList.isEmpty()) {
            mUIHandler.removeCallbacks(this)
            mUIHandler.postDelayed(this, mBufferTime)
            return
        }
        //锁住聊天列表
        synchronized(this) {
            updateChatView()
            mBufferChatList.clear()
        }
        //继续消息队列
        mUIHandler.removeCallbacks(this)
        mUIHandler.postDelayed(this, mBufferTime)
    }

    /**
     * Placed last in the class body, so the handler and the other property initializers already
     * exist when initManager uses them.
     */
    init {
        this.mChatRv = mChatRv
        this.mAdapter = mAdapter
        this.tvBottomNewMessage = tvBottomNewMessage
        initManager()
    }
}
