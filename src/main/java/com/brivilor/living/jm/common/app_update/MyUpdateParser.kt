/*
 * Turns the update JSON into an XUpdate UpdateEntity and hands it back through a callback. Because
 * isAsyncParser returns true, the callback form of parseJson is the one that does the work, and
 * the single-argument form only returns null. Parsing also stores the remote version code in
 * shared preferences as a side effect.
 */
package com.brivilor.living.jm.common.app_update

import android.util.Log

import com.brivilor.living.jm.entity.common.AppUpdateBean
import com.brivilor.living.jm.utils.sp.GlobalSPUtils
import com.blankj.utilcode.util.AppUtils
import com.google.gson.Gson
import com.xuexiang.xupdate.entity.UpdateEntity
import com.xuexiang.xupdate.listener.IUpdateParseCallback
import com.xuexiang.xupdate.proxy.IUpdateParser

class MyUpdateParser : IUpdateParser {

    private val TAG : String = "MyUpdateParser"

    override fun isAsyncParser(): Boolean {
        return true
    }

    override fun parseJson(json: String?): UpdateEntity? {
        return null
    }

    override fun parseJson(json: String?, callback: IUpdateParseCallback?) {
        Log.e(TAG, "parseJson:$json")
        try {

            // Malformed JSON throws and lands in the catch below, which reports a null result, the
            // same as when Gson returns null.
            val updateBean = Gson().fromJson(json,AppUpdateBean::class.java)

            if(updateBean != null){
                val remoteVersion = updateBean.version
                // The remote version is saved before the comparison, whether or not an update is
                // found.
                GlobalSPUtils.saveRemoteVersion(remoteVersion)
                // hasUpdate is true only when the remote code is strictly greater than the
                // installed one: remote 12 against installed 11 gives true, while 11 against 11
                // gives false.
                val updateEntity = UpdateEntity()
                    .setDownloadUrl(updateBean.url)
                    .setHasUpdate(remoteVersion > AppUtils.getAppVersionCode())
                    .setVersionName(updateBean.versionname)
                    .setUpdateContent(updateBean.desc)
                    .setShowNotification(true)
                callback?.onParseResult(updateEntity)
            } else {
                callback?.onParseResult(null)
            }

        }catch (e : Exception){
            e.printStackTrace()
            callback?.onParseResult(null)
        }

    }

}
