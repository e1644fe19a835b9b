/*
 * Shows the user's resumes in a list where each one can be opened, configured, made default or
 * deleted, and a new one can be added. On start the screen builds the list and its listeners, then
 * asks the presenter for the data. The result comes back through setResumeList, which refills
 * mResumeList, the same list the adapter reads. Taps on a row go by the clicked child view's id,
 * either to another screen or to a presenter request. Set-default and delete reload the list when
 * they succeed, and a CreateResumeSuccessEvent also triggers a reload.
 */
package com.brivilor.living.jm.mine.resume

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.lib_common.base.BaseMvpActivity
import com.app.lib_common.widget.CustomDecoration
import com.app.lib_common.widget.dialog.CancelOrOkDialog
import com.brivilor.living.jm.R
import com.brivilor.living.jm.entity.event.CreateResumeSuccessEvent
import com.brivilor.living.jm.entity.resume.ResumeBean
import com.brivilor.living.jm.mine.resume.detail.ResumeDetailActivity
import com.brivilor.living.jm.mine.resume.resume_add.ResumeAddActivity
import com.brivilor.living.jm.mine.resume.setting.ResumeSettingActivity
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ResumeListActivity : BaseMvpActivity<ResumeListPresenter>(), IResumeListView {
    /**
     * createPresenter returns this same lazily built instance, so the requests made here go to the
     * presenter the base class receives.
     */
    private val mPresenter: ResumeListPresenter by lazy { ResumeListPresenter() }
    private val mResumeList: ArrayList<ResumeBean> by lazy { ArrayList<ResumeBean>() }

    /**
     * The adapter wraps the mResumeList object itself, so updates must change that list in place
     * and then notify the adapter.
     */
    private val mResumeAdapter: ResumeListAdapter by lazy { ResumeListAdapter(mResumeList) }

    override fun createPresenter(): ResumeListPresenter {
        return mPresenter
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_resume_list
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTitleBarAttr("")
        initRecyclerView()
        initListener()

        // The first load uses the default isShowDialog of false, so the page shows a loading view
        // and a failed load shows the error view.
        mPresenter.requestResumeList()
    }

    /**
     * 初始化RecycleView
     */
    private fun initRecyclerView() {
        val rcResume = findViewById<RecyclerView>(R.id.rcResume)
        rcResume.layoutManager = LinearLayoutManager(this)
        rcResume.addItemDecoration(CustomDecoration(this, 1, R.drawable.divider_vertical_15_interval, 0))
        // The adapter shows this layout in place of rows when the list is empty.
        mResumeAdapter.emptyView = LayoutInflater.from(this).inflate(R.layout.empty_resume_list, rcResume, false)
        rcResume.adapter = mResumeAdapter
        mResumeAdapter.setOnItemChildClickListener { _, view, position ->
            val id = mResumeList[position].acC210
            when (view.id) {
                R.id.tvResumeName -> {
                    ResumeDetailActivity.start(this, id, "update_resume")
                }
                R.id.tvSetResume -> {
                    ResumeSettingActivity.start(this, mResumeList[position])
                }
                R.id.llDefaultResume -> {
                    mPresenter.requestSetDefaultResume(id)
                }
                R.id.ivResumeDelete -> {
                    // The delete request is sent only after the user confirms in this dialog.
                    CancelOrOkDialog(this, "删除简历", "确定删除该简历？删除后信息将不再显示").apply {
                        setOnConfirmClickListener { mPresenter.requestDeleteResume(id) }
                    }.show()
                }
            }
        }
    }

    private fun initListener() {
        findViewById<LinearLayout>(R.id.tvAddResume).setOnClickListener { ResumeAddActivity.start(this) }
        // Retry uses the full-page loading path again.
        statusView?.setOnRetryClickListener { mPresenter.requestResumeList() }
    }

    override fun setResumeList(data: List<ResumeBean>) {
        // Clearing and adding keeps the adapter's list reference valid.
        mResumeList.clear()
        mResumeList.addAll(data)
        mResumeAdapter.notifyDataSetChanged()
        // The add entry is hidden once three or more resumes exist, so with 3 it is GONE and with
        // 2 it is VISIBLE.
        findViewById<LinearLayout>(R.id.tvAddResume).visibility = if (mResumeList.size >= 3) View.GONE else View.VISIBLE
        val size = mResumeList.size
        findViewById<TextView>(R.id.tvCurrentResumeNum).text = size.toString()
        // A count of zero is shown in the grey colour, and any other count in the highlight
        // colour.
        if (size == 0) {
            findViewById<TextView>(R.id.tvCurrentResumeNum).setTextColor(ContextCompat.getColor(this, R.color.color_333333))
        } else {
            findViewById<TextView>(R.id.tvCurrentResumeNum).setTextColor(ContextCompat.getColor(this, R.color.color_FFA01C))
        }
    }

    /**
     * Reloads the list on the main thread each time a resume creation is posted as this event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun createResumeSuccess(event: CreateResumeSuccessEvent) {
        mPresenter.requestResumeList()
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, ResumeListActivity::class.java))
        }
    }
}
