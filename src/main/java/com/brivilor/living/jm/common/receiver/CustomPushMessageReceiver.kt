/*
 * Handles taps on push notifications and reports the push-service registration state. A tap on a
 * XIAOMI push with a non-null context opens the home screen, and every other tap goes to the base
 * receiver. A HUAWEI state result with the code 907135003 sets a shared flag that other code can
 * read.
 */
package com.brivilor.living.jm.common.receiver

import android.content.Context
import android.util.Log
import com.brivilor.living.jm.home.new_home.NewHomeActivity
import io.rong.push.PushType
import io.rong.push.notification.PushMessageReceiver
import io.rong.push.notification.PushNotificationMessage

/**
 * 自定义推送消息点击事件接收器
 */
class CustomPushMessageReceiver : PushMessageReceiver() {
    private val TAG = "PushReceiver"
    override fun onNotificationMessageClicked(
        context: Context?,
        pushType: PushType?,
        notificationMessage: PushNotificationMessage?
    ): Boolean {
        Log.e(
            TAG,
            "pushType:$pushType,notificationMessage:$notificationMessage"
        )
        // A null context cannot start an activity, so it always falls back to the base handling.
        return if (context == null) super.onNotificationMessageClicked(
            context,
            pushType,
            notificationMessage
        ) else when (pushType) {
            PushType.XIAOMI -> {
                NewHomeActivity.start(context)
                // Returning true reports the click as handled here instead of by the base
                // receiver.
                true
            }
            else -> super.onNotificationMessageClicked(
                context,
                pushType,
                notificationMessage
            )
        }
    }

    override fun onThirdPartyPushState(
        pushType: PushType?,
        action: String?,
        resultCode: Long
    ) {
        super.onThirdPartyPushState(pushType, action, resultCode)
        if (pushType == PushType.HUAWEI && resultCode == 907135003L) {
            //华为推送返回错误码907135003时，标记需要更新华为服务
            needUpdateHWS = true;
        }
    }

    companion object {
        /**
         * A shared flag for the whole process. In this code it is only ever set to true and never
         * reset.
         */
        var needUpdateHWS: Boolean = false
    }
}
