/*
 * Turns picture-in-picture show, hide and close requests into PIP_SHOW, PIP_HIDE and PIP_CLOSE
 * events on the injected ComponentEventManager, so whatever listens to that manager reacts; the
 * controller keeps no state of its own.
 */
package tech.galvatix.player.common.presentation.view.widget

import android.os.Bundle

import tech.galvatix.player.pub.component.ComponentEventManager
import tech.galvatix.player.pub.component.ComponentEvents
import tech.galvatix.player.pub.statistic.EventBundle
import tech.galvatix.player.pub.statistic.EventBundleExtras
import tech.galvatix.player.pub.view.IPipController

internal class PipController(private val componentEventManager: ComponentEventManager) : IPipController {

    override fun pipShow(pipModeConfigs: Bundle?) {
        // Null configs send a null bundle; otherwise the configs go under key BUNDLE.
        val bundle = pipModeConfigs?.let { EventBundle().apply { put(EventBundleExtras.BUNDLE, it) } }
        componentEventManager.notify(ComponentEvents.PIP_SHOW, bundle)
    }

    override fun pipHide() {
        // Unlike pipShow, this event is sent without a bundle, so listeners get no extras here.
        componentEventManager.notify(ComponentEvents.PIP_HIDE)
    }

    override fun pipClose() {
        componentEventManager.notify(ComponentEvents.PIP_CLOSE)
    }
}
