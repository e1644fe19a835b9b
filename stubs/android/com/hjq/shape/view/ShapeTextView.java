// Stand-in for ShapeView (com.hjq.shape.view.ShapeTextView), written from this app's callers: a TextView whose
// background is the shape from its app:shape_* attributes and the IShapeView setters.
package com.hjq.shape.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.hjq.shape.builder.IShapeView;
import com.hjq.shape.builder.ShapeDrawableBuilder;

public class ShapeTextView extends TextView implements IShapeView {
    private final ShapeDrawableBuilder shapeDrawableBuilder;

    public ShapeTextView(Context context) {
        this(context, null);
    }

    public ShapeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        shapeDrawableBuilder = new ShapeDrawableBuilder(this, attrs);
    }

    @Override
    public ShapeDrawableBuilder getShapeDrawableBuilder() {
        return shapeDrawableBuilder;
    }
}
