/*
 * Implements XUpdate's network layer with the app's Retrofit APIs. asyncGet ignores the url and
 * params it is given, calls the updateApp endpoint instead and passes its result back as a JSON
 * string. download fetches the file on IO threads and streams the body to disk in
 * writeResponseToDisk. That method sends progress, success and errors to the UI thread. The
 * download subscription is kept in a field so that cancelDownload can dispose it. asyncPost does
 * nothing.
 */
package com.brivilor.living.jm.common.app_update

import android.util.Log

import com.app.lib_common.net.ApiError
import com.app.lib_common.net.RxUtils
import com.brivilor.living.jm.common.api.DicApi
import com.brivilor.living.jm.common.api.DicApiHelper
import com.brivilor.living.jm.common.api.RetrofitHelper
import com.blankj.utilcode.util.ThreadUtils
import com.google.gson.Gson
import com.xuexiang.xupdate.proxy.IUpdateHttpService

import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import okhttp3.ResponseBody

import retrofit2.Call

class RetrofitUpdateHttpService : IUpdateHttpService {

    private var call: Call<ResponseBody>? = null
    /**
     * Only one download is tracked at a time, and a new download overwrites this field.
     */
    private var mDownloadSubscribe: Disposable? = null

    private val TAG : String = "UpdateHttpService"

    /**
     * Each read copies the body in 8 KiB chunks.
     */
    private val sBufferSize = 8 * 1024

    override fun asyncGet(
        url: String,
        params: MutableMap<String, Any>,
        callBack: IUpdateHttpService.Callback
    ) {

        Log.e(TAG, "asyncGet")
        DicApiHelper.getDicApi().updateApp().compose(RxUtils.rxIoToMain()).subscribe({
            // A response that is not OK becomes an ApiError with an empty code, so the library
            // sees it as a failure.
            if(it.isOK()){
                // The result object is re-serialized because the callback only accepts a string.
                val json = Gson().toJson(it.result)
                callBack.onSuccess(json)
            }else{
                callBack.onError(ApiError("","请求失败"))
            }
        },{
            callBack.onError(it)
        })
    }

    override fun asyncPost(
        url: String,
        params: MutableMap<String, Any>,
        callBack: IUpdateHttpService.Callback
    ) {

    }

    override fun download(
        url: String,
        path: String,
        fileName: String,
        callback: IUpdateHttpService.DownloadCallback
    ) {

        Log.e(TAG, "download")
        // Both subscribeOn and observeOn use IO, so the disk write runs off the main thread, and
        // every callback below is posted with runOnUiThread.
        mDownloadSubscribe = RetrofitHelper.createApiToDownload(DicApi::class.java).downloadFile(url)
            .observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
            .doOnSubscribe {
                // onStart fires at subscription, before any bytes arrive.
                callback.onStart()
            }.subscribe({
                // The target file is fileName resolved inside the directory path.
                writeResponseToDisk(File(path, fileName).path,it,callback)
            },{
                callback.onError(it)
            })
    }

    /**
     * The url is ignored, and disposing clears whichever download is stored.
     */
    override fun cancelDownload(url: String) {
        mDownloadSubscribe?.dispose()
        mDownloadSubscribe = null
    }

    private fun writeResponseToDisk(
        path: String,
        responseBody: ResponseBody,
        callback: IUpdateHttpService.DownloadCallback
    ) {

        Log.e(TAG, "writeResponseToDisk:$path")
        val file = File(path)
        val inputStream = responseBody.byteStream()
        val totalNum = responseBody.contentLength()

        if(!file.exists()){
            // mkdir creates only the immediate parent directory, not any missing ancestors.
            if (!file.parentFile.exists()){
                file.parentFile.mkdir()
            }

            try {
                file.createNewFile()
            }catch (e : IOException){
                ThreadUtils.runOnUiThread {
                    callback.onError(e)
                }
            }
        }

        try {
            val fileOutputStream = BufferedOutputStream(FileOutputStream(file))
            var byte = ByteArray(sBufferSize)
            var readNum = 0
            var sum = 0
            // Each read both assigns readNum and tests it, and the loop ends when read returns -1
            // at the end of the stream.
            while (inputStream.read(byte,0,sBufferSize).also {
                    readNum = it
                } != -1){
                fileOutputStream.write(byte,0,readNum)
                sum += readNum
                // For example, 4096 bytes written out of 16384 gives a progress of 0.25.
                val progress = sum.toFloat() / totalNum
                ThreadUtils.runOnUiThread {
                    callback.onProgress(progress,totalNum)
                }
            }

            // Closing the stream flushes the buffer, so the file is complete before onSuccess
            // reports it.
            fileOutputStream.close()

            ThreadUtils.runOnUiThread {
                callback.onSuccess(file)
            }

        }catch (e : IOException){
            ThreadUtils.runOnUiThread {
                callback.onError(e)
            }
        }finally {
            // The response stream is closed whether the copy succeeded or failed.
            try {
                inputStream.close()
            }catch (e : java.lang.Exception){
                ThreadUtils.runOnUiThread {
                    callback.onError(e)
                }
            }
        }

    }


}
