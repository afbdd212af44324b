/*
 * Posts the single byte of the step 5043 reply as a MakeBetLoadingResult.
 */
package biz.cylevik.winline.data.network.parser.coupon

import biz.cylevik.base.extension.byte_
import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.parser.StepParser
import biz.cylevik.winline.data.network.responses.coupon.MakeBetLoadingResult
import java.nio.ByteBuffer

class BetAnimationTimeStepParser(rxBus: RxBus<Any>) : StepParser(rxBus) {

    override fun getStepId() = 5043

    override fun parse(byteBuffer: ByteBuffer) {
        val loadingStatus = byteBuffer.byte_()

        // Byte.toInt keeps the sign, so a byte above 127 arrives as a negative number; for
        // example, 0xFF becomes -1.
        rxBus.send(MakeBetLoadingResult(loadingStatus.toInt()))
    }
}
