package com.app.lib_common.base

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * 父View接口
 */
interface IBaseView {

    /**
     * 设置请求拦截错误提示
     *  @param code 错误码；
     *  @param msg 提示信息
     */
    fun setRequestError(code: String,msg: String)





    /**
     * 显示多布局 loading
     */
    fun showLoadingView()

    /**
     * 显示多布局 content
     */
    fun showContentView()

    /**
     * 显示多布局 error
     */
    fun showErrorView()



    /**
     * 显示dialog loading
     */
    fun showLoadingDialog()

    /**
     * 隐藏dialog loading
     */
    fun hideLoadingDialog()



    //显示Toast信息
    fun showToast(msg: String)



    //开始刷新
    fun startRefresh(srf: SwipeRefreshLayout?)

    //结束刷新
    fun stopRefresh(srf: SwipeRefreshLayout?)
}
