/*
 * View callbacks for a real-name check that succeeds or fails with a message.
 */
package com.brivilor.living.jm.mine.setting.auth

import com.app.lib_common.base.IBaseView

interface IRealNameAuthView : IBaseView {
    fun realNameAuthSuccess()

    fun realNameAuthFail(msg: String)
}
