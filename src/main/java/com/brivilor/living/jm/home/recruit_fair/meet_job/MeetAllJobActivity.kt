/*
 * Shows the job list of one recruitment fair, whose id arrives as an intent extra, and lets the
 * user narrow it by area, job type and a general filter. initView sets up the title bar, the
 * RecyclerView and the listeners, then asks the presenter to load the fair's jobs into the shared
 * adapter. Swipe-refresh and the status view's retry repeat that same unfiltered request. Each of
 * the three dialogs is built once, keeps its choice in its own field and calls startFiltrate,
 * which sends all three current choices to the presenter together.
 */
package com.brivilor.living.jm.home.recruit_fair.meet_job

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.lib_common.widget.CustomDecoration
import com.app.lib_common.widget.MySwipeRefreshLayout
import com.brivilor.living.jm.R
import com.brivilor.living.jm.base.BaseLocationActivity
import com.brivilor.living.jm.common.select_area.SelectAreaBean
import com.brivilor.living.jm.common.select_area.SelectAreaDialog
import com.brivilor.living.jm.common.select_major.MajorSelectDialog
import com.brivilor.living.jm.entity.common.DicBean
import com.brivilor.living.jm.entity.job.JobBean
import com.brivilor.living.jm.home.daily_recruit.daily_filtrate.DailyRecruitFiltrateDialog
import com.brivilor.living.jm.home.daily_recruit.daily_filtrate.FiltrateSelectBean
import com.brivilor.living.jm.home.daily_recruit.fragment.RecruitJobAdapter
import com.brivilor.living.jm.home.daily_recruit.job_detail.JobDetailActivity
import com.hjq.shape.layout.ShapeLinearLayout

class MeetAllJobActivity : BaseLocationActivity<MeetAllJobPresenter>(), IMeetAllJobView {

    private val TAG = "MeetAllJobActivity"

    /**
     * Built lazily and returned from createPresenter, so the base class and this activity work
     * with the same presenter instance.
     */
    private val mPresenter by lazy {
        MeetAllJobPresenter()
    }

    /**
     * Set from the "FAIR_ID" extra in initView. If the extra is missing, the empty string is still
     * passed to every presenter request.
     */
    private var currentFairId = ""

    private var selectAreaDialog: SelectAreaDialog? = null
    private var mMajorSelectDialog: MajorSelectDialog? = null
    private var mFiltrateDialog: DailyRecruitFiltrateDialog? = null

    /**
     * Null in each of these three fields means no choice for that filter. startFiltrate always
     * sends all three, so clearing one filter keeps the other two in force.
     */
    private var currentAreaFiltrate: SelectAreaBean? = null
    private var selectJobTypeFiltrate: DicBean? = null
    private var currentFiltrate: FiltrateSelectBean? = null

    /**
     * The adapter is built over this list, and item clicks read the clicked job from it by
     * position, so the two must hold the same rows.
     */
    private val mRecruitJobList = ArrayList<JobBean>()
    private val mRecruitJobAdapter by lazy {
        RecruitJobAdapter(mRecruitJobList)
    }

    companion object {
        /**
         * The "FAIR_ID" key used here must match the key read in initView.
         */
        fun start(context: Context, fairId: String) {
            val intent = Intent(context, MeetAllJobActivity::class.java)
            intent.putExtra("FAIR_ID", fairId)
            context.startActivity(intent)
        }
    }

    override fun createPresenter(): MeetAllJobPresenter {
        return mPresenter
    }

    override fun initView(savedInstanceState: Bundle?) {
        currentFairId = intent.getStringExtra("FAIR_ID") ?: ""

        titleBarView?.let {
            setTransparentStatusBar(it, false)
            it.setBackgroundColor(ContextCompat.getColor(this, R.color.color_FFA01C))
            it.ivBack.setImageResource(R.drawable.ic_white_back)
            it.tvTitle.setTextColor(ContextCompat.getColor(this, R.color.white))
            it.tvTitle.text = "岗位列表"
        }

        initRecyclerView()

        initListener()

        // The first load runs only after the list and listeners exist, so the adapter and the
        // swipe layout are ready when results or refresh calls arrive.
        mPresenter.requestFairJobList(currentFairId, mRecruitJobAdapter)

    }

    private fun initRecyclerView() {
        findViewById<RecyclerView>(R.id.rcCommon).apply {
            layoutManager = LinearLayoutManager(this@MeetAllJobActivity)
            val decoration = CustomDecoration(
                this@MeetAllJobActivity, 1,
                R.drawable.divider_vertical_1dp_interval,
                resources.getDimensionPixelSize(R.dimen.qb_px_15)
            )
            addItemDecoration(decoration)
            // The empty view is inflated against this RecyclerView and is shown by the adapter
            // when it has no rows.
            mRecruitJobAdapter.setEmptyView(inflateEmptyView(this))
            adapter = mRecruitJobAdapter
        }
    }

    private fun initListener() {
        findViewById<TextView>(R.id.tvSelectAddress).setOnClickListener {
            showSelectAreaDialog()
        }
        findViewById<ShapeLinearLayout>(R.id.llJobType).setOnClickListener {
            showJobTypeDialog()
        }
        findViewById<ShapeLinearLayout>(R.id.llFiltrate).setOnClickListener {
            showFiltrateDialog()
        }

        // This reload passes only the fair id, so the area, job type and general filter fields are
        // not sent with it.
        findViewById<MySwipeRefreshLayout>(R.id.srfCommon).setOnRefreshListener {
            mPresenter.requestFairJobList(currentFairId, mRecruitJobAdapter)
        }

        statusView?.setOnRetryClickListener {
            mPresenter.requestFairJobList(currentFairId, mRecruitJobAdapter)
        }

        // The position indexes mRecruitJobList. A null acB370 becomes an empty string before it is
        // handed to JobDetailActivity, together with the "fairJobDetail" tag.
        mRecruitJobAdapter.setOnItemClickListener { adapter, view, position ->
            JobDetailActivity.start(this, mRecruitJobList[position].acB370 ?: "", "fairJobDetail")
        }
        mRecruitJobAdapter.setOnLoadMoreListener({
        }, findViewById(R.id.rcCommon))
    }

    /**
     * Both refresh hooks hand the swipe layout to the base-class overloads that take a layout.
     */
    override fun startRefresh() {
        startRefresh(findViewById(R.id.srfCommon))
    }

    override fun stopRefresh() {
        stopRefresh(findViewById(R.id.srfCommon))
    }

    /**
     * 弹出选择地区对话框
     */
    private fun showSelectAreaDialog() {
        // The dialog and its listeners are created on the first click only, and the same instance
        // is reused on later clicks.
        if (selectAreaDialog == null) {
            selectAreaDialog = SelectAreaDialog.newInstance(true)
            selectAreaDialog!!.setOnConfirmClickListener {
                // The label first shows the city's remark and is overwritten by the area's remark
                // when an area was picked. For example, a city with no area shows the city name,
                // while a city with an area shows the area name.
                findViewById<TextView>(R.id.tvSelectAddress).text = it.cityBean.remark
                it.areaBean?.let { area ->
                    findViewById<TextView>(R.id.tvSelectAddress).text = area.remark
                }
                currentAreaFiltrate = it
                startFiltrate()
            }
            selectAreaDialog!!.setOnClearClickListener {
                // Clearing restores the default label and drops only the area filter before
                // filtering again.
                findViewById<TextView>(R.id.tvSelectAddress).text = "选择地区"
                currentAreaFiltrate = null
                startFiltrate()
            }
        }

        // A fragment that is already added must not be shown through showNow again. After the
        // first show, only its dialog window is shown again.
        if (!selectAreaDialog!!.isAdded) {
            selectAreaDialog!!.showNow(supportFragmentManager, "selectAreaDialog")
        } else {
            selectAreaDialog!!.dialog?.show()
        }
    }

    /**
     * 弹出岗位类型选择对话框
     */
    private fun showJobTypeDialog() {
        if (mMajorSelectDialog == null) {
            mMajorSelectDialog = MajorSelectDialog.newInstance("select_job_type", true)
            mMajorSelectDialog!!.setOnLabelSelectConfirmListener {
                // Highlights the job type chip. The clear listener below un-highlights it and
                // resets the field to null.
                setSelectState(
                    findViewById(R.id.llJobType),
                    findViewById(R.id.tvJobType),
                    findViewById(R.id.ivJobType), true
                )
                selectJobTypeFiltrate = it
                startFiltrate()
            }

            mMajorSelectDialog!!.setOnLabelClearClickListener {
                setSelectState(
                    findViewById(R.id.llJobType),
                    findViewById(R.id.tvJobType),
                    findViewById(R.id.ivJobType), false
                )
                selectJobTypeFiltrate = null
                startFiltrate()
            }
        }
        if (!mMajorSelectDialog!!.isAdded) {
            mMajorSelectDialog!!.showNow(supportFragmentManager, "majorSelect")
        } else {
            mMajorSelectDialog!!.dialog?.show()
        }

    }

    /**
     * Switches one filter chip between its highlighted and normal look by changing the text
     * colour, the background fill and the icon. into() runs last, after the fill colour is set.
     */
    private fun setSelectState(
        out: ShapeLinearLayout,
        tv: TextView,
        iv: ImageView,
        isSelect: Boolean
    ) {
        if (isSelect) {
            tv.setTextColor(ContextCompat.getColor(this, R.color.color_FFA01C))
            out.setSolidColor(ContextCompat.getColor(this, R.color.color_1AFFA01C))
            iv.setImageResource(R.drawable.ic_filtrate_small_color)
        } else {
            tv.setTextColor(ContextCompat.getColor(this, R.color.color_666666))
            out.setSolidColor(ContextCompat.getColor(this, R.color.color_EEEEEE))
            iv.setImageResource(R.drawable.ic_filtrate_small)
        }
        out.into()
    }

    private fun showFiltrateDialog() {
        if (mFiltrateDialog == null) {
            mFiltrateDialog = DailyRecruitFiltrateDialog.newInstance()
            mFiltrateDialog!!.setOnFiltrateConfirmClickListener {
                // A confirmed filter with isSelect false is treated like a clear: the highlight is
                // removed and currentFiltrate is set to null before filtering again.
                if (it.isSelect) {
                    setSelectState(
                        findViewById(R.id.llFiltrate),
                        findViewById(R.id.tvFiltrate),
                        findViewById(R.id.ivFiltrate), true
                    )
                    currentFiltrate = it
                    startFiltrate()
                } else {
                    setSelectState(
                        findViewById(R.id.llFiltrate),
                        findViewById(R.id.tvFiltrate),
                        findViewById(R.id.ivFiltrate), false
                    )
                    currentFiltrate = null
                    startFiltrate()
                }
            }
        }

        if (!mFiltrateDialog!!.isAdded) {
            mFiltrateDialog!!.showNow(supportFragmentManager, "mFiltrateDialog")
        } else {
            mFiltrateDialog!!.dialog?.show()
        }
    }

    /**
     * 获取筛选内容
     */
    private fun startFiltrate() {
        // Sends the current area, job type and general filter to the presenter, along with the
        // adapter that receives the result.
        mPresenter.filtrateFilter(
            currentAreaFiltrate,
            selectJobTypeFiltrate,
            currentFiltrate,
            mRecruitJobAdapter
        )
    }

    /**
     * Supplies the layout that holds the rcCommon, srfCommon and filter views this activity looks
     * up.
     */
    override fun setLayoutId(): Int {
        return R.layout.activity_meet_all_job
    }

}
