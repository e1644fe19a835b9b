package com.brivilor.living.jm.home.more_living

import com.app.lib_common.base.IBaseView

/**
 * 首页公共抽屉接口
 */
interface IRightCommonView : IBaseView
