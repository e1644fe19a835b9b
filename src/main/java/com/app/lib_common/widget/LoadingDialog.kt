/*
 * A modal loading dialog that shows dialog_loading on a transparent window and dims the screen
 * behind it to half (dimAmount 0.5). By default, the back key and outside touches cannot cancel
 * it.
 */
package com.app.lib_common.widget

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.WindowManager
import com.app.lib_common.R

class LoadingDialog(
    context: Context,
    cancelable: Boolean = false
) : Dialog(context) {

    init {
        setContentView(R.layout.dialog_loading)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val param: WindowManager.LayoutParams? = window?.attributes
        param?.let {
            it.dimAmount = 0.5f
        }
        window?.attributes = param
        setCancelable(cancelable)
    }
}
