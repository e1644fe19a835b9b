/*
 * Hosts one detail screen for either a live stream or a video, chosen by the PAGE_TYPE extra that
 * start() puts on the intent. initView reads the id and type, hides the title bar, paints a
 * full-screen background and adds NewLivingFragment for "live" or HomeVideoFragment for "video"
 * into flLivingDetail. The back key first lets the video player leave full-screen before normal
 * back handling runs.
 */
package com.brivilor.living.jm.home.live.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentTransaction
import com.app.lib_common.base.BaseActivity
import com.brivilor.living.jm.R
import com.brivilor.living.jm.home.live.NewLivingFragment
import com.brivilor.living.jm.home.video.HomeVideoFragment
import com.shuyu.gsyvideoplayer.GSYVideoManager
import kotlinx.android.synthetic.main.activity_living_detail.*

/**
 * 视频/直播详情页
 */
class LivingDetailActivity : BaseActivity() {
    private val mPresenter: LivingDetailPresenter by lazy { LivingDetailPresenter() }
    private var livingId = ""
    // Defaults to live, so a missing PAGE_TYPE extra opens the live fragment.
    private var pageType = live // 区分跳转页面类型
    private var mLiveFragment: NewLivingFragment? = null
    private var transaction: FragmentTransaction? = null

    companion object {
        const val LIVING_ID = "LIVING_ID"        // 直播ID 跳转至直播、视频详情页
        const val PAGE_TYPE = "PAGE_TYPE"        // 跳转页面类型 [直播、视频页面]
        const val video = "video" // 视频
        const val live = "live" // 直播
        /**
         * Both extras are plain strings; pageType is expected to equal the video or live constant.
         */
        fun start(context: Context, pageType: String, livingId: String) {
            val intent = Intent(context, LivingDetailActivity::class.java)
            intent.putExtra(PAGE_TYPE, pageType)
            intent.putExtra(LIVING_ID, livingId)
            context.startActivity(intent)
        }
    }

    override fun setLayoutId(): Int = R.layout.activity_living_detail

    override fun initView(savedInstanceState: Bundle?) {

        //直播id
        livingId = intent.getStringExtra(LIVING_ID) ?: ""
        //页面类型 直播、视频
        pageType = intent.getStringExtra(PAGE_TYPE) ?: live

        // Any pageType other than the two constants adds no fragment, leaving only the container
        // and its default background.
        if (pageType == live) {
            initLivingFragment()
        } else if (pageType == video) {
            initVideoFragment()
        }
    }

    /**
     * 初始化直播fragment
     */
    private fun initLivingFragment() {
        //隐藏标题
        titleBarView?.visibility = View.GONE
        //全屏显示 透明状态栏
        flContainer.setBackgroundColor(
            ContextCompat.getColor(
                this,
                R.color.color_0F0C29
            )
        )
        setTransparentStatusBar(view1, false) { _, _ -> }

        // The transaction is committed right away, so the fragment attaches while the activity is
        // still initialising its view.
        transaction = supportFragmentManager.beginTransaction()
        mLiveFragment = NewLivingFragment.newInstance(livingId)
        transaction!!.add(R.id.flLivingDetail, mLiveFragment!!)
        transaction!!.commit()
    }

    /**
     * 初始化视频fragment
     */
    private fun initVideoFragment() {
        //隐藏标题
        titleBarView?.visibility = View.GONE
        //全屏显示 透明状态栏
        flContainer.setBackgroundColor(
            ContextCompat.getColor(
                this,
                R.color.color_141414
            )
        )
        setTransparentStatusBar(false)
        transaction = supportFragmentManager.beginTransaction()
        // Unlike the live fragment, the video fragment is kept only in a local and is not
        // reachable from the activity afterwards.
        val homeVideoFragment = HomeVideoFragment.newInstance(livingId)
        transaction!!.add(R.id.flLivingDetail, homeVideoFragment)
        transaction!!.commit()
    }


    /**
     * 视频显示全屏 屏蔽全局返回事件
     */
    override fun onKeyDown(
        keyCode: Int,
        event: KeyEvent?
    ): Boolean {
        // backFromWindowFull returns true when the GSY player was in full-screen and has exited
        // it; the event is then consumed so the activity does not finish.
        if (keyCode == KeyEvent.KEYCODE_BACK && GSYVideoManager.backFromWindowFull(this)) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
