package com.brivilor.living.jm.home

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.brivilor.living.jm.common.api.LoginApiHelper
import com.brivilor.living.jm.common.api.RetrofitHelper
import com.brivilor.living.jm.utils.sp.UserSPUtils
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Signs [phone] in through the app's one-key login call and keeps the session as the app does. */
fun signIn(phone: String) {
    val body = RetrofitHelper.convertObjToBody(mapOf("code" to "sim-$phone"))
    UserSPUtils.saveUserLoginInfo(LoginApiHelper.getLoginApi().oneKeyLogin(body).blockingFirst().result)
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
