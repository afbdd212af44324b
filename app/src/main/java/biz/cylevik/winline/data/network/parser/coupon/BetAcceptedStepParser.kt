/*
 * Posts the 4-byte id from the step 54 reply as the betId of a BetAcceptedResponse.
 */
package biz.cylevik.winline.data.network.parser.coupon

import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.parser.StepParser
import biz.cylevik.winline.data.network.responses.coupon.BetAcceptedResponse
import java.nio.ByteBuffer

class BetAcceptedStepParser(rxBus: RxBus<Any>) : StepParser(rxBus) {

    override fun getStepId() = 54

    override fun parse(byteBuffer: ByteBuffer) {
        // toUInt keeps the bits as they are, so a wire value of -1 becomes 4294967295 instead of a
        // negative id.
        val id = byteBuffer.getInt().toUInt()

        rxBus.send(
            BetAcceptedResponse(
                betId = id
            )
        )
    }
}
