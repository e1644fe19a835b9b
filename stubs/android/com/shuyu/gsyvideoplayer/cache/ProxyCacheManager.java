// Stands in for GSYVideoPlayer's ProxyCacheManager (plain stand-in of a video renderer): the proxy cache choice.
package com.shuyu.gsyvideoplayer.cache;

public class ProxyCacheManager implements ICacheManager {
}
