/*
 * Changes the bound phone of a freshly signed-in user through BindPhoneActivity. The activity is
 * started with the old number as the BIND_PHONE extra, as the account page does. The test first
 * checks the guards: send stays disabled for a ten-digit number, and committing before a code was
 * requested only shows a toast. It then requests a code, answers the picture captcha and takes the
 * sent code from ServerLog. After committing, it confirms the change by reading the account status
 * back from the API.
 */
package com.brivilor.living.jm.mine

import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import com.brivilor.living.jm.Await
import com.brivilor.living.jm.R
import com.brivilor.living.jm.common.api.UserApiHelper
import com.brivilor.living.jm.login.ServerLog
import com.brivilor.living.jm.login.answerCaptcha
import com.brivilor.living.jm.mine.setting.phone.BindPhoneActivity
import com.brivilor.living.jm.utils.CommonUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Change the bound phone through the picture captcha and an SMS code. */
@RunWith(RobolectricTestRunner::class)
class BindPhoneTest {
    private lateinit var oldPhone: String

    @Before
    fun setUp() {
        Await.server()
        ServerLog.count()
        oldPhone = MineKit.signIn().user!!.aaC067
    }

    @Test
    fun changesPhoneWithSmsCode() {
        // Keeps the old number's last 8 digits under a 137 prefix, e.g. 13912345678 becomes
        // 13712345678, so the new number differs from the 139-prefixed one signIn made.
        val newPhone = "137" + oldPhone.takeLast(8)
        val intent = Intent(RuntimeEnvironment.getApplication(), BindPhoneActivity::class.java)
            .putExtra(BindPhoneActivity.BIND_PHONE, oldPhone)
        val activity = Robolectric.buildActivity(BindPhoneActivity::class.java, intent).setup().get()
        assertEquals(CommonUtils.phoneHide(oldPhone), activity.findViewById<TextView>(R.id.tvOldBindPhone).text.toString())
        val phone = activity.findViewById<EditText>(R.id.etInputPhone)
        val code = activity.findViewById<EditText>(R.id.etInputCode)
        val send = activity.findViewById<TextView>(R.id.tvSendCode)
        val commit = activity.findViewById<TextView>(R.id.tvCommit)
        // Ten digits: the send button must stay disabled until the number is complete.
        phone.setText(newPhone.take(10))
        assertFalse(send.isEnabled)
        phone.setText(newPhone)
        // A code is typed but none was requested yet, so commit is refused with a toast.
        code.setText("1234")
        commit.performClick()
        assertEquals("请先获取验证码", MineKit.toast())

        send.performClick()
        // Sending first needs the picture captcha answered, which answerCaptcha does on this
        // activity.
        activity.answerCaptcha()
        Await.until { MineKit.toast() == "验证码发送成功" }
        code.setText(ServerLog.sms(newPhone))
        commit.performClick()
        Await.until { activity.isFinishing }
        assertEquals("绑定成功", MineKit.toast())
        // The bound number is read back through the API rather than from local storage, so the
        // assertion checks the server side.
        assertEquals(newPhone, UserApiHelper.getUserApi().getUserAccountStatus().blockingFirst().result!!.local!!.acB501)
    }
}
