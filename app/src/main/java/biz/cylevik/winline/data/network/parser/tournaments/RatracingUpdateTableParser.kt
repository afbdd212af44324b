/*
 * Reads a step 1338 update made of an int version followed by a double, 12 bytes in all, and sends
 * them as one RatRacingUpdateTable on rxBus.
 */
package biz.cylevik.winline.data.network.parser.tournaments

import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.parser.StepParser
import biz.cylevik.winline.data.tournaments.RatRacingUpdateTable
import java.nio.ByteBuffer

class RatracingUpdateTableParser(rxBus: RxBus<Any>) : StepParser(rxBus) {
    override fun getStepId(): Int = 1338

    override fun parse(byteBuffer: ByteBuffer) {
        val version = byteBuffer.int
        val dollar = byteBuffer.double
        val update = RatRacingUpdateTable(version, dollar)

        rxBus.send(update)
    }
}
