package tech.galvatix.player.common.presentation.view.component

import tech.galvatix.player.pub.statistic.EventBundle
import tech.galvatix.player.pub.statistic.EventBundleExtras
import tech.galvatix.player.pub.statistic.UmaPlayerEvents
import tech.galvatix.player.pub.view.Tintable
import tech.galvatix.player.uma.model.UmaAdditionalContentParams

class ThemeDelegate(private val tintable: Tintable) {

    fun onEvent(event: Int, data: EventBundle?) {
        // Only event CONTENT_LOADED carries a tint; the color is read from key UMA_CONTENT_PARAMS when
        // it holds UmaAdditionalContentParams.
        val color = when (event) {
            UmaPlayerEvents.CONTENT_LOADED -> {
                (data?.get(EventBundleExtras.UMA_CONTENT_PARAMS) as? UmaAdditionalContentParams)?.color
            }

            else -> null
        }
        // Events without a color leave the current tint unchanged.
        if (color != null) {
            tintable.tint(color)
        }
    }
}
