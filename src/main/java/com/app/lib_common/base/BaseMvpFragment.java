/*
 * Base fragment that creates its presenter in onCreate, attaches it once the view exists and
 * detaches it when the view is destroyed. initLazyData runs once per view creation, and only when
 * the view is built and the fragment has been marked visible through setUserVisibleHint. The two
 * flags isInit and isUiVisible are shared between onViewCreated, setUserVisibleHint and lazyLoad,
 * so the load can fire from whichever of those happens last. View callbacks and toasts are handled
 * the same way as in the activity base.
 */
package com.app.lib_common.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.lib_common.R;
import com.app.lib_common.net.ILoadingDialog;
import com.blankj.utilcode.util.ToastUtils;

public abstract class BaseMvpFragment<P extends BasePresenter> extends BaseFragment implements IBaseView, ILoadingDialog {
    /**
     * Set true when the view is created and cleared once the lazy load has run.
     */
    protected boolean isInit = false;
    /**
     * Tracks the last visibility hint; stays false if setUserVisibleHint is never called, so
     * initLazyData would not run.
     */
    protected boolean isUiVisible = false;
    protected P basePresenter;

    protected abstract P createPresenter();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (this.basePresenter == null) {
            this.basePresenter = createPresenter();
        }
    }

    protected void initData() {
    }

    @Override
    protected void initData(View view, Bundle savedInstanceState) {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Needs a non-null presenter from createPresenter; the presenter survives onDestroyView,
        // so a recreated view attaches the same instance again.
        this.basePresenter.attachView(this);
        this.isInit = true;
        initData();
        // If the fragment became visible before its view existed, isUiVisible is already true and
        // this call performs the load; for example, hint true first does nothing, then
        // onViewCreated loads.
        lazyLoad();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only detaches; the field is kept so the next onViewCreated can reattach.
        if (this.basePresenter != null) {
            this.basePresenter.detachView();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            this.isUiVisible = true;
            lazyLoad();
            return;
        }
        this.isUiVisible = false;
    }

    // Loads lazy data once, after the view exists and the fragment is visible.
    private void lazyLoad() {
        if (this.isInit && this.isUiVisible) {
            initLazyData();
            // Clearing isInit makes later visibility changes skip reloading until the view is
            // created again.
            this.isInit = false;
        }
    }

    protected abstract void initLazyData();

    @Override
    public void showLoadingDialog() {
        showLoading();
    }

    @Override
    public void hideLoadingDialog() {
        hideLoading();
    }

    @Override
    public void setRequestError(String requestUrl, String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void startRefresh(SwipeRefreshLayout pullToRefreshListView) {
        if (pullToRefreshListView != null && !pullToRefreshListView.isRefreshing()) {
            pullToRefreshListView.setRefreshing(true);
        }
    }

    @Override
    public void stopRefresh(SwipeRefreshLayout pullToRefreshListView) {
        if (pullToRefreshListView != null && pullToRefreshListView.isRefreshing()) {
            pullToRefreshListView.setRefreshing(false);
        }
    }

    @Override
    public void showContentView() {
        setShowContentView();
    }

    @Override
    public void showErrorView() {
        setShowErrorView();
    }

    @Override
    public void showLoadingView() {
        setShowLoadingView();
    }

    public View inflateEmptyView(ViewGroup parent) {
        return inflateView(R.layout.msv_empty_view, parent);
    }

    public View inflateView(int layoutResId, ViewGroup parent) {
        // Inflates with the host activity held in mActivity as context, without attaching to the
        // parent.
        return LayoutInflater.from(this.mActivity).inflate(layoutResId, parent, false);
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showShort(msg);
    }
}
