/*
 * This client logs each JavaScript console message and its line number as a Timber error, and
 * returns true so each message counts as handled.
 */
package biz.cylevik.winline.presentation.detailed.webView

import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient

import biz.cylevik.base.Timber

internal class WebViewEventDetailedFragmentSetupWebViewClosure2 : WebChromeClient() {
    override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
        if (consoleMessage != null) {
            Timber.e("\"" + consoleMessage.message() + " -- From line \" +\n" +
                    "\"" + consoleMessage.lineNumber() + "\"")
        }
        return true
    }
}
