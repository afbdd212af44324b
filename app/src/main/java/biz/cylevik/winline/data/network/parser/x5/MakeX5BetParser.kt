/*
 * Decodes a bet placement reply into a MakeX5BetResponse and posts it on the RxBus. The reply is a
 * result byte, followed by a bet id and an account id only when the result is 0.
 */
package biz.cylevik.winline.data.network.parser.x5

import biz.cylevik.base.extension.byte_
import biz.cylevik.base.extension.toUnsignedInt
import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.parser.StepParser
import biz.cylevik.winline.data.network.responses.x5.MakeX5BetResponse
import java.nio.ByteBuffer

class MakeX5BetParser(rxBus: RxBus<Any>) : StepParser(rxBus) {
    override fun getStepId() = 163

    override fun parse(byteBuffer: ByteBuffer) {
        val result = byteBuffer.byte_().toUnsignedInt()
        if (result == 0) {
            val betId = byteBuffer.int
            val accountId = byteBuffer.int
            rxBus.send(MakeX5BetResponse(result, betId, accountId))
        } else {
            // Any nonzero result reads nothing further and sets both ids to -1.
            rxBus.send(MakeX5BetResponse(result, -1, -1))
        }
    }
}
