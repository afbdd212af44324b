/*
 * Paused state. Its init shows the play button, pins the panel visible and pauses the player, so
 * every entry into it issues a pause, whichever event caused it. PLAY, a double tap and the
 * central button all lead to a new PlayingState with this as prevState.
 */
package tech.galvatix.player.common.presentation.view.component.controlpanel.state

import tech.galvatix.player.pub.component.ComponentEvents
import tech.galvatix.player.pub.statistic.EventBundle
import tech.galvatix.player.pub.statistic.UmaPlayerEvents

internal class PausedState(
    override var handle: StateHandle,
    override val prevState: State?
) : State(handle) {

    init {
        with(handle) {
            switchToPlayButton()
            show()
            playerController.pause()
        }
    }

    override fun show() {
        handle.showPermanent()
    }

    override fun onViewClick() {
        // do nothing
    }

    override fun onEvent(event: Int, data: EventBundle?) {
        super.onEvent(event, data)
        with(handle) {
            // prevState is not consulted here; resuming always goes to PlayingState.
            val newState: State = when (event) {
                // Events PLAY and ON_DOUBLE_TAP_SCREEN both resume; events not handled here or in the
                // base class are ignored.
                UmaPlayerEvents.PLAY -> PlayingState(handle, this@PausedState)
                ComponentEvents.ON_DOUBLE_TAP_SCREEN -> PlayingState(handle, this@PausedState)
                else -> return
            }
            handle.state = newState
        }
    }

    override fun onCentralButtonClick() {
        handle.state = PlayingState(handle, this@PausedState)
    }
}
