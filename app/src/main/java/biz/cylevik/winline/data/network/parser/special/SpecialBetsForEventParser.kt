/*
 * Decodes step 76: a leading event id, then back-to-back special bet records, each with header
 * fields, two strings and a short-counted list of lines. Every record is tagged with the leading
 * id and collected into one list, which is sent once on the bus inside SpecialBetsForEventData.
 * Fields are positional, so the reads must follow the wire order exactly.
 */
package biz.cylevik.winline.data.network.parser.special

import biz.cylevik.base.extension.string
import biz.cylevik.base.extension.toUnsignedInt
import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.parser.StepParser
import biz.cylevik.winline.domain.special.SpecialBetsForEventData
import biz.cylevik.winline.domain.special.SpecialBetsForEventResponse
import java.nio.ByteBuffer
import java.util.ArrayList

class SpecialBetsForEventParser(rxBus: RxBus<Any>) : StepParser(rxBus) {
    override fun getStepId() = 76
    override fun parse(byteBuffer: ByteBuffer) {
        val list = ArrayList<SpecialBetsForEventResponse>()
        // Read once before the loop, so every record in this payload shares the same id.
        val relevantEventId = byteBuffer.int
        while (byteBuffer.hasRemaining()) {
            val response = SpecialBetsForEventResponse()
            response.relevantEventId = relevantEventId
            response.id = byteBuffer.int
            // The date is kept in seconds, as the step 82 parser keeps it.
            response.date = byteBuffer.int
            response.numer = byteBuffer.short
            response.idChampionship = byteBuffer.int
            response.sort = byteBuffer.int

            response.nameRu = byteBuffer.string()
            response.nameEn = byteBuffer.string()

            response.members += response.nameRu
            response.members += ""

            // The line count is a signed short, so a negative value makes the loop run zero times.
            val linesCount = byteBuffer.short
            for (i in 0 until linesCount) {
                val line = SpecialBetsForEventResponse.Line()
                line.id = byteBuffer.int
                line.idEvent = response.id

                line.ruKoef = byteBuffer.string()
                line.enKoef = byteBuffer.string()
                // koef, and later member, both take the ruKoef string.
                line.koef = line.ruKoef

                // The raw value is unsigned 16-bit, from 0 to 65535.
                val value = byteBuffer.short.toUnsignedInt().toDouble()
                // Scales by magnitude: 12000 gives 1200.0, 1500 gives 1.5, and 1000 or below is
                // kept as is, so 850 gives 850.0.
                line.VX = when {
                    value >= 10000 -> value / 10
                    value > 1000 -> value / 1000
                    else -> value
                }

                line.member = line.koef

                response.lines += line
            }
            list.add(response)
        }
        rxBus.send(SpecialBetsForEventData(list))
    }
}
