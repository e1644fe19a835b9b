/*
 * Call screen built on the RongCloud call kit base activity, whose outgoing-call and connected
 * callbacks only pass the session and local video view on to the base behaviour.
 */
package com.brivilor.living.jm.base.rong_call;

import android.view.SurfaceView;

import io.rong.callkit.BaseCallActivity;
import io.rong.calllib.RongCallSession;

public class MyCallActivity extends BaseCallActivity {

    @Override
    public void onCallOutgoing(RongCallSession callSession, SurfaceView localVideo) {
        super.onCallOutgoing(callSession, localVideo);
    }

    @Override
    public void onCallConnected(RongCallSession callSession, SurfaceView localVideo) {
        super.onCallConnected(callSession, localVideo);
    }
}
