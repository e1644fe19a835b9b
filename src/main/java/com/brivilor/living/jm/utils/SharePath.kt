/*
 * Builds share URLs by appending a page path and the item's key to UrlConstant.BASE_URL and, for
 * all but fair jobs, the stored user's ucE385_GL as UCE385. For example getCompanySharePath("A1")
 * gives BASE_URL + "H5/Company/Details?UCB001=A1&UCE385=" followed by that value.
 */
package com.brivilor.living.jm.utils

import com.brivilor.living.jm.common.constant.UrlConstant
import com.brivilor.living.jm.utils.sp.UserSPUtils

object SharePath {
    /**
     * Empty string when no user is stored or the field is null, leaving the URL ending in UCE385=.
     */
    fun getUce385(): String {
        return UserSPUtils.getUserInfoBean()?.ucE385_GL ?: ""
    }

    fun getLivingSharePath(lve001: String): String {
        return UrlConstant.BASE_URL + "H5/Live/Streaming?LVE001=$lve001&UCE385=" + getUce385()
    }

    fun getCompanySharePath(ucb001: String): String {
        return UrlConstant.BASE_URL + "H5/Company/Details?UCB001=$ucb001&UCE385=" + getUce385()
    }

    fun getRecruitJobSharePath(acb200: String): String {
        return UrlConstant.BASE_URL + "H5/Position/Details?ACB200=$acb200&UCE385=" + getUce385()
    }

    fun getFairSharePath(acb330: String): String {
        return UrlConstant.BASE_URL + "H5/Career/Fair?ACB330=$acb330&UCE385=" + getUce385()
    }
    /**
     * The only builder here without the UCE385 parameter.
     */
    fun getFairJobSharePath(acb370: String): String {
        return UrlConstant.BASE_URL + "H5/Attendmeeting/details?ACB370=$acb370"
    }

    fun getPolicyInfoSharePath(ucl001: String): String {
        return UrlConstant.BASE_URL + "H5/Policy/Information?UCL001=$ucl001&UCE385=" + getUce385()
    }

    fun getNoticeSharePath(ucl001: String): String {
        return UrlConstant.BASE_URL + "H5/Announcement?UCL001=$ucl001&UCE385=" + getUce385()
    }

    fun getHotspotSharePath(ucl001: String): String {
        return UrlConstant.BASE_URL + "H5/Employmen/Hot?UCL001=$ucl001&UCE385=" + getUce385()
    }
}
