/*
 * Shows a channel selection screen: a vertical list of ten test channels with an empty view, then
 * a horizontal recent browse strip. initView builds the main list first and then calls
 * setRecentBrowseData. That method reveals the strip's container, sets up its horizontal list and
 * fills it with ten test items.
 */
package com.brivilor.living.jm.home.channel.select

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.lib_common.base.BaseMvpActivity
import com.app.lib_common.widget.CustomDecoration
import com.brivilor.living.jm.R

/**
 * description：选择频道
 */
class SelectChannelActivity : BaseMvpActivity<SelectChannelPresenter>(), ISelectChannelView {


    private val mPresenter by lazy { SelectChannelPresenter() }

    private val mChannelList by lazy { ArrayList<Int>() }

    private val mChannelAdapter by lazy { SelectChannelAdapter(mChannelList) }

    private val mRecentList by lazy { ArrayList<Int>() }
    
    private val mRecentAdapter by lazy { RecentBrowseAdapter(mRecentList) }

    override fun setLayoutId(): Int = R.layout.activity_select_channel

    override fun createPresenter(): SelectChannelPresenter = mPresenter

    override fun initView(savedInstanceState: Bundle?) {
        setTitleBarAttr("")
        initRecyclerView()
        //set数据后，布局才可见
        setRecentBrowseData()
    }

    private fun initRecyclerView() {
        val rcChannel = findViewById<RecyclerView>(R.id.rcChannel)
        rcChannel.layoutManager = LinearLayoutManager(this)
        rcChannel.addItemDecoration(
            CustomDecoration(
                this,
                1, // 方向
                R.drawable.divider_vertical_15_interval,
                0
            )
        )
        // Set before the adapter is attached; BaseQuickAdapter shows it in place of rows whenever
        // the list holds no items.
        mChannelAdapter.emptyView = inflateEmptyView(rcChannel)
        //测试数据
        var i = 0
        // Adds 0 through 9, ten items, which the adapter labels 频道1 to 频道10.
        do {
            mChannelList.add(i)
            i++
        } while (i < 10)
        rcChannel.adapter = mChannelAdapter
    }

    override fun setRecentBrowseData() {
        findViewById<LinearLayout>(R.id.llRecentBrowse).visibility = View.VISIBLE
        val rcRecent = findViewById<RecyclerView>(R.id.rcRecent)
        // The false keeps item order left to right rather than reversed.
        rcRecent.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        // Direction 0 pairs with this horizontal layout, where the vertical main list uses 1.
        rcRecent.addItemDecoration(
            CustomDecoration(
                this,
                0, // 方向
                R.drawable.divider_horizontal_10dp_solid_interval,
                0
            )
        )
        //测试数据
        var i = 0
        // Recent items are added after the container is made visible but before the adapter is
        // attached.
        do {
            mRecentList.add(i)
            i++
        } while (i < 10)
        rcRecent.adapter = mRecentAdapter
    }

    companion object {
        fun start(context: Context) {
            val starter = Intent(context, SelectChannelActivity::class.java)
            context.startActivity(starter)
        }
    }

}
