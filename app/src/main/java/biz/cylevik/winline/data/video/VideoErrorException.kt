/*
 * Unchecked exception that carries a VideoError in its error field and has no message.
 */
package biz.cylevik.winline.data.video

class VideoErrorException(
    val error: VideoError,
) : RuntimeException()
