/*
 * Checks on each call of resolve whether the event bundle carries a non-empty stats array, and
 * keeps at most one UmaStatistic for that. When stats are present, resolve reuses or creates the
 * instance, registers it through the caller's callback and passes CONTENT_LOADED to it directly.
 * When stats are absent, resolve unregisters and releases any existing instance. Every instance is
 * built from the visitor, interactor and template params given to the holder, so all of them share
 * those objects.
 */
package tech.galvatix.player.statistic

import tech.galvatix.player.pub.component.Component
import tech.galvatix.player.pub.statistic.EventBundle
import tech.galvatix.player.pub.statistic.EventBundleExtras
import tech.galvatix.player.pub.statistic.UmaPlayerEvents
import tech.galvatix.player.statistic.domain.interactor.StatisticInteractor
import tech.galvatix.player.statistic.domain.model.TemplateParams
import tech.galvatix.player.statistic.domain.model.UmaStat
import tech.galvatix.player.uma.model.UmaAdditionalContentParams
import tech.galvatix.player.uma.model.visitor.UmaPlayerVisitorOutput

internal class StatisticHolder(
    private val umaVisitor: UmaPlayerVisitorOutput,
    private val interactor: StatisticInteractor,
    private val templateParams: TemplateParams
) {

    /**
     * Null until getStatisticInstance first runs, and null again after resolve tears down; only
     * this class assigns it.
     */
    var statistic: UmaStatistic? = null
        private set

    fun resolve(
        data: EventBundle?,
        registerComponent: (Component) -> Unit,
        unregisterComponent: (Component) -> Unit
    ) {
        // key UMA_CONTENT_PARAMS carries the additional content params
        val stats: Array<UmaStat>? = data?.get(EventBundleExtras.UMA_CONTENT_PARAMS)?.let {
            (it as? UmaAdditionalContentParams)?.stats
        }
        val isNeedUmaStat = !stats.isNullOrEmpty()

        if (isNeedUmaStat) {
            val umaStatisticInstance = getStatisticInstance()
            // Releases the interactor before registering again so the reused instance starts from
            // a clean interactor; event CONTENT_LOADED then resets its own flags and counters.
            umaStatisticInstance.release()
            registerComponent(umaStatisticInstance)
            umaStatisticInstance.onEvent(UmaPlayerEvents.CONTENT_LOADED, data)
        } else if (statistic != null) {
            val umaStatisticInstance = getStatisticInstance()
            unregisterComponent(umaStatisticInstance)
            umaStatisticInstance.release()
            statistic = null
        }
    }

    fun getStatisticInstance(): UmaStatistic =
        statistic ?: UmaStatisticImpl(templateParams, interactor, umaVisitor).also {
            statistic = it
        }

}
