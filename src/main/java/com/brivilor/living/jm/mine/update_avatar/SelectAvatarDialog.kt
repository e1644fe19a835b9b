/*
 * Builds a dialog pinned to the bottom of the screen at full width, offering take-photo, gallery,
 * an optional default-avatar choice and cancel. The constructor inflates the layout, styles the
 * window and wires each row once. The row handlers read listener fields that
 * setOnItemClickListener fills in later, so the caller must set the listeners before the user
 * taps. Until then a tap on a row does nothing and the dialog stays open.
 */
package com.brivilor.living.jm.mine.update_avatar

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.brivilor.living.jm.R

class SelectAvatarDialog(
    context: Context,
    hasDefault: Boolean = false
) : Dialog(context) {

    /**
     * Null until setOnItemClickListener runs; each click handler checks its field before invoking
     * it and dismissing.
     */
    private var onTakePhotoListener: (() -> Unit)? = null
    private var onSelectGalleryListener: (() -> Unit)? = null
    private var onDefaultListener: (() -> Unit)? = null

    init {
        setContentView(R.layout.dialog_select_avatar)
        // 透明背景
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // 底部弹出动画
        window?.setWindowAnimations(R.style.Animation_Design_BottomSheetDialog)
        // 改变弹窗的位置和大小（高度自适应）
        window?.apply {
            // The attributes are read, edited and assigned back so the window applies the bottom
            // gravity, the full width and the 50% dim behind the dialog.
            val params = attributes
            params?.dimAmount = 0.5f
            params?.gravity = Gravity.BOTTOM
            params?.width = WindowManager.LayoutParams.MATCH_PARENT
            attributes = params
        }
        setCancelable(true)
        findViewById<TextView>(R.id.tvTakePhoto).setOnClickListener {
            this.onTakePhotoListener?.let {
                onTakePhotoListener!!.invoke()
                dismiss()
            }
        }
        findViewById<TextView>(R.id.tvGallery).setOnClickListener {
            this.onSelectGalleryListener?.let {
                onSelectGalleryListener!!.invoke()
                dismiss()
            }
        }
        // The default-avatar row is shown and given a handler only when hasDefault is true;
        // otherwise GONE removes it from the layout.
        if (hasDefault) {
            findViewById<TextView>(R.id.tvDefaultAvatar).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvDefaultAvatar).setOnClickListener {
                this.onDefaultListener?.let {
                    onDefaultListener!!.invoke()
                    dismiss()
                }
            }
        } else {
            findViewById<TextView>(R.id.tvDefaultAvatar).visibility = View.GONE
        }
        findViewById<TextView>(R.id.tvCancel).setOnClickListener {
            dismiss()
        }
    }

    fun setOnItemClickListener(
        onTakePhotoListener: () -> Unit,
        onSelectGalleryListener: () -> Unit,
        onDefaultListener: () -> Unit
    ) {
        this.onTakePhotoListener = onTakePhotoListener
        this.onSelectGalleryListener = onSelectGalleryListener
        this.onDefaultListener = onDefaultListener
    }
}
