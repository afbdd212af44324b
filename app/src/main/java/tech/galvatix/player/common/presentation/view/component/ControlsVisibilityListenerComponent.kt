package tech.galvatix.player.common.presentation.view.component

import tech.galvatix.player.pub.component.ComponentEvents
import tech.galvatix.player.pub.statistic.EventBundle
import tech.galvatix.player.pub.statistic.EventManager
import tech.galvatix.player.pub.statistic.UmaPlayerEvents
import tech.galvatix.player.uma.model.InternalPlayerEventListener

/**
 * Class that listens whether player controls are being shown and notifies about this event.
 */
internal class ControlsVisibilityListenerComponent(
    private val eventManager: EventManager
) : InternalPlayerEventListener {

    override val componentEvents: IntArray = intArrayOf(
        ComponentEvents.VISIBLE_CONTROLS, ComponentEvents.INVISIBLE_CONTROLS
    )

    private var wasControlVisible = false

    override fun onEvent(event: Int, data: EventBundle?) {
        when (event) {
            ComponentEvents.VISIBLE_CONTROLS -> onControlsVisibilityChanged(true)
            ComponentEvents.INVISIBLE_CONTROLS -> onControlsVisibilityChanged(false)
        }
    }

    /**
     * Method that calls [eventManager] to notify the controls show or hide event
     * depending on [wasControlVisible] (previous correspondent event) and [isControlVisibleNow] (current event)
     */
    private fun onControlsVisibilityChanged(isControlVisibleNow: Boolean) {
        // Repeated events with the same visibility notify nothing, so CONTROLS_SHOW and CONTROLS_HIDE
        // always alternate, starting with CONTROLS_SHOW.
        when {
            !wasControlVisible && isControlVisibleNow -> {
                eventManager.notify(UmaPlayerEvents.CONTROLS_SHOW)
                wasControlVisible = isControlVisibleNow
            }
            wasControlVisible && !isControlVisibleNow -> {
                eventManager.notify(UmaPlayerEvents.CONTROLS_HIDE)
                wasControlVisible = isControlVisibleNow
            }
        }
    }
}
