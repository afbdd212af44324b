/*
 * Handles step 110: reads a list of multipliers, then reads further single multipliers until the
 * buffer is empty, and sends both as one ListMultipliersResponse on the bus.
 */
package biz.cylevik.winline.data.network.parser.menu

import biz.cylevik.base.extension.list
import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.parser.StepParser
import biz.cylevik.winline.data.network.parser.multipliers.MultiplierParser
import biz.cylevik.winline.data.network.responses.multipliers.ListMultipliersResponse
import biz.cylevik.winline.data.network.responses.multipliers.MultiplierResponse
import java.nio.ByteBuffer

class ListMultiplierParser(rxBus: RxBus<Any>) : StepParser(rxBus) {

    override fun getStepId(): Int = 110

    override fun parse(byteBuffer: ByteBuffer) {
        val parser = MultiplierParser()
        val list = byteBuffer.list(parser)
        val multipliers = ArrayList<MultiplierResponse>()
        // The loop uses up every remaining byte, so anything after the list is read as
        // multipliers.
        while (byteBuffer.hasRemaining()) {
            multipliers.add(parser.parse(byteBuffer))
        }
        rxBus.send(ListMultipliersResponse(list, multipliers))
    }
}
