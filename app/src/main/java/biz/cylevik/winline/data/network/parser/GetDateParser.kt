/*
 * Handles step 38 by reading one int from the buffer, converting it with toUnsignedLong, and
 * publishing it on rxBus as a GetDateResponse.
 */
package biz.cylevik.winline.data.network.parser

import biz.cylevik.base.extension.toUnsignedLong
import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.responses.app.GetDateResponse
import java.nio.ByteBuffer

class GetDateParser(rxBus: RxBus<Any>) : StepParser(rxBus) {

    override fun getStepId(): Int = 38

    override fun parse(byteBuffer: ByteBuffer) {
        rxBus.send(GetDateResponse(byteBuffer.int.toUnsignedLong()))
    }
}
