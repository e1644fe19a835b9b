/*
 * Sends a job seeker's resume edits to the server: the job intention, and the create, edit and
 * delete requests for work, education and project history entries. Each save turns a list of
 * ResumeUserSelectBean rows into a key-value map, converts it with RetrofitHelper into a request
 * body and sends it through ResumeApiHelper. Every request shows the loading dialog first, hides
 * it when the stream ends, and then reports saveSuccess, deleteSuccess or errorHandler to the
 * view. The only shared state is a cached school list that is filled by the first school lookup.
 */
package com.brivilor.living.jm.mine.resume.edit

import android.text.TextUtils
import com.app.lib_common.net.RxUtils
import com.brivilor.living.jm.base.CommonRequestPresenter
import com.brivilor.living.jm.common.api.ResumeApiHelper
import com.brivilor.living.jm.common.api.RetrofitHelper
import com.brivilor.living.jm.entity.common.DicBean
import com.brivilor.living.jm.mine.resume.adater.ResumeUserSelectBean

class ResumeEditOtherPresenter : CommonRequestPresenter<IResumeEditOtherView>() {
    /**
     * Filled only by the first successful getSchoolList response and never cleared here, so later
     * lookups reuse it without a request.
     */
    private val schoolList = arrayListOf<DicBean>()

    /**
     * Each row's key and value are copied as they are, and a later row with the same key
     * overwrites an earlier one. A row keyed ACC210 would replace resumeId, because the loop runs
     * after that entry is set.
     */
    fun requestSaveJobIntentionEdit(resumeId: String, data: List<ResumeUserSelectBean>) {
        //求职意向
        val requestParams = hashMapOf<String, Any?>()
        requestParams["ACC210"] = resumeId
        data.forEach {
            requestParams[it.key] = it.value
        }

        requestSaveEdit(requestParams)
    }

    /**
     * The view is told saveSuccess from the first callback of requestEditResume, and the dialog is
     * hidden in the third. The second callback does nothing here.
     */
    private fun requestSaveEdit(requestParams: HashMap<String, Any?>) {
        mView?.showLoadingDialog()
        requestEditResume(requestParams, {
            mView?.saveSuccess()
        }, {}, {
            mView?.hideLoadingDialog()
        })
    }

    /**
     * 保存工作经历
     * @param isEdit 编辑还是新增
     */
    fun requestSaveWorkExperience(
        id: String,
        data: List<ResumeUserSelectBean>,
        isEdit: Boolean
    ) {
        mView?.showLoadingDialog()
        val requestMap = hashMapOf<String, Any>()
        //ACC210 求职人ID
        data.forEach {
            // The time row carries a range: value becomes AAE030 and value2 becomes AAE031. For
            // example, value "2019-01" with value2 "" sends only AAE030.
            if (it.title == "在职时间") {
                requestMap["AAE030"] = it.value
                if (!TextUtils.isEmpty(it.value2)) {
                    // TextUtils.isEmpty is true for null as well, so the !! only runs when value2
                    // has text.
                    requestMap["AAE031"] = it.value2!!
                }
            } else {
                requestMap[it.key] = it.value
            }
        }

        // The meaning of id depends on isEdit: it is the work entry id when editing and the job
        // seeker id when creating. It is written after the loop, so it wins over any row with the
        // same key.
        if (isEdit) {
            //编辑传历史经历ID
            requestMap["AAC0B0"] = id
        } else {
            requestMap["ACC210"] = id
        }
        val requestBody = RetrofitHelper.convertObjToBody(requestMap)
        // Only the endpoint differs between edit and create, and both share the same result
        // handling below.
        val apiService = if (isEdit)
            ResumeApiHelper.getResumeApi().editWorkExperience(requestBody)
        else
            ResumeApiHelper.getResumeApi().createWorkExperience(requestBody)
        // doFinally runs on both success and error, so the dialog is always hidden before
        // saveSuccess or errorHandler is reached.
        addSubscription(
            apiService.compose(RxUtils.resultHandler())
                .doFinally {
                    mView?.hideLoadingDialog()
                }
                .subscribe({
                    mView?.saveSuccess()
                }, {
                    errorHandler(it)
                })
        )
    }

    /**
     * 删除工作经历
     * @param id 工作经历id
     */
    fun requestDeleteWorkExperience(id: String) {
        mView?.showLoadingDialog()
        val requestMap = hashMapOf<String, Any>()
        // Only the entry id is sent; a deleted entry is identified by AAC0B0 just as an edited one
        // is.
        requestMap["AAC0B0"] = id
        val requestBody = RetrofitHelper.convertObjToBody(requestMap)
        addSubscription(
            ResumeApiHelper.getResumeApi().deleteWorkExperience(requestBody)
                .compose(RxUtils.resultHandler())
                .doFinally {
                    mView?.hideLoadingDialog()
                }
                .subscribe({
                    mView?.deleteSuccess()
                }, {
                    errorHandler(it)
                })
        )
    }

    /**
     * 保存教育经历
     * @param isEdit 编辑还是新增
     */
    fun requestSaveEduExperience(id: String, data: List<ResumeUserSelectBean>, isEdit: Boolean) {
        mView?.showLoadingDialog()
        val requestMap = hashMapOf<String, Any>()
        //ACC210 求职人ID
        data.forEach {
            // This time row is split into AAE030 and AAE031 in the same way as the work entry.
            if (it.title == "在校时间") {
                requestMap["AAE030"] = it.value
                if (!TextUtils.isEmpty(it.value2)) {
                    requestMap["AAE031"] = it.value2!!
                }
            } else {
                requestMap[it.key] = it.value
                // The education-level row also adds UCE462 from its checkbox: checked sends "1",
                // unchecked sends "2", and the row's own key and value are still sent.
                if (it.title == "学历") {
                    //是否国内学历认证UCE462 是1  否2
                    requestMap["UCE462"] = if (it.isChecked) "1" else "2"
                }
            }
        }

        if (isEdit) {
            //编辑传历史经历ID
            requestMap["AAC0D0"] = id
        } else {
            requestMap["ACC210"] = id
        }
        val requestBody = RetrofitHelper.convertObjToBody(requestMap)
        val apiService = if (isEdit)
            ResumeApiHelper.getResumeApi().editEduExperience(requestBody)
        else
            ResumeApiHelper.getResumeApi().createEduExperience(requestBody)
        addSubscription(
            apiService.compose(RxUtils.resultHandler())
                .doFinally {
                    mView?.hideLoadingDialog()
                }
                .subscribe({
                    mView?.saveSuccess()
                }, {
                    errorHandler(it)
                })
        )
    }

    /**
     * 删除教育经历
     * @param id 教育经历id
     */
    fun requestDeleteEduExperience(id: String) {
        mView?.showLoadingDialog()
        val requestMap = hashMapOf<String, Any>()
        requestMap["AAC0D0"] = id
        val requestBody = RetrofitHelper.convertObjToBody(requestMap)
        addSubscription(
            ResumeApiHelper.getResumeApi().deleteEduExperience(requestBody)
                .compose(RxUtils.resultHandler())
                .doFinally {
                    mView?.hideLoadingDialog()
                }
                .subscribe({
                    mView?.deleteSuccess()
                }, {
                    errorHandler(it)
                })
        )
    }

    /**
     * 保存项目经历
     * @param isEdit 编辑还是新增
     */
    fun requestSaveProjectExperience(id: String, data: List<ResumeUserSelectBean>, isEdit: Boolean) {
        mView?.showLoadingDialog()
        val requestMap = hashMapOf<String, Any>()
        //ACC210 求职人ID
        data.forEach {
            // This time row is split into AAE030 and AAE031 in the same way as the other entry
            // types.
            if (it.title == "项目时间") {
                requestMap["AAE030"] = it.value
                if (!TextUtils.isEmpty(it.value2)) {
                    requestMap["AAE031"] = it.value2!!
                }
            } else {
                requestMap[it.key] = it.value
            }
        }

        if (isEdit) {
            //编辑传历史经历ID
            requestMap["AAC0G0"] = id
        } else {
            requestMap["ACC210"] = id
        }
        val requestBody = RetrofitHelper.convertObjToBody(requestMap)
        val apiService = if (isEdit)
            ResumeApiHelper.getResumeApi().editProjectExperience(requestBody)
        else
            ResumeApiHelper.getResumeApi().createProjectExperience(requestBody)
        addSubscription(
            apiService.compose(RxUtils.resultHandler())
                .doFinally {
                    mView?.hideLoadingDialog()
                }
                .subscribe({
                    mView?.saveSuccess()
                }, {
                    errorHandler(it)
                })
        )
    }

    /**
     * 删除项目经历
     * @param id 项目经历id
     */
    fun requestDeleteProjectExperience(id: String) {
        mView?.showLoadingDialog()
        val requestMap = hashMapOf<String, Any>()
        requestMap["AAC0G0"] = id
        val requestBody = RetrofitHelper.convertObjToBody(requestMap)
        addSubscription(
            ResumeApiHelper.getResumeApi().deleteProjectExperience(requestBody)
                .compose(RxUtils.resultHandler())
                .doFinally {
                    mView?.hideLoadingDialog()
                }
                .subscribe({
                    mView?.deleteSuccess()
                }, {
                    errorHandler(it)
                })
        )
    }

    /**
     * 选择院校名称需要用到院校数据 如果没数据 请求
     * @param position 当前选中的是哪行 用于回调到选择页
     */
    fun getSchoolList(position: Int) {
        // An empty cache triggers a request, and the result is stored and shown. Once filled, the
        // dialog opens straight from the cache. position is passed through so the dialog can
        // report which row was picked.
        if (schoolList.isEmpty()) {
            requestSchoolList {
                schoolList.addAll(it)
                // The first call hands the view the fresh response list, and later calls hand it
                // the cached list.
                mView?.showSelectSchoolDialog(it, position)
            }
        } else {
            mView?.showSelectSchoolDialog(schoolList, position)
        }
    }
}
