/*
 * Shows a channel management list in a swipe-menu RecyclerView, fills it with 100 test items, and
 * toggles an edit mode from the title bar's right text. The toggle flips isEdit here and pushes it
 * into the adapter, which redraws every row. A tap on a row's delete view removes that row.
 */
package com.brivilor.living.jm.home.channel.manage

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.app.lib_common.base.BaseMvpActivity
import com.app.lib_common.widget.CustomDecoration
import com.brivilor.living.jm.R
import com.brivilor.living.jm.widget.swipelayout.SwipeMenuRecyclerView

/**
 * description：频道管理
 */
class ChannelManageActivity : BaseMvpActivity<ChannelManagePresenter>(), IChannelManageView {

    /**
     * Built lazily and handed to the base class through createPresenter, so both refer to the same
     * instance.
     */
    private val mPresenter by lazy { ChannelManagePresenter() }

    private val mChannelList by lazy { ArrayList<Int>() }

    private val mChannelAdapter by lazy { ChannelMangeAdapter(mChannelList) }

    private var isEdit = false

    override fun setLayoutId(): Int = R.layout.activity_channel_manage

    override fun createPresenter(): ChannelManagePresenter = mPresenter

    override fun initView(savedInstanceState: Bundle?) {
        setTitleAndRightText("频道管理", "编辑")
        titleBarView?.tvRight?.setTextColor(ContextCompat.getColor(this, R.color.color_333333))

        initRecyclerView()
        initListener()
    }

    private fun initRecyclerView() {
        val rcChannelManage = findViewById<SwipeMenuRecyclerView>(R.id.rcChannelManage)
        rcChannelManage.layoutManager = LinearLayoutManager(this)
        rcChannelManage.addItemDecoration(
            CustomDecoration(
                this,
                1, // 方向
                R.drawable.divider_vertical_1px_interval, // 分隔线
                rcChannelManage.resources.getDimensionPixelOffset(R.dimen.qb_px_15)
            )
        )
        //测试数据
        var i = 0
        // The body runs before the check and adds 0 through 99, so 100 items exist before the
        // adapter is attached.
        do {
            mChannelList.add(i)
            i++
        } while (i < 100)
        rcChannelManage.adapter = mChannelAdapter
    }

    private fun initListener() {
        mChannelAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                // Fires only because the adapter registers tvRightDelete with addOnClickListener
                // in convert.
                R.id.tvRightDelete -> mChannelAdapter.remove(position)
            }
        }
        // With a null title bar or right view nothing is registered, and edit mode stays off.
        titleBarView?.tvRight?.setOnClickListener {
            isEdit = !isEdit
            mChannelAdapter.isEdit = isEdit
            val text = if (isEdit) "完成" else "编辑"
            titleBarView?.tvRight?.text = text
        }
    }

    companion object {
        fun start(context: Context) {
            val starter = Intent(context, ChannelManageActivity::class.java)
            context.startActivity(starter)
        }
    }

}
