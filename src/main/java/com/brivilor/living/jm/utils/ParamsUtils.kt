/*
 * Builds the parameter objects for comment and reply requests on living, company, job, fair, video
 * and news items, and maps ucF031 codes back to page-type keys. getSocialCommonParams does the
 * main work: it copies the stored user's fields from UserSPUtils, sets fixed flags, then casts
 * bean by the type string and copies the item's keys plus a UCF058Bean snapshot. getCommentParams
 * adds text to that bean, and getReplyParams reads only its ucF031 into a flat map.
 */
package com.brivilor.living.jm.utils

import com.brivilor.living.jm.entity.common.BaseSocialBean
import com.brivilor.living.jm.entity.job.CompanyBean
import com.brivilor.living.jm.entity.job.JobBean
import com.brivilor.living.jm.entity.job.JobFairBean
import com.brivilor.living.jm.entity.living.LivingBean
import com.brivilor.living.jm.entity.living.VideoBean
import com.brivilor.living.jm.entity.news.PolicyNewsBean
import com.brivilor.living.jm.entity.social.CommentBean
import com.brivilor.living.jm.entity.social.SocialParamsBean
import com.brivilor.living.jm.entity.social.UCF058Bean
import com.brivilor.living.jm.utils.sp.UserSPUtils

object ParamsUtils {
    /**
     * Page-type keys for the type argument of getSocialCommonParams; only LIVING, COMPANY,
     * JOB_DETAIL, FAIR_JOB, VIDEO and NEWS have a branch there.
     */
    const val LIVING = "living"
    //职位详情
    const val JOB_DETAIL = "job_detail"
    const val COMPANY = "company"
    const val VIDEO = "VIDEO"
    //招聘会
    const val FAIR = "FAIR"
    const val FAIR_JOB = "FAIR_JOB"
    const val NEWS = "NEWS"
    const val POLICY_NEWS = "POLICY_NEWS"
    const val NOTICE_NEWS = "NOTICE_NEWS"
    const val HOTSPOT_NEWS = "HOTSPOT_NEWS"

    /**
     * ucF031 codes per item kind; two depend on the bean, e.g. a LivingBean with lx equal to "1"
     * gives "51", any other lx value gives "52".
     */
    fun getVideoUCF031DicType() = "60"
    fun getLivingUCF031DicType(detail: LivingBean) = if (detail.lx == "1") "51" else "52"
    /**
     * Chosen by the bean's isFairJob flag, not by the page-type key, so a fair job passed as
     * JOB_DETAIL still gets "32".
     */
    fun getJobDetailUCF031DicType(detail: JobBean) = if (detail.isFairJob) "32" else "31"
    fun getCompanyUCF031DicType() = "20"
    fun getFairUCF031DicType() = "40"


    /**
     * bean must be the class matching type: LivingBean for LIVING, CompanyBean for COMPANY,
     * JobBean for JOB_DETAIL or FAIR_JOB, VideoBean for VIDEO, JobFairBean for FAIR,
     * PolicyNewsBean for NEWS; otherwise the cast in the branch throws ClassCastException.
     */
    fun getSocialCommonParams(bean: Any, type: String): SocialParamsBean {
        val user = UserSPUtils.getUserInfoBean()
        val paramsBean = SocialParamsBean()
        // With no stored user these fields keep their SocialParamsBean defaults and the bean is
        // still built; the user's ucE385_GL goes to aaC001_Z and aaB004_GL to aaC003_Z.
        if (user != null) {
            paramsBean.aaC001_Z = user.ucE385_GL
            paramsBean.aaC003_Z = user.aaB004_GL
            paramsBean.aaC186 = user.aaC186
            paramsBean.upK001 = user.upK001
            paramsBean.ucF040 = user.ucF040
        }
        // Set for every handled type; the else branch returns a new bean without them.
        paramsBean.ucF037 = "1"
        paramsBean.ucF038 = "1"
        paramsBean.ucC007 = "10000008"

        // Every branch sets ucF031, sets ucF032 and ucF043 to the same key field, copies the
        // item's ucE385_GL and aaB004_GL into ucE385_Z and aaB004_JG_Z, and attaches a UCF058Bean
        // of selected fields; ucF049 is set only for living, video, fair and news.
        when (type) {
            LIVING -> {
                bean as LivingBean
                paramsBean.ucF031 = getLivingUCF031DicType(bean)
                paramsBean.ucF032 = bean.lvE001
                paramsBean.ucF034 = bean.lvE017
                paramsBean.ucF049 = bean.lvE003
                paramsBean.ucF043 = bean.lvE001
                paramsBean.ucE385_Z = bean.ucE385_GL
                paramsBean.aaB004_JG_Z = bean.aaB004_GL
                val ucf058 = UCF058Bean()
                ucf058.lvE001 = bean.lvE001
                ucf058.lvE003 = bean.lvE003
                ucf058.lvE007 = bean.lvE007
                ucf058.lvE008 = bean.lvE008
                ucf058.lvE017 = bean.lvE017

                paramsBean.ucF058 = ucf058
            }
            COMPANY -> {
                bean as CompanyBean
                paramsBean.ucF031 = getCompanyUCF031DicType()
                paramsBean.ucF032 = bean.ucB001
                paramsBean.ucF034 = bean.ucK007
                paramsBean.ucF043 = bean.ucB001
                paramsBean.ucE385_Z = bean.ucE385_GL
                paramsBean.aaB004_JG_Z = bean.aaB004_GL

                paramsBean.ucF034 = bean.ucK007
                val ucf058 = UCF058Bean()
                ucf058.ucB001 = bean.ucB001
                ucf058.aaB001 = bean.aaB001
                ucf058.aaB004 = bean.aaB004
                ucf058.aaB056 = bean.aaB056
                ucf058.aaB056REMARK = bean.aaB056REMARK
                ucf058.aaB022 = bean.aaB022
                ucf058.aaB022REMARK = bean.aaB022REMARK
                ucf058.aaB299 = bean.aaB299
                ucf058.aaB299REMARK = bean.aaB299REMARK
                ucf058.aaE004 = bean.aaE004
                ucf058.aaE005 = bean.aaE005

                paramsBean.ucF058 = ucf058
            }
            JOB_DETAIL, FAIR_JOB -> {
                bean as JobBean
                paramsBean.ucF031 = getJobDetailUCF031DicType(bean)
                // Fair jobs are keyed by acB370, others by acB200; ucF043 copies whichever was
                // chosen, while ucf058.acB200 below is always acB200.
                paramsBean.ucF032 = if (bean.isFairJob) bean.acB370 else bean.acB200
                paramsBean.ucF034 = bean.ucK007
                paramsBean.ucF043 = paramsBean.ucF032
                paramsBean.ucE385_Z = bean.ucE385_GL
                paramsBean.aaB004_JG_Z = bean.aaB004_GL

                val ucf058 = UCF058Bean()
                ucf058.acB200 = bean.acB200
                ucf058.acB217 = bean.acB217
                ucf058.acB215 = bean.acB215
                ucf058.acB215REMARK = bean.acB215REMARK
                ucf058.acB21A = bean.acB21A
                ucf058.acB21AREMARK = bean.acB21AREMARK
                ucf058.acB240 = bean.acB240
                ucf058.aaC011 = bean.aaC011
                ucf058.aaC011REMARK = bean.aaC011REMARK
                ucf058.aaB301 = bean.aaB301
                ucf058.aaB301REMARK = bean.aaB301REMARK
                ucf058.acC217 = bean.acC217
                ucf058.acC217REMARK = bean.acC217REMARK
                ucf058.ucB001 = bean.ucB001
                ucf058.aaB004 = bean.aaB004
                ucf058.ucK007 = bean.ucK007
                ucf058.aaE004 = bean.aaE004
                ucf058.aaE005 = bean.aaE005

                paramsBean.ucF058 = ucf058
            }
            VIDEO -> {
                bean as VideoBean
                paramsBean.ucF031 = getVideoUCF031DicType()
                paramsBean.ucF032 = bean.vcE001
                paramsBean.ucF034 = bean.vcE015
                paramsBean.ucF049 = bean.vcE003
                paramsBean.ucF043 = bean.vcE001
                paramsBean.ucE385_Z = bean.ucE385_GL
                paramsBean.aaB004_JG_Z = bean.aaB004_GL

                val ucf058 = UCF058Bean()
                ucf058.aaC186 = bean.aaC186
                ucf058.upK001 = bean.upK001

                paramsBean.ucF058 = ucf058
            }
            FAIR -> {
                bean as JobFairBean
                paramsBean.ucF031 = getFairUCF031DicType()
                paramsBean.ucF032 = bean.acB330
                paramsBean.ucF034 = bean.ucE002
                paramsBean.ucF043 = bean.acB330
                paramsBean.ucF049 = bean.acB331
                paramsBean.ucE385_Z = bean.ucE385_GL
                paramsBean.aaB004_JG_Z = bean.aaB004_GL

                val ucf058 = UCF058Bean()
                ucf058.acB330 = bean.acB330
                ucf058.acB335 = bean.acB335
                ucf058.acB335REMARK = bean.acB335REMARK
                ucf058.acB331 = bean.acB331
                ucf058.aaB045 = bean.aaB045
                ucf058.aaE030 = bean.aaE030
                ucf058.aaE031 = bean.aaE031
                ucf058.ucE001 = bean.ucE001
                ucf058.ucE002 = bean.ucE002

                paramsBean.ucF058 = ucf058
            }
            NEWS -> {
                bean as PolicyNewsBean
                // Taken from the bean instead of a fixed getter; a value from "71" to "76" maps
                // back through getUCF031Type to one of the three news keys.
                paramsBean.ucF031 = bean.ucF031
                paramsBean.ucF032 = bean.ucL001
                paramsBean.ucF034 = bean.ucL010
                paramsBean.ucF049 = bean.ucL002
                paramsBean.ucF043 = bean.ucL001
                paramsBean.ucE385_Z = bean.ucE385_GL
                paramsBean.aaB004_JG_Z = bean.aaB004_GL

                val ucf058 = UCF058Bean()
                ucf058.ucL001 = bean.ucL001
                ucf058.ucL002 = bean.ucL002
                ucf058.ucL009 = bean.ucL009
                ucf058.ucL009REMARK = bean.ucL009REMARK
                ucf058.ucL010 = bean.ucL010
                ucf058.aaB301 = bean.aaB301
                ucf058.aaB301REMARK = bean.aaB301REMARK

                paramsBean.ucF058 = ucf058
            }
            else -> {
                // Unknown keys, including POLICY_NEWS, NOTICE_NEWS and HOTSPOT_NEWS, get a fresh
                // empty bean, dropping the user fields and flags set above.
                return SocialParamsBean()
            }
        }
        return paramsBean
    }

    /**
     * For a type with no branch the result carries only the comment text in ucF041.
     */
    fun getCommentParams(bean: Any, type: String, commentContent: String): SocialParamsBean {
        val paramsBean = getSocialCommonParams(bean, type)
        paramsBean.ucF041 = commentContent
        return paramsBean
    }

    /**
     * Only ucF031 is read from the common bean, but pageType must still match bean's class or the
     * cast there throws; objId becomes UCF043 and the replied comment's ucF040 becomes UCF043_1.
     * User values are null in the map when no user is stored.
     */
    fun getReplyParams(objId: String, bean: BaseSocialBean, commentBean: CommentBean,  pageType: String, replyContent: String): HashMap<String, Any?> {
        val socialCommonParams = getSocialCommonParams(bean, pageType)

        val params = HashMap<String, Any?>()
        params["UCF031"] = socialCommonParams.ucF031
        params["UCF041"] = replyContent
        params["UCF043_1"] = commentBean.ucF040
        params["UCF043"] = objId
        params["UCF037"] = "1"
        params["UCF040"] = UserSPUtils.getUserInfoBean()?.ucF040
        params["UCF038"] = "1"
        params["AAC186"] = UserSPUtils.getUserInfoBean()?.aaC186
        params["UPK001"] = UserSPUtils.getUserInfoBean()?.upK001

        params["AAC001_1"] = commentBean.aaC001
        val ucf058 = UCF058Bean()
        ucf058.ucF040 = commentBean.ucF040
        ucf058.ucF041 = commentBean.ucF041
        ucf058.ucF046 = commentBean.ucF046
        ucf058.ucE385 = commentBean.ucE385

        params["UCF058"] = ucf058
        return params
    }

    /**
     * Reverse of the code getters, e.g. "32" gives FAIR_JOB and "73" gives NOTICE_NEWS; any code
     * not listed gives an empty string.
     */
    fun getUCF031Type(ucf031: String): String {
        return when (ucf031) {
            "31" -> JOB_DETAIL
            "32" -> FAIR_JOB
            "20" -> COMPANY
            "40" -> FAIR
            "60" -> VIDEO
            "71", "72" -> POLICY_NEWS
            "73", "74" -> NOTICE_NEWS
            "75", "76" -> HOTSPOT_NEWS
            else -> ""
        }
    }
}
