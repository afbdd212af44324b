/*
 * Builds the player's statistics collectors and fills in their configuration.
 * createStatisticCollectors returns one Webcaster, one MatchTv and one Mediascope collector.
 * setStatisticsConfigurationData walks the collectors already on a Player and gives the Webcaster
 * and MatchTv ones a configuration carrying the uid and user ids. The MatchTv and Mediascope
 * collectors each get a clock lambda and a supplier that maps each MediaItem's uri to per-item
 * parameters.
 */
package biz.cylevik.winline.presentation.detailed.header.video.uma

import android.content.Context
import ru.vellanix.playersdk.MediaItem
import ru.vellanix.playersdk.Player
import ru.vellanix.playersdk.statistics.StatisticsCollector
import ru.vellanix.playersdk.statistics.matchtv.MatchTvStatisticConfiguration
import ru.vellanix.playersdk.statistics.matchtv.MatchTvStatisticsCollector
import ru.vellanix.playersdk.statistics.matchtv.MediaStateCode
import ru.vellanix.playersdk.statistics.matchtv.MediaStatisticsParameters
import ru.vellanix.playersdk.statistics.matchtv.WebcasterId
import ru.vellanix.playersdk.statistics.mediascope.EventType
import ru.vellanix.playersdk.statistics.mediascope.MediascopeStatisticsCollector
import ru.vellanix.playersdk.statistics.mediascope.MediascopeStatisticsParameters
import ru.vellanix.playersdk.statistics.webcaster.WebcasterStatisticConfiguration
import ru.vellanix.playersdk.statistics.webcaster.WebcasterStatisticsCollector

private const val HEARTBEAT_EVENT_URL = "http://t1.trex.media/app/<APP_ID>/<ID>/heartbeat"
private const val VIEW_EVENT_URL = "http://t1.trex.media/app/<APP_ID>/<ID>/view"
private const val WEBCASTER_APP_ID = "<WEBCASTER_APP_ID>"
private const val WEBCASTER_STAT_URL = "http://bl.video.matchtv.ru/"


fun createStatisticCollectors(context: Context): List<StatisticsCollector> {
    return listOf(
        webcasterStatistics(),
        matchTvStatistics(),
        mediascopeStatistics(context)
    )
}

/**
 * Each call builds fresh configuration objects and assigns them, replacing any set before; userId
 * and userPassportId may be null and are passed through as they are.
 */
fun Player.setStatisticsConfigurationData(
    uid: String,
    userId: String?,
    userPassportId: String?
) {
    statisticsCollectors.forEach {
        // Matching is by collector type, so Mediascope collectors and any other type are left
        // unchanged.
        when (it) {
            is WebcasterStatisticsCollector -> it.configuration =
                WebcasterStatisticConfiguration(
                    uid,
                    userId,
                    WEBCASTER_APP_ID,
                    WEBCASTER_STAT_URL
                )

            is MatchTvStatisticsCollector -> it.configuration =
                MatchTvStatisticConfiguration(
                    VIEW_EVENT_URL,
                    HEARTBEAT_EVENT_URL,
                    uid,
                    userId,
                    userPassportId
                )

            else -> Unit
        }
    }
}


private fun webcasterStatistics(): StatisticsCollector = WebcasterStatisticsCollector()


/**
 * The lambda supplies the current wall-clock time in milliseconds to the collector.
 */
private fun matchTvStatistics(): StatisticsCollector = MatchTvStatisticsCollector {
    System.currentTimeMillis()
}.also {
    it.mediaStatisticsParametersSupplier = ::matchTvMediaStatParameters
}


/**
 * Only the exact uri string in the first branch gets parameters, with an archive state and a fixed
 * id; any other uri yields null.
 */
private fun matchTvMediaStatParameters(mediaItem: MediaItem): MediaStatisticsParameters? {
    return when (mediaItem.uri) {
        "https://webcaster.ru" -> {
            MediaStatisticsParameters(
                WebcasterId(123L),
                MediaStateCode.ARCHIVE
            )
        }
        else -> null
    }
}

private fun mediascopeStatistics(context: Context): StatisticsCollector =
    MediascopeStatisticsCollector(context) { System.currentTimeMillis() }.also {
        it.statisticsParametersSupplier = ::mediaScopeParameters
    }


/**
 * Unlike the MatchTv supplier, every uri gets the same parameters except the one matched in the
 * second branch, which gets null.
 */
private fun mediaScopeParameters(mediaItem: MediaItem) =
    when (mediaItem.uri) {
        "https://webcaster.ru" -> amazingChannelMediaScopeParams()
        "https://unknown.channel" -> null
        else -> amazingChannelMediaScopeParams()
    }


private fun amazingChannelMediaScopeParams() =
    MediascopeStatisticsParameters(
        1L,
        2L,
        3L,
        "testacc",
        "testacc_test",
        EventType.LIVE
    )
