/*
 * Callbacks for bitrate and track-id changes, handed by MediaSourceHelperImpl to
 * UmaMediaSourceEventListener.
 */
package tech.galvatix.player.common.domain.content

internal interface TrackChangeListener {
    fun onBitrateChanged(bitrate: Int)

    fun onTrackIdChanged(trackId: Int)
}
