/*
 * Decodes the step 52 reply into a PaymentResponse and posts it on the RxBus. The reply holds a
 * short payment system id, then a status, and a string URL follows only when that status is zero.
 */
package biz.cylevik.winline.data.network.parser.profile.payment

import biz.cylevik.base.extension.byte_
import biz.cylevik.base.extension.string
import biz.cylevik.base.extension.toUnsignedInt
import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.parser.StepParser
import biz.cylevik.winline.data.network.responses.profile.payment.PaymentResponse
import biz.cylevik.winline.presentation.utils.LogsUtils
import java.nio.ByteBuffer

class CashInParser(rxBus: RxBus<Any>) : StepParser(rxBus) {
    override fun getStepId(): Int {
        return 52
    }

    public override fun parse(byteBuffer: ByteBuffer) {
        LogsUtils.log("52 step start")
        val response = PaymentResponse()
        response.paymentSystemId = byteBuffer.short
        response.status = byte_(byteBuffer).toUnsignedInt()
        // The URL is read only on status 0. Any other status leaves url unset and stops reading
        // the buffer.
        if (response.status == 0) {
            response.url = string(byteBuffer)
        }
        LogsUtils.log("52 step end")

        rxBus.send(response)
    }
}
