/*
 * Watches an attached player and turns ExoPlayer listener events into simple hooks that subclasses
 * override: start, end, resume, pause, seek, error, item change and detach. Setting the player
 * registers a listener on its underlying ExoPlayer and replays the current state at once; clearing
 * it removes the listener. Two flags shared by the state logic and the listener make each start,
 * and each resume or pause change, fire only once. Helper properties give subclasses position, UTC
 * position, live status and bitrate.
 */
package ru.vellanix.playersdk.statistics

import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.MediaItem as ExoMediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player as ExoPlayer
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.trackselection.ExoTrackSelection
import ru.vellanix.playersdk.MediaItem
import ru.vellanix.playersdk.Player

abstract class BaseStatisticsCollector(
    protected val name: String
) : StatisticsCollector {
    /**
     * True from the first READY state with a media item until the next end, error, item transition
     * or ExoPlayer change.
     */
    private var isPlaybackStarted = false
    /**
     * Holds the last playWhenReady value reported. It starts false, so a READY state with
     * playWhenReady false fires no onPause.
     */
    private var isPlayingResumed = false
    private var exoPlayer: ExoPlayer? = null
    private val tmpWindow: Timeline.Window = Timeline.Window()
    internal var player: Player? = null
        set(newPlayer) {
            if (field == newPlayer) return
            val player = field
            // Only null-to-player and player-to-null moves are allowed. Switching straight between
            // two players throws IllegalStateException.
            check(newPlayer == null || player == null) { "StatisticsCollector already set to other player" }
            field = newPlayer
            // The check guarantees the field is null by this point, so subclasses see no player
            // inside onDetachPlayer.
            if (player != null) onDetachPlayer()
            changeExoPlayer(newPlayer?.player)
        }

    protected open fun onPlaybackStart() {}
    protected open fun onPlaybackEnd() {}
    protected open fun onResume() {}
    protected open fun onPause() {}
    protected open fun onSeek(fromMs: Long, toMs: Long) {}
    protected open fun onPlaybackError(throwable: Throwable) {}
    protected open fun onDetachPlayer() {}
    protected open fun onMediaItemTransition(mediaItem: MediaItem) {}
    protected open fun onIsPlayingContentChanged(isPlayingContent: Boolean) {}

    protected val currentMediaItem: MediaItem?
        get() = player?.mediaItem

    val currentPositionMs: Long
        get() = player?.positionMs ?: 0

    protected val currentUtcPositionMs: Long?
        get() {
            val exoPlayer = this.exoPlayer
            if (exoPlayer != null) {
                val currentWindowIndex = exoPlayer.currentMediaItemIndex
                val window = exoPlayer.currentTimeline.getWindow(currentWindowIndex, tmpWindow)
                // Only windows with a positive start time give a value. For example, a start of
                // 1,000,000 ms plus a position of 5,000 ms gives 1,005,000 ms.
                return if (window.windowStartTimeMs > 0L) window.windowStartTimeMs + exoPlayer.currentPosition else null
            }
            return null
        }

    protected val isPlayingContent: Boolean
        get() = exoPlayer?.isPlaying ?: false

    protected val isContentDynamic: Boolean
        get() = exoPlayer != null && (exoPlayer!!.isCurrentMediaItemLive || exoPlayer!!.isCurrentMediaItemDynamic)

    protected val currentBitrate: Long?
        get() {
            val player = exoPlayer ?: return -1L
            // Only a local ExoPlayer has track selections; the cast player reports none.
            val trackSelections = (player as? com.google.android.exoplayer2.ExoPlayer)?.currentTrackSelections ?: return null
            var bitrate: Long? = null
            // Sums the selected format bitrate of each ExoTrackSelection and skips unknown values.
            // For example, 128000 plus an unknown track gives 128000, and all unknown leaves null.
            for (i in 0 until trackSelections.length) {
                val selection = trackSelections[i]
                val tracksSelection = if (selection is ExoTrackSelection) selection else null
                if (tracksSelection != null) {
                    val selectedBitrate = tracksSelection.selectedFormat.bitrate.toLong()
                    if (selectedBitrate != Format.NO_VALUE.toLong()) {
                        bitrate = (bitrate ?: 0L) + selectedBitrate
                    }
                }
            }
            return if ((bitrate ?: 0L) >= 1) bitrate else null
        }

    private fun changeExoPlayer(newExoplayer: ExoPlayer?) {
        if (exoPlayer == newExoplayer) return
        exoPlayer?.removeListener(playerListener)
        exoPlayer = newExoplayer
        isPlaybackStarted = false
        isPlayingResumed = false
        if (newExoplayer != null) {
            newExoplayer.addListener(playerListener)
            // Replays the current state right away, so attaching to a player that is already ready
            // and playing fires onPlaybackStart and then onResume.
            updateState(newExoplayer.getPlaybackState(), newExoplayer.getPlayWhenReady())
        }
    }

    internal fun refreshPlayer() {
        changeExoPlayer(player?.player)
    }

    /**
     * onPlaybackStart always comes before the first onResume or onPause of a playback. A READY
     * state with no current media item is ignored.
     */
    private fun updateState(playbackState: Int, playWhenReady: Boolean) {
        if (playbackState == ExoPlayer.STATE_READY && currentMediaItem != null) {
            if (!isPlaybackStarted) {
                isPlaybackStarted = true
                onPlaybackStart()
            }

            if (playWhenReady != isPlayingResumed) {
                isPlayingResumed = playWhenReady
                if (playWhenReady) {
                    onResume()
                } else {
                    onPause()
                }
            }
        } else if (playbackState == ExoPlayer.STATE_ENDED && isPlaybackStarted) {
            // Because an end is reported only after a start, repeated ENDED states give a single
            // onPlaybackEnd.
            isPlaybackStarted = false
            isPlayingResumed = false
            onPlaybackEnd()
        }
    }

    private val playerListener: ExoPlayer.Listener = object : ExoPlayer.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            checkNotNull(player)
            // This event carries only the state, so playWhenReady is read from the player.
            // checkNotNull throws if the event arrives while no player is set.
            updateState(playbackState, player!!.player.playWhenReady)
        }

        override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
            checkNotNull(player)
            updateState(player!!.player.playbackState, playWhenReady)
        }

        override fun onPositionDiscontinuity(
            oldPosition: ExoPlayer.PositionInfo,
            newPosition: ExoPlayer.PositionInfo, @ExoPlayer.DiscontinuityReason
            reason: Int
        ) {
            if (reason == ExoPlayer.DISCONTINUITY_REASON_SEEK) {
                checkNotNull(player)
                // Seeks caused by the player's own media transitions are not reported through
                // onSeek.
                if (!player!!.isInternalMediaTransitionInProgress) {
                    onSeek(oldPosition.positionMs, newPosition.positionMs)
                }
            }
        }

        override fun onMediaItemTransition(mediaItem: ExoMediaItem?, @ExoPlayer.MediaItemTransitionReason reason: Int) {
            val item = currentMediaItem
            // Repeat transitions keep the playback going. Any other non-internal transition to a
            // non-null item clears both flags, so the next READY state fires onPlaybackStart
            // again.
            if (reason != ExoPlayer.MEDIA_ITEM_TRANSITION_REASON_REPEAT) {
                checkNotNull(player)
                if (!player!!.isInternalMediaTransitionInProgress && item != null) {
                    isPlaybackStarted = false
                    isPlayingResumed = false
                    onMediaItemTransition(item)
                }
            }
        }

        override fun onIsPlayingChanged(isPlaying: Boolean) {
            onIsPlayingContentChanged(isPlaying)
        }

        override fun onPlayerError(error: PlaybackException) {
            // Clearing the flags makes playback that becomes ready after an error count as a new
            // start.
            isPlaybackStarted = false
            isPlayingResumed = false
            onPlaybackError(error)
        }
    }
}
