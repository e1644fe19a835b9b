package com.brivilor.living.jm.news

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.shadows.ShadowToast
import com.brivilor.living.jm.common.api.LoginApiHelper
import com.brivilor.living.jm.common.api.RetrofitHelper
import com.brivilor.living.jm.common.api.UserApiHelper
import com.brivilor.living.jm.utils.sp.UserSPUtils

/** Signs [phone] in through the app's one-key login call and keeps the session and profile as the app does. */
fun signIn(phone: String) {
    val body = RetrofitHelper.convertObjToBody(mapOf("code" to "sim-$phone"))
    UserSPUtils.saveUserLoginInfo(LoginApiHelper.getLoginApi().oneKeyLogin(body).blockingFirst().result)
    refreshProfile()
}

/** Reloads the signed-in user's profile the way the home screen does (CommonRequestPresenter.requestUserInfo). */
fun refreshProfile() {
    val id = UserSPUtils.getUserInfoBean()?.aaC001 ?: ""
    UserApiHelper.userApi.userInfo(id).blockingFirst().result?.let { UserSPUtils.saveUserInfoBean(it) }
}

/** The first view under [this] showing [text]. */
fun View.withText(text: String): View? {
    if (this is TextView && this.text.toString() == text) return this
    if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).withText(text)?.let { return it }
    return null
}

fun Activity.text(id: Int): String = findViewById<TextView>(id).text.toString()

/** The text of the latest toast (the app's ToastUtils puts its text in a custom view). */
fun toast(): String? {
    val t = ShadowToast.getLatestToast() ?: return null
    return ShadowToast.getTextOfLatestToast() ?: t.view?.let { v -> if (v is TextView) v.text.toString() else (v as ViewGroup).textIn() }
}

private fun ViewGroup.textIn(): String? = (0 until childCount).map { getChildAt(it) }
    .firstNotNullOfOrNull { if (it is TextView) it.text.toString() else (it as? ViewGroup)?.textIn() }

/** Real-names the signed-in user on the server with a valid, unused ID number (comments need it). */
fun realName() {
    val head = "32010219900101" + (System.nanoTime() % 1000).toString().padStart(3, '0')
    val weights = intArrayOf(7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2)
    val id = head + "10X98765432"[head.mapIndexed { i, c -> (c - '0') * weights[i] }.sum() % 11]
    UserApiHelper.userApi.realNameAuth(RetrofitHelper.convertObjToBody(mapOf("AAC002" to id, "AAC003" to "李四"))).blockingFirst()
    refreshProfile()
}
