/*
 * A home video screen implements this contract so that its logic can drive the screen. The logic
 * starts and stops the refresh, reports a failed load-more or an empty list, passes in the videos
 * and the detail data, and updates each operation's selected state, its count, the collect state
 * and the like state. It extends the comment-input view contract.
 */
package com.brivilor.living.jm.home.video

import com.brivilor.living.jm.base.input_comment.IBaseInputCommentView
import com.brivilor.living.jm.entity.living.VideoBean

interface IHomeVideoView : IBaseInputCommentView {
    //开始刷新
    fun startRefresh()

    //结束刷新
    fun stopRefresh()

    //加载更多失败
    fun loadMoreFail()

    //显示空界面
    fun showEmptyView()

    //设置视频数据
    fun setVideoData(data: List<VideoBean>, isRefresh: Boolean)

    //设置视频底部更多操作状态
    fun setTargetVideoOperationStatus(type: String, isSelect: Boolean)

    //设置视频底部操作数量
    fun setTargetVideoOperationCount(type: String, count: Int)

    //设置收藏状态
    fun setCollectStatus(collectId: String, isShowToast: Boolean = false)

    //设置点赞状态
    fun setLikeStatus(isLike: Boolean, isAddCount: Boolean = false)

    //视频详情页数据
    fun setVideoDetailPageData(data: VideoBean)
}
