package com.brivilor.living.jm.widget

import com.brivilor.living.jm.R
import com.chad.library.adapter.base.loadmore.LoadMoreView

/**
 * Footer of a comment list while the next page loads, after it failed, and at the end.
 */
class CommentLoadMoreView : LoadMoreView() {
    override fun getLayoutId(): Int = R.layout.view_comment_load_more

    override fun getLoadingViewId(): Int = R.id.tvCommentLoading

    override fun getLoadFailViewId(): Int = R.id.tvCommentLoadFail

    override fun getLoadEndViewId(): Int = R.id.tvCommentLoadEnd
}
