/*
 * Base fragment that wraps each subclass layout in a white vertical root plus a multi-state view,
 * and offers a loading dialog, status-bar setup, runtime permission requests and toasts. onAttach
 * stores the host activity, onCreateView registers with EventBus and builds the view tree around
 * setFragmentLayoutId, onViewCreated passes the view to initData, and onDestroyView unregisters
 * and releases the dialog. mActivity must be set before any view or dialog is built, because both
 * use it as their context.
 */
package com.app.lib_common.base

import android.app.Application
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.app.lib_common.R
import com.app.lib_common.widget.LoadingDialog
import com.app.lib_common.widget.MultipleStatusView
import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Fragment基类
 *
 */
abstract class BaseFragment : Fragment() {

    /**
     * Root returned by onCreateView; it is the outer LinearLayout, not the subclass layout itself.
     */
    protected lateinit var mView: View

    /**
     * Set in onAttach; the cast throws ClassCastException if the host is not a FragmentActivity.
     */
    lateinit var mActivity: FragmentActivity

    /**
     * Created lazily by showLoading and set back to null in onDestroyView, so a later showLoading
     * builds a fresh dialog.
     */
    private var mLoadingDialog: LoadingDialog? = null

    //多状态布局控件
    protected var statusView: MultipleStatusView? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.mActivity = context as FragmentActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Registration happens on each view creation and is paired with unregister in
        // onDestroyView, so a fragment whose view is rebuilt registers again without being
        // registered twice.
        EventBus.getDefault().register(this)
        mView = addRootView()
        return mView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData(view, savedInstanceState)

    }

    /**
     * 给跟布局增加第一层布局
     */
    private fun addRootView(): View {
        // 根布局
        val rootLinearLayout = LinearLayout(mActivity)
        // The tree is root LinearLayout, then MultipleStatusView, then the subclass layout, so the
        // status view can swap loading, error and content states over the real content.
        rootLinearLayout.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        rootLinearLayout.orientation = LinearLayout.VERTICAL
        rootLinearLayout.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.color_FFFFFF))

        // 多状态布局父布局
        statusView = MultipleStatusView(mActivity)
        statusView!!.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        // 多状态布局子系统布局
        val view = LayoutInflater.from(mActivity).inflate(setFragmentLayoutId(), statusView, false)
        // The layout is inflated against statusView with attachToRoot false, so it gets that
        // parent's layout params but must be added here explicitly.
        statusView!!.addView(view)

        // 将多状态布局父布局添加到根目录布局中
        rootLinearLayout.addView(statusView)
        return rootLinearLayout
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Dialog cleanup follows so a dialog still showing when the view goes away is dismissed
        // rather than left on screen.
        EventBus.getDefault().unregister(this)
        //耗时任务记得释放 LoadingDialog
        if (mLoadingDialog != null) {
            mLoadingDialog?.dismiss()
            mLoadingDialog = null
        }
    }

    protected abstract fun setFragmentLayoutId(): Int


    protected abstract fun initData(view: View?, savedInstanceState: Bundle?)


    /**
     * 显示进度框
     */
    fun showLoading() {
        //dismiss()是需要时间的，如果在dismiss()延时期间继续操作，iShowing()判断是否处于显示状态时会不准确；
        //判空操作是为了防止在Activity销毁时的回调错误
        if (mLoadingDialog == null) {
            // The dialog is created at most once per view lifetime; repeated calls reuse it.
            mLoadingDialog = LoadingDialog(mActivity)
        }
        // Shows only when not already showing and the fragment is still attached, so repeated
        // calls do not stack dialogs.
        if (mLoadingDialog?.isShowing == false && !isDetached) {//判断没有显示
            mLoadingDialog?.show()
        }
    }

    /**
     * 关闭进度框
     */
    fun hideLoading() {
        if (mLoadingDialog == null) {
            return
        }
        // Dismisses only a dialog that is showing; with no dialog created yet the call returns
        // early.
        if (mLoadingDialog?.isShowing == true && !isDetached) {
            mLoadingDialog?.dismiss()
        }
    }


    /**
     * 初始化沉浸式
     *
     * @param statusBarColor 状态栏颜色；默认白色
     * @param isDarkFont     是否深色字体；默认深色字体
     */
    protected fun initImmersionBar(
        @ColorRes statusBarColor: Int = R.color.color_FFFFFF,
        isDarkFont: Boolean = true
    ) {
        // reset() drops any earlier bar settings before applying these; SOFT_INPUT_ADJUST_NOTHING
        // keeps the window from resizing for the keyboard.
        ImmersionBar.with(this).reset()
            .statusBarColor(statusBarColor)//状态栏背景颜色
            .statusBarDarkFont(isDarkFont)
            .fitsSystemWindows(true) //解决状态栏和布局重叠问题
            .keyboardEnable(true, WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
            .init()
    }


    protected fun initImmersionBar2(
        @ColorRes statusBarColor: Int = R.color.color_FFFFFF,
        isDarkFont: Boolean = true,
        keyboardListener: (isPopup: Boolean, keyboardHeight: Int) -> Unit

    ) {
        // Same setup as initImmersionBar, except keyboard handling uses the default adjust mode
        // and each keyboard show or hide is forwarded with its height.
        ImmersionBar.with(this).reset()
            .statusBarColor(statusBarColor)//状态栏背景颜色
            .statusBarDarkFont(isDarkFont)
            .fitsSystemWindows(true) //解决状态栏和布局重叠问题
            .keyboardEnable(true).setOnKeyboardListener { isPopup, keyboardHeight ->
                keyboardListener(isPopup, keyboardHeight)
            }
            .init()
    }


    /**
     * 显示加载中视图
     */
    protected fun setShowLoadingView() {
        statusView?.showLoading()
    }

    /**
     * 显示加载失败视图
     */
    protected fun setShowErrorView() {
        statusView?.showError()
    }


    /**
     * 显示加载成功状态   重置状态
     */
    protected fun setShowContentView() {
        statusView?.showContent()
    }


    /**
     * 动态权限申请
     * @param permission Array<String> 需要申请的权限
     * @param success () -> Unit 申请成功时的回调方法
     * @param fail (Boolean) -> Unit 申请失败时的回调方法 Boolean类型参数  申请失败原因是否是永久拒绝了
     */
    protected fun checkTargetPermission(
        permission: Array<String>,
        success: () -> Unit,
        fail: (Boolean) -> Unit
    ) {
        // When everything is already granted, success runs at once without a request dialog.
        if (XXPermissions.isGranted(mActivity, arrayOf(permission))) {
            //如果有权限那么执行success方法
            success()
        } else {
            XXPermissions.with(mActivity)
                .permission(arrayOf(permission))
                .request(object : OnPermissionCallback {
                    // success runs only when every requested permission is granted; a partial
                    // grant calls neither callback here.
                    override fun onGranted(granted: MutableList<String>, isAll: Boolean) {
                        //所有申请的权限都成功了，那么执行success方法
                        if (isAll) {
                            success()
                        }
                    }

                    // never is passed through to fail, so the caller can tell a permanent denial
                    // from an ordinary one.
                    override fun onDenied(denied: MutableList<String>, never: Boolean) {
                        //申请权限失败时，执行fail方法
                        fail(never)
                    }
                })
        }
    }


    fun toast(text: String) {
        ToastUtils.showShort(text)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun baseEvent(application: Application) {

    }

}
