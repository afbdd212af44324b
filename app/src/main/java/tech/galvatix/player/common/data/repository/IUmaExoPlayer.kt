/*
 * Extends ExoPlayer with a list of qualities, a settable current quality, and preparation from a
 * URL with an optional start position.
 */
package tech.galvatix.player.common.data.repository

import com.google.android.exoplayer2.ExoPlayer
import tech.galvatix.player.pub.model.Quality

interface IUmaExoPlayer : ExoPlayer {

    val qualities: Array<Quality>
    var currentQuality: Quality

    fun prepare(url: String, playWhenReady: Boolean, position: Long? = null)
}
