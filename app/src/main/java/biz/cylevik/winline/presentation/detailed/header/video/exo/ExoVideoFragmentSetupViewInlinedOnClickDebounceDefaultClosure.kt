/*
 * Toggles the player between inline DEFAULT mode and a full-screen dialog on click, then ignores
 * further clicks until delayMs has passed. From DEFAULT it shows the black overlay, opens
 * videoDialog on the player container and picks FULL_PORTRAIT or FULL_LANDSCAPE from the rotate
 * helper's screen mode. From any other mode it hides the overlay, dismisses the dialog and returns
 * to DEFAULT. Each switch reports the new mode to MetricHelper.
 */
package biz.cylevik.winline.presentation.detailed.header.video.exo

import android.view.View
import biz.cylevik.winline.data.network.MetricHelper
import biz.cylevik.winline.presentation.detailed.header.video.ScreenMode
import biz.cylevik.winline.presentation.user_statistics.GestureBusinessStatisticsHelper

class ExoVideoFragmentSetupViewInlinedOnClickDebounceDefaultClosure(
    private val delayMs: Long,
    private val fragment: ExoVideoFragment
) : View.OnClickListener {
    //todo проверить используется этот notClicked
    private var notClicked = true

    override fun onClick(view: View) {
        // A click within delayMs of the last accepted one makes takeIf yield null, so nothing
        // runs; with delayMs 500, a tap 200 ms later is dropped and one 600 ms later is handled.
        notClicked.takeIf { it }?.apply {
            notClicked = false
            when (fragment.videoMode) {
                ExoVideoFragment.VideoMode.DEFAULT -> {
                    fragment.setVisibilityBlackOverlay(true)
                    // A missing rotate helper counts as portrait, so the portrait branch is taken.
                    val currentScreenMode = fragment.videoRotateHelper?.currentScreenMode ?: ScreenMode.PORTRAIT
                    GestureBusinessStatisticsHelper.updateProperty("video")
                    if (currentScreenMode == ScreenMode.PORTRAIT) {
                        fragment.videoDialog?.open(fragment, fragment.binding.exoPlayerContainer, false, false)
                        fragment.vgDownButtonController?.visibility = View.GONE
                        fragment.binding.vgUpControl.visibility = View.VISIBLE
                        fragment.videoMode = ExoVideoFragment.VideoMode.FULL_PORTRAIT
                        // With rotation locked, entering portrait full screen is followed by a
                        // call to onScreenModeChanged with LANDSCAPE.
                        if (fragment.isScreenRotateLocked()) {
                            fragment.onScreenModeChanged(ScreenMode.LANDSCAPE)
                        }
                    } else {
                        fragment.vgDownButtonController?.visibility = View.GONE
                        fragment.videoDialog?.open(fragment, fragment.binding.exoPlayerContainer, true, false)
                        fragment.videoMode = ExoVideoFragment.VideoMode.FULL_LANDSCAPE
                    }
                    MetricHelper.setVideoModeFull(1)
                }
                else -> {
                    fragment.setVisibilityBlackOverlay(false)
                    fragment.videoDialog?.dismiss()
                    fragment.videoMode = ExoVideoFragment.VideoMode.DEFAULT
                    MetricHelper.setVideoModeDefault(1)
                }
            }
            view.postDelayed({
                // отслеживание исполнения
                notClicked = true
            }, delayMs)
        }
    }
}
