/*
 * Shows one video row: onBindData points the row's player at the item's video URL with looping on
 * and caching during play off, then fills in the cover, user name, caption and avatar, and keeps
 * the operation adapter it is given. The constructor wires the seek bar callbacks and the
 * right-side list's layout before any bind happens. startPlay swaps the player library's global
 * play and cache managers to the Exo2 ones and then starts this row's player, so that choice also
 * holds for any player started afterwards. onResume resumes only this row's player.
 */
package com.brivilor.living.jm.home.video

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.app.lib_common.utils.GlideUtils
import com.brivilor.living.jm.R
import com.brivilor.living.jm.entity.living.VideoBean
import com.brivilor.living.jm.home.video.view.VideoOperationAdapter
import com.brivilor.living.jm.utils.ImagePathUtils
import com.brivilor.living.jm.widget.ExpandableTextView.ExpandableTextView
import com.brivilor.living.jm.widget.player.EmptyVideoPlayer
import com.chad.library.adapter.base.BaseViewHolder
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import com.shuyu.gsyvideoplayer.cache.CacheFactory
import com.shuyu.gsyvideoplayer.cache.ProxyCacheManager
import com.shuyu.gsyvideoplayer.player.IjkPlayerManager
import com.shuyu.gsyvideoplayer.player.PlayerFactory

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager
import tv.danmaku.ijk.media.exo2.ExoPlayerCacheManager

/**
 * Passed to setPlayTag on every bind, so all rows built here share this one play tag and are told
 * apart by their position.
 */
const val HOME_VIDEO_TAG = "HomeVideoViewHolder"
const val video_op_collect = "collect"
const val video_op_comment = "comment"
const val video_op_forward = "forward"
const val video_op_like = "like"

class HomeVideoViewHolder(itemView: View, val mContext: Context) : BaseViewHolder(itemView) {
    private val TAG = "HomeVideoViewHolder"
    /**
     * One builder per holder, reused on each bind; each bind sets every option again before
     * building onto emptyPlayer.
     */
    private val mGsyVideoOptionBuilder = GSYVideoOptionBuilder()
    val emptyPlayer: EmptyVideoPlayer = itemView.findViewById(R.id.emptyVideo)
    val tvUserName: TextView = itemView.findViewById(R.id.tvUserName)
    val tvDate: TextView = itemView.findViewById(R.id.tvDate)
    val tvVideoContent: ExpandableTextView = itemView.findViewById(R.id.tvVideoContent)
    val tvSendComment: TextView = itemView.findViewById(R.id.tvSendComment)
    val tvCollapseDes: TextView = itemView.findViewById(R.id.tvCollapseDes)
    val ivUserAvater: ImageView = itemView.findViewById(R.id.ivUserAvatar)
    val rcOpertaion: RecyclerView = itemView.findViewById(R.id.rcVideoInfo)
    val rlVideoInfo: RelativeLayout = itemView.findViewById(R.id.rlVideoInfo)
    /**
     * Null until the first onBindData, then replaced on each bind by the adapter the caller passes
     * in.
     */
    var mOperationAdapter: VideoOperationAdapter? = null
    private val testUrl = "https://video.pearvideo.com/mp4/adshort/20211214/cont-1747817-15805159_adpkg-ad_hd.mp4"

    init {
        initListener()
        initRightOperation()
    }

    fun onBindData(position: Int, data: VideoBean, adapter: VideoOperationAdapter) {
        // A null URL becomes an empty string, so build still runs; the shared tag plus the row
        // position identify this row's player to the library.
        mGsyVideoOptionBuilder
            .setUrl(data.vcE006 ?: "")
            .setCacheWithPlay(false)
            .setLooping(true)
            .setPlayTag(HOME_VIDEO_TAG)
            .setPlayPosition(position)
            .setShowDragProgressTextOnSeekBar(true)
            .build(emptyPlayer)
        emptyPlayer.loadCoverImage(ImagePathUtils.getFullImageUrl(data.vcE015))

        //初始化用户信息
        tvUserName.text = data.aaC186 ?: "用户昵称"
        tvDate.text = ""
        // Caption is "#", vcE003, a space, then vcE004; for "Travel" and "Sunset" that gives
        // "#Travel Sunset", and a null field prints as "null"; width is 0 if the view has not been
        // laid out yet.
        tvVideoContent.updateForRecyclerView("#${data.vcE003} ${data.vcE004}", tvVideoContent.width, 0)
        // Hidden on every bind so a recycled row does not keep the previous item's visibility.
        tvCollapseDes.visibility = View.GONE
        GlideUtils.loadCircleImage(
            mContext,
            ImagePathUtils.getFullImageUrl(data.upK001),
            ivUserAvater,
            R.drawable.ic_company_circle_placeholder
        )

        mOperationAdapter = adapter

    }


    private fun initRightOperation() {
        //初始化  右部分操作
        rcOpertaion.layoutManager = LinearLayoutManager(mContext)
        // With no item animator, item changes redraw in place without the default change
        // animation.
        rcOpertaion.itemAnimator = null
    }

    private fun initListener() {
        // The two callbacks toggle the info block; INVISIBLE keeps its space, so the layout does
        // not shift while it is hidden.
        emptyPlayer.setOnSeekBarTrackingTouchListener(fun() {
            rlVideoInfo.visibility = View.INVISIBLE
        }, fun() {
            rlVideoInfo.visibility = View.VISIBLE
        })

    }


    /****** 设置播放器方法 ******/
    fun startPlay() {
        // Must come before startPlayLogic, because the factories are static and are read when
        // playback starts.
        selectExoPlayer()
        emptyPlayer.startPlayLogic()
    }

    //切换到ijk播放器
    private fun selectIjkPlayer() {
        PlayerFactory.setPlayManager(IjkPlayerManager::class.java)
        CacheFactory.setCacheManager(ProxyCacheManager::class.java)
    }

    //切换到exoPlay播放器
    private fun selectExoPlayer() {
        PlayerFactory.setPlayManager(Exo2PlayerManager::class.java)
        CacheFactory.setCacheManager(ExoPlayerCacheManager::class.java)
    }

    fun onResume() {
        emptyPlayer.onVideoResume(true)
    }
}
