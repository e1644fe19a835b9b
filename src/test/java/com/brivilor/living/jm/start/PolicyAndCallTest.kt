/*
 * Robolectric checks that UserPolicyActivity turns its USER_TEXT_TYPE extra into a title and a
 * bundled HTML URL for its WebView. It also checks that a single call started through RongCallKit
 * resolves, through the manifest, to MyCallActivity, which shows the callee. policy() builds and
 * sets up the page from an intent, and title() and url() read its title bar and the WebView
 * shadow's last loaded URL.
 */
package com.brivilor.living.jm.start

import android.content.Intent
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import org.robolectric.RuntimeEnvironment
import com.brivilor.living.jm.R
import com.brivilor.living.jm.base.rong_call.MyCallActivity
import com.brivilor.living.jm.mine.user_policy.UserPolicyActivity
import io.rong.callkit.RongCallKit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PolicyAndCallTest {

    private fun policy(type: String?): UserPolicyActivity {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, UserPolicyActivity::class.java)
        // A null type leaves the extra out entirely rather than putting a null value, so the page
        // is tested with no type at all.
        if (type != null) intent.putExtra(UserPolicyActivity.USER_TEXT_TYPE, type)
        return Robolectric.buildActivity(UserPolicyActivity::class.java, intent).setup().get()
    }

    /**
     * The title id comes from lib_common's R, not the app's.
     */
    private fun title(a: UserPolicyActivity) = a.findViewById<TextView>(com.app.lib_common.R.id.tvTitle).text.toString()
    /**
     * lastLoadedUrl stays null when the page never calls loadUrl, which the no-type case relies
     * on.
     */
    private fun url(a: UserPolicyActivity) = shadowOf(a.findViewById<WebView>(R.id.webText)).lastLoadedUrl

    /** Each agreement page opens its own bundled HTML, which says what the page is. */
    @Test
    fun agreementPagesLoadTheirBundledHtml() {
        val terms = policy(UserPolicyActivity.USER_POLICY_TEXT)
        assertEquals("用户协议", title(terms))
        assertEquals("file:///android_asset/web/yhxy.html", url(terms))
        val privacy = policy(UserPolicyActivity.USER_PRIVATE_TEXT)
        assertEquals("隐私政策", title(privacy))
        assertEquals("file:///android_asset/web/yszc.html", url(privacy))
        // The asset files themselves are read, so each file name is checked against its <title>,
        // not only against the URL the page loads.
        for ((file, name) in listOf("yhxy.html" to "用户协议", "yszc.html" to "隐私政策")) {
            val html = privacy.assets.open("web/$file").bufferedReader().readText()
            assertTrue(html.contains("<title>$name</title>"))
        }
        // No page type: nothing is loaded and the title stays empty.
        val none = policy(null)
        assertEquals("", title(none))
        assertNull(url(none))
    }

    /** A call placed through CallKit opens the app's call screen, registered for the CallKit action. */
    @Test
    fun callKitOpensTheCallScreen() {
        // A plain AppCompatActivity is enough as the caller; only the intent CallKit starts from
        // it matters.
        val caller = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        RongCallKit.startSingleCall(caller, "u42", RongCallKit.CallMediaType.CALL_MEDIA_TYPE_VIDEO)
        val started = shadowOf(caller).nextStartedActivity
        // Resolving through the package manager checks the manifest registration instead of
        // trusting the intent's own target.
        val resolved = caller.packageManager.resolveActivity(started, 0)
        assertEquals(MyCallActivity::class.java.name, resolved!!.activityInfo.name)
        // setClassName makes the intent explicit for MyCallActivity and keeps CallKit's extras, so
        // Robolectric can build that activity from it.
        val call = Robolectric.buildActivity(MyCallActivity::class.java, started.setClassName(caller, resolved.activityInfo.name)).setup().get()
        val root = call.window.decorView
        val texts = ArrayList<String>()
        // Collects the text of every TextView under the decor view, depth first, because the test
        // looks up no specific label.
        fun walk(v: android.view.View) {
            if (v is TextView) texts.add(v.text.toString())
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        // The collected texts serve as the failure message, so a miss shows what the screen did
        // display.
        assertTrue(texts.toString(), texts.contains("正在呼叫 u42"))
    }
}
