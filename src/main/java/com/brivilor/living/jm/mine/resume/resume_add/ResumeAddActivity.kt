/*
 * Screen for creating a resume. It shows the user's stored name and sex/birthday, then collects a
 * phone number, intended job type, salary and workplace through bottom dialogs, and passes them to
 * ResumeAddPresenter on save. Each picker dialog is built on first tap and kept in a field, so
 * later taps reuse the same instance. Chosen values sit in lateinit fields, and the save handler
 * uses their isInitialized state both to show per-field error labels and to block the request. Any
 * confirmed pick sets isUpdate, which routes back presses through a confirm dialog, and
 * createResumeSuccess opens the success screen and closes this one.
 */
package com.brivilor.living.jm.mine.resume.resume_add

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.brivilor.living.jm.R
import com.brivilor.living.jm.common.dialog.BottomInputDialog
import com.brivilor.living.jm.common.select_area.SelectAreaBean
import com.brivilor.living.jm.common.select_area.SelectAreaDialog
import com.brivilor.living.jm.common.select_dic.BottomSelectDicDialog
import com.brivilor.living.jm.common.select_major.MajorSelectDialog
import com.brivilor.living.jm.entity.common.DicBean
import com.brivilor.living.jm.mine.resume.add_success.AddResumeSuccessActivity
import com.brivilor.living.jm.mine.resume.edit.BaseEditResumeActivity
import com.brivilor.living.jm.utils.sp.UserSPUtils

class ResumeAddActivity : BaseEditResumeActivity<ResumeAddPresenter>(), IResumeAddView {

    /**
     * Lazy so that createPresenter and the save handler share one presenter instance.
     */
    private val mPresenter by lazy { ResumeAddPresenter() }

    private var mInputPhoneNumDialog: BottomInputDialog? = null

    private var mSelectSalaryDialog: BottomSelectDicDialog? = null
    private var mJobTypeDialog: MajorSelectDialog? = null

    /**
     * Left unset until the user confirms a pick; the save check relies on isInitialized, so giving
     * these a default value would let save pass without a choice.
     */
    private lateinit var selectJobType: DicBean
    private lateinit var selectSalaryBean: DicBean
    private var selectSalaryIndex: Int = 0

    private var mSelectAreaDialog: SelectAreaDialog? = null
    private lateinit var selectArea: SelectAreaBean
    /**
     * Set true by any confirmed pick or non-empty phone entry and never reset here; backConfirm
     * reads it to decide between finishing and asking first.
     */
    private var isUpdate = false

    override fun createPresenter(): ResumeAddPresenter = mPresenter

    override fun setLayoutId(): Int = R.layout.activity_resume_add

    override fun initView(savedInstanceState: Bundle?) {
        setTitleBarAttr("添加简历")
        setBasicInfo()
        initListener()
    }

    private fun initListener() {
        titleBarView?.ivBack?.setOnClickListener {
            backConfirm()
        }
        findViewById<LinearLayout>(R.id.llInputPhone).setOnClickListener {
            showInputPhoneNumDialog()
        }
        findViewById<LinearLayout>(R.id.llSelectIntentionalFunction).setOnClickListener {
            showJobTypeSelectDialog()
        }
        findViewById<LinearLayout>(R.id.llSelectCompensation).setOnClickListener {
            showSelectSalaryDialog()
        }
        findViewById<LinearLayout>(R.id.llSelectWorkplace).setOnClickListener {
            showSelectAreaDialog()
        }

        // All four labels are updated before the early return, so one tap marks every missing
        // field instead of only the first.
        findViewById<TextView>(R.id.tvSave).setOnClickListener {
            val phoneNum = findViewById<TextView>(R.id.tvPhoneNum).text.toString()

            // Each state label is shown when its value is missing and hidden when present, so a
            // later save clears errors for fields filled since.
            findViewById<TextView>(R.id.tvPhoneNumState).apply {
                visibility = if (phoneNum.isEmpty()) View.VISIBLE else View.GONE
            }
            findViewById<TextView>(R.id.tvIntentionalFunctionState).apply {
                visibility = if (!::selectJobType.isInitialized) View.VISIBLE else View.GONE
            }
            findViewById<TextView>(R.id.tvCompensationState).apply {
                visibility = if (!::selectSalaryBean.isInitialized) View.VISIBLE else View.GONE
            }

            findViewById<TextView>(R.id.tvWorkplaceState).apply {
                visibility = if (!::selectArea.isInitialized) View.VISIBLE else View.GONE
            }

            if (phoneNum.isEmpty() || !::selectJobType.isInitialized ||
                !::selectSalaryBean.isInitialized || !::selectArea.isInitialized
            ) {
                return@setOnClickListener
            }

            // Reached only when all four values exist; the outcome returns through
            // createResumeSuccess or the presenter's error handling.
            mPresenter.requestCreateResume(phoneNum, selectJobType, selectSalaryBean, selectArea)
        }
    }

    private fun setBasicInfo() {
        UserSPUtils.getUserInfoBean()?.apply {
            findViewById<TextView>(R.id.tvUserName).text = aaC003 ?: ""
            findViewById<TextView>(R.id.tvUserSexAndBirthday).text =
                "${aaC004REMARK} | ${aaC006}"
        }
    }

    override fun showInputPhoneNumDialog() {
        // The dialog is built and shown once; later calls prefill it with the current phone text
        // and show it only if it isn't already showing, so repeated taps don't open it twice.
        if (mInputPhoneNumDialog == null) {
            mInputPhoneNumDialog = BottomInputDialog(
                context = this,
                title = "手机号码",
                onConfirm = {
                    if (it.isNotEmpty()) isUpdate = true
                    findViewById<TextView>(R.id.tvPhoneNum).text = it
                }, type = "phone"
            )
            mInputPhoneNumDialog?.show()
        } else {
            if (!mInputPhoneNumDialog!!.isShowing) {
                mInputPhoneNumDialog?.apply {
                    setOldContent(
                        findViewById<TextView>(R.id.tvPhoneNum).text
                            .toString()
                    )
                    show()
                }
            }
        }
    }

    override fun showSelectSalaryDialog() {
        if (mSelectSalaryDialog == null) {
            // This dictionary code matches the key the presenter sends the salary id under.
            mSelectSalaryDialog = BottomSelectDicDialog.newInstance(
                "ACB21A"
            ).apply {
                setOnItemClickListener {
                    isUpdate = true
                    selectSalaryBean = it
                    findViewById<TextView>(R.id.tvCompensation).text = it.remark ?: ""
                }
            }
        }

        // A DialogFragment can be added only once: the first time it is attached with showNow;
        // afterwards the already-added fragment's Dialog is shown again.
        mSelectSalaryDialog!!.apply {
            if (!isAdded) {
                showNow(supportFragmentManager, "salarySelect")
            } else {
                dialog?.show()
            }
        }
    }

    private fun showJobTypeSelectDialog() {
        if (mJobTypeDialog == null) {
            mJobTypeDialog = MajorSelectDialog.newInstance("select_job_type").apply {
                setOnLabelSelectConfirmListener {
                    isUpdate = true
                    selectJobType = it
                    findViewById<TextView>(R.id.tvIntentionalFunction).text = it.remark ?: ""
                }
            }
        }

        // Same attach-once, reshow-later pattern as the salary dialog.
        mJobTypeDialog!!.apply {
            if (!isAdded) {
                showNow(supportFragmentManager, "majorSelect")
            } else {
                dialog?.show()
            }
        }
    }

    private fun showSelectAreaDialog() {
        if (mSelectAreaDialog == null) {
            mSelectAreaDialog = SelectAreaDialog.newInstance().apply {
                setOnConfirmClickListener {
                    isUpdate = true
                    selectArea = it
                    // Joins the remarks with dashes and adds the district only when one exists,
                    // e.g. province A and city B give "A-B", and with district C give "A-B-C".
                    findViewById<TextView>(R.id.tvWorkplace).text =
                        "${it.provinceBean.remark}-${it.cityBean.remark}${it.areaBean?.let { area -> "-${area.remark}" } ?: ""}"
                }
            }
        }

        mSelectAreaDialog!!.apply {
            if (!isAdded) {
                showNow(supportFragmentManager, "selectAreaDialog")
            } else {
                dialog?.show()
            }
        }
    }

    /**
     * Without any edits the screen closes at once; otherwise showBackTipDialog asks first.
     */
    private fun backConfirm() {
        if (isUpdate) {
            showBackTipDialog()
        } else {
            finish()
        }
    }

    /**
     * Consumes the back key so it takes the same confirm path as the title-bar arrow; other keys
     * go to the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backConfirm()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Finishing here takes the form off the back stack, so backing out of the success screen
     * doesn't return to it.
     */
    override fun createResumeSuccess(resumeId: String) {
        AddResumeSuccessActivity.start(this, resumeId)
        finish()
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, ResumeAddActivity::class.java))
        }
    }
}
