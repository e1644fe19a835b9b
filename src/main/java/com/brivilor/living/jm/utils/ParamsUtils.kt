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

    fun getVideoUCF031DicType() = "60"
    /**
     * Only LX == "1" gives "51"; any other value, null included, gives "52".
     */
    fun getLivingUCF031DicType(detail: LivingBean) = if (detail.LX == "1") "51" else "52"
    /**
     * The code follows `isFairJob`, so it stays in step with the id chosen for UCF032 in the
     * JOB_DETAIL/FAIR_JOB branch.
     */
    fun getJobDetailUCF031DicType(detail: JobBean) = if (detail.isFairJob) "32" else "31"
    fun getCompanyUCF031DicType() = "20"
    fun getFairUCF031DicType() = "40"


    /**
     * The bean's runtime class must match `type` (LIVING → LivingBean, COMPANY → CompanyBean,
     * JOB_DETAIL/FAIR_JOB → JobBean, VIDEO → VideoBean, FAIR → JobFairBean, NEWS →
     * PolicyNewsBean), or the `as` cast throws ClassCastException. POLICY_NEWS, NOTICE_NEWS and
     * HOTSPOT_NEWS have no branch here.
     */
    fun getSocialCommonParams(bean: Any, type: String): SocialParamsBean {
        val user = UserSPUtils.getUserInfoBean()
        val paramsBean = SocialParamsBean()
        // With no stored user, the user fields keep their defaults and the request is still built.
        if (user != null) {
            paramsBean.AAC001_Z = user.UCE385_GL
            paramsBean.AAC003_Z = user.AAB004_GL
            paramsBean.AAC186 = user.AAC186
            paramsBean.UPK001 = user.UPK001
            paramsBean.UCF040 = user.UCF040
        }
        // These same fixed values are also written by hand in `getReplyParams`.
        paramsBean.UCF037 = "1"
        paramsBean.UCF038 = "1"
        paramsBean.UCC007 = "10000008"

        when (type) {
            LIVING -> {
                bean as LivingBean
                paramsBean.UCF031 = getLivingUCF031DicType(bean)
                paramsBean.UCF032 = bean.LVE001
                paramsBean.UCF034 = bean.LVE017
                paramsBean.UCF049 = bean.LVE003
                paramsBean.UCF043 = bean.LVE001
                paramsBean.UCE385_Z = bean.UCE385_GL
                paramsBean.AAB004_JG_Z = bean.AAB004_GL
                val ucf058 = UCF058Bean()
                ucf058.LVE001 = bean.LVE001
                ucf058.LVE003 = bean.LVE003
                ucf058.LVE007 = bean.LVE007
                ucf058.LVE008 = bean.LVE008
                ucf058.LVE017 = bean.LVE017

                paramsBean.UCF058 = ucf058
            }
            COMPANY -> {
                bean as CompanyBean
                paramsBean.UCF031 = getCompanyUCF031DicType()
                paramsBean.UCF032 = bean.UCB001
                paramsBean.UCF034 = bean.UCK007
                paramsBean.UCF043 = bean.UCB001
                paramsBean.UCE385_Z = bean.UCE385_GL
                paramsBean.AAB004_JG_Z = bean.AAB004_GL

                paramsBean.UCF034 = bean.UCK007
                val ucf058 = UCF058Bean()
                ucf058.UCB001 = bean.UCB001
                ucf058.AAB001 = bean.AAB001
                ucf058.AAB004 = bean.AAB004
                ucf058.AAB056 = bean.AAB056
                ucf058.AAB056REMARK = bean.AAB056REMARK
                ucf058.AAB022 = bean.AAB022
                ucf058.AAB022REMARK = bean.AAB022REMARK
                ucf058.AAB299 = bean.AAB299
                ucf058.AAB299REMARK = bean.AAB299REMARK
                ucf058.AAE004 = bean.AAE004
                ucf058.AAE005 = bean.AAE005

                paramsBean.UCF058 = ucf058
            }
            JOB_DETAIL, FAIR_JOB -> {
                bean as JobBean
                paramsBean.UCF031 = getJobDetailUCF031DicType(bean)
                // A fair job is identified by ACB370 and any other job by ACB200. UCF043 copies
                // this value, so it must be assigned first.
                paramsBean.UCF032 = if (bean.isFairJob) bean.ACB370 else bean.ACB200
                paramsBean.UCF034 = bean.UCK007
                paramsBean.UCF043 = paramsBean.UCF032
                paramsBean.UCE385_Z = bean.UCE385_GL
                paramsBean.AAB004_JG_Z = bean.AAB004_GL

                val ucf058 = UCF058Bean()
                ucf058.ACB200 = bean.ACB200
                ucf058.ACB217 = bean.ACB217
                ucf058.ACB215 = bean.ACB215
                ucf058.ACB215REMARK = bean.ACB215REMARK
                ucf058.ACB21A = bean.ACB21A
                ucf058.ACB21AREMARK = bean.ACB21AREMARK
                ucf058.ACB240 = bean.ACB240
                ucf058.AAC011 = bean.AAC011
                ucf058.AAC011REMARK = bean.AAC011REMARK
                ucf058.AAB301 = bean.AAB301
                ucf058.AAB301REMARK = bean.AAB301REMARK
                ucf058.ACC217 = bean.ACC217
                ucf058.ACC217REMARK = bean.ACC217REMARK
                ucf058.UCB001 = bean.UCB001
                ucf058.AAB004 = bean.AAB004
                ucf058.UCK007 = bean.UCK007
                ucf058.AAE004 = bean.AAE004
                ucf058.AAE005 = bean.AAE005

                paramsBean.UCF058 = ucf058
            }
            VIDEO -> {
                bean as VideoBean
                paramsBean.UCF031 = getVideoUCF031DicType()
                paramsBean.UCF032 = bean.VCE001
                paramsBean.UCF034 = bean.VCE015
                paramsBean.UCF049 = bean.VCE003
                paramsBean.UCF043 = bean.VCE001
                paramsBean.UCE385_Z = bean.UCE385_GL
                paramsBean.AAB004_JG_Z = bean.AAB004_GL

                val ucf058 = UCF058Bean()
                ucf058.AAC186 = bean.AAC186
                ucf058.UPK001 = bean.UPK001

                paramsBean.UCF058 = ucf058
            }
            FAIR -> {
                bean as JobFairBean
                paramsBean.UCF031 = getFairUCF031DicType()
                paramsBean.UCF032 = bean.ACB330
                paramsBean.UCF034 = bean.UCE002
                paramsBean.UCF043 = bean.ACB330
                paramsBean.UCF049 = bean.ACB331
                paramsBean.UCE385_Z = bean.UCE385_GL
                paramsBean.AAB004_JG_Z = bean.AAB004_GL

                val ucf058 = UCF058Bean()
                ucf058.ACB330 = bean.ACB330
                ucf058.ACB335 = bean.ACB335
                ucf058.ACB335REMARK = bean.ACB335REMARK
                ucf058.ACB331 = bean.ACB331
                ucf058.AAB045 = bean.AAB045
                ucf058.AAE030 = bean.AAE030
                ucf058.AAE031 = bean.AAE031
                ucf058.UCE001 = bean.UCE001
                ucf058.UCE002 = bean.UCE002

                paramsBean.UCF058 = ucf058
            }
            NEWS -> {
                bean as PolicyNewsBean
                // Unlike the other branches, the dictionary code comes from the bean, so each news
                // kind keeps its own code.
                paramsBean.UCF031 = bean.UCF031
                paramsBean.UCF032 = bean.UCL001
                paramsBean.UCF034 = bean.UCL010
                paramsBean.UCF049 = bean.UCL002
                paramsBean.UCF043 = bean.UCL001
                paramsBean.UCE385_Z = bean.UCE385_GL
                paramsBean.AAB004_JG_Z = bean.AAB004_GL

                val ucf058 = UCF058Bean()
                ucf058.UCL001 = bean.UCL001
                ucf058.UCL002 = bean.UCL002
                ucf058.UCL009 = bean.UCL009
                ucf058.UCL009REMARK = bean.UCL009REMARK
                ucf058.UCL010 = bean.UCL010
                ucf058.AAB301 = bean.AAB301
                ucf058.AAB301REMARK = bean.AAB301REMARK

                paramsBean.UCF058 = ucf058
            }
            else -> {
                // A fresh bean is returned, so the user fields and fixed flags set above are
                // dropped for unknown types.
                return SocialParamsBean()
            }
        }
        return paramsBean
    }

    /**
     * Adds the comment text to the common params; the same type/bean pairing rules apply.
     */
    fun getCommentParams(bean: Any, type: String, commentContent: String): SocialParamsBean {
        val paramsBean = getSocialCommonParams(bean, type)
        paramsBean.UCF041 = commentContent
        return paramsBean
    }

    /**
     * Only UCF031 is read from the common params, yet the full `getSocialCommonParams` runs, so
     * `pageType` must still match the bean's class or the cast throws.
     */
    fun getReplyParams(objId: String, bean: BaseSocialBean, commentBean: CommentBean,  pageType: String, replyContent: String): HashMap<String, Any?> {
        val socialCommonParams = getSocialCommonParams(bean, pageType)

        val params = HashMap<String, Any?>()
        params["UCF031"] = socialCommonParams.UCF031
        params["UCF041"] = replyContent
        // UCF043_1 points at the comment being replied to, while UCF043 is the caller's `objId`,
        // not the bean's id.
        params["UCF043_1"] = commentBean.UCF040
        params["UCF043"] = objId
        params["UCF037"] = "1"
        // Each lookup is null-safe, so with no logged-in user these keys are present with null
        // values.
        params["UCF040"] = UserSPUtils.getUserInfoBean()?.UCF040
        params["UCF038"] = "1"
        params["AAC186"] = UserSPUtils.getUserInfoBean()?.AAC186
        params["UPK001"] = UserSPUtils.getUserInfoBean()?.UPK001

        params["AAC001_1"] = commentBean.AAC001
        val ucf058 = UCF058Bean()
        ucf058.UCF040 = commentBean.UCF040
        ucf058.UCF041 = commentBean.UCF041
        ucf058.UCF046 = commentBean.UCF046
        ucf058.UCE385 = commentBean.UCE385

        params["UCF058"] = ucf058
        return params
    }

    /**
     * This reverses the UCF031 codes built above. 51 and 52 from `getLivingUCF031DicType` have no
     * case here and give "". The news codes map to the three news constants, never to NEWS.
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
