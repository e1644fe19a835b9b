/*
 * Sends the edited self-evaluation for one resume through requestEditResume, showing a loading
 * dialog first. Its first callback posts ResumeDetailEditSuccessEvent on the default EventBus and
 * then tells the view the save succeeded. Its third callback hides the dialog.
 */
package com.brivilor.living.jm.mine.resume.edit.self_evaluation

import com.brivilor.living.jm.base.CommonRequestPresenter
import com.brivilor.living.jm.entity.event.ResumeDetailEditSuccessEvent
import org.greenrobot.eventbus.EventBus

class SelfEvaluationPresenter :CommonRequestPresenter<ISelfEvaluationView>(){
    fun requestSaveSelfEvaluation(resumeId: String, content: String) {
        val params = HashMap<String, String>()
        params["ACC210"] = resumeId
        params["ACC20E"] = content
        mView?.showLoadingDialog()
        requestEditResume(params,
            {
                EventBus.getDefault().post(ResumeDetailEditSuccessEvent())
                mView?.saveSelfEvaluationSuccess()
            },
            {

            },
            {
                mView?.hideLoadingDialog()
            }
        )

    }
}
