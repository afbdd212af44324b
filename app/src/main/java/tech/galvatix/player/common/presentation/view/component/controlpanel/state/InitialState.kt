package tech.galvatix.player.common.presentation.view.component.controlpanel.state

import tech.galvatix.player.pub.component.ComponentEvents
import tech.galvatix.player.pub.statistic.EventBundle
import tech.galvatix.player.pub.statistic.UmaPlayerEvents

/**
 * State when no playback event has occurred yet
 */
internal class InitialState(override var handle: StateHandle) : State(handle) {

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
        // do nothing
    }

    override fun onEvent(event: Int, data: EventBundle?) {
        super.onEvent(event, data)
        when (event) {
            // Event ON_DOUBLE_TAP_SCREEN also starts playback from here, not just event PLAY.
            UmaPlayerEvents.PLAY, ComponentEvents.ON_DOUBLE_TAP_SCREEN -> handle.state =
                PlayingState(handle, this@InitialState)
            // Event READY pins the panel visible but keeps this state.
            UmaPlayerEvents.READY -> handle.showPermanent()
            else -> {
                // do nothing
            }
        }
    }

    override fun onCentralButtonClick() {
        handle.state = PlayingState(handle, this@InitialState)
    }
}
