package tech.galvatix.player.common.presentation.view.component

import tech.galvatix.player.pub.statistic.EventBundle
import tech.galvatix.player.pub.view.IPlayerController
import tech.galvatix.player.uma.model.UmaPlayerComponent

internal class PlayPauseSwitcherComponent : UmaPlayerComponent {

    override lateinit var playerController: IPlayerController
    override val playerEvents: IntArray = intArrayOf(11, 12)
    override val componentEvents: IntArray = intArrayOf(10011)
    private var isBeforePlaying: Boolean = false

    override fun onEvent(event: Int, data: EventBundle?) {
        when (event) {
            // This records that an 11 arrived, so a state-8 tap will pause.
            11 -> isBeforePlaying = true
            12 -> isBeforePlaying = false
            10011 -> onTapScreen()
        }
    }

    private fun onTapScreen() {
        val playerController = playerController

        // At or past the end, rewind to 0 so the play() below starts over instead of stopping
        // right away.
        if (playerController.time >= playerController.duration) {
            playerController.seek(0L)
        }

        // && binds before ||, so this reads (state 8 and isBeforePlaying) or isPlaying.
        if (playerController.state.get(8) && isBeforePlaying || playerController.isPlaying) {
            playerController.pause()
        } else {
            playerController.play()
        }
    }
}
