/*
 * Presenter callbacks for a successful ordinary or third-party bind.
 */
package com.brivilor.living.jm.mine.setting.phone

import com.brivilor.living.jm.base.auth.IAuthView

interface IBindPhoneView : IAuthView {
    fun bindSuccess()
    fun thirdBindPhoneSuccess()
}
