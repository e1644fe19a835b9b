/*
 * Loads an image URL into an ImageView with Glide, using one drawable as both the loading
 * placeholder and the error image. The three variants differ only in crop: none, center crop or
 * circle crop. Each variant comes in a form that uses the library's default placeholder shape and
 * a form that takes a caller's drawable id. Every request fades the loaded image in through a
 * cross-fade transition built per call.
 */
package com.app.lib_common.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.app.lib_common.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.bumptech.glide.request.transition.TransitionFactory;

public class GlideUtils {
    public static void loadImage(Context context, String url, ImageView imageView) {
        // The same drawable serves while loading and when the load fails, so a failed request
        // looks like one still pending.
        RequestOptions options = new RequestOptions().placeholder(R.drawable.placeholder_iv_shape).error(R.drawable.placeholder_iv_shape);
        Glide.with(context).load(url).apply(options).transition(DrawableTransitionOptions.with(setDrawableCrossFadeFactory())).into(imageView);
    }

    /**
     * holderId must be a drawable resource id; it replaces the default shape for both placeholder
     * and error.
     */
    public static void loadImage(Context context, String url, ImageView imageView, int holderId) {
        RequestOptions options = new RequestOptions().placeholder(holderId).error(holderId);
        Glide.with(context).load(url).apply(options).transition(DrawableTransitionOptions.with(setDrawableCrossFadeFactory())).into(imageView);
    }

    public static void loadImageCenterCrop(Context context, String url, ImageView imageView) {
        // centerCrop fills the whole view and trims the overflow instead of fitting the image
        // inside it.
        RequestOptions options = new RequestOptions().centerCrop().placeholder(R.drawable.placeholder_iv_shape).error(R.drawable.placeholder_iv_shape);
        Glide.with(context).load(url).apply(options).transition(DrawableTransitionOptions.with(setDrawableCrossFadeFactory())).into(imageView);
    }

    public static void loadImageCenterCrop(Context context, String url, ImageView imageView, int holderId) {
        RequestOptions options = new RequestOptions().centerCrop().placeholder(holderId).error(holderId);
        Glide.with(context).load(url).apply(options).transition(DrawableTransitionOptions.with(setDrawableCrossFadeFactory())).into(imageView);
    }

    public static void loadCircleImage(Context context, String url, ImageView imageView) {
        // A circular default shape is used here so the placeholder matches the circle-cropped
        // result.
        RequestOptions options = new RequestOptions().circleCrop().placeholder(R.drawable.placeholder_iv_circle_shape).error(R.drawable.placeholder_iv_circle_shape);
        Glide.with(context).load(url).apply(options).transition(DrawableTransitionOptions.with(setDrawableCrossFadeFactory())).into(imageView);
    }

    public static void loadCircleImage(Context context, String url, ImageView imageView, int holderId) {
        RequestOptions options = new RequestOptions().circleCrop().placeholder(holderId).error(holderId);
        Glide.with(context).load(url).apply(options).transition(DrawableTransitionOptions.with(setDrawableCrossFadeFactory())).into(imageView);
    }

    private static TransitionFactory<Drawable> setDrawableCrossFadeFactory() {
        // With cross-fade enabled the placeholder fades out while the image fades in, instead of
        // staying drawn beneath it.
        return new DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build();
    }
}
