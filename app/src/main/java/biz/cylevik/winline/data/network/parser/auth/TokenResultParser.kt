/*
 * Turns a step 158 body into a TokenResponse holding one status byte. It logs that status as an
 * int and publishes the same object on the shared RxBus.
 */
package biz.cylevik.winline.data.network.parser.auth

import biz.cylevik.base.Timber
import biz.cylevik.base.extension.byte
import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.parser.StepParser
import biz.cylevik.winline.data.network.responses.auth.TokenResponse
import java.nio.ByteBuffer

class TokenResultParser(rxBus: RxBus<Any>) : StepParser(rxBus) {

    override fun getStepId(): Int = 158

    override fun parse(byteBuffer: ByteBuffer) {
        rxBus.send(TokenResponse(status = byteBuffer.byte).also {
            Timber.i("tokenStatus = ${it.status.toInt()}")
        })
    }
}
