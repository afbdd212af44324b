package tech.galvatix.player.common.presentation.presenter

import kotlin.reflect.KProperty

import tech.galvatix.player.pub.component.PlayerEventListener
import tech.galvatix.player.pub.statistic.EventBundle
import tech.galvatix.player.pub.statistic.UmaPlayerEvents
import tech.galvatix.player.pub.view.UmaPlayerState

/**
 * A delegate for [UmaPlayerState].
 */
internal class PlayerStateDelegate : PlayerEventListener {

    override val playerEvents = UmaPlayerState.STATE_EVENTS
    private val state: UmaPlayerState = UmaPlayerState()

    override fun onEvent(event: Int, data: EventBundle?) {
        // Each player event sets its state bit and clears the bits it contradicts
        state.transaction {
            when (event) {
                // This event resets the state, keeping only bit CONTENT_LOADING and clearing every other
                // bit it may contradict.
                UmaPlayerEvents.CONTENT_LOADING -> {
                    enable(UmaPlayerState.CONTENT_LOADING)
                    disable(
                        UmaPlayerState.BUFFERED, UmaPlayerState.BUFFERING, UmaPlayerState.CONTENT_LOADED,
                        UmaPlayerState.ERROR, UmaPlayerState.FINISHED, UmaPlayerState.PAUSED, UmaPlayerState.PLAYING,
                        UmaPlayerState.READY, UmaPlayerState.SEEKED, UmaPlayerState.SEEKING
                    )
                }
                UmaPlayerEvents.CONTENT_LOADED -> {
                    enable(UmaPlayerState.CONTENT_LOADED)
                    disable(UmaPlayerState.CONTENT_LOADING)
                }
                UmaPlayerEvents.BUFFERING_FINISHED -> {
                    enable(UmaPlayerState.BUFFERED)
                    disable(UmaPlayerState.BUFFERING)
                }
                UmaPlayerEvents.SEEKING -> {
                    enable(UmaPlayerState.SEEKING)
                    disable(UmaPlayerState.SEEKED)
                }
                UmaPlayerEvents.SEEKING_FINISHED -> {
                    enable(UmaPlayerState.SEEKED)
                    disable(UmaPlayerState.SEEKING)
                }
                UmaPlayerEvents.BUFFERING -> {
                    enable(UmaPlayerState.BUFFERING)
                    disable(UmaPlayerState.BUFFERED)
                }
                // These events only set bits and never clear any, so those bits stay on until
                // event CONTENT_LOADING or FINISH clears them.
                UmaPlayerEvents.ERROR -> enable(UmaPlayerState.ERROR)
                UmaPlayerEvents.CONFIGURED -> enable(UmaPlayerState.INITIALIZED)
                UmaPlayerEvents.READY -> enable(UmaPlayerState.READY)
                UmaPlayerEvents.PLAY -> {
                    enable(UmaPlayerState.PLAYING)
                    disable(UmaPlayerState.PAUSED)
                }
                UmaPlayerEvents.PAUSE -> {
                    enable(UmaPlayerState.PAUSED)
                    disable(UmaPlayerState.PLAYING)
                }
                // Enabling FINISHED clears the PLAYING/PAUSED, BUFFERING/BUFFERED and READY bits together.
                UmaPlayerEvents.FINISH -> {
                    enable(UmaPlayerState.FINISHED)
                    disable(
                        UmaPlayerState.PLAYING, UmaPlayerState.PAUSED, UmaPlayerState.BUFFERING,
                        UmaPlayerState.BUFFERED, UmaPlayerState.READY
                    )
                }
            }
        }
    }

    /**
     * Property delegation always returns the same state instance, so readers see later events
     * through it.
     */
    operator fun getValue(thisRef: Any?, property: KProperty<*>): UmaPlayerState = state
}
