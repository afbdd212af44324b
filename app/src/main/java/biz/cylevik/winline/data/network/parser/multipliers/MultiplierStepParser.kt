/*
 * Handles step 110 by decoding a single multiplier from the buffer and sending it on the bus
 * unchanged.
 */
package biz.cylevik.winline.data.network.parser.multipliers

import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.parser.StepParser
import java.nio.ByteBuffer

class MultiplierStepParser(rxBus: RxBus<Any>) : StepParser(rxBus) {

    override fun getStepId(): Int = 110

    override fun parse(byteBuffer: ByteBuffer) {
        rxBus.send(MultiplierParser().parse(byteBuffer))
    }
}
