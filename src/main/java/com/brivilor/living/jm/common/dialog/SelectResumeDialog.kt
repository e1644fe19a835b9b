/*
 * Shows the given resumes in a list inside a full-width, dimmed dialog and hands the chosen one
 * back to the caller. Tapping a row stores its index in the adapter's selectPosition. The confirm
 * button later reads that index to look the resume up in data, so the list and data must stay in
 * the same order. The caller must register a callback through setOnConfirmClickListener; without
 * it, confirm does nothing and the dialog stays open.
 */
package com.brivilor.living.jm.common.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.WindowManager
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.app.lib_common.widget.CustomDecoration
import com.brivilor.living.jm.R
import com.brivilor.living.jm.entity.resume.ResumeBean
import com.brivilor.living.jm.home.daily_recruit.job_detail.SelectResumeAdapter

class SelectResumeDialog(context: Context, val data: List<ResumeBean>) : Dialog(context) {
    /**
     * Left unset until setOnConfirmClickListener is called. The confirm handler checks
     * isInitialized, so an unset callback is skipped rather than throwing.
     */
    private lateinit var onConfirmClickListener: (ResumeBean) -> Unit

    /**
     * Built lazily from the same list as data, so an adapter position maps straight to an index in
     * data.
     */
    private val selectAdapter by lazy { SelectResumeAdapter(data) }

    init {
        setContentView(R.layout.dialog_select_resume)
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window!!.setWindowAnimations(R.style.DialogAnim)
        val params = window!!.attributes
        params.dimAmount = 0.5f
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        window!!.attributes = params
        setCancelable(true)

        initRecyclerView()

        findViewById<TextView>(R.id.tvCancel).setOnClickListener { dismiss() }
        findViewById<TextView>(R.id.tvConfirm).setOnClickListener {
            if (this::onConfirmClickListener.isInitialized) {
                onConfirmClickListener.invoke(data[selectAdapter.selectPosition])
                dismiss()
            }
        }
    }

    private fun initRecyclerView() {
        findViewById<RecyclerView>(R.id.rcResume).apply {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(CustomDecoration(context, RecyclerView.VERTICAL, R.drawable.divider_vertical_10_interval,0))

            adapter = selectAdapter
            selectAdapter.setOnItemClickListener { _, _, position ->
                selectAdapter.selectPosition = position
            }
        }
    }

    fun setOnConfirmClickListener(onConfirmClickListener: (ResumeBean) -> Unit) {
        this.onConfirmClickListener = onConfirmClickListener
    }
}
