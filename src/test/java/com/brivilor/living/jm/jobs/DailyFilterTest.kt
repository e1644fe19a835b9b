/*
 * Checks the two pickers of the daily recruitment screen, each shown as a dialog fragment on a
 * bare host activity. Each dialog reports a confirmed choice twice: through its confirm listener,
 * and through an EventBus event that EventCatcher collects. The catcher is registered in setUp and
 * unregistered in tearDown so events do not carry over between tests. The filter test shows that a
 * group keeps at most one tag and that a second tap clears it. The area test shows a default
 * province and city, and a refused confirm when no city is chosen.
 */
package com.brivilor.living.jm.jobs

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.brivilor.living.jm.Await
import com.brivilor.living.jm.R
import com.brivilor.living.jm.common.select_area.SelectAreaBean
import com.brivilor.living.jm.common.select_area.SelectAreaDialog
import com.brivilor.living.jm.home.daily_recruit.daily_filtrate.DailyRecruitFiltrateDialog
import com.brivilor.living.jm.home.daily_recruit.daily_filtrate.FiltrateSelectBean
import com.brivilor.living.jm.home.daily_recruit.daily_filtrate.FiltrateTypeAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The daily recruitment screen's two pickers: the filter sheet (five dictionaries) and the area picker (area tree). */
@RunWith(RobolectricTestRunner::class)
class DailyFilterTest {
    /**
     * Collects events posted while it is registered; its filtrates and areas are read after each
     * confirm.
     */
    private val catcher = EventCatcher()
    private lateinit var host: AppCompatActivity

    @Before
    fun setUp() {
        Await.server()
        catcher.register()
        host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    }

    @After
    fun tearDown() = catcher.unregister()

    @Test
    fun filterSheetKeepsOneTagPerGroupAndReportsTheChoices() {
        val dialog = DailyRecruitFiltrateDialog.newInstance()
        var confirmed: FiltrateSelectBean? = null
        dialog.setOnFiltrateConfirmClickListener { confirmed = it }
        dialog.show(host.supportFragmentManager, "filtrate")
        Await.until { dialog.view != null }
        val groups = dialog.requireView().findViewById<RecyclerView>(R.id.rcFiltrate)
        val adapter = groups.adapter as FiltrateTypeAdapter
        Await.until { adapter.itemCount == 5 }
        assertEquals(listOf("学历要求", "薪资待遇", "工作经验", "工作性质", "公司规模"), adapter.data.map { it.typeTitle })

        // Scrolls the outer list so the group's holder is bound, waits for the inner tag list to
        // have the child, then taps that tag by its index in the group.
        fun tap(group: Int, tag: Int) {
            groups.scrollToPosition(group)
            Await.until { groups.findViewHolderForAdapterPosition(group) != null }
            val tags = groups.findViewHolderForAdapterPosition(group)!!.itemView.findViewById<RecyclerView>(R.id.rcFiltrateTag)
            Await.until { tags.childCount > tag }
            tags.getChildAt(tag).performClick()
            // Waits on a condition that is always true; the tests use this after an action, before
            // reading its effects.
            Await.until { true }
        }
        tap(0, 1)          // 硕士研究生
        tap(0, 2)          // 大学本科 replaces it: one tag per group
        tap(1, 3)          // 8千-1.2万
        tap(1, 3)          // tapped again: unselected
        tap(4, 0)          // 20人以下
        dialog.requireView().findViewById<android.view.View>(R.id.tvFiltrateConfirm).performClick()
        Await.until { confirmed != null }

        val bean = confirmed!!
        // The bean reports a selection: education id 21 from the second tap, no salary after the
        // double tap, and company size id 1.
        assertTrue(bean.isSelect)
        assertEquals("21", bean.educationFiltrate.id)
        assertNull(bean.salaryFiltrate)
        assertEquals("1", bean.companySizeFiltrate.id)
        // The same choice is posted exactly once on EventBus and matches the listener's bean.
        assertEquals(1, catcher.filtrates.size)
        assertEquals("21", catcher.filtrates[0].filtrate.educationFiltrate.id)
    }

    @Test
    fun areaPickerNeedsACityAndPostsTheChosenArea() {
        val dialog = SelectAreaDialog.newInstance(true)
        var confirmed: SelectAreaBean? = null
        dialog.setOnConfirmClickListener { confirmed = it }
        dialog.show(host.supportFragmentManager, "area")
        Await.until { dialog.view != null }
        val root = dialog.requireView()
        val provinces = root.findViewById<RecyclerView>(R.id.rcLevel1)
        val areas = root.findViewById<RecyclerView>(R.id.rcLevel3)
        // The area column fills without a tap because a province and a city are already chosen
        // when the dialog opens.
        Await.until { provinces.childCount == 2 && areas.childCount == 2 }
        assertEquals(listOf("江苏省", "浙江省"), provinces.texts(R.id.tvArea))
        assertEquals(listOf("玄武区", "秦淮区"), areas.texts(R.id.tvArea))

        // The first province and its first city are chosen from the start; pick an area and confirm.
        areas.getChildAt(1).performClick()
        root.findViewById<android.view.View>(R.id.tvFiltrateConfirm).performClick()
        Await.until { confirmed != null }
        // Worked example: 江苏省 is 320000, its first city is 320100, and the tapped second area 秦淮区
        // is 320104.
        assertEquals("320000", confirmed!!.provinceBean.id)
        assertEquals("320100", confirmed!!.cityBean.id)
        assertEquals("320104", confirmed!!.areaBean.id)
        assertEquals("320104", catcher.areas.single().selectAreaBean.areaBean.id)

        // Another province leaves no city chosen: confirm is refused.
        val again = SelectAreaDialog.newInstance(true)
        again.show(host.supportFragmentManager, "area2")
        Await.until { again.view != null }
        val root2 = again.requireView()
        val provinces2 = root2.findViewById<RecyclerView>(R.id.rcLevel1)
        Await.until { provinces2.childCount == 2 }
        provinces2.getChildAt(1).performClick()
        root2.findViewById<android.view.View>(R.id.tvFiltrateConfirm).performClick()
        Await.until { latestToast() == "请选择城市" }
        // Only the one area event from the first dialog may exist; the refused confirm posts none.
        assertFalse(catcher.areas.size > 1)
        // The dialog stays added after the refusal, so the user can still pick a city.
        assertTrue(again.isAdded)
    }
}
