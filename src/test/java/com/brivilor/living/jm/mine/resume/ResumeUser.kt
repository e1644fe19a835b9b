/*
 * Server-backed helpers shared by the resume tests. signIn creates a new one-key account, passes
 * real-name auth and saves login and user info through UserSPUtils. The create and read functions
 * call ResumeApi synchronously through blockingFirst. The view helpers let tests reach the rows of
 * a RecyclerView, a screen's title bar, and the listener fields of selection dialogs.
 */
package com.brivilor.living.jm.mine.resume

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.app.lib_common.widget.MyTitleBar
import com.brivilor.living.jm.common.api.LoginApiHelper
import com.brivilor.living.jm.common.api.ResumeApiHelper
import com.brivilor.living.jm.common.api.RetrofitHelper
import com.brivilor.living.jm.common.api.UserApiHelper
import com.brivilor.living.jm.entity.common.DicBean
import com.brivilor.living.jm.entity.resume.ResumeBean
import com.brivilor.living.jm.utils.sp.UserSPUtils
import kotlin.random.Random

/** Test setup for the resume screens: a fresh real-named user, resumes made through ResumeApi. */
object ResumeUser {
    /**
     * Every request body is built from a string map by convertObjToBody.
     */
    private fun body(map: Map<String, String>) = RetrofitHelper.convertObjToBody(map)

    /** Signs a new phone in (one-key), passes real-name auth and saves the user as the app does. */
    fun signIn() {
        // nextInt excludes its upper bound, so the seven random digits plus the four-digit prefix
        // give an 11-digit number, which is most likely a new account on each call.
        val phone = "1366" + Random.nextInt(1_000_000, 9_999_999)
        val login = LoginApiHelper.getLoginApi().oneKeyLogin(body(mapOf("code" to "onekey:$phone", "UCC007" to "10000008")))
        UserSPUtils.saveUserLoginInfo(login.blockingFirst().result)
        // Pieces of 6, 4, 1, 1, 2 and 3 characters make exactly 17 digits, for example 320102 +
        // 1985 + 0 + 3 + 15 + 123. Each random range keeps its piece at a fixed width.
        val first17 = "320102" + Random.nextInt(1980, 2000) + "0" + Random.nextInt(1, 10) + Random.nextInt(10, 29) + Random.nextInt(100, 999)
        val w = intArrayOf(7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2)
        // A weighted sum: digit i times w[i], over all 17 positions.
        val sum = first17.indices.sumOf { (first17[it] - '0') * w[it] }
        // sum % 11 lies in 0..10 and indexes the 11-character string to pick the check character,
        // so the id has 18 characters.
        val idNo = first17 + "10X98765432"[sum % 11]
        UserApiHelper.getUserApi().realNameAuth(body(mapOf("AAC002" to idNo, "AAC003" to "张三"))).blockingFirst()
        // User info is fetched only after the real-name call, so the saved copy reflects it.
        UserSPUtils.saveUserInfoBean(UserApiHelper.getUserApi().userInfo(UserSPUtils.getUserId()).blockingFirst().result)
    }

    /**
     * Returns the new resume id. The default name and the fixed codes 010101, 03 and 320100 are
     * what the tests later compare against.
     */
    fun createResume(name: String = "Java开发"): String = ResumeApiHelper.getResumeApi().createResumeBasicInfo(
        body(mapOf("ACC216" to name, "ACB215" to "010101", "ACB21A" to "03", "AAB301_YX" to "320100", "AAC067" to "13800001111"))
    ).blockingFirst().result

    fun resumes(): List<ResumeBean> = ResumeApiHelper.getResumeApi().getUserResumeList().blockingFirst().result.rows

    fun resume(id: String): ResumeBean = ResumeApiHelper.getResumeApi().getResumeDetail(id).blockingFirst().result

    /**
     * Any kind other than WORK or EDU reads project experience. A null rows field is returned as
     * an empty list.
     */
    fun experiences(kind: String, id: String) = ResumeApiHelper.getResumeApi().let {
        when (kind) {
            "WORK" -> it.getUserWorkExperience(id)
            "EDU" -> it.getUserEducationExperience(id)
            else -> it.getUserProjectExperience(id)
        }
    }.blockingFirst().result.rows ?: emptyList()

    /** Lays the list out and returns the child view [id] of the row at [position]. */
    fun rowView(rc: RecyclerView, position: Int, id: Int): View {
        // Measures the list at 1080 by 4000 and lays it out so holders exist for the positions
        // that fit. A row below that height has no holder, and the !! throws.
        rc.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        rc.layout(0, 0, 1080, 4000)
        return rc.findViewHolderForAdapterPosition(position)!!.itemView.findViewById(id)
    }

    fun dic(id: String, remark: String) = DicBean().apply { this.id = id; this.remark = remark }

    /** Hands [value] to the listener the screen set on the selection dialog last shown under [tag]. */
    @Suppress("UNCHECKED_CAST")
    fun pick(activity: FragmentActivity, tag: String, field: String, value: Any) {
        // The fragment must already have been shown under this tag by an earlier tap, or the !!
        // throws.
        val dialog = activity.supportFragmentManager.findFragmentByTag(tag)!!
        (dialog.javaClass.getDeclaredField(field).apply { isAccessible = true }.get(dialog) as (Any) -> Unit)(value)
    }

    /**
     * A depth-first search: returns root if it is a MyTitleBar, otherwise the first match among
     * its children in order, or null.
     */
    fun titleBar(root: View): MyTitleBar? = root as? MyTitleBar
        ?: (root as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { titleBar(g.getChildAt(it)) } }

    /**
     * Searches from the decor view, and throws if the screen has no title bar.
     */
    fun titleBar(activity: Activity) = titleBar(activity.window.decorView)!!
}
