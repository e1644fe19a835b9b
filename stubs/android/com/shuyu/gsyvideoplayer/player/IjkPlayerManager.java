// Stands in for GSYVideoPlayer's IjkPlayerManager (plain stand-in of a native video decoder): the ijk engine choice and its log level.
package com.shuyu.gsyvideoplayer.player;

public class IjkPlayerManager implements IPlayerManager {
    private static int logLevel;

    public static void setLogLevel(int level) {
        logLevel = level;
    }
}
