package com.brivilor.living.jm.home.new_home.chat

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * Layout manager of a live room's chat list: the newest message sits at the bottom.
 */
class ChatLinearLayoutManager(context: Context) : LinearLayoutManager(context) {
    init {
        stackFromEnd = true
    }
}
