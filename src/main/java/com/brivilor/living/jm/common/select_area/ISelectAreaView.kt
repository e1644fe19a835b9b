/*
 * A view contract through which a presenter hands the loaded list of area dictionary entries to
 * its screen.
 */
package com.brivilor.living.jm.common.select_area

import com.app.lib_common.base.IBaseView
import com.brivilor.living.jm.entity.common.DicBean

interface ISelectAreaView : IBaseView {
    fun setAreaData(data: List<DicBean>)
}
