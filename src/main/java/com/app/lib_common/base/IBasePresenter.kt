/*
 * A presenter receives its view in attachView and releases it in detachView.
 */
package com.app.lib_common.base

/**
 * Presenter接口：绑定与解绑View
 */
interface IBasePresenter<V> {

    fun attachView(view: V)

    fun detachView()
}
