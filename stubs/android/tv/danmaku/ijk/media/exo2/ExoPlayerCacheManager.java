// Stands in for GSYVideoPlayer's exo2 ExoPlayerCacheManager (plain stand-in of a video decoder): the ExoPlayer cache choice.
package tv.danmaku.ijk.media.exo2;

import com.shuyu.gsyvideoplayer.cache.ICacheManager;

public class ExoPlayerCacheManager implements ICacheManager {
}
