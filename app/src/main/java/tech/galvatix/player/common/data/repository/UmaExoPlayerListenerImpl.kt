/*
 * Turns ExoPlayer listener callbacks into analytics events on EventManager and control calls on
 * UmaExoPlayerCallback. State changes go through onPlayerStateChanged, which drops repeats and
 * tracks buffering. On READY it emits READY once, then PLAY or PAUSE. PLAY starts a one-second
 * Handler loop that reports the position until non-live content reaches its duration. Timeline
 * changes reparse the manifest into chunk URIs and a last-chunk time on the visitor, and errors
 * are logged and mapped to prepare error codes. The bandwidth listener is registered at
 * construction and removed in release, which also drops pending handler messages and the callback.
 */
package tech.galvatix.player.common.data.repository

import android.net.Uri
import android.os.Handler

import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlaybackException.TYPE_REMOTE
import com.google.android.exoplayer2.ExoPlaybackException.TYPE_RENDERER
import com.google.android.exoplayer2.ExoPlaybackException.TYPE_SOURCE
import com.google.android.exoplayer2.ExoPlaybackException.TYPE_UNEXPECTED
import com.google.android.exoplayer2.ParserException
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player.STATE_BUFFERING
import com.google.android.exoplayer2.Player.STATE_ENDED
import com.google.android.exoplayer2.Player.STATE_IDLE
import com.google.android.exoplayer2.Player.STATE_READY
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.drm.DrmSession
import com.google.android.exoplayer2.upstream.BandwidthMeter
import com.google.android.exoplayer2.upstream.HttpDataSource

import java.net.ConnectException

import tech.galvatix.player.common.utils.Utils
import tech.galvatix.player.pub.component.ComponentEventManager
import tech.galvatix.player.pub.component.ComponentEvents
import tech.galvatix.player.pub.statistic.EventBundle
import tech.galvatix.player.pub.statistic.EventBundleExtras
import tech.galvatix.player.pub.statistic.EventManager
import tech.galvatix.player.pub.statistic.UmaPlayerEvents
import tech.galvatix.player.uma.model.visitor.UmaPlayerVisitorInput

internal class UmaExoPlayerListenerImpl(
    callbackHandler: Handler,
    private val handler: Handler,
    private val eventManager: EventManager,
    private val visitor: UmaPlayerVisitorInput,
    private val bandwidthMeter: BandwidthMeter,
    private val componentEventManager: ComponentEventManager,
    private val exoPlayerErrorCallback: ExoPlayerErrorCallback
) : UmaExoPlayerListener {
    /**
     * Set on BUFFERING so that BUFFERING_FINISHED is sent once, on the first later state that is
     * neither buffering nor idle.
     */
    private var isBuffering: Boolean = false
    override var mediaPlayListsUris: List<Uri>? = null
    override var umaExoPlayerCallback: UmaExoPlayerCallback? = null
    override var requestedPosition: Long? = null
    override var isBeforePlaying: Boolean = false
    override var lastPosition: Long = 0

    /**
     * Holds the last state that got past the repeat check, so identical non-READY callbacks are
     * ignored.
     */
    private var lastState = 0
    /**
     * Set once the requested start position has been applied; clear does not reset it, so later
     * READY states never seek again.
     */
    private var isLoaded = false
    private var prepareCount = 0
    /**
     * Keeps READY and the track count event to one per load; clear resets it.
     */
    private var isReadyEventSent = false

    /**
     * Stores each bitrate estimate on the visitor; called on callbackHandler's thread.
     */
    private val bandwidthEventListener = BandwidthMeter.EventListener { _, _, bitrate -> visitor.bandwidth = bitrate }

    init {
        bandwidthMeter.addEventListener(callbackHandler, bandwidthEventListener)
    }

    override fun getChunkUrlById(chunkId: Int): String? {
        // With three URIs, id 2 gives the third URI as a string, while id 3, id -1 or a null list
        // (size taken as 0) give null.
        return if (chunkId >= 0 && chunkId < (mediaPlayListsUris?.size ?: 0)) mediaPlayListsUris?.get(chunkId).toString() else null
    }


    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        // Pending position ticks are cancelled on every state change and only PLAY restarts them,
        // so pausing, buffering or ending stops the loop.
        disableHandlerMessages()
        handleRequestedPosition(playbackState)

        // Recorded before the repeat check so onReadyStateChanged sees the current play intent.
        isBeforePlaying = playWhenReady

        // READY is let through even when repeated, because a playWhenReady toggle arrives as READY
        // again and must become PLAY or PAUSE.
        if (lastState == playbackState && lastState != STATE_READY) {
            return
        }

        // IDLE does not end buffering; only READY or ENDED emit BUFFERING_FINISHED.
        if (playbackState != STATE_BUFFERING && playbackState != STATE_IDLE && isBuffering) {
            isBuffering = false
            // buffering finished
            eventManager.notify(UmaPlayerEvents.BUFFERING_FINISHED)
        }

        when (playbackState) {
            STATE_IDLE -> eventManager.notify(UmaPlayerEvents.IDLE)

            STATE_BUFFERING -> {
                // buffering started
                eventManager.notify(UmaPlayerEvents.BUFFERING)
                isBuffering = true
            }

            STATE_READY -> {
                onReadyStateChanged()
            }

            // playback ended
            STATE_ENDED -> eventManager.notify(UmaPlayerEvents.FINISH)
        }

        lastState = playbackState
    }

    private fun handleRequestedPosition(playbackState: Int) {
        if (!isLoaded) {
            // Live streams and a null requestedPosition return without setting isLoaded, so the
            // check runs again on each callback.
            val seekCallback = (if (umaExoPlayerCallback?.isLive() != true) requestedPosition else null) ?: return
            if (playbackState == STATE_READY) {
                isLoaded = true
                umaExoPlayerCallback?.seekTo(position = seekCallback.adjustedPosition())
            }
        }
    }

    /**
     * Clamps to the duration. For example, a request of 90000 with a duration of 60000 seeks to
     * 60000. With no callback or no duration the result is 0.
     */
    private fun Long.adjustedPosition(): Long =
        umaExoPlayerCallback?.getDuration()?.let {
            if (this > it) it else this
        } ?: 0

    override fun onRenderedFirstFrame() {
        // first frame rendered
        eventManager.notify(UmaPlayerEvents.RENDER_FIRST_FRAME)
    }

    override fun onTimelineChanged(timeline: Timeline, reason: Int) {
        umaExoPlayerCallback?.onManifestFetched()

        val currentManifest = umaExoPlayerCallback?.getCurrentManifest() ?: return
        val manifestParser = ManifestParser(manifest = currentManifest)

        mediaPlayListsUris = manifestParser.mediaPlayListUris
        // Pairs the last chunk time with the wall clock at parse time so elapsed time can be
        // derived later; null when the manifest has no last chunk time.
        visitor.lastChunkTimeToCurrentTime =
            manifestParser.lastChunkTime?.let { Pair(it, System.currentTimeMillis()) }
    }

    override fun onPlayerError(error: PlaybackException) {
        // playback error
        eventManager.notify(UmaPlayerEvents.ERROR)
        // A non-ExoPlaybackException becomes null here: nothing is logged, and unless the error
        // was already processed, code 0 is reported.
        handlePlayerError(error as? ExoPlaybackException)
    }

    override fun clear() {
        mediaPlayListsUris = null
        isReadyEventSent = false
    }

    private fun onReadyStateChanged() {

        umaExoPlayerCallback?.onPlayerReady()

        // On the first READY a paused player returns after READY, so no PAUSE event follows it; a
        // playing player falls through to PLAY.
        if (!isReadyEventSent) {
            isReadyEventSent = true
            notifyTrackCountFetched()
            // player ready for the first time
            eventManager.notify(UmaPlayerEvents.READY)
            if (!isBeforePlaying) return
        }

        if (isBeforePlaying) {
            prepareCount = 0
            // playing
            eventManager.notify(UmaPlayerEvents.PLAY)
            schedulePositionChangeNotifications()
        } else {
            prepareCount = 0
            // paused
            eventManager.notify(UmaPlayerEvents.PAUSE)
        }
    }

    private fun notifyTrackCountFetched() {
        umaExoPlayerCallback ?.let { umaExoPlayerCallback ->
            val trackCount = umaExoPlayerCallback.getTrackCount()
            val trackCountEvent = EventBundle().apply {
                put(EventBundleExtras.TRACK_COUNT, trackCount)
            }
            componentEventManager.notify(ComponentEvents.TRACK_COUNT_FETCHED, trackCountEvent)
        }
    }

    private fun schedulePositionChangeNotifications() {
        disableHandlerMessages()

        val updatedPosition = umaExoPlayerCallback ?.let {
            // For non-live content at or past its duration, a synthetic ENDED goes through
            // onPlayerStateChanged. It cancels pending ticks, sets isBeforePlaying false, emits
            // FINISH unless the last state was already ENDED, and ends the loop.
            if (!it.isLive() && it.getPlayerPosition() >= it.getDuration()) {
                onPlayerStateChanged(
                    playWhenReady = false,
                    playbackState = STATE_ENDED
                )
                return
            }

            // position changed
            eventManager.notify(UmaPlayerEvents.ON_POSITION_CHANGED)
            it.getPlayerPosition()
        } ?: return
        lastPosition = updatedPosition

        // Reposts itself every 1000 ms; the loop stops only through disableHandlerMessages or the
        // end-of-content check.
        handler.postDelayed({
            schedulePositionChangeNotifications()
        }, 1000)
    }

    private fun disableHandlerMessages() {
        // A null token removes every pending callback and message on this handler, not only the
        // position loop.
        handler.removeCallbacksAndMessages(null)
    }

    private fun handlePlayerError(playbackError: ExoPlaybackException?) {
        
        if (playbackError != null) {
            when (playbackError.type) {
                TYPE_SOURCE -> Utils.printError(playbackError.sourceException)
                TYPE_RENDERER -> Utils.printError(playbackError.rendererException)
                TYPE_UNEXPECTED -> Utils.printError(playbackError.unexpectedException)
                TYPE_REMOTE -> Utils.printError(playbackError)
                else -> Utils.printError(playbackError)
            }
        }
        
        // When the callback reports the error as already processed, no prepare error code is sent.
        val isExoPlayerErrorProcessed = exoPlayerErrorCallback.hasExoPlayerErrorBeenProcessed()
        
        // maps the first matching cause in the chain to a prepare error code
        val err = when {
            isExoPlayerErrorProcessed -> null
            // InvalidResponseCodeException is a subclass of HttpDataSourceException, so it must be
            // tested first to yield 3 rather than 5.
            isTypedException<HttpDataSource.InvalidResponseCodeException>(playbackError) -> 3
            isTypedException<HttpDataSource.HttpDataSourceException>(playbackError) -> 5
            isTypedException<DrmSession.DrmSessionException>(playbackError) -> 1
            isTypedException<ConnectException>(playbackError) -> 2
            isTypedException<ParserException>(playbackError) -> 4
            else -> 0
        }

        if (err != null) {
            umaExoPlayerCallback?.onPrepareError(err)
        }
    }

    private inline fun <reified T: Throwable> isTypedException(exception: ExoPlaybackException?): Boolean {
        // Starts at the cause, not the exception itself, and walks the chain until it runs out; a
        // null exception yields false.
        var currentException: Throwable? = exception?.cause
        while (currentException != null) {
            if (currentException is T) return true
            currentException = currentException.cause
        }
        return false
    }

    override fun release() {
        disableHandlerMessages()
        umaExoPlayerCallback = null
        // Removing the same listener instance that init registered stops further bandwidth updates
        // to the visitor.
        bandwidthMeter.removeEventListener(bandwidthEventListener)
    }
}
