// Stand-in for ExpandableTextView (com.ctetin.expandabletextviewlibrary.ExpandableTextView), written from this
// app's callers (MyExpandableTextView, inflated from layouts): long text is cut to the line limit
// (android:maxLines, else 3) with an ellipsis, and a tap shows it whole or cuts it again.
package com.ctetin.expandabletextviewlibrary;

import android.content.Context;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

public class ExpandableTextView extends TextView {
    private static final int DEFAULT_LINES = 3;

    private final int collapsedLines;
    private boolean expanded;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        collapsedLines = getMaxLines() > 0 && getMaxLines() < Integer.MAX_VALUE ? getMaxLines() : DEFAULT_LINES;
        setEllipsize(TextUtils.TruncateAt.END);
        setMaxLines(collapsedLines);
        setClickable(true);
    }

    @Override
    public boolean performClick() {
        if (expanded || isCut()) {
            expanded = !expanded;
            setMaxLines(expanded ? Integer.MAX_VALUE : collapsedLines);
        }
        return super.performClick();
    }

    /** True when the collapsed text does not show whole. */
    private boolean isCut() {
        Layout layout = getLayout();
        if (layout == null || layout.getLineCount() == 0) return false;
        return layout.getLineCount() > collapsedLines || layout.getEllipsisCount(layout.getLineCount() - 1) > 0;
    }
}
