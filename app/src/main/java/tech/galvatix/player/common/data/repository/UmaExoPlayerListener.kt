package tech.galvatix.player.common.data.repository

import android.net.Uri
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.video.VideoListener

/**
 * Receives ExoPlayer callbacks for [UmaExoPlayer]
 */
internal interface UmaExoPlayerListener :
    Player.EventListener,
    VideoListener {

    fun setUmaExoPlayerCallback(callback: UmaExoPlayerCallback?)
    fun getUmaExoPlayerCallback(): UmaExoPlayerCallback?
    fun isBeforePlaying(): Boolean
    /**
     * Read when a retry is scheduled so playback can resume at this position.
     */
    fun getLastPosition(): Long
    fun getChunkUrlById(chunkId: Int): String
    fun getMediaPlayListsUris(): List<Uri>?
    fun setRequestedPosition(position: Long?)
    fun getRequestedPosition(): Long?
    fun release()
    /**
     * Called before a new content list is prepared.
     */
    fun clear()
}
