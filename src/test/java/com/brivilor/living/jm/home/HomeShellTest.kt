/*
 * Runs the signed-in home screen, NewHomeActivity, against the backend that Await.server() starts.
 * setUp signs in a new user and marks external storage as mounted, where the ad picture and the
 * downloaded apk go. One test clears the stored organisation profile and ad picture, then waits
 * for home to fetch both again. It then starts the splash to check that it shows the stored
 * picture, reads the nickname and follows three entry points. The other test follows the update
 * dialog through download and install, then ignore, then a start that shows no dialog.
 */
package com.brivilor.living.jm.home

import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import android.os.Environment
import com.blankj.utilcode.util.PathUtils
import com.brivilor.living.jm.Await
import com.brivilor.living.jm.R
import com.brivilor.living.jm.SplashActivity
import com.brivilor.living.jm.common.dialog.AppUpdateDialog
import com.brivilor.living.jm.home.daily_recruit.DailyRecruitActivity
import com.brivilor.living.jm.home.new_home.NewHomeActivity
import com.brivilor.living.jm.home.recruit_fair.RecruitFairActivity
import com.brivilor.living.jm.mine.MineHomeActivity
import com.brivilor.living.jm.utils.sp.ADConfigSPUtils
import com.brivilor.living.jm.utils.sp.GlobalSPUtils
import com.brivilor.living.jm.utils.sp.UserSPUtils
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
import org.robolectric.shadows.ShadowEnvironment
import java.io.File

/** The home shell (profile sync, drawer) and the update check it starts. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the splash decodes the stored ad picture from its file
class HomeShellTest {
    @Before
    fun setUp() {
        Await.server()
        signIn()
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED) // the phone's storage (the ad, the apk)
    }

    /**
     * Returns the controller rather than the activity, so a test can drive pause and resume.
     */
    private fun home() = Robolectric.buildActivity(NewHomeActivity::class.java).setup()

    /**
     * Filters to AppUpdateDialog and takes the last one still showing, so other dialogs and
     * dismissed ones are skipped.
     */
    private fun updateDialog() = ShadowDialog.getShownDialogs().filterIsInstance<AppUpdateDialog>().lastOrNull { it.isShowing }

    @Test
    fun homeSyncsTheProfileAndTheDrawerOpensEachArea() {
        // Both values are cleared first, so the waits below show that home fetched them again.
        UserSPUtils.saveUserOrgInfoBean(null)
        ADConfigSPUtils.clearLocalAdPictureInfo()
        val controller = home()
        val home = controller.get()
        Await.until { UserSPUtils.getUserOrgInfoBean() != null }
        // job 15: the splash ad is downloaded (over https) and shown at the next start
        Await.until { ADConfigSPUtils.getLocalAdPicturePath().isNotEmpty() }
        val ad = BitmapFactory.decodeFile(ADConfigSPUtils.getLocalAdPicturePath())
        GlobalSPUtils.saveUserProtocol() // consent, given before signing in
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val shown = (splash.findViewById<ImageView>(R.id.ivSplash).drawable as BitmapDrawable).bitmap
        // The width and the top-left pixel of the splash's bitmap must equal those of the file
        // that was decoded.
        assertEquals(listOf(ad.width, ad.getPixel(0, 0)), listOf(shown.width, shown.getPixel(0, 0)))
        // The nickname is checked after a pause and resume cycle of the same activity.
        controller.pause().resume()
        assertEquals(UserSPUtils.getUserNickname(), home.findViewById<TextView>(R.id.tvNickname).text.toString())

        // Rows exist only after the list is measured and laid out, so the drawer list is laid out
        // before its texts are read.
        val drawer = home.findViewById<RecyclerView>(R.id.rcLeftDrawerItem).laidOut()
        assertEquals(listOf("我要求职", "招聘会", "政策资讯", "公告公示", "就业热点", "电子名片"), drawer.texts(R.id.tvItemName))
        drawer.getChildAt(0).performClick()
        assertEquals(DailyRecruitActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
        drawer.getChildAt(1).performClick()
        assertEquals(RecruitFairActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
        home.findViewById<android.view.View>(R.id.llMineCenter).performClick()
        assertEquals(MineHomeActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }

    @Test
    fun aNewerVersionIsDownloaded_andAnIgnoredOneIsNotAskedAgain() {
        // Clears any stored ignore choice, so the update dialog is offered.
        GlobalSPUtils.saveIsIgnoreAppUpdate(false)
        home()
        Await.until { updateDialog() != null }
        // The remote version stored by the check is 2.
        assertEquals(2, GlobalSPUtils.getRemoteVersion()) // newer than the app's versionCode 1
        updateDialog()!!.findViewById<TextView>(R.id.tvUpdate).performClick()
        Await.until { lastToast() == "下载完成" }
        // The download must leave a non-empty app-release.apk in the app's external cache.
        assertTrue(File(PathUtils.getExternalAppCachePath(), "app-release.apk").length() > 0)
        assertEquals("application/vnd.android.package-archive", shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.type) // installed

        // A second start offers the update again, because it was installed but not ignored.
        home()
        Await.until { updateDialog() != null }
        updateDialog()!!.findViewById<TextView>(R.id.tvIgnore).performClick()
        assertTrue(GlobalSPUtils.getIsIgnoreAppUpdate())

        // Forgetting earlier dialogs means that any AppUpdateDialog found from here on comes from
        // this start. The 500 ms sleep and the looper idle give the update check time to run
        // before the check.
        ShadowDialog.reset()
        home()
        Thread.sleep(500)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertFalse(updateDialog() != null)
    }
}
