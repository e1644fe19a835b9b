/*
 * Sets up the third-party SDKs once, when the application process starts, and exposes the running
 * instance through a static reference. onCreate runs the base setup first and stores this instance
 * in the companion. It then initialises Bugly, the Umeng analytics and sharing SDK, the video
 * player options, RongCloud push and the chat room kit, and the XUpdate update checker, in that
 * fixed order. Which chat room key is used depends on a chain of literal comparisons and, after
 * that, on a stored server environment preference.
 */
package com.brivilor.living.jm

import com.app.lib_common.base.BaseApplication
import com.brivilor.living.jm.common.app_update.RetrofitUpdateHttpService
import com.brivilor.living.jm.home.live.ChatroomKit
import com.brivilor.living.jm.utils.sp.GlobalSPUtils
import com.blankj.utilcode.util.AppUtils
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.model.VideoOptionModel
import com.shuyu.gsyvideoplayer.player.IjkPlayerManager
import com.tencent.bugly.Bugly
import com.umeng.commonsdk.UMConfigure
import com.umeng.socialize.PlatformConfig
import com.xuexiang.xupdate.XUpdate
import io.rong.push.RongPushClient
import io.rong.push.pushconfig.PushConfig
import tv.danmaku.ijk.media.player.IjkMediaPlayer
import java.util.ArrayList

class MyApplication : BaseApplication() {

    companion object {
        /**
         * Assigned in onCreate before any other initialisation. As lateinit requires, reading it
         * before the application's onCreate has run throws UninitializedPropertyAccessException.
         */
        lateinit var context: MyApplication
    }

    override fun onCreate() {
        super.onCreate()
        // Assigned before the init calls, so code run during them can already reach the
        // application through the companion.
        context = this
        initBugly()
        initUMSdk()
        initGSYVideoPlayer()
        initRongCloudSDk()
        initAppUpdate()
    }

    /**
     * 应用更新
     */
    private fun initAppUpdate() {
        // The updater's debug mode is on exactly when the installed app is a debuggable build.
        XUpdate.get().debug(AppUtils.isAppDebug())
            .isWifiOnly(false)               //设置是否只在wifi下检查版本更新
            .supportSilentInstall(false)      //设置是否支持静默安装
            .setIUpdateHttpService(RetrofitUpdateHttpService())    //这个必须设置！实现网络请求功能。
            .init(this)
    }

    /**
     * 初始化融云SDK
     */
    private fun initRongCloudSDk() {
        // The push configuration is set before either ChatroomKit.init call below runs. Mi and
        // Oppo are enabled with their keys, while Huawei and Vivo are enabled by flag only.
        RongPushClient.setPushConfig(
            PushConfig.Builder()
                .enableMiPush("YOUR_MI_PUSH_APP_ID", "YOUR_MI_PUSH_APP_KEY")
                .enableHWPush(true)
                .enableVivoPush(true)
                .enableOppoPush("YOUR_OPPO_APP_KEY", "YOUR_OPPO_APP_SECRET")
                .build()
        )
        // 初始融云环境
        if ("jm" == "hw") {
            // 初始华为环境融云配置
            initRongHwEnvironment(this)
        } else if ("jm" == "ali") {
            // 初始阿里环境融云配置
            initRongAliEnvironment(this)
        } else if ("jm" == "st") {
            // 初始阿里环境融云配置
            initRongAliEnvironment(this)
        } else {
            // Each earlier condition compares the constant "jm" with a different constant, so none
            // of them matches and control always reaches this branch. The stored server
            // environment then decides: "hw" selects the hw key and any other value selects the
            // ali key.
            if (GlobalSPUtils.getServerEnvironment() == "hw") {
                // 初始化华为环境融云配置
                initRongHwEnvironment(this)
            } else {
                // 初始阿里环境融云配置
                initRongAliEnvironment(this)
            }
        }
    }

    /**
     * 初始化华为环境融云配置
     */
    private fun initRongHwEnvironment(application: MyApplication) {
        // Only one of the two init functions runs per launch, so ChatroomKit.init receives exactly
        // one key.
        ChatroomKit.init(application, "YOUR_RONG_HW_APP_KEY")
    }

    /**
     * 初始阿里环境融云配置
     */
    private fun initRongAliEnvironment(application: MyApplication) {
        ChatroomKit.init(application, "YOUR_RONG_ALI_APP_KEY")
    }

    /**
     * 初始化Bugly
     */
    private fun initBugly() {
        // The third argument is Bugly's debug flag, which is passed as false here.
        Bugly.init(applicationContext, "YOUR_BUGLY_APP_ID", false)
    }

    /**
     * 初始化友盟统计分享SDK
     */
    private fun initUMSdk() {
        val packageName = AppUtils.getAppPackageName()
        // The channel is fixed to "xiaomi" for every build, and the device type is phone.
        UMConfigure.init(
            this, "YOUR_UMENG_APP_KEY",
            "xiaomi", UMConfigure.DEVICE_TYPE_PHONE, ""
        )
        PlatformConfig.setWeixin(
            "YOUR_WECHAT_APP_ID",
            "YOUR_WECHAT_APP_SECRET"
        )
        // Both the WeChat and QQ file providers use the authority "<package>.fileprovider". That
        // authority must match a FileProvider declared for this package, or file sharing cannot
        // resolve it.
        PlatformConfig.setWXFileProvider("$packageName.fileprovider")
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY")
        PlatformConfig.setQQFileProvider("$packageName.fileprovider")
    }

    /**
     * 初始化GSYplayer
     */
    private fun initGSYVideoPlayer() {
        // Each entry pairs an IJK option category and name with an int or string value. The
        // complete list is handed to the manager in one call below.
        val list = ArrayList<VideoOptionModel>()
        list.add(VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "enable-accurate-seek", 1))
        list.add(VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "rtsp_transport", "tcp"))
        list.add(VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "rtsp_flags", "prefer_tcp"))
        list.add(VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "packet-buffering", 0))
        list.add(VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "framedrop", 5))
        list.add(VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "fast", 1))
        // probesize and analyzeduration are set very low, so stream probing reads little before
        // playback can start.
        list.add(VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "probesize", 100))
        list.add(VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "flush_packets", 1))
        list.add(VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "start-on-prepared", 1))
        list.add(VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "reconnect", 5))
        list.add(
            VideoOptionModel(
                IjkMediaPlayer.OPT_CATEGORY_CODEC, "skip_loop_filter", 48
            )
        )
        list.add(VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "max-buffer-size", 0))
        list.add(VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "min-frames", 2))
        list.add(
            VideoOptionModel(
                IjkMediaPlayer.OPT_CATEGORY_PLAYER, "max_cached_duration", 30
            )
        )
        // Together with packet-buffering 0 above and fflags nobuffer below, these options reduce
        // how much the player buffers before it shows frames.
        list.add(VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "infbuf", 1))
        list.add(VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "fflags", "nobuffer"))
        list.add(VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "analyzeduration", 1))
        list.add(VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "analyzedmaxduration", 100))
        list.add(VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "reconnect", 5))
        // This runs during Application.onCreate, which comes before any activity exists that could
        // create a player.
        GSYVideoManager.instance().setOptionModelList(list)
        //日志等级
        IjkPlayerManager.setLogLevel(IjkMediaPlayer.IJK_LOG_SILENT)
    }
}
