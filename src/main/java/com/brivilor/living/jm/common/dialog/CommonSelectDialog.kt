/*
 * Shows a list of strings on a wheel in a bottom sheet and reports the chosen index to a listener
 * when confirm is tapped. The wheel gets its data and starting position once, in init. The
 * listener is attached afterwards through the setter, and confirm both reports and closes only if
 * a listener has been set by then.
 */
package com.brivilor.living.jm.common.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import com.brivilor.living.jm.R
import com.github.gzuliyujiang.wheelview.widget.WheelView

class CommonSelectDialog(mContext: Context, title: String, optionItems: MutableList<String>, selectPosition: Int =-1) :
    Dialog(mContext) {

    private var onItemClickListener: IOnItemClickListener? = null
    private var currentSelectPosition=-1
    init {
        Log.e("zp","CommonSelectDialog.init():${currentSelectPosition}")
        setContentView(R.layout.dialog_wheel_options)
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window!!.setWindowAnimations(R.style.PictureThemeDialogFragmentAnim)
        window!!.attributes.apply {
            dimAmount = 0.5f
            gravity = Gravity.BOTTOM
            width = ViewGroup.LayoutParams.MATCH_PARENT
            window!!.attributes = this
        }
        setCancelable(true)
        findViewById<TextView>(R.id.tvDialogTitle).text = title
        findViewById<WheelView>(R.id.wheelView).setData(optionItems)
        findViewById<WheelView>(R.id.wheelView).setDefaultPosition(selectPosition)
        findViewById<TextView>(R.id.tvConfirm).setOnClickListener {
            currentSelectPosition=findViewById<WheelView>(R.id.wheelView).currentPosition
            Log.e("zp","tvConfirm:${currentSelectPosition}")
            // Without a listener, the tap neither reports nor closes the sheet. The index passed
            // on is read fresh from the wheel at tap time.
            onItemClickListener?.let { listener: IOnItemClickListener ->
                listener.onItemClick(findViewById<WheelView>(R.id.wheelView).currentPosition)
                dismiss()
            }
        }
    }

    interface IOnItemClickListener {
        /**
         * position is the wheel's current index into optionItems at the moment of confirm.
         */
        fun onItemClick(position: Int)
    }

    /**
     * A later call replaces the earlier listener; only one is kept.
     */
    fun setOnItemClickListener(onItemClickListener: IOnItemClickListener) {
        this.onItemClickListener = onItemClickListener
    }

}
