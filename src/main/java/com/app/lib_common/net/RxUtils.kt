package com.app.lib_common.net

import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * description: Rx线程切换与请求结果处理
 */
object RxUtils {

    /**
     * 请求在io线程执行，结果回到主线程
     */
    fun <T> rxIoToMain(): ObservableTransformer<T, T> = ObservableTransformer { upstream ->
        upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Code "0" emits Result; any other code goes to onError as ApiError(Code, Error).
     * RxJava does not allow a null onNext, so a success without Result emits a plain Any.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> resultHandler(): ObservableTransformer<BaseResult<T>, T> = ObservableTransformer { upstream ->
        upstream.subscribeOn(Schedulers.io())
            .flatMap { result ->
                if (result.code == "0") {
                    Observable.just(result.result ?: Any() as T)
                } else {
                    Observable.error<T>(ApiError(result.code ?: "", result.error ?: ""))
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
    }
}
