/*
 * A WebViewClient for the payment page that reports loading progress and HTTP errors to
 * PageLoadingCallback and sorts each navigation URL into a RESULT for PaymentUrlCallback. It lets
 * an SSL error through only when the server certificate passes a trust manager in tmf. Navigation
 * flows from shouldOverrideUrlLoading to processUrl and then calcResult. Two flags keep state
 * across navigations: isPaymentSuccess makes later 1cupis.ru URLs count as success, and
 * isAlreadyProcessed makes processUrl ignore every URL once a back or return-to-app result has
 * been sent.
 */
package biz.cylevik.winline.presentation.profile.payment

import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Handler
import android.os.Looper
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import biz.cylevik.base.Timber
import java.security.cert.X509Certificate
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

class PaymentCupisWebClient(
    private val callback: PaymentUrlCallback,
    private val pageLoadedCallback: PageLoadingCallback,
    private val tmf: TrustManagerFactory,
    private val chanell: String,
) :
    WebViewClient() {

    companion object {
        private const val WINLINE_URL = "winline"
        private const val CUPIS_URL = "1cupis.ru"
        private const val BACK_URL = "auth/payment"
        private const val REFILL_SUCCESS_URL = "refill_success"
        private const val WITHDRAW_SUCCESS_URL = "withdraw_success"
        private const val PAYMENT_POSTPONED = "payment_postponed"
    }

    /**
     * Set once a back or return-to-app result is sent; after that processUrl returns false for
     * every URL, so the WebView loads it and no callback fires again.
     */
    private var isAlreadyProcessed = false
    /**
     * Main-looper handler that debounces HTTP error reports.
     */
    private val receivedHttpErrorHandler = Handler(Looper.getMainLooper())
    private var isPaymentSuccess = false

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        pageLoadedCallback.onPageLoadingStarted()
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        pageLoadedCallback.onPageLoadedFinished()
    }

    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?
    ): Boolean {
        pageLoadedCallback.shouldOverrideUrlLoading(request?.url)
        return processUrl(request?.url)
    }

    override fun onReceivedHttpError(
        view: WebView?,
        request: WebResourceRequest?,
        errorResponse: WebResourceResponse?
    ) {
        receivedHttpErrorHandler.removeCallbacksAndMessages(null)     // prevent overwhelming of checks page loaded consistently
        // Only the last error within one second is reported. For example, errors at 0 ms and 400
        // ms produce a single report, carrying the second status code, at 1400 ms.
        receivedHttpErrorHandler.postDelayed(
            {
                pageLoadedCallback.statusCodeErrorResponse(errorResponse?.statusCode)
            },  1000
        )
    }

    override fun onReceivedSslError(
        view: WebView,
        handler: SslErrorHandler,
        error: SslError,
    ) {
        var isTrusted = false

        Timber.e("WEB_VIEW_EXAMPLE onReceivedSslError")
        // Only untrusted-issuer errors without a hostname mismatch are checked against the local
        // store; every other SSL error cancels the load.
        if (error.primaryError == SslError.SSL_UNTRUSTED && !error.hasError(SslError.SSL_IDMISMATCH)) {
            val cert = error.certificate
            val subjectDN = cert.issuedTo.dName
            Timber.e("WEB_VIEW_EXAMPLE subjectDN: $subjectDN")
            try {
                // SslCertificate does not expose the X509Certificate publicly
                val xCertField = cert.javaClass.getDeclaredField("mX509Certificate").apply {
                    isAccessible = true
                }
                val x509Cert = xCertField.get(cert) as X509Certificate
                // Only the leaf certificate is checked, as a one-element chain; it is trusted when
                // any X509TrustManager from tmf accepts it without throwing.
                val certChain = arrayOf(x509Cert)

                val trustManagers: Array<out TrustManager> = tmf.trustManagers

                for (trustManager: TrustManager in trustManagers) {
                    if (trustManager is X509TrustManager) {
                        try {
                            trustManager.checkServerTrusted(certChain, "generic")
                            isTrusted = true
                            break
                        } catch (e: Exception) {
                            Timber.e(e, "WEB_VIEW_EXAMPLEverify trustManager failed")
                        }
                    }
                }
                Timber.e("WEB_VIEW_EXAMPLE passVerify: $isTrusted")
            } catch (ex: Exception) {
                Timber.e(ex, "WEB_VIEW_EXAMPLE verify cert fail")
            }
        }
        if (isTrusted) handler.proceed() else handler.cancel()
    }

    /**
     * Returning true stops the WebView from loading the URL. Only WEBLINK_REDIRECT does this,
     * handing the URI to callback.redirect instead; every other result lets the WebView load it.
     */
    private fun processUrl(uri: Uri?): Boolean {
        if (isAlreadyProcessed) {
            return false
        }
        when (calcResult(uri)) {
            // isAlreadyProcessed stays false here, so later URLs are still checked and success can
            // be reported again.
            RESULT.CUPIS_PAYMENT_SUCCESS -> {
                isPaymentSuccess = true
                callback.success()
            }
            RESULT.SUCCESS_NEED_RETURN_TO_APP -> {
                isAlreadyProcessed = true
                callback.backPressed()
            }
            RESULT.BACK_PRESSED -> {
                isAlreadyProcessed = true
                callback.backPressed()
            }
            RESULT.WEBLINK_REDIRECT -> {
                uri?.let {
                    callback.redirect(uri)
                }
                return true
            }
            else -> {
                // nothing
            }
        }
        return false
    }

    private fun calcResult(uri: Uri?): RESULT {
        val uriStr = uri?.toString() ?: return RESULT.NONE
        return when {
            !uri.isWebLink() -> RESULT.WEBLINK_REDIRECT

            uri.isWebLink() && chanell == "CARD_MIRPAY" -> when {
                uriStr.contains(WINLINE_URL) -> RESULT.SUCCESS_NEED_RETURN_TO_APP
                else -> RESULT.WEBLINK_REDIRECT
            }

            uriStr.contains(CUPIS_URL) ->
                when {
                    isPaymentSuccess -> RESULT.CUPIS_PAYMENT_SUCCESS
                    uriStr.contains(REFILL_SUCCESS_URL)  ||
                    uriStr.contains(WITHDRAW_SUCCESS_URL) ||
                    uriStr.contains(PAYMENT_POSTPONED, true) -> RESULT.CUPIS_PAYMENT_SUCCESS
                    else -> RESULT.NONE
                }
            uriStr.contains(WINLINE_URL) ->
                when {
                    uriStr.contains(BACK_URL) -> RESULT.BACK_PRESSED
                    else -> RESULT.SUCCESS_NEED_RETURN_TO_APP
                }
            else -> RESULT.NONE
        }
    }

    private fun Uri.isWebLink():Boolean =
        scheme == "http" || scheme == "https"

    /**
     * Receives page lifecycle events; statusCodeErrorResponse gets the debounced status code,
     * which is null when the error response was null.
     */
    interface PageLoadingCallback {
        fun onPageLoadingStarted()
        fun onPageLoadedFinished()
        fun shouldOverrideUrlLoading(uri: Uri?)
        fun statusCodeErrorResponse(statusCode: Int?)
    }

    enum class RESULT {
        SUCCESS_NEED_RETURN_TO_APP, CUPIS_PAYMENT_SUCCESS, BACK_PRESSED, WEBLINK_REDIRECT, NONE
    }
}
