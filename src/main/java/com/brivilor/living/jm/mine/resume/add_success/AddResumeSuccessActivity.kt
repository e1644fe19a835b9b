/*
 * Success screen shown after a resume is added; start passes the resume id in the RESUME extra,
 * which initView reads back. Continue opens ResumeDetailActivity for that id and closes this
 * screen, while stop only closes it.
 */
package com.brivilor.living.jm.mine.resume.add_success

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView

import com.app.lib_common.base.BaseActivity
import com.brivilor.living.jm.R
import com.brivilor.living.jm.mine.resume.detail.ResumeDetailActivity

/**
 * desc : 添加简历成功
 */
class AddResumeSuccessActivity : BaseActivity() {

    companion object {
        fun start(context: Context, resumeId: String) {
            Intent(context, AddResumeSuccessActivity::class.java).run {
                putExtra("RESUME", resumeId)
                context.startActivity(this)
            }
        }
    }

    private var resumeId: String = ""

    override fun setLayoutId() = R.layout.activity_add_resume_success

    override fun initView(savedInstanceState: Bundle?) {
        // A missing extra leaves the id as an empty string rather than null.
        intent.getStringExtra("RESUME").let {
            resumeId = it ?: ""
        }
        setTitleBarAttr("我的简历")
        initListener()
    }

    private fun initListener() {
        findViewById<TextView>(R.id.tvContinue).setOnClickListener {
            //填写附加内容
            ResumeDetailActivity.start(this, resumeId)
            // Finishing right after the launch keeps this screen out of the back stack.
            finish()
        }
        findViewById<TextView>(R.id.tvStop).setOnClickListener {
            finish()
        }
    }

}
