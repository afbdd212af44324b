/*
 * Decodes the step 1200 reply, which starts with an int state. Only when the state is 1 does a bet
 * type follow, then an optional express or system max bet and a list of per-line limits. A
 * BetLimits is posted in every case, even when only the state was read.
 */
package biz.cylevik.winline.data.network.parser.coupon

import biz.cylevik.base.extension.byte_
import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.parser.StepParser
import biz.cylevik.winline.data.network.responses.coupon.BetLimit
import biz.cylevik.winline.data.network.responses.coupon.BetLimits
import java.nio.ByteBuffer

class BetLimitsStepParserNewMarkets(rxBus: RxBus<Any>) : StepParser(rxBus) {

    companion object {

        const val stepId = 1200
    }

    override fun getStepId(): Int = Companion.stepId

    override fun parse(byteBuffer: ByteBuffer) {
        val betLimits = BetLimits()

        betLimits.state = byteBuffer.int
        if (betLimits.state == 1) {
            betLimits.betType = byteBuffer.byte_()
            // Bet type 1 has no such double, so only other types read expressOfSystemMaxBet before
            // the line count.
            if (betLimits.betType != 1.toByte())
                betLimits.expressOfSystemMaxBet = byteBuffer.double
            val linesCount = byteBuffer.byte_()
            for (i in 0 until linesCount) {
                val line = BetLimit()
                line.lineId = byteBuffer.int
                line.maxBet = byteBuffer.double
                line.maxPayout = byteBuffer.double
                betLimits.limits.add(line)
            }
        }
        rxBus.send(betLimits)
    }
}
