/*
 * Exercises ScanQRCodeActivity with native graphics, so a real QR bitmap can be rendered and
 * decoded. The gallery test fetches a login-code payload from the server's create endpoint and
 * encodes it into a PNG in the cache directory. It then feeds the image back as the picker's
 * result; the activity decodes it, finishes and starts ScanResultActivity. The second test calls
 * onScanQRCodeSuccess directly with a link, an expired login payload and plain text, then toggles
 * the light. It checks the intent, dialog or views each case produces.
 */
package com.brivilor.living.jm.news

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder
import com.brivilor.living.jm.Await
import com.brivilor.living.jm.R
import com.brivilor.living.jm.entity.common.QRCodeResultBean
import com.brivilor.living.jm.home.scan.ScanQRCodeActivity
import com.brivilor.living.jm.home.scan.result.ScanResultActivity
import com.google.gson.JsonParser
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.net.URL

/** A QR code picked from the gallery is decoded and routed; what the scanner does with other codes. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScanQRCodeTest {
    private lateinit var base: String

    @Before
    fun setUp() {
        base = Await.server()
    }

    private fun open() = Robolectric.buildActivity(ScanQRCodeActivity::class.java).setup().get()

    @Test
    fun aLoginCodePickedFromTheGalleryOpensItsResult() {
        // The payload is the string under Result.qrcode, the same text a camera scan of the
        // desktop code would deliver.
        val payload = JsonParser.parseString(URL(base + "PER/U/AC/QRCODE/V1/CREATE").readText())
            .asJsonObject.getAsJsonObject("Result").get("qrcode").asString
        val picture = File(RuntimeEnvironment.getApplication().cacheDir, "login-qr.png")
        // The payload is encoded at 400 pixels and written as PNG so the decoder works on a
        // lossless image.
        picture.outputStream().use { QRCodeEncoder.syncEncodeQRCode(payload, 400).compress(Bitmap.CompressFormat.PNG, 100, it) }

        val scan = open()
        // Storage read and write are granted before the gallery click, so the test does not go
        // through a permission request step.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        scan.findViewById<View>(R.id.llGallery).performClick()
        val pick = shadowOf(scan).nextStartedActivityForResult
        // Both path and compressPath point at the same PNG, with isCompressed set, so whichever
        // path the activity reads from the result finds the image.
        val media = LocalMedia().apply { path = picture.path; compressPath = picture.path; isCompressed = true }
        // RESULT_OK is delivered for the captured picker request, with the media list packed the
        // way PictureSelector packs its own results.
        shadowOf(scan).receiveResult(pick.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(arrayListOf(media)))

        // Decoding and routing happen asynchronously, so the test waits for the activity to finish
        // before reading the started intent.
        Await.until { scan.isFinishing }
        val next = shadowOf(scan).nextStartedActivity
        assertEquals(ScanResultActivity::class.java.name, next.component!!.className)
        val bean = next.getSerializableExtra(ScanResultActivity.SCAN_RESULT) as QRCodeResultBean
        assertEquals(0, bean.resultCode)
        // A result code of 0 is the kind the create endpoint issues, and its id carries the QR
        // prefix from that endpoint.
        assertTrue(bean.resultId.startsWith("QR"))
    }

    @Test
    fun linksOpenTheBrowserOldLoginCodesExpireAndOtherTextIsAnError() {
        val scan = open()
        // A URL is handed to the browser as an ACTION_VIEW intent with the link as its data.
        scan.onScanQRCodeSuccess("https://example.org/job")
        val browse = shadowOf(scan).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browse.action)
        assertEquals("https://example.org/job", browse.dataString)

        // Four minutes ago (4 × 60 × 1000 ms) is rejected as expired, so the accepted age of a
        // login code is shorter than that.
        val old = System.currentTimeMillis() - 4 * 60 * 1000
        scan.onScanQRCodeSuccess("{\"resultCode\":0,\"resultId\":\"QR1\",\"codeTimeStamp\":\"$old\"}")
        // An expired code shows the refresh message in a dialog, and the activity stays open,
        // unlike a valid code.
        assertTrue(ShadowDialog.getLatestDialog().window!!.decorView.withText("二维码已过期，请刷新") != null)
        assertFalse(scan.isFinishing)

        // Text that is neither a link nor a login payload shows the error panel and hides the
        // gallery entry; the rescan button hides the panel again.
        scan.onScanQRCodeSuccess("hello")
        assertEquals(View.VISIBLE, scan.findViewById<View>(R.id.llScanError).visibility)
        assertEquals(View.GONE, scan.findViewById<View>(R.id.llGallery).visibility)
        scan.findViewById<View>(R.id.tvAgainScan).performClick()
        assertEquals(View.GONE, scan.findViewById<View>(R.id.llScanError).visibility)

        // Two clicks on the light button switch its label to the off prompt and back to the on
        // prompt.
        scan.findViewById<View>(R.id.llLight).performClick()
        assertEquals("轻触关闭", scan.text(R.id.tvLight))
        scan.findViewById<View>(R.id.llLight).performClick()
        assertEquals("轻触打开", scan.text(R.id.tvLight))
        // Apart from the browser intent already read, none of these cases started an activity, so
        // the queue is empty.
        assertTrue(shadowOf(scan).nextStartedActivity == null)
    }
}
