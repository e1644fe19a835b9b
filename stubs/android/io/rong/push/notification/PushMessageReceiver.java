// Stands in for RongCloud Push's PushMessageReceiver (plain stand-in of the vendor push services): the receiver
// the app subclasses. No vendor channel delivers here; a broadcast to the receiver's registered actions
// (io.rong.push.intent.MESSAGE_CLICKED with extra "pushType" = a PushType name, THIRD_PARTY_PUSH_STATE with
// "pushType", "action", "resultCode") reaches the same hooks a vendor channel would call.
package io.rong.push.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import io.rong.push.PushType;

public abstract class PushMessageReceiver extends BroadcastReceiver {
    public static final String MESSAGE_CLICKED = "io.rong.push.intent.MESSAGE_CLICKED";
    public static final String THIRD_PARTY_PUSH_STATE = "io.rong.push.intent.THIRD_PARTY_PUSH_STATE";

    @Override
    public void onReceive(Context context, Intent intent) {
        String type = intent.getStringExtra("pushType");
        PushType pushType = type == null ? null : PushType.valueOf(type);
        if (MESSAGE_CLICKED.equals(intent.getAction())) {
            onNotificationMessageClicked(context, pushType, new PushNotificationMessage());
        } else if (THIRD_PARTY_PUSH_STATE.equals(intent.getAction())) {
            onThirdPartyPushState(pushType, intent.getStringExtra("action"), intent.getLongExtra("resultCode", 0));
        }
    }

    public boolean onNotificationMessageClicked(Context context, PushType pushType, PushNotificationMessage message) {
        return false;
    }

    public void onThirdPartyPushState(PushType pushType, String action, long resultCode) {
    }
}
