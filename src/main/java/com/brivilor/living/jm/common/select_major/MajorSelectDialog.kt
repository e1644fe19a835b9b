/*
 * Shows a two-pane picker over a three-level DicBean tree: the left list holds top-level items,
 * and the right list shows the children of the chosen left item, each with its own clickable
 * labels. initData reads the arguments, wires the views and asks the presenter for one dictionary.
 * The presenter answers through setJobDicData, which replaces the left list and then restores the
 * previous pick or falls back to the first group. A label click keeps exactly one label selected.
 * In non-filter mode the click confirms at once; in filter mode it waits for the bottom Confirm
 * button.
 */
package com.brivilor.living.jm.common.select_major

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.lib_common.widget.MultipleStatusView
import com.app.lib_common.widget.MyTitleBar
import com.brivilor.living.jm.R
import com.brivilor.living.jm.base.BaseDialogFragment
import com.brivilor.living.jm.entity.common.DicBean
import com.blankj.utilcode.util.ToastUtils
import com.hjq.shape.view.ShapeTextView

class MajorSelectDialog : BaseDialogFragment<MajorSelectPresenter>(), IMajorSelectView {

    companion object {
        /**
         * These three values are the accepted contents of the SELECT_TYPE argument; each one picks
         * a title and a presenter request in initData and the retry handler.
         */
        const val select_major = "select_major" //选择类别
        const val select_job_type = "select_job_type" //选择类别
        const val select_industry = "select_industry" //选择类别

        const val SELECT_TYPE = "SELECT_TYPE" //选择类别
        const val IS_FILTRATE = "IS_FILTRATE" //是否为筛选模式

        /**
         * Stores both options in the fragment arguments rather than in fields, so initData can
         * read them back from arguments.
         */
        fun newInstance(selectType: String,isFiltrate:Boolean = false): MajorSelectDialog {
            val fragment = MajorSelectDialog()
            val bundle = Bundle()
            bundle.putString(SELECT_TYPE, selectType)
            bundle.putBoolean(IS_FILTRATE, isFiltrate)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Filled from arguments in initData; it decides whether the bottom bar is shown and whether a
     * label click confirms immediately.
     */
    private var isFiltrate: Boolean = false

    /**
     * Callbacks set by the caller; both are optional and are skipped when null.
     */
    private var onLabelSelectConfirmListener: ((DicBean) -> Unit)? = null
    private var onLabelClearClickListener: (() -> Unit)? = null

    //选中的项
    private var selectModel: DicBean? = null

    /**
     * Held lazily so createPresenter and the request calls in initData use the same instance.
     */
    private val mPresenter: MajorSelectPresenter by lazy { MajorSelectPresenter() }

    //left
    private val mLeftMajorList: ArrayList<DicBean> by lazy { ArrayList() }
    /**
     * The adapter is built on this list, so code changes the list in place and then calls
     * notifyDataSetChanged instead of swapping lists.
     */
    private val mLeftMajorAdapter: MajorLeftSelectAdapter by lazy { MajorLeftSelectAdapter(mLeftMajorList) }

    //right
    private val mRightMajorList: ArrayList<DicBean> by lazy { ArrayList() }
    /**
     * Holds the children of the currently selected left item; it is cleared and refilled whenever
     * the left selection changes.
     */
    private val mRightMajorAdapter: MajorRightSelectAdapter by lazy { MajorRightSelectAdapter(mRightMajorList) }

    // 当前操作
    private var currentType = ""

    override fun createPresenter(): MajorSelectPresenter? {
        return mPresenter
    }

    override fun initDialogView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.activity_major_select, container, false)
    }

    /**
     * Uses requireView, so it only works after the dialog view exists; the arguments must be read
     * first because the title and request below depend on currentType.
     */
    override fun initData() {
        currentType = arguments?.getString(SELECT_TYPE) ?: ""
        isFiltrate = arguments?.getBoolean(IS_FILTRATE) ?: false
        multipleStatusView = view?.findViewById(R.id.statusView)
        initRecyclerView()
        initListener()
        if (isFiltrate) {
            requireView().findViewById<LinearLayout>(R.id.llFiltrateBottom).visibility = View.VISIBLE
        } else {
            requireView().findViewById<LinearLayout>(R.id.llFiltrateBottom).visibility = View.GONE
        }

        // An unknown or missing type matches no branch, so there is no title and no request, and
        // the lists stay empty.
        when (currentType) {
            select_major -> {
                setTitleBarAttr("专业选择")
                mPresenter.requestMajorDic()
            }
            select_job_type -> {
                setTitleBarAttr("职能选择")
                mPresenter.requestJobDic()
            }
            select_industry -> {
                setTitleBarAttr("行业选择")
                mPresenter.requestIndustryDic()
            }
        }


    }

    private fun setTitleBarAttr(title: String) {
        requireView().findViewById<MyTitleBar>(R.id.titleBar).run {
            tvTitle.text = title
        }
    }

    private fun initRecyclerView() {
        requireView().findViewById<RecyclerView>(R.id.rcMajorLeft).run {
            layoutManager = LinearLayoutManager(requireContext())
            mLeftMajorAdapter.setEmptyView(
                LayoutInflater.from(requireContext()).inflate(R.layout.msv_empty_view, this, false))
            itemAnimator = null
            adapter = mLeftMajorAdapter
        }


        requireView().findViewById<RecyclerView>(R.id.rcMajorRight).run {
            layoutManager = LinearLayoutManager(requireContext())
            itemAnimator = null
            mRightMajorAdapter.setEmptyView(
                LayoutInflater.from(requireContext()).inflate(R.layout.msv_empty_view, this, false))
            adapter = mRightMajorAdapter
        }
    }

    private fun initListener() {
        requireView().findViewById<MyTitleBar>(R.id.titleBar).ivBack.setOnClickListener {
            dismiss()
        }

        // Retries the same request that was chosen in initData, based on the unchanged
        // currentType.
        requireView().findViewById<MultipleStatusView>(R.id.statusView).setOnRetryClickListener {
            //点击错误布局事件
            when (currentType) {
                select_major -> mPresenter.requestMajorDic()
                select_job_type -> mPresenter.requestJobDic()
                select_industry -> mPresenter.requestIndustryDic()
            }
        }

        // Tapping the item that is already selected does nothing; tapping another item moves the
        // highlight and loads that item's children into the right pane.
        mLeftMajorAdapter.setOnItemClickListener { _, _, position ->
            val currentItem = mLeftMajorList[position]
            if (!currentItem.isLabelSelect) {
                //清空list选中
                for (left in mLeftMajorList) {
                    left.isLabelSelect = false
                }

                currentItem.isLabelSelect = true
                mLeftMajorAdapter.notifyDataSetChanged()

                //重新给右侧的rc赋值为当前点击条目下的数据
                mRightMajorList.clear()
                mRightMajorList.addAll(currentItem.children)
                mRightMajorAdapter.notifyDataSetChanged()
            }
        }

        // leftPosition indexes mRightMajorList and rightPosition indexes that row's labels; for
        // example, (1, 2) selects mRightMajorList[1].children[2].
        mRightMajorAdapter.setOnLabelClickListener { leftPosition: Int, rightPosition: Int ->
            //当前点击条目的左侧position，以及右侧具体哪个lbb的position
            val clickItem = mRightMajorList[leftPosition].children[rightPosition]
            if (clickItem.isLabelSelect) {
                return@setOnLabelClickListener
            }

            //清空选中
            mLeftMajorList.forEach {
                clearSelectState(it.children)
            }

            //只选中当前点击的，其余置为未选中
            mRightMajorList.forEachIndexed { leftIndex, it ->
                it.children.forEachIndexed { rightIndex, it ->
                    it.isLabelSelect = leftIndex == leftPosition && rightIndex == rightPosition
                }
            }
            mRightMajorAdapter.notifyDataSetChanged()
            //非筛选模式下选择后直接确认
            if (!isFiltrate) {
                confirm()
            }
        }

        // Resets the visible labels and the pane to the first group, tells the caller, and closes
        // the dialog.
        requireView().findViewById<ShapeTextView>(R.id.tvFiltrateClear).setOnClickListener {
            clearSelectState(mRightMajorList)
            setDefault()
            onLabelClearClickListener?.invoke()
            dismiss()
        }

        requireView().findViewById<ShapeTextView>(R.id.tvFiltrateConfirm).setOnClickListener {
            confirm()
        }
    }

    /**
     * Finds the chosen label by scanning the right list. The break only leaves the inner loop, so
     * a selected label in a later row would win. The click handler keeps at most one label
     * selected.
     */
    private fun confirm() {
        //遍历值
        for (cur in mRightMajorList) {
            for (children in cur.children) {
                if (children.isLabelSelect) {
                    selectModel = children
                    break
                }
            }
        }
        // When nothing is selected, the dialog stays open and no callback runs.
        if (selectModel == null) {
            ToastUtils.showShort("请选择")
            return
        }
        onLabelSelectConfirmListener?.invoke(selectModel!!)
        dismiss()
    }

     fun setOnLabelSelectConfirmListener(onLabelSelectConfirmListener: ((DicBean) -> Unit)) {
        this.onLabelSelectConfirmListener = onLabelSelectConfirmListener
    }

     fun setOnLabelClearClickListener(onLabelClearClickListener: (() -> Unit)) {
        this.onLabelClearClickListener = onLabelClearClickListener
    }

    /**
     * Replaces the left list with the new data, then re-applies selection state; the adapters are
     * refreshed inside checkSelectModel.
     */
    override fun setJobDicData(data: List<DicBean>) {
        mLeftMajorList.clear()
        mLeftMajorList.addAll(data)
        checkSelectModel(data)
    }

    /**
     * Searches the third level for selectModel's id. For example, a match at
     * data[2].children[0].children[3] marks all three levels, loads data[2].children on the right,
     * and scrolls the left list to 2 and the right list to 0. With no match, or no selectModel, it
     * falls back to setDefault.
     */
    private fun checkSelectModel(data: List<DicBean>) {
        if (selectModel != null) {
            var matched = false
            //定位到行
            data.forEachIndexed { leftIndex, leftBean ->
                leftBean.isLabelSelect = false
                if (leftBean.children != null && leftBean.children.isNotEmpty()) {
                    leftBean.children.forEachIndexed { rightIndex, it1 ->
                        it1.isLabelSelect = false
                        if (it1.children != null && it1.children.isNotEmpty()) {
                            it1.children.forEachIndexed { innerIndex, it ->
                                it.isLabelSelect = false
                                // Only third-level items are compared, so an id that matches a
                                // first- or second-level item does not count as a match.
                                if (it.id == selectModel!!.id) {
                                    it.isLabelSelect = true
                                    it1.isLabelSelect = true
                                    leftBean.isLabelSelect = true
                                    matched = true
                                    mRightMajorList.clear()
                                    mRightMajorList.addAll(leftBean.children)

                                    requireView().findViewById<RecyclerView>(R.id.rcMajorLeft).scrollToPosition(leftIndex)
                                    requireView().findViewById<RecyclerView>(R.id.rcMajorRight).scrollToPosition(rightIndex)
                                }
                            }
                        }


                    }
                }
            }
            mLeftMajorAdapter.notifyDataSetChanged()
            mRightMajorAdapter.notifyDataSetChanged()
            if (!matched) {
                setDefault()
            }
        } else {
            clearSelectState(data)
            setDefault()
        }
    }

    /**
     * Recurses through children at any depth and stops at null or empty lists.
     */
    private fun clearSelectState(data: List<DicBean>?) {
        if (data != null && data.isNotEmpty()) {
            for (key in data) {
                key.isLabelSelect = false
                clearSelectState(key.children)
            }
        }
    }


    /**
     * Highlights the first left item and shows its children, then drops selectModel so the next
     * confirm must come from a fresh click. Nothing happens to the lists when the left list is
     * empty.
     */
    private fun setDefault() {
        //设置一些默认项
        if (mLeftMajorList.isNotEmpty()) {
            //左侧选中第一项,并显示值
            requireView().findViewById<RecyclerView>(R.id.rcMajorLeft).scrollToPosition(0)
            mLeftMajorList[0].isLabelSelect = true
            mLeftMajorAdapter.notifyDataSetChanged()
            if (mLeftMajorList[0].children.isNotEmpty()) {
                mRightMajorList.clear()
                // Adds through the adapter; the right list was just cleared, so only the first
                // group's children end up shown.
                mRightMajorAdapter.addData(mLeftMajorList[0].children)
            }
        }
        selectModel = null
    }

}
