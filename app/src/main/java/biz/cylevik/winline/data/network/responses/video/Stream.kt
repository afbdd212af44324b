/*
 * Holds one stream's m3u8 playlist URI as a plain string.
 */
package biz.cylevik.winline.data.network.responses.video

class Stream(
    val m3u8Uri: String
)
