/*
 * Wraps a list of VideoSource items returned as one response.
 */
package biz.cylevik.winline.data.network.responses.video

import biz.cylevik.winline.data.video.VideoSource

class VideoSourcesList(
    val items: List<VideoSource>
)
