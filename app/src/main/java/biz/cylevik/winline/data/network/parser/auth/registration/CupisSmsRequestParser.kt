/*
 * Handles step 1340 by reading a step status and, only for statuses 6 and 7, one more byte, which
 * is passed as isLimited in a CupisSmsRequestResponse.
 */
package biz.cylevik.winline.data.network.parser.auth.registration

import biz.cylevik.base.extension.byte
import biz.cylevik.base.extension.toUnsignedInt
import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.parser.StepParser
import biz.cylevik.winline.data.network.responses.registration.CupisSmsRequestResponse
import java.nio.ByteBuffer

class CupisSmsRequestParser(rxBus: RxBus<Any>) : StepParser(rxBus) {

    override fun getStepId(): Int = 1340

    override fun parse(byteBuffer: ByteBuffer) {
        val stepStatus = byteBuffer.byte.toUnsignedInt()
        // This read has no try block, so an exception from it leaves parse without sending any
        // response.
        val isLimited: Int? = if (stepStatus == 6 || stepStatus == 7) {
            byteBuffer.byte.toUnsignedInt()
        } else {
            null
        }
        rxBus.send(CupisSmsRequestResponse(stepStatus, isLimited))
    }
}
