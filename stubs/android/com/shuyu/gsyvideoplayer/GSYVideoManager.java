// Stands in for GSYVideoPlayer's GSYVideoManager (plain stand-in of a video renderer): the shared engine state,
// i.e. the option list and the one player that holds playback; pause/resume/release act on that player.
package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.shuyu.gsyvideoplayer.model.VideoOptionModel;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import java.util.ArrayList;
import java.util.List;

public class GSYVideoManager {
    private static final GSYVideoManager INSTANCE = new GSYVideoManager();
    private List<VideoOptionModel> optionModelList = new ArrayList<>();
    private GSYBaseVideoPlayer listener;

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    public void setOptionModelList(List<VideoOptionModel> list) {
        optionModelList = list;
    }

    public GSYBaseVideoPlayer listener() {
        return listener;
    }

    public void setListener(GSYBaseVideoPlayer player) {
        listener = player;
    }

    public static void onPause() {
        if (INSTANCE.listener != null) INSTANCE.listener.onVideoPause();
    }

    public static void onResume(boolean seek) {
        if (INSTANCE.listener != null) INSTANCE.listener.onVideoResume(seek);
    }

    public static void releaseAllVideos() {
        GSYBaseVideoPlayer player = INSTANCE.listener;
        INSTANCE.listener = null;
        if (player != null) player.onCompletion();
    }

    /** Leaves window full screen when the activity shows a full-screen player; false when it does not. */
    public static boolean backFromWindowFull(Context context) {
        Activity activity = GSYBaseVideoPlayer.scanForActivity(context);
        View full = activity == null ? null : activity.findViewById(android.R.id.content).findViewById(GSYBaseVideoPlayer.FULLSCREEN_ID);
        if (!(full instanceof GSYBaseVideoPlayer)) return false;
        ((GSYBaseVideoPlayer) full).onBackFullscreen();
        return true;
    }
}
