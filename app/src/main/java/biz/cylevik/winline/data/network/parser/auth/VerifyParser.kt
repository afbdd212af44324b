/*
 * Handles step 167 by reading one status byte and publishing it unconverted as a VerifyResponse on
 * the RxBus; nothing after that byte is read.
 */
package biz.cylevik.winline.data.network.parser.auth

import biz.cylevik.base.extension.byte
import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.parser.StepParser
import biz.cylevik.winline.data.network.responses.auth.VerifyResponse
import java.nio.ByteBuffer

class VerifyParser(rxBus: RxBus<Any>) : StepParser(rxBus) {
    override fun parse(byteBuffer: ByteBuffer) {
        rxBus.send(
            VerifyResponse(status = byteBuffer.byte)
        )
    }

    override fun getStepId(): Int = 167
}
