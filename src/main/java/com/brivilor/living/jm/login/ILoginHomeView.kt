/*
 * Declares the view callbacks the one-key login screen receives, on top of those of IAuthView.
 */
package com.brivilor.living.jm.login

import com.brivilor.living.jm.base.auth.IAuthView

interface ILoginHomeView : IAuthView {
    fun oneKeyLoginSuccess()
}
