/*
 * After a page load, and only in the LIVE_WITH_VIDEO state, this scrolls the statistics web view
 * down by 140 dp converted through dp. It does nothing if the fragment's binding is already null.
 */
package biz.cylevik.winline.presentation.detailed.webView

import android.webkit.WebView
import android.webkit.WebViewClient

import biz.cylevik.base.extension.dp

internal class WebViewEventDetailedFragmentSetupWebViewClosure3(
    private val screenState: WebViewEventDetailedFragment.ScreenState,
    private val fragment: WebViewEventDetailedFragment,
) : WebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        if (screenState == WebViewEventDetailedFragment.ScreenState.LIVE_WITH_VIDEO) {
            if (fragment._binding == null) return///иногда вызывается после уничтожения разметки
            val scrollOffset = 140f.dp
            fragment.binding.vwStatistics.scrollBy(0, scrollOffset)
        }
    }
}
