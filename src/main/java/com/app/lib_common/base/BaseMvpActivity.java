/*
 * Base activity that pairs a view with a presenter supplied by the subclass through
 * createPresenter. The presenter is created and attached before the superclass onCreate runs, then
 * detached and dropped after the superclass onDestroy. Presenter callbacks are routed to the
 * loading, content and error state methods (showLoading, setShowContentView and the like), and
 * request errors become short toasts. The refresh helpers change a SwipeRefreshLayout only when
 * its state differs from the one asked for.
 */
package com.app.lib_common.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.lib_common.R;
import com.blankj.utilcode.util.ToastUtils;

public abstract class BaseMvpActivity<P extends BasePresenter> extends BaseActivity implements IBaseView {
    protected P basePresenter;

    protected abstract P createPresenter();

    @Override
    protected void onCreate(Bundle arg0) {
        // The presenter is created only when none is set yet, so one assigned before onCreate is
        // kept.
        if (this.basePresenter == null) {
            this.basePresenter = createPresenter();
        }
        // Attaching before super.onCreate means any presenter use triggered during the superclass
        // onCreate already finds this view attached; if createPresenter returns null this line
        // throws.
        this.basePresenter.attachView(this);
        super.onCreate(arg0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching and clearing the field drops the presenter's link to this activity, and the
        // null check makes a repeated call harmless.
        if (this.basePresenter != null) {
            this.basePresenter.detachView();
            this.basePresenter = null;
        }
    }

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
        // A null layout is ignored, and setRefreshing(true) is skipped when the spinner is already
        // running.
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

    public View inflateView(int layoutResId, ViewGroup parent) {
        // attachToRoot is false, so the parent only supplies layout params and the caller must add
        // the returned view itself.
        return LayoutInflater.from(this).inflate(layoutResId, parent, false);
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
}
