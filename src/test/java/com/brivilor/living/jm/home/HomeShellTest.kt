package com.brivilor.living.jm.home

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import android.os.Environment
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.SPUtils
import com.brivilor.living.jm.Await
import com.brivilor.living.jm.R
import com.brivilor.living.jm.common.dialog.AppUpdateDialog
import com.brivilor.living.jm.home.daily_recruit.DailyRecruitActivity
import com.brivilor.living.jm.home.new_home.NewHomeActivity
import com.brivilor.living.jm.home.recruit_fair.RecruitFairActivity
import com.brivilor.living.jm.mine.MineHomeActivity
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import java.io.File

/** Jobs 14-16: the home shell (profile sync, drawer) and the update check it starts. */
@RunWith(RobolectricTestRunner::class)
class HomeShellTest {
    @Before
    fun setUp() {
        Await.server()
        signIn()
    }

    private fun home() = Robolectric.buildActivity(NewHomeActivity::class.java).setup()

    private fun updateDialog() = ShadowDialog.getShownDialogs().filterIsInstance<AppUpdateDialog>().lastOrNull { it.isShowing }

    @Test
    fun homeSyncsTheProfileAndTheDrawerOpensEachArea() {
        UserSPUtils.saveUserOrgInfoBean(null)
        val controller = home()
        val home = controller.get()
        Await.until { UserSPUtils.getUserOrgInfoBean() != null }
        // job 15: the splash ad's address is taken from the backend and kept for the next start
        Await.until { SPUtils.getInstance("ad_config").getString("adPictureUrl").endsWith("/files/ad/splash.png") }
        controller.pause().resume()
        assertEquals(UserSPUtils.getUserNickname(), home.findViewById<TextView>(R.id.tvNickname).text.toString())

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
        GlobalSPUtils.saveIsIgnoreAppUpdate(false)
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED) // the phone's storage, where the apk goes
        home()
        Await.until { updateDialog() != null }
        assertEquals(1, GlobalSPUtils.getRemoteVersion())
        updateDialog()!!.findViewById<TextView>(R.id.tvUpdate).performClick()
        Await.until { lastToast() == "下载完成" }
        assertTrue(File(PathUtils.getExternalAppCachePath(), "app-release.apk").length() > 0)

        home()
        Await.until { updateDialog() != null }
        updateDialog()!!.findViewById<TextView>(R.id.tvIgnore).performClick()
        assertTrue(GlobalSPUtils.getIsIgnoreAppUpdate())

        ShadowDialog.reset()
        home()
        Thread.sleep(500)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertFalse(updateDialog() != null)
    }
}
