/*
 * A GSY video player with its own layout that turns off gesture seeking, volume and brightness,
 * and toggles pause and resume on a single tap. It shows either a bottom loading bar or the
 * progress bar, depending on the playback state. init fills the lateinit view fields after
 * super.init. The thumbnail layout can only be shown through setViewShowState. The surface
 * callbacks hide it by writing its visibility directly. Seek-bar drags show the progress text and
 * call optional hooks.
 */
package com.brivilor.living.jm.widget.player

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import com.brivilor.living.jm.R
import com.brivilor.living.jm.widget.VideoLoadingProgressbar
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.shuyu.gsyvideoplayer.utils.GSYVideoType
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

/**
 * 空壳播放器
 */
class EmptyVideoPlayer : StandardGSYVideoPlayer {
    private val TAG: String = "EmptyVideoPlayer"

    /**
     * These are assigned in init from the player_home_video layout, and reading them before init
     * throws.
     */
    lateinit var mCoverImage: ImageView
    lateinit var mBottomLoading: VideoLoadingProgressbar
    lateinit var mProgressTextView: LinearLayout

    constructor(context: Context, fullFlag: Boolean) : super(context, fullFlag)
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun init(context: Context?) {
        super.init(context)
        mCoverImage = findViewById(R.id.thumbImage)
        setCoverImageSize(mCoverImage)
        mBottomLoading = findViewById(R.id.bottom_loading)
        mProgressTextView = findViewById(R.id.llProgressText)
        // The thumbnail is forced visible only before playback (state -1 or normal) or after an
        // error.
        if (mThumbImageViewLayout != null && (mCurrentState == -1 || mCurrentState == CURRENT_STATE_NORMAL || mCurrentState == CURRENT_STATE_ERROR)) {
            mThumbImageViewLayout.visibility = View.VISIBLE
        }
    }

    override fun touchSurfaceMoveFullLogic(absDeltaX: Float, absDeltaY: Float) {
        // The base gesture logic runs first, then all three flags are cleared, so a drag on the
        // surface never seeks or changes volume or brightness.
        super.touchSurfaceMoveFullLogic(absDeltaX, absDeltaY)
        //不给触摸快进，如果需要，屏蔽下方代码即可
        mChangePosition = false
        //不给触摸音量，如果需要，屏蔽下方代码即可
        mChangeVolume = false
        //不给触摸亮度，如果需要，屏蔽下方代码即可
        mBrightness = false
    }

    override fun getLayoutId(): Int {
        return R.layout.player_home_video
    }

    /**
     * These stay null until setOnSeekBarTrackingTouchListener is called, and the safe calls below
     * skip them then.
     */
    private var onStartTrackingTouchListener: (()->Unit)? = null
    private var onStopTrackingTouchListener: (()->Unit)? = null

    fun setOnSeekBarTrackingTouchListener(onStartTrackingTouchListener: ()->Unit, onStopTrackingTouchListener: ()->Unit) {
        this.onStartTrackingTouchListener = onStartTrackingTouchListener
        this.onStopTrackingTouchListener = onStopTrackingTouchListener
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        super.onStartTrackingTouch(seekBar)
        // The progress text shows while the thumb is dragged and hides again on release, each time
        // after the base handling.
        setViewShowState(mProgressTextView, VISIBLE)
        onStartTrackingTouchListener?.invoke()
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        super.onStopTrackingTouch(seekBar)
        setViewShowState(mProgressTextView, INVISIBLE)
        onStopTrackingTouchListener?.invoke()
    }

    override fun onClickUiToggle(e: MotionEvent?) {
        super.onClickUiToggle(e)
        // A pause or resume is added to the base toggle only in the playing and paused states.
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            onVideoPause()
        }else if (mCurrentState == CURRENT_STATE_PAUSE) {
            onVideoResume()
        }
    }

    override fun onSeekComplete() {
        super.onSeekComplete()
        // Progress is a percentage and is multiplied before dividing so integer division does not
        // drop it to zero: for example, 40 on a 50000 ms duration gives 40 * 50000 / 100 = 20000
        // ms. Playback then resumes, even if it was paused before the seek.
        mCurrentPosition = mProgressBar.progress * getDuration() / 100
        onVideoResume()
        Log.e(TAG, "onSeekComplete")
    }

    override fun touchSurfaceDown(x: Float, y: Float) {
        super.touchSurfaceDown(x, y)
        // The flag is cleared after the base handler, so a touch that starts on the surface never
        // counts as touching the progress bar.
        mTouchingProgressBar = false
    }

    override fun updateStartImage() {
        if (mStartButton is ImageView) {
            val imageView: ImageView = mStartButton as ImageView
            // The same play drawable is used in every state, and only its visibility changes: it
            // is visible while paused and hidden otherwise.
            imageView.setImageResource(R.drawable.video_play)

            if (mCurrentState == CURRENT_STATE_PAUSE) {
                setViewShowState(imageView, VISIBLE)
            }else {
                setViewShowState(imageView, INVISIBLE)
            }
        }
    }

    /**
     * 加载封面图
     */
    fun loadCoverImage(url: String) {
        // The image loads at its original size, decoded as RGB_565 at two bytes per pixel, and is
        // fitted centered into the cover view.
        Glide.with(context)
                .load(url)
                .apply(
                    RequestOptions()
                        .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .format(DecodeFormat.PREFER_RGB_565)
                        .fitCenter())
                .into(mCoverImage)
    }

    /**
     * 设置封面图的大小
     */
    private fun setCoverImageSize(view: ImageView) {
        val screenWidth = ScreenUtils.getScreenWidth().toFloat()
        val layoutParams = view.layoutParams
        layoutParams.width = screenWidth.toInt()
        // The width is fixed to the screen width while the height wraps. adjustViewBounds keeps
        // the aspect ratio, and the height is capped at eight widths, so a 1080 px screen allows
        // up to 8640 px.
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        view.layoutParams = layoutParams
        view.adjustViewBounds = true
        view.maxWidth = screenWidth.toInt()
        view.maxHeight = (screenWidth * 8).toInt()
    }

    override fun setStateAndUi(state: Int) {
        super.setStateAndUi(state)
        Log.e(TAG, "state:" + state)

        // The loading bar shows while preparing or at buffering start, the progress bar while
        // playing or paused, and neither in any other state.
        when (state) {
            CURRENT_STATE_NORMAL,
            CURRENT_STATE_AUTO_COMPLETE,
            CURRENT_STATE_ERROR -> {
                setViewShowState(mProgressBar, View.INVISIBLE)
                setViewShowState(mBottomLoading, View.INVISIBLE)
            }
            CURRENT_STATE_PREPAREING,
            CURRENT_STATE_PLAYING_BUFFERING_START -> {
                setViewShowState(mProgressBar, View.INVISIBLE)
                setViewShowState(mBottomLoading, View.VISIBLE)
            }
            CURRENT_STATE_PLAYING,
            CURRENT_STATE_PAUSE -> {
                setViewShowState(mProgressBar, View.VISIBLE)
                setViewShowState(mBottomLoading, View.INVISIBLE)
            }
            else -> {
                setViewShowState(mProgressBar, View.INVISIBLE)
                setViewShowState(mBottomLoading, View.INVISIBLE)
            }
        }
    }

    /**
     * 当surface刷新
     */
    override fun onSurfaceUpdated(surface: Surface?) {
        super.onSurfaceUpdated(surface)
        // The visibility is written directly because setViewShowState ignores any request to hide
        // this layout.
        if (mThumbImageViewLayout != null && mThumbImageViewLayout.visibility == View.VISIBLE) {
            mThumbImageViewLayout.visibility = View.INVISIBLE
        }
    }

    override fun setViewShowState(view: View?, visibility: Int) {
        // Any non-visible request for the thumbnail layout is dropped, so only the surface
        // callbacks below can hide it.
        if (view == mThumbImageViewLayout && visibility != View.VISIBLE) {
            return
        }
        super.setViewShowState(view, visibility)
    }

    /**
     * 当surface创建
     */
    override fun onSurfaceAvailable(surface: Surface?) {
        super.onSurfaceAvailable(surface)
        // For render types other than TEXTURE, the thumbnail is hidden as soon as the surface
        // exists rather than waiting for onSurfaceUpdated.
        if (GSYVideoType.getRenderType() != GSYVideoType.TEXTURE && mThumbImageViewLayout != null
            && mThumbImageViewLayout.visibility == View.VISIBLE) {
            mThumbImageViewLayout.visibility = View.INVISIBLE
        }
    }
}
