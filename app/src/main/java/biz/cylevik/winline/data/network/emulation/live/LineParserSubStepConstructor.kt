/*
 * Writes line records in one of two modes. In single-line mode, constructBeginning emits tag 5
 * once, and construct writes the line's id and state, plus its event, coefficients, type, text and
 * favorite flag unless the state is 5. In list mode, each of an event's lines gets its own tag 5
 * and is written the same way, or in remove mode as just its id and state 5. Builder.build picks
 * the mode from whether lines is empty.
 */
package biz.cylevik.winline.data.network.emulation.live

import biz.cylevik.base.extension.toBytes
import biz.cylevik.winline.data.events.live.LineDataHolder
import biz.cylevik.winline.data.network.emulation.base.SubStepConstructorImpl
import biz.cylevik.winline.data.network.responses.live.LineResponse
import kotlin.math.roundToInt

/**
 * Конструктор для парсинга линий
 */
class LineParserSubStepConstructor private constructor(
    val line: LineResponse?,
    val lineKoefs: List<Double>,
    val lines: List<LineResponse>,
    val isNeedRemoveLines: Boolean
) : SubStepConstructorImpl() {
    override fun constructBeginning() {
        // In list mode the tag is written once per line inside construct instead.
        if (lines.isEmpty()) gzip?.write(toBytes(5.toByte()))
    }

    override fun construct() {
        if (line != null) {
            gzip?.write(toBytes(line.id))
            gzip?.write(toBytes(line.state))
            // State 5 ends the record after id and state, so no event id or coefficients follow.
            if (line.state != 5.toByte()) {

                gzip?.write(toBytes(line.eventId))
                // The count is sent as one byte, so a list of 200 wraps to -56 and the loop writes
                // no values.
                val koefLength = lineKoefs.count().toByte()
                gzip?.write(toBytes(koefLength))
                for (i in 0 until koefLength) {
                    // Each coefficient goes out as a Short of hundredths, rounded: 1.857 becomes
                    // 186. Values above 327.67 overflow the Short.
                    gzip?.write(toBytes(((lineKoefs.getOrNull(i.toInt()) ?: continue) * 100).roundToInt().toShort()))
                }
                gzip?.write(toBytes(line.type))
                gzip?.write(toBytes(line.koefStr))
                gzip?.write(toBytes(line.favorite))

            }
        } else {
            lines.forEach {
                gzip?.write(toBytes(5.toByte()))
                // Remove mode ignores each stored state and writes 5 for every line.
                if (isNeedRemoveLines) {
                    gzip?.write(toBytes(it.id))
                    gzip?.write(toBytes(5.toByte()))
                } else {
                    gzip?.write(toBytes(it.id))
                    gzip?.write(toBytes(it.state))
                    if (it.state != 5.toByte()) {

                        gzip?.write(toBytes(it.eventId))
                        val koefLength = (it.vx?.count() ?: 0).toByte()
                        gzip?.write(toBytes(koefLength))
                        for (i in 0 until koefLength) {
                            gzip?.write(toBytes(((it.vx?.getOrNull(i.toInt()) ?: continue) * 100).roundToInt().toShort()))
                        }
                        gzip?.write(toBytes(it.type))
                        gzip?.write(toBytes(it.koefStr))
                        gzip?.write(toBytes(it.favorite))

                    }
                }


            }

        }
    }

    class Builder {

        private var eventId: Int? = null
        private var lineId: Int? = null
        private var line: LineResponse? = null
        private var state: Byte? = null
        private var lineKoefs: List<Double> = listOf()
        private var lines: List<LineResponse> = listOf()

        private var type: Short? = 0
        private var isNeedRemoveLines: Boolean = false

        fun setEventId(eventId: Int) = apply {
            this.eventId = eventId
        }

        fun setLineId(lineId: Int) = apply {
            this.lineId = lineId
            // The event id here comes from LineDataHolder's own mapping for the line, not from
            // setEventId.
            line = LineDataHolder.getLine(LineDataHolder.getEventId(lineId), lineId)
        }

        fun setState(state: Byte) = apply {
            this.state = state
        }


        fun setLinesKoef(lineKoefs: List<Double>) = apply { this.lineKoefs = lineKoefs }

        fun setType(type: Short) = apply { this.type = type }

        fun setEventIdForRemoveAllLines(eventId: Int) = apply {
            this.lines = LineDataHolder.listByEventId(eventId)
            isNeedRemoveLines = true
        }

        fun setEventIdForAddAllLines(eventId: Int) = apply {
            this.lines = LineDataHolder.listByEventId(eventId)
            isNeedRemoveLines = false
        }

        fun build(): LineParserSubStepConstructor {
            val line = if (lines.isNotEmpty()) {
                null
            } else {
                // A held line is copied, and its state is replaced when setState was called.
                // Otherwise a new line needs lineId, eventId and state to have been set, and !!
                // throws if any is missing. If setEventIdForRemoveAllLines found no lines, build
                // ends up here as well.
                if (line != null) line!!.copy()?.apply {
                    this@Builder.state?.let { this.state = it }
                } else LineResponse().also {
                    it.id = lineId!!
                    it.eventId = eventId!!
                    it.state = state!!
                    it.type = type!!
                }
            }

            // Without explicit coefficients, the line's own vx list is used, or an empty list when
            // there is none.
            if (lineKoefs.isEmpty()) {
                lineKoefs = line?.vx?.toList() ?: listOf()
            }
            return LineParserSubStepConstructor(
                line = line,
                lineKoefs = lineKoefs,
                lines = lines,
                isNeedRemoveLines = isNeedRemoveLines
            )
        }
    }
}
