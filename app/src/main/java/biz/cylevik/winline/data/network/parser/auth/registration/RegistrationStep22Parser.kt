/*
 * Dispatches a step 22 body on a leading inner step byte and publishes one of four response types
 * on the RxBus. Inner steps 3 and 9 each read a status byte and a state byte. Inner step 5 reads a
 * signed status and a state. Inner steps 7 and 12 read a status, plus a state only when the status
 * is zero. Every other inner step is reported as a CallRequestResponse with status 3.
 */
package biz.cylevik.winline.data.network.parser.auth.registration

import biz.cylevik.base.Timber
import biz.cylevik.base.extension.byte
import biz.cylevik.base.extension.toUnsignedInt
import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.parser.StepParser
import biz.cylevik.winline.data.network.responses.registration.CallRequestResponse
import biz.cylevik.winline.data.network.responses.registration.CallRequestUpdateResponse
import biz.cylevik.winline.data.network.responses.registration.FillingPassport
import biz.cylevik.winline.data.network.responses.registration.VideoCallRequestResponse
import biz.cylevik.winline.presentation.utils.LogsUtils
import java.nio.ByteBuffer

class RegistrationStep22Parser(rxBus: RxBus<Any>) : StepParser(rxBus) {

    override fun getStepId(): Int = 22

    override fun parse(byteBuffer: ByteBuffer) {
        val innerStep = byteBuffer.byte
        Timber.i("innerStep = ${innerStep.toInt()}")
        // innerStep is a signed Byte, so each Int literal is converted with toByte before
        // comparing.
        if (innerStep == 0x03.toByte()) {
            val status = byteBuffer.byte.toUnsignedInt()
            val state = byteBuffer.byte.toUnsignedInt()
            Timber.i("status - $status, promotion status - $state")
            rxBus.send(
                VideoCallRequestResponse(
                    status = status,
                    promotionStatus = state
                )
            )
        } else if (innerStep == 0x05.toByte()) {
            // This branch is the only one that keeps the status as a signed Byte; the others pass
            // unsigned ints.
            val status = byteBuffer.byte
            val state = byteBuffer.byte.toUnsignedInt()
            Timber.i("status = ${status.toInt()}")
            rxBus.send(
                CallRequestResponse(
                    status = status,
                    state = state
                )
            )
        } else if (innerStep == 9.toByte()) {
            val status = byteBuffer.byte.toUnsignedInt()
            val state = byteBuffer.byte.toUnsignedInt()
            LogsUtils.logKYC("jojo :: step 22 :: status = $state, state = $status")
            rxBus.send(
                CallRequestUpdateResponse(
                    status = status,
                    state = state
                )
            )
        } else if (innerStep == 7.toByte() || innerStep == 12.toByte()) {
            val status = byteBuffer.byte.toUnsignedInt()
            var state: Int? = null
            // Only a zero status is followed by a state byte. A failed read leaves the state null
            // instead of dropping the response.
            if (status == 0) {
                try {
                    state = byteBuffer.byte.toUnsignedInt()
                } catch (_: Throwable) { /* NOP */
                }
            }
            Timber.i("status = $status, state = $state")
            rxBus.send(
                FillingPassport(
                    status = status,
                    stateCupis = state
                )
            )
        } else {
            // Fallback: inner steps 6 and 8 carry a state byte, and any other value gets a null
            // state. For example, inner step 8 followed by 0x02 sends status 3 with state 2.
            val state = if (innerStep.toInt() == 6 || innerStep.toInt() == 8) byteBuffer.byte.toUnsignedInt() else null
            Timber.i("send(CallRequestResponse(3))")
            rxBus.send(
                CallRequestResponse(
                    status = 3,
                    state = state
                )
            )
        }
    }
}
