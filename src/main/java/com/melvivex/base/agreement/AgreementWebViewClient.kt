/*
 * Returning false for every request keeps link navigation inside the WebView rather than handing
 * it elsewhere.
 */
package com.melvivex.base.agreement

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

class AgreementWebViewClient : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        return false
    }
}
