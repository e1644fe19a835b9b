// Stands in for GSYVideoPlayer's exo2 Exo2PlayerManager (plain stand-in of a video decoder): the ExoPlayer engine choice.
package tv.danmaku.ijk.media.exo2;

import com.shuyu.gsyvideoplayer.player.IPlayerManager;

public class Exo2PlayerManager implements IPlayerManager {
}
