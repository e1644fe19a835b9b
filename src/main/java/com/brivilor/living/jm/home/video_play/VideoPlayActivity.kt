/*
 * Plays one VideoBean full-screen. start passes the bean as an intent extra, and initView reads it
 * back. Playback is set up and started only when the bean is present. Pause, resume and destroy
 * are forwarded to the player. The fullscreen button and back key both work through
 * orientationUtils.
 */
package com.brivilor.living.jm.home.video_play

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.app.lib_common.base.BaseActivity
import com.brivilor.living.jm.R
import com.brivilor.living.jm.entity.common.VideoBean
import com.brivilor.living.jm.home.new_home.player.VideoPlayerManager
import com.shuyu.gsyvideoplayer.utils.OrientationUtils
import kotlinx.android.synthetic.main.activity_video_play.*

class VideoPlayActivity : BaseActivity() {

    companion object {

        const val VIDEO = "VIDEO"

        fun start(context: Context, video: VideoBean) {
            context.startActivity(Intent(context, VideoPlayActivity::class.java).apply {
                putExtra(VIDEO, video)
            })
        }
    }

    private var videoBean: VideoBean? = null

    override fun initView(savedInstanceState: Bundle?) {
        initImmersionBar(R.color.black, false)

        // The as? cast makes a missing extra or one of another type null, which skips all playback
        // setup below.
        videoBean = intent?.getSerializableExtra(VIDEO) as? VideoBean

        VideoPlayerManager.initVideoPlayerSetting(videoPlayer)
        orientationUtils = OrientationUtils(this, videoPlayer)

        videoBean?.run {
            // ucM005 is the play source. ucM002 is the title, with a fixed text used when it is
            // null. The false argument turns off caching while playing.
            videoPlayer.setUp(this.ucM005, false, this.ucM002 ?: "企业风采")

            //设置全屏按钮功能,这是使用的是选择屏幕，而不是全屏
            videoPlayer.fullscreenButton.setOnClickListener {
                // The button rotates the screen through resolveByClick instead of opening the
                // player's own full-screen window. Before the rotation, the system bars are
                // restored or hidden depending on screenType.
                if (orientationUtils?.screenType == 0) {
                    initImmersionBar(R.color.black, false)
                }else{
                    setFullScreen()
                }
                orientationUtils?.resolveByClick()
            }

            videoPlayer.backButton.setOnClickListener {
                onBackPressed()
            }

            videoPlayer.startPlayLogic()
        }
    }

    override fun setLayoutId(): Int = R.layout.activity_video_play

    override fun titleVisible(): Boolean  = false

    // Assigned in initView and set to null in onDestroy, so the safe calls in the handlers become
    // no-ops after that.
    private var orientationUtils: OrientationUtils? = null

    override fun onPause() {
        super.onPause()
        videoPlayer.onVideoPause()
    }

    override fun onResume() {
        super.onResume()
        videoPlayer.onVideoResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        videoPlayer.release()
        orientationUtils?.releaseListener()
        orientationUtils = null
    }

    override fun onBackPressed() {
        // When screenType is 0, back acts as a fullscreen-button click instead of leaving the
        // screen.
        if (orientationUtils?.screenType == 0) {
            videoPlayer.fullscreenButton.performClick()
            return
        }
        // Removes the player's callbacks before the activity finishes.
        videoPlayer.setVideoAllCallBack(null)
        super.onBackPressed()
    }

}
