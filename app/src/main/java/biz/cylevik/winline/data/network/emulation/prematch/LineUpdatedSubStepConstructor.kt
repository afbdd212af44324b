/*
 * Serializes a line update after marker byte 43: the Builder resolves the line from
 * PrematchLineDataHolder or builds a placeholder, and construct writes its ids, type and margins,
 * then the koef, favorite and VX fields selected by the market type that MenuDataStore holds for
 * the line's type.
 */
package biz.cylevik.winline.data.network.emulation.prematch

import biz.cylevik.base.extension.toBytes
import biz.cylevik.winline.data.events.prematch.PrematchLineDataHolder
import biz.cylevik.winline.data.menu.MenuDataStore
import biz.cylevik.winline.data.network.emulation.base.SubStepConstructorImpl
import biz.cylevik.winline.data.network.responses.prematch.LineResponse
import kotlin.math.roundToInt

/**
 * Значения ВХ берутся из lineKoefs, а при их отсутствии — из сохранённой линии
 */
class LineUpdatedSubStepConstructor private constructor(
    val lineResponse: LineResponse?,
    val lineKoefs: List<Double>?
) : SubStepConstructorImpl() {
    override fun constructBeginning() {
        gzip?.write(43.toByte().toBytes())
    }

    override fun construct() {
        // A null lineResponse, which build returns when the line id or event id was never set,
        // writes no body.
        lineResponse ?: return
        val gzip = gzip ?: return

        gzip.write(lineResponse.id.toBytes())
        gzip.write(lineResponse.eventId.toBytes())
        gzip.write(lineResponse.type.toBytes())
        gzip.write(lineResponse.marginCash.toBytes())
        gzip.write(lineResponse.marginSite.toBytes())

        // A line type with no market entry maps to 0, which matches no branch below, so no koef,
        // no favorite and no third or fourth VX are written.
        val typeLine = MenuDataStore.markets[lineResponse.type.toInt()]?.type ?: 0
        when (typeLine) {
            //тип, когда нет избранного и есть коэф
            4, 7 -> {
                // The koef is sent as an Int in hundredths, truncated toward zero, so 1.999
                // becomes 199.
                gzip.write((lineResponse.koef * 100).toInt().toBytes())
            }
            //тип, когда есть избранное и коэф
            3 -> {
                gzip.write(lineResponse.favorite.toBytes())
                gzip.write((lineResponse.koef * 100).toInt().toBytes())
            }
            //тип, когда просто коэффициент
            61, 71 -> {
                gzip.write((lineResponse.koef * 100).toInt().toBytes())
            }
            //тип, когда есть избранное и дополнительная переменная
            6 -> {
                gzip.write(lineResponse.favorite.toBytes())
                gzip.write((lineResponse.koef * 100).toInt().toBytes())
            }
        }

        //тип, когда требуется ВХ 1
        (lineKoefs?.getOrNull(0) ?: lineResponse.vx.getOrNull(0))?.let {
            // VX 1 and 2 are written for every market type but are skipped when neither source has
            // the index, which moves the later fields up; rounding turns 1.15, whose scaled value
            // falls just under 115, into 115 rather than 114.
            gzip.write((it * 100).roundToInt().toShort().toBytes())
        }

        //тип, когда требуется ВХ 2
        (lineKoefs?.getOrNull(1) ?: lineResponse.vx.getOrNull(1))?.let {
            gzip.write((it * 100).roundToInt().toShort().toBytes())
        }

        // Only types 2, 5 and 51 add VX 3, and type 9 adds VX 3 and 4; the other types stop after
        // VX 2.
        when (typeLine) {
            //тип, когда требуется ВХ 3
            2, 5, 51 -> {
                (lineKoefs?.getOrNull(2) ?: lineResponse.vx.getOrNull(2))?.let {
                    gzip.write((it * 100).roundToInt().toShort().toBytes())
                }
            }
            //тип, когда требуется ВХ 3 и 4
            9 -> {
                (lineKoefs?.getOrNull(2) ?: lineResponse.vx.getOrNull(2))?.let {
                    gzip.write((it * 100).roundToInt().toShort().toBytes())
                }
                (lineKoefs?.getOrNull(3) ?: lineResponse.vx.getOrNull(3))?.let {
                    gzip.write((it * 100).roundToInt().toShort().toBytes())
                }
            }
        }
    }

    class Builder {
        private var type: Short = 0
        private var lineKoefs: List<Double>? = null
        private var eventId: Int? = null
        private var lineId: Int? = null

        fun setLineId(lineId: Int) = apply { this.lineId = lineId }

        fun setEventId(eventId: Int) = apply { this.eventId = eventId }

        fun setLinesKoef(lineKoefs: List<Double>) = apply { this.lineKoefs = lineKoefs }

        fun setType(type: Short) = apply { this.type = type }

        fun build(): LineUpdatedSubStepConstructor {
            val lineId = lineId
            val eventId = eventId

            val lineResponse = if (lineId == null || eventId == null) {
                null
            } else {
                //линия не найдена — создаём заглушку
                PrematchLineDataHolder.getLineForEventIdAndLineId(eventId, lineId) ?: LineResponse().also {
                    it.id = lineId
                    it.eventId = eventId
                    it.type = type
                    // The placeholder gets fixed margins of 10000, while its koef, favorite and vx
                    // keep the LineResponse defaults.
                    it.marginSite = 10000
                    it.marginCash = 10000
                }
            }

            return LineUpdatedSubStepConstructor(lineResponse, lineKoefs)
        }
    }
}
