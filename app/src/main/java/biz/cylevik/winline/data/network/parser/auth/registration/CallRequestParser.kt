/*
 * Reads a call-request reply from the buffer and publishes it on the bus as a
 * `CallRequestResponse` with a null second value.
 */
package biz.cylevik.winline.data.network.parser.auth.registration

import biz.cylevik.base.extension.byte
import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.parser.StepParser
import biz.cylevik.winline.data.network.parser.TypeParserManager
import biz.cylevik.winline.data.network.responses.registration.CallRequestResponse
import java.nio.ByteBuffer

class CallRequestParser(rxBus: RxBus<Any>) : StepParser(rxBus) {

    private val parserManager = TypeParserManager<Byte>()

    override fun getStepId(): Int = 22

    override fun parse(byteBuffer: ByteBuffer) {
        // If the first byte is 10, a second byte is read and used as the response's value. For
        // example, bytes 10, 3 yield 3. Any other first byte yields 100 and nothing more is read.
        when (byteBuffer.byte()) {
            10.toByte() -> rxBus.send(CallRequestResponse(byteBuffer.byte(), null))
            else -> rxBus.send(CallRequestResponse(100.toByte(), null))//подмена
        }


    }
}
