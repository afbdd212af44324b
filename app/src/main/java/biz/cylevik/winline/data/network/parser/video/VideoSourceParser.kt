/*
 * Reads one video source record, two ints then a string, and returns it without sending it; the
 * buffer is left positioned just after the record for the caller.
 */
package biz.cylevik.winline.data.network.parser.video

import biz.cylevik.base.extension.string
import biz.cylevik.winline.data.network.parser.BaseParser
import biz.cylevik.winline.data.video.VideoSource
import java.nio.ByteBuffer

class VideoSourceParser : BaseParser<VideoSource> {
    override fun parse(byteBuffer: ByteBuffer): VideoSource = VideoSource(
            byteBuffer.int, //@int32 streamId;
            byteBuffer.int, //@int32 groupId;
            byteBuffer.string() // @TString source;
    )
}
