/*
 * Saves a resume's personal-info fields and uploads a card image. uploadResumeCardImg hands the
 * path from the upload response (ucF054) to the view, and the caller can pass it back as
 * cardImgPath. updateResumePersonalInfo then submits the resume id, that path and every selected
 * key/value bean in one requestEditResume call.
 */
package com.brivilor.living.jm.mine.resume.personal_info

import com.brivilor.living.jm.base.CommonRequestPresenter
import com.brivilor.living.jm.entity.event.ResumeDetailEditSuccessEvent
import com.brivilor.living.jm.mine.resume.adater.ResumeUserSelectBean
import org.greenrobot.eventbus.EventBus

class ResumePersonalInfoPresenter : CommonRequestPresenter<IResumePersonalInfoView>(){
    fun updateResumePersonalInfo(resumeId:String,data: List<ResumeUserSelectBean>,cardImgPath:String,isEdit:Boolean) {
        mView?.showLoadingDialog()
        val params = HashMap<String,String>()
        params["ACC210"] = resumeId
        // An empty cardImgPath leaves the image entry out of the request entirely instead of
        // sending an empty value.
        if (cardImgPath.isNotEmpty())params["UPK002"] = cardImgPath
        for (bean in data){
            // Beans are copied in list order after the fixed entries, so a bean with a repeated
            // key overwrites an earlier bean, the resume id or the image entry.
            params[bean.key] = bean.value
        }

        requestEditResume(params,
            {
                EventBus.getDefault().post(ResumeDetailEditSuccessEvent())
                mView?.saveSuccess()
            },
            {

            },
            {
                mView?.hideLoadingDialog()
            }
        )
    }

    /**
     * 上传名片
     */
    fun uploadResumeCardImg(localPath: String) {
        uploadFile("04",
            localPath,
            {
                mView?.getResumeCardImgSuccess(it.ucF054)
            },
            true
        )
    }
}
