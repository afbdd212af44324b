/*
 * Toggles playback on each screen tap and uses PLAY and PAUSE events to remember whether playback
 * was last started. A tap at or past the end first seeks to 0 and then decides between pause and
 * play.
 */
package tech.galvatix.player.common.presentation.view.component

import tech.galvatix.player.pub.component.ComponentEvents
import tech.galvatix.player.pub.statistic.EventBundle
import tech.galvatix.player.pub.statistic.UmaPlayerEvents
import tech.galvatix.player.pub.view.IPlayerController
import tech.galvatix.player.uma.model.UmaPlayerComponent

internal class PlayPauseSwitcherComponent : UmaPlayerComponent {

    override lateinit var playerController: IPlayerController
    override val playerEvents: IntArray = intArrayOf(UmaPlayerEvents.PLAY, UmaPlayerEvents.PAUSE)
    override val componentEvents: IntArray = intArrayOf(ComponentEvents.ON_SINGLE_TAP_SCREEN)
    /**
     * Starts false, so before any PLAY event a tap pauses only when the controller reports
     * playing.
     */
    private var isBeforePlaying: Boolean = false

    override fun onEvent(event: Int, data: EventBundle?) {
        when (event) {
            // This records that a PLAY arrived, so a state-8 tap will pause.
            UmaPlayerEvents.PLAY -> isBeforePlaying = true
            UmaPlayerEvents.PAUSE -> isBeforePlaying = false
            ComponentEvents.ON_SINGLE_TAP_SCREEN -> onTapScreen()
        }
    }

    private fun onTapScreen() {
        val playerController = playerController

        // With time at or past duration, the player rewinds to 0 before toggling, so a tap after
        // the end starts over.
        if (playerController.time >= playerController.duration) {
            playerController.seek(0L)
        }

        // && binds tighter than ||, so this pauses when playing, or when state 8 is set and a PLAY
        // has been seen.
        if (playerController.state.get(8) && isBeforePlaying || playerController.isPlaying) {
            playerController.pause()
        } else {
            playerController.play()
        }
    }
}
