/*
 * Builds the HLS control panel on the shared base panel with its own layout, and keeps a live
 * image sized for the current screen mode. The constructor sizes the image once from the initial
 * fullscreen flag. After that, FULLSCREEN_ON and FULLSCREEN_OFF events, handled by the base first,
 * resize it again through ControlPanelResizeHelper. Every tap is reported as not processed.
 */
package tech.galvatix.player.common.presentation.view.component.controlpanel

import android.content.Context
import android.view.View
import android.widget.ImageView
import tech.galvatix.player.R
import tech.galvatix.player.common.utils.extension.lazy.bindView
import tech.galvatix.player.pub.component.ComponentEventManager
import tech.galvatix.player.pub.statistic.EventBundle
import tech.galvatix.player.pub.statistic.UmaPlayerEvents

/**
 * Control panel for HLS streams.
 */
internal class ControlPanelHls(
    context: Context,
    endScreen: Int,
    hideTime: Long,
    hasPipButton: Boolean,
    hasQualityButton: Boolean,
    isFullscreen: Boolean,
    componentEventManager: ComponentEventManager
) : BaseControlPanel(
    context,
    null,
    0,
    R.layout.uma_control_panel_hls,
    hideTime,
    hasPipButton,
    hasQualityButton,
    endScreen,
    componentEventManager,
    isFullscreen
)

{

    private val liveImage: ImageView? by bindView(R.id.uma_live_image)

    init {
        if (isFullscreen) {
            liveImage?.let(ControlPanelResizeHelper::updateLiveImageForFullscreen)
        } else {
            liveImage?.let(ControlPanelResizeHelper::updateLiveImageForUsualScreen)
        }

        // The quality image is shown unconditionally; hasQualityButton is passed only to the base
        // constructor.
        qualityImage?.visibility = View.VISIBLE
    }

    override fun onEvent(event: Int, data: EventBundle?) {
        // Base handling runs first, so the base updates its own state before the live image is
        // resized.
        super.onEvent(event, data)
        when (event) {
            UmaPlayerEvents.FULLSCREEN_ON -> liveImage?.let(ControlPanelResizeHelper::updateLiveImageForFullscreen)
            UmaPlayerEvents.FULLSCREEN_OFF -> liveImage?.let(ControlPanelResizeHelper::updateLiveImageForUsualScreen)
        }
    }

    override fun isTapProcessed(tapCount: Int, data: EventBundle?): Boolean {
        // taps are not handled by this panel
        return false
    }
}
