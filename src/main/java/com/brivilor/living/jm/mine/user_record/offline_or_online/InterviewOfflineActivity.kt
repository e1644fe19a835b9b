/*
 * Shows one interview's details. initView reads the interview id, wires the click listeners, then
 * asks InterviewOfflinePresenter to load the detail, and the presenter calls setInterviewDetail
 * back with the result. That method fills the shared fields, caches the bean in interviewData and
 * switches the layout between the online and offline variants by ucF004. The map click reads
 * interviewData when tapped, so before the detail arrives it opens CompanyMapActivity with a null
 * address and null coordinates.
 */
package com.brivilor.living.jm.mine.user_record.offline_or_online

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.app.lib_common.base.BaseMvpActivity
import com.app.lib_common.utils.GlideUtils
import com.app.lib_common.utils.MyTimeUtils
import com.brivilor.living.jm.R
import com.brivilor.living.jm.entity.job.InterviewBean
import com.brivilor.living.jm.mine.user_record.map.CompanyMapActivity
import com.brivilor.living.jm.mine.user_record.map.IntentMapParams
import com.brivilor.living.jm.utils.ImagePathUtils
import com.blankj.utilcode.util.ClickUtils
import com.hjq.shape.view.ShapeTextView

import io.rong.callkit.RongCallKit

/**
 * 线上/线下面试页面
 */
class InterviewOfflineActivity : BaseMvpActivity<InterviewOfflinePresenter>(), IInterviewOfflineView {

    private val TAG: String = InterviewOfflineActivity::class.java.simpleName
    /**
     * Lazy, so createPresenter and initView share the one instance.
     */
    private val mPresenter: InterviewOfflinePresenter by lazy { InterviewOfflinePresenter() }
    private var interviewId = ""
    /**
     * Null until setInterviewDetail runs; the map click reads it at tap time.
     */
    private var interviewData: InterviewBean? = null

    companion object {
        //面试id
        const val INTERVIEW_ID = "INTERVIEW_ID"

        //面试类型：1线上 2线下
        const val INTERVIEW_TYPE = "INTERVIEW_TYPE"
        const val interview_online = "1"
        const val interview_offline = "2"

        fun start(context: Context, interviewId: String) {
            val intent = Intent(context, InterviewOfflineActivity::class.java)
            intent.putExtra(INTERVIEW_ID, interviewId)

            context.startActivity(intent)
        }
    }

    override fun createPresenter(): InterviewOfflinePresenter {
        return mPresenter
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTitleBarAttr("")
        // A missing extra becomes an empty id rather than null. Listeners are set before the
        // request so they are in place when the data comes.
        interviewId = intent.getStringExtra(INTERVIEW_ID) ?: ""
        initListener()
        mPresenter.requestInterviewDetail(interviewId)
    }


    /**
     * The online variant shows the online tag and hides the address, the map and the start row.
     */
    private fun initOnlineView() {
        findViewById<ShapeTextView>(R.id.tvInterviewOnline).visibility = View.VISIBLE
        findViewById<ShapeTextView>(R.id.tvInterviewOffline).visibility = View.GONE
        findViewById<LinearLayout>(R.id.llCompanyAddress).visibility = View.GONE
        findViewById<FrameLayout>(R.id.flMap).visibility = View.GONE
        findViewById<LinearLayout>(R.id.llStartInterview).visibility = View.GONE
    }

    /**
     * The offline variant shows the tag, the address and the map. Like the online variant, it
     * keeps the start row hidden.
     */
    private fun initOfflineView() {
        findViewById<ShapeTextView>(R.id.tvInterviewOnline).visibility = View.GONE
        findViewById<ShapeTextView>(R.id.tvInterviewOffline).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.llCompanyAddress).visibility = View.VISIBLE
        findViewById<FrameLayout>(R.id.flMap).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.llStartInterview).visibility = View.GONE
    }

    /**
     * Called by the presenter on success. Null text fields are shown as empty strings.
     */
    override fun setInterviewDetail(detail: InterviewBean) {
        interviewData = detail

        //通用数据
        findViewById<TextView>(R.id.tvCompanyName).text = detail.aaB004 ?: ""
        findViewById<TextView>(R.id.tvInterviewJob).text = detail.acB217 ?: ""
        findViewById<TextView>(R.id.tvJobSalary).text = detail.acB21AREMARK ?: ""
        findViewById<TextView>(R.id.tvInterviewTime).text =
            MyTimeUtils.convertSimpleTimeFormat(detail.ucF003)
        findViewById<TextView>(R.id.tvContacts).text = detail.aaE004 ?: ""
        findViewById<TextView>(R.id.tvPhone).text = detail.aaE005 ?: ""
        val logoUrl = ImagePathUtils.getFullImageUrl(detail.ucK007)
        GlideUtils.loadImageCenterCrop(
            this,
            logoUrl,
            findViewById<ImageView>(R.id.ivCompanyLogo),
            R.drawable.ic_company_placeholder
        )

        //区分 线上/线下面试数据
        when (detail.ucF004) {
            //1 线上
            1 -> {
                // A ucF004 of 1 gives the online layout and 2 gives the offline one; any other
                // value keeps the layout's own visibility.
                initOnlineView()
            }
            //2 线下
            2 -> {
                initOfflineView()
                //公司地址、经纬度等
                findViewById<TextView>(R.id.tvCompanyAddress).text = detail.aaB301REMARK
                findViewById<TextView>(R.id.tvCompanyMapAddress).text = detail.aaE006

            }
        }

    }

    /**
     * 监听
     */
    private fun initListener() {
        //查看地图
        findViewById<FrameLayout>(R.id.flMap).setOnClickListener {

            // Passes map_interview_address so the map screen titles itself as the interview place.
            CompanyMapActivity.start(
                this, IntentMapParams(
                    CompanyMapActivity.map_interview_address,
                    interviewData?.aaE006,
                    interviewData?.ucK001,
                    interviewData?.ucK002
                )
            )
        }

        //开始面试
        findViewById<TextView>(R.id.tvStartInterview).setOnClickListener(object :
            ClickUtils.OnDebouncingClickListener(500) {
            // The 500 ms debounce drops repeat taps within that window, so one press starts at
            // most one call.
            override fun onDebouncingClick(v: View) {
                startSingleCall("")
            }
        })

    }

    /**
     * 发起单聊——融云视频面试发起
     */
    private fun startSingleCall(userId: String) {
        // Camera and microphone are both needed for a video call. The call starts only in the
        // granted callback, and the denied callback does nothing.
        val permissions = arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        checkTargetPermission(permissions, {
            RongCallKit.startSingleCall(
                this,
                userId,
                RongCallKit.CallMediaType.CALL_MEDIA_TYPE_VIDEO
            )
        }, {})
    }

    override fun setLayoutId() = R.layout.activity_interview_offline

}
