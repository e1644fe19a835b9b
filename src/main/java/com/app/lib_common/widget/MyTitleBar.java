/*
 * Inflates its bar layout into itself, finds five child views by id and applies optional XML
 * attributes for the title text, back icon and right icon. Pages reach the children through the
 * getters to attach click handlers. setRightText and setRightImage each fill in and reveal their
 * right-hand view.
 */
package com.app.lib_common.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.lib_common.R;
import com.gyf.immersionbar.ImmersionBar;

/**
 * 标题栏：返回键、标题、右侧文字和两个右侧图标。除标题外都默认隐藏，由页面按需显示。
 */
public class MyTitleBar extends RelativeLayout {
    private final ImageView ivBack;
    private final TextView tvTitle;
    private final TextView tvRight;
    private final ImageView ivRight;
    private final ImageView ivRight2;

    public MyTitleBar(Context context) {
        this(context, null);
    }

    public MyTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_title_bar, this);
        ivBack = findViewById(R.id.ivBack);
        tvTitle = findViewById(R.id.tvTitle);
        tvRight = findViewById(R.id.tvRight);
        ivRight = findViewById(R.id.ivRight);
        ivRight2 = findViewById(R.id.ivRight2);
        // 布局里可写标题、返回图标和右侧图标
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MyTitleBar);
        tvTitle.setText(a.getString(R.styleable.MyTitleBar_titleBarText));
        // A resource id of 0 means the attribute is absent, so the layout's own back icon is kept.
        int backImg = a.getResourceId(R.styleable.MyTitleBar_titleBarBackImg, 0);
        if (backImg != 0) ivBack.setImageResource(backImg);
        int rightImg = a.getResourceId(R.styleable.MyTitleBar_titleBarRightImg, 0);
        // Goes through setRightImage, so giving a right icon in XML also makes ivRight visible.
        if (rightImg != 0) setRightImage(rightImg);
        // Recycled after all reads; the TypedArray must not be used afterwards.
        a.recycle();
    }

    public ImageView getIvBack() {
        return ivBack;
    }

    public TextView getTvTitle() {
        return tvTitle;
    }

    public TextView getTvRight() {
        return tvRight;
    }

    public ImageView getIvRight() {
        return ivRight;
    }

    public ImageView getIvRight2() {
        return ivRight2;
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public String getRightText() {
        // Reads whatever text tvRight holds, whether or not it is visible.
        return tvRight.getText().toString();
    }

    /**
     * 显示右侧文字
     */
    public void setRightText(String rightText) {
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText(rightText);
    }

    /**
     * 显示右侧图标
     */
    public void setRightImage(int resId) {
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(resId);
    }

    /**
     * 透明状态栏，标题栏下移状态栏高度；isDarkFont 为 true 时状态栏文字为深色
     */
    public void setTransparentStatusBar(boolean isDarkFont) {
        // With a wrapped, non-Activity context nothing happens; reset clears earlier ImmersionBar
        // settings for the activity before these are applied.
        if (getContext() instanceof Activity) {
            ImmersionBar.with((Activity) getContext()).reset().transparentStatusBar()
                    .statusBarDarkFont(isDarkFont).titleBar(this).init();
        }
    }
}
