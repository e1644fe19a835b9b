package com.brivilor.living.jm.mine

import android.widget.TextView
import com.brivilor.living.jm.common.api.LoginApiHelper
import com.brivilor.living.jm.common.api.RetrofitHelper
import com.brivilor.living.jm.entity.login.LoginBean
import com.brivilor.living.jm.utils.sp.UserSPUtils
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** Test helper for the user-centre tests: a fresh signed-in user, and the last toast's text. */
object MineKit {
    /** Signs a new phone number in through the app's one-key login call and saves it as the app does. */
    fun signIn(phone: String = "139" + (System.nanoTime() % 100_000_000).toString().padStart(8, '0')): LoginBean {
        val body = RetrofitHelper.convertObjToBody(mapOf("code" to phone))
        val bean = LoginApiHelper.getLoginApi().oneKeyLogin(body).blockingFirst().result!!
        UserSPUtils.saveUserLoginInfo(bean)
        return bean
    }

    /** A fresh, well-formed ID-card number (17 digits and the check character), born 1990-01-01. */
    fun idNo(): String {
        val body = "110105" + "19900101" + (System.nanoTime() % 1000).toString().padStart(3, '0')
        val w = intArrayOf(7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2)
        val sum = body.indices.sumOf { (body[it] - '0') * w[it] }
        return body + "10X98765432"[sum % 11]
    }

    fun toast(): String? {
        ShadowLooper.idleMainLooper()
        val toast = ShadowToast.getLatestToast() ?: return null
        // The app's ToastUtils gives the toast its own view; the text sits in android.R.id.message.
        return ShadowToast.getTextOfLatestToast()
            ?: toast.view?.findViewById<TextView>(android.R.id.message)?.text?.toString()
    }
}
