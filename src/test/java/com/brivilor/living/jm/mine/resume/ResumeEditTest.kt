/*
 * Exercises ResumeEditOtherActivity's work, education, project and job-intention pages and
 * ResumePersonalInfoActivity against the test server. Each test starts with a newly signed-in user
 * and one resume, whose id setUp stores. The helpers drive a screen the way a user would: open
 * builds the activity from an EditIntentBean, tap clicks a laid-out row, and type fills and
 * confirms the input dialog. pick calls a selection dialog's listener, and set writes a row's bean
 * directly without any dialog. After a save, the tests wait for the activity to finish and then
 * read the stored record back through ResumeUser.
 */
package com.brivilor.living.jm.mine.resume

import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.brivilor.living.jm.Await
import com.brivilor.living.jm.R
import com.brivilor.living.jm.mine.resume.ResumeUser.dic
import com.brivilor.living.jm.mine.resume.ResumeUser.pick
import com.brivilor.living.jm.mine.resume.adater.ResumeUserSelectAdapter
import com.brivilor.living.jm.mine.resume.adater.ResumeUserSelectBean
import com.brivilor.living.jm.mine.resume.edit.EditIntentBean
import com.brivilor.living.jm.mine.resume.edit.ResumeEditOtherActivity
import com.brivilor.living.jm.mine.resume.personal_info.ResumePersonalInfoActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** Personal info, job intention, work, education and project experience. */
@RunWith(RobolectricTestRunner::class)
class ResumeEditTest {
    /**
     * The resume id from createResume; every EditIntentBean and every read-back uses it.
     */
    private lateinit var id: String

    @Before
    fun setUp() {
        Await.server()
        ResumeUser.signIn()
        id = ResumeUser.createResume()
    }

    /**
     * setup() creates, starts and resumes the activity before the test touches any view.
     */
    private fun open(bean: EditIntentBean): FragmentActivity = Robolectric.buildActivity(ResumeEditOtherActivity::class.java,
        Intent().putExtra(ResumeEditOtherActivity.EDIT_INTENT_BEAN, bean)).setup().get()

    /**
     * Returns the edit list if the layout has one, and otherwise the personal-info list, so the
     * same helpers serve both activities.
     */
    private fun list(a: FragmentActivity) = a.findViewById<RecyclerView>(R.id.rcEditOther) ?: a.findViewById(R.id.rcResumePersonalInfo)
    /**
     * Casts the adapter, so this throws if a screen uses a different adapter. The returned beans
     * are the live row data that the screen validates on save.
     */
    private fun rows(a: FragmentActivity): List<ResumeUserSelectBean> = (list(a).adapter as ResumeUserSelectAdapter).data
    /**
     * Goes through rowView, which lays the list out first. The default target is the row's
     * llContent view.
     */
    private fun tap(a: FragmentActivity, row: Int, id: Int = R.id.llContent) = ResumeUser.rowView(list(a), row, id).performClick()

    /** Fills a row as its selection dialog would. */
    private fun set(a: FragmentActivity, row: Int, value: String, value2: String? = null) = rows(a)[row].run {
        // Puts the same string in content and value, skipping the row's dialog and its listener.
        content = value; this.value = value
        // The second pair is only for two-part rows, such as the date range in set(a, 3,
        // "2015-09", "2019-06").
        if (value2 != null) { content2 = value2; this.value2 = value2 }
    }

    /** Types into the row's input dialog and confirms. */
    private fun type(a: FragmentActivity, row: Int, text: String) {
        tap(a, row)
        // The input dialog is taken as the most recently shown dialog, so the tap just before must
        // be the one that opened it.
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.etInput).setText(text)
        dialog.findViewById<View>(R.id.tvInputConfirm).performClick()
    }

    /**
     * The save action is the right-hand text of the first MyTitleBar found in the window.
     */
    private fun save(a: FragmentActivity) = ResumeUser.titleBar(a).tvRight.performClick()

    @Test
    fun workExperienceNeedsEveryFieldThenIsAddedEditedAndDeleted() {
        val a = open(EditIntentBean(ResumeEditOtherActivity.page_work_experience, id, false))
        // A new entry (edit flag false) hides the delete button.
        assertEquals(View.GONE, a.findViewById<View>(R.id.tvDelete).visibility)
        save(a)
        // An empty save flags every row as required and stores nothing.
        assertTrue(rows(a).all { it.isRequired })
        assertTrue(ResumeUser.experiences("WORK", id).isEmpty())

        type(a, 0, "东城科技")
        tap(a, 2, R.id.tvInputContent)
        // The dialog gets the same month as start and end, yet the stored record below has a null
        // aaE031.
        pick(a, "dialog", "onConfirmClickListener", dic("2020-01", "2020-01"))
        tap(a, 3)
        pick(a, "dialog", "onLabelSelectConfirmListener", dic("010101", "Java开发"))
        set(a, 1, "I64"); set(a, 4, "Java工程师"); set(a, 5, "写接口")
        save(a)
        // Finishing is the only signal the tests use that a save went through.
        Await.until { a.isFinishing }
        val made = ResumeUser.experiences("WORK", id).single()
        // In order: the name typed into row 0, the start, the empty end, the function code picked
        // on row 3, and row 1's value in aaB022.
        assertEquals(listOf("东城科技", "2020-01", null, "010101", "I64"), listOf(made.aaB004, made.aaE030, made.aaE031, made.acB215, made.aaB022))

        val edit = open(EditIntentBean(ResumeEditOtherActivity.page_work_experience, id, true, made, 1))
        assertEquals("东城科技", rows(edit)[0].content)
        assertEquals("至今", rows(edit)[2].content2) // no end date: still there
        type(edit, 0, "西城科技")
        save(edit)
        Await.until { edit.isFinishing }
        assertEquals("西城科技", ResumeUser.experiences("WORK", id).single().aaB004)

        val delete = open(EditIntentBean(ResumeEditOtherActivity.page_work_experience, id, true, made, 1))
        delete.findViewById<View>(R.id.tvDelete).performClick()
        // Deletion happens only after the confirm dialog's tvConfirm is clicked.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvConfirm).performClick()
        Await.until { delete.isFinishing }
        assertTrue(ResumeUser.experiences("WORK", id).isEmpty())
    }

    @Test
    fun educationShowsMajorAndFullTimeOptionOnlyBelowHighSchool() {
        val a = open(EditIntentBean(ResumeEditOtherActivity.page_edu_experience, id, false))
        // Before an education level is chosen, only three rows exist.
        assertEquals(listOf("学历", "学校", "在校时间"), rows(a).map { it.title })
        tap(a, 0)
        pick(a, "dialog", "onConfirmClickListener", dic("21", "大学本科"))
        // Code 21 inserts a major row at index 2 and makes row 0 an option row.
        assertEquals(listOf("学历", "学校", "专业", "在校时间"), rows(a).map { it.title })
        assertTrue(rows(a)[0].isOption)
        tap(a, 0)
        // Code 61 removes the major row again and clears isOption.
        pick(a, "dialog", "onConfirmClickListener", dic("61", "普通高中"))
        assertEquals(listOf("学历", "学校", "在校时间"), rows(a).map { it.title })
        assertFalse(rows(a)[0].isOption)

        tap(a, 0)
        pick(a, "dialog", "onConfirmClickListener", dic("21", "大学本科"))
        set(a, 1, "南京大学"); set(a, 2, "080902"); set(a, 3, "2015-09", "2019-06")
        // Setting isChecked on row 0 is what makes ucE462 equal 1 in the assertion below.
        rows(a)[0].isChecked = true
        save(a)
        Await.until { a.isFinishing }
        val made = ResumeUser.experiences("EDU", id).single()
        // Level, school, major, the checked flag, start and end, in that order.
        assertEquals(listOf("21", "南京大学", "080902", "1", "2015-09", "2019-06"),
            listOf(made.aaC011, made.aaC180, made.aaC183, made.ucE462, made.aaE030, made.aaE031))
    }

    @Test
    fun projectDescriptionDialogRefusesEmptyTextThenProjectIsAdded() {
        val a = open(EditIntentBean(ResumeEditOtherActivity.page_project_experience, id, false))
        type(a, 0, "招聘平台")
        tap(a, 3)
        // The description editor is a DialogFragment tagged dialog, with its own title bar whose
        // right text saves.
        val des = a.supportFragmentManager.findFragmentByTag("dialog") as DialogFragment
        val save = ResumeUser.titleBar(des.requireView())!!.tvRight
        save.performClick()
        // An empty description keeps the dialog open.
        assertTrue(des.dialog!!.isShowing)
        des.requireView().findViewById<EditText>(R.id.etInputDes).setText("负责后端接口")
        save.performClick()
        // The saved text is copied onto row 3.
        assertEquals("负责后端接口", rows(a)[3].content)

        set(a, 1, "东城科技"); set(a, 2, "2021-03", "2022-01")
        save(a)
        Await.until { a.isFinishing }
        val made = ResumeUser.experiences("PROJ", id).single()
        // Of the date range, only the end 2022-01 is checked.
        assertEquals(listOf("招聘平台", "负责后端接口", "2022-01"), listOf(made.aaC0G1, made.aaC0G3, made.aaE031))
    }

    @Test
    fun jobIntentionRequiresFunctionThenSaves() {
        val a = open(EditIntentBean(ResumeEditOtherActivity.page_job_intention, id, true, ResumeUser.resume(id)))
        // Values from the existing resume are preloaded: createResume's salary code 03 appears on
        // row 3 as its label.
        assertEquals("5-8千", rows(a)[3].content)
        set(a, 1, "")
        save(a)
        // Blanking the function row and saving flags the row and keeps the page open.
        assertTrue(rows(a)[1].isRequired)
        assertFalse(a.isFinishing)

        set(a, 1, "010202")
        tap(a, 3)
        // The salary and arrival selectors use their own fragment tags, not dialog.
        pick(a, "salarySelect", "onConfirmClickListener", dic("05", "1.2-2万"))
        tap(a, 5)
        pick(a, "arrivalTime", "onConfirmClickListener", dic("2", "一周内"))
        save(a)
        Await.until { a.isFinishing }
        val resume = ResumeUser.resume(id)
        // Codes 05 and 2 come from the dialogs, and 010202 comes from set.
        assertEquals(listOf("010202", "05", "2"), listOf(resume.acB215, resume.acB21A, resume.ucE461))
    }

    @Test
    fun personalInfoFlagsRequiredRowsThenSaves() {
        // Uses the plain string key with an empty page value in the bean.
        val intent = Intent().putExtra("EDIT_INTENT_BEAN", EditIntentBean("", id, true, ResumeUser.resume(id)))
        val a = Robolectric.buildActivity(ResumePersonalInfoActivity::class.java, intent).setup().get()
        save(a)
        // Of the first seven rows, only rows 1 to 3 are flagged after an empty save.
        assertEquals(listOf(false, true, true, true, false, false, false), rows(a).take(7).map { it.isRequired })
        assertFalse(a.isFinishing)

        tap(a, 1)
        pick(a, "dialog", "onConfirmClickListener", dic("1", "离职-随时到岗"))
        set(a, 2, "2018-07"); set(a, 3, "320102")
        // Row 7 is filled through its input dialog, and its value ends up in aaE393.
        type(a, 7, "123456789")
        // The card photo picked in the gallery is uploaded and its path saved with the rest.
        val photo = File.createTempFile("card", ".jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        (a as ResumePersonalInfoActivity).selectImageSuccess(photo.path)
        // The upload result is read from the private cardImgPath field by reflection; an empty
        // string means it has not been set yet.
        val cardPath = ResumePersonalInfoActivity::class.java.getDeclaredField("cardImgPath").apply { isAccessible = true }
        Await.until { (cardPath.get(a) as String).isNotEmpty() }
        save(a)
        Await.until { a.isFinishing }
        val resume = ResumeUser.resume(id)
        assertEquals(listOf("1", "2018-07", "320102", "123456789"), listOf(resume.ucE458, resume.aaC007, resume.aaF016, resume.aaE393))
        // Only the .jpg suffix of the stored path is checked.
        assertTrue(resume.upK002.endsWith(".jpg"))
    }
}
