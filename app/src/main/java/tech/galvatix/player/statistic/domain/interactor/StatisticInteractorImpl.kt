/*
 * Sends configured statistic events as repository calls, either once per playback event or
 * repeatedly on timers. setStatistic has to run first: it stores the UmaStat array and prepares
 * the playback-status delay helper, and until then every send and start call does nothing.
 * One-shot events run as coroutines on the IO scope. Counter jobs loop on IO, read fresh template
 * params on the Main dispatcher before each send, and decrement the stat's shared count. Started
 * jobs are kept in lists so that the stop methods and release can cancel them.
 */
package tech.galvatix.player.statistic.domain.interactor

import java.util.Locale
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tech.galvatix.player.statistic.data.repository.StatisticRepository
import tech.galvatix.player.statistic.domain.model.PlaybackStatusCountHelper
import tech.galvatix.player.statistic.domain.model.TemplateParams
import tech.galvatix.player.statistic.domain.model.UmaStat

internal class StatisticInteractorImpl(
    internal val repository: StatisticRepository,
    private val pbStatusRandomLimitSec: Int
) : StatisticInteractor {

    private companion object {
        const val PLAYBACK_START = "playback_start"
        const val PLAYBACK_TO_CAPTIONS = "playback_to_captions"
        const val VIDEO_COMPLETE = "video_complete"
        const val PLAYBACK_STATUS = "playback_status"
        const val VIDEO_HEARTBEAT = "video_heartbeat"
        const val VIDEO_LOAD = "video_load"
        const val VIDEO_START = "video_start"
    }

    /**
     * Both scopes share this SupervisorJob, so a failure in one launched statistic job does not
     * cancel the other jobs.
     */
    private val job = SupervisorJob()
    private val ioScope = CoroutineScope(Dispatchers.IO + job)
    /**
     * getCounterJob uses this scope's context to call the params supplier on the Main dispatcher.
     */
    internal val uiScope = CoroutineScope(Dispatchers.Main + job)

    private val heartBeatJobs = mutableListOf<Job>()
    private val playbackStatusJobs = mutableListOf<Job>()
    /**
     * Stays null until setStatistic runs, which turns every send and start method into a no-op.
     */
    internal var umaStats: Array<UmaStat>? = null
    private var playbackJobs: List<Job>? = null
    private var pbStatusHelper: PlaybackStatusCountHelper? = null

    override fun setStatistic(stats: Array<UmaStat>) {
        // Locale.US keeps the uppercased HTTP method independent of the device locale.
        stats.onEach { umaStat ->
            umaStat.method = umaStat.method?.uppercase(Locale.US)
            // A stat without a positive count is repeated endlessly
            umaStat.isInfinityRepeat = (umaStat.count?.get() ?: 0) <= 0
        }
        umaStats = stats

        var randomDelayMs: Long = 0
        // Random.nextInt throws for a non-positive bound, so the random offset is only drawn when
        // the limit is positive.
        if (pbStatusRandomLimitSec > 0) {
            // The offset is whole seconds in milliseconds; a limit of 5 gives 0, 1000, 2000, 3000
            // or 4000.
            randomDelayMs = Random.nextInt(pbStatusRandomLimitSec) * 1000L
        }
        pbStatusHelper = PlaybackStatusCountHelper(randomDelayMs)
    }

    override fun sendLoadStatistic(tempParams: TemplateParams) {
        sendSimpleStatistic(VIDEO_LOAD, tempParams)
    }

    override fun sendVideoStartStatistic(tempParams: TemplateParams) {
        sendSimpleStatistic(VIDEO_START, tempParams)
    }

    override fun sendCompleteStatistic(tempParams: TemplateParams) {
        sendSimpleStatistic(VIDEO_COMPLETE, tempParams)
    }

    override fun sendPlaybackToCaptionsStatistic(tempParams: TemplateParams) {
        sendSimpleStatistic(PLAYBACK_TO_CAPTIONS, tempParams)
    }

    override fun runSendPlaybackStartStatisticIntent(
        playedTime: Long,
        getActualParamsFun: () -> TemplateParams
    ) {
        // One IO job is launched per playback_start stat, and the list is kept so
        // stopPlaybackStart can cancel them.
        playbackJobs = umaStats?.run {
            filter { it.name == PLAYBACK_START }.map { statistic ->
                runSendPlaybackStartStatisticJob(statistic, playedTime, getActualParamsFun)
            }
        }
    }

    override fun stopPlaybackStart() {
        playbackJobs?.forEach { it.cancel() }
    }

    override fun runHeartBeatOnce(tempParams: TemplateParams) {
        umaStats?.apply {
            filterTo(mutableListOf()) { it.name == VIDEO_HEARTBEAT }.forEach {
                runCounterJobOnce(it, tempParams)
            }
        }
    }

    override fun startHeartBeatCount(getActualParamsFun: () -> TemplateParams) {
        umaStats?.apply {
            filterTo(mutableListOf()) { it.name == VIDEO_HEARTBEAT }.forEach {
                // Each call appends new jobs; stopHeartBeatCount cancels every job in the list and
                // empties it.
                heartBeatJobs.add(getCounterJob(it, getActualParamsFun))
            }
        }
    }

    override fun stopHeartBeatCount() {
        heartBeatJobs.forEach { it.cancel() }
        heartBeatJobs.clear()
    }

    override fun runPlaybackStatusOnce(actualParams: TemplateParams) {
        umaStats?.apply {
            filterTo(mutableListOf()) { it.name == PLAYBACK_STATUS }.forEach {
                runCounterJobOnce(it, actualParams)
            }
        }
    }

    override fun startPlaybackStatusCount(
        time: Long,
        getActualParamsFun: () -> TemplateParams
    ) {
        umaStats?.apply {
            filterTo(mutableListOf()) { it.name == PLAYBACK_STATUS }.forEach { uma ->
                val delayMs = (uma.delay?.toLong() ?: 0L) * 1000L
                // The stat's delay in seconds becomes milliseconds, so a delay of 30 gives 30000,
                // and the helper turns it into a start delay from the given time. If setStatistic
                // never ran, the start delay falls back to 0.
                val calculateDelay = pbStatusHelper?.getDelayByStartTime(time, delayMs) ?: 0L
                playbackStatusJobs.add(getCounterJob(uma, getActualParamsFun, calculateDelay))
            }
        }
    }

    override fun stopPlaybackStatusCount() {
        playbackStatusJobs.forEach { it.cancel() }
        playbackStatusJobs.clear()
    }

    override fun release() {
        // Cancels the jobs of all three groups: playback start, playback status and heartbeat.
        stopPlaybackStart()
        stopPlaybackStatusCount()
        stopHeartBeatCount()
    }

    /**
     * The job body is delegated to a closure object that receives this interactor, the stat, the
     * played time and the params supplier, and runs in the IO scope.
     */
    private fun runSendPlaybackStartStatisticJob(
        statistic: UmaStat,
        playedTime: Long,
        getActualParamsFun: () -> TemplateParams
    ) = ioScope.launch(
        block = {
            StatisticInteractorImplRunSendPlaybackStartStatisticJobClosure(this@StatisticInteractorImpl, statistic, playedTime, getActualParamsFun)
                .invoke(this)
        }
    )

    /**
     * Runs synchronously on the caller's thread rather than in a coroutine. The repository call
     * and the count decrement happen here.
     */
    private fun runCounterJobOnce(uma: UmaStat, params: TemplateParams) {
        val count = uma.count?.get() ?: 0
        // A stat whose count is used up is skipped. Endless stats pass even when their count is
        // zero or below.
        if (count <= 0 && !uma.isInfinityRepeat) return

        val templates = params.getResolvedPairUrlAndBody(uma.urlTemplate, uma.body)
        repository.callStatistic(templates, uma.method)
        uma.count?.decrementAndGet()
    }

    private fun getCounterJob(
        uma: UmaStat,
        getActualParamsFun: () -> TemplateParams,
        startDelay: Long? = null
    ) = ioScope.launch {
        val count = uma.count?.get() ?: 0
        if (count <= 0 && !uma.isInfinityRepeat) return@launch

        // A stat without a delay launches a job that returns at once, because the period cannot be
        // derived.
        val period = uma.delay?.toLong()?.times(1000L) ?: return@launch
        // With count 3 and a period of 10 s, sends happen at 0, 10 and 20 s after the start delay.
        // Endless stats loop up to Int.MAX_VALUE times, which in practice means until they are
        // cancelled.
        val totalCount = if (uma.isInfinityRepeat) Int.MAX_VALUE else count
        startDelay?.let { delay(it) }
        for (i in 0 until totalCount) {
            val params = withContext(uiScope.coroutineContext) { getActualParamsFun() }
            val templates = params.getResolvedPairUrlAndBody(uma.urlTemplate, uma.body)
            repository.callStatistic(templates, uma.method)
            uma.count?.decrementAndGet()
            // delay is a cancellation point, so the stop methods end the loop between two sends.
            delay(period)
        }
    }

    private fun sendSimpleStatistic(statisticName: String, tempParams: TemplateParams) {
        // Count and delay are ignored here: every stat with a matching name is sent once per call,
        // using the params passed in.
        ioScope.launch {
            umaStats
                ?.apply {
                    filterTo(mutableListOf()) { it.name == statisticName }.forEach { statistic ->
                        val templates = tempParams.getResolvedPairUrlAndBody(statistic.urlTemplate, statistic.body)
                        repository.callStatistic(templates, statistic.method)
                    }
                }
        }
    }
}
