/*
 * Resolves the address of a match statistics page from a match id. When isPandaSource is true, the
 * address is built locally and emitted at once. Otherwise the service is asked for it.
 */
package biz.cylevik.winline.data.video

import biz.cylevik.winline.data.network.services.OddinService
import io.reactivex.rxjava3.core.Single

class StatisticsRepository(
    private val oddinService: OddinService,
) {

    fun loadUrlStatistic(id: Int, isPandaSource: Boolean): Single<String> =
        if (isPandaSource) {
            // The %d placeholder takes the id, so id 42 puts 42 into the match id query parameter.
            val url = String.format(PANDA_URL_STATISTIC, id)
            Single.just(url)
        } else {
            // This formatted value is a relative path handed to the service. The Single emits the
            // url field of the response, and a failed call reaches the subscriber as an error.
            val url = String.format(ODDIN_URL_STATISTIC, id)
            oddinService.getUrl(url)
                .map { it.url }
        }

    companion object {
        private const val PANDA_URL_STATISTIC =
            "https://widget.pandascore.co/v2/match?id=%d&lang=ru-RU&scoreboard=detailed"
        private const val ODDIN_URL_STATISTIC =
            "statistics/integration/match/urn:match:%d?language=ru"
    }
}
