package com.brivilor.living.jm.news

import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.brivilor.living.jm.Await
import com.brivilor.living.jm.R
import com.brivilor.living.jm.home.policy_info.policy_detail.PolicyDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** A news item is read, liked, collected and shared; a notice offers only sharing. */
@RunWith(RobolectricTestRunner::class)
class NewsDetailTest {
    @Before
    fun setUp() {
        Await.server()
        signIn("13900001038")
    }

    private fun open(type: String, id: String) = Robolectric.buildActivity(PolicyDetailActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), PolicyDetailActivity::class.java)
            .putExtra("NEWS_TYPE", type).putExtra(PolicyDetailActivity.NEWS_ID, id)).setup().get()

    private fun tap(page: PolicyDetailActivity, id: Int): String? {
        ShadowToast.reset()
        page.findViewById<View>(id).performClick()
        Await.until { toast() != null }
        return toast()
    }

    @Test
    fun policyNewsIsLikedAndCollectedAndRemembered() {
        val page = open("policy", "N802")
        Await.until { page.newsBean != null }
        assertEquals("企业吸纳就业社保补贴", page.text(R.id.tvPolicyTitle))
        assertEquals("东城人才服务中心", page.text(R.id.tvPolicyFrom))
        assertEquals("摘要：吸纳重点群体就业的企业可享受社保补贴。", page.text(R.id.tvDigest))
        Await.quiet() // the like and collect states have landed
        page.findViewById<View>(R.id.ivLike).performClick()
        Await.until { page.newsBean!!.isLike }
        assertEquals("已点赞", tap(page, R.id.ivLike))
        assertEquals("收藏成功", tap(page, R.id.ivCollect))

        // Opened again, the item shows the stored like and collection; a second collect tap removes it.
        val again = open("policy", "N802")
        Await.until { again.newsBean?.isLike == true && !again.newsBean?.collectId.isNullOrEmpty() }
        assertEquals("取消收藏", tap(again, R.id.ivCollect))
        assertEquals("", again.newsBean!!.collectId)

        // A real-named reader comments; the comment is listed under the item.
        realName()
        again.findViewById<View>(R.id.tvInputComment).performClick()
        val input = ShadowDialog.getLatestDialog()
        input.findViewById<EditText>(R.id.etInputComment).setText("申请条件写得很清楚")
        ShadowToast.reset()
        input.findViewById<View>(R.id.tvReply).performClick()
        val comments = again.findViewById<RecyclerView>(R.id.rcComment)
        Await.until { toast() == "评论提交成功" && comments.getChildAt(0)?.withText("申请条件写得很清楚") != null }
    }

    @Test
    fun aNoticeIsSharedButNotLikedAndAWrongIdShowsRemoved() {
        val notice = open("notice", "N804")
        Await.until { notice.newsBean != null }
        assertEquals(View.GONE, notice.findViewById<View>(R.id.ivLike).visibility)
        assertEquals(View.GONE, notice.findViewById<View>(R.id.ivCollect).visibility)
        notice.findViewById<View>(R.id.ivRight).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.llWxShare).performClick()
        Await.until { toast() == "分享成功" }

        // N801 is a policy item: asked for as a notice the server answers A0301 and the page says it is gone.
        val gone = open("notice", "N801")
        Await.until { gone.window.decorView.withText("该内容已下架，去看看其它的吧~") != null }
        assertTrue(gone.newsBean == null)
    }
}
