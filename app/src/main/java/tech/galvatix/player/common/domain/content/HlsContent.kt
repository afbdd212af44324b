/*
 * Builds one HLS media source for the given URL when the object is constructed, reading from the
 * data source factory in ContentParams. Load errors go to UmaLoadErrorHandlingPolicy. Source
 * events are delivered on contentParams.callbackHandler to a UmaMediaSourceEventListener, which
 * wraps the track change listener.
 */
package tech.galvatix.player.common.domain.content

import android.net.Uri
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.source.BaseMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import tech.galvatix.player.common.presentation.presenter.UmaLoadErrorHandlingPolicy

internal class HlsContent(
    contentParams: ContentParams,
    url: String
) : PlayerContent {

    override val mediaSource: BaseMediaSource = HlsMediaSource.Factory(contentParams.defaultDataSourceFactory)
        .setLoadErrorHandlingPolicy(UmaLoadErrorHandlingPolicy())
        .createMediaSource(MediaItem.fromUri(Uri.parse(url)))
        .apply {
            addEventListener(
                contentParams.callbackHandler,
                UmaMediaSourceEventListener(contentParams.trackChangeListener)
            )
        }
}
