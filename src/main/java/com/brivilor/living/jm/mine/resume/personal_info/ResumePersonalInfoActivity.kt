/*
 * Runs the screen that edits the personal-info section of a resume, starting from an
 * EditIntentBean passed in the launch intent. initView fills a header (name, sex and birth month,
 * card image) and an ordered list of ten ResumeUserSelectBean rows shown through
 * ResumeUserSelectAdapter. Tapping a row opens a dictionary, area or text-input dialog chosen by
 * the row title; each dialog writes the chosen content and value back into that row and sets
 * isUpdate. Saving checks the required rows and then hands the list, resume id, uploaded card path
 * and isEdit to the presenter, which answers through saveSuccess. Card uploads go
 * selectImageSuccess, then the presenter, then getResumeCardImgSuccess.
 */
package com.brivilor.living.jm.mine.resume.personal_info

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.widget.TextView

import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.app.lib_common.utils.GlideUtils
import com.app.lib_common.utils.MyTimeUtils
import com.app.lib_common.widget.CustomDecoration
import com.brivilor.living.jm.R
import com.brivilor.living.jm.common.dialog.BottomInputDialog
import com.brivilor.living.jm.common.select_area.SelectAreaDialog
import com.brivilor.living.jm.common.select_dic.BottomSelectDicDialog
import com.brivilor.living.jm.entity.resume.ResumeBean
import com.brivilor.living.jm.mine.resume.adater.ResumeUserSelectAdapter
import com.brivilor.living.jm.mine.resume.adater.ResumeUserSelectBean
import com.brivilor.living.jm.mine.resume.edit.BaseEditResumeActivity
import com.brivilor.living.jm.mine.resume.edit.EditIntentBean
import com.brivilor.living.jm.utils.ImagePathUtils

class ResumePersonalInfoActivity : BaseEditResumeActivity<ResumePersonalInfoPresenter>(),
    IResumePersonalInfoView {
    /**
     * Read from the intent extra in initView; null when the extra is missing or of another type,
     * in which case the save button does nothing.
     */
    private var mEditIntentBean: EditIntentBean? = null
    private var resumeBean: ResumeBean? = null
    /**
     * Copied from the intent bean and forwarded unchanged to the presenter on save.
     */
    private var isEdit = false
    /**
     * Set by every confirmed dialog choice and by a finished card upload; decides whether leaving
     * the screen asks for confirmation first.
     */
    private var isUpdate = false
    /**
     * Rebuilt on every text-row tap, unlike the selection dialogs below, which are built once and
     * reused.
     */
    private var inputDialog: BottomInputDialog? = null
    private var mSelectStartWorkDateDialog: BottomSelectDicDialog? = null
    private var mSelectApplyJobStatusDialog: BottomSelectDicDialog? = null
    private var mSelectPoliticsStatusDialog: BottomSelectDicDialog? = null
    private var mSelectEducationDialog: BottomSelectDicDialog? = null

    private var selectHouseholdAreaDialog: SelectAreaDialog? = null
    private var selectNowAreaDialog: SelectAreaDialog? = null


    override fun createPresenter(): ResumePersonalInfoPresenter {
        // mPresenter is declared lower down, but because it is lazy it is built on this first
        // access, so declaration order does not matter.
        return mPresenter
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The key must match the one written by start in the companion object.
        mEditIntentBean = intent.getSerializableExtra("EDIT_INTENT_BEAN") as? EditIntentBean
        resumeBean = mEditIntentBean?.resumeBean
        isEdit = mEditIntentBean?.isEdit ?: false
        setTitleAndRightText("个人信息", "保存")
        titleBarView?.tvRight?.setTextColor(ContextCompat.getColor(this, R.color.color_FFA01C))

        // The adapter is attached here before initPersonalInfo fills the shared list, so both read
        // the same lazy list instance.
        initRecyclerView()
        initListener()
        initPersonalInfo()
    }

    private fun initRecyclerView() {
        // Each item is separated by a 1px divider drawable with the given inset.
        findViewById<RecyclerView>(R.id.rcResumePersonalInfo).run {
            layoutManager = LinearLayoutManager(this@ResumePersonalInfoActivity)
            // Animator is removed so notifyItemChanged refreshes a single row without the default
            // change animation.
            itemAnimator = null
            addItemDecoration(
                CustomDecoration(
                    this@ResumePersonalInfoActivity,
                    1,
                    R.drawable.divider_vertical_1dp_interval,
                    resources.getDimensionPixelSize(R.dimen.qb_px_15)
                )
            )
            adapter = mPersonalSelectAdapter
        }
    }

    private fun initPersonalInfo() {
        findViewById<TextView>(R.id.tvResumeUserName).run {
            // A null resume or field shows an empty name instead of the text "null".
            text = resumeBean?.getAAC003().orEmpty()
        }
        findViewById<TextView>(R.id.tvSexAndBirthday).run {
            text = buildString {
                append(resumeBean?.getAAC004REMARK().orEmpty())
                append(" | ")
                // Reformats the birth date to year and month only, so a value like 1990-05-12 is
                // shown as 1990-05.
                append(
                    MyTimeUtils.convertDateTimeFormat(
                        resumeBean?.getAAC006(),
                        "yyyy-MM-dd",
                        "yyyy-MM"
                    )
                )
            }
        }
        findViewById<ImageFilterView>(R.id.ivResumeCard).run {
            GlideUtils.loadImage(
                this@ResumePersonalInfoActivity,
                ImagePathUtils.getFullImageUrl(resumeBean?.getUPK002()),
                this,
                R.drawable.img_card_placeholder
            )
        }

        // Row order here is relied on elsewhere: checkSelectStatus checks fixed indices 1, 2, 3
        // and 6 (job status, work start, current area, phone). Inserting or reordering rows shifts
        // which rows are required. The arguments are title, display content, placeholder, field
        // code and stored value.
        mPersonalSelectList.run {
            add(
                ResumeUserSelectBean(
                    "最高学历",
                    resumeBean?.getAAC011REMARK().orEmpty(),
                    "请选择",
                    "AAC011",
                    resumeBean?.getAAC011().orEmpty()
                )
            )

            add(
                ResumeUserSelectBean(
                    "求职状态",
                    resumeBean?.getUCE458REMARK().orEmpty(),
                    "请选择",
                    "UCE458",
                    resumeBean?.getUCE458().orEmpty()
                )
            )

            // Unlike the other selection rows, this one shows the raw stored value, because no
            // remark getter is used for it.
            add(
                ResumeUserSelectBean(
                    "参加工作时间",
                    resumeBean?.getAAC007().orEmpty(),
                    "请选择",
                    "AAC007",
                    resumeBean?.getAAC007().orEmpty()
                )
            )

            add(
                ResumeUserSelectBean(
                    "现住地区",
                    resumeBean?.getAAF016REMARK().orEmpty(),
                    "请选择",
                    "AAF016",
                    resumeBean?.getAAF016().orEmpty()
                )
            )

            add(
                ResumeUserSelectBean(
                    "户籍所在地",
                    resumeBean?.getAAB301REMARK().orEmpty(),
                    "请选择",
                    "AAB301",
                    resumeBean?.getAAB301().orEmpty()
                )
            )

            add(
                ResumeUserSelectBean(
                    "政治面貌",
                    resumeBean?.getAAC024REMARK().orEmpty(),
                    "请选择",
                    "AAC024",
                    resumeBean?.getAAC024().orEmpty()
                )
            )

            // Text rows keep the same string as both content and value, matching what
            // showInputDialog writes back.
            add(
                ResumeUserSelectBean(
                    "手机号码",
                    resumeBean?.getAAC067().orEmpty(),
                    "请填写",
                    "AAC067",
                    resumeBean?.getAAC067().orEmpty()
                )
            )

            add(
                ResumeUserSelectBean(
                    "QQ号",
                    resumeBean?.getAAE393().orEmpty(),
                    "请填写",
                    "AAE393",
                    resumeBean?.getAAE393().orEmpty()
                )
            )

            add(
                ResumeUserSelectBean(
                    "微信号",
                    resumeBean?.getACC20V().orEmpty(),
                    "请填写",
                    "ACC20V",
                    resumeBean?.getACC20V().orEmpty()
                )
            )

            add(
                ResumeUserSelectBean(
                    "电子邮箱",
                    resumeBean?.getAAE159().orEmpty(),
                    "请填写",
                    "AAE159",
                    resumeBean?.getAAE159().orEmpty()
                )
            )
        }
    }

    private fun initListener() {
        titleBarView?.ivBack?.setOnClickListener {
            backConfirm()
        }
        titleBarView?.tvRight?.setOnClickListener {
            // Nothing is sent when the intent bean is null or a required row is empty.
            mEditIntentBean?.run {
                if (checkSelectStatus()) {
                    mPresenter.updateResumePersonalInfo(
                        resumeId.orEmpty(),
                        mPersonalSelectList,
                        cardImgPath,
                        isEdit
                    )
                }
            }
        }
        findViewById<ImageFilterView>(R.id.ivResumeCard).run {
            setOnClickListener {
                showSelectUploadImgDialog()
            }
        }

        // Dispatch is by the row's title text, so a title renamed in initPersonalInfo but not here
        // falls through to the generic "other" input dialog.
        mPersonalSelectAdapter.setOnItemChildClickListener { _, _, position ->
            when (mPersonalSelectList[position].title) {
                "QQ号" -> {
                    showInputDialog(position, "QQ")
                }

                "现住地区" -> {
                    showSelectNowAreaDialog(position)
                }

                "手机号码" -> {
                    showInputDialog(position, "phone")
                }

                "电子邮箱" -> {
                    showInputDialog(position, "Email")
                }

                "微信号" -> {
                    showInputDialog(position, "Wechat")
                }

                "求职状态" -> {
                    showSelectApplyJobStatusDialog(position)
                }

                "政治面貌" -> {
                    showSelectPoliticsStatusDialog(position)
                }

                "参加工作时间" -> {
                    showSelectStartWorkDateDialog(position)
                }

                "最高学历" -> {
                    showSelectEducationDialog(position)
                }
                "户籍所在地" -> {
                    showSelectHouseholdAreaDialog(position)
                }

                else -> {
                    showInputDialog(position, "other")
                }
            }
        }
    }

    // Items at these positions must have a value before saving
    private fun checkSelectStatus(): Boolean {
        val needCheckIndex = intArrayOf(1, 2, 3, 6)
        var isFinish = true
        for (i in mPersonalSelectList.indices) {
            val item = mPersonalSelectList[i]
            for (index in needCheckIndex) {
                if (i == index) {
                    if (item.getValue().isNullOrEmpty()) {
                        item.isRequired = true
                        isFinish = false
                    }
                }
            }
        }
        if (!isFinish) {
            mPersonalSelectAdapter.notifyDataSetChanged()
        }
        return isFinish
    }

    override fun saveSuccess() {
        showToast("保存成功")
        // Closes the screen right away after a successful save, without going through the
        // unsaved-change prompt.
        finish()
    }

    override fun selectImageSuccess(localPath: String) {
        // The local file is uploaded first; the card image is only updated when the presenter
        // reports the stored path back.
        mPresenter.uploadResumeCardImg(localPath)
    }

    /**
     * Stays empty until an upload succeeds, so a save without a new upload passes an empty path
     * even when the resume already had a card image.
     */
    private var cardImgPath = ""

    override fun getResumeCardImgSuccess(path: String) {
        cardImgPath = path
        isUpdate = true
        findViewById<ImageFilterView>(R.id.ivResumeCard).run {
            GlideUtils.loadImageCenterCrop(
                this@ResumePersonalInfoActivity,
                ImagePathUtils.getFullImageUrl(path),
                this,
                R.drawable.img_card_placeholder
            )
        }
    }

    /**
     * The single list shared by the adapter, the dialog callbacks and the presenter call; rows are
     * edited in place and the adapter is then notified.
     */
    private val mPersonalSelectList by lazy {
        arrayListOf<ResumeUserSelectBean>()
    }

    private val mPersonalSelectAdapter by lazy {
        ResumeUserSelectAdapter(mPersonalSelectList)
    }


    private fun showSelectApplyJobStatusDialog(position: Int) {
        // Built once and reused. The listener captures the position from the first call, which
        // stays correct only while this dialog is opened for the same fixed row.
        if (mSelectApplyJobStatusDialog == null) {
            mSelectApplyJobStatusDialog = BottomSelectDicDialog.newInstance("UCE458", "dialog_tile")
            mSelectApplyJobStatusDialog?.setOnItemClickListener {
                isUpdate = true

                // The dictionary entry's remark becomes the visible text and its id becomes the
                // stored value.
                mPersonalSelectList[position].run {
                    content = it.remark
                    value = it.id
                    mPersonalSelectAdapter.notifyItemChanged(position)
                }
            }
        }
        showDialog(mSelectApplyJobStatusDialog!!)

    }

    private fun showSelectStartWorkDateDialog(position: Int) {
        if (mSelectStartWorkDateDialog == null) {
            // Reuses the dictionary dialog with a date-style type string, so the picked entry is
            // stored the same way as any other dictionary entry.
            mSelectStartWorkDateDialog =
                BottomSelectDicDialog.newInstance("start_work_date", "dialog_date")
            mSelectStartWorkDateDialog?.setOnItemClickListener {
                isUpdate = true

                mPersonalSelectList[position].run {
                    content = it.remark
                    value = it.id
                    mPersonalSelectAdapter.notifyItemChanged(position)
                }
            }
        }
        showDialog(mSelectStartWorkDateDialog!!)
    }

    private fun showSelectPoliticsStatusDialog(position: Int) {
        if (mSelectPoliticsStatusDialog == null) {
            mSelectPoliticsStatusDialog = BottomSelectDicDialog.newInstance("AAC024", "dialog_wheel")
            mSelectPoliticsStatusDialog?.setOnItemClickListener {
                isUpdate = true

                mPersonalSelectList[position].run {
                    content = it.remark
                    value = it.id
                    mPersonalSelectAdapter.notifyItemChanged(position)
                }
            }
        }
        showDialog(mSelectPoliticsStatusDialog!!)
    }

    private fun showSelectNowAreaDialog(position: Int) {
        if (selectNowAreaDialog == null) {
            selectNowAreaDialog = SelectAreaDialog.newInstance()
            selectNowAreaDialog?.setOnConfirmClickListener {
                isUpdate = true

                // Builds the label from province and city, adding the district only when one was
                // chosen. For example, province A and city B with no district give "A-B".
                val remark = buildString {
                    append(it.provinceBean.remark)
                    append('-')
                    append(it.cityBean.remark)
                    append(if (it.areaBean != null) "-${it.areaBean.remark}" else "")
                }
                // Stores the most specific id that was picked: the district id, otherwise the city
                // id, otherwise the province id.
                val value = ((it.areaBean?.id ?: it.cityBean?.id) ?: it.provinceBean?.id)


                mPersonalSelectList[position].run {
                    content = remark
                    this.value = value
                    mPersonalSelectAdapter.notifyItemChanged(position)
                }
            }
        }
        showDialog(selectNowAreaDialog!!)
    }

    /**
     * Same flow as the current-area dialog, but on its own instance and field so each row's picker
     * and captured position stay separate.
     */
    private fun showSelectHouseholdAreaDialog(position: Int) {
        if (selectHouseholdAreaDialog == null) {
            selectHouseholdAreaDialog = SelectAreaDialog.newInstance()
            selectHouseholdAreaDialog?.setOnConfirmClickListener {
                isUpdate = true

                val remark = buildString {
                    append(it.provinceBean.remark)
                    append('-')
                    append(it.cityBean.remark)
                    append(if (it.areaBean != null) "-${it.areaBean.remark}" else "")
                }
                val value = ((it.areaBean?.id ?: it.cityBean?.id) ?: it.provinceBean?.id)

                mPersonalSelectList[position].run {
                    content = remark
                    this.value = value
                    mPersonalSelectAdapter.notifyItemChanged(position)
                }
            }
        }
        showDialog(selectHouseholdAreaDialog!!)
    }

    private fun showInputDialog(pos: Int, dialogType: String) {
        val item = mPersonalSelectList[pos]

        // The callback writes the typed text as both display content and stored value, then
        // redraws only that row.
        inputDialog = BottomInputDialog(this, item.title!!, {
            isUpdate = true
            item.content = it
            item.value = it
            mPersonalSelectAdapter.notifyItemChanged(pos)
        }, dialogType)

        // Prefills the dialog with the row's current text so editing starts from the existing
        // value.
        inputDialog!!.setOldContent(item.content.orEmpty())
        inputDialog!!.show()
    }

    private fun showSelectEducationDialog(pos: Int) {
        val item = mPersonalSelectList[pos]

        if (mSelectEducationDialog == null) {
            mSelectEducationDialog = BottomSelectDicDialog.newInstance("AAC011")
            // This listener captures the row object from the first call instead of an index, and
            // writes the education remark and id into it.
            mSelectEducationDialog?.setOnItemClickListener { it ->
                isUpdate = true

                item.run {
                    content = it.remark
                    value = it.id
                    mPersonalSelectAdapter.notifyItemChanged(pos)
                }
            }
        }
        showDialog(mSelectEducationDialog!!)
    }

    private fun showDialog(targetDialog: DialogFragment) {
        // The first show adds the fragment under the tag "dialog" and runs the transaction at
        // once. Later calls on a fragment that is still added only re-show its existing window,
        // which keeps the previous selection state.
        if (!targetDialog.isAdded) {
            targetDialog.showNow(supportFragmentManager, "dialog")
        } else {
            targetDialog.dialog?.show()
        }
    }

    private fun backConfirm() {
        // Unsaved changes trigger the base class's back-confirmation dialog; otherwise the screen
        // closes directly.
        if (isUpdate) {
            showBackTipDialog()
        } else {
            finish()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The hardware back key is consumed here so it follows the same unsaved-change check as
        // the title-bar back button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backConfirm()
            return true
        } else {
            return super.onKeyDown(keyCode, event)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the cached dialog references along with the activity.
        inputDialog = null
        mSelectStartWorkDateDialog = null
        mSelectApplyJobStatusDialog = null
        mSelectPoliticsStatusDialog = null
        selectHouseholdAreaDialog = null
        selectNowAreaDialog = null
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_resume_personal_info
    }

    companion object {
        /**
         * Packs the edit bean under the same extra key that initView reads.
         */
        fun start(context: Context, editIntentBean: EditIntentBean) {
            context.startActivity(
                Intent(
                    context,
                    ResumePersonalInfoActivity::class.java
                ).apply {
                    putExtra("EDIT_INTENT_BEAN", editIntentBean)
                }
            )
        }
    }

    /**
     * Created lazily on first use, which is the createPresenter call made by the base class.
     */
    private val mPresenter by lazy {
        ResumePersonalInfoPresenter()
    }
}
