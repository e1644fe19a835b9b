/*
 * Covers the resume screens outside the row editors: creating a resume in ResumeAddActivity,
 * setting a default, deleting and the three-resume cap in ResumeListActivity, sections and preview
 * in ResumeDetailActivity, SelfEvaluationActivity and ResumeSettingActivity. Each test runs
 * against the test server with a newly signed-in user from setUp. Data is either entered through
 * the screens or created directly through ResumeApi, then read back with ResumeUser. Navigation is
 * checked through Robolectric's record of started activities, and server results are waited for
 * with Await.until rather than assumed to be there.
 */
package com.brivilor.living.jm.mine.resume

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brivilor.living.jm.Await
import com.brivilor.living.jm.R
import com.brivilor.living.jm.common.api.ResumeApiHelper
import com.brivilor.living.jm.common.api.RetrofitHelper
import com.brivilor.living.jm.common.select_area.SelectAreaBean
import com.brivilor.living.jm.entity.event.CreateResumeSuccessEvent
import com.brivilor.living.jm.mine.resume.add_success.AddResumeSuccessActivity
import com.brivilor.living.jm.mine.resume.detail.ResumeDetailActivity
import com.brivilor.living.jm.mine.resume.detail.ResumeDetailAdapter
import com.brivilor.living.jm.mine.resume.edit.ResumeEditOtherActivity
import com.brivilor.living.jm.mine.resume.edit.self_evaluation.SelfEvaluationActivity
import com.brivilor.living.jm.mine.resume.resume_add.ResumeAddActivity
import com.brivilor.living.jm.mine.resume.setting.ResumeSettingActivity
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.Calendar

/** Resume list, create, view, self-evaluation, settings. */
@RunWith(RobolectricTestRunner::class)
class ResumeScreensTest {

    @Before
    fun setUp() {
        Await.server()
        ResumeUser.signIn()
    }

    @Test
    fun addScreenFlagsMissingFieldsThenCreatesTheResume() {
        // Started with no extras, so the add screen opens empty.
        val activity = Robolectric.buildActivity(ResumeAddActivity::class.java).setup().get()
        // An empty save must show all four state labels checked in the loop below.
        activity.findViewById<View>(R.id.tvSave).performClick()
        for (id in listOf(R.id.tvPhoneNumState, R.id.tvIntentionalFunctionState, R.id.tvCompensationState, R.id.tvWorkplaceState)) {
            assertEquals(View.VISIBLE, activity.findViewById<View>(id).visibility)
        }
        // The refused save creates nothing on the server.
        assertTrue(ResumeUser.resumes().isEmpty())

        activity.findViewById<View>(R.id.llInputPhone).performClick()
        // The phone input is the latest dialog, opened by the click just above.
        val input = ShadowDialog.getLatestDialog()
        input.findViewById<EditText>(R.id.etInput).setText("13912345678")
        input.findViewById<View>(R.id.tvInputConfirm).performClick()
        activity.findViewById<View>(R.id.llSelectIntentionalFunction).performClick()
        // Each selector is reached by its fragment tag and listener field name through
        // ResumeUser.pick.
        ResumeUser.pick(activity, "majorSelect", "onLabelSelectConfirmListener", ResumeUser.dic("010101", "Java开发"))
        activity.findViewById<View>(R.id.llSelectCompensation).performClick()
        ResumeUser.pick(activity, "salarySelect", "onConfirmClickListener", ResumeUser.dic("03", "5-8千"))
        activity.findViewById<View>(R.id.llSelectWorkplace).performClick()
        ResumeUser.pick(activity, "selectAreaDialog", "onConfirmClickListener",
            SelectAreaBean().apply { provinceBean = ResumeUser.dic("320000", "江苏省"); cityBean = ResumeUser.dic("320100", "南京市") })
        // The workplace shows province and city joined by a dash.
        assertEquals("江苏省-南京市", activity.findViewById<TextView>(R.id.tvWorkplace).text.toString())

        activity.findViewById<View>(R.id.tvSave).performClick()
        Await.until { activity.isFinishing }
        // nextStartedActivity removes the intent it returns from the record, so each started
        // screen can be read only once.
        val success = shadowOf(activity).nextStartedActivity
        assertEquals(AddResumeSuccessActivity::class.java.name, success.component!!.className)
        val made = ResumeUser.resumes().single()
        // The success page receives the new resume's acC210 as its RESUME extra.
        assertEquals(made.acC210, success.getStringExtra("RESUME"))
        // acC216 takes the picked function label. aaC003 is the real name set in signIn, not a
        // value from this screen.
        assertEquals(listOf("Java开发", "13912345678", "010101", "03", "320100", "张三"),
            listOf(made.acC216, made.aaC067, made.acB215, made.acB21A, made.aaB301_YX, made.aaC003))

        // "继续完善" opens the new resume.
        val page = Robolectric.buildActivity(AddResumeSuccessActivity::class.java, success).setup().get()
        // The continue button must open the detail page for the same resume id.
        page.findViewById<View>(R.id.tvContinue).performClick()
        val detail = shadowOf(page).nextStartedActivity
        assertEquals(ResumeDetailActivity::class.java.name, detail.component!!.className)
        assertEquals(made.acC210, detail.getStringExtra("RESUME"))
    }

    @Test
    fun listSetsDefaultDeletesAndHidesAddAtThree() {
        // Both resumes are created through the API, so the list has two when it loads.
        val first = ResumeUser.createResume("第一份")
        val second = ResumeUser.createResume("第二份")
        val activity = Robolectric.buildActivity(ResumeListActivity::class.java).setup().get()
        val count = activity.findViewById<TextView>(R.id.tvCurrentResumeNum)
        val rc = activity.findViewById<RecyclerView>(R.id.rcResume)
        // The count label is the signal that the list has loaded.
        Await.until { count.text.toString() == "2" }
        // Row 1 shows the second resume, so the rows follow creation order here.
        assertEquals("第二份", (ResumeUser.rowView(rc, 1, R.id.tvResumeName) as TextView).text.toString())

        ResumeUser.rowView(rc, 1, R.id.llDefaultResume).performClick()
        // After the tap, row 1 has acC21C 1 and the first resume changes to 2, so only one resume
        // is the default.
        Await.until { (rc.adapter as ResumeListAdapter).data[1].acC21C == "1" }
        assertEquals("2", ResumeUser.resume(first).acC21C)

        // Delete asks first; only the confirm sends the request.
        ResumeUser.rowView(rc, 0, R.id.ivResumeDelete).performClick()
        assertEquals(2, ResumeUser.resumes().size)
        // Only this confirm click sends the delete.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvConfirm).performClick()
        Await.until { count.text.toString() == "1" }
        assertEquals(listOf(second), ResumeUser.resumes().map { it.acC210 })
        // With one resume left, tvAddResume is visible.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.tvAddResume).visibility)

        // These two are made outside the screen, so the list does not show them yet.
        ResumeUser.createResume("第三份")
        ResumeUser.createResume("第四份")
        // Posting the event makes the open list reload, and the count reaches three.
        EventBus.getDefault().post(CreateResumeSuccessEvent())
        Await.until { count.text.toString() == "3" }
        // At three resumes, the add button is hidden.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.tvAddResume).visibility)

        ResumeUser.rowView(rc, 0, R.id.tvSetResume).performClick()
        // The settings tap on row 0 must start ResumeSettingActivity.
        assertEquals(ResumeSettingActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        ResumeUser.rowView(rc, 0, R.id.tvResumeName).performClick()
        // After the delete, row 0 is the second resume, so tapping its name sends that id.
        assertEquals(second, shadowOf(activity).nextStartedActivity.getStringExtra("RESUME"))
    }

    @Test
    fun detailShowsEachExperienceInItsOwnSectionAndPreviewLocksEditing() {
        val id = ResumeUser.createResume()
        val api = ResumeApiHelper.getResumeApi()
        // Every request body carries the resume id as ACC210, followed by the given pairs.
        fun body(vararg p: Pair<String, String>) = RetrofitHelper.convertObjToBody(mapOf("ACC210" to id, *p))
        // No AAE031 is sent, so the detail row later shows the range as 2020.01-至今.
        api.createWorkExperience(body("AAB004" to "东城科技", "ACB217" to "Java工程师", "AAE030" to "2020-01", "ACB215" to "010101", "AAC0B4" to "写接口")).blockingFirst()
        api.createEduExperience(body("AAC011" to "21", "AAC180" to "南京大学", "AAE030" to "2015-09", "AAE031" to "2019-06", "UCE462" to "1")).blockingFirst()
        api.createProjectExperience(body("AAC0G1" to "招聘平台", "AAE030" to "2021-03", "AAC0G3" to "负责后端")).blockingFirst()
        // The start year is five years before the current year, so the header ends with 工作5年 in
        // whatever year the test runs.
        val startedWork = "${Calendar.getInstance().get(Calendar.YEAR) - 5}-01"
        api.editResumeBasicInfo(body("AAC007" to startedWork)).blockingFirst()

        val intent = Intent().putExtra("RESUME", id).putExtra(ResumeDetailActivity.PAGE_TYPE, ResumeDetailActivity.update_resume)
        val activity = Robolectric.buildActivity(ResumeDetailActivity::class.java, intent).setup().get()
        val rc = activity.findViewById<RecyclerView>(R.id.rcResumeDetail)
        // Five items. Rows 1 to 3 hold work, education and project; the other two are not checked.
        Await.until { rc.adapter!!.itemCount == 5 }
        val rows = (rc.adapter as ResumeDetailAdapter).data
        assertEquals("东城科技", rows[1].userResumeExpList.single().aaB004)
        // Dates are shown with dots in place of dashes.
        assertEquals("2020.01-至今", (ResumeUser.rowView(rc, 1, R.id.tvSubtitle2) as TextView).text.toString())
        assertEquals("南京大学", rows[2].userResumeExpList.single().aaC180)
        assertEquals("招聘平台", rows[3].userResumeExpList.single().aaC0G1)
        assertEquals("张三", activity.findViewById<TextView>(R.id.tvResumeName).text.toString())
        // The phone is the AAC067 that createResume sent.
        assertEquals("13800001111", activity.findViewById<TextView>(R.id.tvResumePhone).text.toString())
        assertTrue(activity.findViewById<TextView>(R.id.tvResumeSexAndAge).text.endsWith(" | 工作5年"))

        // Preview hides the edit icon, and the section's add/edit button then starts nothing.
        activity.findViewById<View>(R.id.tvResumePreview).performClick()
        assertEquals(View.GONE, activity.findViewById<View>(R.id.ivResumeEdit).visibility)
        ResumeUser.rowView(rc, 1, R.id.ivAddOrEdit).performClick()
        assertNull(shadowOf(activity).nextStartedActivity)

        // A second preview tap turns preview off, and the same button opens the editor.
        activity.findViewById<View>(R.id.tvResumePreview).performClick()
        ResumeUser.rowView(rc, 1, R.id.ivAddOrEdit).performClick()
        assertEquals(ResumeEditOtherActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun selfEvaluationRejectsEmptyTextThenSaves() {
        val id = ResumeUser.createResume()
        // Starts with empty evaluation content.
        val intent = Intent().putExtra(SelfEvaluationActivity.RESUME_ID, id).putExtra(SelfEvaluationActivity.SELF_EVALUATION_CONTENT, "")
        val activity = Robolectric.buildActivity(SelfEvaluationActivity::class.java, intent).setup().get()
        val save = ResumeUser.titleBar(activity).tvRight
        save.performClick()
        // With empty text, save leaves the page open.
        assertFalse(activity.isFinishing)

        activity.findViewById<EditText>(R.id.etSelfEvaluation).setText("踏实肯干，善于沟通")
        // Nine characters were typed, counting the full-width comma, and the counter shows 9.
        assertEquals("9", activity.findViewById<TextView>(R.id.tvCurrentWordNum).text.toString())
        save.performClick()
        Await.until { activity.isFinishing }
        assertEquals("踏实肯干，善于沟通", ResumeUser.resume(id).acC20E)
    }

    @Test
    fun settingSwitchesPrivacyAndRenames() {
        val id = ResumeUser.createResume("Java开发")
        val intent = Intent().putExtra("RESUME", ResumeUser.resume(id))
        val activity = Robolectric.buildActivity(ResumeSettingActivity::class.java, intent).setup().get()
        val name = activity.findViewById<EditText>(R.id.etResumeName)
        assertEquals("Java开发", name.text.toString())

        // The privacy tabs sit in a MagicIndicator. Clicking the navigator's title view 1 acts as
        // a tap on the second tab.
        val navigator = activity.findViewById<MagicIndicator>(R.id.magicPrivateSetting).navigator as CommonNavigator
        (navigator.adapter.getTitleView(activity, 1) as View).performClick()
        // The second tab stores acC20C as 2.
        Await.until { ResumeUser.resume(id).acC20C == "2" }

        name.setText("")
        activity.findViewById<View>(R.id.tvCompleteResume).performClick()
        // An empty name shows the status label and leaves acC216 unchanged.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.tvResumeNameStatus).visibility)
        assertEquals("Java开发", ResumeUser.resume(id).acC216)

        name.setText("我的第一份简历")
        activity.findViewById<View>(R.id.tvCompleteResume).performClick()
        Await.until { activity.isFinishing }
        assertEquals("我的第一份简历", ResumeUser.resume(id).acC216)
        // Completing the settings opens the detail page.
        assertEquals(ResumeDetailActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
