package com.brivilor.living.jm

import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

/**
 * The host starts the application class named in the manifest and its onCreate runs through
 * every SDK init (Bugly, UMeng, GSY, Rong, XUpdate).
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun applicationStartsAsMyApplication() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is MyApplication)
        assertSame(app, MyApplication.context)
        // UMeng finds its asms part (without it, it reports "SDK 初始化失败" and toasts that over the app's toasts)
        assertTrue(ShadowLog.getLogsForTag("UMConfigure").none { "初始化失败" in it.msg })
        // and takes the share stand-in for a current share SDK (else it logs and toasts "基础组件库9.3.x版本仅支持…")
        assertTrue(ShadowLog.getLogsForTag("UMLog").none { "基础组件库" in it.msg })
    }
}
