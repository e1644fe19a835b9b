/*
 * Callbacks to the resume edit screen: a school list for a row position, and save and delete
 * results.
 */
package com.brivilor.living.jm.mine.resume.edit

import com.app.lib_common.base.IBaseView
import com.brivilor.living.jm.entity.common.DicBean

interface IResumeEditOtherView : IBaseView {
    fun showSelectSchoolDialog(data: List<DicBean>?, position: Int)
    fun saveSuccess()
    fun deleteSuccess()
}
