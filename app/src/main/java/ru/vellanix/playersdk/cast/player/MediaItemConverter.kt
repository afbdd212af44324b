package ru.vellanix.playersdk.cast.player

import com.google.android.exoplayer2.MediaItem
import com.google.android.gms.cast.MediaQueueItem

/**
 * Converts between
 * [com.google.android.exoplayer2.MediaItem] and Cast
 * [com.google.android.gms.cast.MediaQueueItem].
 */
interface MediaItemConverter {
    /**
     * Returns the [MediaItem] defined by a [MediaQueueItem].
     *
     * @param mediaQueueItem The [MediaQueueItem] to convert.
     * @return Equivalent [MediaItem].
     */
    fun toMediaItem(mediaQueueItem: MediaQueueItem): MediaItem

    /**
     * Returns a [MediaQueueItem] defined by a [MediaItem].
     *
     * @param mediaItem The [MediaItem] to convert.
     * @return Equivalent [MediaQueueItem].
     */
    fun toMediaQueueItem(mediaItem: MediaItem): MediaQueueItem
}
