// Stands in for GSYVideoPlayer's CacheFactory (plain stand-in of a video renderer): which cache the engine uses.
package com.shuyu.gsyvideoplayer.cache;

public class CacheFactory {
    private static Class<? extends ICacheManager> cacheManager = ProxyCacheManager.class;

    public static void setCacheManager(Class<? extends ICacheManager> manager) {
        cacheManager = manager;
    }
}
