/*
 * Edits one section of a resume: work, education or project experience, or job intention, chosen
 * by the page type in the EditIntentBean that start passes in. initView reads that bean, sets the
 * title and fills mEditList with one ResumeUserSelectBean per field. It then attaches the list to
 * the RecyclerView and wires the title bar and delete button. Tapping a row opens a dialog that
 * writes display text into content (and content2) and the submitted code into value (and value2),
 * sets isUpdate and refreshes that row. Save first runs checkSelectStatus and then calls a
 * presenter request; the presenter answers through saveSuccess, deleteSuccess or
 * showSelectSchoolDialog.
 */
package com.brivilor.living.jm.mine.resume.edit

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.lib_common.widget.CustomDecoration
import com.app.lib_common.widget.dialog.CancelOrOkDialog
import com.brivilor.living.jm.R
import com.brivilor.living.jm.common.dialog.BottomInputDialog
import com.brivilor.living.jm.common.input_des.InputDesDialog
import com.brivilor.living.jm.common.select_area.SelectAreaDialog
import com.brivilor.living.jm.common.select_dic.BottomSelectDicDialog
import com.brivilor.living.jm.common.select_major.MajorSelectDialog
import com.brivilor.living.jm.entity.common.DicBean
import com.brivilor.living.jm.entity.event.ResumeDetailEditSuccessEvent
import com.brivilor.living.jm.entity.resume.ResumeBean
import com.brivilor.living.jm.entity.resume.UserResumeExperienceBean
import com.brivilor.living.jm.mine.edit_info.SearchSchoolDialog
import com.brivilor.living.jm.mine.resume.adater.ResumeUserSelectAdapter
import com.brivilor.living.jm.mine.resume.adater.ResumeUserSelectBean
import com.blankj.utilcode.util.KeyboardUtils
import com.hjq.shape.view.ShapeTextView
import org.greenrobot.eventbus.EventBus

class ResumeEditOtherActivity : BaseEditResumeActivity<ResumeEditOtherPresenter>(),
    IResumeEditOtherView {

    companion object {

        /**
         * Intent extra key for the EditIntentBean; initView reads it back with
         * getSerializableExtra and a safe cast, so a missing extra or one of another type leaves
         * currentEditBean null.
         */
        const val EDIT_INTENT_BEAN = "EDIT_INTENT_BEAN"

        fun start(context: Context, editBean: EditIntentBean) {
            val intent = Intent(context, ResumeEditOtherActivity::class.java)
            intent.putExtra(EDIT_INTENT_BEAN, editBean)
            context.startActivity(intent)
        }

        /**
         * 工作经验
         */
        const val page_work_experience = "page_work_experience"

        /**
         * 教育经验
         */
        const val page_edu_experience = "page_edu_experience"

        /**
         * 项目经验
         */
        const val page_project_experience = "page_project_experience"

        /**
         * 求职意向
         */
        const val page_job_intention = "page_job_intention"
    }

    /**
     * Null when the extra was missing; in that case both the save and delete handlers return
     * without doing anything.
     */
    private var currentEditBean: EditIntentBean? = null

    /**
     * One of the page_ constants. An empty or unknown value matches no branch in initView, so no
     * title is set and no rows are added.
     */
    private var currentPageType = ""

    /**
     * Sent as the request id for job intention saves and for adding a new experience entry.
     */
    private var resumeId = ""

    /**
     * True when an existing entry is being edited. It decides whether the delete button is shown
     * and whether save sends the entry's own id or resumeId.
     */
    private var isEdit = false // 是不是编辑或者新增

    /**
     * Supplies the prefilled values for the three experience pages and the record ids (AAC0D0,
     * AAC0B0, AAC0G0) used for editing and deleting.
     */
    private var experienceBean: UserResumeExperienceBean? = null

    /**
     * Read only by initJobIntentionView to prefill the job intention rows.
     */
    private var resumeBean: ResumeBean? = null

    /**
     * The same lazy instance is handed to the base class through createPresenter, so the activity
     * and its base share one presenter.
     */
    private val mPresenter: ResumeEditOtherPresenter by lazy { ResumeEditOtherPresenter() }

    override fun createPresenter(): ResumeEditOtherPresenter? {
        return mPresenter
    }

    /**
     * The row list is shared with the adapter, so code changes it in place and then notifies the
     * adapter. Row indices are the positions that the click handlers and checkSelectStatus use.
     */
    private val mEditList: ArrayList<ResumeUserSelectBean> by lazy { ArrayList() }
    private val mEditAdapter: ResumeUserSelectAdapter by lazy { ResumeUserSelectAdapter(mEditList) }

    private var inputDesDialog: InputDesDialog? = null

    override fun setLayoutId(): Int {
        return R.layout.activity_resume_edit_other
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The fields must be read from the intent before the page init runs, because every init
        // function reads isEdit, resumeBean and experienceBean.
        currentEditBean = intent.getSerializableExtra(EDIT_INTENT_BEAN) as? EditIntentBean
        currentPageType = currentEditBean?.getPageType() ?: ""
        resumeId = currentEditBean?.getResumeId() ?: ""
        isEdit = currentEditBean?.isEdit() ?: false
        resumeBean = currentEditBean?.getResumeBean()
        experienceBean = currentEditBean?.getExperienceBean()

        titleBarView?.setRightText("保存")
        titleBarView?.tvRight?.setTextColor(ContextCompat.getColor(this, R.color.color_FFA01C))
        // Each page init adds its rows and sets the adapter's child-click listener. The adapter is
        // created lazily here, before initRecyclerView attaches it.
        when (currentPageType) {
            page_work_experience -> {
                setTitleBarAttr("工作经验")
                initWorkExperienceView()
            }
            page_edu_experience -> {
                setTitleBarAttr("教育经验")
                initEducationExperienceView()
            }
            page_project_experience -> {
                setTitleBarAttr("项目经验")
                initProjectExperienceView()
            }
            page_job_intention -> {
                setTitleBarAttr("求职意向")
                initJobIntentionView()
            }
        }

        // Runs after the rows are built, so the adapter starts with the full list.
        // initCommonListener comes last so the save and delete handlers see the final page state.
        initRecyclerView()
        initCommonListener()
    }

    private fun initRecyclerView() {
        val rcEditOther = findViewById<RecyclerView>(R.id.rcEditOther)
        rcEditOther.layoutManager = LinearLayoutManager(this)
        rcEditOther.addItemDecoration(
            CustomDecoration(
                this,
                1,
                R.drawable.divider_vertical_1dp_interval,
                rcEditOther.resources.getDimensionPixelSize(R.dimen.qb_px_15)
            )
        )
        // With no item animator, the many notifyItemChanged and notifyDataSetChanged calls redraw
        // rows without change animations.
        rcEditOther.itemAnimator = null
        rcEditOther.adapter = mEditAdapter
    }

    /**
     * Adds six rows in a fixed order, indices 0 to 5. Each row holds its title, display remark,
     * hint, field key and code. The save handler relies on this order when it requires indices 1,
     * 3 and 4.
     */
    private fun initJobIntentionView() {
        val acb239Remark = resumeBean?.getACB239REMARK() ?: ""
        val acb239 = resumeBean?.getACB239() ?: ""
        mEditList.add(ResumeUserSelectBean("工作性质", acb239Remark, "请选择", "ACB239", acb239))

        val acb215Remark = resumeBean?.getACB215REMARK() ?: ""
        val acb215 = resumeBean?.getACB215() ?: ""
        mEditList.add(ResumeUserSelectBean("意向职能", acb215Remark, "请选择", "ACB215", acb215))

        val aab022Remark = resumeBean?.getAAB022REMARK() ?: ""
        val aab022 = resumeBean?.getAAB022() ?: ""
        mEditList.add(ResumeUserSelectBean("期望行业", aab022Remark, "请选择", "AAB022", aab022))

        val acb21aRemark = resumeBean?.getACB21AREMARK() ?: ""
        val acb21a = resumeBean?.getACB21A() ?: ""
        mEditList.add(ResumeUserSelectBean("期望薪资", acb21aRemark, "请选择", "ACB21A", acb21a))

        val aab301YxRemark = resumeBean?.getAAB301_YXREMARK() ?: ""
        val aab301Yx = resumeBean?.getAAB301_YX() ?: ""
        mEditList.add(ResumeUserSelectBean("工作地点", aab301YxRemark, "请选择", "AAB301_YX", aab301Yx))

        val uce461Remark = resumeBean?.getUCE461REMARK() ?: ""
        val uce461 = resumeBean?.getUCE461() ?: ""
        mEditList.add(ResumeUserSelectBean("到岗时间", uce461Remark, "请选择", "UCE461", uce461))

        // Dispatch goes by the row title, so each string here must match, character for character,
        // the title used when the row was added.
        mEditAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (mEditList[position].title) {
                "工作性质" -> {
                    showSelectWorkNatureDialog(position)
                }
                "意向职能" -> {
                    showJobTypeSelectDialog(position)
                }
                "期望行业" -> {
                    showSelectIndustryDialog("select_industry", position)
                }
                "期望薪资" -> {
                    showSelectSalaryDialog(position)
                }
                "工作地点" -> {
                    showSelectAreaDialog(position)
                }
                "到岗时间" -> {
                    showSelectArrivalTimeDialog(position)
                }
                else -> {}
            }
        }
    }

    private fun initCommonListener() {
        titleBarView?.ivBack?.setOnClickListener {
            backConfirm()
        }
        titleBarView?.tvRight?.setOnClickListener {
            // Without the intent bean, save does nothing.
            val editBean = currentEditBean ?: return@setOnClickListener
            if (currentPageType == page_job_intention) {
                // On the job intention page only 意向职能, 期望薪资 and 工作地点 are required. If 期望薪资 has an
                // empty value, that row is flagged and no request is sent.
                if (checkSelectStatus(arrayOf(1, 3, 4))) {
                    mPresenter.requestSaveJobIntentionEdit(resumeId, mEditList)
                }
            } else {
                // On the other pages every row is required, but only each row's first value is
                // checked; value2, which holds the end time, is not.
                if (!checkSelectStatus()) {
                    return@setOnClickListener
                }
                when (currentPageType) {
                    page_edu_experience -> {
                        // When editing, the request targets the education record id AAC0D0. When
                        // adding, it targets the resume, and editBean.isEdit() tells the presenter
                        // which of the two it got.
                        val requestId: String = if (isEdit) {
                            experienceBean?.getAAC0D0() ?: ""
                        } else {
                            resumeId
                        }
                        mPresenter.requestSaveEduExperience(
                            requestId,
                            mEditList,
                            editBean.isEdit()
                        )
                    }
                    page_work_experience -> {
                        // Same id choice as the education branch, with the work record id AAC0B0.
                        val requestId: String = if (isEdit) {
                            experienceBean?.getAAC0B0() ?: ""
                        } else {
                            resumeId
                        }
                        mPresenter.requestSaveWorkExperience(
                            requestId,
                            mEditList,
                            editBean.isEdit()
                        )
                    }
                    page_project_experience -> {
                        // Same id choice again, with the project record id AAC0G0.
                        val requestId: String = if (isEdit) {
                            experienceBean?.getAAC0G0() ?: ""
                        } else {
                            resumeId
                        }
                        mPresenter.requestSaveProjectExperience(
                            requestId, mEditList,
                            editBean.isEdit()
                        )
                    }
                }
            }
        }

        // Delete only works for an existing entry. It asks for confirmation and then sends the
        // record id that matches the page type to the presenter.
        findViewById<ShapeTextView>(R.id.tvDelete).setOnClickListener {
            val editBean = currentEditBean
            if (editBean == null || !editBean.isEdit()) {
                return@setOnClickListener
            }
            showWarningDialog {
                when (editBean.getPageType()) {
                    page_edu_experience -> {
                        mPresenter.requestDeleteEduExperience(editBean.getExperienceBean()?.getAAC0D0() ?: "")
                    }
                    page_work_experience -> {
                        mPresenter.requestDeleteWorkExperience(editBean.getExperienceBean()?.getAAC0B0() ?: "")
                    }
                    page_project_experience -> {
                        mPresenter.requestDeleteProjectExperience(editBean.getExperienceBean()?.getAAC0G0() ?: "")
                    }
                }
            }
        }
    }

    /**
     * 选择状态检测，checkIndexArray 检查索引，无参数时检查所有
     */
    private fun checkSelectStatus(checkIndexArray: Array<Int> = arrayOf()): Boolean {
        // Clears every row's isRequired flag, then flags each row whose value is null or empty. If
        // checkIndexArray is empty, all rows are checked; otherwise only the listed indices are,
        // and an index past the end of the list matches nothing. The adapter is refreshed only
        // when some row failed, so the flags become visible.
        var isAllValid = true
        mEditList.forEachIndexed { index, resumeUserSelectBean ->
            resumeUserSelectBean.isRequired = false
            if (checkIndexArray.isNotEmpty()) {
                checkIndexArray.forEach {
                    if (it == index) {
                        val value: CharSequence? = resumeUserSelectBean.value
                        if (value.isNullOrEmpty()) {
                            resumeUserSelectBean.isRequired = true
                            isAllValid = false
                        }
                    }
                }
            } else {
                // 检查所有
                val value: CharSequence? = resumeUserSelectBean.value
                if (value.isNullOrEmpty()) {
                    resumeUserSelectBean.isRequired = true
                    isAllValid = false
                }
            }

        }
        if (!isAllValid) {
            mEditAdapter.notifyDataSetChanged()
        }
        return isAllValid
    }

    /**
     * The delete button, with its label, is shown only when editing. The six rows below are
     * created whether or not experienceBean exists.
     */
    private fun initWorkExperienceView() {
        if (isEdit) {
            findViewById<ShapeTextView>(R.id.tvDelete).visibility = View.VISIBLE
            findViewById<ShapeTextView>(R.id.tvDelete).text = "删除此工作经验"
        } else {
            findViewById<ShapeTextView>(R.id.tvDelete).visibility = View.GONE
        }
        val aab004 = experienceBean?.getAAB004() ?: ""
        mEditList.add(ResumeUserSelectBean("公司名称", aab004, "请填写", "AAB004", experienceBean?.getAAB004() ?: ""))
        val aab022Remark = experienceBean?.getAAB022REMARK() ?: ""
        val aab022 = experienceBean?.getAAB022() ?: ""
        mEditList.add(ResumeUserSelectBean("所属行业", aab022Remark, "请选择", "AAB022", aab022))
        val aae030 = experienceBean?.getAAE030() ?: ""
        // This row has two halves: content and value hold the start time (AAE030), and content2
        // and value2 hold the end time (AAE031). The end time shows "至今" when an existing entry
        // has no AAE031, and is blank for a new entry.
        mEditList.add(
            ResumeUserSelectBean(
                "在职时间", aae030, "入职时间", "AAE030",
                experienceBean?.getAAE030() ?: "",
                if (experienceBean == null) "" else experienceBean?.getAAE031() ?: "至今",
                "离职时间",
                "AAE031",
                experienceBean?.getAAE031() ?: ""
            )
        )
        val acb215Remark = experienceBean?.getACB215REMARK() ?: ""
        val acb215 = experienceBean?.getACB215() ?: ""
        mEditList.add(ResumeUserSelectBean("岗位职能", acb215Remark, "请选择", "ACB215", acb215))
        val acb217 = experienceBean?.getACB217() ?: ""
        mEditList.add(ResumeUserSelectBean("岗位名称", acb217, "请填写", "ACB217", experienceBean?.getACB217() ?: ""))
        val aac0B4 = experienceBean?.getAAC0B4() ?: ""
        mEditList.add(ResumeUserSelectBean("工作描述", aac0B4, "请填写", "AAC0B4", experienceBean?.getAAC0B4() ?: ""))

        // Work page dispatch. Both text rows open the single-line input dialog, and the time row
        // is split by which child view was tapped.
        mEditAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (mEditList[position].title) {
                "公司名称" -> {
                    showInputDialog(position)
                }
                "所属行业" -> {
                    showSelectIndustryDialog("select_industry", position)
                }
                "岗位职能" -> {
                    showJobTypeSelectDialog(position)
                }
                "岗位名称" -> {
                    showInputDialog(position)
                }
                "在职时间" -> {
                    clickSelectTime(view, position)
                }
                "工作描述" -> {
                    showInputDesDialog(position, "dialog_work_des")
                }
                else -> {}
            }
        }
    }

    /**
     * The child view id decides which half of a two-part time row is edited. A tap on any other
     * child does nothing.
     */
    private fun clickSelectTime(view: View, position: Int) {
        when (view.id) {
            R.id.tvInputContent -> {
                showSelectStartTimeDialog(position)
            }
            R.id.tvInputContent2 -> {
                showSelectEndTimeDialog(position)
            }
        }
    }

    /**
     * Refers to the 专业 row while it exists. That row is present only for education codes below 61.
     */
    private var majorSelectBean: ResumeUserSelectBean? = null

    private fun initEducationExperienceView() {
        if (isEdit) {
            findViewById<ShapeTextView>(R.id.tvDelete).visibility = View.VISIBLE
            findViewById<ShapeTextView>(R.id.tvDelete).text = "删除此教育经验"
        } else {
            findViewById<ShapeTextView>(R.id.tvDelete).visibility = View.GONE
        }
        val edu = experienceBean?.getAAC011REMARK() ?: ""
        val aac011 = experienceBean?.getAAC011() ?: ""

        // The 学历 row offers a "统招" option. It starts checked when UCE462 is "1", and the option is
        // shown when the code is 31 or less. A new entry leaves both at their defaults.
        mEditList.add(
            ResumeUserSelectBean(
                "学历",
                edu,
                "请选择",
                "AAC011",
                aac011
            ).apply {
                optionName = "统招"
                experienceBean?.let {
                    isChecked = it.getUCE462() == "1"
                    isOption = it.getAAC011().toInt() <= 31
                }
            }
        )

        val aac180 = experienceBean?.getAAC180() ?: ""
        mEditList.add(ResumeUserSelectBean("学校", aac180, "请填写", "AAC180", experienceBean?.getAAC180() ?: ""))

        // For an existing entry with code 21, the rows are 学历, 学校, 专业, 在校时间 (four). With code 71,
        // or for a new entry with no bean, there is no 专业 row and only three rows.
        val educationLevel = experienceBean?.getAAC011()?.toInt()
        if (educationLevel != null && educationLevel < 61) {
            val aac183Remark = experienceBean?.getAAC183REMARK() ?: ""
            val aac183 = experienceBean?.getAAC183() ?: ""
            majorSelectBean = ResumeUserSelectBean(
                "专业",
                aac183Remark,
                "请选择",
                "AAC183",
                aac183
            )
            mEditList.add(majorSelectBean!!)
        }
        val aae030 = experienceBean?.getAAE030() ?: ""
        // Unlike the work page, the end half shows "至今" even for a new entry; value2 stays empty.
        mEditList.add(
            ResumeUserSelectBean(
                "在校时间", aae030, "入校时间", "AAE030",
                experienceBean?.getAAE030() ?: "",
                experienceBean?.getAAE031() ?: "至今", "毕业时间", "AAE031", experienceBean?.getAAE031() ?: ""
            )
        )

        // Tapping 学校 does not open a dialog directly. It asks the presenter for the school list,
        // which comes back through showSelectSchoolDialog with the same position.
        mEditAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (mEditList[position].title) {
                "学校" -> {
                    mPresenter.getSchoolList(position)
                }
                "在校时间" -> {
                    clickSelectTime(view, position)
                }
                "学历" -> {
                    showSelectEducationDialog(position)
                }
                "专业" -> {
                    showSelectIndustryDialog("select_major", position)
                }
            }
        }
    }

    /**
     * Adds four rows; 所属公司 is stored under the same AAB004 key that the work page uses for the
     * company name.
     */
    private fun initProjectExperienceView() {
        if (isEdit) {
            findViewById<ShapeTextView>(R.id.tvDelete).visibility = View.VISIBLE
            findViewById<ShapeTextView>(R.id.tvDelete).text = "删除此项目经验"
        } else {
            findViewById<ShapeTextView>(R.id.tvDelete).visibility = View.GONE
        }
        val projectName = experienceBean?.getAAC0G1() ?: ""

        mEditList.add(
            ResumeUserSelectBean("项目名称", projectName, "请填写", "AAC0G1", experienceBean?.getAAC0G1() ?: "")
        )

        val belongCompany = experienceBean?.getAAB004() ?: ""
        mEditList.add(
            ResumeUserSelectBean(
                "所属公司", belongCompany, "请填写", "AAB004",
                experienceBean?.getAAB004() ?: ""
            )
        )

        val projectTime = experienceBean?.getAAE030() ?: ""
        mEditList.add(
            ResumeUserSelectBean(
                "项目时间",
                projectTime,
                "开始时间",
                "AAE030",
                experienceBean?.getAAE030() ?: "",
                experienceBean?.getAAE031() ?: "至今", "结束时间", "AAE031", experienceBean?.getAAE031() ?: ""
            )
        )

        val projectDesc = experienceBean?.getAAC0G3() ?: ""
        mEditList.add(ResumeUserSelectBean("项目描述", projectDesc, "请填写", "AAC0G3", experienceBean?.getAAC0G3() ?: ""))

        // Project page dispatch; 项目描述 opens the multi-line description dialog with the project
        // type.
        mEditAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (mEditList[position].title) {
                "项目名称" -> {
                    showInputDialog(position)
                }
                "项目时间" -> {
                    clickSelectTime(view, position)
                }
                "项目描述" -> {
                    showInputDesDialog(position, "dialog_project_des")
                }
                "所属公司" -> {
                    showInputDialog(position)
                }
            }
        }
    }

    /**
     * Created on first use and then reused. Its listener is attached only at creation, so it keeps
     * writing to the position passed on that first call.
     */
    private var mSelectWorkNatureDialog: BottomSelectDicDialog? = null
    private fun showSelectWorkNatureDialog(position: Int) {
        if (mSelectWorkNatureDialog == null) {
            mSelectWorkNatureDialog = BottomSelectDicDialog.newInstance("ACB239", "dialog_wheel")
            mSelectWorkNatureDialog?.setOnItemClickListener {
                // Marks the page as changed, so leaving it later asks for confirmation.
                isUpdate = true
                val resumeUserSelectBean = mEditList[position]
                resumeUserSelectBean.content = it.remark
                resumeUserSelectBean.value = it.id
                mEditAdapter.notifyItemChanged(position)
            }
        }
        showDialog(mSelectWorkNatureDialog!!)
    }

    private var mJobTypeDialog: MajorSelectDialog? = null
    /**
     * Same cached-dialog pattern as the work nature dialog. It writes the selected label's remark
     * as display text and its id as the code.
     */
    private fun showJobTypeSelectDialog(position: Int) {
        if (mJobTypeDialog == null) {
            mJobTypeDialog = MajorSelectDialog.newInstance("select_job_type")
            mJobTypeDialog?.setOnLabelSelectConfirmListener {
                isUpdate = true
                val resumeUserSelectBean = mEditList[position]
                resumeUserSelectBean.content = it.remark
                resumeUserSelectBean.value = it.id
                mEditAdapter.notifyItemChanged(position)
            }
        }
        showDialog(mJobTypeDialog!!)
    }

    // 所属行业
    private var mSelectIndustryDialog: MajorSelectDialog? = null

    /**
     * select_industry, select_major
     */
    private fun showSelectIndustryDialog(type: String, position: Int) {
        // The type matters only when the dialog is first created. Each page passes a single type
        // (select_industry on the work and job intention pages, select_major on the education
        // page), so one dialog serves one meaning per screen.
        if (mSelectIndustryDialog == null) {
            mSelectIndustryDialog = MajorSelectDialog.newInstance(type)
            mSelectIndustryDialog?.setOnLabelSelectConfirmListener {
                isUpdate = true
                val resumeUserSelectBean = mEditList[position]
                resumeUserSelectBean.content = it.remark
                resumeUserSelectBean.value = it.id
                mEditAdapter.notifyItemChanged(position)
            }
        }
        showDialog(mSelectIndustryDialog!!)
    }

    private var mSelectSalaryDialog: BottomSelectDicDialog? = null
    private fun showSelectSalaryDialog(position: Int) {
        if (mSelectSalaryDialog == null) {
            mSelectSalaryDialog = BottomSelectDicDialog.newInstance("ACB21A")
            mSelectSalaryDialog?.setOnItemClickListener {
                isUpdate = true
                val resumeUserSelectBean = mEditList[position]
                resumeUserSelectBean.content = it.remark
                resumeUserSelectBean.value = it.id
                mEditAdapter.notifyItemChanged(position)
            }
        }
        // Same show-or-reshow logic as showDialog, but under the tag "salarySelect".
        if (!mSelectSalaryDialog!!.isAdded) {
            mSelectSalaryDialog!!.showNow(supportFragmentManager, "salarySelect")
        } else {
            mSelectSalaryDialog!!.dialog?.show()
        }
    }

    private var mSelectAreaDialog: SelectAreaDialog? = null
    private fun showSelectAreaDialog(position: Int) {
        if (mSelectAreaDialog == null) {
            mSelectAreaDialog = SelectAreaDialog.newInstance()
            mSelectAreaDialog?.setOnConfirmClickListener {
                isUpdate = true
                // The stored code is the district id if a district was picked, otherwise the city
                // id. With province remark A, city B and no district, the row shows "A-B" and
                // stores the city id.
                val id = (it.areaBean ?: it.cityBean).id
                val area = it.areaBean
                val areaRemark = "${it.provinceBean.remark}-${it.cityBean.remark}${area?.run { "-$remark" } ?: ""}"
                val resumeUserSelectBean = mEditList[position]
                resumeUserSelectBean.content = areaRemark
                resumeUserSelectBean.value = id
                mEditAdapter.notifyItemChanged(position)
            }
        }
        showDialog(mSelectAreaDialog!!)
    }

    private var mSelectArrivalTimeDialog: BottomSelectDicDialog? = null
    private fun showSelectArrivalTimeDialog(position: Int) {
        if (mSelectArrivalTimeDialog == null) {
            mSelectArrivalTimeDialog = BottomSelectDicDialog.newInstance("dic_arrival_time")
            mSelectArrivalTimeDialog?.setOnItemClickListener {
                isUpdate = true
                val resumeUserSelectBean = mEditList[position]
                resumeUserSelectBean.content = it.remark
                resumeUserSelectBean.value = it.id
                mEditAdapter.notifyItemChanged(position)
            }
        }
        if (!mSelectArrivalTimeDialog!!.isAdded) {
            mSelectArrivalTimeDialog!!.showNow(supportFragmentManager, "arrivalTime")
        } else {
            mSelectArrivalTimeDialog!!.dialog?.show()
        }
    }

    private var inputDialog: BottomInputDialog? = null
    /**
     * A new dialog is built on every call, so it always edits the tapped row and starts with that
     * row's current text. The typed text becomes both content and value.
     */
    private fun showInputDialog(pos: Int) {
        val resumeUserSelectBean = mEditList[pos]
        inputDialog = BottomInputDialog(this, resumeUserSelectBean.title, {
            isUpdate = true
            resumeUserSelectBean.content = it
            resumeUserSelectBean.value = it
            mEditAdapter.notifyItemChanged(pos)
        })
        inputDialog!!.setOldContent(resumeUserSelectBean.content ?: "")
        inputDialog!!.show()
    }

    private fun showInputDesDialog(pos: Int, type: String) {
        val resumeUserSelectBean = mEditList[pos]
        // Created once with the row content at that moment, along with its save target. Each page
        // uses it for only one row, the work or the project description.
        if (null == inputDesDialog) {
            inputDesDialog = InputDesDialog.newInstance(type, resumeUserSelectBean.content ?: "")
            inputDesDialog!!.setOnSaveClickListener {
                isUpdate = true
                resumeUserSelectBean.content = it
                resumeUserSelectBean.value = it
                mEditAdapter.notifyItemChanged(pos)
            }
        }
        showDialog(inputDesDialog!!)
    }


    private var mStartTimeDialog: BottomSelectDicDialog? = null
    private fun showSelectStartTimeDialog(pos: Int) {
        val resumeUserSelectBean = mEditList[pos]
        if (mStartTimeDialog == null) {
            mStartTimeDialog = BottomSelectDicDialog.newInstance("range_start_time", "dialog_date")
            // The row object is captured, and its current index is looked up when the callback
            // runs, so the refresh hits the right row even if rows were inserted or removed before
            // it. Picks go into content and value.
            mStartTimeDialog!!.setOnItemClickListener {
                isUpdate = true
                resumeUserSelectBean.content = it.remark
                resumeUserSelectBean.value = it.id
                mEditAdapter.notifyItemChanged(mEditList.indexOf(resumeUserSelectBean))
            }
        }
        showDialog(mStartTimeDialog!!)
    }

    private var mEndTimeDialog: BottomSelectDicDialog? = null
    private fun showSelectEndTimeDialog(pos: Int) {
        val resumeUserSelectBean = mEditList[pos]
        if (mEndTimeDialog == null) {
            mEndTimeDialog = BottomSelectDicDialog.newInstance("range_end_time", "dialog_date")
            // Same as the start time dialog, but picks go into the second half of the row,
            // content2 and value2.
            mEndTimeDialog!!.setOnItemClickListener {
                isUpdate = true
                resumeUserSelectBean.content2 = it.remark
                resumeUserSelectBean.value2 = it.id
                mEditAdapter.notifyItemChanged(mEditList.indexOf(resumeUserSelectBean))
            }
        }
        showDialog(mEndTimeDialog!!)
    }

    private var mSelectEducationDialog: BottomSelectDicDialog? = null
    private fun showSelectEducationDialog(pos: Int) {
        val resumeUserSelectBean = mEditList[pos]
        if (mSelectEducationDialog == null) {
            mSelectEducationDialog = BottomSelectDicDialog.newInstance("AAC011")
            mSelectEducationDialog?.setOnItemClickListener {
                isUpdate = true
                resumeUserSelectBean.content = it.remark
                resumeUserSelectBean.value = it.id
                // Codes of 31 or less show the "统招" option. Below 61, a blank 专业 row is inserted
                // at index 2, between 学校 and 在校时间, but only if the list has fewer than four rows,
                // so there is never a second one. At 61 or above, every row titled 专业 is removed.
                // Example: picking 71 leaves 学历, 学校, 在校时间.
                resumeUserSelectBean.isOption = it.id.toInt() <= 31
                if (it.id.toInt() < 61) {
                    if (mEditList.size < 4) {
                        majorSelectBean = ResumeUserSelectBean(
                            "专业",
                            "",
                            "请选择",
                            "AAC183",
                            ""
                        )
                        mEditList.add(2, majorSelectBean!!)
                    }
                } else {
                    val iterator = mEditList.iterator()
                    while (iterator.hasNext()) {
                        val next = iterator.next()
                        if (next.title == "专业") {
                            iterator.remove()
                        }
                    }
                }
                // Rows may have been inserted or removed, so the whole list is refreshed rather
                // than a single row.
                mEditAdapter.notifyDataSetChanged()
            }
        }
        showDialog(mSelectEducationDialog!!)
    }

    private var mSelectSchoolDialog: SearchSchoolDialog? = null

    /**
     * Called by the presenter after it loads schools. The dialog, its data and its target position
     * are set only on the first call; later calls just show it again if it is hidden.
     */
    override fun showSelectSchoolDialog(data: List<DicBean>?, position: Int) {
        if (mSelectSchoolDialog == null) {
            mSelectSchoolDialog = SearchSchoolDialog(this) {
                isUpdate = true
                val resumeUserSelectBean = mEditList[position]
                resumeUserSelectBean.content = it
                resumeUserSelectBean.value = it
                mEditAdapter.notifyItemChanged(position)
            }
            mSelectSchoolDialog!!.setSchoolData(data.orEmpty())
        }
        if (!mSelectSchoolDialog!!.isShowing) {
            mSelectSchoolDialog!!.show()
        }
    }

    /**
     * 可以确定为DialogFragment
     */
    private fun showDialog(targetDialog: DialogFragment) {
        if (!targetDialog.isAdded) {
            targetDialog.showNow(supportFragmentManager, "dialog")
        } else {
            targetDialog.dialog?.show()
        }
    }

    private var cancelOrOkDialog: CancelOrOkDialog? = null

    /**
     * Built once with an empty title. The confirm action captured on that first call is the one
     * that runs on every later confirmation.
     */
    private fun showWarningDialog(confirm: () -> Unit) {
        if (cancelOrOkDialog == null) {
            cancelOrOkDialog = CancelOrOkDialog(
                this, "", "删除后无法恢复，确认要删除吗？"
            )
            cancelOrOkDialog!!.setOnConfirmClickListener {
                confirm()
            }
        }
        if (!cancelOrOkDialog!!.isShowing) {
            cancelOrOkDialog!!.show()
        }
    }

    /**
     * Set by every selection or input callback and never cleared, so once anything changes, every
     * later exit asks for confirmation.
     */
    private var isUpdate = false

    /**
     * If anything changed, the base class's back tip dialog is shown; otherwise the page closes
     * straight away.
     */
    private fun backConfirm() {
        if (isUpdate) {
            showBackTipDialog()
        } else {
            finish()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The system back key goes through the same check as the title bar back arrow, and returns
        // true so the default finish does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backConfirm()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun saveSuccess() {
        showToast("保存成功")
        // Posts ResumeDetailEditSuccessEvent so subscribers can reload the resume, then closes the
        // page.
        EventBus.getDefault().post(ResumeDetailEditSuccessEvent())
        finish()
    }

    override fun deleteSuccess() {
        showToast("删除成功")
        // Same notification and exit as a successful save.
        EventBus.getDefault().post(ResumeDetailEditSuccessEvent())
        finish()
    }


    override fun onResume() {
        super.onResume()
        // Hides any soft keyboard left open whenever the page comes back to the foreground.
        KeyboardUtils.hideSoftInput(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the cached work nature dialog reference when the activity is destroyed.
        mSelectWorkNatureDialog = null
    }
}
