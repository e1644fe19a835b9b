// Stand-in for ShapeView (com.hjq.shape), written from this app's callers: holds a view's fill colour,
// border and corner radii (from the layout's app:shape_* attributes, then from code) and sets the view's
// background to a GradientDrawable built from them.
package com.hjq.shape.builder;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

import java.util.Arrays;

/**
 * Only the eight attributes in ATTRS are read, and only a rectangle with one fill colour and an
 * optional border is drawn; the ShapeView library also takes gradient, shadow and other shape
 * attributes, which this stub ignores.
 */
public final class ShapeDrawableBuilder {
    /** The app:shape_* attribute names; looked up by name so the app's R can hold them. */
    private static final String[] ATTRS = {"shape_solidColor", "shape_strokeColor", "shape_strokeWidth",
            "shape_radius", "shape_topLeftRadius", "shape_topRightRadius", "shape_bottomLeftRadius",
            "shape_bottomRightRadius"};

    private final View view;
    private int solidColor, strokeColor, strokeWidth;
    private float topLeftRadius, topRightRadius, bottomLeftRadius, bottomRightRadius;

    public ShapeDrawableBuilder(View view, AttributeSet attrs) {
        this.view = view;
        if (attrs != null && readAttributes(view.getContext(), attrs)) intoBackground();
    }

    /** Reads the app:shape_* values the layout gives; true when it gives any. */
    private boolean readAttributes(Context context, AttributeSet attrs) {
        long[] idAndIndex = new long[ATTRS.length];
        int found = 0;
        for (int i = 0; i < ATTRS.length; i++) {
            int id = context.getResources().getIdentifier(ATTRS[i], "attr", context.getPackageName());
            if (id != 0) idAndIndex[found++] = ((long) id << 8) | i;
        }
        if (found == 0) return false;
        long[] sorted = Arrays.copyOf(idAndIndex, found);
        Arrays.sort(sorted);
        int[] ids = new int[found];
        for (int i = 0; i < found; i++) ids[i] = (int) (sorted[i] >> 8);
        TypedArray a = context.obtainStyledAttributes(attrs, ids);
        boolean any = false;
        float radius = 0;
        float[] corners = {-1, -1, -1, -1};
        for (int i = 0; i < found; i++) {
            if (!a.hasValue(i)) continue;
            any = true;
            switch (ATTRS[(int) (sorted[i] & 0xff)]) {
                case "shape_solidColor": solidColor = a.getColor(i, 0); break;
                case "shape_strokeColor": strokeColor = a.getColor(i, 0); break;
                case "shape_strokeWidth": strokeWidth = a.getDimensionPixelSize(i, 0); break;
                case "shape_radius": radius = a.getDimension(i, 0); break;
                case "shape_topLeftRadius": corners[0] = a.getDimension(i, 0); break;
                case "shape_topRightRadius": corners[1] = a.getDimension(i, 0); break;
                case "shape_bottomLeftRadius": corners[2] = a.getDimension(i, 0); break;
                default: corners[3] = a.getDimension(i, 0); break;
            }
        }
        a.recycle();
        topLeftRadius = corners[0] >= 0 ? corners[0] : radius;
        topRightRadius = corners[1] >= 0 ? corners[1] : radius;
        bottomLeftRadius = corners[2] >= 0 ? corners[2] : radius;
        bottomRightRadius = corners[3] >= 0 ? corners[3] : radius;
        return any;
    }

    public ShapeDrawableBuilder setSolidColor(int color) {
        solidColor = color;
        return this;
    }

    public ShapeDrawableBuilder setStrokeColor(int color) {
        strokeColor = color;
        return this;
    }

    public ShapeDrawableBuilder setStrokeWidth(int width) {
        strokeWidth = width;
        return this;
    }

    public ShapeDrawableBuilder setBottomLeftRadius(float radius) {
        bottomLeftRadius = radius;
        return this;
    }

    public ShapeDrawableBuilder setBottomRightRadius(float radius) {
        bottomRightRadius = radius;
        return this;
    }

    /** Sets the view's background to the shape as it now stands. */
    public void intoBackground() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(solidColor);
        if (strokeWidth > 0) drawable.setStroke(strokeWidth, strokeColor);
        drawable.setCornerRadii(new float[]{topLeftRadius, topLeftRadius, topRightRadius, topRightRadius,
                bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius});
        view.setBackground(drawable);
    }
}
