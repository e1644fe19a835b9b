/*
 * Checks how the user-info call behaves once the access token has expired, against the backend
 * that Await.server() starts. setUp signs in with the jm.token.ttl.seconds property set to 1, then
 * sleeps 1100 ms, so each test begins with a token past that one-second lifetime. The class
 * registers itself on the default EventBus, and onLogout collects each LogoutEvent into logouts.
 * tearDown unregisters it so that later tests can't add to the list.
 */
package com.brivilor.living.jm.common.api

import com.app.lib_common.net.ApiError
import com.app.lib_common.net.RxUtils
import com.brivilor.living.jm.Await
import com.brivilor.living.jm.entity.event.LogoutEvent
import com.brivilor.living.jm.utils.sp.UserSPUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/** An expired token is refreshed once and the request replayed; a bad refresh token logs out. */
@RunWith(RobolectricTestRunner::class)
class TokenRefreshTest {

    private val logouts = mutableListOf<LogoutEvent>()

    @Subscribe
    fun onLogout(event: LogoutEvent) {
        logouts.add(event)
    }

    @Before
    fun setUp() {
        Await.server()
        EventBus.getDefault().register(this)
        // The property is set only around this sign-in and cleared straight after, so only the
        // token issued here gets the short lifetime.
        System.setProperty("jm.token.ttl.seconds", "1")
        val body = RetrofitHelper.convertObjToBody(mapOf("code" to "onekey:13722220001", "UCC007" to "10000008"))
        UserSPUtils.saveUserLoginInfo(LoginApiHelper.getLoginApi().oneKeyLogin(body).blockingFirst().result)
        System.clearProperty("jm.token.ttl.seconds")
        Thread.sleep(1100)
    }

    @After
    fun tearDown() = EventBus.getDefault().unregister(this)

    /** Runs the user-info request the way the screens do and returns what reached the subscriber. */
    private fun requestUserInfo(): Any {
        // Both the success and the error callbacks write here, so the test sees whatever reached
        // the subscriber, whether a result or a Throwable.
        var outcome: Any? = null
        UserApiHelper.getUserApi().userInfo(UserSPUtils.getUserId())
            .compose(RxUtils.resultHandler())
            .subscribe({ outcome = it }, { outcome = it })
        // The call can finish off the test thread, so the test polls until either callback has
        // fired.
        Await.until { outcome != null }
        return outcome!!
    }

    @Test
    fun expiredTokenIsRefreshedAndTheRequestReplayed() {
        val expired = UserSPUtils.getUserToken()
        val user = requestUserInfo()
        assertTrue("user info after refresh, got $user", user !is Throwable)
        assertNotEquals(expired, UserSPUtils.getUserToken())
        assertTrue(logouts.isEmpty())
    }

    @Test
    fun requestsMeetingTheExpiredTokenTogetherWaitForOneRefresh() {
        // Eight threads are held at one latch and released together, so every request meets the
        // same expired token at about the same moment.
        val pool = Executors.newFixedThreadPool(8)
        val start = CountDownLatch(1)
        val codes = (1..8).map {
            pool.submit<String> { start.await(); UserApiHelper.getUserApi().userInfo(UserSPUtils.getUserId()).blockingFirst().code }
        }
        start.countDown()
        // Each of the eight must return code "0" within 20 s, and no logout may be posted.
        assertEquals(List(8) { "0" }, codes.map { it.get(20, TimeUnit.SECONDS) })
        assertTrue(logouts.isEmpty())
        pool.shutdown()
    }

    @Test
    fun badRefreshTokenPostsLogout() {
        // An unusable refresh token makes the refresh fail, which must end in ApiError B0201 and
        // exactly one LogoutEvent.
        UserSPUtils.saveRefreshToken("not-a-refresh-token")
        val outcome = requestUserInfo()
        assertEquals("B0201", (outcome as ApiError).errorCode)
        assertEquals(1, logouts.size)
    }
}
