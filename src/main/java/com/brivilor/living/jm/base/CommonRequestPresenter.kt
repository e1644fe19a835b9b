/*
 * Provides presenters with shared server calls for comments, dictionaries, résumé and profile
 * edits, file upload, living lists, likes, collections, browsing and forwarding records, counts
 * and the ad picture. Most methods build a request from their arguments, pass it through
 * RxUtils.resultHandler(), report back through caller lambdas or a CommentAdapter, and hand the
 * Disposable to addSubscription. Several request kinds keep their latest Disposable in a field and
 * dispose the earlier one in doOnSubscribe, so a new request of that kind cancels one still
 * pending. commentPage carries paging state between requestCommentList calls, and the ad path
 * chains config fetch, download and disk write, keeping results in ADConfigSPUtils.
 */
package com.brivilor.living.jm.base

import android.util.Log

import com.app.lib_common.base.BasePresenter
import com.app.lib_common.base.IBaseView
import com.app.lib_common.net.ApiError
import com.app.lib_common.net.RxUtils
import com.brivilor.living.jm.common.api.DicApi
import com.brivilor.living.jm.common.api.DicApiHelper
import com.brivilor.living.jm.common.api.LivingApiHelper
import com.brivilor.living.jm.common.api.ResumeApiHelper
import com.brivilor.living.jm.common.api.RetrofitHelper
import com.brivilor.living.jm.common.api.SocialApiHelper
import com.brivilor.living.jm.common.api.UserApiHelper
import com.brivilor.living.jm.entity.common.DicBean
import com.brivilor.living.jm.entity.common.FileBean
import com.brivilor.living.jm.entity.event.RefreshUserInfoEvent
import com.brivilor.living.jm.entity.living.LivingBean
import com.brivilor.living.jm.entity.social.SocialParamsBean
import com.brivilor.living.jm.home.daily_recruit.job_detail.CommentAdapter
import com.brivilor.living.jm.utils.ImagePathUtils
import com.brivilor.living.jm.utils.sp.ADConfigSPUtils
import com.brivilor.living.jm.utils.sp.UserSPUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.PathUtils

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

import org.greenrobot.eventbus.EventBus

/**
 * V is the view whose loading dialog some methods show and hide through mView.
 */
abstract class CommonRequestPresenter<V : IBaseView> : BasePresenter<V>() {

    var likeStatusObservable: Disposable? = null
    var collectObservable: Disposable? = null
    private var listObservable: Disposable? = null
    private var page = 1
    /**
     * Page size sent as LINAGE for comments; a page with fewer rows than this ends loading more.
     */
    val pageSize = 20
    /**
     * Next comment page to request; reset to 1 on refresh and advanced after each successful page.
     */
    private var commentPage = 1
    private var mCommentObservable: Disposable? = null
    private var mForwardObservable: Disposable? = null
    private var mCollectObservable: Disposable? = null
    var saveLikeInfoObservable: Disposable? = null
    private var saveCollectInfoObservable: Disposable? = null
    private var deleteCollectInfoObservable: Disposable? = null
    private var saveBrowserObservable: Disposable? = null
    private var saveForwardingRecordObservable: Disposable? = null
    /**
     * Log tag used by the ad config and download messages.
     */
    private val TAG = "commonRequest"

    /**
     * 获取评论信息
     */
    fun requestCommentList(
        isRefresh: Boolean,
        id: String,
        adapter: CommentAdapter,
        isShowLoading: Boolean = false,
        function: (() -> Unit)? = null
    ) {
        // UCF043 carries the object id whose comments are listed, PAGE and LINAGE the page number
        // and size.
        val map = HashMap<String, Any>()
        map["UCF043"] = id
        // A refresh always asks for page 1 whatever commentPage holds; a load-more asks for
        // commentPage.
        map["PAGE"] = if (isRefresh) 1 else commentPage
        map["LINAGE"] = pageSize
        val disposable = SocialApiHelper.socialApi
            .getComment(map)
            .compose(RxUtils.resultHandler())
            .doFinally {
                // The dialog is only hidden here, never shown, so showing it is left to the
                // caller; function runs after both success and failure.
                if (isShowLoading)
                    mView?.hideLoadingDialog()
                function?.invoke()
            }
            .subscribe({
                // Worked case: a refresh asks for page 1, commentPage is reset to 1 then bumped to
                // 2, so the next load-more asks for page 2 and leaves 3. A failed request does not
                // advance it, so a retry asks for the same page.
                if (isRefresh) {
                    commentPage = 1
                    adapter.data.clear()
                }
                commentPage++
                if (it.rows != null) {
                    adapter.addData(it.rows)
                    // With pageSize 20, a page of 20 rows keeps load-more open, while 13 rows
                    // means the list has ended.
                    if (it.rows!!.size < pageSize) {
                        adapter.loadMoreEnd()
                    } else {
                        adapter.loadMoreComplete()
                    }
                } else {
                    // Null rows are treated as an empty last page.
                    adapter.addData(mutableListOf())
                    adapter.loadMoreEnd()
                }
            }, {
                errorHandler(it)
                // A failed refresh leaves the current list and load-more state as they were; only
                // a failed load-more marks the adapter as failed.
                if (!isRefresh) {
                    adapter.loadMoreFail()
                }
            })
        addSubscription(disposable)
    }

    fun requestSalaryDic(
        key: String,
        success: (List<DicBean>) -> Unit,
        fail: () -> Unit,
        finally: () -> Unit
    ) {
        // key selects the job dictionary; rows go to success, a failure runs errorHandler then
        // fail, and finally runs in both cases.
        val disposable = DicApiHelper.dicApi.jobDic(key)
            .compose(RxUtils.resultHandler())
            .doFinally {
                finally.invoke()
            }
            .subscribe({
                success.invoke(it.rows)
            }, {
                errorHandler(it)
                fail.invoke()
            })
        addSubscription(disposable)
    }

    /**
     * 编辑简历基本信息
     */
    fun requestEditResume(
        params: HashMap<String, out Any?>,
        success: (String) -> Unit,
        fail: () -> Unit,
        finally: () -> Unit
    ) {
        val body = RetrofitHelper.convertObjToBody(params)
        val disposable = ResumeApiHelper.resumeApi.editResumeBasicInfo(body)
            .compose(RxUtils.resultHandler())
            .doFinally {
                finally.invoke()
            }
            .subscribe({
                // A null result is passed on as an empty string.
                success.invoke(it ?: "")
            }, {
                fail.invoke()
                errorHandler(it)
            })
        addSubscription(disposable)
    }

    /**
     * 获取学校列表
     */
    fun requestSchoolList(success: (List<DicBean>) -> Unit) {
        // Always shows the dialog and hides it in doFinally; on error success is not called.
        mView?.showLoadingDialog()
        val disposable = DicApiHelper.dicApi.globalListDic("AAC180")
            .compose(RxUtils.resultHandler())
            .doFinally {
                mView?.hideLoadingDialog()
            }
            .subscribe({
                success.invoke(it.rows)
            }, {
                errorHandler(it)
            })
        addSubscription(disposable)
    }

    /**
     * 更新用户信息
     */
    fun requestUserInfo(success: () -> Unit, fail: () -> Unit, isShowLoading: Boolean = false) {
        if (isShowLoading)
            mView?.showLoadingDialog()
        // The stored user's aaC001 is sent as the id, or an empty string when no user info is
        // stored.
        val disposable = UserApiHelper.userApi.userInfo((UserSPUtils.getUserInfoBean()?.aaC001 ?: ""))
            .flatMap {
                // Only a response with code "0" refreshes the stored user info, but organization
                // info is fetched either way, so a failed user lookup can still end in success.
                if (it.code == "0") {
                    UserSPUtils.saveUserInfoBean(it.result)
                    UserApiHelper.userApi.organizationInfo()
                } else {
                    UserApiHelper.userApi.organizationInfo()
                }
            }.compose(RxUtils.resultHandler())
            .subscribe({
                // The organization info is stored and RefreshUserInfoEvent is posted before
                // success runs.
                if (isShowLoading)
                    mView?.hideLoadingDialog()
                UserSPUtils.saveUserOrgInfoBean(it)
                EventBus.getDefault().post(RefreshUserInfoEvent())
                success.invoke()
            }, {
                // The error path hides the dialog even when it was never shown, skips
                // errorHandler, and reports only through fail.
                mView?.hideLoadingDialog()
                fail.invoke()
            })
        addSubscription(disposable)
    }
    //编辑用户信息
    fun requestEditUserInfo(body: RequestBody, success: () -> Unit, isShowLoading: Boolean = false) {
        if (isShowLoading)
            mView?.showLoadingDialog()
        val disposable = UserApiHelper.userApi.editUserInfo(body)
            .flatMap {
                // After a successful edit the profile is fetched again with the stored id, so the
                // stored bean reflects the server's copy; any other code becomes an ApiError
                // carrying the server's code and error text, which sends the chain to the error
                // branch.
                if (it.code == "0") {
                    UserApiHelper.userApi.userInfo((UserSPUtils.getUserInfoBean()?.aaC001 ?: ""))
                } else {
                    Observable.error(ApiError(it.code, it.error))
                }
            }.compose(RxUtils.resultHandler())
            .subscribe({
                if (isShowLoading)
                    mView?.hideLoadingDialog()
                // The fresh profile is stored before success runs, and the event is posted after
                // it.
                UserSPUtils.saveUserInfoBean(it)
                success.invoke()
                EventBus.getDefault().post(RefreshUserInfoEvent())
            }, {
                mView?.hideLoadingDialog()
                errorHandler(it)
            })
        addSubscription(disposable)
    }

    /**
     * 上传文件
     */
    fun uploadFile(
        key: String,
        localPath: String,
        success: (FileBean) -> Unit,
        isShowLoading: Boolean = false
    ) {
        if (isShowLoading)
            mView?.showLoadingDialog()
        // The file is sent as form field "userfile" under its own file name, always labelled
        // image/jpg whatever its real type.
        val mPhotoFile = File(localPath)
        val photoRequestBody = RequestBody.create(MediaType.parse("image/jpg"), mPhotoFile)
        val photo = MultipartBody.Part.createFormData("userfile", mPhotoFile.name, photoRequestBody)
        val disposable = DicApiHelper.dicApi.uploadFile(key, photo)
            .compose(RxUtils.resultHandler())
            .subscribe({
                // On success the dialog is hidden only when isShowLoading was set, after the
                // callback; the error path always hides it.
                success.invoke(it)
                if (isShowLoading)
                    mView?.hideLoadingDialog()
            }, {
                mView?.hideLoadingDialog()
                errorHandler(it)
            })
        addSubscription(disposable)
    }

    fun requestLivingList(
        params: HashMap<String, Any>,
        success: (List<LivingBean>) -> Unit,
        fail: () -> Unit
    ) {
        val disposable = LivingApiHelper.livingApi.getLivingList(params)
            .compose(RxUtils.resultHandler())
            .doOnSubscribe {
                // Disposing the previous list request before this one starts means only the newest
                // list response can reach success, so a slow older response cannot overwrite newer
                // results.
                if (listObservable != null && !listObservable!!.isDisposed) {
                    listObservable?.dispose()
                }
                listObservable = it
            }
            .subscribe({
                // Null rows reach success as an empty list.
                if (it.rows != null) {
                    success.invoke(it.rows!!)
                } else {
                    success.invoke(mutableListOf())
                }
            }, {
                errorHandler(it)
                fail.invoke()
            })
        addSubscription(disposable)
    }

    fun requestLikeStatus(objId: String, success: (Boolean) -> Unit) {
        val disposable = SocialApiHelper.socialApi.getLikeStatus(objId)
            .compose(RxUtils.resultHandler())
            .doOnSubscribe {
                // Cancels a like-status request still pending so its callback cannot fire after
                // the new one starts.
                if (likeStatusObservable != null && !likeStatusObservable!!.isDisposed) {
                    likeStatusObservable?.dispose()
                }
                likeStatusObservable = it
            }
            .subscribe({
                // Only the string "1" means liked; any other result gives false. Errors are
                // ignored, so success is simply not called.
                success.invoke(it == "1")
            }, {//error
            })
        // The field is overwritten with the Disposable returned by subscribe, replacing the one
        // stored in doOnSubscribe.
        likeStatusObservable = disposable
        addSubscription(disposable)
    }

    fun requestCollectStatus(objId: String, success: (String) -> Unit) {
        val disposable = SocialApiHelper.socialApi.getCollectStatus(objId)
            .compose(RxUtils.resultHandler())
            .doOnSubscribe {
                if (collectObservable != null && !collectObservable!!.isDisposed) {
                    collectObservable?.dispose()
                }
                collectObservable = it
            }
            .subscribe({
                // The raw status string is passed on unchanged; errors are ignored.
                success.invoke(it)
            }, {//error
            })
        collectObservable = disposable
        addSubscription(disposable)
    }

    /**
     * 点赞
     */
    fun requestSaveLikeInfo(bean: SocialParamsBean, success: () -> Unit, fail: () -> Unit) {
        val disposable = SocialApiHelper.socialApi.saveLikeInfo(RetrofitHelper.convertObjToBody(bean))
            .doOnSubscribe {
                // The previous like request is disposed whether or not it finished; disposing a
                // finished one has no effect, and disposing one still running drops its callbacks.
                if (saveLikeInfoObservable != null) {
                    saveLikeInfoObservable!!.dispose()
                    saveLikeInfoObservable = null
                }
                saveLikeInfoObservable = it
            }
            .compose(RxUtils.resultHandler())
            .subscribe({
                success.invoke()
            }, {
                errorHandler(it)
                fail.invoke()
            })
        addSubscription(disposable)
    }

    /**
     * 收藏
     */
    fun requestSaveCollectInfo(
        bean: SocialParamsBean,
        success: (String) -> Unit,
        fail: () -> Unit
    ) {
        val disposable =
            SocialApiHelper.socialApi.saveCollectInfo(RetrofitHelper.convertObjToBody(bean))
                .doOnSubscribe {
                    // Same cancel-previous rule as likes: a still-running collect request loses
                    // its callbacks.
                    if (saveCollectInfoObservable != null) {
                        saveCollectInfoObservable!!.dispose()
                        saveCollectInfoObservable = null
                    }
                    saveCollectInfoObservable = it
                }
                .compose(RxUtils.resultHandler())
                .subscribe({
                    success.invoke(it)
                }, {
                    errorHandler(it)
                    fail.invoke()
                })
        addSubscription(disposable)
    }

    /**
     * 删除收藏信息
     */
    fun requestDeleteCollect(params: Map<String, Any>, success: () -> Unit, fail: () -> Unit) {
        val disposable =
            SocialApiHelper.socialApi.deleteCollectInfo(RetrofitHelper.convertObjToBody(params))
                .doOnSubscribe {
                    // Same cancel-previous rule for deleting collections.
                    if (deleteCollectInfoObservable != null) {
                        deleteCollectInfoObservable!!.dispose()
                        deleteCollectInfoObservable = null
                    }
                    deleteCollectInfoObservable = it
                }
                .compose(RxUtils.resultHandler())
                .subscribe({
                    success.invoke()
                }, {
                    errorHandler(it)
                    fail.invoke()
                })
        addSubscription(disposable)
    }

    /**
     * 保存浏览记录
     */
    fun requestSaveBrowserHistory(
        bean: SocialParamsBean,
        success: (String) -> Unit,
        fail: () -> Unit
    ) {
        val disposable =
            SocialApiHelper.socialApi.saveBrowserInfo(RetrofitHelper.convertObjToBody(bean))
                .doOnSubscribe {
                    // Same cancel-previous rule for browsing records.
                    if (saveBrowserObservable != null) {
                        saveBrowserObservable!!.dispose()
                        saveBrowserObservable = null
                    }
                    saveBrowserObservable = it
                }
                .compose(RxUtils.resultHandler())
                .subscribe({
                    success.invoke(it)
                }, {
                    // Failures here skip errorHandler and only call fail.
                    fail.invoke()
                })
        addSubscription(disposable)
    }


    /**
     * 保存转发记录
     */
    fun requestSaveForwardingRecord(
        bean: SocialParamsBean,
        success: (String) -> Unit,
        fail: () -> Unit
    ) {
        val disposable =
            SocialApiHelper.socialApi.saveForwardingRecord(RetrofitHelper.convertObjToBody(bean))
                .doOnSubscribe {
                    // Same cancel-previous rule for forwarding records.
                    if (saveForwardingRecordObservable != null) {
                        saveForwardingRecordObservable!!.dispose()
                        saveForwardingRecordObservable = null
                    }
                    saveForwardingRecordObservable = it
                }
                .compose(RxUtils.resultHandler())
                .subscribe({
                    success.invoke(it)
                }, {
                    // As with browsing records, failures skip errorHandler and only call fail.
                    fail.invoke()
                })
        addSubscription(disposable)
    }

    fun requestADConfig() {
        // Runs on the io scheduler; every stop in the chain is an ApiError, and both results and
        // stops only reach the log.
        val disposable = DicApiHelper.dicApi.getADPageConfig()
            .subscribeOn(Schedulers.io())
            .flatMap {
                // Any code other than "0" ends the chain with the server's code and error text.
                if (it.code == "0") {
                    if (it.result != null) {
                        val adBean = it.result!!
                        // Per the inline note, ucE356 "1" marks a picture ad; any other value ends
                        // the chain.
                        return@flatMap if (adBean.ucE356 == "1") {//如果是图片的话，获取图片地址请求
                            //下载图片
                            val url = ImagePathUtils.getFullImageUrl(adBean.ucE353)
                            Log.e(TAG, "requestADConfig,imageUrl：$url")
                            // When checkAdPicFile reports the picture for this URL is already
                            // stored, the chain ends without downloading.
                            if (ADConfigSPUtils.checkAdPicFile(url)) {
                                Log.e(
                                    TAG,
                                    "requestADConfig,图片已下载:${ADConfigSPUtils.getLocalAdPicturePath()}"
                                )
                                Observable.error(ApiError(it.code, "图片已下载"))
                            } else {
                                Log.e(TAG, "requestADConfig,开始下载图片")
                                // The URL is stored before the download starts, so it stays stored
                                // even if the download or write later fails.
                                ADConfigSPUtils.saveLocalAdPictureUrl(url)
                                RetrofitHelper.createApiToDownload(DicApi::class.java)
                                    .downloadFile(url)
                            }
                        } else {
                            Observable.error(ApiError(it.code, "非图片文件"))
                        }
                    } else {
                        // A null result clears the stored picture info, so an ad that is no longer
                        // set keeps no old picture recorded.
                        ADConfigSPUtils.clearLocalAdPictureInfo()
                        return@flatMap Observable.error(ApiError(it.code, "图片为空"))
                    }
                } else {
                    return@flatMap Observable.error(ApiError(it.code, it.error))
                }
            }.subscribeOn(Schedulers.io())
            .flatMap {
                // The downloaded body is written to disk inside the chain; the emitted Boolean is
                // only logged on the main thread.
                Observable.just(saveImageToDisk(it))
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    Log.e(TAG, "requestADConfig,next：$it")
                },
                {
                    Log.e(TAG, "requestADConfig,error：${it.message}")
                }
            )
        addSubscription(disposable)
    }

    private fun saveImageToDisk(body: ResponseBody): Boolean {
        try {
            // Every download overwrites the same ad/adFile.jpg under the app's external files
            // directory.
            val file = File(
                PathUtils.getExternalAppFilesPath()
                        + File.separator
                        + "ad"
                        + File.separator
                        + "adFile.jpg"
            )
            // Returns false after closing the body if the directory or file can't be created.
            if (!FileUtils.createOrExistsFile(file)) {
                body.close()
                return false
            }
            var inputStream: InputStream? = null
            var os: FileOutputStream? = null
            try {
                val data = ByteArray(4096)
                var count: Int
                var progress = 0
                // contentLength is -1 when the length is unknown, which makes the logged
                // percentage negative; the value only feeds the log.
                val fileSize: Long = body.contentLength()
                inputStream = body.byteStream()
                os = FileOutputStream(file)
                // Reads up to 4096 bytes at a time until read returns -1, writing only count bytes
                // per pass.
                while ((inputStream?.read(data) ?: -1).also { count = it } != -1) {
                    os.write(data, 0, count)
                    progress += count
                    // Example: 8192 of 16384 bytes logs 50; multiplying by 100L before dividing
                    // keeps small fractions from truncating to zero.
                    Log.e(TAG, "图片下载百分比：${(progress * 100L / fileSize)}")
                }
                //文件下载成功
                os.flush()
                // The path is stored only after the whole body has been written and flushed.
                ADConfigSPUtils.saveLocalAdPicturePath(file.path)
                return true
            } catch (e: IOException) {
                e.printStackTrace()
                return false
            } finally {
                // Both streams are closed on every exit from the inner try, including errors.
                inputStream?.close()
                os?.close()
            }
        } catch (e: Exception) {
            // Errors other than IOException, including those thrown while closing the streams in
            // the inner finally, end here as false.
            e.printStackTrace()
            return false
        }
    }

    /**
     * 获取评论数量
     */
    fun requestCommentCount(objId: String, success: (Int) -> Unit) {
        val map = HashMap<String, Any>()
        // Comments are counted by UCF043, the same key requestCommentList uses for the object id.
        map["UCF043"] = objId
        val disposable = SocialApiHelper.socialApi
            .getCommentCount(map)
            .doOnSubscribe {
                // An earlier count request still running is cancelled so only the latest count
                // reaches success.
                if (mCommentObservable != null) {
                    if (!mCommentObservable!!.isDisposed) {
                        mCommentObservable!!.dispose()
                    }
                }
                mCommentObservable = it
            }
            .compose(RxUtils.resultHandler())
            .subscribe({
                // An empty result skips success; a non-numeric one makes toInt throw, which RxJava
                // routes to the empty error handler.
                if (it.isNotEmpty()) {
                    success.invoke(it.toInt())
                }
            }, {

            })
        addSubscription(disposable)
    }

    /**
     * 获取转发数量
     */
    fun requestForwardCount(objId: String, success: (Int) -> Unit) {
        val map = HashMap<String, Any>()
        // Forward and collection counts send the object id as UCF032, unlike comments.
        map["UCF032"] = objId
        val disposable = SocialApiHelper.socialApi
            .getForwardCount(map)
            .doOnSubscribe {
                // Same cancel-previous rule as the comment count.
                if (mForwardObservable != null) {
                    if (!mForwardObservable!!.isDisposed) {
                        mForwardObservable!!.dispose()
                    }
                }
                mForwardObservable = it
            }
            .compose(RxUtils.resultHandler())
            .subscribe({
                // Empty results skip success; non-numeric ones end in the empty error handler.
                if (it.isNotEmpty()) {
                    success.invoke(it.toInt())
                }
            }, {

            })
        addSubscription(disposable)
    }

    /**
     * 获取收藏数量
     */
    fun requestCollectCount(objId: String, success: (Int) -> Unit) {
        val map = HashMap<String, Any>()
        map["UCF032"] = objId
        val disposable = SocialApiHelper.socialApi
            .getCollectCount(map)
            .doOnSubscribe {
                // Same cancel-previous rule as the comment count.
                if (mCollectObservable != null) {
                    if (!mCollectObservable!!.isDisposed) {
                        mCollectObservable!!.dispose()
                    }
                }
                mCollectObservable = it
            }
            .compose(RxUtils.resultHandler())
            .subscribe({
                // Empty results skip success; non-numeric ones end in the empty error handler.
                if (it.isNotEmpty()) {
                    success.invoke(it.toInt())
                }
            }, {

            })
        addSubscription(disposable)
    }
}
