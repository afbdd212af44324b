/*
 * Handles step 172 by reading one string from the buffer, wrapping it in SoldBetResultTest and
 * sending that on the RxBus; no other fields are read.
 */
package biz.cylevik.winline.data.network.parser.coupon

import biz.cylevik.base.extension.string
import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.parser.StepParser
import biz.cylevik.winline.data.network.responses.coupon.SoldBetResultTest
import java.nio.ByteBuffer

class SoldBetStepParserTest(rxBus: RxBus<Any>) : StepParser(rxBus) {
    override fun getStepId(): Int = 172
    override fun parse(byteBuffer: ByteBuffer) {
        val responseString = SoldBetResultTest(byteBuffer.string())
        rxBus.send(responseString)
    }
}
