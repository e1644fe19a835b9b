/*
 * Base dialog fragment that creates a presenter of the subclass's chosen type in onCreate,
 * attaches itself to it once the view exists and detaches it when the view is destroyed.
 * Subclasses supply the presenter, the view and the data loading. onViewCreated runs attach, then
 * the default window style, then initData, so initData already works with an attached presenter.
 * Status-view calls go to an optional MultipleStatusView and do nothing until one is set, while
 * request errors and messages are shown as short toasts.
 */
package com.brivilor.living.jm.base;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.lib_common.base.BasePresenter;
import com.app.lib_common.base.IBaseView;
import com.app.lib_common.widget.MultipleStatusView;
import com.brivilor.living.jm.R;
import com.blankj.utilcode.util.ToastUtils;

/**
 * desc   : 基类DialogFragment
 */
public abstract class BaseDialogFragment<P extends BasePresenter> extends DialogFragment
        implements IBaseView {

    /**
     * Held as the raw base type and only created while null, so a second onCreate on the same
     * instance keeps the existing presenter.
     */
    private BasePresenter basePresenter;

    /**
     * Null until a subclass calls setMultipleStatusView; each show*View method checks for that
     * before forwarding.
     */
    protected MultipleStatusView multipleStatusView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (basePresenter == null) {
            basePresenter = createPresenter();
        }
    }

    public void setMultipleStatusView(MultipleStatusView multipleStatusView) {
        this.multipleStatusView = multipleStatusView;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return initDialogView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Attaching here rather than in onCreate ties the presenter to the lifetime of the view;
        // onDestroyView detaches it again.
        basePresenter.attachView(this);
        // The window style is applied after the view exists; when getDialog() or its window is
        // null the style step is skipped.
        setDefaultStyle();
        initData();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * 设置默认的弹出方式
     */
    protected void setDefaultStyle() {
        Dialog dialog = getDialog();
        if (null != dialog) {
            Window window = dialog.getWindow();
            if (null != window) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setWindowAnimations(R.style.PictureThemeDialogFragmentAnim);
                window.getDecorView().setPadding(0, 0, 0, 0);
                // With a transparent background and zero decor padding the layout reaches the
                // window edges, MATCH_PARENT in both directions with BOTTOM gravity fills the
                // screen, and dimAmount 0.5 darkens what lies behind at half strength.
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.gravity = Gravity.BOTTOM;
                lp.dimAmount = 0.5f;
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.MATCH_PARENT;
                window.setAttributes(lp);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (null != basePresenter) {
            basePresenter.detachView();
        }
    }


    @Override
    public void showContentView() {
        if (multipleStatusView != null) {
            multipleStatusView.showContent();
        }
    }

    @Override
    public void showErrorView() {
        if (multipleStatusView != null) {
            multipleStatusView.showError();
        }
    }

    @Override
    public void showLoadingView() {
        if (multipleStatusView != null) {
            multipleStatusView.showLoading();
        }
    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void hideLoadingDialog() {

    }

    @Override
    public void startRefresh(SwipeRefreshLayout refreshLayout) {

    }

    @Override
    public void stopRefresh(SwipeRefreshLayout refreshLayout) {

    }

    @Override
    public void setRequestError(String code, String message) {
        // The code argument is not used; only the message text is toasted.
        ToastUtils.showShort(message);
    }

    @Override
    public void showToast(String message) {
        ToastUtils.showShort(message);
    }

    /**
     * 创建p类
     */
    protected abstract P createPresenter();


    /**
     * 初始化数据
     */
    protected abstract void initData();

    /**
     * 初始化dialog View
     */
    protected abstract View initDialogView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState);
}
