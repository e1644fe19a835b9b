/*
 * Shows a bottom sheet where the user picks one dictionary entry or a year and month, and hands
 * the choice back as a DicBean. Callers build it with newInstance, which stores a dictionary key
 * and a layout kind in the arguments. initDialogView reads the layout kind and inflates a tile
 * list, a date wheel or a plain wheel. initData reads the dictionary key, sets the title and asks
 * the presenter for options. The presenter answers through setDicWheelOptions, setDicTileOptions
 * or loadDataFail, and each confirm path passes the chosen bean to the listener set by
 * setOnItemClickListener.
 */
package com.brivilor.living.jm.common.select_dic

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.lib_common.widget.CustomDecoration
import com.brivilor.living.jm.R
import com.brivilor.living.jm.base.BaseDialogFragment
import com.brivilor.living.jm.entity.common.DicBean
import com.github.gzuliyujiang.wheelpicker.contract.DateFormatter
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity
import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout
import com.github.gzuliyujiang.wheelview.widget.WheelView
import com.hjq.shape.view.ShapeTextView

class BottomSelectDicDialog : BaseDialogFragment<BottomSelectDicPresenter>(), IBottomSelectDicView {

    /**
     * createPresenter returns this lazy instance, so the base class and this fragment use the same
     * presenter, which also holds the loaded entries that getSelectBean reads by position.
     */
    private val mPresenter by lazy { BottomSelectDicPresenter() }
    override fun createPresenter(): BottomSelectDicPresenter = mPresenter
    /**
     * Reads dialogType, which initDialogView sets, so the height only follows the tile layout if
     * the view was inflated first; until then the default wheel value applies.
     */
    override fun setDefaultStyle() {
        dialog?.window?.let {
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.setWindowAnimations(R.style.PictureThemeDialogFragmentAnim)
            it.decorView.setPadding(0, 0, 0, 0)
            val lp = it.attributes
            lp.gravity = Gravity.BOTTOM
            lp.dimAmount = 0.5f
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            // Tile lists wrap their content; wheel and date layouts get the fixed dimension, or
            // wrap content when no activity is attached.
            lp.height = when (dialogType) {
                dialog_tile -> WindowManager.LayoutParams.WRAP_CONTENT
                else -> activity?.resources?.getDimensionPixelSize(R.dimen.qb_px_300) ?: WindowManager.LayoutParams.WRAP_CONTENT
            }
            it.attributes = lp
        }
    }

    override fun initDialogView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A missing or unset argument falls back to the plain wheel layout, so newInstance with
        // one argument gives a wheel.
        dialogType = arguments?.getString(DIALOG_TYPE) ?: dialog_wheel
        return when(dialogType){
            dialog_tile -> inflater.inflate(R.layout.dialog_tile_options, container, false)
            dialog_date -> inflater.inflate(R.layout.dialog_time_select, container, false)
            else -> inflater.inflate(R.layout.dialog_wheel_options, container, false)
        }
    }
    private var currentDicType: String = ""  // 当前字典类型
    private var dialogType: String = dialog_wheel  // 当前dialog类型

    /**
     * Needs the view from initDialogView, because every branch calls requireView to find widgets
     * that exist only in the layout chosen there.
     */
    override fun initData() {
        currentDicType = arguments?.getString(DIC_TYPE) ?: ""
        // In the tile layout only the job-status key sets a title and starts a request; any other
        // key leaves the list empty.
        if(dialogType == dialog_tile){
            // 点选
            initTileListener()
            setMultipleStatusView(view?.findViewById(R.id.statusView))
            if(currentDicType == dic_apply_job_status){
                requireView().findViewById<TextView>(R.id.tvTileTitle).text = "求职状态"
                mPresenter.requestApplyJobStatus(dic_apply_job_status)
            }
        } else if(dialogType == dialog_date){
            // 日期
            initDateWheelListener()
            // Each date case allows years from 1950 onward and preselects the last confirmed date
            // or today; a key matching no case keeps the layout's own range.
            when(currentDicType){
                range_start_time -> {
                    requireView().findViewById<TextView>(R.id.tvDateTitle).text = "时间段"
                    val minDate = DateEntity.target(1950, 1, 1)
                    val maxDate = DateEntity.today()
                    val selectedDate = currentSelectDate ?: DateEntity.today()
                    requireView().findViewById<DateWheelLayout>(R.id.wheelViewDate).setRange(minDate, maxDate, selectedDate)
                }
                // The upper bound is one year ahead, so the wheel gets one extra year beyond the
                // current one that stands for an ongoing period.
                range_end_time -> {
                    requireView().findViewById<TextView>(R.id.tvDateTitle).text = "时间段"
                    val minDate = DateEntity.target(1950, 1, 1)
                    val maxDate = DateEntity.yearOnFuture(1)
                    val selectedDate = currentSelectDate ?: DateEntity.today()
                    requireView().findViewById<DateWheelLayout>(R.id.wheelViewDate).setRange(minDate, maxDate, selectedDate)
                    // The formatter labels the extra future year with the present-time text
                    // instead of its number.
                    requireView().findViewById<DateWheelLayout>(R.id.wheelViewDate).setDateFormatter(object : DateFormatter {
                        override fun formatYear(year: Int): String {
                            return if(year == maxDate.year) {
                                "至今"
                            } else {
                                year.toString()
                            }
                        }

                        // Checks the year currently selected on the layout, not a parameter, so
                        // every month is shown blank while the extra year is selected.
                        override fun formatMonth(month: Int): String {
                            return if(requireView().findViewById<DateWheelLayout>(R.id.wheelViewDate).selectedYear == maxDate.year) {
                                ""
                            } else{
                                month.toString()
                            }
                        }

                        override fun formatDay(day: Int): String {
                            return day.toString()
                        }

                    })
                }
                start_work_date -> {
                    requireView().findViewById<TextView>(R.id.tvDateTitle).text = "参加工作时间"
                    val minDate = DateEntity.target(1950, 1, 1)
                    val maxDate = DateEntity.today()
                    val selectedDate = currentSelectDate ?: DateEntity.today()
                    requireView().findViewById<DateWheelLayout>(R.id.wheelViewDate).setRange(minDate, maxDate, selectedDate)
                }
            }
        } else {
            // 滚轮
            initWheelListener()
            setMultipleStatusView(view?.findViewById(R.id.statusView))
            // A key matching no case sets no title and makes no request, so the wheel stays empty.
            when(currentDicType){
                dic_arrival_time -> {
                    // 到岗时间
                    requireView().findViewById<TextView>(R.id.tvDialogTitle).text = "到岗时间"
                    // Passes this literal code to the salary request rather than the
                    // dic_arrival_time key itself.
                    mPresenter.getSalaryDic("UCE461")
                }
                dic_salary -> {
                    // 期望薪资
                    requireView().findViewById<TextView>(R.id.tvDialogTitle).text = "期望薪资"
                    mPresenter.getSalaryDic(dic_salary)
                }
                dic_education -> {
                    // 学历
                    requireView().findViewById<TextView>(R.id.tvDialogTitle).text = "学历"
                    mPresenter.requestEducation()
                }
                dic_politics_status -> {
                    // 政治面貌
                    requireView().findViewById<TextView>(R.id.tvDialogTitle).text = "政治面貌"
                    mPresenter.requestPoliticsStatus()
                }
                dic_work_nature -> {
                    // 工作性质
                    requireView().findViewById<TextView>(R.id.tvDialogTitle).text = "工作性质"
                    mPresenter.requestWorkNature()
                }
            }
        }
    }

    /**
     * Stays null until setOnItemClickListener is called; while it is null, confirming or tapping
     * records the position but neither reports nor dismisses.
     */
    private var onConfirmClickListener: ((DicBean) -> Unit)? = null

    private fun initTileListener() {
        // A tap on a row is the confirmation itself; there is no separate confirm button in the
        // tile layout.
        mOptionAdapter.setOnItemClickListener { _, _, position ->
            currentSelectPosition = position
            onConfirmClickListener?.let { listener ->
                listener.invoke(mPresenter.getSelectBean(currentSelectPosition))
                dismiss()
            }
        }
        requireView().findViewById<ShapeTextView>(R.id.tvCancel).setOnClickListener {
            dismiss()
        }
    }

    private fun initWheelListener() {
        requireView().findViewById<TextView>(R.id.tvConfirm).let {
            it.setOnClickListener {
                // Reads the wheel's position at click time, so it holds whatever row the user
                // scrolled to, not the default set by setDicWheelOptions.
                currentSelectPosition = requireView().findViewById<WheelView>(R.id.wheelView).currentPosition
                onConfirmClickListener?.let { listener ->
                    listener.invoke(mPresenter.getSelectBean(currentSelectPosition))
                    dismiss()
                }
            }
        }
    }

    private var currentSelectDate: DateEntity? = null
    private fun initDateWheelListener() {
        requireView().findViewById<TextView>(R.id.tvDateConfirm).let {
            it.setOnClickListener {
                val selectYear = requireView().findViewById<DateWheelLayout>(R.id.wheelViewDate).selectedYear
                val selectMonth = requireView().findViewById<DateWheelLayout>(R.id.wheelViewDate).selectedMonth
                // Kept so a later initData on this instance preselects the confirmed year and
                // month.
                currentSelectDate = DateEntity.target(selectYear, selectMonth, 0)
                val bean = DicBean()
                val currentDateEntity: DateEntity = DateEntity.today()
                // Only the extra future year of the end-time wheel can pass this test; it yields
                // the present-time text with an empty id.
                if(selectYear > currentDateEntity.year){
                    bean.remark = "至今"
                    bean.id = ""
                } else {
                    // Month is zero-padded to two digits: month 7 becomes "07" and month 11 stays
                    // "11", and remark and id get the same text.
                    bean.remark = "${selectYear}-${if(selectMonth < 10) "0" else ""}${selectMonth}"
                    bean.id = "${selectYear}-${if(selectMonth < 10) "0" else ""}${selectMonth}"
                }
                onConfirmClickListener?.let { listener ->
                    listener.invoke(bean)
                    dismiss()
                }
            }
        }
    }

    /**
     * Starts at -1, meaning nothing chosen; setDicTileOptions skips highlighting unless it lies
     * inside the loaded list.
     */
    private var currentSelectPosition = -1
    /**
     * Called by the presenter once wheel labels are loaded; the position passed back on confirm
     * indexes these same labels.
     */
    override fun setDicWheelOptions(data: List<String>) {
        requireView().findViewById<WheelView>(R.id.wheelView).setData(data)
        requireView().findViewById<WheelView>(R.id.wheelView).setDefaultPosition(currentSelectPosition)
    }

    override fun setDicTileOptions(data: List<String>) {
        requireView().findViewById<RecyclerView>(R.id.rcTile).layoutManager = LinearLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(R.id.rcTile).addItemDecoration(
            CustomDecoration(
                requireContext(),
                1,
                R.drawable.divider_vertical_1dp_interval,
                0
            )

        )
        // The adapter was built on this same list, so clearing and refilling it in place updates
        // the items the adapter shows.
        mOptionList.clear()
        mOptionList.addAll(data)
        requireView().findViewById<RecyclerView>(R.id.rcTile).adapter = mOptionAdapter
        // Only a position from 0 to size minus one is highlighted; for example -1, or 5 with three
        // options, leaves nothing selected.
        if(this.currentSelectPosition != -1 && this.currentSelectPosition < mOptionList.size){
            mOptionAdapter.selectIndex = this.currentSelectPosition
        }
    }

    /**
     * Both are lazy and the adapter holds this list, so the list must be filled through
     * mOptionList and never replaced by a new one.
     */
    private val mOptionList by lazy { arrayListOf<String>() }
    private val mOptionAdapter by lazy { BottomTileOptionAdapter(mOptionList) }

    /**
     * Any load failure closes the sheet, so the user never sees an empty picker after an error.
     */
    override fun loadDataFail() {
        dismiss()
    }

    /**
     * Must be called before the user confirms, because the listener is kept only in this field and
     * not in the arguments.
     */
    fun setOnItemClickListener(onConfirmClickListener: ((DicBean) -> Unit)){
        this.onConfirmClickListener = onConfirmClickListener
    }
    companion object {

        /**
         * Both values go into the arguments bundle, where initDialogView and initData read them
         * back under DIALOG_TYPE and DIC_TYPE.
         */
        fun newInstance(dicType: String, dialogType: String = dialog_wheel) : BottomSelectDicDialog {
            val dialog = BottomSelectDicDialog()
            val bundle = Bundle()
            bundle.putString(DIC_TYPE, dicType)
            bundle.putString(DIALOG_TYPE, dialogType)
            dialog.arguments = bundle
            return dialog
        }

        const val DIC_TYPE = "DIC_TYPE"
        const val DIALOG_TYPE = "DIALOG_TYPE"
        const val dialog_tile = "dialog_tile"
        const val dialog_date = "dialog_date"
        const val dialog_wheel = "dialog_wheel"

    }
}

/**
 * Top-level keys passed as dicType to newInstance; the two range keys and start_work_date pick
 * date cases, and the others pick which dictionary to load.
 */
const val range_start_time = "range_start_time" // 时间段
const val range_end_time = "range_end_time" // 时间段

const val start_work_date = "start_work_date" // 参加工作时间
const val dic_arrival_time = "dic_arrival_time" // 到岗时间
const val dic_salary = "ACB21A" // 期望薪资
const val dic_education = "AAC011" // 学历
const val dic_politics_status = "AAC024"  // 政治面貌
const val dic_work_nature = "ACB239" // 工作性质
const val dic_apply_job_status = "UCE458" // 求职状态
