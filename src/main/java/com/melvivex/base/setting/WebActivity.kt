/*
 * Shows a web page in a WebView under a back button and a title, both taken from the "title" and
 * "url" extras of the launching intent. onCreate sets the system bar colours and closes the screen
 * when no URL is given. It then sets up the WebView and loads the URL, and the nested client keeps
 * every link inside this WebView.
 */
package com.melvivex.base.setting

import android.content.pm.ApplicationInfo
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.widget.AppCompatTextView
import app.ui.ComponentActivity2
import com.wt.led.R
import java.util.Locale

class WebActivity : ComponentActivity2() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web)
        ComponentActivity2.applySystemBars(this, false, false, statusBarColor = -16777216, navigationBarColor = -1)
        // 准备标题和 URL，缺少 URL 时直接关闭页面
        val title = intent?.getStringExtra("title")
        // finish() only schedules the close, so the following return is what stops onCreate before
        // any view setup runs without a URL.
        val url = intent?.getStringExtra("url") ?: finish().run { return }
        // 返回
        findViewById<View>(R.id.iv_back)?.setOnClickListener { finish() }
        // 标题
        findViewById<AppCompatTextView>(R.id.tv_title)?.text = title

        findViewById<WebView>(R.id.web)?.apply {
            webViewClient = PassThroughWebViewClient()
            settings.javaScriptEnabled = true
            // The default user agent is replaced completely by the bare language code of the
            // device locale, for example "en".
            settings.userAgentString = Locale.getDefault().language
            WebView.setWebContentsDebuggingEnabled(0 != (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE))
            settings.domStorageEnabled = true
            // The cache is cleared on every open, so each visit refetches the page instead of
            // reusing cached responses.
            clearCache(true)
            loadUrl(url)
        }
    }

    class PassThroughWebViewClient : WebViewClient() {
        /**
         * Returning false lets this WebView load every navigation itself rather than handing the
         * link to another app.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean = false
    }
}
