/*
 * Displays an HTML fragment in a WebView: every constructor runs init to turn on JavaScript, DOM
 * storage, cache-first loading and a fixed 100 percent text zoom, and setWebText wraps the
 * fragment in a full page before loading it.
 */
package com.app.lib_common.widget

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebSettings
import android.webkit.WebView

class RichTextWebView : WebView {
    constructor(context: Context) : super(context){init(context)}
    constructor(context: Context, attributeSet: AttributeSet) : super(context,attributeSet){init(context)}
    constructor(context: Context, attributeSet: AttributeSet,def:Int) : super(context,attributeSet,def){init(context)}

    private fun init(context: Context){

        val settings = this.getSettings()
        //如果访问的页面中要与Javascript交互，则webview必须设置支持Javascript
        settings.javaScriptEnabled = true
        // 默认不能使用缩放
        settings.builtInZoomControls = false
        // 优先使用缓存
        settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
        // 开启本地DOM存储
        settings.domStorageEnabled = true
        // 开启缓存
        settings.setAppCacheEnabled(true)
        settings.blockNetworkImage = false
        settings.textZoom = 100

        this.isHorizontalScrollBarEnabled = false
        this.isVerticalScrollBarEnabled = true
    }

    fun setWebText(content: String){
        // No base URL or history URL is passed, so the page is loaded straight from the generated
        // string as UTF-8 HTML.
        this.loadDataWithBaseURL(null, getHtmlData(content), "text/html", "utf-8", null)
    }

    /**
     * The viewport meta fits the page to the device width with user scaling off, and the img rule
     * caps images at the view width while keeping their aspect ratio.
     */
    private fun getHtmlData(bodyHTML: String):String {
        val head =
            "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"><style>img{max-width: 100%; width:auto; height:auto;}</style></head><body>"
        return "$head$bodyHTML</body></html>"
    }

}
