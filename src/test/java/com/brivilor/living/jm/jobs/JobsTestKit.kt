package com.brivilor.living.jm.jobs

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brivilor.living.jm.common.api.LoginApiHelper
import com.brivilor.living.jm.common.api.RetrofitHelper
import com.brivilor.living.jm.entity.event.FiltrateSelectEvent
import com.brivilor.living.jm.entity.event.SelectAreaEvent
import com.brivilor.living.jm.utils.sp.UserSPUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.robolectric.shadows.ShadowToast

/** Signs [phone] in through the app's one-key login call and keeps the session as the app does. */
fun loginAs(phone: String) {
    val body = RetrofitHelper.convertObjToBody(mapOf("code" to "sim-$phone"))
    UserSPUtils.saveUserLoginInfo(LoginApiHelper.getLoginApi().oneKeyLogin(body).blockingFirst().result)
}

/** The shown rows of [this] list. */
fun RecyclerView.rows(): List<View> = (0 until childCount).map { getChildAt(it) }

/** Texts of the view [id] in each shown row, in order. */
fun RecyclerView.texts(id: Int): List<String> =
    rows().mapNotNull { it.findViewById<TextView>(id)?.text?.toString() }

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
