/*
 * Buffering state entered from PlayingState. It shows the panel on a timeout, with the progress
 * bar and no central button, and waits for buffering to end. prevState decides what it returns to,
 * while a PAUSE event or a double tap leads to PausedState.
 */
package tech.galvatix.player.common.presentation.view.component.controlpanel.state

import tech.galvatix.player.pub.component.ComponentEvents
import tech.galvatix.player.pub.statistic.EventBundle
import tech.galvatix.player.pub.statistic.UmaPlayerEvents

/**
 * With a prevState of any type other than PlayingState, InitialState or PausedState, including
 * null, BUFFERING_FINISHED and READY leave the state unchanged.
 */
internal class LoadingState(
    override var handle: StateHandle,
    override val prevState: State? // for restore playback after loading
) : State(handle) {

    init {
        show()
    }

    override fun show() {
        with(handle) {
            showWithTimeout()
            hideCentralButton()
            showProgressBar()
        }
    }

    override fun onViewClick() {
        handle.scheduleHiding()
    }

    override fun onEvent(event: Int, data: EventBundle?) {
        super.onEvent(event, data)
        with(handle) {
            val newState: State = when (event) {
                // Events BUFFERING_FINISHED and READY restore the state saved before loading; a paused
                // or initial state comes back as paused.
                UmaPlayerEvents.BUFFERING_FINISHED, UmaPlayerEvents.READY ->
                    when (prevState) {
                        is PlayingState -> PlayingState(handle, this@LoadingState)
                        is InitialState, is PausedState -> PausedState(
                            handle,
                            this@LoadingState
                        )
                        else -> return
                    }
                // Unlike the other cases, this one stores the new state itself and returns early,
                // then calls pause() after PausedState's init has already done so.
                ComponentEvents.ON_DOUBLE_TAP_SCREEN -> {
                    handle.state = PausedState(handle, this@LoadingState)
                    playerController.pause()
                    return
                }
                UmaPlayerEvents.PAUSE -> PausedState(handle, this@LoadingState)
                else -> return
            }
            handle.state = newState
        }
    }

    override fun onCentralButtonClick() {
        // do nothing
    }
}
