/*
 * Contract for classes that can show and hide a loading dialog.
 */
package com.app.lib_common.net

/**
 * description: 显示隐藏loading对话框接口
 */
interface ILoadingDialog {
    fun showLoadingDialog()
    fun hideLoadingDialog()
}
