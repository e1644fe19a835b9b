package com.brivilor.living.jm.home

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.brivilor.living.jm.common.api.LoginApiHelper
import com.brivilor.living.jm.common.api.RetrofitHelper
import com.brivilor.living.jm.common.api.UserApiHelper
import com.brivilor.living.jm.utils.sp.UserSPUtils
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

private var nextUser = 0

/** Signs a new phone number in through the app's one-key login call and keeps the session as the app does. */
fun signIn(phone: String = "1370000" + (System.nanoTime() % 10000).toString().padStart(4, '0') + (nextUser++ % 10)) {
    val body = RetrofitHelper.convertObjToBody(mapOf("code" to "sim-$phone"))
    UserSPUtils.saveUserLoginInfo(LoginApiHelper.getLoginApi().oneKeyLogin(body).blockingFirst().result)
}

/** Real-names the signed-in user on the server (a valid, unused ID number) and stores the profile as the app does. */
fun realName() {
    val head = "11010119900101" + (System.nanoTime() % 1000).toString().padStart(3, '0')
    val weights = intArrayOf(7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2)
    val sum = head.mapIndexed { i, c -> (c - '0') * weights[i] }.sum()
    val id = head + "10X98765432"[sum % 11]
    UserApiHelper.getUserApi().realNameAuth(RetrofitHelper.convertObjToBody(mapOf("AAC002" to id, "AAC003" to "张三"))).blockingFirst()
    UserSPUtils.saveUserInfoBean(UserApiHelper.getUserApi().userInfo(UserSPUtils.getUserId()).blockingFirst().result)
}

/** Lets the main looper's clock run on (the chat list flushes every 400 ms) until [done] holds. */
fun settleUntil(timeoutMs: Long = 20_000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (!done()) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting")
        Thread.sleep(10)
    }
}

/** Text of the latest toast the app showed. */
fun lastToast(): String? {
    shadowOf(Looper.getMainLooper()).idle()
    val toast = ShadowToast.getLatestToast() ?: return null
    return ShadowToast.getTextOfLatestToast() ?: toast.view?.findViewById<TextView>(android.R.id.message)?.text?.toString()
}

/** Shows [fragment] in a plain activity, as visible to the user as a pager's current page. */
fun <F : Fragment> host(fragment: F): F {
    val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
    fragment.userVisibleHint = true
    shadowOf(Looper.getMainLooper()).idle()
    return fragment
}

/** Lays [this] list out on a phone-sized screen so its rows exist. */
fun RecyclerView.laidOut(): RecyclerView = apply {
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
    layout(0, 0, 1080, 1920)
}

/** Texts of the view [id] in each laid-out row. */
fun RecyclerView.texts(id: Int): List<String> =
    (0 until childCount).mapNotNull { getChildAt(it).findViewById<TextView>(id)?.text?.toString() }
