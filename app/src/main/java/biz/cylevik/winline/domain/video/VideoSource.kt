/*
 * Holds an event id together with its numeric and string video source values.
 */
package biz.cylevik.winline.domain.video

data class VideoSource(
    val eventId: Int,
    val source: Int,
    val sourceString: String
)
