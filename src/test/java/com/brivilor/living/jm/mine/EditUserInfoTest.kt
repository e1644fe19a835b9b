/*
 * Walks through the profile editor and then checks what was saved in UserSPUtils. Education and
 * politics come from the wheel of the bottom dictionary dialog, found by the tag "dialog". The
 * school comes from a searchable list dialog that filters and highlights the keyword, and QQ and
 * the detail address go through a single-line input dialog. The "more" page is built from the
 * intent the editor started and is destroyed before saving. The save must finish the editor before
 * the stored fields are compared with the chosen codes and texts.
 */
package com.brivilor.living.jm.mine

import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.app.lib_common.widget.ItemTextView
import com.brivilor.living.jm.Await
import com.brivilor.living.jm.R
import com.brivilor.living.jm.mine.edit_info.EditUserInfoActivity
import com.brivilor.living.jm.mine.edit_info.more.EditMoreActivity
import com.brivilor.living.jm.utils.sp.UserSPUtils
import com.github.gzuliyujiang.wheelview.widget.WheelView
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Edit the profile (education wheel, school search, contact input, more page with
 * politics and detail address) and save it.
 */
@RunWith(RobolectricTestRunner::class)
class EditUserInfoTest {
    @Before
    fun setUp() {
        Await.server()
        MineKit.signIn()
    }

    private fun item(activity: FragmentActivity, id: Int) = activity.findViewById<ItemTextView>(id)

    /** Picks row [position] in the wheel of the bottom dictionary dialog once its rows arrived. */
    private fun pickInWheel(activity: FragmentActivity, position: Int) {
        // The cast fails if the fragment under the tag "dialog" is not a DialogFragment.
        val dialog = activity.supportFragmentManager.findFragmentByTag("dialog") as DialogFragment
        val wheel = dialog.requireView().findViewById<WheelView>(R.id.wheelView)
        Await.until { wheel.currentItem != null }
        // setDefaultPosition moves the selection; confirming then reports the row now selected.
        wheel.setDefaultPosition(position)
        dialog.requireView().findViewById<TextView>(R.id.tvConfirm).performClick()
    }

    /**
     * Fills the latest input dialog and confirms it; used for QQ and for the detail address, each
     * opened by the row click before it.
     */
    private fun input(text: String) {
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.etInput).setText(text)
        dialog.findViewById<TextView>(R.id.tvInputConfirm).performClick()
    }

    @Test
    fun editsAndSavesProfile() {
        val activity = Robolectric.buildActivity(EditUserInfoActivity::class.java).setup().get()
        Await.until { item(activity, R.id.itemPhone).tvRight.text.isNotEmpty() }

        item(activity, R.id.itemEducation).performClick()
        // Row 2 of the education dictionary is shown as its text; the final list expects the code
        // 21 in first place.
        pickInWheel(activity, 2)
        assertEquals("大学本科", item(activity, R.id.itemEducation).tvRight.text.toString())

        item(activity, R.id.itemSchool).performClick()
        // The school dialog builds its list asynchronously; waiting for the RecyclerView avoids
        // reading a dialog that is not built yet.
        Await.until { ShadowDialog.getLatestDialog()?.findViewById<RecyclerView>(R.id.rcSearchSchool) != null }
        val school = ShadowDialog.getLatestDialog()
        val schools = school.findViewById<RecyclerView>(R.id.rcSearchSchool)
        // Five schools unfiltered; typing the keyword narrows them to two.
        assertEquals(5, schools.adapter!!.itemCount)
        school.findViewById<EditText>(R.id.etSearchSchool).setText("南京")
        assertEquals(2, schools.adapter!!.itemCount)
        // Measure and layout make the view holders exist before one is read.
        schools.measure(0, 0)
        schools.layout(0, 0, 1080, 1920)
        // The typed keyword is highlighted in each listed name.
        val name = schools.findViewHolderForAdapterPosition(1)!!.itemView as TextView
        val spans = (name.text as Spanned).getSpans(0, name.text.length, ForegroundColorSpan::class.java)
        // Exactly one colour span, over characters 0 to 2, the two typed characters at the start
        // of the name.
        assertEquals(listOf(0 to 2), spans.map { (name.text as Spanned).getSpanStart(it) to (name.text as Spanned).getSpanEnd(it) })
        schools.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals("南京航空航天大学", item(activity, R.id.itemSchool).tvRight.text.toString())

        item(activity, R.id.itemQQ).performClick()
        input("12345678")
        assertEquals("12345678", item(activity, R.id.itemQQ).tvRight.text.toString())

        item(activity, R.id.itemMore).performClick()
        // EditMoreActivity is built from the intent the editor started, so it gets the same extras
        // the app passes.
        val more = Robolectric.buildActivity(EditMoreActivity::class.java, shadowOf(activity).nextStartedActivity).setup()
        item(more.get(), R.id.itemPolitics).performClick()
        pickInWheel(more.get(), 1)
        item(more.get(), R.id.itemNowDetailAddress).performClick()
        input("玄武区东城路8号")
        assertEquals("共青团员", item(more.get(), R.id.itemPolitics).tvRight.text.toString())
        // The more page is torn down before the editor saves; the final assertions expect its
        // politics and address values in the stored user.
        more.pause().stop().destroy()

        // tvRight is the editor's save button; a successful save finishes the activity.
        activity.findViewById<TextView>(R.id.tvRight).performClick()
        Await.until { activity.isFinishing }
        assertEquals("保存成功", MineKit.toast())
        val user = UserSPUtils.getUserInfoBean()!!
        // Values in the order picked: education code for row 2, school, QQ, politics code for
        // wheel row 1, and detail address.
        assertEquals(listOf("21", "南京航空航天大学", "12345678", "03", "玄武区东城路8号"),
            listOf(user.aaC011, user.aaC180, user.aaE393, user.aaC024, user.aaC046))
    }
}
