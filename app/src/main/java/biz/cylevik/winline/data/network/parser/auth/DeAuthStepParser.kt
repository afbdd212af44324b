/*
 * Turns step 6 into an ApiErrorsResponses.DeAuth event whose status comes from an optional single
 * byte.
 */
package biz.cylevik.winline.data.network.parser.auth

import biz.cylevik.base.extension.byte_
import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.parser.StepParser
import biz.cylevik.winline.data.network.responses.ApiErrorsResponses
import java.nio.ByteBuffer

class DeAuthStepParser(rxBus: RxBus<Any>) : StepParser(rxBus) {

    override fun getStepId(): Int = 6

    override fun parse(byteBuffer: ByteBuffer) {
        // An empty payload is reported as status 0. Byte.toInt sign-extends, so a byte 0xFF
        // arrives as -1.
        val status: Byte = if (byteBuffer.hasRemaining()) {
            byteBuffer.byte_()
        } else 0

        rxBus.send(ApiErrorsResponses.DeAuth(status.toInt()))
    }
}
