/*
 * Drives HomeVideoFragment under Robolectric in three settings: hosted as a feed, through its
 * comment sheet and input dialog, and inside LivingDetailActivity opened for one video id. Each
 * test first waits for the RecyclerView to bind position 0 and for mVideoBean to be set, because
 * the op helper reads buttons from that holder's operation list. The like count shown in the UI is
 * also read back through LivingApiHelper with a blocking call, so the screen and the stored count
 * must agree.
 */
package com.brivilor.living.jm.home

import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brivilor.living.jm.Await
import com.brivilor.living.jm.R
import com.brivilor.living.jm.common.api.LivingApiHelper
import com.brivilor.living.jm.common.dialog.InputCommentDialog
import com.brivilor.living.jm.entity.social.CommentBean
import com.brivilor.living.jm.home.live.detail.LivingDetailActivity
import com.brivilor.living.jm.home.video.HomeVideoAdapter
import com.brivilor.living.jm.home.video.HomeVideoFragment
import com.brivilor.living.jm.home.video.HomeVideoViewHolder
import com.brivilor.living.jm.home.video.dialog.VideoCommentDialog
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The short-video feed, its comments, and a video opened by id. */
@RunWith(RobolectricTestRunner::class)
class VideoFeedTest {
    @Before
    fun setUp() {
        Await.server()
        signIn()
        realName()
    }

    /**
     * Position 0 is treated as the playing video; the cast fails if that position is not bound
     * yet, so callers settle first.
     */
    private fun RecyclerView.current(): HomeVideoViewHolder =
        findViewHolderForAdapterPosition(0) as HomeVideoViewHolder

    /** The operation button [type] ("like", "comment", ...) of the playing video. */
    private fun HomeVideoViewHolder.op(type: String): TextView {
        // Finds the button's index by type in the operation adapter's data and uses it as the
        // child index. That holds only while every operation row is laid out in data order; a
        // missing type gives -1, and getChildAt then returns null.
        val i = mOperationAdapter!!.data.indexOfFirst { it.type == type }
        // Lays out the inner list first so getChildAt can find a child at that index.
        rcOpertaion.laidOut()
        return rcOpertaion.getChildAt(i).findViewById(R.id.tvNum)
    }

    @Test
    fun feedShowsVideosAndCountsALike() {
        val feed = host(HomeVideoFragment.newInstance())
        val rc = feed.requireView().findViewById<RecyclerView>(R.id.rcVideo)
        Await.until { (rc.adapter as HomeVideoAdapter).data.size == 3 }
        settleUntil { rc.findViewHolderForAdapterPosition(0) != null && feed.mVideoBean != null }
        val holder = rc.current()
        assertEquals("东城人才", holder.tvUserName.text.toString())
        // With no likes, the counter shows the label 点赞 rather than a number.
        assertEquals("点赞", holder.op("like").text.toString())

        (holder.op("like").parent as android.view.View).performClick()
        // After the tap the label turns into the count, 1 for the first like.
        Await.until { holder.op("like").text.toString() == "1" }
        assertEquals("1", LivingApiHelper.getLivingApi().getLivingLikeCount(feed.mVideoBean!!.vcE001).blockingFirst().result)
    }

    @Test
    fun aCommentIsPostedAndListed_emptyTextIsRefused() {
        val feed = host(HomeVideoFragment.newInstance())
        val rc = feed.requireView().findViewById<RecyclerView>(R.id.rcVideo)
        settleUntil { rc.findViewHolderForAdapterPosition(0) != null && feed.mVideoBean != null }
        (rc.current().op("comment").parent as android.view.View).performClick()
        settleUntil { feed.childFragmentManager.findFragmentByTag("mCommentListDialog")?.view != null }
        val sheet = feed.childFragmentManager.findFragmentByTag("mCommentListDialog") as VideoCommentDialog
        sheet.requireView().findViewById<TextView>(R.id.tvComment).performClick()
        val input = ShadowDialog.getLatestDialog() as InputCommentDialog

        input.findViewById<TextView>(R.id.tvReply).performClick()
        // Empty input is refused with a toast, and the same dialog is then reused for the real
        // text.
        assertEquals("请输入评论", lastToast())

        input.findViewById<EditText>(R.id.etInputComment).setText("讲得很实用")
        input.findViewById<TextView>(R.id.tvReply).performClick()
        // The posted text must reach the sheet's mCommentList; the count label then reads 1条评论.
        Await.until { sheet.mCommentList.any { (it as CommentBean).getUCF041() == "讲得很实用" } }
        assertEquals("1条评论", sheet.requireView().findViewById<TextView>(R.id.tvCommentNum).text.toString())
    }

    @Test
    fun videoOpenedById_commentsClosedAreRefused() {
        // The extras give the page type video and the id V702, so the activity shows that one
        // video in its HomeVideoFragment.
        val activity = Robolectric.buildActivity(LivingDetailActivity::class.java,
            android.content.Intent().putExtra(LivingDetailActivity.PAGE_TYPE, LivingDetailActivity.video)
                .putExtra(LivingDetailActivity.LIVING_ID, "V702")).setup().get()
        val feed = activity.supportFragmentManager.fragments.filterIsInstance<HomeVideoFragment>().single()
        val rc = feed.requireView().findViewById<RecyclerView>(R.id.rcVideo)
        settleUntil { rc.findViewHolderForAdapterPosition(0) != null && feed.mVideoBean != null }
        assertEquals("V702", feed.mVideoBean!!.vcE001)
        (rc.current().op("comment").parent as android.view.View).performClick()
        // V702 has comments closed, so the tap only toasts, and unlike the feed test no comment
        // sheet is waited for.
        assertEquals("该视频暂未开放评论权限!", lastToast())
    }
}
