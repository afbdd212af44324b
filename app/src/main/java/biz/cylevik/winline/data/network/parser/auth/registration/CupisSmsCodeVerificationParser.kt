/*
 * Handles step 1341 by publishing a step status and an optional Cupis state as a
 * CupisSmsCodeVerificationResponse.
 */
package biz.cylevik.winline.data.network.parser.auth.registration

import biz.cylevik.base.extension.byte
import biz.cylevik.base.extension.toUnsignedInt
import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.parser.StepParser
import biz.cylevik.winline.data.network.responses.registration.CupisSmsCodeVerificationResponse
import java.nio.ByteBuffer

class CupisSmsCodeVerificationParser(rxBus: RxBus<Any>) : StepParser(rxBus) {

    override fun getStepId(): Int = 1341

    override fun parse(byteBuffer: ByteBuffer) {
        val stepStatus = byteBuffer.byte.toUnsignedInt()
        var state: Int? = null
        // Only status 7 carries a state byte. Any exception while reading it, for example from an
        // exhausted buffer, is swallowed, so other statuses and short bodies both give a null
        // state.
        if (stepStatus == 7) {
            try {
                state = byteBuffer.byte.toUnsignedInt()
            } catch (_: Throwable) { /* NOP */
            }
        }
        rxBus.send(
            CupisSmsCodeVerificationResponse(stepStatus, stateCupis = state)
        )
    }
}
