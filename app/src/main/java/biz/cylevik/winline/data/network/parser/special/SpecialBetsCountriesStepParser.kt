/*
 * Parses step 86, where the whole payload is a run of 4-byte country ids, into one response that
 * is sent on the bus.
 */
package biz.cylevik.winline.data.network.parser.special

import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.parser.StepParser
import biz.cylevik.winline.data.network.responses.special.SpecialBetsCountriesResponse
import java.nio.ByteBuffer

class SpecialBetsCountriesStepParser(rxBus: RxBus<Any>) : StepParser(rxBus) {
    override fun getStepId() = 86
    override fun parse(byteBuffer: ByteBuffer) {
        val response = SpecialBetsCountriesResponse()
        // Reads until the buffer is drained, so an empty payload sends an empty id list.
        while (byteBuffer.hasRemaining()) {
            response.countriesIds.add(byteBuffer.int)
        }
        rxBus.send(response)
    }
}
