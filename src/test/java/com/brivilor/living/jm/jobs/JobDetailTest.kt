/*
 * Opens JobDetailActivity through its start method, as the job lists do, and covers applying,
 * comments, likes, collect, share and muted commenters. Applying depends on the user's state.
 * Without real-name auth, a dialog leads to RealNameAuthActivity. Without a resume, a dialog leads
 * to ResumeAddActivity. With one resume the application goes in at once, and with two a
 * SelectResumeDialog asks which to use. Success turns the button into a disabled 已投递, and the
 * stored record is checked through JobApiHelper and by reopening the detail. Missing or empty job
 * ids, and comments by muted users, end in notices instead of content.
 */
package com.brivilor.living.jm.jobs

import android.app.Dialog
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.brivilor.living.jm.Await
import com.brivilor.living.jm.R
import com.brivilor.living.jm.common.api.JobApiHelper
import com.brivilor.living.jm.common.api.SocialApiHelper
import com.brivilor.living.jm.common.dialog.InputCommentDialog
import com.brivilor.living.jm.common.dialog.SelectResumeDialog
import com.brivilor.living.jm.common.dialog.SystemNoticeDialog
import com.brivilor.living.jm.home.daily_recruit.job_detail.JobDetailActivity
import com.brivilor.living.jm.mine.resume.resume_add.ResumeAddActivity
import com.brivilor.living.jm.mine.setting.auth.RealNameAuthActivity
import com.brivilor.living.jm.mine.user_operation.adapter.JobTagAdapter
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

/** A job's detail, applying with a resume, and comments with replies. */
@RunWith(RobolectricTestRunner::class)
class JobDetailTest {
    /**
     * Used only as a launcher; open takes back the intent that start records on it.
     */
    private lateinit var host: AppCompatActivity

    @Before
    fun setUp() {
        Await.server()
        host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    }

    /** Opens the detail the way the job lists do. */
    private fun open(jobId: String, type: String = "dailyJobDetail"): JobDetailActivity {
        JobDetailActivity.start(host, jobId, type)
        // Each call builds a new activity, so a reopened page reads its state again from what was
        // stored.
        return Robolectric.buildActivity(JobDetailActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
    }

    private fun JobDetailActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** The button reads "投递岗位" from the start; it is enabled once the post status is known. */
    private fun JobDetailActivity.canApply() =
        findViewById<TextView>(R.id.tvSendResume).isEnabled && text(R.id.tvSendResume) == "投递岗位" && text(R.id.tvJobName).isNotEmpty()

    @Test
    fun applyingWithTwoResumesAsksWhichOneAndIsRecorded() {
        signIn()
        createResume("Java方向")
        // Keeps the second resume's id so it can be matched against the stored application.
        val second = createResume("安卓方向")
        val page = open("J201")
        Await.until { page.canApply() }
        assertEquals("Java开发工程师", page.text(R.id.tvJobName))
        assertEquals("星河软件有限公司", page.text(R.id.tvCompanyName))
        // Job tags mix the headcount with other tags, so only 招3人 is checked for; welfare tags are
        // compared in full and in order.
        assertTrue((page.findViewById<RecyclerView>(R.id.rcJobTag).adapter as JobTagAdapter).data.contains("招3人"))
        assertEquals(listOf("五险一金", "带薪年假", "年终奖"), (page.findViewById<RecyclerView>(R.id.rcWelfare).adapter as JobTagAdapter).data)

        page.findViewById<TextView>(R.id.tvSendResume).performClick()
        Await.until { ShadowDialog.getLatestDialog() is SelectResumeDialog }
        val dialog = ShadowDialog.getLatestDialog()
        // Row 1 picks the second resume, the one the stored record must name.
        dialog.findViewById<RecyclerView>(R.id.rcResume).row(1).performClick()
        dialog.findViewById<TextView>(R.id.tvConfirm).performClick()
        Await.until { latestToast() == "投递成功" }
        assertEquals("已投递", page.text(R.id.tvSendResume))
        assertFalse(page.findViewById<TextView>(R.id.tvSendResume).isEnabled)

        // The application is stored: the records list has it, and the detail opens as already applied.
        val posts = JobApiHelper.getJobApi().getPostRecord(mapOf("PAGE" to 1)).blockingFirst().result.rows
        assertEquals(listOf("J201"), posts.map { it.acB200 })
        // acC210 of the record holds the chosen resume id.
        assertEquals(second, posts[0].acC210)
        val again = open("J201")
        Await.until { again.text(R.id.tvSendResume) == "已投递" }
    }

    @Test
    fun applyingNeedsRealNameThenAResume() {
        // Signed in without real-name auth, so the apply tap shows the 实名认证 dialog first.
        signIn(realName = false)
        val page = open("J202")
        Await.until { page.canApply() }
        page.findViewById<TextView>(R.id.tvSendResume).performClick()
        val realName = ShadowDialog.getLatestDialog()
        assertEquals("实名认证", realName.findViewById<TextView>(R.id.tvTitle).text.toString())
        realName.findViewById<TextView>(R.id.tvConfirm).performClick()
        assertEquals(RealNameAuthActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)

        // Signs in with default arguments, this time with real-name auth, but still with no
        // resume.
        signIn()
        val page2 = open("J202")
        Await.until { page2.canApply() }
        page2.findViewById<TextView>(R.id.tvSendResume).performClick()
        // The cast to Dialog? lets the wait run safely while no dialog exists yet.
        Await.until { (ShadowDialog.getLatestDialog() as Dialog?)?.findViewById<TextView>(R.id.tvTitle)?.text?.toString() == "创建简历" }
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvConfirm).performClick()
        assertEquals(ResumeAddActivity::class.java.name, shadowOf(page2).nextStartedActivity.component!!.className)

        // One resume: a job-fair job is applied to at once, without a chooser.
        createResume("唯一简历")
        // A job-fair job, opened with the fairJobDetail type.
        val fairJob = open("FJ502", "fairJobDetail")
        Await.until { fairJob.canApply() }
        assertEquals("测试工程师", fairJob.text(R.id.tvJobName))
        fairJob.findViewById<TextView>(R.id.tvSendResume).performClick()
        Await.until { latestToast() == "投递成功" }
        assertEquals("已投递", fairJob.text(R.id.tvSendResume))
        val again = open("FJ502", "fairJobDetail")
        Await.until { again.text(R.id.tvSendResume) == "已投递" }
    }

    @Test
    fun aMissingJobShowsItIsGone() {
        signIn()
        val page = open("J999")
        Await.until { page.findViewById<TextView>(R.id.tvEmpty)?.isShown == true }
        assertEquals("该内容已下架，去看看其它的吧~", page.text(R.id.tvEmpty))

        val noId = open("")
        // An empty id finishes the activity straight after setup, and a failure toast follows.
        assertTrue(noId.isFinishing)
        Await.until { latestToast() == "获取岗位详情失败" }
    }

    @Test
    fun commentAndReplyShowUnderTheJob() {
        signIn()
        val page = open("J203")
        Await.until { page.text(R.id.tvJobName).isNotEmpty() }
        val comments = page.findViewById<RecyclerView>(R.id.rcJobDetailComment)

        page.findViewById<TextView>(R.id.tvInputComment).performClick()
        val input = ShadowDialog.getLatestDialog() as InputCommentDialog
        // Empty input is refused before the real text is typed into the same dialog.
        input.findViewById<TextView>(R.id.tvReply).performClick()
        Await.until { latestToast() == "请输入评论" }
        input.findViewById<EditText>(R.id.etInputComment).setText("团队氛围怎么样？")
        input.findViewById<TextView>(R.id.tvReply).performClick()
        Await.until { latestToast() == "评论提交成功" && page.mCommentList.size == 1 }
        assertEquals("团队氛围怎么样？", comments.row(0).findViewById<TextView>(R.id.tvUserCommentContent).text.toString())

        // Tapping a comment's area opens a reply input whose hint starts with 回复.
        comments.row(0).findViewById<android.view.View>(R.id.llCommentArea).performClick()
        val reply = ShadowDialog.getLatestDialog() as InputCommentDialog
        assertTrue(reply.findViewById<EditText>(R.id.etInputComment).hint.startsWith("回复"))
        reply.findViewById<EditText>(R.id.etInputComment).setText("很开放")
        reply.findViewById<TextView>(R.id.tvReply).performClick()
        // The reply becomes a second entry in mCommentList and shows in row 1's reply text.
        Await.until { latestToast() == "回复提交成功" && page.mCommentList.size == 2 }
        assertEquals("很开放", comments.row(1).findViewById<TextView>(R.id.tvUserReplyContent).text.toString())
    }

    @Test
    fun likeOnceCollectToggleAndShare() {
        signIn()
        val page = open("J204")
        Await.until { page.jobBean != null && page.findViewById<android.view.View>(R.id.ivRightLike).isShown }
        Await.quiet() // the like and collect states have landed
        page.findViewById<android.view.View>(R.id.ivRightLike).performClick()
        Await.until { page.jobBean!!.isLike }
        // The first tap set isLike; a second tap does not undo it but toasts 已点赞, so a like is
        // given only once.
        page.findViewById<android.view.View>(R.id.ivRightLike).performClick()
        Await.until { latestToast() == "已点赞" }

        page.findViewById<android.view.View>(R.id.ivRightCollect).performClick()
        Await.until { latestToast() == "收藏成功" }
        // Unlike the like, collect toggles: the second tap cancels it.
        page.findViewById<android.view.View>(R.id.ivRightCollect).performClick()
        Await.until { latestToast() == "取消收藏" }

        page.findViewById<android.view.View>(R.id.ivRightShare).performClick()
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.llQQShare).performClick()
        // Reads the forward count for J204 through the social API; the QQ share tap must raise it
        // to 1.
        val forwards = { SocialApiHelper.getSocialApi().getForwardCount(mapOf("UCF032" to "J204")).blockingFirst().result }
        Await.until { forwards() == "1" }
    }

    @Test
    fun aBannedUserIsToldWhyTheCommentWasRefused() {
        // Two muted accounts: one timed, whose notice mentions the countdown ending, and one
        // permanent. Each should get a SystemNoticeDialog.
        for ((phone, notice) in listOf("13900000002" to "倒计时结束后恢复", "13900000001" to "永久禁言")) {
            signIn(phone = phone)
            val page = open("J205")
            Await.until { page.jobBean != null }
            page.findViewById<TextView>(R.id.tvInputComment).performClick()
            val input = ShadowDialog.getLatestDialog() as InputCommentDialog
            input.findViewById<EditText>(R.id.etInputComment).setText("广告信息")
            input.findViewById<TextView>(R.id.tvReply).performClick()
            Await.until { ShadowDialog.getLatestDialog() is SystemNoticeDialog }
            assertTrue(ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvDialogContent).text.contains(notice))
            // The refused comment is never listed, so mCommentList stays empty for each account.
            assertTrue(page.mCommentList.isEmpty())
        }
    }
}
