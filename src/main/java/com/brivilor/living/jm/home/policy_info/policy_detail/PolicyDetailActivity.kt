/*
 * Shows one policy, hotspot or notice item named by intent extras, with its HTML body, comments,
 * sharing, collecting and liking. initView reads the extras, then getData asks the presenter for
 * the detail and the first comment page. The presenter answers through setNewsDetailData, which
 * stores the bean in newsBean and mParamBean. Share, collect and like taps, and comment
 * submissions, do nothing until newsBean is set. Like and collect results come back through
 * setLikeStatus and setCollectStatus, which update both the bean and the icons.
 */
package com.brivilor.living.jm.home.policy_info.policy_detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebSettings
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.app.lib_common.utils.MyTimeUtils
import com.brivilor.living.jm.R
import com.brivilor.living.jm.base.input_comment.BaseInputCommentActivity
import com.brivilor.living.jm.entity.news.PolicyNewsBean
import com.brivilor.living.jm.utils.ImagePathUtils
import com.brivilor.living.jm.utils.SharePath
import kotlinx.android.synthetic.main.activity_policy_detail.*

/**
 * 政策资讯详情页面
 */
class PolicyDetailActivity : BaseInputCommentActivity<PolicyDetailPresenter>(), IPolicyDetailView {
    // start passes the type under the literal key NEWS_TYPE and the id under NEWS_ID, the same
    // keys initView reads back.
    companion object {
        const val NEWS_ID = "NEWS_ID"

        fun start(context: Context, newsType: String, newsId: String) {
            val starter = Intent(context, PolicyDetailActivity::class.java)
                .putExtra("NEWS_TYPE", newsType)
                .putExtra(NEWS_ID, newsId)
            context.startActivity(starter)
        }
    }

    // Lazy, so createPresenter and every click handler share one instance.
    val mPresenter by lazy { PolicyDetailPresenter() }

    private var currentNewsType: String = "" //资讯类型
    private var currentNewsId: String = "" //资讯id
    var newsBean: PolicyNewsBean? = null //资讯实体类

    override fun createPresenter(): PolicyDetailPresenter? {
        return mPresenter
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTitleBarAttr("", R.drawable.ic_gray_share)
        // A missing type falls back to policy, and a missing id to an empty string.
        currentNewsType = intent.getStringExtra("NEWS_TYPE") ?: "policy"
        currentNewsId = intent.getStringExtra(PolicyDetailActivity.NEWS_ID) ?: ""

        if (currentNewsType == "notice") {
            //政务通告时隐藏点赞和收藏
            ivCollect.visibility = View.GONE
            ivLike.visibility = View.GONE
        } else {
            ivCollect.visibility = View.VISIBLE
            ivLike.visibility = View.VISIBLE
        }

        //初始化webview
        initWebView()

        // Comments are keyed by the news id and the fixed kind NEWS, which the collect, like and
        // comment calls also pass.
        val rcComment = findViewById<RecyclerView>(R.id.rcComment)
        initCommentRecyclerView(rcComment, currentNewsId, "NEWS")

        initListener()
        getData()
    }

    private fun initListener() {
        // Retry repeats both the detail request and the reload of the first comment page.
        statusView?.setOnRetryClickListener {
            getData()
        }

        titleBarView?.ivRight?.setOnClickListener {
            newsBean?.let {
                // The share link depends on the type and is built from ucL001. An unknown type
                // yields an empty path.
                val sharePath = when (currentNewsType) {
                    "policy" -> {
                        //政策
                        SharePath.getPolicyInfoSharePath(it.ucL001 ?: "")
                    }
                    "hotspot" -> {
                        //要闻
                        SharePath.getHotspotSharePath(it.ucL001 ?: "")
                    }
                    "notice" -> {
                        //政务通告
                        SharePath.getNoticeSharePath(it.ucL001 ?: "")
                    }
                    else -> {
                        ""
                    }
                }

                showShareDialog(
                    sharePath,
                    it.ucL002 ?: "",
                    it.ucL008 ?: "",
                    ImagePathUtils.getFullImageUrl(it.ucL010),
                    it,
                    "NEWS"
                )
            }
        }

        //点击输入评论
        tvInputComment.setOnClickListener{
            showInputCommentDialog {
                // The value from the dialog callback is sent as the comment together with the
                // loaded bean.
                newsBean?.let { bean ->
                    mPresenter.requestSaveComment(bean, "NEWS", it)
                }
            }
        }

        //收藏
        ivCollect.setOnClickListener {
            newsBean?.let { bean ->
                mPresenter.saveOrDeleteCollect(bean,bean.ucF031,"NEWS")
            }
        }

        //点赞
        ivLike.setOnClickListener {
            newsBean?.let { bean ->
                mPresenter.saveLikeInfo(bean,"NEWS")
            }
        }
    }


    // LOAD_CACHE_ELSE_NETWORK uses any cached copy, even a stale one, and goes to the network only
    // when none exists. textZoom 100 keeps the system font scale from resizing the body.
    private fun initWebView() {
        webContent.settings.apply {
            javaScriptEnabled = true
            setBuiltInZoomControls(false)
            //申请webview支持所有存储模式
            cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
            domStorageEnabled = true
            @Suppress("DEPRECATION")
            setAppCacheEnabled(true)
            blockNetworkImage = false
            textZoom = 100
        }
    }

    private fun getData() {
        mPresenter.requestPolicyDetail(
            currentNewsId,
            currentNewsType
        )

        loadCommentList(true)
    }


    override fun setLayoutId(): Int {
        return R.layout.activity_policy_detail
    }

    override fun setNewsDetailData(data: PolicyNewsBean) {
        this.newsBean = data
        mParamBean = data

        findViewById<TextView>(R.id.tvPolicyTitle).text = data.ucL002 ?: ""
        findViewById<TextView>(R.id.tvPolicyFrom).text = data.ucL005 ?: ""

        // Both branches make tvReleaseTime visible. Notice shows ucE467 and other types show
        // ucE466, matching the list rows.
        if (currentNewsType == "notice") {
            //政务通告 显示时间为开始时间
            findViewById<TextView>(R.id.tvReleaseTime).run {
                visibility = View.VISIBLE
                text = MyTimeUtils.convertSimpleTimeFormat(data.ucE467)
            }
        } else {
            findViewById<TextView>(R.id.tvReleaseTime).run {
                visibility = View.VISIBLE
                text = MyTimeUtils.convertSimpleTimeFormat(data.ucE466)
            }
        }

        findViewById<TextView>(R.id.tvFromAddress).text = data.aaB301REMARK

        // The digest line appears, with its prefix, only when ucL008 is non-empty. A null or empty
        // value hides the whole line.
        if (data.ucL008.isNullOrEmpty()) {
            findViewById<TextView>(R.id.tvDigest).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.tvDigest).run {
                visibility = View.VISIBLE
                text = "摘要：${data.ucL008}"
            }
        }

        setContent(data.ucL003 ?: "")
    }


    /**
     * 设置富文本内容
     */
    private fun setContent(content: String) {
        //加载html富文本
        webContent.loadDataWithBaseURL(null, getHtmlData(content), "text/html", "utf-8", null)
    }


    // Wraps the fragment in a full page. The viewport meta fits the page to the device width, and
    // the img rule caps images at that width, so wide images scale down instead of scrolling
    // sideways. Example: a 1200px image on a 360px-wide viewport renders 360px wide.
    private fun getHtmlData(content: String): String {
        //自适应图片大小
        val head =
            "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"><style>img{max-width: 100%; width:auto; height:auto;}</style></head><body>"
        return "$head$content</body></html>"
    }

    override fun sendCommentSuccess() {
        showToast("评论提交成功")
    }

    override fun sendCommentFail() {
        showToast("评论失败")
    }

    override fun setLikeStatus(isLike: Boolean) {
        newsBean?.isLike = isLike
        ivLike.setImageResource(
            if (isLike) R.drawable.ic_gray_like_select else R.drawable.ic_gray_like_normal
        )
    }

    // An empty collectId counts as not collected; any other value shows the selected icon.
    override fun setCollectStatus(collectId: String) {
        newsBean?.collectId = collectId
        val isCollected = collectId.isNotEmpty()
        ivCollect.setImageResource(
            if(isCollected) R.drawable.ic_gray_collect_select else R.drawable.ic_gray_collect_normal
        )
    }

}
