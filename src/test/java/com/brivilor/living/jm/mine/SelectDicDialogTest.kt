/*
 * Exercises the shared BottomSelectDicDialog on a FeedbackActivity host, in date and tile modes.
 * show builds the dialog with a dictionary type and a display mode and collects every picked
 * DicBean in picked. It shows the dialog synchronously under the tag "dialog", so its view exists
 * on return. The date test confirms two dialogs, first one year past the current year and then
 * March 2020, and checks both picks in order. The tile test waits for four tiles and picks the
 * third.
 */
package com.brivilor.living.jm.mine

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.brivilor.living.jm.Await
import com.brivilor.living.jm.R
import com.brivilor.living.jm.common.select_dic.BottomSelectDicDialog
import com.brivilor.living.jm.common.select_dic.dic_apply_job_status
import com.brivilor.living.jm.common.select_dic.range_end_time
import com.brivilor.living.jm.entity.common.DicBean
import com.brivilor.living.jm.mine.setting.feedback.FeedbackActivity
import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout
import com.github.gzuliyujiang.wheelview.widget.WheelView
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.util.Calendar

/**
 * Rules of the shared bottom dictionary dialog beyond the wheel mode the profile uses: the end
 * of a time range offers "至今" past the current year and pads months; tile mode picks a job status.
 */
@RunWith(RobolectricTestRunner::class)
class SelectDicDialogTest {
    /**
     * Host for the dialogs; setUp starts it without signing in.
     */
    private lateinit var screen: FragmentActivity
    /**
     * Filled by the listener in order of confirmation, across all dialogs of one test.
     */
    private val picked = ArrayList<DicBean>()

    @Before
    fun setUp() {
        Await.server()
        screen = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
    }

    private fun show(dicType: String, dialogType: String) = BottomSelectDicDialog.newInstance(dicType, dialogType).apply {
        setOnItemClickListener { picked.add(it) }
        // showNow commits at once, so requireView works as soon as show returns.
        showNow(screen.supportFragmentManager, "dialog")
    }

    @Test
    fun endOfRangeOffersUntilNowAndPadsMonths() {
        val dialog = show(range_end_time, BottomSelectDicDialog.dialog_date)
        val date = dialog.requireView().findViewById<DateWheelLayout>(R.id.wheelViewDate)
        // Child 0 of the date layout is the year wheel and child 1 the month wheel.
        val years = date.getChildAt(0) as WheelView
        val thisYear = Calendar.getInstance().get(Calendar.YEAR)
        // The year position is the year minus 1950, so thisYear + 1 - 1950 selects the row after
        // the current year, expected to give 至今 with an empty id.
        years.setDefaultPosition(thisYear + 1 - 1950)
        dialog.requireView().findViewById<TextView>(R.id.tvDateConfirm).performClick()

        val again = show(range_end_time, BottomSelectDicDialog.dialog_date)
        val date2 = again.requireView().findViewById<DateWheelLayout>(R.id.wheelViewDate)
        (date2.getChildAt(0) as WheelView).setDefaultPosition(2020 - 1950)
        (date2.getChildAt(1) as WheelView).setDefaultPosition(2)
        // Year position 70 is 2020 and month position 2 is March, so remark and id are both the
        // zero-padded 2020-03.
        again.requireView().findViewById<TextView>(R.id.tvDateConfirm).performClick()
        assertEquals(listOf("至今" to "", "2020-03" to "2020-03"), picked.map { it.remark to it.id })
    }

    @Test
    fun tileModePicksJobStatus() {
        val dialog = show(dic_apply_job_status, BottomSelectDicDialog.dialog_tile)
        val tiles = dialog.requireView().findViewById<RecyclerView>(R.id.rcTile)
        // Tiles come from the dictionary asynchronously; four statuses are expected.
        Await.until { tiles.adapter?.itemCount == 4 }
        assertEquals("求职状态", dialog.requireView().findViewById<TextView>(R.id.tvTileTitle).text.toString())
        tiles.measure(0, 0)
        tiles.layout(0, 0, 1080, 1920)
        // Position 2 is the third tile, whose id is 3.
        tiles.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        assertEquals(listOf("3" to "在职-考虑机会"), picked.map { it.id to it.remark })
    }
}
