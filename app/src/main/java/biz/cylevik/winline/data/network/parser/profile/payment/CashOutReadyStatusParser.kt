/*
 * Handles step 171, whose payload is read as a single status value. That value is wrapped in a
 * CashOutReadyStatusResponse and posted on the RxBus, and nothing else is read from the buffer.
 */
package biz.cylevik.winline.data.network.parser.profile.payment

import biz.cylevik.base.extension.byte_
import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.parser.StepParser
import biz.cylevik.winline.data.network.responses.profile.payment.CashOutReadyStatusResponse
import java.nio.ByteBuffer

class CashOutReadyStatusParser(rxBus: RxBus<Any>) : StepParser(rxBus) {
    override fun getStepId(): Int {
        return 171
    }

    public override fun parse(byteBuffer: ByteBuffer) {
        val status = byte_(byteBuffer)

        val response = CashOutReadyStatusResponse(status)

        rxBus.send(response)
    }
}
