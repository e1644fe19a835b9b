// Stand-in for ShapeView (com.hjq.shape), written from this app's callers: the shape setters the app calls
// on a Shape* view, and into(), which applies them to the view's background.
package com.hjq.shape.builder;

public interface IShapeView {
    ShapeDrawableBuilder getShapeDrawableBuilder();

    default void setSolidColor(int color) {
        getShapeDrawableBuilder().setSolidColor(color);
    }

    default void setStrokeColor(int color) {
        getShapeDrawableBuilder().setStrokeColor(color);
    }

    default void setStrokeWidth(int width) {
        getShapeDrawableBuilder().setStrokeWidth(width);
    }

    default void setBottomLeftRadius(int radius) {
        getShapeDrawableBuilder().setBottomLeftRadius(radius);
    }

    default void setBottomRightRadius(int radius) {
        getShapeDrawableBuilder().setBottomRightRadius(radius);
    }

    default void into() {
        getShapeDrawableBuilder().intoBackground();
    }
}
