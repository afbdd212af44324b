/*
 * Declares the contract for turning a Content item into an ExoPlayer MediaSource, plus a shared
 * application-name constant.
 */
package tech.galvatix.player.common.domain.content

import com.google.android.exoplayer2.source.MediaSource

import tech.galvatix.player.pub.provider.model.Content

interface MediaSourceHelper {

    /**
     * Returns corresponding media source for creating player
     */
    fun getMediaSource(content: Content): MediaSource

    companion object {
        const val APP_NAME = "UmaPlayerAndroid"
    }

}
