/*
 * Base screen that each subclass extends: onCreate locks portrait, builds the content (optionally
 * a vertical layout with a MyTitleBar over a MultipleStatusView wrapping the subclass layout),
 * registers with EventBus, styles the status bar with ImmersionBar and only then calls the
 * subclass's initView. titleBarView and statusView are filled during that build and are read later
 * by the title, right-text and status-switching helpers. Loading dialog, SMS countdown timer,
 * permission requests and share results also go through here, and onDestroy cancels the timer,
 * dismisses the dialog, clears the picture cache and unregisters from EventBus.
 */
package com.app.lib_common.base

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.app.lib_common.R
import com.app.lib_common.widget.LoadingDialog
import com.app.lib_common.widget.MultipleStatusView
import com.app.lib_common.widget.MyTitleBar
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.luck.picture.lib.tools.PictureFileUtils
import com.umeng.socialize.UMShareAPI

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class BaseActivity : AppCompatActivity() {

    /**
     * Set true in onResume and false in onPause, so it is true only while the screen is resumed.
     */
    protected var isForeground = false

    protected var titleBarView: MyTitleBar? = null

    private var loadingDialog: LoadingDialog? = null

    /**
     * Only assigned by startCountDownTimer, so onDestroy checks isInitialized before cancelling
     * it.
     */
    lateinit var timer: SMSTimer

    /**
     * Stays null when titleVisible() is false, which makes the setShow*View helpers do nothing.
     */
    protected var statusView: MultipleStatusView? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        // Content must exist before initView runs so that subclasses can look up their views
        // there.
        addRootView()
        // Registering here needs at least one @Subscribe method in the class hierarchy, which
        // baseEvent provides.
        EventBus.getDefault().register(this)

        initImmersionBar()
        initView(savedInstanceState)// 子类执行
    }

    /**
     * Subclasses return false to get their plain layout without the title bar or status view.
     */
    open fun titleVisible() = true

    private fun addRootView() {
        if (titleVisible()) {
            val layout = LinearLayout(context).apply {
                // -1 is MATCH_PARENT and -2 is WRAP_CONTENT, so the bar keeps its own height and
                // the status view fills the rest.
                layoutParams = ViewGroup.LayoutParams(-1, -1)
                orientation = LinearLayout.VERTICAL
                setBackgroundColor(ContextCompat.getColor(context, R.color.color_FFFFFF))
                // Tapping blank space in the root layout hides the soft keyboard.
                setOnClickListener {
                    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.run {
                        hideSoftInputFromWindow(windowToken, 0)
                    }
                }
            }
            MyTitleBar(context).apply {
                layoutParams = ViewGroup.LayoutParams(-1, -2)
                // The bar is added before the status view, so in the vertical layout it sits on
                // top.
                layout.addView(this)
                initTitleBarView(this)
            }

            statusView = MultipleStatusView(context).apply {
                layoutParams = ViewGroup.LayoutParams(-1, -1)
                // The subclass layout is inflated with attachToRoot false and then added by hand,
                // so it becomes the status view's content child.
                addView(LayoutInflater.from(context).inflate(setLayoutId(), this, false))
                layout.addView(this)
            }

            setContentView(layout)
        } else {
            setContentView(setLayoutId())
        }

        // Clears the title text and wires the back button; with no title bar, titleBarView is null
        // and the call does nothing.
        setTitleBarAttr("")
    }

    protected fun initTitleBarView(titleBar: MyTitleBar) {
        titleBar.apply {
            setBackgroundColor(ContextCompat.getColor(context, R.color.color_FFFFFF))
            tvTitle.setTextColor(ContextCompat.getColor(context, R.color.color_333333))
            titleBarView = this
        }
    }

    abstract fun setLayoutId(): Int

    protected fun setTitleBarAttr(titleString: String) {
        // Passing 0 for both icons leaves the right image views as they are.
        setTitleBarAttr(titleString, 0, 0)
    }

    /**
     * @param titleString 标题文字，
     */
    protected fun setTitleAndRightText(titleString: String?, titleRight: String?): Unit {
        setTitleBarAttr(titleString ?: "")
        // A null or empty right text hides tvRight, and any other text shows it.
        if (!titleRight.isNullOrEmpty()) {
            titleBarView!!.tvRight.visibility = View.VISIBLE
            titleBarView!!.tvRight.text = titleRight
        } else {
            titleBarView!!.tvRight.visibility = View.GONE
        }
    }

    /**
     * @param titleString 标题文字，
     * @param rightSrc1  右1 图片，
     * @param rightSrc2  右2 图片，
     */
    protected fun setTitleBarAttr(titleString: String?, @DrawableRes rightSrc1: Int = 0, @DrawableRes rightSrc2: Int = 0) {
        // Does nothing when the title bar is hidden. The back arrow always just calls finish().
        if (titleBarView != null && titleVisible()) {
            titleBarView!!.tvTitle.text = titleString ?: ""
            titleBarView!!.ivBack.setOnClickListener {
                finish()
            }
            // A 0 resource id skips that icon, so a call never hides an icon that an earlier call
            // showed.
            if (rightSrc1 != 0) {
                titleBarView!!.ivRight.visibility = View.VISIBLE
                titleBarView!!.ivRight.setImageResource(rightSrc1)
            }

            if (rightSrc2 != 0) {
                titleBarView!!.ivRight2.visibility = View.VISIBLE
                titleBarView!!.ivRight2.setImageResource(rightSrc2)
            }
        }
    }

    abstract fun initView(savedInstanceState: Bundle?)

    protected fun initImmersionBar(
            @ColorRes statusBarColor: Int = R.color.color_FFFFFF,
            isDarkFont: Boolean = true
    ) {
        ImmersionBar.with(this)
                .apply {
                    // reset() drops earlier ImmersionBar settings on this activity so that only
                    // the options below apply.
                    reset()
                    statusBarColor(statusBarColor)//设置状态栏颜色
                    statusBarDarkFont(isDarkFont)//设置状态栏字体颜色 ，true 为黑色
                    fitsSystemWindows(true)//使用该属性，必须指定状态栏颜色,是否可以解决界面布局与状态栏重叠问题
                    // SOFT_INPUT_ADJUST_NOTHING keeps the window from resizing when the keyboard
                    // opens.
                    keyboardEnable(true, WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
                }
                .init()
    }

    /**
     * 带键盘监听器的状态栏设置
     */
    protected fun initImmersionBar(
            @ColorRes statusBarColor: Int = R.color.color_FFFFFF,
            isDarkFont: Boolean = true,
            keyboardListener: (Boolean, Int) -> Unit
    ) {
        ImmersionBar.with(this)
                .apply {
                    reset()
                    statusBarColor(statusBarColor)//设置状态栏颜色
                    statusBarDarkFont(isDarkFont)//设置状态栏字体颜色 ，true 为黑色
                    fitsSystemWindows(true)//使用该属性，必须指定状态栏颜色,是否可以解决界面布局与状态栏重叠问题
                    keyboardEnable(true)
                    // The listener receives whether the keyboard is shown and its height, and
                    // passes both to the caller's lambda.
                    setOnKeyboardListener { isPopup: Boolean, keyboardHeight: Int -> keyboardListener(isPopup, keyboardHeight) }
                }
                .init()

    }


    /**
     * 设置沉浸式，以某个view通知栏高度
     */
    protected fun setTransparentStatusBar(view: View, isDarkFont: Boolean = true) {
        // titleBar(view) pads the given view by the status bar height, so it can lie under a
        // transparent status bar.
        ImmersionBar.with(this).reset().transparentStatusBar().statusBarDarkFont(isDarkFont).titleBar(view).init()
    }

    /**
     * 设置沉浸式，以某个view通知栏高度
     */
    protected fun setTransparentStatusBar(view: View, isDarkFont: Boolean = true, keyboardListener: (Boolean, Int) -> Unit) {
        ImmersionBar.with(this).reset().transparentStatusBar().statusBarDarkFont(isDarkFont).titleBar(view).keyboardEnable(true).setOnKeyboardListener { isPopup: Boolean, keyboardHeight: Int -> keyboardListener(isPopup, keyboardHeight) }.init()
    }


    /**
     * 通知栏透明
     */
    fun setTransparentStatusBar(isDarkFont: Boolean = true) {
        ImmersionBar.with(this).reset().transparentStatusBar().statusBarDarkFont(isDarkFont).keyboardEnable(true).init()
    }


    /**
     * 全屏显示通知
     */
    fun setFullScreen() {
        // Hides both the status bar and the navigation bar.
        ImmersionBar.with(this).reset().fullScreen(true).hideBar(BarHide.FLAG_HIDE_BAR).init()
    }


    fun showLoading() {
        // The dialog is created once, on first use, and reused.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(this)
        }
        loadingDialog?.apply {
            // Does not show it when it is already up or while the activity is finishing.
            if (!isShowing && !isFinishing) {
                loadingDialog?.show()
            }
        }
    }

    fun hideLoading() {
        val mLoadingDialog = loadingDialog ?: return
        // Returns early when there is no dialog, it is not showing, or the activity is finishing.
        if (!mLoadingDialog.isShowing || isFinishing) return
        mLoadingDialog.dismiss()
    }

    protected val context: Context
        get() = this

    override fun onResume() {
        super.onResume()
        isForeground = true
    }

    override fun onPause() {
        super.onPause()
        isForeground = false
    }

    override fun onDestroy() {
        super.onDestroy()
        if (::timer.isInitialized) {
            timer.cancel()
        }
        // Dismisses the dialog and drops the reference so it is not held after destroy.
        loadingDialog?.run {
            dismiss()
            loadingDialog = null
        }
        clearSelectPicCache()
        EventBus.getDefault().unregister(this)
    }

    private fun clearSelectPicCache() {
        // The picture-selector cache is deleted only when storage permission is already granted;
        // no request is made here.
        if (XXPermissions.isGranted(context, Permission.Group.STORAGE)) {
            PictureFileUtils.deleteAllCacheDirFile(context)
        }
    }

    open fun showToast(text: String) {
        ToastUtils.showShort(text)
    }


    protected fun checkTargetPermission(
            permission: Array<String>,
            success: () -> Unit,
            fail: (Boolean) -> Unit
    ) {
        // When every permission is already granted, success runs at once without a request.
        if (XXPermissions.isGranted(context, permission)) {
            success()
        } else {
            XXPermissions.with(context)
                    .permission(permission)
                    .request(object : OnPermissionCallback {
                        override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                            // A partial grant does not run success.
                            if (all) {
                                success()
                            }
                        }

                        override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                            // never is the flag XXPermissions passes to tell whether the denial is
                            // permanent, and it is forwarded to fail unchanged.
                            fail(never)
                        }
                    })
        }
    }


    protected fun checkExternalStoragePermission(
            success: () -> Unit,
            fail: (Boolean) -> Unit
    ) {
        // Requests write and read external storage together, then forwards to the caller's
        // callbacks.
        checkTargetPermission(
                arrayOf(
                        Permission.WRITE_EXTERNAL_STORAGE,
                        Permission.READ_EXTERNAL_STORAGE
                ), {
            success()
        }, {
            fail(it)
        }
        )
    }

    /**
     * Defaults are a 60 000 ms countdown that ticks every 1 000 ms. While it runs the button is
     * disabled and grey, and it turns orange and is enabled again at the end.
     */
    inner class SMSTimer(private val tvGetCode: TextView, millisInFuture: Long = 60000, countDownInterval: Long = 1000) : CountDownTimer(millisInFuture, countDownInterval) {
        override fun onFinish() {
            tvGetCode.text = "重新发送"
            tvGetCode.isEnabled = true
            tvGetCode.setTextColor(ContextCompat.getColor(this@BaseActivity, R.color.color_FFA01C))
        }

        override fun onTick(millisUntilFinished: Long) {
            // Integer division drops the fraction, e.g. 59 400 ms left shows "59s".
            tvGetCode.text = (millisUntilFinished / 1000).toString() + "s"
            tvGetCode.setTextColor(ContextCompat.getColor(this@BaseActivity, R.color.color_CCCCCC))
            tvGetCode.isEnabled = false
        }
    }

    fun startCountDownTimer(tvGetCode: TextView) {
        // A new call replaces the stored timer without cancelling the earlier one.
        timer = SMSTimer(tvGetCode)
        timer.start()
    }

    protected fun setShowContentView(): Unit {
        // These three helpers switch the status view between content, error and loading.
        statusView?.run { showContent() }
    }

    protected fun setShowErrorView(): Unit {
        statusView?.run { showError() }
    }

    protected fun setShowLoadingView(): Unit {
        statusView?.run { showLoading() }
    }

    override fun finish() {
        // The keyboard is hidden on every finish, including the title bar's back button.
        KeyboardUtils.hideSoftInput(this)
        super.finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result is passed on to UMShareAPI so that share and login flows started from this
        // screen get their callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    fun openBrowser(url: String) {
        //启动浏览器
        val intent = Intent()
        // This is the standard ACTION_VIEW string, so the system picks an app, usually a browser,
        // to open the parsed URI.
        intent.action = "android.intent.action.VIEW"
        val content_url = Uri.parse(url)
        intent.data = content_url
        startActivity(intent)


    }


    /**
     * Empty handler on the main thread. It gives EventBus the subscriber method that register in
     * onCreate needs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun baseEvent(application: Application) {

    }
}
