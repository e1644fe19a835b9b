package com.brivilor.living.jm.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

/**
 * Thin indeterminate bar shown under a video while it buffers.
 */
class VideoLoadingProgressbar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ProgressBar(context, attrs, android.R.attr.progressBarStyleHorizontal) {
    init {
        isIndeterminate = true
    }
}
