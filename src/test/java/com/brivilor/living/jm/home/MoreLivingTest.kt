/*
 * Exercises the more-living drawer under Robolectric by hosting a RightCommonFragment for type "1"
 * and checking the list page that starts out visible. That page must order its rooms and show type
 * labels. The test object registers itself on the default EventBus only around one row tap, so its
 * own @Subscribe method records just the event that tap posts. A later pager change and a manual
 * userVisibleHint flip make the fourth page load its own rows, which hold ended rooms only.
 */
package com.brivilor.living.jm.home

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.brivilor.living.jm.Await
import com.brivilor.living.jm.R
import com.brivilor.living.jm.entity.event.home.ClickMoreLivingItemEvent
import com.brivilor.living.jm.home.more_living.LivingListAdapter
import com.brivilor.living.jm.home.more_living.LivingListFragment
import com.brivilor.living.jm.home.more_living.RightCommonFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The right drawer lists live rooms by type and state; a tap hands the room to the feed. */
@RunWith(RobolectricTestRunner::class)
class MoreLivingTest {
    /**
     * Filled only while this object is registered on EventBus; single() below fails if the tap
     * posts no event or more than one.
     */
    private val clicked = mutableListOf<ClickMoreLivingItemEvent>()

    @Subscribe
    fun onClick(e: ClickMoreLivingItemEvent) {
        clicked += e
    }

    @Before
    fun setUp() {
        Await.server()
        signIn()
    }

    private fun list(fragment: LivingListFragment): RecyclerView =
        fragment.requireView().findViewById(R.id.rcLiving)

    private fun rows(fragment: LivingListFragment) = (list(fragment).adapter as LivingListAdapter).data.size

    @Test
    fun newsRoomsListByStateAndTapOpensTheRoom() {
        val drawer = host(RightCommonFragment.newInstance("1"))
        val pager = drawer.requireView().findViewById<ViewPager>(R.id.vpLivingState)
        // Picks the page by its userVisibleHint flag rather than by position; first() throws if no
        // page is marked visible yet.
        val all = drawer.childFragmentManager.fragments.filterIsInstance<LivingListFragment>().first { it.userVisibleHint }
        Await.until { rows(all) >= 2 }
        // upcoming first, then by start time: the policy talk (in two days) before the replay
        assertEquals(listOf("就业政策解读直播", "创业扶持政策回放"), list(all).laidOut().texts(R.id.tvTitle))
        assertEquals("[新闻直播]", list(all).texts(R.id.tvType).first())

        EventBus.getDefault().register(this)
        // Child 1 is the second laid-out row, the replay, so its room id must be L603.
        list(all).getChildAt(1).performClick()
        EventBus.getDefault().unregister(this)
        assertEquals("L603", clicked.single().livingBean.lvE001)

        pager.currentItem = 3 // 正在回放: ended rooms only
        // Takes the fourth LivingListFragment as the page for pager item 3. Setting
        // userVisibleHint by hand, as the pager does for a shown page, is what lets that page load
        // its rows here.
        val ended = drawer.childFragmentManager.fragments.filterIsInstance<LivingListFragment>()[3]
        ended.userVisibleHint = true
        Await.until { rows(ended) == 1 }
        assertEquals(listOf("创业扶持政策回放"), list(ended).laidOut().texts(R.id.tvTitle))
    }
}
