/*
 * Decodes the step-15 reply to a bet submission: a 2-byte id and a one-byte status are both
 * widened to Int and published together as a StepError.
 */
package biz.cylevik.winline.data.network.parser.coupon

import biz.cylevik.base.extension.byte
import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.parser.StepParser
import biz.cylevik.winline.data.network.responses.StepError
import java.nio.ByteBuffer

class SendBetStepParser(rxBus: RxBus<Any>) : StepParser(rxBus) {
    override fun getStepId(): Int = Companion.stepId

    override fun parse(byteBuffer: ByteBuffer) {
        val id = byteBuffer.short
        val status = byteBuffer.byte()
        rxBus.send(StepError(id.toInt(), status.toInt()))
    }

    companion object {
        const val stepId = 15
    }
}
