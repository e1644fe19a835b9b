/*
 * Shows a dialog for picking a province, city and district from a three-level tree of DicBean
 * items, shown in three columns. initData reads the filter flag, binds the three RecyclerViews to
 * adapters over mProvinceList, mCityList and mAreaList, then asks the presenter for the tree. The
 * presenter delivers it through setAreaData. Selection is held only in each item's isLabelSelect
 * flag. Clicking a row rewrites the lists below it, and confirm reads the flags back to build a
 * SelectAreaBean for the callback and, in filter mode, for an EventBus event.
 */
package com.brivilor.living.jm.common.select_area

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.location.AMapLocation
import com.app.lib_common.widget.MultipleStatusView
import com.app.lib_common.widget.MyTitleBar
import com.brivilor.living.jm.R
import com.brivilor.living.jm.base.BaseDialogFragment
import com.brivilor.living.jm.entity.common.DicBean
import com.brivilor.living.jm.entity.event.SelectAreaEvent
import com.brivilor.living.jm.utils.LocationManager
import com.blankj.utilcode.util.ToastUtils
import com.hjq.shape.view.ShapeTextView
import org.greenrobot.eventbus.EventBus

/**
 *    desc   : 地区选择Dialog--dialog版
 */
class SelectAreaDialog :
    BaseDialogFragment<SelectAreaPresenter>(),
    ISelectAreaView {

    companion object {
        const val IS_FILTRATE = "IS_FILTRATE"
        const val hasPermission = "hasPermission"

        /**
         * Passing true turns on filter mode. In that mode, picks are never confirmed on their own,
         * and the bottom bar with the clear and confirm buttons is shown.
         */
        fun newInstance(isFiltrate: Boolean = false) = SelectAreaDialog().apply {
            val bundle = Bundle()
            bundle.putBoolean(IS_FILTRATE, isFiltrate)
            arguments = bundle
        }
    }

    /**
     * Read from the arguments in initData. It is false when the dialog was created without
     * arguments.
     */
    private var isFiltrate = false
    /**
     * The last confirmed selection. When it is non-null, setAreaData restores that province, city
     * and district instead of picking the defaults. The clear button sets it back to null.
     */
    private var selectModel: SelectAreaBean? = null
    private var onConfirmClickListener: ((areaInfo: SelectAreaBean) -> Unit)? = null
    private var onClearClickListener: (() -> Unit)? = null

    private val mPresenter: SelectAreaPresenter by lazy { SelectAreaPresenter() }

    /**
     * These are the backing lists of the three columns. A child list is rebuilt from the children
     * of whichever row is selected in the column to its left.
     */
    private val mProvinceList = ArrayList<DicBean>()
    private val mProvinceAdapter: SelectAreaAdapter by lazy {
        SelectAreaAdapter(mProvinceList)
    }

    private val mCityList = ArrayList<DicBean>()
    private val mCityAdapter: SelectAreaAdapter by lazy {
        SelectAreaAdapter(mCityList)
    }

    private val mAreaList = ArrayList<DicBean>()
    private val mAreaAdapter: SelectAreaAdapter by lazy {
        SelectAreaAdapter(mAreaList)
    }

    // 位置信息
    private var locationInfo: AMapLocation? = null

    override fun createPresenter() = mPresenter

    override fun initDialogView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View{
        return inflater.inflate(R.layout.activity_multiple_select, container, false)
    }

    override fun initData() {
        // initData runs the steps in order: wire up the views, then request data. The click
        // listeners and adapters must exist before setAreaData can fill the lists.
        isFiltrate = arguments?.getBoolean(IS_FILTRATE) ?: false

        setMultipleStatusView(view?.findViewById<MultipleStatusView>(R.id.statusView))

        initRecyclerView()

        initListener()

        // The bottom bar holds the clear and confirm buttons. It is shown only in filter mode,
        // because otherwise a pick closes the dialog directly.
        if (isFiltrate) {
            view?.findViewById<LinearLayout>(R.id.llFiltrateBottom)!!.visibility = View.VISIBLE
        } else {
            view?.findViewById<LinearLayout>(R.id.llFiltrateBottom)!!.visibility = View.GONE
        }

        // 请求并初始化省
        mPresenter.requestArea()
    }

    private fun initRecyclerView() {
        val recyclerViews = arrayListOf(
            view?.findViewById<RecyclerView>(R.id.rcLevel1),
            view?.findViewById<RecyclerView>(R.id.rcLevel2),
            view?.findViewById<RecyclerView>(R.id.rcLevel3)
        )
        // The three columns use the same vertical layout and differ only in their adapter.
        recyclerViews.forEach {
            it!!.layoutManager = LinearLayoutManager(requireContext())
        }

        view?.findViewById<RecyclerView>(R.id.rcLevel1)!!.apply {
            adapter = mProvinceAdapter
        }
        view?.findViewById<RecyclerView>(R.id.rcLevel2)!!.apply {
            adapter = mCityAdapter
        }
        view?.findViewById<RecyclerView>(R.id.rcLevel3)!!.apply {
            adapter = mAreaAdapter
        }
    }

    private fun inflateEmptyView(rc: RecyclerView): View {
        return LayoutInflater.from(requireContext())
            .inflate(R.layout.msv_empty_view, rc, false)
    }

    private fun initListener() {
        view?.findViewById<MyTitleBar>(R.id.titleBar)!!.ivBack.setOnClickListener {
            dismiss()
        }

        view?.findViewById<MyTitleBar>(R.id.titleBar)!!.tvRight.setOnClickListener {
            // 点击完成
            confirm()
        }

        // Retry reloads the whole tree, and setAreaData then rebuilds all three columns.
        view?.findViewById<MultipleStatusView>(R.id.statusView)?.setOnRetryClickListener {
            mPresenter.requestArea()
        }

        // Clicking a row that is already selected does nothing. Any other row becomes the only
        // selected province. Its children replace the city column, and the district column is
        // emptied until a city is picked.
        mProvinceAdapter.setOnItemClickListener { _, _, position ->
            if (!mProvinceList[position].isLabelSelect) {
                clearSelectState(mProvinceList)
                mProvinceList[position].isLabelSelect = true
                val children = mProvinceList[position].children
                mCityList.clear()
                mAreaList.clear()
                mCityList.addAll(children)
                clearSelectState(mCityList)
                mProvinceAdapter.notifyDataSetChanged()
                mCityAdapter.notifyDataSetChanged()
                mAreaAdapter.notifyDataSetChanged()
            }
        }

        // Picking a city fills the district column from that city's children, with no district
        // selected yet.
        mCityAdapter.setOnItemClickListener { _, _, position ->
            if (!mCityList[position].isLabelSelect) {
                clearSelectState(mCityList)
                mCityList[position].isLabelSelect = true
                val children = mCityList[position].children
                mAreaList.clear()
                mAreaList.addAll(children)
                clearSelectState(mAreaList)
                mCityAdapter.notifyDataSetChanged()
                mAreaAdapter.notifyDataSetChanged()
                // 区不展示
                if (children.isEmpty() && !isFiltrate) {
                    // A city with no districts is a complete pick, so outside filter mode the
                    // dialog confirms at once.
                    confirm()
                }
            }
        }

        mAreaAdapter.setOnItemClickListener { _, _, position ->
            if (!mAreaList[position].isLabelSelect) {
                clearSelectState(mAreaList)
                mAreaList[position].isLabelSelect = true
                mAreaAdapter.notifyDataSetChanged()
                // Outside filter mode, a district is the last level, so picking one confirms
                // straight away.
                if (!isFiltrate) {
                    confirm()
                }
            }
        }

        // Clear resets the columns to the default first province and city. It posts an event
        // carrying an empty SelectAreaBean, runs the clear callback, and closes the dialog.
        view?.findViewById<ShapeTextView>(R.id.tvFiltrateClear)!!.setOnClickListener {
            selectModel = null
            setDefault()
            EventBus.getDefault().post(SelectAreaEvent(SelectAreaBean()))
            onClearClickListener?.invoke()
            dismiss()
        }

        view?.findViewById<ShapeTextView>(R.id.tvFiltrateConfirm)!!.setOnClickListener {
            confirm()
        }
    }

    /**
     * The selection is read from the isLabelSelect flags. For example, if province and city are
     * flagged but no district is, the bean goes out with a null areaBean.
     */
    private fun confirm() {
        val areaBean = mAreaList.firstOrNull { it.isLabelSelect }
        val cityBean = mCityList.firstOrNull { it.isLabelSelect }
        val provinceBean = mProvinceList.firstOrNull { it.isLabelSelect }
        // A city is the minimum pick. Without one, a toast is shown and the dialog stays open.
        if (cityBean == null) {
            ToastUtils.showShort("请选择城市")
            return
        }

        val bean = SelectAreaBean()
        bean.areaBean = areaBean
        bean.cityBean = cityBean
        bean.provinceBean = provinceBean
        selectModel = bean
        // The EventBus event is posted only in filter mode. The callback is invoked in both modes.
        if (isFiltrate) {
            EventBus.getDefault().post(SelectAreaEvent(bean))
        }
        onConfirmClickListener?.invoke(bean)
        dismiss()
    }

    /**
     * Called by the presenter with the province-level list of the tree.
     */
    override fun setAreaData(data: List<DicBean>) {
        // 初始化省市区，优先选中已选地区
        val model = selectModel
        if (model != null) {
            val provinceBean = model.provinceBean
            val cityBean = model.cityBean
            val areaBean = model.areaBean

            // Marks the stored province in the new data, matching by id. The return value is -1
            // when it is missing, in which case the columns below are left unchanged.
            val provinceSelectIndex = setTargetSelectState(data, provinceBean)
            if (data.isNotEmpty()) {
                mProvinceList.clear()
                mProvinceAdapter.addData(data)
            }

            if (provinceSelectIndex != -1) {
                view?.findViewById<RecyclerView>(R.id.rcLevel1)!!.scrollToPosition(provinceSelectIndex)
                val cityList = data[provinceSelectIndex].children
                mCityList.clear()
                mCityAdapter.addData(cityList)
                // The method stops at the first level that is empty or has no match for the stored
                // item. For example, a stored city whose id is absent leaves the city column
                // shown, but nothing in it is selected and the district column is not rebuilt.
                if (cityList.isNullOrEmpty()) {
                    return
                }

                val cityIndex = setTargetSelectState(cityList, cityBean)
                if (cityIndex == -1) {
                    return
                }

                view?.findViewById<RecyclerView>(R.id.rcLevel2)!!.scrollToPosition(cityIndex)

                val areaList = cityList[cityIndex].children
                mAreaList.clear()
                mAreaAdapter.addData(areaList)
                if (areaList.isNullOrEmpty()) {
                    return
                }
                val areaIndex = setTargetSelectState(areaList, areaBean)
                if (areaIndex == -1) {
                    return
                }

                view?.findViewById<RecyclerView>(R.id.rcLevel3)!!.scrollToPosition(areaIndex)

                // notifyDataChange
                mAreaAdapter.notifyDataSetChanged()
                view?.findViewById<RecyclerView>(R.id.rcLevel3)!!.scrollToPosition(areaIndex)
            }
        } else {
            // With nothing stored, the whole province list is shown and setDefault picks the first
            // entries.
            mProvinceList.clear()
            mProvinceList.addAll(data)
            setDefault()
        }
    }

    /**
     * 查找命中的区划信息并选中
     */
    private fun setTargetSelectState(data: List<DicBean>?, targetBean: DicBean?): Int {
        var curPosition = -1
        data?.forEachIndexed { position, bean ->
            bean.isLabelSelect = false
            // Every flag in the list is reset first. If several items share the target id, all of
            // them end up flagged, and the index of the last one is returned. For example, ids
            // [11, 12, 13] with target 12 return 1.
            if (targetBean != null && targetBean.id == bean.id) {
                bean.isLabelSelect = true
                curPosition = position
            }
        }
        return curPosition
    }

    fun setOnConfirmClickListener(onConfirmClickListener: (areaInfo: SelectAreaBean) -> Unit) {
        this.onConfirmClickListener = onConfirmClickListener
    }

    fun setOnClearClickListener(onClearClickListener: () -> Unit) {
        this.onClearClickListener = onClearClickListener
    }

    /**
     * 先获取一次位置
     */
    private fun getLocationInfo() {
        // A callback with a null result is ignored. A result with errorCode 0 is stored. Any other
        // error code clears locationInfo.
        LocationManager.getInstance.startLocation(requireContext()) { locationResult ->
            if (locationResult != null) {
                if (locationResult.errorCode == 0) {
                    Log.e("zp", "定位成功:$locationResult")
                    locationInfo = locationResult
                } else {
                    locationInfo = null
                }
            }
        }
    }

    /**
     * Location updates are stopped together with the dialog's view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        LocationManager.getInstance.stopLocation()
    }

    private fun clearSelectState(data: List<DicBean>?) {
        data?.forEach {
            it.isLabelSelect = false
        }
    }

    /**
     * Selects the first province and its first city, and scrolls each column to the top. When the
     * first province has no cities, it returns before touching the city and district columns.
     */
    private fun setDefault() {
        if (mProvinceList.isNotEmpty()) {
            clearSelectState(mProvinceList)
            mProvinceList[0].isLabelSelect = true
            mProvinceAdapter.notifyDataSetChanged()
            view?.findViewById<RecyclerView>(R.id.rcLevel1)!!.scrollToPosition(0)
            val cityList = mProvinceList[0].children
            if (cityList.isNullOrEmpty()) {
                return
            }

            clearSelectState(cityList)
            cityList[0].isLabelSelect = true
            mCityList.clear()
            mCityList.addAll(cityList)
            mCityAdapter.notifyDataSetChanged()
            view?.findViewById<RecyclerView>(R.id.rcLevel2)!!.scrollToPosition(0)

            val areaList = cityList[0].children
            // The districts of the first city are shown, but none of them is selected. A pick made
            // with these defaults therefore confirms with a null areaBean.
            clearSelectState(areaList)
            if (areaList.isNullOrEmpty()) {
                return
            }

            mAreaList.clear()
            mAreaList.addAll(areaList)
            mAreaAdapter.notifyDataSetChanged()
            view?.findViewById<RecyclerView>(R.id.rcLevel3)!!.scrollToPosition(0)
        }
    }
}
