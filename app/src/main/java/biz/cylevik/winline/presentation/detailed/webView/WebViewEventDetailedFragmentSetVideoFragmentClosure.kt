/*
 * When the video starts playing, this sends the tracker event "ufc_air" with air place "line"; a
 * stop or pause sends nothing.
 */
package biz.cylevik.winline.presentation.detailed.webView

import biz.cylevik.winline.presentation.detailed.header.video.VideoFragment
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils

internal class WebViewEventDetailedFragmentSetVideoFragmentClosure : VideoFragment.CallBack {
    override fun onVideoPlayStateChanged(isPlaying: Boolean) {
        if (isPlaying) AnalyticsUtils.sendMyTrackerEvent(
            "ufc_air",
            mapOf("air_place" to "line")
        )
    }
}
