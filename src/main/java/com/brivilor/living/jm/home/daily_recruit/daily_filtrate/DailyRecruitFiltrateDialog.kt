/*
 * Shows filter groups as a vertical list, each with a grid of tags, lets the user pick at most one
 * tag per group, and reports the picks on confirm. The presenter loads the groups and passes them
 * back through setLabelData. Tag taps come up from FiltrateTypeAdapter as a group position and a
 * tag position; the dialog then flips isLabelSelect on those beans and redraws that row. Confirm
 * packs the selected tags into a FiltrateSelectBean by group position, posts it on the default
 * EventBus, calls the confirm callback, and dismisses.
 */
package com.brivilor.living.jm.home.daily_recruit.daily_filtrate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.lib_common.widget.MyTitleBar
import com.brivilor.living.jm.R
import com.brivilor.living.jm.base.BaseDialogFragment
import com.brivilor.living.jm.entity.event.FiltrateSelectEvent
import com.hjq.shape.view.ShapeTextView
import org.greenrobot.eventbus.EventBus

class DailyRecruitFiltrateDialog : BaseDialogFragment<DailyFiltratePresenter>(), IDailyFiltrateView {

    /**
     * Built lazily, so createPresenter and the dialog's own calls share one instance.
     */
    private val mPresenter: DailyFiltratePresenter by lazy { DailyFiltratePresenter() }

    /**
     * Set in initDialogView and read by initData and every view lookup, so those must run after
     * inflation.
     */
    private lateinit var rootView: View

    private val mFiltrateTypeList: ArrayList<DailyFiltrateBean> by lazy { ArrayList() }

    private var onFiltrateConfirmClickListener: ((FiltrateSelectBean) -> Unit)? = null

    /**
     * Defaults to a no-op, so the clear button can call it without a null check.
     */
    private var onFiltrateClearClickListener: ()->Unit ={}

    private val mFiltrateTypeAdapter: FiltrateTypeAdapter by lazy { FiltrateTypeAdapter(mFiltrateTypeList) }

    override fun createPresenter(): DailyFiltratePresenter {
        return mPresenter
    }

    override fun initDialogView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.bottom_daily_recruit_filtrate_dialog, container, false)
        this.rootView = rootView
        return rootView
    }

    override fun initData() {

        setMultipleStatusView(rootView.findViewById(R.id.statusView))

        initFiltrateTagLayout()
        initListener()

        // Requested last, once the list, adapter and listeners are in place.
        mPresenter.requestAllFiltrate()
    }

    private fun initFiltrateTagLayout() {
        val rcFiltrate = rootView.findViewById<RecyclerView>(R.id.rcFiltrate)
        rcFiltrate.layoutManager = LinearLayoutManager(requireContext())
        rcFiltrate.itemAnimator = null
        rcFiltrate.adapter = mFiltrateTypeAdapter
    }

    private fun initListener() {

        rootView.findViewById<MyTitleBar>(R.id.titleBarDailyRecruitFiltrate)
            .getIvBack().setOnClickListener { dismiss() }

        mFiltrateTypeAdapter.setOnTagClickListener { parentPos, pos ->
            val tagList = mFiltrateTypeList[parentPos].tagList

            // Single choice per group, with toggling. With tags A (selected), B and C, tapping B
            // turns A off and B on. Tapping B again leaves none on.
            tagList.forEachIndexed { index, bean ->
                if (index == pos) {
                    bean.isLabelSelect = !bean.isLabelSelect
                } else {
                    bean.isLabelSelect = false
                }
            }

            // Only the tapped group's row is rebound, which rebuilds its tag grid from the updated
            // flags.
            mFiltrateTypeAdapter.notifyItemChanged(parentPos)
        }

        rootView.findViewById<ShapeTextView>(R.id.tvFiltrateClear).setOnClickListener {
            // Clears every flag in every group, then redraws all rows and notifies the caller.
            mFiltrateTypeAdapter.data.forEach { it.tagList.forEach { it.isLabelSelect = false } }
            mFiltrateTypeAdapter.notifyDataSetChanged()
            onFiltrateClearClickListener()
        }

        rootView.findViewById<ShapeTextView>(R.id.tvFiltrateConfirm).setOnClickListener {
            mPresenter.confirmFiltrate(mFiltrateTypeList)

            val bean = FiltrateSelectBean()
            var isSelect = false
            mFiltrateTypeList.forEachIndexed { index, dailyFiltrateBean ->
                dailyFiltrateBean.tagList.forEach {
                    if (it.isLabelSelect) {

                        // Groups at position 5 or later fill no field but still set isSelect. If a
                        // group had several selected tags, the last one would win.
                        when (index) {
                            0 -> {
                                //学历水平
                                bean.educationFiltrate = it
                            }
                            1 -> {
                                //薪资水平
                                bean.salaryFiltrate = it
                            }
                            2 -> {
                                //工作经验
                                bean.workExperienceFiltrate = it
                            }
                            3 -> {
                                //工作性质
                                bean.workNatureFiltrate = it
                            }
                            4 -> {
                                //公司规模
                                bean.companySizeFiltrate = it
                            }
                        }
                        isSelect = true
                    }
                }
            }

            // True when any tag in any group is selected, false when nothing was picked.
            bean.isSelect = isSelect

            // The event is posted first, then the optional callback runs, then the dialog
            // dismisses, so both receivers get the bean before it closes.
            EventBus.getDefault().post(FiltrateSelectEvent(bean))

            onFiltrateConfirmClickListener?.invoke(bean)

            dismiss()
        }
    }


    fun setOnFiltrateConfirmClickListener(onFiltrateConfirmClickListener: (FiltrateSelectBean) -> Unit) {
        this.onFiltrateConfirmClickListener = onFiltrateConfirmClickListener
    }

    fun setOnFiltrateClearClickListener(onFiltrateClearClickListener: () -> Unit) {
        this.onFiltrateClearClickListener = onFiltrateClearClickListener
    }

    /**
     * Replaces the list's contents in place rather than swapping the list object that the adapter
     * was built from.
     */
    override fun setLabelData(data: List<DailyFiltrateBean>) {
        mFiltrateTypeList.clear()
        mFiltrateTypeList.addAll(data)
    }

    companion object {
        /**
         * Attaches an empty argument Bundle.
         */
        fun newInstance(): DailyRecruitFiltrateDialog {
            val fragment = DailyRecruitFiltrateDialog()
            val bundle = Bundle()
            fragment.arguments = bundle
            return fragment
        }
    }
}
