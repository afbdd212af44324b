/*
 * Turns player lifecycle callbacks into heartbeat requests. onPlaybackStart asks
 * statisticsParametersSupplier for the current item's parameters. Resume starts a loop that sends
 * a heartbeat every 30 seconds, and pause, seek and end each send one heartbeat. Sends run in a
 * main-thread coroutine scope and read the position and clock at the moment they are sent. The
 * advertising id is fetched once off the main thread and cached. Until onPlaybackStart sets
 * parameters, nothing is sent.
 */
package ru.vellanix.playersdk.statistics.mediascope

import android.content.Context

import com.google.android.gms.ads.identifier.AdvertisingIdClient

import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import ru.vellanix.playersdk.MediaItem
import ru.vellanix.playersdk.statistics.BaseStatisticsCollector
import ru.vellanix.playersdk.statistics.HttpRequestHelper

/**
 * timeMs supplies a clock in milliseconds that is sent as vts in whole seconds.
 */
class MediascopeStatisticsCollector(context: Context, private val timeMs: () -> Long) :
    BaseStatisticsCollector("MediascopeStats") {

    private val appContext = context.applicationContext
    /**
     * Set by the first successful adId call and reused afterwards; it also stores the fallback
     * value, so a failed lookup is not retried.
     */
    private var cahcedAdId: String? = null
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Main.immediate)
    private val statisticApiClient = MediascopeStatisticsApiClient(HttpRequestHelper())
    private var periodicHeartbeatJob: Job? = null
    private var currentParameters: MediascopeStatisticsParameters? = null

    /**
     * Must be set before onPlaybackStart. Returning null for an item disables heartbeats for that
     * playback.
     */
    var statisticsParametersSupplier: ((MediaItem) -> MediascopeStatisticsParameters?)? = null

    override fun onPlaybackStart() {
        super.onPlaybackStart()
        // Cancels loops and sends left from the previous item before its parameters are replaced.
        scope.coroutineContext.cancelChildren()
        currentParameters = currentMediaItem?.let {
            statisticsParametersSupplier?.invoke(it)
        }
    }

    override fun onResume() {
        super.onResume()
        // Cancelling first keeps a repeated resume from running two loops.
        periodicHeartbeatJob?.cancel()
        currentParameters?.let { periodicHeartbeatJob = startPeriodicHeartbeat(it) }
    }

    override fun onPause() {
        super.onPause()
        periodicHeartbeatJob?.cancel()
        periodicHeartbeatJob = null
        maybeSendSingleHeartbeat()
        super.onPause()
    }

    override fun onSeek(fromMs: Long, toMs: Long) {
        super.onSeek(fromMs, toMs)
        maybeSendSingleHeartbeat()
    }

    override fun onPlaybackEnd() {
        super.onPlaybackEnd()
        // Stops the loop and any pending sends, so the heartbeat launched next is the final one.
        scope.coroutineContext.cancelChildren()
        maybeSendSingleHeartbeat()
    }

    override fun onPlaybackError(throwable: Throwable) {
        super.onPlaybackError(throwable)
        scope.coroutineContext.cancelChildren()
    }

    override fun onDetachPlayer() {
        super.onDetachPlayer()
        scope.coroutineContext.cancelChildren()
    }

    private fun startPeriodicHeartbeat(
        startParameters: MediascopeStatisticsParameters,
    ): Job {
        return scope.launch {
            // The id is resolved once per loop, before the first send.
            val adId = adId()
            // Failed heartbeats are ignored; the loop runs until the job is cancelled
            while (isActive) {
                try {
                    sendHeartbeat(
                        adId = adId,
                        parameters = startParameters,
                    )
                } catch (ignored: TimeoutCancellationException) {
                } catch (cancellation: CancellationException) {
                    // Rethrown so that cancel() ends the loop. TimeoutCancellationException is a
                    // subtype and is caught earlier, so it is ignored instead.
                    throw cancellation
                } catch (t: Throwable) {
                }
                // delay also throws on cancellation, so a cancel during the wait ends the loop.
                delay(HEARTBEAT_INTERVAL_MS)
            }
        }
    }

    private fun maybeSendSingleHeartbeat() {
        currentParameters?.let { parameters ->
            scope.launch {
                try {
                    val adId = adId()
                    sendHeartbeat(
                        adId = adId,
                        parameters = parameters,
                    )
                } catch (ignored: TimeoutCancellationException) {
                } catch (cancellation: CancellationException) {
                    throw cancellation
                } catch (t: Throwable) {
                    //ignore
                }
            }
        }
    }

    /**
     * Each call stamps fts and vts at that moment, while the loop keeps the parameters it captured
     * at resume.
     */
    private suspend fun sendHeartbeat(adId: String, parameters: MediascopeStatisticsParameters) {
        statisticApiClient.sendHeartbeat(
            catId = parameters.catId,
            vcid = parameters.vcId,
            vcversion = parameters.vcVer,
            fts = fts(),
            vts = timeMs().let(TimeUnit.MILLISECONDS::toSeconds),
            eventType = parameters.eventType,
            deviceType = MEDIASCOPE_DEVICE_TYPE_ANDROID,
            advid = adId,
            app = appContext.packageName,
            accountName = parameters.accountName,
            tmsecName = parameters.tmsecName,
        )
    }

    /**
     * Uses the UTC position when it is known, else the stream position; toSeconds truncates, so
     * 61,999 ms becomes 61.
     */
    private fun fts(): Long {
        val timeToConvert = currentUtcPositionMs ?: currentPositionMs
        return TimeUnit.MILLISECONDS.toSeconds(timeToConvert)
    }

    private suspend fun adId(): String {
        return cahcedAdId ?: withContext(Dispatchers.Default) {
            advertisingId().also { adId -> cahcedAdId = adId }
        }
    }

    private fun advertisingId(): String {
        return runCatching {
            val advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(appContext)
            // Limited ad tracking, a null id or any exception during the lookup all yield the same
            // fallback string.
            if (advertisingIdInfo.isLimitAdTrackingEnabled || advertisingIdInfo.id == null)
                "00000000-0000-0000-0000-000000000000"
            else advertisingIdInfo.id!!
        }.getOrDefault(
            defaultValue = "00000000-0000-0000-0000-000000000000"
        )
    }

    private companion object {
        @Deprecated("Может переопределить параметр")
        private const val HEARTBEAT_INTERVAL_MS = 30_000L
    }
}
