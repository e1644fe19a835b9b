// Stands in for GSYVideoPlayer's ICacheManager (plain stand-in of a video renderer): a video cache type.
package com.shuyu.gsyvideoplayer.cache;

public interface ICacheManager {
}
