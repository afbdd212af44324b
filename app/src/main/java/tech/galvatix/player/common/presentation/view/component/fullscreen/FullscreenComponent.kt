package tech.galvatix.player.common.presentation.view.component.fullscreen

import tech.galvatix.player.pub.component.ComponentEvents
import tech.galvatix.player.pub.statistic.EventBundle
import tech.galvatix.player.pub.statistic.EventManager
import tech.galvatix.player.pub.statistic.UmaPlayerEvents
import tech.galvatix.player.uma.model.InternalPlayerEventListener

/**
 * On the fullscreen button (component event ON_FULLSCREEN_PRESSED) asks the host, through
 * [fullscreenRequireFun], to enter or leave fullscreen; when the host grants it, the player switches
 * (event FULLSCREEN_ON on, FULLSCREEN_OFF off). Without a host function the switch happens at once.
 */
internal class FullscreenComponent(
    private val fullscreenRequireFun: ((fullscreen: Boolean, activationRequestedCallback: (Boolean) -> Unit) -> Unit)?,
    private val eventManager: EventManager,
) : InternalPlayerEventListener {

    override val componentEvents: IntArray = intArrayOf(ComponentEvents.ON_FULLSCREEN_PRESSED)

    private var isFullscreen = false

    override fun onEvent(event: Int, data: EventBundle?) {
        if (event != ComponentEvents.ON_FULLSCREEN_PRESSED) return
        val requested = !isFullscreen
        val requireFun = fullscreenRequireFun
        if (requireFun == null) {
            switchTo(requested)
        } else {
            requireFun(requested) { granted ->
                if (granted) switchTo(requested)
            }
        }
    }

    private fun switchTo(fullscreen: Boolean) {
        if (fullscreen == isFullscreen) return
        isFullscreen = fullscreen
        eventManager.notify(if (fullscreen) UmaPlayerEvents.FULLSCREEN_ON else UmaPlayerEvents.FULLSCREEN_OFF)
    }
}
