/*
 * Animates a view's height open or shut over 200 ms at a constant rate by rewriting its layout
 * height on every animation frame.
 */
package com.app.lib_common.utils;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;

public class AnimUtil {
    public static final int animDuration = 200;

    public static void expand(final View v) {
        v.measure(-1, -2);
        // Only this measure with spec 0 (UNSPECIFIED) sets the height read below, so the view
        // reports its full natural height.
        v.measure(0, 0);
        final int targetHeight = v.getMeasuredHeight();
        // Height goes to 0 before the view turns visible, so it does not appear at full size for a
        // frame.
        v.getLayoutParams().height = 0;
        v.setVisibility(View.VISIBLE);
        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                if (interpolatedTime == 1.0f) {
                    // At the last frame the height becomes WRAP_CONTENT, so later content changes
                    // still resize the view; for a 300 px target, time 0.5 gives 150 px before
                    // this.
                    v.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                } else {
                    v.getLayoutParams().height = (int) (targetHeight * interpolatedTime);
                }
                v.requestLayout();
            }
        };
        a.setDuration(animDuration);
        a.setInterpolator(new LinearInterpolator());
        v.startAnimation(a);
    }

    public static void collapse(final View v) {
        v.measure(-1, -2);
        v.measure(0, 0);
        final int targetHeight = v.getMeasuredHeight();
        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                if (interpolatedTime == 1.0f) {
                    // At the last frame the view is hidden as GONE instead of being given height
                    // 0.
                    v.setVisibility(View.GONE);
                    return;
                }
                // Height shrinks from the measured size; for 300 px at time 0.25 it is 300 - 75 =
                // 225 px.
                v.getLayoutParams().height = targetHeight - ((int) (targetHeight * interpolatedTime));
                v.requestLayout();
            }
        };
        a.setDuration(animDuration);
        a.setInterpolator(new LinearInterpolator());
        v.startAnimation(a);
    }
}
