/*
 * Screen for renaming a resume and choosing whether it is public. It edits a ResumeBean passed in
 * as a serializable extra. Picking a tab on the two-tab indicator asks the presenter to change the
 * open status, and the tab index is updated through setResumeOpenStatus only when the presenter
 * reports success. The name is sent either from the title-bar save or from the complete button,
 * and isClickSave, set just before each request, decides whether updateResumeNameSuccess opens the
 * detail screen before finishing. The hardware back key and the title-bar back icon both go
 * through backConfirm, which asks before dropping an edited name.
 */
package com.brivilor.living.jm.mine.resume.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.app.lib_common.base.BaseMvpActivity
import com.app.lib_common.utils.MagicIndicatorManager
import com.app.lib_common.widget.dialog.CancelOrOkDialog
import com.brivilor.living.jm.R
import com.brivilor.living.jm.entity.resume.ResumeBean
import com.brivilor.living.jm.mine.resume.detail.ResumeDetailActivity
import com.blankj.utilcode.util.KeyboardUtils
import com.hjq.shape.view.ShapeTextView
import com.jakewharton.rxbinding2.widget.RxTextView
import kotlinx.android.synthetic.main.activity_resume_setting.*
import net.lucode.hackware.magicindicator.FragmentContainerHelper
import net.lucode.hackware.magicindicator.MagicIndicator

/**
 * Intent extra key: start writes the ResumeBean under it and initView reads it back.
 */
const val RESUME = "RESUME"

class ResumeSettingActivity : BaseMvpActivity<ResumeSettingPresenter>(), IResumeSettingView {
    companion object {
        fun start(context: Context, resume: ResumeBean) {
            val intent = Intent(context, ResumeSettingActivity::class.java)
            intent.putExtra(RESUME, resume)
            context.startActivity(intent)
        }
    }

    /**
     * Returns the lazy mPresenter, so the base class and this screen share a single instance.
     */
    override fun createPresenter(): ResumeSettingPresenter = mPresenter

    private val mPresenter: ResumeSettingPresenter by lazy { ResumeSettingPresenter() }

    override fun initView(savedInstanceState: Bundle?) {
        setTitleBarAttr("简历设置")
        titleBarView?.rightText = "保存"

        // as? yields null for a missing or different extra; the listeners then do nothing and
        // backConfirm finishes at once.
        currentResume = intent.getSerializableExtra(RESUME) as? ResumeBean
        // 初始化
        initListener()
        // 初始化切换器
        val magicIndicator = findViewById<MagicIndicator>(R.id.magicPrivateSetting)
        MagicIndicatorManager.initClipPagerIndicator2(this, magicIndicator, arrayOf("公开", "不公开"),
            R.dimen.qb_px_16, R.color.color_FFA01C) {
            // Re-tapping the current tab sends nothing; index 0 is the public tab, so it == 0
            // becomes isOpen.
            if (it != currentIndex) {
                KeyboardUtils.hideSoftInput(etResumeName)
                Log.e("zp", "当前position:$it")
                currentResume?.run {
                    // A null resume id is sent as an empty string.
                    mPresenter.updateResumeOpenStatus(acC210 ?: "", it == 0)
                }
            }
        }

        mFragmentContainerHelper.attachMagicIndicator(findViewById(R.id.magicPrivateSetting))

        // Seeds the name field and the tab from the passed resume; acC20C of "1" selects the
        // public tab, matching the presenter's 1/2 encoding.
        currentResume?.let {
            etResumeName.setText(it.acC216)
            setResumeOpenStatus(it.acC20C == "1")
        }
    }

    private val mFragmentContainerHelper by lazy { FragmentContainerHelper() }

    /**
     * 0 is the public tab and 1 the private tab; it changes only through setResumeOpenStatus.
     */
    private var currentIndex: Int = 0
    private var currentResume: ResumeBean? = null
    /**
     * True when the rename came from the title-bar save, which finishes without opening the detail
     * screen.
     */
    private var isClickSave = false

    private fun initListener() {
        titleBarView?.tvRight?.setOnClickListener {
            if (checkResumeName()) {
                val resumeName = etResumeName.text.toString()
                currentResume?.run {
                    isClickSave = true
                    mPresenter.updateResumeName(acC210 ?: "", resumeName)
                }
            }
        }
        // Fires for the initial text and every edit, so an empty name greys out the counter and
        // the save text and makes save unclickable from the start.
        RxTextView.textChanges(etResumeName).subscribe {
            findViewById<TextView>(R.id.tvCurrentWordNum).text = it.length.toString()
            val validInput = it.isNotEmpty()
            val color = ContextCompat.getColor(this, if (validInput) R.color.color_FFA01C else R.color.color_999999)
            findViewById<TextView>(R.id.tvCurrentWordNum).setTextColor(color)
            titleBarView?.tvRight?.setTextColor(color)
            titleBarView?.tvRight?.isClickable = validInput
        }
        findViewById<View>(R.id.tvCompleteResume).setOnClickListener {
            val resumeName = etResumeName.text.toString()
            if (checkResumeName()) {
                currentResume?.run {
                    // An unchanged name skips the request and goes straight to the detail screen.
                    if (resumeName == acC216) {
                        ResumeDetailActivity.start(this@ResumeSettingActivity, acC210 ?: "")
                        finish()
                    } else {
                        // Cleared so that updateResumeNameSuccess opens the detail screen for the
                        // returned id.
                        isClickSave = false
                        mPresenter.updateResumeName(acC210 ?: "", resumeName)
                    }
                }
            }
        }
        titleBarView?.ivBack?.setOnClickListener { backConfirm() }
    }

    /**
     * Back is consumed here so it gets the same confirmation as the title-bar back icon.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backConfirm()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun backConfirm() {
        val resumeName = etResumeName.text.toString()
        // Nothing would be lost when there is no resume or the name is unchanged, so the screen
        // finishes without asking.
        if (currentResume == null || resumeName == currentResume?.acC216) {
            finish()
            return
        }
        CancelOrOkDialog(this, "友情提示", "简历名称发生更改，退出后信息不会保存").let {
            it.setOnConfirmClickListener {
                finish()
            }
            it.show()
        }
    }

    /**
     * An empty field shows the warning and returns false; any other text, whitespace included,
     * hides it and returns true.
     */
    private fun checkResumeName(): Boolean {
        return if (etResumeName.text.toString().isEmpty()) {
            findViewById<ShapeTextView>(R.id.tvResumeNameStatus).visibility = View.VISIBLE
            false
        } else {
            findViewById<ShapeTextView>(R.id.tvResumeNameStatus).visibility = View.GONE
            true
        }
    }

    /**
     * Called at start-up and after a successful status request; handlePageSelected moves the
     * attached indicator to the new index.
     */
    override fun setResumeOpenStatus(isOpen: Boolean) {
        currentIndex = if (isOpen) {
            0
        } else {
            1
        }
        mFragmentContainerHelper.handlePageSelected(currentIndex)
    }

    override fun updateResumeNameSuccess(resumeId: String) {
        // Save from the title bar only closes the screen, while the complete button also opens the
        // detail screen.
        if (isClickSave.not()) {
            ResumeDetailActivity.start(this@ResumeSettingActivity, resumeId)
        }
        finish()
    }

    override fun setLayoutId(): Int = R.layout.activity_resume_setting
}
