/*
 * Playback state. Its init shows the pause button, hides the progress bar and calls play(). PAUSE,
 * a double tap and the central button lead to PausedState, and BUFFERING leads to LoadingState.
 * Each gets this as prevState, so loading can return to playing.
 */
package tech.galvatix.player.common.presentation.view.component.controlpanel.state

import tech.galvatix.player.pub.component.ComponentEvents
import tech.galvatix.player.pub.statistic.EventBundle
import tech.galvatix.player.pub.statistic.UmaPlayerEvents

internal class PlayingState(
    override var handle: StateHandle,
    override val prevState: State?
) : State(handle) {

    init {
        with(handle) {
            switchToPauseButton()
            hideProgressBar()
            // A nonzero visibilityMask means the panel is on screen, and only then is it re-shown
            // with a timeout, so a hidden panel stays hidden when playback resumes.
            if (visibilityMask != 0) show()
            playerController.play()
        }
    }

    override fun show() {
        handle.showWithTimeout()
    }

    override fun onViewClick() {
        handle.scheduleHiding()
    }

    override fun onEvent(event: Int, data: EventBundle?) {
        super.onEvent(event, data)
        with(handle) {
            val newState: State = when (event) {
                UmaPlayerEvents.PAUSE -> PausedState(handle, this@PlayingState)
                UmaPlayerEvents.BUFFERING -> LoadingState(handle, this@PlayingState)
                ComponentEvents.ON_DOUBLE_TAP_SCREEN -> PausedState(handle, this@PlayingState)
                // Duplicates the base class case for FINISH, which runs first and sets EndState
                // already.
                UmaPlayerEvents.FINISH -> EndState(handle)
                else -> return
            }
            handle.state = newState
        }
    }

    override fun onCentralButtonClick() {
        handle.state = PausedState(handle, this@PlayingState)
    }
}
