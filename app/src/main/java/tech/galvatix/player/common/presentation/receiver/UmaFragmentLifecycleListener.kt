/*
 * Relays fragment lifecycle callbacks to the ComponentEventManager as ComponentEvents, attaching
 * an EventBundle for picture-in-picture changes and activity results. On pause and on stop it may
 * also pause the UmaPlayerController, depending on the config's hasBackgroundPlayback flag, so
 * config must be assigned from outside before either can pause playback.
 */
package tech.galvatix.player.common.presentation.receiver

import tech.galvatix.player.common.presentation.view.widget.UmaPlayerController
import tech.galvatix.player.pub.component.ComponentEventManager
import tech.galvatix.player.pub.component.ComponentEvents
import tech.galvatix.player.pub.component.LifecycleListener
import tech.galvatix.player.pub.config.BaseUmaConfig
import tech.galvatix.player.pub.statistic.EventBundle
import tech.galvatix.player.pub.statistic.EventBundleExtras

/**
 * A Fragment lifecycle delegate.
 *
 * @see [LifecycleListener]
 */
internal class UmaFragmentLifecycleListener(
    private val componentEventManager: ComponentEventManager,
    private val playerController: UmaPlayerController
) : LifecycleListener {

    /**
     * While this is null, the == false checks below are false and neither pause nor stop pauses
     * the player.
     */
    var config: BaseUmaConfig? = null
    /**
     * Written only in notifyOnPause, and only when notify returns false for ON_PAUSE.
     */
    private var isPlayingInOnPause = false

    override fun notifyOnStart() {
        componentEventManager.notify(ComponentEvents.ON_START)
    }

    override fun notifyOnResume() {
        componentEventManager.notify(ComponentEvents.ON_RESUME)
    }

    override fun notifyOnPause() {
        // The pause handling below runs only when notify returns false for ON_PAUSE.
        if (!componentEventManager.notify(ComponentEvents.ON_PAUSE)) {
            isPlayingInOnPause = playerController.isPlaying
            if (isPlayingInOnPause) {
                if (config?.hasBackgroundPlayback == false) {
                    playerController.pause()
                }
            }
        }
    }

    override fun notifyOnStop() {
        // Unlike notifyOnPause, this ignores isPlaying and notify's result, and it pauses before
        // ON_STOP is sent.
        if (config?.hasBackgroundPlayback == false) {
            playerController.pause()
        }
        componentEventManager.notify(ComponentEvents.ON_STOP)
    }

    override fun notifyOnPipModeChanged(isInPictureInPictureMode: Boolean) {
        componentEventManager.notify(ComponentEvents.ON_PIP_MODE_CHANGED, EventBundle().apply {
            put(EventBundleExtras.PIP_MODE, isInPictureInPictureMode)
        })
    }

    override fun notifyOnDestroyView() {
        componentEventManager.notify(ComponentEvents.ON_DESTROY_VIEW)
    }

    override fun onActivityResult(requestCode: Int) {
        componentEventManager.notify(ComponentEvents.ON_ACTIVITY_RESULT, EventBundle().apply {
            put(EventBundleExtras.REQUEST_CODE, requestCode)
        })
    }
}
