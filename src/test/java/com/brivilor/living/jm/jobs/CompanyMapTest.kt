/*
 * Tests CompanyMapActivity, which is fed an IntentMapParams extra. The first argument picks the
 * title (公司地址 or 面试地点), the second is the shown address, and the last two are coordinates as
 * strings. Navigation looks for installed map apps: with none it only toasts. Once the Gaode
 * package is installed through the shadow package manager, the picker lists that app, and a tap
 * starts it with the address and converted coordinates. Null coordinates stop navigation before
 * any picker or launch.
 */
package com.brivilor.living.jm.jobs

import android.content.Intent
import android.content.pm.PackageInfo
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brivilor.living.jm.Await
import com.brivilor.living.jm.R
import com.brivilor.living.jm.mine.user_record.map.CompanyMapActivity
import com.brivilor.living.jm.mine.user_record.map.IntentMapParams
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** A company's address on the map, and navigation through an installed map app. */
@RunWith(RobolectricTestRunner::class)
class CompanyMapTest {

    private fun open(params: IntentMapParams): CompanyMapActivity {
        // The params travel as the MAP_DATA extra of an explicit intent, built fresh for each
        // open.
        val intent = Intent(RuntimeEnvironment.getApplication(), CompanyMapActivity::class.java)
            .putExtra(CompanyMapActivity.MAP_DATA, params)
        return Robolectric.buildActivity(CompanyMapActivity::class.java, intent).setup().get()
    }

    @Test
    fun navigationOpensTheInstalledMapAppAtTheAddress() {
        val app = RuntimeEnvironment.getApplication()
        // With no map app installed only a toast shows, not an empty picker.
        open(IntentMapParams("map_company_address", "南京市玄武区示范路1号", "118.797", "32.048"))
            .findViewById<TextView>(R.id.tvNavigation).performClick()
        Await.until { latestToast() == "未检测到地图软件" }
        // Either no dialog was shown at all or the latest one is not showing; both mean no empty
        // picker appeared.
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing)
        // Registers a package by name only in Robolectric's package manager; a fresh activity is
        // opened after this for the rest of the test.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.autonavi.minimap" })
        val activity = open(IntentMapParams("map_company_address", "南京市玄武区示范路1号", "118.797", "32.048"))

        assertEquals("公司地址", activity.findViewById<TextView>(R.id.tvTitle).text.toString())
        assertEquals("南京市玄武区示范路1号", activity.findViewById<TextView>(R.id.tvCompanyAddress).text.toString())

        activity.findViewById<TextView>(R.id.tvNavigation).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        val maps = dialog.findViewById<RecyclerView>(R.id.rcSelectMap)
        // Waits for exactly one row, since only the one installed app should be listed.
        Await.until { maps.childCount == 1 }
        assertEquals(listOf("高德地图"), maps.texts(R.id.tvMapName))
        maps.getChildAt(0).performClick()

        val started = shadowOf(app).nextStartedActivity
        assertEquals("com.autonavi.minimap", started.`package`)
        val uri = started.data!!
        assertEquals("南京市玄武区示范路1号", uri.getQueryParameter("poiname"))
        // Baidu (BD-09) coordinates become Gaode (GCJ-02) ones: about 0.006 degrees less each.
        assertEquals(32.042, uri.getQueryParameter("lat")!!.toDouble(), 0.001)
        assertEquals(118.790, uri.getQueryParameter("lon")!!.toDouble(), 0.001)
    }

    @Test
    fun withoutCoordinatesNavigationIsRefused() {
        // The interview-address type with both coordinates null.
        val activity = open(IntentMapParams("map_interview_address", "东城会议中心", null, null))
        assertEquals("面试地点", activity.findViewById<TextView>(R.id.tvTitle).text.toString())
        activity.findViewById<TextView>(R.id.tvNavigation).performClick()
        Await.until { latestToast() == "未获取到经纬度信息" }
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing)
        // A null nextStartedActivity means neither a map app nor any other screen was started.
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
