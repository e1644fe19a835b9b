package com.brivilor.living.jm.jobs

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brivilor.living.jm.common.api.LoginApiHelper
import com.brivilor.living.jm.common.api.ResumeApiHelper
import com.brivilor.living.jm.common.api.RetrofitHelper
import com.brivilor.living.jm.common.api.UserApiHelper
import com.brivilor.living.jm.entity.event.FiltrateSelectEvent
import com.brivilor.living.jm.entity.event.SelectAreaEvent
import com.brivilor.living.jm.utils.sp.UserSPUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.robolectric.shadows.ShadowToast
import kotlin.random.Random

private fun body(map: Map<String, String>) = RetrofitHelper.convertObjToBody(map)

/** Signs a new phone in (one-key login), optionally passes real-name auth, and saves the user as the app does. */
fun signIn(realName: Boolean = true) {
    val phone = "1377" + Random.nextInt(1_000_000, 9_999_999)
    UserSPUtils.saveUserLoginInfo(LoginApiHelper.getLoginApi().oneKeyLogin(body(mapOf("code" to "onekey:$phone"))).blockingFirst().result)
    if (realName) {
        val first17 = "320102" + Random.nextInt(1980, 2000) + "0" + Random.nextInt(1, 10) + Random.nextInt(10, 29) + Random.nextInt(100, 999)
        val w = intArrayOf(7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2)
        val idNo = first17 + "10X98765432"[first17.indices.sumOf { (first17[it] - '0') * w[it] } % 11]
        UserApiHelper.getUserApi().realNameAuth(body(mapOf("AAC002" to idNo, "AAC003" to "李四"))).blockingFirst()
    }
    UserSPUtils.saveUserInfoBean(UserApiHelper.getUserApi().userInfo(UserSPUtils.getUserId()).blockingFirst().result)
}

/** Makes a resume for the signed-in user through ResumeApi; returns its id. */
fun createResume(name: String): String = ResumeApiHelper.getResumeApi().createResumeBasicInfo(
    body(mapOf("ACC216" to name, "ACB215" to "010101", "ACB21A" to "03", "AAB301_YX" to "320100", "AAC067" to "13800001111"))
).blockingFirst().result

/** Lays [rc] out tall enough for every row and returns the row view at [position]. */
fun RecyclerView.row(position: Int): View {
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY))
    layout(0, 0, 1080, 8000)
    return findViewHolderForAdapterPosition(position)!!.itemView
}

/** Texts of the view [id] in each shown row, in order. */
fun RecyclerView.texts(id: Int): List<String> =
    (0 until childCount).mapNotNull { getChildAt(it).findViewById<TextView>(id)?.text?.toString() }

/** The first view under [this] showing [text]. */
fun View.withText(text: String): View? {
    if (this is TextView && this.text.toString() == text) return this
    if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).withText(text)?.let { return it }
    return null
}

/** The text of the latest toast (the app's ToastUtils shows its text in a custom view). */
fun latestToast(): String? {
    val toast = ShadowToast.getLatestToast() ?: return null
    ShadowToast.getTextOfLatestToast()?.let { return it }
    fun find(v: View?): String? = when (v) {
        is TextView -> v.text.toString()
        is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
        else -> null
    }
    return find(toast.view)
}

/** Collects the filter and area events the dialogs post. */
class EventCatcher {
    val filtrates = mutableListOf<FiltrateSelectEvent>()
    val areas = mutableListOf<SelectAreaEvent>()

    @Subscribe
    fun onFiltrate(e: FiltrateSelectEvent) {
        filtrates += e
    }

    @Subscribe
    fun onArea(e: SelectAreaEvent) {
        areas += e
    }

    fun register() = apply { EventBus.getDefault().register(this) }
    fun unregister() = EventBus.getDefault().unregister(this)
}
