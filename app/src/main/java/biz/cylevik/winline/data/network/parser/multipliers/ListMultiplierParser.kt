/*
 * Decodes a multiplier step into two lists and publishes them on the bus. parseToList reads the
 * first group; then every remaining 5-byte entry (a 4-byte int and one byte, per MultiplierParser)
 * is read into the second. Both groups share one MultiplierParser instance, which holds no state.
 */
package biz.cylevik.winline.data.network.parser.multipliers

import biz.cylevik.base.extension.parseToList
import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.parser.StepParser
import biz.cylevik.winline.data.network.responses.multipliers.ListMultipliersResponse
import biz.cylevik.winline.data.network.responses.multipliers.MultiplierResponse
import java.nio.ByteBuffer

class ListMultiplierParser(rxBus: RxBus<Any>) : StepParser(rxBus) {

    override fun getStepId(): Int = 110

    override fun parse(byteBuffer: ByteBuffer) {

        val multiplierData = mutableListOf<MultiplierResponse>()
        val multiplierParser = MultiplierParser()

        val activeMultipliers = byteBuffer.parseToList(multiplierParser)

        // the rest of the buffer holds plain multiplier entries without a count prefix
        while (byteBuffer.hasRemaining()) {
            // A remainder shorter than one whole entry makes the read throw
            // BufferUnderflowException.
            multiplierData.add(multiplierParser.parse(byteBuffer))
        }

        val response = ListMultipliersResponse(activeMultipliers, multiplierData)
        rxBus.send(response)
    }
}
