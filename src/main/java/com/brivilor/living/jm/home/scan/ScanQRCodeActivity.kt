/*
 * Scans QR codes with a ZXingView, either from the live camera or from a picked gallery image, and
 * routes the decoded text. An http or https URL is opened in a browser. Text in braces is parsed
 * as QRCodeResultBean and passed to ScanResultActivity. Anything else shows an error panel with a
 * rescan button. The camera starts in onStart and stops in onStop, and the view is released in
 * onDestroy. A login code older than three minutes opens an expiry dialog instead of the result
 * screen.
 */
package com.brivilor.living.jm.home.scan

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Vibrator
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import cn.bingoogolapple.qrcode.core.QRCodeView
import cn.bingoogolapple.qrcode.zxing.ZXingView

import com.app.lib_common.widget.MyTitleBar
import com.brivilor.living.jm.R
import com.brivilor.living.jm.base.AbsSelectFileActivity
import com.brivilor.living.jm.common.dialog.SystemNoticeDialog
import com.brivilor.living.jm.entity.common.QRCodeResultBean
import com.brivilor.living.jm.home.scan.result.ScanResultActivity
import com.blankj.utilcode.constant.TimeConstants
import com.blankj.utilcode.util.TimeUtils
import com.google.gson.Gson
import com.hjq.shape.view.ShapeTextView

class ScanQRCodeActivity : AbsSelectFileActivity<ScanQRCodePresenter>(), QRCodeView.Delegate {

    private val TAG = "ScanQRCodeActivity"

    /**
     * createPresenter returns this same lazily built instance.
     */
    private val mPresenter by lazy { ScanQRCodePresenter() }

    /**
     * Flashlight state is kept locally, because the toggle has to know which call to make next.
     */
    private var isOpenFlashLight: Boolean = false

    /**
     * The dialog is created on first need and reused after that.
     */
    private var refreshTipDialog: SystemNoticeDialog? = null

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, ScanQRCodeActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun setLayoutId(): Int = R.layout.activity_scan_q_r_code

    override fun createPresenter(): ScanQRCodePresenter = mPresenter

    override fun titleVisible(): Boolean = false

    override fun initView(savedInstanceState: Bundle?) {
        val titleBar = this.findViewById<MyTitleBar>(R.id.titleBar)!!
        setTransparentStatusBar(titleBar, false)

        // Registering the delegate routes decode results and camera errors to the callbacks below.
        findViewById<ZXingView>(R.id.zxingview).setDelegate(this)

        initListener()
    }

    private fun initListener() {
        findViewById<MyTitleBar>(R.id.titleBar).ivBack.setOnClickListener { finish() }

        findViewById<LinearLayout>(R.id.llLight).setOnClickListener {
            changeFlashLight()
        }

        findViewById<LinearLayout>(R.id.llGallery).setOnClickListener {
            selectImg()
        }

        // Rescan hides the error panel and restarts recognition.
        findViewById<ShapeTextView>(R.id.tvAgainScan).setOnClickListener {
            isScanError(false)
        }
    }

    /**
     * The label text swaps with each call, and the flag flips only after the light call.
     */
    private fun changeFlashLight() {
        if (!isOpenFlashLight) {
            findViewById<ZXingView>(R.id.zxingview).openFlashlight()
            findViewById<TextView>(R.id.tvLight).text = "轻触关闭"
        } else {
            findViewById<ZXingView>(R.id.zxingview).closeFlashlight()
            findViewById<TextView>(R.id.tvLight).text = "轻触打开"
        }
        isOpenFlashLight = !isOpenFlashLight
    }

    /**
     * 扫码错误
     */
    private fun isScanError(isError: Boolean) {
        if (isError) {
            findViewById<ZXingView>(R.id.zxingview).stopSpotAndHiddenRect()
            findViewById<LinearLayout>(R.id.llScanError).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.llLight).visibility = View.GONE
            findViewById<LinearLayout>(R.id.llGallery).visibility = View.GONE
        } else {
            findViewById<ZXingView>(R.id.zxingview).startSpotAndShowRect()
            findViewById<LinearLayout>(R.id.llScanError).visibility = View.GONE
            findViewById<LinearLayout>(R.id.llLight).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.llGallery).visibility = View.VISIBLE
        }
    }

    override fun onStart() {
        super.onStart()
        Log.e(TAG, "onStart")
        // The camera reopens each time the screen becomes visible, paired with stopCamera in
        // onStop.
        findViewById<ZXingView>(R.id.zxingview).startCamera()

        findViewById<ZXingView>(R.id.zxingview).startSpotAndShowRect() // 显示扫描框，并开始识别
    }

    override fun onStop() {
        Log.e(TAG, "onStop")
        findViewById<ZXingView>(R.id.zxingview).stopCamera()

        super.onStop()
    }

    override fun onDestroy() {
        // The view's resources are released before the base class tears the activity down.
        findViewById<ZXingView>(R.id.zxingview).onDestroy()

        super.onDestroy()
    }

    /**
     * 震动
     */
    private fun vibrate() {
        val vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator
        // The phone vibrates for 200 ms.
        vibrator.vibrate(200)
    }

    override fun onCameraAmbientBrightnessChanged(isDark: Boolean) {

    }

    override fun onScanQRCodeOpenCameraError() {
        Log.e(TAG, "打开相机出错")
    }

    override fun onScanQRCodeSuccess(result: String?) {
        Log.e(TAG, "result:" + result)
        // Parsing runs before the vibration, so every decoded result vibrates, including ones that
        // end in the error panel.
        parseCodeResult(result)
        vibrate()
    }

    /**
     * 解析扫描结果
     */
    private fun parseCodeResult(result: String?) {
        if (result != null) {
            // The URL check comes first, so a link is passed to openBrowser without any JSON
            // parsing.
            if (result.startsWith("http://") || result.startsWith("https://")) {
                openBrowser(result)
            } else {
                // Only text that starts with { and ends with } is treated as JSON. Other text
                // shows the error panel.
                if (result.startsWith("{") && result.endsWith("}")) { // json
                    // 解析json
                    try {
                        val bean = Gson().fromJson(result, QRCodeResultBean::class.java)
                        // Only login codes expire. codeTimeStamp is taken as milliseconds, and a gap
                        // over 3 minutes in either direction rejects the code.
                        if (bean.resultCode == ScanResultActivity.code_type_login) {
                            val codeTimeStamp = bean.codeTimeStamp
                            // A non-numeric codeTimeStamp throws here and lands in the error state below.
                            val timeSpanByNow = TimeUtils.getTimeSpanByNow(codeTimeStamp.toLong(), TimeConstants.MSEC)
                            Log.e(TAG, "timeSpanByNow:" + timeSpanByNow)
                            if (Math.abs(timeSpanByNow) > 3L * TimeConstants.MIN) {
                                codeOverdueDialog()
                                // The activity stays open here, and cancelling the dialog restarts
                                // recognition through scanAgain.
                                return
                            }
                        }
                        // A non-login code, or a fresh login code, opens the result screen and
                        // closes this one.
                        ScanResultActivity.start(this, bean)
                        finish()
                    } catch (e: Exception) {
                        // Malformed JSON from Gson and a failed timestamp conversion both end
                        // here.
                        isScanError(true)
                        e.printStackTrace()
                    }
                } else {
                    isScanError(true)
                }
            }
        } else {
            // A null result also shows the error panel.
            isScanError(true)
        }
    }

    private fun codeOverdueDialog() {
        if (refreshTipDialog == null) {
            refreshTipDialog = SystemNoticeDialog(this, dialogContent = "二维码已过期，请刷新")
        }
        // The cancel listener is set again before every show.
        refreshTipDialog!!.setOnCancelClickListener {
            scanAgain()
        }
        refreshTipDialog!!.show()
    }

    private fun scanAgain() {
        findViewById<ZXingView>(R.id.zxingview)?.startSpotAndShowRect() // 显示扫描框，并开始识别
    }

    override fun selectImageSuccess(localPath: String) {
        // A gallery image is decoded by the same view, and its result comes back through
        // onScanQRCodeSuccess.
        findViewById<ZXingView>(R.id.zxingview).decodeQRCode(localPath)
    }
}
