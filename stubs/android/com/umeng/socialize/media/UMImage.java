// Stands in for UMeng share's UMImage (plain stand-in of the WeChat/QQ apps): an image to share, from a resource, URL or bitmap.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {
    private final Object source;
    private UMImage thumb;

    public UMImage(Context context, int resId) { source = resId; }
    public UMImage(Context context, String url) { source = url; }
    public UMImage(Context context, Bitmap bitmap) { source = bitmap; }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }
}
