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
                // This event resets the state, keeping only bit 2 and clearing every other bit it
                // may contradict.
                UmaPlayerEvents.CONTENT_LOADING -> {
                    enable(2)
                    disable(512, 256, 4, 16384, 4096, 128, 64, 32, 2048, 1024)
                }
                UmaPlayerEvents.CONTENT_LOADED -> {
                    enable(4)
                    disable(2)
                }
                UmaPlayerEvents.BUFFERING_FINISHED -> {
                    enable(512)
                    disable(256)
                }
                UmaPlayerEvents.SEEKING -> {
                    enable(1024)
                    disable(2048)
                }
                UmaPlayerEvents.SEEKING_FINISHED -> {
                    enable(2048)
                    disable(1024)
                }
                UmaPlayerEvents.BUFFERING -> {
                    enable(256)
                    disable(512)
                }
                // These events only set bits and never clear any, so those bits stay on until
                // event 3 or 13 clears them.
                UmaPlayerEvents.ERROR -> enable(16384)
                UmaPlayerEvents.CONFIGURED -> enable(1)
                UmaPlayerEvents.READY -> enable(32)
                UmaPlayerEvents.PLAY -> {
                    enable(64)
                    disable(128)
                }
                UmaPlayerEvents.PAUSE -> {
                    enable(128)
                    disable(64)
                }
                // Enabling 4096 clears the 64/128, 256/512 and 32 bits together.
                UmaPlayerEvents.FINISH -> {
                    enable(4096)
                    disable(64, 128, 256, 512, 32)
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
