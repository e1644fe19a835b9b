/*
 * View contract for the settings screen, adding nothing beyond IBaseView.
 */
package com.brivilor.living.jm.mine.setting

import com.app.lib_common.base.IBaseView

interface ISettingView : IBaseView {
}
