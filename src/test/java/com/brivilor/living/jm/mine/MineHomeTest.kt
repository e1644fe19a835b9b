/*
 * Opens the user-centre home for a freshly signed-in user and compares the header with the user
 * bean stored in UserSPUtils. It then waits for the counts to load and expects zeros and a hidden
 * interview dot for the new account. The edit entry depends on real-name status. Before
 * authentication it asks in a dialog and leads to RealNameAuthActivity. After the test
 * authenticates through the API and stores the refreshed user, the same click opens the profile
 * editor, and the right icon opens the settings hub.
 */
package com.brivilor.living.jm.mine

import android.view.View
import android.widget.TextView
import com.brivilor.living.jm.Await
import com.brivilor.living.jm.R
import com.brivilor.living.jm.common.api.RetrofitHelper
import com.brivilor.living.jm.common.api.UserApiHelper
import com.brivilor.living.jm.mine.edit_info.EditUserInfoActivity
import com.brivilor.living.jm.mine.setting.SettingActivity
import com.brivilor.living.jm.mine.setting.auth.RealNameAuthActivity
import com.brivilor.living.jm.utils.sp.UserSPUtils
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The dashboard shows the user and the four counts; editing the profile needs a real name. */
@RunWith(RobolectricTestRunner::class)
class MineHomeTest {
    @Before
    fun setUp() {
        Await.server()
        MineKit.signIn()
    }

    @Test
    fun showsUserAndCountsAndGatesOnRealName() {
        val controller = Robolectric.buildActivity(MineHomeActivity::class.java).setup()
        val activity = controller.get()
        val user = UserSPUtils.getUserInfoBean()!!
        assertEquals(user.aaC186, activity.findViewById<TextView>(R.id.tvUserName).text.toString())
        assertEquals("id: ${user.aaC001}", activity.findViewById<TextView>(R.id.tvUserId).text.toString())
        // The resume count is used as the signal that the counts arrived; the others are then read
        // directly.
        Await.until { activity.findViewById<TextView>(R.id.tvResumeNum).text.isNotEmpty() }
        assertEquals(listOf("0", "0", "0"), listOf(R.id.tvPostNum, R.id.tvInterviewNum, R.id.tvResumeNum)
            .map { activity.findViewById<TextView>(it).text.toString() })
        assertEquals(View.GONE, activity.findViewById<View>(R.id.viewInterviewRedPoint).visibility)

        activity.findViewById<View>(R.id.llEdit).performClick()
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvConfirm).performClick()
        assertEquals(RealNameAuthActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        // Authentication goes straight through the API with a freshly generated, well-formed ID
        // number from MineKit.idNo; the auth page is not used here.
        val body = RetrofitHelper.convertObjToBody(mapOf("AAC002" to MineKit.idNo(), "AAC003" to "李四"))
        UserApiHelper.getUserApi().realNameAuth(body).blockingFirst()
        // Saving the refreshed user into UserSPUtils before the second click lets the edit entry
        // see the authenticated state.
        UserSPUtils.saveUserInfoBean(UserApiHelper.getUserApi().userInfo(user.aaC001).blockingFirst().result)
        activity.findViewById<View>(R.id.llEdit).performClick()
        assertEquals(EditUserInfoActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        activity.findViewById<View>(R.id.ivRight).performClick()
        assertEquals(SettingActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
