package com.brivilor.living.jm.home.more_living

import com.app.lib_common.base.BasePresenter

/**
 * Makes no requests; it only gives the fragment a presenter.
 */
class RightCommonPresenter: BasePresenter<IRightCommonView>()
