package tech.galvatix.player.common.presentation.view.component.cuepoint

import tech.galvatix.player.pub.component.ComponentEventManager
import tech.galvatix.player.pub.statistic.EventBundle
import tech.galvatix.player.pub.statistic.EventBundleExtras
import tech.galvatix.player.uma.model.UmaAdditionalContentParams

/**
 * Makes a [CaptionsCuePointComponent] for content whose parameters (key UMA_CONTENT_PARAMS of the
 * content event) carry a captions cue point; other content gets none.
 */
internal object CaptionsCuePointResolver {

    fun getComponent(
        data: EventBundle,
        componentEventManager: ComponentEventManager
    ): CaptionsCuePointComponent? {
        val cuePoint = (data.get(EventBundleExtras.UMA_CONTENT_PARAMS) as? UmaAdditionalContentParams)?.captionsCuePoint ?: return null
        return CaptionsCuePointComponent(cuePoint, componentEventManager)
    }
}
