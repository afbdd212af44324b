package tech.galvatix.player.common.presentation.view.component.controlpanel.state

import tech.galvatix.player.pub.statistic.EventBundle
import tech.galvatix.player.pub.statistic.UmaPlayerEvents

/**
 * Has no init block, so entering this state leaves the panel as it was.
 */
internal class SeekingState(
    override var handle: StateHandle,
    override val prevState: State? // restore playback after seeking
) : State(handle) {

    override fun show() {
        // do nothing
    }

    override fun onViewClick() {
        // do nothing
    }


    override fun onCentralButtonClick() {
        // do nothing
    }

    override fun onEvent(event: Int, data: EventBundle?) {
        super.onEvent(event, data)
        with(handle) {
            val newState: State = when (event) {
                // Events BUFFERING_FINISHED and READY return to the state held in prevState; a paused
                // or initial one comes back as paused, and anything else stays seeking.
                UmaPlayerEvents.BUFFERING_FINISHED, UmaPlayerEvents.READY ->
                    when (prevState) {
                        is PlayingState -> PlayingState(handle, this@SeekingState)
                        is InitialState, is PausedState -> PausedState(
                            handle,
                            this@SeekingState
                        )
                        else -> return
                    }
                // Events PLAY and PAUSE override prevState with what the player reports.
                UmaPlayerEvents.PLAY -> PlayingState(handle, this@SeekingState)
                UmaPlayerEvents.PAUSE -> PausedState(handle, this@SeekingState)
                else -> return
            }
            handle.state = newState
        }
    }
}
