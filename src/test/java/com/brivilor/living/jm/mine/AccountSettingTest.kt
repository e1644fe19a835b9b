/*
 * Drives the account-security screen for a freshly signed-in user. It waits for the asynchronous
 * load to fill the right-hand texts and checks the initial labels. It then binds and unbinds QQ
 * through row clicks and a confirm dialog, and checks that the real-name and phone rows start the
 * expected activities. setUp must run first: it signs in, keeps the phone number for the masked
 * and unmasked checks, and sets a per-run system property.
 */
package com.brivilor.living.jm.mine

import android.widget.TextView
import com.app.lib_common.widget.ItemTextView
import com.brivilor.living.jm.Await
import com.brivilor.living.jm.R
import com.brivilor.living.jm.mine.setting.account.AccountSettingActivity
import com.brivilor.living.jm.mine.setting.auth.RealNameAuthActivity
import com.brivilor.living.jm.mine.setting.phone.BindPhoneActivity
import com.brivilor.living.jm.utils.CommonUtils
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Account security shows the bindings, binds and unbinds QQ, and leads to phone and real name. */
@RunWith(RobolectricTestRunner::class)
class AccountSettingTest {
    /**
     * Phone number of the account signed in by setUp; compared masked through
     * CommonUtils.phoneHide and unmasked as the BindPhoneActivity extra.
     */
    private lateinit var phone: String

    @Before
    fun setUp() {
        Await.server()
        // MineKit.signIn picks a new 139-prefixed number on each call, so the initial labels
        // asserted below see an account with nothing bound yet.
        phone = MineKit.signIn().user!!.aaC067
        // The sign-in stand-in answers this account's QQ profile; a fresh one per run.
        System.setProperty("jm.social.user", "mine" + System.nanoTime())
    }

    /**
     * Reads the right-hand text of an ItemTextView row; the Await.until checks poll it until the
     * loaded value appears.
     */
    private fun right(activity: AccountSettingActivity, id: Int) =
        activity.findViewById<ItemTextView>(id).tvRight.text.toString()

    @Test
    fun bindsAndUnbindsQq() {
        val activity = Robolectric.buildActivity(AccountSettingActivity::class.java).setup().get()
        // The phone row is filled asynchronously; waiting on it first lets the following direct
        // assertions read loaded values.
        Await.until { right(activity, R.id.itemBindPhone).isNotEmpty() }
        assertEquals(CommonUtils.phoneHide(phone), right(activity, R.id.itemBindPhone))
        assertEquals(listOf("未设置", "未绑定", "未绑定", "未认证"),
            listOf(R.id.itemPwd, R.id.itemQQAccount, R.id.itemWxAccount, R.id.itemAuth).map { right(activity, it) })

        // The first click on the unbound QQ row binds it; the second click on the now bound row
        // opens a dialog whose confirm button unbinds.
        activity.findViewById<ItemTextView>(R.id.itemQQAccount).performClick()
        Await.until { right(activity, R.id.itemQQAccount) == "已绑定" }
        assertEquals("绑定成功", MineKit.toast())
        activity.findViewById<ItemTextView>(R.id.itemQQAccount).performClick()
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvConfirm).performClick()
        Await.until { right(activity, R.id.itemQQAccount) == "未绑定" }
        assertEquals("解绑成功", MineKit.toast())

        // These rows only start activities, so the next started intent is read from the shadow
        // without waiting; the phone row asks for confirmation first and passes the current,
        // unmasked number as BIND_PHONE.
        activity.findViewById<ItemTextView>(R.id.itemAuth).performClick()
        assertEquals(RealNameAuthActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        activity.findViewById<ItemTextView>(R.id.itemBindPhone).performClick()
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvConfirm).performClick()
        val bind = shadowOf(activity).nextStartedActivity
        assertEquals(BindPhoneActivity::class.java.name, bind.component!!.className)
        assertEquals(phone, bind.getStringExtra(BindPhoneActivity.BIND_PHONE))
    }
}
