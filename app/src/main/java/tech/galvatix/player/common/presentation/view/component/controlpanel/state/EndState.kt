/*
 * Control-panel state entered when playback finishes. Its init hides the progress bar, pauses the
 * player, swaps the central button according to endScreen and pins the panel visible, all before
 * the caller stores it in handle.state. From here a PLAY event or a central-button click restarts
 * from position 0, and SEEKING_FINISHED leads to a paused state.
 */
package tech.galvatix.player.common.presentation.view.component.controlpanel.state

import tech.galvatix.player.common.presentation.view.widget.UmaPlayerController
import tech.galvatix.player.pub.config.EndScreen
import tech.galvatix.player.pub.statistic.EventBundle
import tech.galvatix.player.pub.statistic.UmaPlayerEvents

/**
 * State when playback has ended
 */
internal class EndState(override var handle: StateHandle) : State(handle) {

    init {
        with(handle) {
            hideProgressBar()
            playerController.pause()
            when (endScreen) {
                EndScreen.REPEAT -> handle.switchToRepeatButton()
                EndScreen.PLAY -> handle.switchToPlayButton()
                else -> {
                    // do nothing
                }
            }
            show()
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
            val newState: State = when (event) {
                // PlayingState's init calls play() before this also block runs, so the seek to 0
                // comes after the play call.
                UmaPlayerEvents.PLAY -> PlayingState(handle, this@EndState).also {
                    (playerController as? UmaPlayerController)?.seekQuiet(0L)
                }
                UmaPlayerEvents.SEEKING_FINISHED -> PausedState(handle, this@EndState)
                else -> return
            }
            handle.state = newState
        }
    }

    override fun onCentralButtonClick() {
        handle.apply {
            // Without an UmaPlayerController the click does nothing at all; otherwise the seek to
            // 0 happens for every endScreen value, including values matched by neither branch.
            val playerController = playerController as? UmaPlayerController ?: return
            playerController.seekQuiet(0L)
            when (endScreen) {
                EndScreen.REPEAT -> { playerController.reload() }
                EndScreen.PLAY -> { state = PlayingState(handle, this@EndState) }
                else -> { }
            }

        }
    }
}
