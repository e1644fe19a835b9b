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
    fun signIn(): LoginBean {
        val phone = "139" + (System.nanoTime() % 100_000_000).toString().padStart(8, '0')
        val body = RetrofitHelper.convertObjToBody(mapOf("code" to phone))
        val bean = LoginApiHelper.getLoginApi().oneKeyLogin(body).blockingFirst().result!!
        UserSPUtils.saveUserLoginInfo(bean)
        return bean
    }

    fun toast(): String? {
        ShadowLooper.idleMainLooper()
        val toast = ShadowToast.getLatestToast() ?: return null
        // The app's ToastUtils gives the toast its own view; the text sits in android.R.id.message.
        return ShadowToast.getTextOfLatestToast()
            ?: toast.view?.findViewById<TextView>(android.R.id.message)?.text?.toString()
    }
}
