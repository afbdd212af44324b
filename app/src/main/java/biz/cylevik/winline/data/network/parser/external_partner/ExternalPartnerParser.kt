/*
 * Handles step 1333, whose reply is one status byte wrapped in ExternalPartnerStepResult and sent
 * on the RxBus.
 */
package biz.cylevik.winline.data.network.parser.external_partner

import biz.cylevik.base.extension.byte_
import biz.cylevik.base.extension.toUnsignedInt
import biz.cylevik.winline.data.external_partner.ExternalPartnerStepResult
import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.parser.StepParser
import java.nio.ByteBuffer

class ExternalPartnerParser(rxBus: RxBus<Any>) : StepParser(rxBus) {
    override fun getStepId(): Int = 1333
    override fun parse(byteBuffer: ByteBuffer) {
        // Only the first byte is consumed; any bytes after it are ignored.
        val status = byteBuffer.byte_().toUnsignedInt()

        val stepResult = ExternalPartnerStepResult(status)
        rxBus.send(stepResult)
    }
}
