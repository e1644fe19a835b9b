// Stands in for RongCloud CallKit's RongCallKit (plain stand-in of the RongCloud audio/video call service):
// startSingleCall opens the call screen the app declares for the CallKit action
// (io.rong.intent.action.voip.SINGLEVIDEO / SINGLEAUDIO, category DEFAULT), as an outgoing call.
package io.rong.callkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class RongCallKit {
    public enum CallMediaType { CALL_MEDIA_TYPE_AUDIO, CALL_MEDIA_TYPE_VIDEO }

    public static void startSingleCall(Context context, String targetId, CallMediaType mediaType) {
        String action = mediaType == CallMediaType.CALL_MEDIA_TYPE_VIDEO
                ? "io.rong.intent.action.voip.SINGLEVIDEO" : "io.rong.intent.action.voip.SINGLEAUDIO";
        Intent intent = new Intent(action).setPackage(context.getPackageName())
                .putExtra("targetId", targetId)
                .putExtra("callAction", "ACTION_OUTGOING_CALL");
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
