/*
 * Screen for editing one resume's free-text self-evaluation. start() passes the resume id and
 * current text as extras, and initView fills the field from them and wires the listeners. The save
 * button hands non-empty text to the presenter, and saveSelfEvaluationSuccess closes the screen.
 * Back, from either the title-bar arrow or the hardware key, goes through backConfirm, which
 * compares the field with the text the screen opened with.
 */
package com.brivilor.living.jm.mine.resume.edit.self_evaluation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import androidx.core.content.ContextCompat
import com.brivilor.living.jm.R
import com.brivilor.living.jm.mine.resume.edit.BaseEditResumeActivity
import com.blankj.utilcode.util.KeyboardUtils
import com.jakewharton.rxbinding2.widget.RxTextView
import kotlinx.android.synthetic.main.activity_self_evaluation.*

/**
 * @sceneDescribe 简历详情-自我评价-编辑
 */
class SelfEvaluationActivity : BaseEditResumeActivity<SelfEvaluationPresenter>(),ISelfEvaluationView {
    // Lazy, so createPresenter and the save listener both get the same presenter instance.
    private val mPresenter by lazy { SelfEvaluationPresenter() }
    private var resumeId = ""
    // Text the screen opened with; backConfirm compares the field against it to decide whether
    // edits would be lost.
    private var oldContent = ""

    override fun createPresenter(): SelfEvaluationPresenter {
        return mPresenter
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_self_evaluation
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTitleBarAttr("自我评价")
        titleBarView?.setRightText("保存")
        titleBarView?.tvRight?.setTextColor(ContextCompat.getColor(this, R.color.color_FFA01C))
        // Missing extras become empty strings, so a launch without start() still gives a blank
        // field and an empty resume id.
        oldContent = intent.getStringExtra(SELF_EVALUATION_CONTENT)?: ""
        resumeId = intent.getStringExtra(RESUME_ID)?: ""

        if (oldContent.isNotEmpty()) {
            etSelfEvaluation.setText(oldContent)
            // Puts the cursor after the prefilled text; for example, 12 characters put it at index
            // 12.
            etSelfEvaluation.setSelection(oldContent.length)
        }
        KeyboardUtils.showSoftInput(etSelfEvaluation)
        initListener()
    }

    private fun initListener() {
        //文本改变监听
        RxTextView.textChanges(etSelfEvaluation)
                .subscribe {
                    // Counts characters in the current text: an empty field shows 0 in grey, and
                    // anything longer uses the accent colour.
                    val textNum = it.length
                    tvCurrentWordNum.text = textNum.toString()
                    tvCurrentWordNum.setTextColor(ContextCompat.getColor(this, if (textNum == 0) R.color.color_999999 else R.color.color_FFA01C))
                }

        //返回事件
        titleBarView?.ivBack?.setOnClickListener { backConfirm() }
        //保存事件
        titleBarView?.tvRight?.setOnClickListener {
            val content = etSelfEvaluation.text.toString()
            // Only an empty string is blocked; whitespace-only text is still sent to the
            // presenter.
            if (content.isNotEmpty()){
                mPresenter.requestSaveSelfEvaluation(resumeId,content)
            }else{
                showToast("请输入内容")
            }
        }
    }

    private fun backConfirm() {
        KeyboardUtils.hideSoftInput(this)
        val content = etSelfEvaluation.text.toString()
        // Exact string comparison: editing and then restoring the original text counts as
        // unchanged and finishes at once.
        if (oldContent != content) {
            showBackTipDialog()
        } else {
            finish()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Consumes the hardware back key so it follows the same confirm path as the title-bar
        // arrow instead of finishing directly.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backConfirm()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    // Called by the presenter after a save; finishing here bypasses the unsaved-changes check
    // because the text is already stored.
    override fun saveSelfEvaluationSuccess() {
        showToast("保存成功")
        finish()
    }

    companion object {
        /**
         * Extra keys shared by start() and initView; renaming one side alone makes initView read
         * empty strings.
         */
        const val SELF_EVALUATION_CONTENT = "SELF_EVALUATION_CONTENT"
        const val RESUME_ID = "RESUME_ID"
        fun start(context: Context,resumeId:String, content: String) {
            val intent = Intent(context, SelfEvaluationActivity::class.java)
            intent.putExtra(RESUME_ID, resumeId)
            intent.putExtra(SELF_EVALUATION_CONTENT, content)
            context.startActivity(intent)
        }
    }
}
