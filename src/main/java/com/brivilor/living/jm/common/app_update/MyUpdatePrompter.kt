/*
 * Shows the update prompt as an AppUpdateDialog on the top activity. When the user taps update,
 * the download starts through the library's IUpdateProxy, and toasts report its start, error and
 * completion. The dialog is created once and kept in a field, so later prompts reuse it.
 */
package com.brivilor.living.jm.common.app_update

import android.content.Context

import com.brivilor.living.jm.common.dialog.AppUpdateDialog
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.xuexiang.xupdate.entity.PromptEntity
import com.xuexiang.xupdate.entity.UpdateEntity
import com.xuexiang.xupdate.proxy.IUpdatePrompter
import com.xuexiang.xupdate.proxy.IUpdateProxy
import com.xuexiang.xupdate.service.OnFileDownloadListener

import java.io.File

class MyUpdatePrompter(val context: Context) : IUpdatePrompter {

    private var mAppUpdateDialog : AppUpdateDialog? = null

    override fun showPrompt(updateEntity: UpdateEntity, updateProxy: IUpdateProxy, promptEntity: PromptEntity) {

        if(mAppUpdateDialog == null){
            // The dialog is built only on the first prompt and stays bound to whichever activity
            // was on top at that moment.
            mAppUpdateDialog = AppUpdateDialog(ActivityUtils.getTopActivity())
        }

        // The click listener is replaced on every call, so a click always downloads the entity and
        // uses the proxy from the latest prompt.
        mAppUpdateDialog?.setOnClickUpdateListener{
            updateProxy.startDownload(updateEntity, object : OnFileDownloadListener {
                override fun onError(throwable: Throwable) {
                    ToastUtils.showShort("下载出错")
                }

                override fun onStart() {
                    ToastUtils.showShort("开始下载...")
                }

                override fun onCompleted(file: File): Boolean {
                    ToastUtils.showShort("下载完成")
                    // Returning true lets the library carry on with its own handling after the
                    // download.
                    return true
                }

                // Progress is not shown in this prompter.
                override fun onProgress(progress: Float, total: Long) {
                }
            })
        }

        mAppUpdateDialog?.show()

    }
}
