/*
 * Declares the state that UmaExoPlayer reads back from its listener: the last position and the
 * pre-play flag used for retries, playlist URIs for quality parsing, and lifecycle hooks.
 */
package tech.galvatix.player.common.data.repository

import android.net.Uri
import com.google.android.exoplayer2.Player

/**
 * Receives ExoPlayer callbacks for [UmaExoPlayer]
 */
internal interface UmaExoPlayerListener :
    Player.Listener {

    var umaExoPlayerCallback: UmaExoPlayerCallback?
    val isBeforePlaying: Boolean
    val lastPosition: Long
    fun getChunkUrlById(chunkId: Int): String?
    val mediaPlayListsUris: List<Uri>?
    var requestedPosition: Long?
    fun release()
    fun clear()
}
