/*
 * Wraps the Stream that carries this video's m3u8 playlist URI.
 */
package biz.cylevik.winline.data.network.responses.video

class MaxLineVideoResponse(
    val stream: Stream
)
