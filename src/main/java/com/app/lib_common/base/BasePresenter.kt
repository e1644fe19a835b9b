/*
 * Base presenter that holds the attached view and collects RxJava subscriptions so detachView can
 * clear them together. attachView keeps the view through a weak reference and mirrors it into
 * mView, and errorHandler maps a failure to an ApiError and reports its code and message to that
 * view.
 */
package com.app.lib_common.base

import com.app.lib_common.net.ApiError
import com.app.lib_common.net.ErrorHandler

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import java.lang.ref.WeakReference

/**
 * Presenter基类
 *
 * mView 弱引用
 */
abstract class BasePresenter<V : IBaseView> : IBasePresenter<V> {

    var mView: V? = null
    private var viewWrf: WeakReference<V>? = null

    //管理RXjava、 用于取消订阅
    var mCompositeDisposable: CompositeDisposable = CompositeDisposable()

    /**
     * The view is read back from the weak reference right away, so mView is set directly to the
     * passed view.
     */
    override fun attachView(view: V) {
        //view 弱引用处理
        viewWrf = WeakReference(view)
        //通过弱引用引用 View层
        viewWrf?.let {
            mView = it.get()
        }
    }

    override fun detachView() {
        //View 解绑
        viewWrf?.let {
            it.clear()
        }
        // After this, mView calls such as errorHandler do nothing because of the safe call.
        mView = null
        //取消所有订阅，释放内存
        mCompositeDisposable.clear()
    }


    fun addSubscription(disposable: Disposable) {
        mCompositeDisposable.add(disposable)
    }


    fun errorHandler(e: Throwable) {
        val apiError: ApiError = ErrorHandler.handle(e)
        // If no view is attached, the mapped error is dropped.
        mView?.setRequestError(apiError.errorCode, apiError.errorMsg)
    }

}
