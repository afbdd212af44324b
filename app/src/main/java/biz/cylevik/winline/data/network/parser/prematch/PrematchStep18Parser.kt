/*
 * Decodes one event's detailed lines and sends them as one DetailedEndData, with type and subtype
 * set to zero. Each line carries margins, a favourite flag and an int-counted list of
 * coefficients. It reads the same record layout as step 1118, but without the type header or the
 * removal comparison.
 */
package biz.cylevik.winline.data.network.parser.prematch

import biz.cylevik.base.extension.byte_
import biz.cylevik.base.extension.string
import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.parser.StepParser
import biz.cylevik.winline.data.network.responses.prematch.DetailedEndData
import biz.cylevik.winline.data.network.responses.prematch.NewLineResponse
import java.nio.ByteBuffer

class PrematchStep18Parser(rxBus: RxBus<Any>) : StepParser(rxBus) {

    override fun parse(byteBuffer: ByteBuffer) {
        val vx = mutableListOf<NewLineResponse>()
        var eventId = 0

        while (byteBuffer.hasRemaining()) {
            val line = NewLineResponse()
            if (eventId == 0) eventId = byteBuffer.int

            line.eventId = eventId
            line.id = byteBuffer.int
            line.type = byteBuffer.short
            line.marginCash = byteBuffer.short
            line.marginSite = byteBuffer.short
            line.favorite = byteBuffer.byte_
            line.koefStr = byteBuffer.string

            val vxSize = byteBuffer.int
            for (vxInddex in 0 until vxSize) {
                // Coefficients arrive as ints in hundredths, so 210 becomes 2.1.
                val koef = byteBuffer.int.toDouble() / 100.0
                line.vx.add(koef)
            }
            line.isExtended = true
            vx.add(line)
        }
        val end = DetailedEndData(eventId, 0, 0, vx)

        rxBus.send(end)
    }

    override fun getStepId(): Int = 18
}
