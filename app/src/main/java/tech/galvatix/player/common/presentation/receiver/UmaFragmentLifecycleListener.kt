package tech.galvatix.player.common.presentation.receiver

import tech.galvatix.player.common.presentation.view.widget.UmaPlayerController
import tech.galvatix.player.pub.component.ComponentEventManager
import tech.galvatix.player.pub.component.LifecycleListener
import tech.galvatix.player.pub.config.BaseUmaConfig
import tech.galvatix.player.pub.statistic.EventBundle

/**
 * A Fragment lifecycle delegate.
 *
 * @see [LifecycleListener]
 */
internal class UmaFragmentLifecycleListener(
    private val componentEventManager: ComponentEventManager,
    private val playerController: UmaPlayerController
) : LifecycleListener {

    var config: BaseUmaConfig? = null
    private var isPlayingInOnPause = false

    override fun notifyOnStart() {
        componentEventManager.notify(10002)
    }

    override fun notifyOnResume() {
        componentEventManager.notify(10001)
    }

    override fun notifyOnPause() {
        // Pause handling is skipped when some component reports that it handled the pause event.
        if (!componentEventManager.notify(10003)) {
            isPlayingInOnPause = playerController.isPlaying
            if (isPlayingInOnPause) {
                // A null config is treated as allowing background playback, so playback is left
                // running.
                if (config?.hasBackgroundPlayback == false) {
                    playerController.pause()
                }
            }
        }
    }

    override fun notifyOnStop() {
        // Pauses on stop whatever the playing state, unless the config allows background playback.
        if (config?.hasBackgroundPlayback == false) {
            playerController.pause()
        }
        componentEventManager.notify(10005)
    }

    override fun notifyOnPipModeChanged(isInPictureInPictureMode: Boolean) {
        componentEventManager.notify(10007, EventBundle().apply {
            put(4, isInPictureInPictureMode)
        })
    }

    override fun notifyOnDestroyView() {
        componentEventManager.notify(10004)
    }

    override fun onActivityResult(requestCode: Int) {
        componentEventManager.notify(10006, EventBundle().apply {
            put(5, requestCode)
        })
    }
}
