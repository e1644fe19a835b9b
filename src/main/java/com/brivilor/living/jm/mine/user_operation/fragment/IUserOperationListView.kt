/*
 * Callbacks the user-operation list presenter uses for record counts, refresh-indicator state and
 * deletions.
 */
package com.brivilor.living.jm.mine.user_operation.fragment

import com.app.lib_common.base.IBaseView

interface IUserOperationListView : IBaseView {

    fun getRecordSize()

    fun startRefresh()

    fun stopRefresh()

    fun deleteRecordSuccess(deleteIds:List<String>)
}
