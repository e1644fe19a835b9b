/*
 * View contract through which major selection receives its dictionary entry list.
 */
package com.brivilor.living.jm.common.select_major

import com.app.lib_common.base.IBaseView
import com.brivilor.living.jm.entity.common.DicBean

interface IMajorSelectView : IBaseView {

    fun setJobDicData(data: List<DicBean>)
}
