/*
 * Shows the result of a scanned QR code passed in as a QRCodeResultBean extra: resultCode 0 is a
 * desktop login, and 1 or 2 are company or organisation invites. initView reads the extra, sets up
 * the page for that code type and wires the buttons, and invite pages also ask ScanResultPresenter
 * for details. The confirm button sends a login or join request through the presenter, which
 * answers through the IScanResultView callbacks, where success shows a toast and closes the page.
 */
package com.brivilor.living.jm.home.scan.result

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.app.lib_common.base.BaseMvpActivity
import com.brivilor.living.jm.R
import com.brivilor.living.jm.entity.common.QRCodeResultBean
import com.brivilor.living.jm.entity.user.CodeInviteDetail
import kotlinx.android.synthetic.main.activity_scan_result.*

/**
 * 扫一扫返回结果页，根据二维码类型区分处理
 *
 */
class ScanResultActivity : BaseMvpActivity<ScanResultPresenter>(), IScanResultView {

    companion object {
        const val SCAN_RESULT = "SCAN_RESULT"
        /**
         * Values of QRCodeResultBean.resultCode.
         */
        const val code_type_login = 0
        const val code_type_company_invite = 1
        const val code_type_org_invite = 2

        /**
         * initView reads the bean back with getSerializableExtra and a safe cast, so an extra of
         * any other type arrives as null.
         */
        fun start(context: Context, resultBean: QRCodeResultBean) {
            val intent = Intent(context, ScanResultActivity::class.java)
            intent.putExtra(SCAN_RESULT, resultBean)
            context.startActivity(intent)
        }
    }

    private val TAG = "ScanResultActivity"

    private val mPresenter: ScanResultPresenter by lazy { ScanResultPresenter() }

    override fun createPresenter(): ScanResultPresenter {
        return mPresenter
    }

    private var scanResultBean: QRCodeResultBean? = null
    private var codeType = 0  //0扫码登录 1 企业邀请 2 组织邀请

    override fun initView(savedInstanceState: Bundle?) {
        setTitleBarAttr("")
        scanResultBean = intent.getSerializableExtra(SCAN_RESULT) as? QRCodeResultBean
        // A missing or wrongly typed extra leaves scanResultBean null and codeType 0, so
        // initScanResult and the confirm button then do nothing.
        codeType = scanResultBean?.resultCode ?: 0
        initScanResult()
        initListener()
    }

    private fun initScanResult() {
        scanResultBean?.let {  scanResult ->
            if(codeType == code_type_login){
                ivTip.setImageResource(R.drawable.img_scan_result_login)
                tvConfirmJoin.text = "确认登录"
                tvTip.text = "即将在电脑端登录公共数据管理平台"
            }else {
                ivTip.setImageResource(R.drawable.img_scan_result_invite)
                tvConfirmJoin.text = "确认加入"
                mPresenter.requestScanResultInfo(scanResult)
            }
        }
    }

    private fun initListener() {
        //重试
        statusView?.setOnRetryClickListener {
            // Retry runs the same setup again, so an invite page fetches its details once more.
            initScanResult()
        }
        tvConfirmJoin.setOnClickListener {
            scanResultBean?.let {  scanResult ->
                //若登录二维码
                if (codeType == code_type_login){
                    mPresenter.requestScanLogin(scanResult)
                }else{
                    mPresenter.requestJoinInvite(scanResult)
                }
            }
        }
        tvCancelResult.setOnClickListener {
            Log.e(TAG,"tvCancel")
            finish()
        }
    }

    // Receives the org or com part of the invite response; the title falls back to empty when
    // aaB004 is null.
    override fun setInviteInfo(info: CodeInviteDetail) {
        tvTip.text = "欢迎加入${info.aaB004}!"
        titleBarView?.tvTitle?.text = info.aaB004 ?: ""
    }

    override fun codeOverdue() {
        showToast("二维码已过期，请刷新")
    }

    override fun accreditLoginSuccess() {
        showToast("授权成功")
        finish()
    }

    override fun joinSuccess() {
        showToast("加入成功")
        finish()
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_scan_result
    }
}
