package com.brivilor.living.jm

import backend.BackendServer
import org.robolectric.shadows.ShadowLooper

/** Test helper: the app's Rx work runs on io threads and posts to the main looper; wait for it. */
object Await {
    /** Starts the backend stand-in once per JVM (the app's UrlConstant.BASE_URL points at it). */
    fun server(): String = BackendServer.ensureStarted()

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
