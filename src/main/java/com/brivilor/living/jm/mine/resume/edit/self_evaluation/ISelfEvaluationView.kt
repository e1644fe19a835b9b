/*
 * View contract the self-evaluation presenter calls back once a save succeeds.
 */
package com.brivilor.living.jm.mine.resume.edit.self_evaluation

import com.app.lib_common.base.IBaseView

interface ISelfEvaluationView : IBaseView {
    fun saveSelfEvaluationSuccess()
}
