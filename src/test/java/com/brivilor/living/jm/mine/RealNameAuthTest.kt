/*
 * Authenticates the signed-in user through RealNameAuthActivity while an AccountSettingActivity
 * stays open, so the update of that open page can be checked. The agree button is enabled only
 * once name and ID are both filled. A first submit with a fixed ID number is refused with the
 * server's toast and leaves the user unauthenticated; a second with MineKit.idNo succeeds. Success
 * finishes the activity, stores the ID on the local user and starts RealNameAuthSuccessActivity,
 * which shows the number masked.
 */
package com.brivilor.living.jm.mine

import android.widget.EditText
import android.widget.TextView
import com.app.lib_common.widget.ItemTextView
import com.brivilor.living.jm.Await
import com.brivilor.living.jm.R
import com.brivilor.living.jm.mine.setting.account.AccountSettingActivity
import com.brivilor.living.jm.mine.setting.auth.RealNameAuthActivity
import com.brivilor.living.jm.mine.setting.auth_success.RealNameAuthSuccessActivity
import com.brivilor.living.jm.utils.sp.UserSPUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Real-name authentication; a bad ID number is refused with the server's reason. */
@RunWith(RobolectricTestRunner::class)
class RealNameAuthTest {
    @Before
    fun setUp() {
        Await.server()
        MineKit.signIn()
    }

    @Test
    fun authenticatesAndShowsMaskedIdentity() {
        // Built first and kept open; its auth row is checked after the submit succeeds.
        val settings = Robolectric.buildActivity(AccountSettingActivity::class.java).setup().get()
        val activity = Robolectric.buildActivity(RealNameAuthActivity::class.java).setup().get()
        val agree = activity.findViewById<TextView>(R.id.tvAgree)
        val name = activity.findViewById<EditText>(R.id.etInputRealName)
        val idNum = activity.findViewById<EditText>(R.id.etIdNum)
        assertFalse(agree.isEnabled)
        name.setText("张三丰")
        // This fixed number must be refused by the server; the test waits for its failure toast.
        idNum.setText("110105199001010011")
        assertTrue(agree.isEnabled)
        agree.performClick()
        Await.until { MineKit.toast() == "身份证号码校验失败" }
        assertFalse(UserSPUtils.isUserAuth())

        // idNo appends the weighted mod-11 check character to a 17-digit body, so this number
        // passes that check.
        val id = MineKit.idNo()
        idNum.setText(id)
        agree.performClick()
        Await.until { activity.isFinishing }
        assertEquals(id, UserSPUtils.getUserInfoBean()!!.aaC002)
        // The open account page shows the new state.
        Await.until { settings.findViewById<ItemTextView>(R.id.itemAuth).tvRight.text.toString() == "已认证" }
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(RealNameAuthSuccessActivity::class.java.name, next.component!!.className)
        // The success screen is started from the very intent the auth page started, with its
        // extras.
        val success = Robolectric.buildActivity(RealNameAuthSuccessActivity::class.java, next).setup().get()
        val shown = success.findViewById<TextView>(R.id.tvIdCardNum).text.toString()
        // Masked: it starts with the first digit and never contains the full number.
        assertTrue(shown, shown.startsWith("身份证号：1") && !shown.contains(id))
    }
}
