package com.brivilor.living.jm.widget.ExpandableTextView

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * Text that shows two lines when collapsed (state 0) and all lines when expanded; a tap toggles.
 * The state is handed in again on every bind of a recycled row.
 */
class ExpandableTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    private var expandState = 0

    init {
        setOnClickListener { applyState(if (expandState == 0) 1 else 0) }
    }

    fun updateForRecyclerView(text: CharSequence, futureWidthPx: Int, expandState: Int) {
        this.text = text
        applyState(expandState)
    }

    private fun applyState(state: Int) {
        expandState = state
        maxLines = if (state == 0) 2 else Int.MAX_VALUE
    }
}
