/*
 * Screen opened through start() that sets its title and fills a vertical, divided list with
 * channel entries. The entries are shown by SelectChannelAdapter and backed by mChannelList. The
 * presenter is created lazily and handed to the base class through createPresenter.
 */
package com.brivilor.living.jm.home.channel.add

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.lib_common.base.BaseMvpActivity
import com.app.lib_common.widget.CustomDecoration
import com.brivilor.living.jm.R
import com.brivilor.living.jm.home.channel.select.SelectChannelAdapter

class AddNewChannelActivity : BaseMvpActivity<AddNewChannelPresenter>(), IAddNewChannelView {
    private val mPresenter: AddNewChannelPresenter by lazy { AddNewChannelPresenter() }
    override fun createPresenter() = mPresenter
    /**
     * The adapter holds this same list, so it must be filled before the adapter is attached.
     */
    private val mChannelList: ArrayList<Int> by lazy { arrayListOf() }
    private val mChannelAdapter: SelectChannelAdapter by lazy { SelectChannelAdapter(mChannelList) }

    override fun initView(savedInstanceState: Bundle?) {
        setTitleBarAttr("添加频道")
        initRecyclerView()
    }

    private fun initRecyclerView() {
        findViewById<RecyclerView>(R.id.rcOtherChannel).run {
            layoutManager = LinearLayoutManager(this@AddNewChannelActivity)
            addItemDecoration(
                CustomDecoration(
                    this@AddNewChannelActivity,
                    1,
                    R.drawable.divider_vertical_15_interval,
                    0
                )
            )
            // The range 0..9 is inclusive, which adds ten entries before the adapter is set, so
            // the first layout already sees them.
            for (i in 0..9) {
                mChannelList.add(i)
            }
            adapter = mChannelAdapter
        }
    }

    override fun setLayoutId(): Int = R.layout.activity_add_new_channel

    companion object {
        /**
         * Starts the screen from any given Context without passing extras.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, AddNewChannelActivity::class.java))
        }
    }

}
