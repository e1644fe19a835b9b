package com.brivilor.living.jm.widget.player

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

/**
 * Player of a live room: a live stream (setLivingPlayer(true)) has no progress bar or times, a
 * replay (false) has them. The cover shows until the video plays.
 */
class LiveVideoPlayer : StandardGSYVideoPlayer {

    private var isLivingPlayer = false

    constructor(context: Context, fullFlag: Boolean) : super(context, fullFlag)
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    public override fun initUIState() {
        super.initUIState()
    }

    fun loadCoverImage(url: String?) {
        val cover = ImageView(context)
        cover.scaleType = ImageView.ScaleType.CENTER_CROP
        setThumbImageView(cover)
        Glide.with(context).load(url).into(cover)
    }

    fun setLivingPlayer(isLiving: Boolean) {
        isLivingPlayer = isLiving
        val visibility = if (isLiving) View.GONE else View.VISIBLE
        mProgressBar?.visibility = visibility
        mCurrentTimeTextView?.visibility = visibility
        mTotalTimeTextView?.visibility = visibility
    }
}
