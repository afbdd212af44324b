/*
 * Decodes step 82 into one SpecialBetsResponse. The payload is a back-to-back sequence of events,
 * each a fixed header, two strings and a short line count followed by that many lines. The
 * response is sent on the bus once the buffer is drained. Every field is read in wire order, so
 * moving any read shifts all later fields.
 */
package biz.cylevik.winline.data.network.parser.special

import biz.cylevik.base.extension.string
import biz.cylevik.base.extension.toUnsignedInt
import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.parser.StepParser
import biz.cylevik.winline.data.network.responses.special.SpecialBetEventResponse
import biz.cylevik.winline.data.network.responses.special.SpecialBetLineResponse
import biz.cylevik.winline.data.network.responses.special.SpecialBetsResponse
import java.nio.ByteBuffer

class SpecialBetsParser(rxBus: RxBus<Any>) : StepParser(rxBus) {
    override fun getStepId() = 82
    override fun parse(byteBuffer: ByteBuffer) {
        val response = SpecialBetsResponse()
        while (byteBuffer.hasRemaining()) {
            val event = SpecialBetEventResponse().apply {
                eventId = byteBuffer.int
                // Date is kept as read, in seconds, as in the per-event parser.
                date = byteBuffer.int

                cardNum = byteBuffer.short
                champId = byteBuffer.int
                sort = byteBuffer.int

                name = byteBuffer.string()
                altName = byteBuffer.string()
                linesCount = byteBuffer.short
            }

            // A negative short count becomes a negative Int, and repeat then runs zero times.
            repeat(event.linesCount.toInt()) {
                val line = SpecialBetLineResponse().apply {
                    idLine = byteBuffer.int

                    playerName = byteBuffer.string()
                    altPlayerName = byteBuffer.string()
                    // Uses the same magnitude rule as step 76: 25000 gives 2500.0, 2000 gives 2.0
                    // and 900 gives 900.0.
                    val value = byteBuffer.short.toUnsignedInt().toDouble()
                    vx = when {
                        value >= 10000 -> value / 10
                        value > 1000 -> value / 1000
                        else -> value
                    }
                }
                event.lines.add(line)
            }
            response.events.add(event)
        }
        rxBus.send(response)
    }
}
