package biz.cylevik.winline.presentation.sport_games_tv

import android.annotation.SuppressLint
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * Sets the game web view up for the provider of the page: scripts and storage on, links kept in
 * the view, and the provider's JavaScript bridge under the name its page calls.
 */
class FastGameWebViewConfigureHelper(
    private val webView: WebView,
    private val handleEvent: HandleEvent
) {

    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    fun configureWebViewByData(data: SportGamesPresenter.DeeplinkData) {
        with(webView.settings) {
            javaScriptEnabled = true
            domStorageEnabled = true
            mediaPlaybackRequiresUserGesture = false
        }
        webView.webViewClient = WebViewClient()
        webView.removeJavascriptInterface(BRIDGE_NAME)
        when (data) {
            is SportGamesPresenter.DeeplinkData.UPSL -> webView.addJavascriptInterface(WebAppUPSLInterface(handleEvent), BRIDGE_NAME)
            is SportGamesPresenter.DeeplinkData.NAUTIKA -> webView.addJavascriptInterface(WebAppNauticaInterface(handleEvent), BRIDGE_NAME)
            is SportGamesPresenter.DeeplinkData.LOTTERY -> Unit
        }
    }

    /** Takes the bridge off the web view, so the page can no longer call into the screen. */
    fun clear() {
        webView.removeJavascriptInterface(BRIDGE_NAME)
    }

    companion object {
        private const val BRIDGE_NAME = "Android"
    }
}
