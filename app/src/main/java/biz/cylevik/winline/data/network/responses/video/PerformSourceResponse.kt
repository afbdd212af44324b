/*
 * Video source entry: a quality label paired with its URL string.
 */
package biz.cylevik.winline.data.network.responses.video

class PerformSourceResponse(
    val quality: String,
    val url: String
)
