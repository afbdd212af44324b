/*
 * Decodes the step 28 cash-out reply into a PaymentResponse and posts it on the RxBus. Fields are
 * read in wire order. On status 0 they are followed by the URL, an operation record read by
 * OperationHistoryItemParser, and an optional balance block. Every read advances the shared buffer
 * position, so the reads must stay in this order.
 */
package biz.cylevik.winline.data.network.parser.profile.payment

import biz.cylevik.base.extension.byte_
import biz.cylevik.base.extension.string
import biz.cylevik.base.extension.toUnsignedInt
import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.parser.StepParser
import biz.cylevik.winline.data.network.parser.profile.operationhistory.OperationHistoryItemParser
import biz.cylevik.winline.data.network.responses.profile.payment.PaymentResponse
import biz.cylevik.winline.presentation.utils.LogsUtils
import java.nio.ByteBuffer

class CashOutParser(rxBus: RxBus<Any>) : StepParser(rxBus) {
    /**
     * A single OperationHistoryItemParser is created per CashOutParser and reused for every packet
     * it parses.
     */
    private val parser: OperationHistoryItemParser = OperationHistoryItemParser()

    override fun getStepId(): Int {
        return 28
    }

    public override fun parse(byteBuffer: ByteBuffer) {
        LogsUtils.log("28 step start")
        val response = PaymentResponse()
        response.paymentSystemId = byteBuffer.short
        response.status = byte_(byteBuffer).toUnsignedInt()
        if (response.status == 0) {
            response.url = string(byteBuffer)
            response.operationCashOut = parser.parse(byteBuffer)

            // Balance data is only present when the packet carries more bytes
            if (byteBuffer.hasRemaining()) {
                // The balance block takes 22 bytes: 2 for the version short, 8 for each of the two
                // doubles and 4 for the int. The block is read only when bytes remain after the
                // operation record.
                response.balanceVersion = byteBuffer.short.toUnsignedInt()
                response.inGameSum = byteBuffer.double
                response.balance = byteBuffer.double
                response.inputsCount = byteBuffer.int
            }
        }

        LogsUtils.log("28 step end\nbalanceVersion=${response.balanceVersion}, balance=${response.balance}, inGame=${response.inGameSum}, inputsCount=${response.inputsCount}")
        rxBus.send(response)
    }
}
