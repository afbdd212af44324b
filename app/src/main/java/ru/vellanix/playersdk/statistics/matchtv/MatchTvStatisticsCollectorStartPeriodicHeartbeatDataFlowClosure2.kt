/*
 * A singleton suspend function of two arguments that wraps both, unchanged, in one collector Data
 * value. It can be passed wherever a two-argument suspend transform is expected.
 */
package ru.vellanix.playersdk.statistics.matchtv

// Combines configuration and media parameters into the collector's data
internal object MatchTvStatisticsCollectorStartPeriodicHeartbeatDataFlowClosure2 : suspend (
    MatchTvStatisticConfiguration,
    MediaStatisticsParameters
) -> MatchTvStatisticsCollector.Data {

    override suspend fun invoke(
        configuration: MatchTvStatisticConfiguration,
        parameters: MediaStatisticsParameters
    ): MatchTvStatisticsCollector.Data = MatchTvStatisticsCollector.Data(configuration, parameters)
}
