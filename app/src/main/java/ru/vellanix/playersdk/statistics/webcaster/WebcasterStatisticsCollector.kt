/*
 * Sends periodic playback-position statistics for media whose URI matches a fixed URL pattern. On
 * playback start the URI is parsed into four path parts and stored in a state flow. A combined
 * flow of seek signals, the configuration and those parts is then launched on a main-thread scope.
 * While both values are non-null, a loop sends the current position in minutes and waits a minute,
 * and any seek or change of either value restarts it with an immediate send. Playback end, errors
 * and player detach cancel the collection until the next start.
 */
package ru.vellanix.playersdk.statistics.webcaster

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transformLatest
import ru.vellanix.playersdk.statistics.BaseStatisticsCollector
import ru.vellanix.playersdk.statistics.HttpRequestHelper

class WebcasterStatisticsCollector : BaseStatisticsCollector("WebcasterStats") {

    private companion object {
        private const val SEND_INTERVAL_MS = 60_000L
        private const val MS_IN_MINUTE = 60_000.0
        private const val PROVIDER = "pass_media"

        private const val WEBCASTER_URL_PATTERN =
            "https?://([\\w\\-]+\\.)*video\\.sportcast\\.example/[a-zA-z]+/start/([^/]+)/([^/]+)/([^/]+)/(\\d+)(\\.\\w+)?(\\?.+)?"
    }

    /**
     * Up to seven fraction digits, with US symbols so the separator is a dot whatever the device
     * locale.
     */
    private val positionFormatter = DecimalFormat("#.#######", DecimalFormatSymbols(Locale.US))

    /**
     * Lifecycle events cancel only its children, never the scope itself, so it can launch again on
     * the next playback start.
     */
    private val scope = CoroutineScope(Dispatchers.Main.immediate)

    private val webcasterRegex = WEBCASTER_URL_PATTERN.toRegex(RegexOption.IGNORE_CASE)

    private val statisticApiClient = WebcasterStatisticApiClient(HttpRequestHelper())

    private val configurationFlow = MutableStateFlow<WebcasterStatisticConfiguration?>(null)
    private val webcasterUrlPartsFlow = MutableStateFlow<WebcasterUrlParts?>(null)

    /**
     * No replay or buffer: a seek emitted while nothing collects is dropped.
     */
    private val seekSignal = MutableSharedFlow<Unit>()
    /**
     * Cold flow, so each launchIn starts a fresh combine; combine waits for one value from every
     * source, hence the onStart seed.
     */
    private val collectAndSend = combine(
        seekSignal
            .onStart {
                // Emit once so that combine starts without waiting for a seek
                emit(Unit)
            },
        configurationFlow,
        webcasterUrlPartsFlow
    ) { _, config, urlParts -> Data(config, urlParts) }
        .transformLatest { data ->
            if (data.config == null || data.urlParts == null) {
                // With either value missing nothing is sent until a later emission supplies both.
                return@transformLatest
            }

            // transformLatest cancels this loop whenever combine emits again, so a seek 20 s into
            // the wait sends at once and restarts the 60 s interval.
            while (currentCoroutineContext().isActive) {
                send(data.config, data.urlParts, currentPositionMs)
                delay(SEND_INTERVAL_MS)
            }
            emit(Unit)
        }

    var configuration
        get() = configurationFlow.value
        set(value) {
            // Re-emits through combine, restarting the loop of a running collection; null stops
            // sending.
            configurationFlow.value = value
        }

    override fun onPlaybackStart() {
        super.onPlaybackStart()
        // Stops any earlier collection so it does not keep running beside the one launched below.
        scope.coroutineContext.cancelChildren()
        val urlParts = currentMediaItem?.uri?.let { parseUrl(it) }
        webcasterUrlPartsFlow.value = urlParts

        if (urlParts != null) {
            // A non-matching URI leaves the flow null and launches nothing, so this item sends no
            // statistics.
            collectAndSend.launchIn(scope)
        }
    }

    override fun onSeek(fromMs: Long, toMs: Long) {
        super.onSeek(fromMs, toMs)
        // Launched because emit suspends; on Main.immediate it starts at once when already on the
        // main thread.
        scope.launch { seekSignal.emit(Unit) }
    }

    override fun onPlaybackEnd() {
        super.onPlaybackEnd()
        scope.coroutineContext.cancelChildren()
    }

    override fun onPlaybackError(throwable: Throwable) {
        super.onPlaybackError(throwable)
        scope.coroutineContext.cancelChildren()
    }

    override fun onDetachPlayer() {
        super.onDetachPlayer()
        scope.coroutineContext.cancelChildren()
    }

    private fun parseUrl(url: String): WebcasterUrlParts? {
        // The whole URL must match; a path .../start/A/B/C/42 gives groups 2 to 5 as A, B, C, 42,
        // while groups 1, 6 and 7 are ignored.
        val match = webcasterRegex.matchEntire(url) ?: return null
        val ticket = match.groupValues[2]
        val outerId = match.groupValues[3]
        val sign = match.groupValues[4]
        val exp = match.groupValues[5]
        return if (ticket.isNotBlank() && outerId.isNotBlank() && sign.isNotBlank() && exp.isNotBlank()) {
            // Constructor order is ticket, sign, exp, outerId, unlike the group order.
            WebcasterUrlParts(ticket, sign, exp, outerId)
        } else {
            null
        }
    }

    private fun collectAndSend() = combine(
        seekSignal
            .onStart {
                emit(Unit)
            },
        configurationFlow,
        webcasterUrlPartsFlow
    ) { _, config, urlParts -> Data(config, urlParts) }
        .transformLatest { data ->
            if (data.config == null || data.urlParts == null) {
                return@transformLatest
            }

            while (currentCoroutineContext().isActive) {
                send(data.config, data.urlParts, currentPositionMs)
                delay(SEND_INTERVAL_MS)
            }
            emit(Unit)
        }

    private suspend fun send(
        configuration: WebcasterStatisticConfiguration,
        urlParts: WebcasterUrlParts,
        positionMs: Long
    ) {
        try {
            statisticApiClient.sendWebcasterStatistics(
                configuration.url,
                PROVIDER,
                configuration.uid,
                configuration.userId,
                configuration.appId,
                formatPosition(positionMs),
                urlParts.ticket,
                urlParts.sign,
                urlParts.exp,
                urlParts.outerId
            )
        } catch (e: TimeoutCancellationException) {
        } catch (e: CancellationException) {
            // Rethrown so cancellation by transformLatest or the scope ends the loop; timeouts, a
            // CancellationException subtype, are caught first and swallowed like other failures.
            throw e
        } catch (t: Throwable) {
        }
    }

    private fun formatPosition(positionMs: Long): String {
        // Zero and negative positions give 0; 90_000 ms is 1.5 minutes, formatted "1.5", and 1 ms
        // gives "0.0000167".
        val positionMinutes = if (positionMs > 0L) {
            positionMs / MS_IN_MINUTE
        } else {
            0.0
        }
        return positionFormatter.format(positionMinutes)
    }

    /**
     * Pairs both nullable values so transformLatest can check them together.
     */
    private data class Data(val config: WebcasterStatisticConfiguration?, val urlParts: WebcasterUrlParts?)
    private data class WebcasterUrlParts(val ticket: String, val sign: String, val exp: String, val outerId: String)
}
