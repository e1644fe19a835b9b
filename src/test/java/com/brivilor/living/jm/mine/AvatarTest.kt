/*
 * Covers the two ways the user centre sets an avatar, checking each through the avatar address
 * stored in UserSPUtils. The upload path grants storage permissions, opens the picker through the
 * change-avatar dialog, returns a temporary file as a PictureSelector result and waits for the
 * success toast. The default path lays out the list of three default avatars by hand, picks the
 * second and confirms. It then checks that MineHomeActivity draws that picture by comparing a
 * centre pixel with the image fetched over https. Native graphics mode on the class lets real
 * bitmap pixels be compared.
 */
package com.brivilor.living.jm.mine

import android.Manifest
import android.app.Activity
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.TransitionDrawable
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brivilor.living.jm.Await
import com.brivilor.living.jm.R
import com.brivilor.living.jm.mine.update_avatar.UpdateAvatarActivity
import com.brivilor.living.jm.mine.update_avatar.default_avatar.DefaultAvatarActivity
import com.brivilor.living.jm.utils.sp.UserSPUtils
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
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

/** Upload a picked picture as the avatar, or pick one of the default avatars. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // Mine draws the avatar cropped to a circle
class AvatarTest {
    @Before
    fun setUp() {
        Await.server()
        MineKit.signIn()
    }

    @Test
    fun uploadsPickedPictureAsAvatar() {
        // Both storage permissions are granted before the gallery option is used, so the picker
        // start is not held up by a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        // Stored address before the upload; the later assertNotEquals proves the stored value
        // changed.
        val before = UserSPUtils.getUserInfoBean()!!.upK001
        val activity = Robolectric.buildActivity(UpdateAvatarActivity::class.java).setup().get()
        activity.findViewById<TextView>(R.id.tvChangeAvatar).performClick()
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvGallery).performClick()
        val picker = shadowOf(activity).nextStartedActivityForResult
        // The result must come back with this same intent and request code, which receiveResult
        // takes from picker.
        assertEquals(188, picker.requestCode)

        // The file holds 64 bytes, 0 through 63, under a .png name; the stored address is later
        // checked for the .png ending.
        val picture = File.createTempFile("avatar", ".png").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        val media = LocalMedia().apply { path = picture.path; realPath = picture.path }
        // putIntentResult packs the media list into the result data the activity reads when it
        // gets the result.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(arrayListOf(media)))
        Await.until { MineKit.toast() == "修改成功" }
        val after = UserSPUtils.getUserInfoBean()!!.upK001
        assertNotEquals(before, after)
        // The message argument prints the actual address if the check fails.
        assertTrue(after, after.contains("/files/bkty-zb-pyq/") && after.endsWith(".png"))
    }

    @Test
    fun picksDefaultAvatar() {
        val activity = Robolectric.buildActivity(DefaultAvatarActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rcDefaultAvatar)
        // The adapter is filled asynchronously; three rows must be present before clicking.
        Await.until { list.adapter!!.itemCount == 3 }
        // RecyclerView creates no view holders until it is measured and laid out; without these
        // two calls findViewHolderForAdapterPosition returns null.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        // Position 1 is the second avatar, matching the a2.png ending checked below.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvConfirm).performClick()
        // Waiting for the activity to finish orders the read of the stored address after the
        // confirmed choice.
        Await.until { activity.isFinishing }
        val address = UserSPUtils.getUserInfoBean()!!.upK001
        assertTrue(address.endsWith("/files/avatar/a2.png"))

        // Mine shows the new avatar, fetched as the app asks for pictures (https)
        val picture = BitmapFactory.decodeStream(URL("https://$address").openStream())
        // A fresh MineHomeActivity loads the avatar from the newly stored address.
        val avatar = Robolectric.buildActivity(MineHomeActivity::class.java).setup().get().findViewById<ImageView>(R.id.ivMineAvatar)
        // While fading in, the image may be a TransitionDrawable whose layer 1 is the new image;
        // otherwise the drawable itself is used. The result is null until a bitmap is shown.
        fun shown() = (avatar.drawable.let { (it as? TransitionDrawable)?.getDrawable(1) ?: it } as? BitmapDrawable)?.bitmap
        // The shown bitmap is scaled and cropped to a circle, so only its centre pixel is
        // compared, against pixel (16, 16) of the downloaded picture.
        Await.until { shown()?.let { it.getPixel(it.width / 2, it.height / 2) } == picture.getPixel(16, 16) }
    }
}
