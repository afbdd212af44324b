/*
 * Holds an event id with a numeric source and its string form.
 */
package biz.cylevik.winline.data.video

data class VideoSource(
    val eventId: Int,
    val source: Int,
    val sourceString: String
)
