/*
 * Treats the ordinary children as content and lays status views over them as extra children,
 * showing one at a time by hiding every other child. The loading view is inflated once and kept.
 * Each showEmpty or showError call swaps out the previous view of that kind, so at most one of
 * each stays attached. isStatusView compares against these remembered views, which is how
 * showContent tells status views from content.
 */
package com.app.lib_common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.app.lib_common.R

/**
 * 多状态布局：内容（子View）、加载中、空、错误。错误视图被点击时回调重试监听。
 */
class MultipleStatusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private var loadingView: View? = null
    private var emptyView: View? = null
    private var errorView: View? = null
    private var onRetryClickListener: View.OnClickListener? = null

    fun setOnRetryClickListener(listener: View.OnClickListener) {
        onRetryClickListener = listener
    }

    fun showLoading() {
        val view = loadingView ?: inflate(R.layout.msv_loading_view).also { loadingView = it }
        showStatus(view, defaultParams())
    }

    fun showEmpty(view: View, layoutParams: ViewGroup.LayoutParams) {
        replace(emptyView, view)
        emptyView = view
        showStatus(view, layoutParams)
    }

    fun showEmpty(layoutId: Int, layoutParams: ViewGroup.LayoutParams) {
        showEmpty(inflate(layoutId), layoutParams)
    }

    fun showError() {
        showError(R.layout.msv_error_view, defaultParams())
    }

    fun showError(layoutId: Int, layoutParams: ViewGroup.LayoutParams) {
        val view = inflate(layoutId)
        // The listener is read at click time, so a retry listener set after showError still takes
        // effect.
        view.setOnClickListener { onRetryClickListener?.onClick(it) }
        replace(errorView, view)
        errorView = view
        showStatus(view, layoutParams)
    }

    /**
     * 显示内容：状态视图全部隐藏，其余子View显示
     */
    fun showContent() {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // Every non-status child becomes visible, including any the caller had hidden itself.
            child.visibility = if (isStatusView(child)) View.GONE else View.VISIBLE
        }
    }

    private fun showStatus(view: View, layoutParams: ViewGroup.LayoutParams) {
        // A view that is already attached is only toggled, so layoutParams passed again for it are
        // ignored.
        if (view.parent == null) {
            addView(view, layoutParams)
        }
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            child.visibility = if (child == view) View.VISIBLE else View.GONE
        }
    }

    private fun replace(old: View?, new: View) {
        // Skipping removal when old is new lets the same empty view be shown again without being
        // detached.
        if (old != null && old != new) {
            removeView(old)
        }
    }

    private fun isStatusView(view: View) = view == loadingView || view == emptyView || view == errorView

    private fun inflate(layoutId: Int): View = LayoutInflater.from(context).inflate(layoutId, this, false)

    private fun defaultParams() = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
}
