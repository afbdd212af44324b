package ru.vellanix.playersdk.cast.player

import android.os.Looper
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleBasePlayer
import com.google.android.exoplayer2.SimpleBasePlayer.MediaItemData
import com.google.android.exoplayer2.SimpleBasePlayer.State
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLoadRequestData
import com.google.android.gms.cast.MediaSeekOptions
import com.google.android.gms.cast.MediaStatus
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.SessionManager
import com.google.android.gms.cast.framework.SessionManagerListener
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture

/**
 * [Player] that plays on a Cast receiver through the current [CastSession]. It holds the media
 * items it was given, loads the current one on the receiver when a session is available and
 * reports the receiver's status as its own state. Without a session it stays idle.
 */
open class CastPlayer @JvmOverloads constructor(
    castContext: CastContext,
    private val mediaItemConverter: MediaItemConverter = CustomMediaItemConverter(),
    private val seekBackIncrementMs: Long = C.DEFAULT_SEEK_BACK_INCREMENT_MS,
    private val seekForwardIncrementMs: Long = C.DEFAULT_SEEK_FORWARD_INCREMENT_MS
) : SimpleBasePlayer(Looper.getMainLooper()) {

    private val sessionManager: SessionManager = castContext.sessionManager
    private var remoteMediaClient: RemoteMediaClient? = null
    private var sessionAvailabilityListener: SessionAvailabilityListener? = null

    private var mediaItems: List<MediaItem> = emptyList()
    private var currentIndex = 0
    private var playWhenReady = false
    /** The item last sent to the receiver, so that prepare does not load it twice. */
    private var loadedItem: MediaItem? = null

    private val statusCallback = object : RemoteMediaClient.Callback() {
        override fun onStatusUpdated() {
            invalidateState()
        }

        override fun onMetadataUpdated() {
            invalidateState()
        }
    }

    private val progressListener = RemoteMediaClient.ProgressListener { _, _ -> invalidateState() }

    private val sessionListener = object : SessionManagerListener<CastSession> {
        override fun onSessionStarted(session: CastSession, sessionId: String) {
            setRemoteMediaClient(session.remoteMediaClient)
        }

        override fun onSessionResumed(session: CastSession, wasSuspended: Boolean) {
            setRemoteMediaClient(session.remoteMediaClient)
        }

        override fun onSessionEnded(session: CastSession, error: Int) {
            setRemoteMediaClient(null)
        }

        override fun onSessionSuspended(session: CastSession, reason: Int) {
            setRemoteMediaClient(null)
        }

        override fun onSessionStartFailed(session: CastSession, error: Int) = Unit
        override fun onSessionResumeFailed(session: CastSession, error: Int) = Unit
        override fun onSessionStarting(session: CastSession) = Unit
        override fun onSessionEnding(session: CastSession) = Unit
        override fun onSessionResuming(session: CastSession, sessionId: String) = Unit
    }

    init {
        sessionManager.addSessionManagerListener(sessionListener, CastSession::class.java)
        setRemoteMediaClient(sessionManager.currentCastSession?.remoteMediaClient)
    }

    /** Whether a Cast session is connected, so that this player can play. */
    val isCastSessionAvailable: Boolean
        get() = remoteMediaClient != null

    fun setSessionAvailabilityListener(listener: SessionAvailabilityListener?) {
        sessionAvailabilityListener = listener
    }

    private fun setRemoteMediaClient(client: RemoteMediaClient?) {
        if (remoteMediaClient == client) return
        remoteMediaClient?.detach()
        remoteMediaClient = client
        loadedItem = null
        if (client != null) {
            client.registerCallback(statusCallback)
            client.addProgressListener(progressListener, PROGRESS_REPORT_PERIOD_MS)
            sessionAvailabilityListener?.onCastSessionAvailable()
        } else {
            sessionAvailabilityListener?.onCastSessionUnavailable()
        }
        invalidateState()
    }

    private fun RemoteMediaClient.detach() {
        unregisterCallback(statusCallback)
        removeProgressListener(progressListener)
    }

    override fun getState(): State {
        val client = remoteMediaClient
        val status: MediaStatus? = client?.mediaStatus
        val mediaInfo: MediaInfo? = client?.mediaInfo
        val isLive = mediaInfo?.streamType == MediaInfo.STREAM_TYPE_LIVE
        val durationMs = mediaInfo?.streamDuration?.takeIf { it > 0 } ?: C.TIME_UNSET

        val playbackState = when {
            mediaItems.isEmpty() || status == null -> Player.STATE_IDLE
            status.playerState == MediaStatus.PLAYER_STATE_BUFFERING ||
                status.playerState == MediaStatus.PLAYER_STATE_LOADING -> Player.STATE_BUFFERING
            status.playerState == MediaStatus.PLAYER_STATE_PLAYING ||
                status.playerState == MediaStatus.PLAYER_STATE_PAUSED -> Player.STATE_READY
            status.idleReason == MediaStatus.IDLE_REASON_FINISHED -> Player.STATE_ENDED
            else -> Player.STATE_IDLE
        }
        if (status != null && status.playerState != MediaStatus.PLAYER_STATE_UNKNOWN &&
            status.playerState != MediaStatus.PLAYER_STATE_IDLE
        ) {
            playWhenReady = status.playerState != MediaStatus.PLAYER_STATE_PAUSED
        }

        val playlist = mediaItems.mapIndexed { index, item ->
            val builder = MediaItemData.Builder(index)
                .setMediaItem(item)
                .setMediaMetadata(item.mediaMetadata)
            if (index == currentIndex && status != null) {
                builder.setIsSeekable(client.isLiveStream.not() || client.approximateLiveSeekableRangeEnd > 0)
                    .setIsDynamic(isLive)
                    .setDurationUs(if (durationMs == C.TIME_UNSET) C.TIME_UNSET else durationMs * 1000)
            } else {
                builder.setIsPlaceholder(true)
            }
            builder.build()
        }
        val seekable = status != null && playlist.isNotEmpty()

        val commands = Player.Commands.Builder().addAll(
            Player.COMMAND_PLAY_PAUSE,
            Player.COMMAND_PREPARE,
            Player.COMMAND_STOP,
            Player.COMMAND_SET_MEDIA_ITEM,
            Player.COMMAND_CHANGE_MEDIA_ITEMS,
            Player.COMMAND_GET_CURRENT_MEDIA_ITEM,
            Player.COMMAND_GET_TIMELINE,
            Player.COMMAND_GET_MEDIA_ITEMS_METADATA,
            Player.COMMAND_RELEASE
        )
        if (seekable) {
            commands.addAll(
                Player.COMMAND_SEEK_TO_DEFAULT_POSITION,
                Player.COMMAND_SEEK_IN_CURRENT_MEDIA_ITEM,
                Player.COMMAND_SEEK_BACK,
                Player.COMMAND_SEEK_FORWARD
            )
        }

        return State.Builder()
            .setAvailableCommands(commands.build())
            .setPlaybackState(playbackState)
            .setPlayWhenReady(playWhenReady, Player.PLAY_WHEN_READY_CHANGE_REASON_REMOTE)
            .setSeekBackIncrementMs(seekBackIncrementMs)
            .setSeekForwardIncrementMs(seekForwardIncrementMs)
            .setPlaylist(playlist)
            .setCurrentMediaItemIndex(if (playlist.isEmpty()) 0 else currentIndex.coerceIn(playlist.indices))
            .setContentPositionMs(if (status != null) client.approximateStreamPosition else 0L)
            .build()
    }

    override fun handleSetPlayWhenReady(playWhenReady: Boolean): ListenableFuture<*> {
        this.playWhenReady = playWhenReady
        remoteMediaClient?.let { if (playWhenReady) it.play() else it.pause() }
        return Futures.immediateVoidFuture()
    }

    override fun handlePrepare(): ListenableFuture<*> {
        // A session that has not been sent the current item yet gets it now.
        if (loadedItem != mediaItems.getOrNull(currentIndex)) loadCurrentItem(C.TIME_UNSET)
        return Futures.immediateVoidFuture()
    }

    override fun handleStop(): ListenableFuture<*> {
        loadedItem = null
        remoteMediaClient?.stop()
        return Futures.immediateVoidFuture()
    }

    override fun handleRelease(): ListenableFuture<*> {
        sessionManager.removeSessionManagerListener(sessionListener, CastSession::class.java)
        remoteMediaClient?.detach()
        remoteMediaClient = null
        sessionAvailabilityListener = null
        return Futures.immediateVoidFuture()
    }

    override fun handleSetMediaItems(
        mediaItems: List<MediaItem>,
        startIndex: Int,
        startPositionMs: Long
    ): ListenableFuture<*> {
        this.mediaItems = mediaItems.toList()
        currentIndex = if (startIndex == C.INDEX_UNSET) 0 else startIndex
        loadCurrentItem(startPositionMs)
        return Futures.immediateVoidFuture()
    }

    override fun handleRemoveMediaItems(fromIndex: Int, toIndex: Int): ListenableFuture<*> {
        val newItems = mediaItems.toMutableList()
        val endIndex = minOf(toIndex, newItems.size)
        if (fromIndex >= endIndex) return Futures.immediateVoidFuture()
        newItems.subList(fromIndex, endIndex).clear()
        val removedCurrent = currentIndex in fromIndex until toIndex
        mediaItems = newItems
        if (removedCurrent) {
            currentIndex = 0
            loadedItem = null
            remoteMediaClient?.stop()
        } else if (currentIndex >= toIndex) {
            currentIndex -= toIndex - fromIndex
        }
        return Futures.immediateVoidFuture()
    }

    override fun handleSeek(mediaItemIndex: Int, positionMs: Long, seekCommand: Int): ListenableFuture<*> {
        val client = remoteMediaClient ?: return Futures.immediateVoidFuture()
        if (mediaItemIndex != currentIndex && mediaItemIndex in mediaItems.indices) {
            currentIndex = mediaItemIndex
            loadCurrentItem(positionMs)
            return Futures.immediateVoidFuture()
        }
        // The default position of a live stream is its live edge; of anything else, the start.
        val target = when {
            positionMs != C.TIME_UNSET -> positionMs
            client.isLiveStream -> client.approximateLiveSeekableRangeEnd
            else -> 0L
        }
        client.seek(MediaSeekOptions.Builder().setPosition(target).build())
        return Futures.immediateVoidFuture()
    }

    private fun loadCurrentItem(startPositionMs: Long) {
        val client = remoteMediaClient ?: return
        val item = mediaItems.getOrNull(currentIndex) ?: return
        val queueItem = mediaItemConverter.toMediaQueueItem(item)
        val request = MediaLoadRequestData.Builder()
            .setMediaInfo(queueItem.media)
            .setAutoplay(playWhenReady)
            .setCustomData(queueItem.customData)
        if (startPositionMs != C.TIME_UNSET) request.setCurrentTime(startPositionMs)
        client.load(request.build())
        loadedItem = item
    }

    private companion object {
        const val PROGRESS_REPORT_PERIOD_MS = 1_000L
    }
}
