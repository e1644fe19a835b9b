/*
 * Checks the nickname page's local guards and its save path for a signed-in user. Empty input and
 * a name with an emoji are each refused with a toast and leave the page open. A valid name updates
 * the character counter, and saving finishes the page and stores the nickname in UserSPUtils.
 */
package com.brivilor.living.jm.mine

import android.widget.EditText
import android.widget.TextView
import com.brivilor.living.jm.Await
import com.brivilor.living.jm.R
import com.brivilor.living.jm.mine.update_nickname.UpdateNicknameActivity
import com.brivilor.living.jm.utils.sp.UserSPUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Change the nickname; empty and emoji names are refused before any request. */
@RunWith(RobolectricTestRunner::class)
class UpdateNicknameTest {
    @Before
    fun setUp() {
        Await.server()
        MineKit.signIn()
    }

    @Test
    fun savesNicknameAndRefusesEmptyOrEmoji() {
        val activity = Robolectric.buildActivity(UpdateNicknameActivity::class.java).setup().get()
        val et = activity.findViewById<EditText>(R.id.etNickname)
        val save = activity.findViewById<TextView>(R.id.tvRight)
        et.setText("")
        save.performClick()
        assertEquals("请输入昵称", MineKit.toast())
        // A surrogate pair after two characters; the page refuses the name with its emoji toast.
        et.setText("小明\uD83D\uDE00")
        save.performClick()
        assertEquals("不能包含表情符", MineKit.toast())
        assertFalse(activity.isFinishing)

        et.setText("小明同学")
        // The counter counts characters: four for this name.
        assertEquals("4", activity.findViewById<TextView>(R.id.tvCurrentWordNum).text.toString())
        save.performClick()
        // A valid name is sent off, so the test waits for the page to finish before reading the
        // toast and the stored nickname.
        Await.until { activity.isFinishing }
        assertEquals("修改成功", MineKit.toast())
        assertEquals("小明同学", UserSPUtils.getUserNickname())
    }
}
