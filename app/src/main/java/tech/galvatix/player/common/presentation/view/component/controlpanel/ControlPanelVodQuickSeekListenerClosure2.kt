/*
 * Builds, on each invoke, a new quick-seek listener bound to one ControlPanelVod that hides the
 * panel and seeks on request, and reports whether playback is at its start or end.
 */
package tech.galvatix.player.common.presentation.view.component.controlpanel

import android.view.View
import tech.galvatix.player.common.presentation.view.widget.quickseek.QuickSeekPanel

internal class ControlPanelVodQuickSeekListenerClosure2(private val panel: ControlPanelVod) :
    () -> QuickSeekPanel.QuickSeekListener {

    override fun invoke(): QuickSeekPanel.QuickSeekListener = object : QuickSeekPanel.QuickSeekListener {

        override fun onSeek(time: Long) {
            panel.hide()
            panel.blurBackground()
            // The time is an offset from the current position, not an absolute position.
            panel.playerController.seekRelative(time)
        }

        override fun onHide() {
            // Drop the background unless the bottom panel is still shown
            if (panel.bottomPanel?.visibility != View.VISIBLE) {
                panel.background = null
            }
        }

        override fun isPlayerOnStart(): Boolean {
            // Only a time of exactly 0 counts as the start.
            return panel.playerController.time == 0L
        }

        override fun isPlayerOnEnd(): Boolean {
            // Uses >= so that a time past the duration also counts as the end.
            return panel.playerController.time >= panel.playerController.duration
        }
    }
}
