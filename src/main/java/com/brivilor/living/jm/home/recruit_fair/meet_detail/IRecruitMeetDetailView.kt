/*
 * Callbacks for the recruitment fair detail screen: the fair data, the entered-people count, and a
 * failure for each of those loads.
 */
package com.brivilor.living.jm.home.recruit_fair.meet_detail

import com.brivilor.living.jm.base.input_comment.IBaseInputCommentView
import com.brivilor.living.jm.entity.job.JobFairBean

/**
 *  招聘会详情
 */
interface IRecruitMeetDetailView : IBaseInputCommentView {

    fun setRecruitMeetDetailData(data: JobFairBean)

    fun loadFail()

    fun setEnterPeopleNum(num:String)

    fun loadEnterPeopleFail()
}
