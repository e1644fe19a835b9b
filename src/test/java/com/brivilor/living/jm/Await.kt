package com.brivilor.living.jm

import backend.BackendServer
import com.blankj.utilcode.util.ClickUtils
import com.brivilor.living.jm.common.api.RetrofitHelper
import okhttp3.OkHttpClient
import com.blankj.utilcode.util.Utils
import org.greenrobot.eventbus.EventBus
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/** Test helper: the app's Rx work runs on io threads and posts to the main looper; wait for it. */
object Await {
    private var lastApp: Any? = null

    /** Starts the backend stand-in once per JVM (the app's UrlConstant.BASE_URL points at it). */
    fun server(): String {
        // A debounced click disables every debounced view for a second and posts their re-enabling to the
        // main looper; that post does not outlive a test, so each test starts as after that second.
        ClickUtils.OnDebouncingClickListener::class.java.getDeclaredField("mEnabled")
            .apply { isAccessible = true }.setBoolean(null, true)
        // Screens of earlier tests are never destroyed and stay on the default bus: each test (each new
        // Application) gets a fresh bus, so their subscribers (the home screen's logout) miss its events.
        // utilcode keeps the first Application it met and tracks only its activities (getTopActivity()):
        // it is pointed at this test's one.
        if (lastApp !== RuntimeEnvironment.getApplication()) {
            lastApp = RuntimeEnvironment.getApplication()
            EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
            Utils.init(RuntimeEnvironment.getApplication())
        }
        return BackendServer.ensureStarted()
    }

    /**
     * Waits until the app's http client has had no call to the stand-in running for three looks in a row (its answers
     * delivered).
     */
    fun quiet() {
        val client = RetrofitHelper::class.java.getDeclaredField("mOkHttpClient").apply { isAccessible = true }.get(null) as OkHttpClient
        var calm = 0
        until { calm = if (client.dispatcher().runningCallsCount() == 0) calm + 1 else 0; calm >= 3 }
    }

    /** Idles the main looper until [done] holds, failing after [timeoutMs]. */
    fun until(timeoutMs: Long = 10_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            ShadowLooper.idleMainLooper()
            if (done()) return
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting")
            Thread.sleep(20)
        }
    }
}
