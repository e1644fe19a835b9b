// Stands in for RongCloud CallKit's BaseCallActivity (plain stand-in of the RongCloud audio/video call service;
// camera and microphone are the device's): a plain call screen showing whom it calls, the local video surface and
// a hang-up button; the outgoing call is reported to onCallOutgoing. No remote party answers here.
package io.rong.callkit;

import android.os.Bundle;
import android.view.SurfaceView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import io.rong.calllib.RongCallSession;

public class BaseCallActivity extends AppCompatActivity {
    private LinearLayout root;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        String targetId = getIntent().getStringExtra("targetId");
        TextView title = new TextView(this);
        title.setText("正在呼叫 " + (targetId == null ? "" : targetId));
        root.addView(title);
        Button hangUp = new Button(this);
        hangUp.setText("挂断");
        hangUp.setOnClickListener(v -> finish());
        root.addView(hangUp);
        setContentView(root);
        onCallOutgoing(new RongCallSession(targetId), new SurfaceView(this));
    }

    public void onCallOutgoing(RongCallSession callSession, SurfaceView localVideo) {
        root.addView(localVideo, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
    }

    public void onCallConnected(RongCallSession callSession, SurfaceView localVideo) {
    }
}
