package com.brivilor.living.jm.mine.setting

import com.app.lib_common.base.BasePresenter

/**
 * 描述:个人设置
 */
class SettingPresenter : BasePresenter<ISettingView>() {
}
