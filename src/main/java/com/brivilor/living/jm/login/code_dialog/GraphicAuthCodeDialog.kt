/*
 * Shows a centred, non-cancelable dialog with a graphic code image loaded from the server and an
 * input field. The presenter loads the image when data is initialised and again each time the
 * image area is tapped, and each load replaces codeId. Confirm passes the typed code and the
 * current codeId to the caller's listener. The dialog does not dismiss itself on confirm, and the
 * caller can show an error through setInputCodeFail.
 */
package com.brivilor.living.jm.login.code_dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.app.lib_common.utils.GlideUtils
import com.brivilor.living.jm.R
import com.brivilor.living.jm.base.BaseDialogFragment
import com.brivilor.living.jm.entity.common.GraphicAuthCodeBean
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import android.graphics.drawable.ColorDrawable
import kotlinx.android.synthetic.main.dialog_graphic_auth_code.*

/**
 * 图形验证码弹框
 */
class GraphicAuthCodeDialog : BaseDialogFragment<GraphicAuthCodePresenter>(), IGraphicAuthCodeView {

    // Created lazily and returned by createPresenter, so the base class and this dialog use the
    // same instance.
    private val mPresenter by lazy { GraphicAuthCodePresenter() }

    // Id of the image now shown; it stays empty until a load succeeds, which blocks confirm.
    private var codeId = ""

    // Nothing happens on confirm until a caller sets this.
    private var onConfirmClickListener: ((String, String) -> Unit)? = null

    companion object {
        fun newInstance() = GraphicAuthCodeDialog()
    }

    override fun createPresenter() = mPresenter

    override fun initDialogView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.dialog_graphic_auth_code, container, false)

    override fun onStart() {
        super.onStart()
        // A transparent background and zero decor padding leave only the layout itself visible,
        // and WRAP_CONTENT sizes the window to that layout.
        dialog?.window?.run {
            setBackgroundDrawable(ColorDrawable(0x00000000))
            setWindowAnimations(R.style.DialogAnim)
            decorView.setPadding(0, 0, 0, 0)
            attributes =
                attributes.apply {
                    gravity = Gravity.CENTER
                    dimAmount = 0.5f
                    width = ViewGroup.LayoutParams.WRAP_CONTENT
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                }
        }
        // Back press and outside taps do not close the dialog; only Cancel or the caller can.
        dialog?.setCancelable(false)
        KeyboardUtils.hideSoftInput(etGraphicCode)
        KeyboardUtils.showSoftInput(etGraphicCode)
    }

    override fun initData() {
        initListener()
        mPresenter.getGraphicAuthCode()
    }

    private fun initListener() {
        llGraphicCode.setOnClickListener {
            mPresenter.getGraphicAuthCode()
        }

        tvCancel.setOnClickListener {
            dismiss()
        }

        tvConfirm.setOnClickListener {
            val code = etGraphicCode.text.toString()
            if (code.isEmpty()) {
                ToastUtils.showShort("请输入验证码")
                return@setOnClickListener
            }
            // An empty codeId means no image has loaded yet, so there is no id to send with the
            // code.
            if (codeId.isEmpty()) {
                ToastUtils.showShort("未获取到图形验证码")
                return@setOnClickListener
            }
            onConfirmClickListener?.invoke(code, codeId)
        }
    }

    fun setOnConfirmClickListener(onConfirmClickListener: (String, String) -> Unit) {
        this.onConfirmClickListener = onConfirmClickListener
    }

    override fun setGraphicAuthCodeImg(codeInfo: GraphicAuthCodeBean) {
        GlideUtils.loadImage(activity, codeInfo.pic, ivGraphicCode)
        // Each newly loaded image replaces the stored id, so confirm always sends the id of the
        // latest load.
        codeId = codeInfo.id
    }

    fun setInputCodeFail(msg: String) {
        // The status line becomes visible here; nothing in this dialog hides it again, even after
        // a new image loads.
        tvStatus.visibility = View.VISIBLE
        tvStatus.text = msg
    }
}
