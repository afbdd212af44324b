/*
 * Handles step 160 by publishing one status byte as an IdentifyFioResponse. Byte.toInt keeps the
 * sign, so a byte above 0x7F arrives as a negative status.
 */
package biz.cylevik.winline.data.network.parser.auth.registration

import biz.cylevik.base.extension.byte
import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.parser.StepParser
import biz.cylevik.winline.data.network.responses.registration.IdentifyFioResponse
import java.nio.ByteBuffer

class FioIdentifyParser(rxBus: RxBus<Any>) : StepParser(rxBus) {
    override fun getStepId(): Int = 160

    override fun parse(byteBuffer: ByteBuffer) {
        rxBus.send(
            IdentifyFioResponse(
                status = byteBuffer.byte.toInt()
            )
        )
    }
}
