/*
 * Callbacks the edit-profile presenter sends to its screen, beside the shared loading, content and
 * error states.
 */
package com.brivilor.living.jm.mine.edit_info

import com.app.lib_common.base.IBaseView
import com.brivilor.living.jm.entity.common.DicBean

interface IEditUserInfoView : IBaseView {

    fun showSelectSchoolDialog(data: List<DicBean>)

    fun setUserInfo()

    fun updateUserInfoSuccess()
}
