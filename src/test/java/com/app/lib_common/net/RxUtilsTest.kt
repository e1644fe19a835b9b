package com.app.lib_common.net

import com.brivilor.living.jm.Await
import io.reactivex.Observable
import io.reactivex.observers.TestObserver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * RxUtils.resultHandler: every presenter unwraps the backend envelope {IsOK, Code, Error, Result} with it.
 */
@RunWith(RobolectricTestRunner::class)
class RxUtilsTest {

    private fun <T> envelope(code: String?, error: String?, result: T?) = BaseResult<T>().apply {
        this.code = code
        this.error = error
        this.result = result
        isOK = code == "0"
    }

    /** Work runs on an io thread and comes back on the main looper: idle it until the observer ends. */
    private fun <T> runOnMain(result: BaseResult<T>): TestObserver<T> {
        val observer = Observable.just(result).compose(RxUtils.resultHandler()).test()
        Await.until { observer.completions() > 0 || observer.errorCount() > 0 }
        return observer
    }

    @Test
    fun codeZeroEmitsResult() {
        runOnMain(envelope("0", null, "payload")).assertValue("payload").assertComplete()
    }

    @Test
    fun otherCodeReachesOnErrorAsApiErrorWithItsText() {
        val observer = runOnMain(envelope<String>("B0101", "账号或密码错误", null))
        observer.assertNoValues()
        val error = observer.errors().single()
        assertTrue(error is ApiError)
        assertEquals("B0101", (error as ApiError).errorCode)
        assertEquals("账号或密码错误", error.errorMsg)
        // presenters pass errors through ErrorHandler, which keeps an ApiError as it is
        assertEquals(error, ErrorHandler.handle(error))
    }

    @Test
    fun successWithoutResultStillReachesOnNext() {
        val observer = runOnMain(envelope<Any>("0", null, null))
        observer.assertNoErrors().assertComplete().assertValueCount(1)
        assertNotNull(observer.values().single())
    }
}
