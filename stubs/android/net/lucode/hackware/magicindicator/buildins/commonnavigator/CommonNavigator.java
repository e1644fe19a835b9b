// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator),
// written from this app's callers: lays the adapter's titles out in a row (spread evenly in adjust mode,
// scrolling otherwise) with the indicator under them, and moves both with the pager.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.List;

public class CommonNavigator extends FrameLayout implements IPagerNavigator {
    private CommonNavigatorAdapter adapter;
    private boolean adjustMode;
    private int leftPadding, rightPadding;

    private HorizontalScrollView scrollView;
    private LinearLayout titleContainer;
    private IPagerIndicator indicator;
    private final List<PositionData> positions = new ArrayList<>();
    /** How selected each title looks: 1 = selected, 0 = not. */
    private float[] enterState = new float[0];
    private int selected;
    private float lastPositionSum = -1f;

    public CommonNavigator(Context context) {
        super(context);
    }

    public CommonNavigatorAdapter getAdapter() {
        return adapter;
    }

    /**
     * Rebuilds only once attached. Unlike the library's CommonNavigator, it registers no data-set
     * observer on the adapter, so a later change to the count or titles shows only after
     * setAdapter is called again.
     */
    public void setAdapter(CommonNavigatorAdapter adapter) {
        this.adapter = adapter;
        if (getParent() != null) build();
    }

    public boolean isAdjustMode() {
        return adjustMode;
    }

    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
    }

    public int getLeftPadding() {
        return leftPadding;
    }

    public void setLeftPadding(int leftPadding) {
        this.leftPadding = leftPadding;
    }

    public int getRightPadding() {
        return rightPadding;
    }

    public void setRightPadding(int rightPadding) {
        this.rightPadding = rightPadding;
    }

    @Override
    public void onAttachToMagicIndicator() {
        build();
    }

    @Override
    public void onDetachFromMagicIndicator() {
    }

    private void build() {
        removeAllViews();
        positions.clear();
        int count = adapter == null ? 0 : adapter.getCount();
        FrameLayout content = new FrameLayout(getContext());
        titleContainer = new LinearLayout(getContext());
        titleContainer.setOrientation(LinearLayout.HORIZONTAL);
        titleContainer.setPadding(leftPadding, 0, rightPadding, 0);
        indicator = adapter == null ? null : adapter.getIndicator(getContext());
        if (indicator instanceof View) {
            content.addView((View) indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = adapter.getTitleView(getContext(), i);
            if (!(title instanceof View)) continue;
            // Adjust mode gives every title weight 1 here, while the library asks the adapter's
            // getTitleWeight for each index, which defaults to 1.
            LinearLayout.LayoutParams lp = adjustMode
                    ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            titleContainer.addView((View) title, lp);
        }
        content.addView(titleContainer, new LayoutParams(
                adjustMode ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        if (adjustMode) {
            scrollView = null;
            addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            scrollView = new HorizontalScrollView(getContext());
            scrollView.setHorizontalScrollBarEnabled(false);
            scrollView.setFillViewport(true);
            scrollView.addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        enterState = new float[titleContainer.getChildCount()];
        for (int i = 0; i < enterState.length; i++) enterState[i] = -1f;
        if (selected >= enterState.length) selected = 0;
        lastPositionSum = -1f;
        onPageSelected(selected);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (titleContainer == null) return;
        positions.clear();
        for (int i = 0; i < titleContainer.getChildCount(); i++) {
            View v = titleContainer.getChildAt(i);
            PositionData d = new PositionData();
            d.left = titleContainer.getLeft() + v.getLeft();
            d.top = titleContainer.getTop() + v.getTop();
            d.right = titleContainer.getLeft() + v.getRight();
            d.bottom = titleContainer.getTop() + v.getBottom();
            if (v instanceof IMeasurablePagerTitleView) {
                IMeasurablePagerTitleView m = (IMeasurablePagerTitleView) v;
                d.contentLeft = d.left + m.getContentLeft();
                d.contentTop = d.top + m.getContentTop();
                d.contentRight = d.left + m.getContentRight();
                d.contentBottom = d.top + m.getContentBottom();
            } else {
                d.contentLeft = d.left;
                d.contentTop = d.top;
                d.contentRight = d.right;
                d.contentBottom = d.bottom;
            }
            positions.add(d);
        }
        if (indicator != null) {
            indicator.onPositionDataProvide(positions);
            indicator.onPageSelected(selected);
        }
        scrollTo(selected, 0f);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (titleContainer == null) return;
        int count = enterState.length;
        float sum = position + positionOffset;
        boolean leftToRight = sum >= lastPositionSum;
        lastPositionSum = sum;
        for (int i = 0; i < count; i++) {
            if (i == position) {
                setEnter(i, 1f - positionOffset, leftToRight);
            } else if (i == position + 1) {
                setEnter(i, positionOffset, leftToRight);
            } else {
                setEnter(i, 0f, leftToRight);
            }
        }
        if (indicator != null) indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        scrollTo(position, positionOffset);
    }

    @Override
    public void onPageSelected(int position) {
        if (titleContainer == null) {
            selected = position;
            return;
        }
        int count = enterState.length;
        if (position < 0 || position >= count) return;
        boolean leftToRight = position >= selected;
        selected = position;
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = (IPagerTitleView) titleContainer.getChildAt(i);
            if (i == position) title.onSelected(i, count);
            else title.onDeselected(i, count);
            setEnter(i, i == position ? 1f : 0f, leftToRight);
        }
        if (indicator != null) indicator.onPageSelected(position);
        scrollTo(position, 0f);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (indicator != null) indicator.onPageScrollStateChanged(state);
    }

    private void setEnter(int index, float value, boolean leftToRight) {
        if (enterState[index] == value) return;
        IPagerTitleView title = (IPagerTitleView) titleContainer.getChildAt(index);
        int count = enterState.length;
        if (value >= enterState[index] || enterState[index] < 0) {
            title.onEnter(index, count, value, leftToRight);
        } else {
            title.onLeave(index, count, 1f - value, leftToRight);
        }
        enterState[index] = value;
    }

    /** Keeps the current title in the middle when the titles scroll. */
    private void scrollTo(int position, float offset) {
        if (scrollView == null || position < 0 || position >= positions.size()) return;
        float center = positions.get(position).horizontalCenter();
        if (offset > 0 && position + 1 < positions.size()) {
            center += (positions.get(position + 1).horizontalCenter() - center) * offset;
        }
        scrollView.scrollTo((int) (center - getWidth() / 2f), 0);
    }
}
