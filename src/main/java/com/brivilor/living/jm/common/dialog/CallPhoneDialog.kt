/*
 * Shows a bottom sheet that offers to call a given number, plus a cancel button that closes it.
 * Tapping the number asks for the call permission through XXPermissions. Only when all requested
 * permissions are granted is the number passed to PhoneUtils.dial; otherwise a short toast reports
 * the missing permission.
 */
package com.brivilor.living.jm.common.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import com.brivilor.living.jm.R
import com.blankj.utilcode.util.PhoneUtils
import com.blankj.utilcode.util.ToastUtils
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.hjq.shape.view.ShapeTextView

class CallPhoneDialog(context: Context,
                      phone: String) : Dialog(context) {
    init {
        setContentView(R.layout.dialog_call_phone)
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window!!.setWindowAnimations(R.style.PictureThemeDialogFragmentAnim)
        // The attributes are changed in place and then assigned back to the window so the bottom
        // gravity, full width and dim take effect.
        window!!.attributes.apply {
            dimAmount = 0.5f
            gravity = Gravity.BOTTOM
            width = ViewGroup.LayoutParams.MATCH_PARENT
            window!!.attributes = this
        }
        setCancelable(true)
        findViewById<TextView>(R.id.tvPhone).text = "呼叫 $phone"
        // The sheet stays open after this tap; only the cancel view closes it explicitly.
        findViewById<TextView>(R.id.tvPhone).setOnClickListener {
            callPhone(context, phone)
        }
        findViewById<ShapeTextView>(R.id.tvCancel).setOnClickListener {
            dismiss()
        }
    }

    /**
     * The list of granted permissions from the callback is ignored, and only the allGranted flag
     * decides between dialing and the toast.
     */
    private fun callPhone(mContext:Context,phone:String){
        XXPermissions.with(mContext)
            .permission(Permission.CALL_PHONE)
            .request { _, allGranted ->
                if (allGranted) {
                    PhoneUtils.dial(phone)
                } else {
                    ToastUtils.showShort("未获取到相关权限")
                }
            }
    }
}
