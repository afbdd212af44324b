package tech.galvatix.player.common.presentation.view.component.cuepoint

import tech.galvatix.player.pub.component.ComponentEventManager
import tech.galvatix.player.pub.component.ComponentEvents
import tech.galvatix.player.pub.component.PlayerEventListener
import tech.galvatix.player.pub.component.PlayerHolder
import tech.galvatix.player.pub.statistic.EventBundle
import tech.galvatix.player.pub.statistic.UmaPlayerEvents
import tech.galvatix.player.pub.view.IPlayerController
import tech.galvatix.player.uma.domain.model.track.CaptionsCuePoint

/**
 * Watches the playback position and, once it reaches the captions cue point, tells the components
 * (event CAPTIONS_CUE_POINT) once per content.
 */
internal class CaptionsCuePointComponent(
    private val captionsCuePoint: CaptionsCuePoint,
    private val componentEventManager: ComponentEventManager
) : PlayerHolder, PlayerEventListener {

    override lateinit var playerController: IPlayerController

    // event ON_POSITION_CHANGED: playback position changed
    override val playerEvents: IntArray = intArrayOf(UmaPlayerEvents.ON_POSITION_CHANGED)

    private var isCuePointReached = false

    override fun onEvent(event: Int, data: EventBundle?) {
        if (event != UmaPlayerEvents.ON_POSITION_CHANGED || isCuePointReached) return
        if (playerController.time >= captionsCuePoint.timeSec * 1000L) {
            isCuePointReached = true
            componentEventManager.notify(ComponentEvents.CAPTIONS_CUE_POINT)
        }
    }
}
