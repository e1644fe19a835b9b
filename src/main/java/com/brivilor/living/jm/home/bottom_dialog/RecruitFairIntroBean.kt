package com.brivilor.living.jm.home.bottom_dialog

/**
 * One title/content row of the job-fair intro tab.
 */
class RecruitFairIntroBean(val title: String, val content: String?)
