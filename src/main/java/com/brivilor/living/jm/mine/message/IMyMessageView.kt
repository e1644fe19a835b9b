package com.brivilor.living.jm.mine.message

import com.app.lib_common.base.IBaseView

interface IMyMessageView : IBaseView {

    /**
     * Unread state of the comment replies and of the system messages.
     */
    fun setMessageReadStatus(commentReplyUnRead: Boolean, systemMessageUnRead: Boolean)
}
