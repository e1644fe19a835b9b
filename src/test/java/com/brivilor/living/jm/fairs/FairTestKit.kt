package com.brivilor.living.jm.fairs

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brivilor.living.jm.common.api.JobApiHelper
import com.brivilor.living.jm.common.api.LoginApiHelper
import com.brivilor.living.jm.common.api.RetrofitHelper
import com.brivilor.living.jm.utils.sp.UserSPUtils

/** Signs [phone] in through the app's one-key login call and keeps the session as the app does. */
fun loginAs(phone: String) {
    val body = RetrofitHelper.convertObjToBody(mapOf("code" to "sim-$phone"))
    UserSPUtils.saveUserLoginInfo(LoginApiHelper.getLoginApi().oneKeyLogin(body).blockingFirst().result)
}

/** The fair's attendee count as the app reads it. */
fun peopleAt(fairId: String): Int =
    JobApiHelper.getJobApi().getRecruitFairPeopleNum(mapOf("ACB330" to fairId)).blockingFirst().result.toInt()

/** Texts of the view [id] in each shown row of [rc], in order. */
fun RecyclerView.texts(id: Int): List<String> =
    (0 until childCount).mapNotNull { getChildAt(it).findViewById<TextView>(id)?.text?.toString() }
