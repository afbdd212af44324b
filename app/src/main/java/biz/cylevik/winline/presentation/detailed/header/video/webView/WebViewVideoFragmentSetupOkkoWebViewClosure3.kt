/*
 * Show callback for full-screen web video. It raises the black overlay, records a statistic and
 * hands the player view to the landscape dialog, asking for landscape only if the rotate helper
 * reports it.
 */
package biz.cylevik.winline.presentation.detailed.header.video.webView

import android.view.View
import biz.cylevik.winline.data.network.MetricHelper
import biz.cylevik.winline.presentation.detailed.header.video.ScreenMode
import biz.cylevik.winline.presentation.mainscreen.MainActivity
import biz.cylevik.winline.presentation.user_statistics.GestureBusinessStatisticsHelper

class WebViewVideoFragmentSetupOkkoWebViewClosure3(
    private val fragment: WebViewVideoFragment,
) : ((View) -> Unit) {

    override fun invoke(view: View) {
        (fragment.activity as? MainActivity)?.setVisibilityBlackOverlay(true)
        GestureBusinessStatisticsHelper.updateProperty("video")
        fragment.apply {
            // If the dialog is null, the view is not moved, but the overlay and the metrics above
            // and below still change.
            webViewLandscapeDialog?.open(
                this, view, videoRotateHelper?.currentScreenMode == ScreenMode.LANDSCAPE
            )
        }
        MetricHelper.setVideoModeFull(2)
    }
}
