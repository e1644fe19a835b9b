/*
 * Callbacks through which the detail presenter delivers a loaded news item and reports comment
 * send results.
 */
package com.brivilor.living.jm.home.policy_info.policy_detail

import com.brivilor.living.jm.base.input_comment.IBaseInputCommentView
import com.brivilor.living.jm.entity.news.PolicyNewsBean

interface IPolicyDetailView: IBaseInputCommentView {

    fun setNewsDetailData(data: PolicyNewsBean)

    fun sendCommentSuccess()

    fun sendCommentFail()
}
