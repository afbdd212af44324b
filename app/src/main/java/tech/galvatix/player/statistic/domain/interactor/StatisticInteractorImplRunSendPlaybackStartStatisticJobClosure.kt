/*
 * Waits until a statistic's start offset is reached, counting time already played, then fills its
 * URL and body from freshly read template parameters and sends the request through the repository.
 */
package tech.galvatix.player.statistic.domain.interactor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import tech.galvatix.player.statistic.domain.model.TemplateParams
import tech.galvatix.player.statistic.domain.model.UmaStat

internal class StatisticInteractorImplRunSendPlaybackStartStatisticJobClosure(
    private val impl: StatisticInteractorImpl,
    private val stat: UmaStat,
    private val playedTime: Long,
    private val getActualParamsFun: () -> TemplateParams,
) {

    suspend fun invoke(scope: CoroutineScope) {
        // Ожидание до момента старта статистики с учетом уже проигранного времени
        val delay = (stat.start?.toLong() ?: 0L).times(1000).minus(playedTime)
        delay(if (delay >= 0) delay else 0)
        val resolvedPairUrlAndBody = withContext(impl.uiScope.coroutineContext) {
            getActualParamsFun()
        }.getResolvedPairUrlAndBody(stat.urlTemplate, stat.body)
        impl.repository.callStatistic(resolvedPairUrlAndBody, stat.method)
    }
}
