/*
 * Gives activities one check for fine location permission that ends in either the success or the
 * fail callback. When the permission is already granted, success runs at once; otherwise
 * XXPermissions asks the user and reports back through its callback.
 */
package com.brivilor.living.jm.base

import com.app.lib_common.base.BaseMvpActivity
import com.app.lib_common.base.BasePresenter
import com.blankj.utilcode.util.ToastUtils
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions

abstract class BaseLocationActivity<P : BasePresenter<*>> : BaseMvpActivity<P>() {
    /**
     * 访问定位信息的权限
     */
    fun checkLocationPermission(success: () -> Unit, fail: () -> Unit) {
        if (XXPermissions.isGranted(this, Permission.ACCESS_FINE_LOCATION)) {
            success()
        } else {
            XXPermissions.with(this)
                .permission(Permission.ACCESS_FINE_LOCATION)
                .request(object : OnPermissionCallback {
                    override fun onGranted(granted: MutableList<String>, all: Boolean) {
                        // all is false when only part of the request was granted, which counts as
                        // failure.
                        if (all) {
                            success()
                        } else {
                            fail()
                        }
                    }

                    override fun onDenied(denied: MutableList<String>, never: Boolean) {
                        // fail runs before the toast; never marks a permanent denial, so the
                        // message asks the user to grant the permission by hand.
                        fail()
                        if (never) {
                            ToastUtils.showShort("请手动授予定位权限")
                        } else {
                            ToastUtils.showShort("未授予定位权限")
                        }
                    }
                })
        }
    }
}
