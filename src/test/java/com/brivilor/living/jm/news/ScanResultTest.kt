/*
 * Tests ScanResultActivity against the server, with a fixed phone number signed in by setUp. A
 * desktop login code is created through the server's create endpoint, parsed into a
 * QRCodeResultBean and confirmed twice: once to succeed and once to see the server's refusal. The
 * server's check endpoint confirms the code's status after the first confirmation. Hand-built
 * invitation beans for an organisation (resultCode 2) and a company (resultCode 1) are then opened
 * and confirmed. Each outcome is read from the toast that confirm() waits for.
 */
package com.brivilor.living.jm.news

import android.content.Intent
import org.robolectric.RuntimeEnvironment
import com.brivilor.living.jm.Await
import com.brivilor.living.jm.R
import com.brivilor.living.jm.entity.common.QRCodeResultBean
import com.brivilor.living.jm.home.scan.result.ScanResultActivity
import com.brivilor.living.jm.utils.sp.UserSPUtils
import com.google.gson.Gson
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.net.URL

/** The scan result page authorises a desktop login or joins a staff invitation. */
@RunWith(RobolectricTestRunner::class)
class ScanResultTest {
    private lateinit var base: String

    @Before
    fun setUp() {
        base = Await.server()
        signIn("13900001041")
    }

    /**
     * Reads a server path and returns the Result object of its JSON reply.
     */
    private fun get(path: String) = JsonParser.parseString(URL(base + path).readText()).asJsonObject.getAsJsonObject("Result")

    private fun open(bean: QRCodeResultBean) = Robolectric.buildActivity(ScanResultActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), ScanResultActivity::class.java)
            .putExtra(ScanResultActivity.SCAN_RESULT, bean)).setup().get()

    private fun confirm(activity: ScanResultActivity): String? {
        // Clearing toasts first means the wait below ends only on the toast from this click, not
        // on one left by an earlier confirm.
        ShadowToast.reset()
        activity.findViewById<android.view.View>(R.id.tvConfirmJoin).performClick()
        Await.until { toast() != null }
        return toast()
    }

    @Test
    fun desktopLoginIsAuthorisedOnce() {
        // The web page makes the code; its payload is what the camera reads.
        val payload = get("PER/U/AC/QRCODE/V1/CREATE").get("qrcode").asString
        val bean = Gson().fromJson(payload, QRCodeResultBean::class.java)
        val page = open(bean)
        assertEquals("确认登录", page.text(R.id.tvConfirmJoin))
        assertEquals("授权成功", confirm(page))
        assertTrue(page.isFinishing)
        // The check endpoint reports status 1 once the app has authorised the code.
        assertEquals("1", get("PER/U/AC/QRCODE/V1/CHK?qrcodeid=" + bean.resultId).get("status").asString)
        // The same code a second time: the server's refusal is shown and the page stays.
        val again = open(bean)
        assertEquals("二维码已被使用", confirm(again))
        assertFalse(again.isFinishing)
    }

    @Test
    fun organisationAndCompanyInvitationsAreJoined() {
        val org = open(QRCodeResultBean().apply { resultCode = 2; resultId = "INV-ORG-902" })
        // The tip is filled in only after the invitation lookup returns, so the test waits for the
        // organisation's welcome text.
        Await.until { org.text(R.id.tvTip) == "欢迎加入西湖就业服务站!" }
        assertEquals("确认加入", org.text(R.id.tvConfirmJoin))
        assertEquals("加入成功", confirm(org))
        // The stored profile is reloaded from the server, because joining changes the organisation
        // id held there.
        refreshProfile()
        assertEquals("O902", UserSPUtils.getUserOrgId())

        val company = open(QRCodeResultBean().apply { resultCode = 1; resultId = "INV-COM-101" })
        Await.until { company.text(R.id.tvTip) == "欢迎加入星河软件有限公司!" }
        assertEquals("加入成功", confirm(company))
        // A fresh page for the same company invitation gets the server's already-joined message
        // instead of a success toast.
        assertEquals("您已加入该企业", confirm(open(QRCodeResultBean().apply { resultCode = 1; resultId = "INV-COM-101" })))
    }
}
