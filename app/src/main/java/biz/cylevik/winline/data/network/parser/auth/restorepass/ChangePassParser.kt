package biz.cylevik.winline.data.network.parser.auth.restorepass

import biz.cylevik.base.extension.byte_
import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.parser.StepParser
import biz.cylevik.winline.data.network.responses.auth.RestorePassResponse
import java.nio.ByteBuffer

class ChangePassParser(rxBus: RxBus<Any>) : StepParser(rxBus) {

    override fun getStepId() = 155

    /**
     * Reads only the status byte; the response reuses RestorePassResponse, so showingBirthday is
     * filled with a zero byte.
     */
    override fun parse(byteBuffer: ByteBuffer) {
        val status = byteBuffer.byte_()

        rxBus.send(RestorePassResponse(
            status = status,
            showingBirthday = 0.toByte()
        ))
    }
}
