/*
 * Adds the callback that UpdatePwdPresenter calls when its password request succeeds.
 */
package com.brivilor.living.jm.mine.setting.password

import com.app.lib_common.base.IBaseView

interface IUpdatePwdView : IBaseView {
    fun updatePwdSuccess()
}
