// Stand-in for ShapeView (com.hjq.shape.view.ShapeEditText), written from this app's callers: an EditText whose
// background is the shape from its app:shape_* attributes and the IShapeView setters.
package com.hjq.shape.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import com.hjq.shape.builder.IShapeView;
import com.hjq.shape.builder.ShapeDrawableBuilder;

public class ShapeEditText extends EditText implements IShapeView {
    private final ShapeDrawableBuilder shapeDrawableBuilder;

    public ShapeEditText(Context context) {
        this(context, null);
    }

    public ShapeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        shapeDrawableBuilder = new ShapeDrawableBuilder(this, attrs);
    }

    @Override
    public ShapeDrawableBuilder getShapeDrawableBuilder() {
        return shapeDrawableBuilder;
    }
}
