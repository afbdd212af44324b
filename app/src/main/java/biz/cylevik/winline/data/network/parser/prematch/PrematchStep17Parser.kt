/*
 * Decodes one event's player lines into NewLineResponse objects and sends them as a single
 * DetailedEndData, with type and subtype set to zero. Unlike the player-props parser, every record
 * here carries its own team number and player name instead of inheriting them from a header. The
 * event id is read once, before the first record.
 */
package biz.cylevik.winline.data.network.parser.prematch

import biz.cylevik.base.extension.byte_
import biz.cylevik.base.extension.string
import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.parser.StepParser
import biz.cylevik.winline.data.network.responses.prematch.DetailedEndData
import biz.cylevik.winline.data.network.responses.prematch.NewLineResponse
import java.nio.ByteBuffer

class PrematchStep17Parser(rxBus: RxBus<Any>) : StepParser(rxBus) {

    override fun parse(byteBuffer: ByteBuffer) {
        val vx = mutableListOf<NewLineResponse>()
        var eventId = 0

        while (byteBuffer.hasRemaining()) {
            val line = NewLineResponse()
            if (eventId == 0) eventId = byteBuffer.int

            line.eventId = eventId
            line.teamNumber = byteBuffer.byte_
            line.playerName = byteBuffer.string
            // Skipped string field
            byteBuffer.string
            line.id = byteBuffer.int
            line.type = byteBuffer.short
            line.koefStr = byteBuffer.string
            val vxSize = byteBuffer.byte_
            // A short of 2500 yields 2.5. Because a short cannot exceed 32767, the largest scaled
            // value is 32.767.
            val koef1 = byteBuffer.short
            val koefVal1 = when {
                // Values above 1000 are scaled to decimals, as in the player-props parser.
                koef1 > 1000 -> koef1 / 1000.0
                else -> koef1.toDouble()
            }
            // Every record gets at least one coefficient, whatever value the size byte holds.
            line.isExtended = true
            line.vx.add(koefVal1)
            // A size of 2 means a second coefficient follows.
            if (vxSize == 2.toByte()) {
                val koef2 = byteBuffer.short
                val koefVal2 = when {
                    koef2 > 1000 -> koef2 / 1000.0
                    else -> koef2.toDouble()
                }
                line.vx.add(koefVal2)
            }
            vx.add(line)
        }
        val end = DetailedEndData(eventId, 0, 0, vx)

        rxBus.send(end)
    }

    override fun getStepId(): Int = 17
}
