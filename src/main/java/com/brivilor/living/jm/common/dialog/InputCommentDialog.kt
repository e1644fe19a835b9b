/*
 * Bottom comment box that opens the soft keyboard when shown and closes itself when the keyboard
 * goes away. show() posts a keyboard request after 100 ms. Except on Vivo ROMs, it also installs
 * one global layout listener on the decor view that compares the window's visible height with a
 * baseline taken on the first layout pass. Reply only forwards non-empty trimmed text. dismiss
 * always hides the keyboard, clears the shown flag and reports false before closing.
 */
package com.brivilor.living.jm.common.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.text.InputFilter
import android.util.Log
import android.view.Gravity
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import com.brivilor.living.jm.R
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.RomUtils
import com.blankj.utilcode.util.ToastUtils
import com.hjq.shape.view.ShapeEditText
import com.hjq.shape.view.ShapeTextView

/**
 * isCloseDimAmount = true removes the dim behind the sheet; maxLength caps the characters the
 * field accepts.
 */
class InputCommentDialog(mContext: Context, isCloseDimAmount: Boolean = false, maxLength: Int = 500) :
    Dialog(mContext) {

    private var onClickReplyListener: ((String) -> Unit)? = null
    private var onKeyboardListener: ((Boolean) -> Unit)? = null
    private val TAG = "InputCommentDialog"
    /**
     * Visible window height from the first layout callback; 0 means it has not been captured yet.
     */
    private var windowDefaultVisibleHeight = 0
    /**
     * The last state reported, so that each show or hide change is handled once.
     */
    private var isKeyboardShow = false
    /**
     * Kept so that a repeated show() removes the earlier listener before adding a new one, leaving
     * at most one registered.
     */
    private var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    init {
        setContentView(R.layout.dialog_bottom_input_comment)
        window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            decorView.setPadding(0, 0, 0, 0)
            attributes.apply {
                gravity = Gravity.BOTTOM
                if (isCloseDimAmount) {
                    dimAmount = 0f
                }
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
                window?.attributes = this
            }
        }
        //设置最大输入
        findViewById<ShapeEditText>(R.id.etInputComment).filters = arrayOf(InputFilter.LengthFilter(maxLength))
        initListener()
    }


    private fun initListener() {
        findViewById<ShapeTextView>(R.id.tvReply).setOnClickListener {
            // The text is trimmed before the check, so input made only of spaces counts as empty
            // and shows the toast.
            val inputText = findViewById<ShapeEditText>(R.id.etInputComment).text?.trim()
            if (inputText.isNullOrEmpty()) {
                ToastUtils.showShort("请输入评论")
                return@setOnClickListener
            }
            // With no reply listener set, valid input does nothing and the dialog stays open.
            onClickReplyListener?.let {
                onClickReplyListener?.invoke(inputText.toString())
                dismiss()
            }
        }
    }

    fun setHintString(hintStr: String) {
        // An empty hint is ignored, and the layout's existing hint stays.
        if (hintStr.isNotEmpty()) {
            findViewById<ShapeEditText>(R.id.etInputComment).hint = hintStr
        }
    }

    fun setOnClickReplyListener(onClickReplyListener: (String) -> Unit) {
        this.onClickReplyListener = onClickReplyListener
    }

    fun setOnKeyboardListener(onKeyboardListener: (Boolean) -> Unit) {
        this.onKeyboardListener = onKeyboardListener
    }

    fun clearInput() {
        findViewById<ShapeEditText>(R.id.etInputComment).setText("")
    }

    override fun show() {
        super.show()
        findViewById<ShapeEditText>(R.id.etInputComment).postDelayed({
            //显示键盘
            KeyboardUtils.showSoftInput(findViewById<ShapeEditText>(R.id.etInputComment))
        }, 100)

        // On Vivo ROMs no layout listener is installed, so keyboard-shown is never reported and
        // the dialog does not close when the keyboard hides.
        if (RomUtils.isVivo()) {
            return
        }
        globalLayoutListener?.let { window?.decorView?.viewTreeObserver?.removeOnGlobalLayoutListener(it) }
        val listener = ViewTreeObserver.OnGlobalLayoutListener {
            // The first callback only records the baseline and makes no decision.
            if (windowDefaultVisibleHeight == 0) {
                windowDefaultVisibleHeight = getWindowVisibleHeight()
                return@OnGlobalLayoutListener
            }
            Log.e(TAG, "isKeyboardShow:${isKeyboardShow()},windowDefaultVisibleHeight:${windowDefaultVisibleHeight}")
            // Example: with a baseline of 2000 px and a current height of 1200 px, the difference
            // is 800, which is above 100, so true is reported once.
            if (isKeyboardShow() && !isKeyboardShow) {
                Log.e(TAG, "键盘显示")
                isKeyboardShow = true
                onKeyboardListener?.invoke(true)
            } else if (!isKeyboardShow() && isKeyboardShow) {
                Log.e(TAG, "键盘消失")
                if (isShowing) {
                    dismiss()
                }
            }
        }
        globalLayoutListener = listener
        window?.decorView?.viewTreeObserver?.addOnGlobalLayoutListener(listener)
    }

    override fun dismiss() {
        KeyboardUtils.hideSoftInput(findViewById<ShapeEditText>(R.id.etInputComment))
        isKeyboardShow = false
        onKeyboardListener?.invoke(false)
        super.dismiss()
    }

    private fun isKeyboardShow(): Boolean {
        // A drop of more than 100 px from the baseline counts as the keyboard being up; a drop of
        // exactly 100 does not.
        val defaultVisibleHeight = windowDefaultVisibleHeight - getWindowVisibleHeight()
        Log.e(TAG, "弹出高度：${defaultVisibleHeight}")
        return defaultVisibleHeight > 100
    }

    private fun getWindowVisibleHeight(): Int {
        val visibleBounds = Rect()
        // Without a window the rect stays empty and the height is 0.
        window?.decorView?.getWindowVisibleDisplayFrame(visibleBounds)
        return visibleBounds.height()
    }

}
