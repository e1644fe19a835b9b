/*
 * A full-screen dialog anchored to the bottom of the screen where the user types a multi-line
 * description. newInstance stores a type key and any existing text in the fragment arguments.
 * onViewCreated reads them back, picks the title and hint from the type, fills in the old text and
 * starts a live character counter. Tapping save hands non-empty text to the callback from
 * setOnSaveClickListener and then closes the dialog, so the callback must be set before the user
 * taps save.
 */
package com.brivilor.living.jm.common.input_des

import android.annotation.SuppressLint
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.app.lib_common.widget.MyTitleBar
import com.brivilor.living.jm.R
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.jakewharton.rxbinding2.widget.RxTextView

class InputDesDialog : DialogFragment() {
    /**
     * Type key read from the arguments in onViewCreated. It is empty when missing, which matches
     * neither case in the when, so the title and hint keep the layout defaults.
     */
    private var currentDesType: String = ""
    /**
     * Receives the entered text on save. It stays null until setOnSaveClickListener is called, and
     * while it is null a save tap only hides the keyboard and the dialog stays open.
     */
    private var onSaveClickListener: ((String) -> Unit)? = null
    companion object {
        const val dialog_project_des = "dialog_project_des"
        const val dialog_work_des = "dialog_work_des"
        const val DEC_TYPE = "DEC_TYPE"
        const val OLD_CONTENT = "OLD_CONTENT"
        /**
         * Both values go into the arguments bundle rather than fields, and onViewCreated reads
         * them back from there.
         */
        fun newInstance(desType: String, content: String): InputDesDialog {
            val args = Bundle()
            args.putString(DEC_TYPE, desType)
            args.putString(OLD_CONTENT, content)
            val fragment = InputDesDialog()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_input_des, container, false)
    }

    /**
     * The window is styled here, after the dialog exists.
     */
    override fun onStart() {
        super.onStart()
        if (dialog != null) {
            val window = dialog!!.window
            if (window != null) {
                // A transparent background and zero decor padding let the layout's own background
                // reach the window edges. MATCH_PARENT on both sides with bottom gravity makes the
                // dialog cover the screen, and a dimAmount of 0.5 half-darkens what lies behind
                // it.
                window.setBackgroundDrawable(ColorDrawable(0))
                window.setWindowAnimations(R.style.PictureThemeDialogFragmentAnim)
                window.decorView.setPadding(0, 0, 0, 0)
                val wl = window.attributes
                wl.gravity = Gravity.BOTTOM
                wl.dimAmount = 0.5f
                wl.width = ViewGroup.LayoutParams.MATCH_PARENT
                wl.height = ViewGroup.LayoutParams.MATCH_PARENT
                window.attributes = wl
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        currentDesType = arguments?.getString(DEC_TYPE) ?: ""
        val oldContent = arguments?.getString(OLD_CONTENT) ?: ""
        // Any other type key leaves the title and hint as the layout defines them.
        when (currentDesType) {
            dialog_work_des -> {
                requireView().findViewById<MyTitleBar>(R.id.titleBar).setTitle("工作描述")
                requireView().findViewById<EditText>(R.id.etInputDes).hint =
                    "例如：1.在公司所做的事情...\n2.阐述你为团队带来的收益，或者你解决的复杂困难问题，突出你的能力..."
            }
            dialog_project_des -> {
                requireView().findViewById<MyTitleBar>(R.id.titleBar).setTitle("项目描述")
                requireView().findViewById<EditText>(R.id.etInputDes).hint =
                    "描述该项目，展示您的项目经验\n\n例如：\n1.项目概况...\n2.人员分工...\n3.我的职责..."
            }
        }
        // This needs the inflated view, because it calls requireView, so it can only run from here
        // or later.
        textSizeListener()
        requireView().findViewById<MyTitleBar>(R.id.titleBar).setRightText("保存")
        requireView().findViewById<MyTitleBar>(R.id.titleBar).tvRight.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.color_FFA01C
            )
        )

        // The keyboard is hidden before dismiss so it does not stay open over the screen
        // underneath.
        requireView().findViewById<MyTitleBar>(R.id.titleBar).ivBack.setOnClickListener {
            KeyboardUtils.hideSoftInput(requireView().findViewById<EditText>(R.id.etInputDes))
            dismiss()
        }
        requireView().findViewById<MyTitleBar>(R.id.titleBar).tvRight.setOnClickListener {

            KeyboardUtils.hideSoftInput(requireView().findViewById<EditText>(R.id.etInputDes))
            val content = requireView().findViewById<EditText>(R.id.etInputDes).text.toString()

            val selectWorkAreas = content
            // Only a fully empty string is rejected. Text made only of spaces or newlines still
            // counts as content and is passed on.
            if (selectWorkAreas.isNotEmpty()) {
                val listener = onSaveClickListener
                // dismiss sits inside this branch, so without a listener the dialog stays open.
                if (listener != null) {
                    listener.invoke(selectWorkAreas)
                    dismiss()
                }
            } else {
                ToastUtils.showShort("请输入内容")
            }

        }
        // The cursor is placed after the restored text, for example at 12 for a 12-character
        // string. setText also fires the counter subscription, so the count shows the old length.
        if (oldContent.isNotEmpty()) {
            requireView().findViewById<EditText>(R.id.etInputDes).setText(oldContent)
            requireView().findViewById<EditText>(R.id.etInputDes).setSelection(oldContent.length)
        }
        KeyboardUtils.showSoftInput(requireView().findViewById<EditText>(R.id.etInputDes))
    }

    fun setOnSaveClickListener(onSaveClickListener: (String) -> Unit) {
        this.onSaveClickListener = onSaveClickListener
    }

    /**
     * textChanges emits the current text as soon as it is subscribed and then again on every edit.
     * Each emission writes the length to the counter: "abc" shows 3 in orange, and empty text
     * shows 0 in grey.
     */
    @SuppressLint("CheckResult")
    private fun textSizeListener() {
        RxTextView.textChanges(requireView().findViewById<TextView>(R.id.etInputDes)).subscribe {
            requireView().findViewById<TextView>(R.id.tvCurrentWordNum).text = it.length.toString()
            requireView().findViewById<TextView>(R.id.tvCurrentWordNum).setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    if (it.isEmpty()) R.color.color_999999 else R.color.color_FFA01C
                )
            )
        }

    }
}
