// Stand-in for AndroidPicker WheelView (com.github.gzuliyujiang.wheelview.widget.WheelView), written from this
// app's callers: shows its items as a wheel with the current one in the middle row; dragging turns it and a tap
// on another row selects that row.
package com.github.gzuliyujiang.wheelview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.gzuliyujiang.wheelview.contract.OnWheelChangedListener;
import com.github.gzuliyujiang.wheelview.contract.WheelFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * Row count, row height, text size and colours are fixed here, while the library's WheelView lets
 * a caller or layout set them.
 */
public class WheelView extends View {
    private static final int VISIBLE_ROWS = 5;

    private final List<Object> data = new ArrayList<>();
    private int currentPosition;
    private WheelFormatter formatter;
    private OnWheelChangedListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float rowHeight;
    private float downY, dragOffset;
    private int downPosition;
    private boolean dragged;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        paint.setTextSize(16 * context.getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
        rowHeight = 40 * density;
    }

    public void setData(List<?> items) {
        data.clear();
        if (items != null) data.addAll(items);
        if (currentPosition >= data.size()) currentPosition = Math.max(0, data.size() - 1);
        invalidate();
    }

    /** Selects the item at position; a position outside the items is ignored. */
    public void setDefaultPosition(int position) {
        if (position >= 0 && position < data.size()) {
            currentPosition = position;
            invalidate();
        }
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public Object getCurrentItem() {
        return data.isEmpty() ? null : data.get(currentPosition);
    }

    public void setFormatter(WheelFormatter formatter) {
        this.formatter = formatter;
        invalidate();
    }

    public void setOnWheelChangedListener(OnWheelChangedListener listener) {
        this.listener = listener;
    }

    private String formatItem(int position) {
        Object item = data.get(position);
        if (formatter != null) return formatter.formatItem(item);
        return String.valueOf(item);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (paint.getTextSize() * 6);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec),
                resolveSize((int) (rowHeight * VISIBLE_ROWS), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        paint.setColor(0xFFDDDDDD);
        canvas.drawLine(0, centerY - rowHeight / 2, getWidth(), centerY - rowHeight / 2, paint);
        canvas.drawLine(0, centerY + rowHeight / 2, getWidth(), centerY + rowHeight / 2, paint);
        Paint.FontMetrics fm = paint.getFontMetrics();
        for (int row = -VISIBLE_ROWS / 2 - 1; row <= VISIBLE_ROWS / 2 + 1; row++) {
            int position = currentPosition + row;
            if (position < 0 || position >= data.size()) continue;
            float y = centerY + row * rowHeight + dragOffset;
            paint.setColor(row == 0 ? 0xFF333333 : 0xFF999999);
            canvas.drawText(formatItem(position), getWidth() / 2f, y - (fm.ascent + fm.descent) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data.isEmpty()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                downPosition = currentPosition;
                dragged = false;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                dragOffset = event.getY() - downY;
                if (Math.abs(dragOffset) > rowHeight / 4) dragged = true;
                // A whole row dragged past the middle turns the wheel by one item.
                while (dragOffset > rowHeight / 2 && currentPosition > 0) {
                    currentPosition--;
                    dragOffset -= rowHeight;
                    downY += rowHeight;
                }
                while (dragOffset < -rowHeight / 2 && currentPosition < data.size() - 1) {
                    currentPosition++;
                    dragOffset += rowHeight;
                    downY -= rowHeight;
                }
                invalidate();
                return true;
            // Lifting the finger stops the wheel where it is and tells the listener at once; the
            // library's WheelView flings and settles with an animation and reports the selection
            // when scrolling ends.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragOffset = 0;
                if (!dragged && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    int row = Math.round((event.getY() - getHeight() / 2f) / rowHeight);
                    currentPosition = Math.max(0, Math.min(data.size() - 1, currentPosition + row));
                }
                invalidate();
                if (listener != null && currentPosition != downPosition) listener.onWheelSelected(this, currentPosition);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
