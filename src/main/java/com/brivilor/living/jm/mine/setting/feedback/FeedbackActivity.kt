/*
 * Collects a feedback title and content from the layout. Tapping the title bar's right text checks
 * both, shows loading for one second, then shows a success toast and closes the screen.
 */
package com.brivilor.living.jm.mine.setting.feedback

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import androidx.core.content.ContextCompat

import com.app.lib_common.base.BaseActivity
import com.app.lib_common.widget.ClearEditText
import com.brivilor.living.jm.R

class FeedbackActivity : BaseActivity() {
    override fun initView(savedInstanceState: Bundle?) {
        setTitleAndRightText("意见与反馈","提交")
        titleBarView?.tvRight?.setTextColor(ContextCompat.getColor(this, R.color.color_FFA01C))
        titleBarView?.tvRight?.setOnClickListener {
            // Both inputs are trimmed, so text made only of spaces fails the emptiness checks
            // below. The title is checked first, so each tap shows at most one toast.
            val title = findViewById<ClearEditText>(R.id.etTitle).text.toString().trim()
            val content = findViewById<EditText>(R.id.etContent).text.toString().trim()
            if(title.isEmpty()){
                showToast("请输入标题")
                return@setOnClickListener
            }
            if(content.isEmpty()){
                showToast("请输入内容")
                return@setOnClickListener
            }
            showLoading()
            // The runnable is posted on tvRight with a 1000 ms delay. The toast and finish run
            // only after hideLoading.
            titleBarView?.tvRight?.postDelayed({
                runOnUiThread {
                    hideLoading()
                    showToast("提交成功")
                    finish()
                }
            },1000)
        }
    }

    override fun setLayoutId(): Int = R.layout.activity_feedback

    companion object {
        fun start(context: Context) = context.startActivity(Intent(context, FeedbackActivity::class.java))
    }
}
