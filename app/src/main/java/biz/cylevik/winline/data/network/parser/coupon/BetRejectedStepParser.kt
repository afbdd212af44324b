package biz.cylevik.winline.data.network.parser.coupon

import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.parser.StepParser
import biz.cylevik.winline.data.network.responses.coupon.BetRejectedResponse
import java.nio.ByteBuffer

class BetRejectedStepParser(rxBus: RxBus<Any>) : StepParser(rxBus) {

    override fun getStepId() = 55

    override fun parse(byteBuffer: ByteBuffer) {
        // The rejected bet id is read as unsigned, like the bet id in step 54.
        val id = byteBuffer.getInt().toUInt()
        rxBus.send(
            BetRejectedResponse(
                betId = id
            )
        )
    }
}
