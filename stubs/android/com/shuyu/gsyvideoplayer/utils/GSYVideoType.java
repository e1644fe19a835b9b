// Stands in for GSYVideoPlayer's GSYVideoType (plain stand-in of a video renderer): the render view type.
package com.shuyu.gsyvideoplayer.utils;

public class GSYVideoType {
    public static final int TEXTURE = 0;
    private static int renderType = TEXTURE;

    public static int getRenderType() {
        return renderType;
    }
}
