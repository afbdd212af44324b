/*
 * Decodes step 1181 into SpecialMainData in two counted sections: first specials keyed by id in an
 * ArrayMap, then lines in a LinkedList. Each section starts with its own 4-byte count, so the
 * sections must be read in this order. Every entry of both sections is logged through Timber.e
 * before the data is sent on the bus.
 */
package biz.cylevik.winline.data.network.parser.special

import androidx.collection.ArrayMap
import biz.cylevik.base.Timber
import biz.cylevik.base.extension.byte_
import biz.cylevik.base.extension.string
import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.parser.StepParser
import biz.cylevik.winline.data.network.responses.special.SpecialMainData
import biz.cylevik.winline.data.network.responses.special.SpecialMainData.Line
import biz.cylevik.winline.data.network.responses.special.SpecialMainData.Special
import java.nio.ByteBuffer
import java.util.LinkedList

class SpecialMainParser(rxBus: RxBus<Any>) : StepParser(rxBus) {
    override fun getStepId(): Int = 1181
    override fun parse(byteBuffer: ByteBuffer) {
        val specialsCount = byteBuffer.int
        // A repeated id overwrites the earlier Special, so the map can hold fewer entries than
        // specialsCount.
        val specialsMap = ArrayMap<Int, Special>()
        repeat(specialsCount) {
            val id: Int = byteBuffer.int
            val linesCount: Short = byteBuffer.short

            var lineId: Int? = null
            var sort: Int? = null

            // The line id and sort are present only when linesCount is positive; otherwise both
            // stay null and nothing more is read for this special.
            if (linesCount > 0) {
                // This line id is a 2-byte short widened to Int, unlike the 4-byte line ids in the
                // second section.
                lineId = byteBuffer.short.toInt()
                sort = byteBuffer.int
            }
            specialsMap[id] = Special(id, linesCount.toInt(), lineId, sort)
        }
        val fxt3lines = byteBuffer.int
        val linesList = LinkedList<Line>()
        repeat(fxt3lines) {
            val lineId: Int = byteBuffer.int
            val idEvent: Int = byteBuffer.int
            val comp: Byte = byteBuffer.byte_()
            val sort: Int = byteBuffer.int
            val name: String = byteBuffer.string()
            // The alternate name is on the wire only when comp is 1; any other value reads nothing
            // and uses an empty string.
            val altName: String = if(comp == 1.toByte()) byteBuffer.string() else ""
            val cardNum: Short = byteBuffer.short
            val count: Byte = byteBuffer.byte_()
            val coefficients = LinkedList<Double>()
            // count is a signed byte, so a value above 127 turns negative and reads no
            // coefficients.
            repeat(count.toInt()) {
                // Coefficients arrive as ints in hundredths, so 185 becomes 1.85.
                coefficients.add(byteBuffer.int / 100.0)
            }
            linesList.add(Line(lineId, idEvent, comp.toInt(), sort, name, altName, cardNum.toInt(), coefficients))
        }
        val data = SpecialMainData(specialsCount, specialsMap, fxt3lines, linesList)
        specialsMap.values.forEach {
            Timber.e("$it\n")
        }
        data.lines.forEach {
            Timber.e("$it\n")
        }
        rxBus.send(data)
    }
}
