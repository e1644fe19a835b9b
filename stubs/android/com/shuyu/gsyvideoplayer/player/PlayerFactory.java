// Stands in for GSYVideoPlayer's PlayerFactory (plain stand-in of a video renderer): which engine plays; no engine decodes here.
package com.shuyu.gsyvideoplayer.player;

public class PlayerFactory {
    private static Class<? extends IPlayerManager> playManager = IjkPlayerManager.class;

    public static void setPlayManager(Class<? extends IPlayerManager> manager) {
        playManager = manager;
    }
}
