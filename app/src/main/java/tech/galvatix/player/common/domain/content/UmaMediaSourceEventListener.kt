package tech.galvatix.player.common.domain.content

import com.google.android.exoplayer2.source.MediaLoadData
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.MediaSourceEventListener

/**
 * Reports each change of the downloaded format to [trackChangeListener]: its bitrate and its track
 * id (the variant index an HLS source gives as the format id).
 */
internal class UmaMediaSourceEventListener(
    private val trackChangeListener: TrackChangeListener
) : MediaSourceEventListener {

    override fun onDownstreamFormatChanged(
        windowIndex: Int,
        mediaPeriodId: MediaSource.MediaPeriodId?,
        mediaLoadData: MediaLoadData
    ) {
        val format = mediaLoadData.trackFormat ?: return
        trackChangeListener.onBitrateChanged(format.bitrate)
        format.id?.toIntOrNull()?.let(trackChangeListener::onTrackIdChanged)
    }
}
