// Stand-in for ShapeView (com.hjq.shape.view.ShapeImageView), written from this app's callers: an ImageView whose
// background is the shape from its app:shape_* attributes and the IShapeView setters.
package com.hjq.shape.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.hjq.shape.builder.IShapeView;
import com.hjq.shape.builder.ShapeDrawableBuilder;

public class ShapeImageView extends ImageView implements IShapeView {
    private final ShapeDrawableBuilder shapeDrawableBuilder;

    public ShapeImageView(Context context) {
        this(context, null);
    }

    public ShapeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        shapeDrawableBuilder = new ShapeDrawableBuilder(this, attrs);
    }

    @Override
    public ShapeDrawableBuilder getShapeDrawableBuilder() {
        return shapeDrawableBuilder;
    }
}
