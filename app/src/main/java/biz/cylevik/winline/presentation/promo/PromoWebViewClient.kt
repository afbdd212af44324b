/*
 * Intercepts WebView navigation: when a URL's text contains "registration", it is passed to the
 * Callback's register and the load is reported as handled. Every other URL falls through to the
 * default WebViewClient behaviour. Both the string and the request overloads apply this check.
 */
package biz.cylevik.winline.presentation.promo

import android.annotation.SuppressLint
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import timber.log.Timber

class PromoWebViewClient(private val callback: Callback) : WebViewClient() {

    companion object {
        private const val URL = "registration"
    }

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        Timber.d("URL IS: $url")
        url?.let {
            if (url.contains(URL)) {
                callback.register(url)
                return true
            }
        }
        return super.shouldOverrideUrlLoading(view, url)
    }

    @SuppressLint("NewApi")
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        Timber.d("URL IS: ${request?.url.toString()}")
        // A null request or URL turns into the text "null", which lacks the marker, so it goes to
        // super.
        if (request?.url.toString().contains(URL)) {
            callback.register(request?.url.toString())
            return true
        }

        return super.shouldOverrideUrlLoading(view, request)
    }


    interface Callback {
        fun register(url: String)
    }
}
