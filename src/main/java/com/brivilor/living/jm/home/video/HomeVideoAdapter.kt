/*
 * Binds VideoBean items into home video rows, each holding its own nested VideoOperationAdapter of
 * action buttons. On each bind, an item with no buttons gets a default set stored on the bean, a
 * new nested adapter is attached, and the holder gets the position, item and adapter. Button taps
 * go to one listener set through the setter.
 */
package com.brivilor.living.jm.home.video

import android.view.ViewGroup
import com.brivilor.living.jm.R
import com.brivilor.living.jm.entity.living.VideoBean
import com.brivilor.living.jm.home.video.view.VideoOperationAdapter
import com.brivilor.living.jm.home.video.view.VideoOperationBean
import com.chad.library.adapter.base.BaseQuickAdapter

class HomeVideoAdapter(data: List<VideoBean>) : BaseQuickAdapter<VideoBean, HomeVideoViewHolder>(data) {
    /**
     * Receives the row position, the button index and the tapped bean. It stays null until the
     * setter runs, so taps are ignored before then.
     */
    private var onOperationItemClickListener: ((position: Int, item: Int, videoItem: VideoOperationBean) -> Unit)? = null

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): HomeVideoViewHolder {
        return HomeVideoViewHolder(getItemView(R.layout.item_home_video, parent),mContext)
    }

    override fun convert(helper: HomeVideoViewHolder, item: VideoBean) {
        // Fill in the default operation buttons when the item has none yet
        if (item.operationBeanList.isNullOrEmpty()) {
            val tempList = mutableListOf<VideoOperationBean>()
            tempList.add(VideoOperationBean("like", R.drawable.video_normal_like,R.drawable.video_select_like))
            tempList.add(VideoOperationBean("comment", R.drawable.video_comment,R.drawable.video_comment))
            tempList.add(VideoOperationBean("collect", R.drawable.video_collect_normal,R.drawable.video_collect_select))
            tempList.add(VideoOperationBean("forward", R.drawable.video_forward,R.drawable.video_forward).apply { isGone = true })
            // Stored on the bean so later binds of the same item reuse this list instead of
            // rebuilding the defaults.
            item.operationBeanList = tempList
        }

        val operationAdapter = VideoOperationAdapter(item.operationBeanList)
        helper.rcOpertaion.adapter = operationAdapter
        helper.onBindData(helper.layoutPosition,item,operationAdapter)
        operationAdapter.setOnItemClickListener { _, _, position ->
            onOperationItemClickListener?.apply {
                // layoutPosition is read at tap time, so it reflects where the row is after
                // inserts or moves.
                this(helper.layoutPosition,position,operationAdapter.data[position])
            }
        }

    }



    fun setOnOperationItemClickListener(onOperationItemClickListener: (position: Int, item: Int, videoItem: VideoOperationBean) -> Unit) {
        this.onOperationItemClickListener = onOperationItemClickListener
    }
}
