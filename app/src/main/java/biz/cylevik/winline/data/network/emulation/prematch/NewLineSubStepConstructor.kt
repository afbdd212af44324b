/*
 * Serializes one betting line into a shared stream that must already be set, as
 * PrematchStepConstructor does; if it is null nothing is written. The builder makes a LineResponse
 * holding only id, event id and type, plus a list of coefficients. constructBeginning writes a
 * one-byte tag. construct then writes the line's fields, a block chosen by market type, and up to
 * four coefficients scaled by 100 into shorts.
 */
package biz.cylevik.winline.data.network.emulation.prematch

import biz.cylevik.base.Timber
import biz.cylevik.base.extension.toBytes
import biz.cylevik.winline.data.menu.MenuDataStore
import biz.cylevik.winline.data.network.emulation.base.SubStepConstructorImpl
import biz.cylevik.winline.data.network.responses.prematch.LineResponse
import kotlin.math.roundToInt

class NewLineSubStepConstructor private constructor(
    val line: LineResponse,
    val lineKoefs: List<Double>
) : SubStepConstructorImpl() {

    override fun constructBeginning() {
        gzip?.apply {
            write(4.toByte().toBytes())
        }
    }

    override fun construct() {
        gzip?.apply {
            write(line.id.toBytes())
            write(line.type.toBytes())
            write(line.marginCash.toBytes())
            write(line.marginSite.toBytes())

            // The market type is looked up in the menu's market map by line type. An unknown type
            // gives 0, which matches no branch below, so only lineKoefs follow.
            val marketType =
                MenuDataStore.markets[line.type.toInt()]?.type ?: 0

            Timber.e("JOJO lineType $marketType")

            // coefficients are written as shorts in hundredths
            when (marketType) {
                // The coefficient is multiplied by 100 and truncated with toInt, e.g. 2.5 becomes
                // 250.
                7, 4 -> {
                    write((line.koef * 100).toInt().toShort().toBytes())
                }
                // Market types 6 and 3 write the favorite field before the coefficient.
                6 -> {
                    write(line.favorite.toBytes())
                    write((line.koef * 100).toInt().toShort().toBytes())
                }
                3 -> {
                    write(line.favorite.toBytes())
                    write((line.koef * 100).toInt().toShort().toBytes())
                }
                71, 61 -> {
                    write((line.koef * 100).toInt().toShort().toBytes())
                }
            }

            // The first two coefficients are written for every market when present, rounded to the
            // nearest hundredth, e.g. 1.857 becomes 186. If the list is shorter, the missing
            // entries are skipped.
            lineKoefs.getOrNull(0)?.apply {
                write((this * 100).roundToInt().toShort().toBytes())
            }

            lineKoefs.getOrNull(1)?.apply {
                write((this * 100).roundToInt().toShort().toBytes())
            }

            // Only market types 5, 51 and 2 add a third coefficient, and 9 adds a third and a
            // fourth.
            when (marketType) {
                5, 51, 2 -> {
                    lineKoefs.getOrNull(2)?.apply {
                        write((this * 100).roundToInt().toShort().toBytes())
                    }
                }
                9 -> {
                    lineKoefs.getOrNull(2)?.apply {
                        write((this * 100).roundToInt().toShort().toBytes())
                    }
                    lineKoefs.getOrNull(3)?.apply {
                        write((this * 100).roundToInt().toShort().toBytes())
                    }
                }
            }
        }
    }

    /**
     * build throws NullPointerException unless both setLineId and setEventId were called. type
     * defaults to 0 and coefficients to an empty list.
     */
    class Builder {
        private var eventId: Int? = null
        private var lineId: Int? = null
        private var type: Short = 0
        private var lineKoefs: List<Double> = emptyList()
        fun setEventId(eventId: Int): Builder {
            this.eventId = eventId
            return this
        }

        fun setType(type: Short): Builder {
            this.type = type
            return this
        }

        fun setLineId(lineId: Int): Builder {
            this.lineId = lineId
            return this
        }

        fun setLinesKoef(lineKoefs: List<Double>): Builder {
            this.lineKoefs = lineKoefs
            return this
        }

        fun build(): NewLineSubStepConstructor {
            val line = LineResponse()
            line.apply {
                id = lineId!!
                eventId = this@Builder.eventId!!
                type = this@Builder.type
            }
            return NewLineSubStepConstructor(line, lineKoefs)
        }
    }
}
