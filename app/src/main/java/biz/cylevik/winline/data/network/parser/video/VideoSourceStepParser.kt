/*
 * Collects video sources from a step 111 payload and sends them as one VideoSourcesList.
 */
package biz.cylevik.winline.data.network.parser.video

import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.parser.StepParser
import biz.cylevik.winline.data.network.responses.video.VideoSourcesList
import biz.cylevik.winline.data.video.VideoSource
import java.nio.ByteBuffer

class VideoSourceStepParser(rxBus: RxBus<Any>) : StepParser(rxBus) {

    private val parser = VideoSourceParser()

    override fun getStepId(): Int = 111

    override fun parse(byteBuffer: ByteBuffer) {
        val sources = ArrayList<VideoSource>()
        // No count comes before the records, so this reads until the buffer is exhausted; an empty
        // payload sends an empty list.
        while (byteBuffer.hasRemaining()) {
            sources.add(parser.parse(byteBuffer))
        }
        rxBus.send(VideoSourcesList(sources))
    }
}
