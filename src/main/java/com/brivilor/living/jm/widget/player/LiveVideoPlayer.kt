package com.brivilor.living.jm.widget.player

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import com.brivilor.living.jm.R
import com.bumptech.glide.Glide
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

/**
 * Player of a live room: a live stream (setLivingPlayer(true)) has no progress bar or times, a
 * replay (false) has them. The cover shows until the video plays.
 */
class LiveVideoPlayer : StandardGSYVideoPlayer {

    constructor(context: Context, fullFlag: Boolean) : super(context, fullFlag)
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun getLayoutId(): Int = R.layout.player_home_video

    public override fun initUIState() {
        super.initUIState()
    }

    fun loadCoverImage(url: String?) {
        Glide.with(context).load(url).into(findViewById<ImageView>(R.id.thumbImage))
    }

    fun setLivingPlayer(isLiving: Boolean) {
        findViewById<View>(R.id.layout_bottom)?.visibility = if (isLiving) View.GONE else View.VISIBLE
    }
}
