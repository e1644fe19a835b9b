/*
 * A text view that always reports itself as focused, so TextView behaviour that depends on focus,
 * such as marquee scrolling, keeps running without real focus.
 */
package com.brivilor.living.jm.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

public class MarqueeTextView extends AppCompatTextView {
    public MarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only this constructor, the one used when inflating from XML, installs the focus listener.
     */
    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MarqueeTextView(Context context) {
        super(context);
    }

    /**
     * Always true, whatever the real focus state is.
     */
    @Override
    public boolean isFocused() {
        return true;
    }


    private void init() {
        //失去焦点后滚动消失
        setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (!b) view.setSelected(false);
            }
        });
    }
}
