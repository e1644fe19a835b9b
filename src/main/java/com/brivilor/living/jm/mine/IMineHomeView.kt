package com.brivilor.living.jm.mine

import com.app.lib_common.base.IBaseView

/**
 * Counts are passed as display text, so the view does no formatting of its own.
 */
interface IMineHomeView : IBaseView {

    /**
     *简历数量
     */
    fun setResumeNum(num: String)

    /**
     *岗位记录数量
     */
    fun setPostNum(num: String)

    /**
     * 面试记录数量
     */
    fun setInterviewNum(num: String)

    /**
     *是否有未读面试通知
     */
    fun setInterviewRead(hasUnRead: Boolean)
}
