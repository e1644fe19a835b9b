/*
 * Checks SearchSPUtils' stored keyword list directly, starting each test from an empty history.
 */
package com.brivilor.living.jm.news

import com.brivilor.living.jm.Await
import com.brivilor.living.jm.utils.sp.SearchSPUtils
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The search's keyword history: newest first, no repeats, at most a hundred, single keywords removable. */
@RunWith(RobolectricTestRunner::class)
class SearchHistoryTest {
    @Before
    fun setUp() {
        Await.server()
        SearchSPUtils.removeAllSearchHistory()
    }

    @Test
    fun historyDropsRepeatsAndKeepsTheLatestHundred() {
        (1..101).forEach { SearchSPUtils.saveSearchHistoryData("k$it") }
        // After 101 saves only the latest hundred remain (k2 to k101). Re-saving k50 moves it to
        // the front, and removing k100 leaves 99 entries: k50, then k101, then k99, with k2 last.
        SearchSPUtils.saveSearchHistoryData("k50")
        SearchSPUtils.removeSearchHistoryData("k100")
        val history = SearchSPUtils.getSearchHistory()
        assertEquals(99, history.size)
        assertEquals(listOf("k50", "k101", "k99"), history.take(3))
        assertEquals("k2", history.last())
    }
}
