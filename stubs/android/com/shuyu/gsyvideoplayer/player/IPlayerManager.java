// Stands in for GSYVideoPlayer's IPlayerManager (plain stand-in of a video renderer): a playback engine type.
package com.shuyu.gsyvideoplayer.player;

public interface IPlayerManager {
}
