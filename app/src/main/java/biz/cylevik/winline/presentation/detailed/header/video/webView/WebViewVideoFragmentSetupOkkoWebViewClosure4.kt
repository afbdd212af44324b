/*
 * Hide callback for full-screen web video: it removes the black overlay and lets the fragment
 * leave full-screen mode.
 */
package biz.cylevik.winline.presentation.detailed.header.video.webView

import biz.cylevik.winline.presentation.mainscreen.MainActivity

class WebViewVideoFragmentSetupOkkoWebViewClosure4(
    private val fragment: WebViewVideoFragment,
) : (() -> Unit) {
    override fun invoke() {
        (fragment.activity as? MainActivity)?.setVisibilityBlackOverlay(false)
        fragment.closeFullScreen()
    }
}
