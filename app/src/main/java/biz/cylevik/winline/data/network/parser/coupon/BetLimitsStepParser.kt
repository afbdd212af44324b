/*
 * Decodes the step 83 reply into BetLimits in three parts: first three header bytes, then error
 * limits whose layout depends on each entry's type, then per-line limits. The result is logged and
 * posted on the bus.
 */
package biz.cylevik.winline.data.network.parser.coupon

import biz.cylevik.base.Timber
import biz.cylevik.base.extension.byte_
import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.parser.StepParser
import biz.cylevik.winline.data.network.responses.coupon.BetLimit
import biz.cylevik.winline.data.network.responses.coupon.BetLimits
import biz.cylevik.winline.data.network.responses.coupon.ErrorLimit
import java.nio.ByteBuffer

class BetLimitsStepParser(rxBus: RxBus<Any>) : StepParser(rxBus) {

    override fun getStepId() = 83

    override fun parse(byteBuffer: ByteBuffer) {
        val betLimits = BetLimits()

        betLimits.betType = byteBuffer.byte_()
        betLimits.isFreeBet = byteBuffer.byte_()
        betLimits.errorLimitsCount = byteBuffer.byte_()

        // An error count of 21 ends parsing at once, with nothing logged or posted, so listeners
        // get no BetLimits for such a reply.
        if (betLimits.errorLimitsCount == 21.toByte()) return

        for (i in 0 until betLimits.errorLimitsCount) {
            val errorLimit = ErrorLimit()
            errorLimit.type = byteBuffer.byte_()

            // Type 1 carries a line id and a max bet, and types 2 and 3 carry only a max bet. Any
            // other type has no payload, so only its type byte is read.
            if (errorLimit.type == 1.toByte()) {
                errorLimit.lineId = byteBuffer.int
                errorLimit.maxBet = byteBuffer.double
            } else if (errorLimit.type == 2.toByte() || errorLimit.type == 3.toByte()) {
                errorLimit.maxBet = byteBuffer.double
            }

            betLimits.errorLimits.add(errorLimit)
        }

        betLimits.linesCount = byteBuffer.byte_()

        for (i in 0 until betLimits.linesCount) {
            val betLimit = BetLimit()
            betLimit.lineId = byteBuffer.int
            betLimit.maxBet = byteBuffer.double
            betLimit.maxPayout = byteBuffer.double
            betLimits.limits.add(betLimit)
        }

        Timber.i("send limits: $betLimits")
        rxBus.send(betLimits)
    }
}
