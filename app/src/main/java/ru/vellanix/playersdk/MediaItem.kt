/*
 * Describes one playable item: its uri plus optional type, title, image, age rating, duration and
 * audio tracks.
 */
package ru.vellanix.playersdk

data class MediaItem(
    val uri: String,
    val mediaType: MediaType? = null,
    val title: String? = null,
    val imageUrl: String? = null,
    val ageRestriction: AgeRestriction? = null,
    val durationMs: Long? = null,
    val audioTracks: AudioTracks? = null
)
