package tech.galvatix.player.common.presentation.view.component

import android.view.View

import tech.galvatix.player.pub.component.PlayerEventListener
import tech.galvatix.player.pub.statistic.EventBundle
import tech.galvatix.player.pub.statistic.UmaPlayerEvents

/**
 * Keeps the screen on while event 11 is the latest, and releases it on 12 or 13; a null view makes
 * every event a no-op.
 */
class AwakeComponent(private val view: View?) : PlayerEventListener {

    override val playerEvents: IntArray = intArrayOf(
        UmaPlayerEvents.PLAY, UmaPlayerEvents.PAUSE, UmaPlayerEvents.FINISH
    )

    override fun onEvent(event: Int, data: EventBundle?) {
        when (event) {
            UmaPlayerEvents.PLAY -> view?.keepScreenOn = true
            12,
            UmaPlayerEvents.FINISH -> view?.keepScreenOn = false
        }
    }
}
