/*
 * Checks ECardActivity against the test server, once for a user who joins an organisation and once
 * for a user who belongs to none. For the member, the test reads the card's fields and decodes the
 * QR bitmap with ZXing to check the encoded link. It then saves the card picture, finds it through
 * MediaStore and shares it. For the other user, it expects a no-data toast and an empty
 * organisation name.
 */
package com.brivilor.living.jm.news

import android.Manifest
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import com.brivilor.living.jm.Await
import com.brivilor.living.jm.R
import com.brivilor.living.jm.common.api.RetrofitHelper
import com.brivilor.living.jm.common.api.UserApiHelper
import com.brivilor.living.jm.home.e_card.ECardActivity
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * The organisation's e-card with its QR code, saved and shared as a picture.
 */
@RunWith(RobolectricTestRunner::class)
class ECardTest {
    @Before
    fun setUp() {
        Await.server()
    }

    /**
     * Copies the bitmap's pixels into an array, wraps them as a luminance source and binarises it
     * with HybridBinarizer. MultiFormatReader throws if no code is found, which fails the test.
     */
    private fun decode(bitmap: Bitmap): String {
        // One int per pixel, read row by row with a stride equal to the width.
        val px = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(px, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val source = RGBLuminanceSource(bitmap.width, bitmap.height, px)
        return MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(source))).text
    }

    @Test
    fun staffSeeSaveAndShareTheirOrganisationsCard() {
        signIn("13900001043")
        // The invite is joined before refreshProfile and before the card screen opens.
        UserApiHelper.userApi.joinInviteOrganization(RetrofitHelper.convertObjToBody(mapOf("id" to "INV-ORG-901"))).blockingFirst()
        refreshProfile()
        val card = Robolectric.buildActivity(ECardActivity::class.java).setup().get()
        val qr = card.findViewById<ImageView>(R.id.ivECardQRCode)
        // Waits until the QR image has a drawable before any field is read.
        Await.until { qr.drawable != null }
        assertEquals("东城人才服务中心", card.text(R.id.tvOrgName))
        assertEquals("李老师", card.text(R.id.tvECardName))
        assertEquals("025-81000001", card.text(R.id.tvECardPhone))
        // Only the end of the decoded link is compared.
        assertTrue(decode((qr.drawable as BitmapDrawable).bitmap).endsWith("/H5/ECard?UCE385=O901"))

        // Save the card picture to the phone's camera folder: the phone's media store lists it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        // Storage permissions are granted first so that the save can write the picture.
        card.findViewById<View>(R.id.tvSaveToAlbum).performClick()
        Await.until { toast() == "图片保存成功，请在相册中查看" }
        // Finds the saved file by its DATA path pattern and reads the last matching row; the query
        // must return at least one row.
        val row = card.contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, arrayOf(MediaStore.Images.Media.DATA),
            "${MediaStore.Images.Media.DATA} LIKE ?", arrayOf("%/DCIM/Camera/card%.jpg"), null)!!.use { assertTrue(it.moveToLast()); it.getString(0) }
        val saved = BitmapFactory.decodeFile(row)
        // The saved picture is as wide as the card container.
        assertEquals(card.findViewById<View>(R.id.flECardContainer).width, saved.width)

        // Share the card picture to QQ.
        ShadowToast.reset()
        // ivRight opens the share dialog, whose QQ item is clicked next.
        card.findViewById<View>(R.id.ivRight).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.llQQShare).performClick()
        Await.until { toast() == "分享成功" }
    }

    @Test
    fun aUserOutsideAnyOrganisationIsToldThereIsNoCard() {
        signIn("13900001143")
        val card = Robolectric.buildActivity(ECardActivity::class.java).setup().get()
        // With no organisation, the screen shows the no-data toast and leaves the organisation
        // name empty.
        Await.until { toast() == "暂无数据" }
        assertEquals("", card.text(R.id.tvOrgName))
    }
}
