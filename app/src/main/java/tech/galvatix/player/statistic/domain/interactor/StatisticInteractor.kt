/*
 * Declares the statistics contract for playback, covering one-shot sends for the load, video
 * start, completion and captions events, and heartbeat and playback-status counting that is
 * started with a parameter supplier and ended by stop calls or release.
 */
package tech.galvatix.player.statistic.domain.interactor

import tech.galvatix.player.statistic.domain.model.TemplateParams
import tech.galvatix.player.statistic.domain.model.UmaStat

internal interface StatisticInteractor {
    fun setStatistic(stats: Array<UmaStat>)
    fun runHeartBeatOnce(tempParams: TemplateParams)
    /**
     * Takes a supplier instead of TemplateParams so the implementation can read current parameters
     * when it needs them.
     */
    fun startPlaybackStatusCount(
        time: Long,
        getActualParamsFun: () -> TemplateParams
    )

    fun runSendPlaybackStartStatisticIntent(
        playedTime: Long,
        getActualParamsFun: () -> TemplateParams
    )

    fun sendLoadStatistic(tempParams : TemplateParams)
    fun sendVideoStartStatistic(tempParams: TemplateParams)
    fun sendCompleteStatistic(tempParams: TemplateParams)
    fun startHeartBeatCount(getActualParamsFun: () -> TemplateParams)
    fun stopHeartBeatCount()
    fun stopPlaybackStatusCount()
    fun stopPlaybackStart()
    fun runPlaybackStatusOnce(actualParams: TemplateParams)
    fun sendPlaybackToCaptionsStatistic(tempParams: TemplateParams)
    fun release()
}
