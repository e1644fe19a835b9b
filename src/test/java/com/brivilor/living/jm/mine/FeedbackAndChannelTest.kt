/*
 * Checks two screens that work without the network. Feedback validation is driven by repeated
 * clicks on submit, and each click reports the first missing field. A complete form shows its
 * success toast and finishes only after a delay, which the test passes by idling the main looper
 * one second. Channel management starts with 100 local rows. The edit button toggles its label,
 * and in edit mode a row's left button scrolls the delete menu in so its delete button can remove
 * the row.
 */
package com.brivilor.living.jm.mine

import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brivilor.living.jm.Await
import com.brivilor.living.jm.R
import com.brivilor.living.jm.home.channel.manage.ChannelManageActivity
import com.brivilor.living.jm.mine.setting.feedback.FeedbackActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** Feedback (no backend call) and channel management (local rows only). */
@RunWith(RobolectricTestRunner::class)
class FeedbackAndChannelTest {
    @Before
    fun setUp() {
        Await.server()
    }

    @Test
    fun feedbackNeedsTitleAndContent() {
        val activity = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        val submit = activity.findViewById<TextView>(R.id.tvRight)
        submit.performClick()
        assertEquals("请输入标题", MineKit.toast())
        activity.findViewById<EditText>(R.id.etTitle).setText("闪退")
        submit.performClick()
        assertEquals("请输入内容", MineKit.toast())
        activity.findViewById<EditText>(R.id.etContent).setText("打开直播间后闪退")
        submit.performClick()
        // Right after the valid submit nothing has finished yet; the success path runs later.
        assertFalse(activity.isFinishing)
        // One second of main-looper time releases the delayed success toast and the finish.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertEquals("提交成功", MineKit.toast())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun channelRowsAreEditedAndDeleted() {
        val activity = Robolectric.buildActivity(ChannelManageActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rcChannelManage)
        val edit = activity.findViewById<TextView>(R.id.tvRight)
        assertEquals(100, list.adapter!!.itemCount)
        edit.performClick()
        assertEquals("完成", edit.text.toString())
        // Measure and layout are needed before view holders exist.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        // isShown is true only when the view and all its ancestors are visible, so the left button
        // is really visible in edit mode.
        assertTrue(row.findViewById<android.view.View>(R.id.flLeft).isShown)
        // In edit mode the left button slides the row's delete menu in.
        row.findViewById<android.view.View>(R.id.flLeft).performClick()
        // A positive horizontal scroll means the row content moved left to expose the delete menu.
        assertTrue(row.scrollX > 0)
        row.findViewById<TextView>(R.id.tvRightDelete).performClick()
        // Deleting removes the row from the adapter at once, from 100 to 99.
        assertEquals(99, list.adapter!!.itemCount)
        edit.performClick()
        assertEquals("编辑", edit.text.toString())
    }
}
