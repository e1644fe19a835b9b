/*
 * Each test opens VideoPlayActivity under Robolectric and uses GSYVideoManager's current listener
 * to tell whether the screen's LiveVideoPlayer has taken over playback. The first test launches
 * the screen the way the app does, through VideoPlayActivity.start from a host, and then ends its
 * lifecycle to see the player let go. The second launches it with no video at all.
 */
package com.brivilor.living.jm.jobs

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.brivilor.living.jm.Await
import com.brivilor.living.jm.entity.common.VideoBean
import com.brivilor.living.jm.home.video_play.VideoPlayActivity
import com.brivilor.living.jm.widget.player.LiveVideoPlayer
import com.shuyu.gsyvideoplayer.GSYVideoManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A company's showcase video plays full screen and stops with the screen. */
@RunWith(RobolectricTestRunner::class)
class VideoPlayTest {

    @Test
    fun theCompanyVideoPlaysUntilTheScreenCloses() {
        // A bare host activity is enough, because start only needs an activity whose started
        // intents Robolectric records.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val video = VideoBean().apply {
            ucM002 = "星河软件宣传片"
            ucM005 = "http://127.0.0.1/files/video/c101.mp4"
        }
        VideoPlayActivity.start(host, video)
        // This takes the intent that start recorded, so the screen receives exactly the extras
        // start put into it.
        val started = shadowOf(host).nextStartedActivity
        val controller = Robolectric.buildActivity(VideoPlayActivity::class.java, started).setup()
        val player = controller.get().findViewById<LiveVideoPlayer>(com.brivilor.living.jm.R.id.videoPlayer)
        Await.until { true }

        assertEquals("星河软件宣传片", player.titleTextView.text.toString())
        assertSame(player, GSYVideoManager.instance().listener())

        // This runs the normal teardown order. Once the screen is destroyed, the player must no
        // longer be the manager's listener.
        controller.pause().stop().destroy()
        assertNotSame(player, GSYVideoManager.instance().listener())
    }

    @Test
    fun withoutAVideoNothingPlays() {
        // The intent has no extras, so the screen gets no VideoBean.
        val intent = Intent(RuntimeEnvironment.getApplication(), VideoPlayActivity::class.java)
        val activity = Robolectric.buildActivity(VideoPlayActivity::class.java, intent).setup().get()
        val player = activity.findViewById<LiveVideoPlayer>(com.brivilor.living.jm.R.id.videoPlayer)
        Await.until { true }
        assertNotSame(player, GSYVideoManager.instance().listener())
    }
}
