/*
 * Applies one fixed set of GSYVideoPlayer options to a LiveVideoPlayer: custom full-screen icons,
 * looping, landscape lock, touch gestures off and no Wi‑Fi prompt. build() writes the options onto
 * the player after casting it to StandardGSYVideoPlayer. Any player that is not of that type
 * throws ClassCastException.
 */
package com.brivilor.living.jm.home.new_home.player

import com.brivilor.living.jm.R
import com.brivilor.living.jm.widget.player.LiveVideoPlayer
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

object VideoPlayerManager {

    /**
     * Passed as the play tag, so every player configured here shares this one tag.
     */
    private val TAG: String = "VideoPlayerManager"

    fun initVideoPlayerSetting(player: LiveVideoPlayer) {
        val gsyVideoOption: GSYVideoOptionBuilder = GSYVideoOptionBuilder()
        //进入全屏图标
        gsyVideoOption.setEnlargeImageRes(R.drawable.ic_full_living)
            //退出全屏图标
            .setShrinkImageRes(R.drawable.ic_quit_full_live)
            //失去音频的时候是否需要释放播放
            .setReleaseWhenLossAudio(false)
            //是否显示全屏显示动画
            .setShowFullAnimation(false)
            //是否锁定屏幕横屏
            .setLockLand(true)
            //设置循环播放
            .setLooping(true)
            //自动消失控制面板时间
            .setDismissControlTime(3000)
            //调整自动全屏
            .setAutoFullWithSize(true)
            //拖动进度条的时候显示当前播放时间
            .setShowDragProgressTextOnSeekBar(true)
            //是否可点击进行暂停、滑动等操作
            .setIsTouchWiget(false)
            //全屏时是否可点击进行暂停、滑动等操作
            .setIsTouchWigetFull(false)
            //设置全屏之后是否锁定屏幕
            .setNeedLockFull(true)
            //是否显示wifi提示
            .setNeedShowWifiTip(false)
            //设置播放标签
            .setPlayTag(TAG)
            .build(player as StandardGSYVideoPlayer)
    }

}
