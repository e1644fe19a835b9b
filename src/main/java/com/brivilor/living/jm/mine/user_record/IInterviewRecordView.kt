/*
 * View callback that is notified when an interview record deletion succeeds.
 */
package com.brivilor.living.jm.mine.user_record

import com.app.lib_common.base.IBaseView

interface IInterviewRecordView : IBaseView {

    fun deleteRecordSuccess()


}
