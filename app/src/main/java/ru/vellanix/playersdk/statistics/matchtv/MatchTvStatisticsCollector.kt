/*
 * Turns player callbacks from the base collector into view and heartbeat requests sent through the
 * API client. On playback start it resolves statistics parameters for the current media item,
 * draws a fresh random playback id and launches a view-event sender that reruns on every
 * configuration change. Resuming starts a periodic heartbeat loop that first waits until the view
 * event has succeeded. Pause, seek and end each send one heartbeat. All coroutines live in one
 * main-thread scope whose children are cancelled on start, end, error and detach, and the flows
 * `configurationFlow`, `mediaStatisticsParamsFlow` and `viewEventSent` link the sender to the
 * heartbeat loops.
 */
package ru.vellanix.playersdk.statistics.matchtv

import android.os.Build
import java.text.SimpleDateFormat
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import ru.vellanix.playersdk.MediaItem
import ru.vellanix.playersdk.statistics.BaseStatisticsCollector
import ru.vellanix.playersdk.statistics.HttpRequestHelper

/**
 * `timeMs` supplies the wall-clock milliseconds formatted into the view event timestamp.
 */
class MatchTvStatisticsCollector(
    private val timeMs: () -> Long,
) : BaseStatisticsCollector("MatchTvStats") {

    var mediaStatisticsParametersSupplier: ((MediaItem) -> MediaStatisticsParameters?)? = null

    var configuration: MatchTvStatisticConfiguration?
        get() = configurationFlow.value
        set(value) {
            // Reset before publishing the new config, so heartbeat loops restarted by that config
            // wait for a fresh view event instead of seeing a stale true.
            viewEventSent.value = false
            configurationFlow.value = value
        }

    private var periodicHeartbeatJob: Job? = null
    private var playbackState: PlaybackState? = null
    private val scope = CoroutineScope(Dispatchers.Main.immediate)
    private val timeFormatter = SimpleDateFormat(TIME_FORMAT)
    private val statisticApiClient = MatchTvStatisticApiClient(HttpRequestHelper())
    private val configurationFlow = MutableStateFlow<MatchTvStatisticConfiguration?>(null)
    private val mediaStatisticsParamsFlow = MutableStateFlow<MediaStatisticsParameters?>(null)
    private val viewEventSent = MutableStateFlow(false)
    /**
     * Makes only the first resume after a start delay its first heartbeat by one interval.
     */
    private var isFirstPlayAfterStart = true
    /**
     * Drawn from 0 until `MAX_PLAYBACK_ID`, and redrawn on every start, so each item gets a new id
     * shared by its view and heartbeats.
     */
    private var playbackId: Long = newPlaybackId()
    /**
     * Started and stopped by `onIsPlayingContentChanged`, then read and reset by each heartbeat,
     * so every heartbeat reports only the time since the previous one.
     */
    private val playbackTimeCounter = TimeCounter()
    private val playerName = "PlayerSDK Android 1.2.4"
    private val softwareVersion = "Android " + Build.VERSION.RELEASE

    override fun onPlaybackStart() {
        super.onPlaybackStart()

        // Null when the supplier or the current item is null; then no view event is sent and every
        // heartbeat path skips sending.
        mediaStatisticsParamsFlow.value = mediaStatisticsParametersSupplier?.let {
            currentMediaItem?.let(it)
        }

        playbackId = newPlaybackId()
        playbackTimeCounter.resetTime()

        isFirstPlayAfterStart = true

        // Cancels the previous item's view sender and heartbeat jobs; the scope itself stays
        // active, so new launches still run.
        scope.coroutineContext.cancelChildren()

        viewEventSent.value = false
        mediaStatisticsParamsFlow.value?.let {
            collectAndSendViewEvent(it)
        }
    }

    override fun onResume() {
        super.onResume()
        playbackState = PlaybackState.PLAYING

        // First resume after a start: wait for the view event, wait 30 s, then send every 30 s.
        // Later resumes send at once.
        val delayFirstHeartbeat = isFirstPlayAfterStart
        isFirstPlayAfterStart = false

        periodicHeartbeatJob?.cancel()
        periodicHeartbeatJob = startPeriodicHeartbeat(delayFirstHeartbeat = delayFirstHeartbeat)
    }

    override fun onPause() {
        super.onPause()
        playbackState = PlaybackState.PAUSED

        periodicHeartbeatJob?.cancel()
        periodicHeartbeatJob = null

        // Sent after the state becomes `PAUSED`, so the server sees the pause.
        maybeSendSingleHeartbeat()
        super.onPause()
    }

    override fun onSeek(fromMs: Long, toMs: Long) {
        super.onSeek(fromMs, toMs)

        maybeSendSingleHeartbeat()
    }

    override fun onPlaybackEnd() {
        super.onPlaybackEnd()
        playbackState = PlaybackState.FINISHED

        // Stops the periodic loop first; the single heartbeat launched next still runs because
        // only existing children are cancelled.
        scope.coroutineContext.cancelChildren()
        maybeSendSingleHeartbeat()
    }

    override fun onPlaybackError(throwable: Throwable) {
        super.onPlaybackError(throwable)

        scope.coroutineContext.cancelChildren()
    }

    override fun onIsPlayingContentChanged(isPlayingContent: Boolean) {
        playbackTimeCounter.isStarted = isPlayingContent
    }

    override fun onDetachPlayer() {
        super.onDetachPlayer()
        scope.coroutineContext.cancelChildren()
    }

    private fun collectAndSendViewEvent(mediaStatisticsParameters: MediaStatisticsParameters) {
        // `transformLatest` cancels an in-flight send when a newer config arrives. Failures leave
        // `viewEventSent` false, so heartbeats keep waiting until the next config triggers another
        // attempt.
        configurationFlow.transformLatest { config ->
            if (config != null) {
                try {
                    sendViewEvent(config, mediaStatisticsParameters)
                    viewEventSent.value = true
                } catch (e: TimeoutCancellationException) {
                } catch (e: CancellationException) {
                    throw e
                } catch (t: Throwable) {
                }
            }
            emit(Unit)
        }
            .launchIn(scope)
    }

    private suspend fun sendViewEvent(
        config: MatchTvStatisticConfiguration,
        mediaStatisticsParameters: MediaStatisticsParameters
    ) {
        val matchId: Long?
        val webcastId: Long?
        val umaId: String?

        val mediaId = mediaStatisticsParameters.contentMediaId
        // At most one of the three ids is non-null, matching the media id's type.
        if (mediaId is WebcasterId) {
            webcastId = mediaId.id
            matchId = null
            umaId = null
        } else if (mediaId is MatchId) {
            matchId = mediaId.id
            webcastId = null
            umaId = null
        } else if (mediaId is UmaId) {
            umaId = mediaId.id
            matchId = null
            webcastId = null
        } else {
            matchId = null
            webcastId = null
            umaId = null
        }

        statisticApiClient.sendViewEvent(
            config.viewUrl,
            config.userAgentId,
            playbackId,
            webcastId,
            matchId,
            umaId,
            mediaStatisticsParameters.mediaStateCode,
            "",
            "",
            config.userId,
            config.userPassportId,
            timeFormatter.format(timeMs()),
            playerName,
            softwareVersion,
            playbackIsLive = isContentDynamic,
            playbackIsChained = false,
            playbackIsAutostart = true,
            playbackIsMuted = false,
            playbackBitrateKbps = bitrateKbps(),
            hasAdsMonetisation = false,
        )

    }

    private suspend fun waitViewEnventSending() {
        // Returns immediately if the flag is already true, otherwise suspends until the view
        // sender sets it.
        viewEventSent.filter { it }.first()
    }

    private fun startPeriodicHeartbeat(delayFirstHeartbeat: Boolean): Job {
        // Shared between emissions, so only the very first heartbeat is delayed
        var heartbeatWasDelayed = false
        // `combine` emits only once both flows have values, and any change restarts the block.
        // Because `heartbeatWasDelayed` survives restarts, a restart does not delay again.
        return combine(configurationFlow, mediaStatisticsParamsFlow) { config, mediaStatisticsParameters ->
            Data(config = config, mediaStatisticsParameters = mediaStatisticsParameters)
        }.transformLatest {
            // Nothing to report without both values; the block waits for the next combination.
            if(it.config == null ||  it.mediaStatisticsParameters == null) return@transformLatest

            waitViewEnventSending()

            if (delayFirstHeartbeat && !heartbeatWasDelayed) {
                heartbeatWasDelayed = true
                delay(HEARTBEAT_INTERVAL_MS)
            }

            if (currentCoroutineContext().isActive) {
                try {
                    sendHeartbeat(it.config)
                } catch (e: TimeoutCancellationException) {
                } catch (e: CancellationException) {
                    throw e
                } catch (t: Throwable) {
                }
                // Ends only through cancellation, so the `emit` below is reached only in an
                // inactive context.
                do {
                    delay(HEARTBEAT_INTERVAL_MS)
                    if (!currentCoroutineContext().isActive) break
                    try {
                        sendHeartbeat(it.config)
                    } catch (e: TimeoutCancellationException) {
                    } catch (e: CancellationException) {
                        throw e
                    } catch (t: Throwable) {
                    }
                } while (true)
            }
            emit(Unit)
        }
            .launchIn(scope)
    }

    private fun maybeSendSingleHeartbeat() {
        // Launched as its own scope child, so cancelling `periodicHeartbeatJob` does not stop it,
        // but `cancelChildren` does.
        configuration?.let { config ->
            if (mediaStatisticsParamsFlow.value != null) {
                scope.launch {
                    try {
                        sendHeartbeat(config)
                    } catch (e: TimeoutCancellationException) {
                    } catch (e: CancellationException) {
                        throw e
                    } catch (t: Throwable) {
                    }
                }
            }
        }
    }

    private suspend fun sendHeartbeat(configuration: MatchTvStatisticConfiguration) {
        // No heartbeat is sent before the first resume, since the state is still null then.
        val playbackState = this.playbackState ?: return
        val contentDurationMs = playbackTimeCounter.time
        playbackTimeCounter.resetTime()
        statisticApiClient.sendHeartbeat(
            heartbeatUrl = configuration.heartbeatUrl,
            userAgentId = configuration.userAgentId,
            playbackId = playbackId,
            positionS = TimeUnit.MILLISECONDS.toSeconds(currentPositionMs),
            playbackState = playbackState,
            playbackBitrateKbps = bitrateKbps(),
            playbackSeconds = TimeUnit.MILLISECONDS.toSeconds(contentDurationMs),
        )
    }

    private fun bitrateKbps(): Long? {
        val bitrate = currentBitrate
        // Converts bits per second to kbps by integer division, e.g. 2,500,000 gives 2500 and 999
        // gives 0. Values below 1 are returned unchanged.
        return if (bitrate != null && bitrate >= 1) bitrate / 1000 else bitrate
    }

    private fun newPlaybackId(): Long = Random.nextLong(MAX_PLAYBACK_ID)

    private companion object {
        const val HEARTBEAT_INTERVAL_MS = 30_000L
        const val TIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ssZ"
        // Exclusive upper bound, so every id fits in an unsigned 32-bit value.
        const val MAX_PLAYBACK_ID = 0xffffffffL // uint32
    }

    /**
     * Pairs one config and one parameter set from a single `combine` emission.
     */
    private data class Data(
        val config: MatchTvStatisticConfiguration?,
        val mediaStatisticsParameters: MediaStatisticsParameters?
    )
}
