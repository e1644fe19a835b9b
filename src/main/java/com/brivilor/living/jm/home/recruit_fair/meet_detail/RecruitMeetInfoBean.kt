package com.brivilor.living.jm.home.recruit_fair.meet_detail

/**
 * One title/content row of a fair's (or a company's) info list.
 */
class RecruitMeetInfoBean(val title: String, val content: String?)
