package tech.galvatix.player.common.presentation.view.component

import android.view.View

import tech.galvatix.player.pub.component.PlayerEventListener
import tech.galvatix.player.pub.statistic.EventBundle
import tech.galvatix.player.pub.statistic.UmaPlayerEvents

/**
 * Keeps the screen on while event PLAY is the latest, and releases it on PAUSE or FINISH; a null
 * view makes every event a no-op.
 */
class AwakeComponent(private val view: View?) : PlayerEventListener {

    override val playerEvents: IntArray = intArrayOf(
        UmaPlayerEvents.PLAY, UmaPlayerEvents.PAUSE, UmaPlayerEvents.FINISH
    )

    override fun onEvent(event: Int, data: EventBundle?) {
        when (event) {
            UmaPlayerEvents.PLAY -> view?.keepScreenOn = true
            UmaPlayerEvents.PAUSE,
            UmaPlayerEvents.FINISH -> view?.keepScreenOn = false
        }
    }
}
