package tech.galvatix.player.common.presentation.view.component.fullscreen

import android.content.Context
import android.view.ViewGroup
import tech.galvatix.player.pub.component.Component
import tech.galvatix.player.pub.statistic.EventManager

/**
 * Picks the component that handles the fullscreen button.
 */
internal object FullscreenResolver {

    fun getFullscreenComponent(
        context: Context,
        fullscreenRequireFun: ((fullscreen: Boolean, activationRequestedCallback: (Boolean) -> Unit) -> Unit)?,
        eventManager: EventManager,
        componentContainer: ViewGroup,
    ): Component = FullscreenComponent(fullscreenRequireFun, eventManager)
}
