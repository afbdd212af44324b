/*
 * Holds one live line, with its state, current and previous vx arrays and coefficient text, and
 * maps it to the Line domain model. equals, hashCode and compareTo use only eventId, koefStr, type
 * and favorite. Two lines that differ only in id, state or vx therefore count as the same, and
 * sets or sorted collections merge them.
 */
package biz.cylevik.winline.data.network.responses.live

import biz.cylevik.winline.data.events.prematch.roundTo2Digits
import biz.cylevik.winline.domain.events.Line

class LineResponse : LiveResponses(), Comparable<LineResponse> {
    var id = 0
    var state: Byte = 0
    var eventId = 0
    var vx: DoubleArray? = null
    var oldVx: DoubleArray? = null
    var type: Short = 0
    var koefStr = ""
    var outrightKoefStr1 = ""
    var outrightKoefStr2 = ""
    var isOutright = false
    var favorite: Byte = 0

    /**
     * State 5 means blocked and state 2 means disabled, so both checks can never be true at once.
     */
    fun isBlocked() = state.toInt() == 5

    fun isDisabled() = state.toInt() == 2

    /**
     * Copies id, state, eventId, type, koefStr and favorite, and shares the same vx array; oldVx
     * and the outright fields keep their defaults.
     */
    fun copy(): LineResponse {
        val copy = LineResponse()
        copy.id = id
        copy.state = state
        copy.eventId = eventId
        val scaledVx = DoubleArray(vx?.size ?: 0)
        for (index in scaledVx.indices) {
            vx?.getOrNull(index)?.let { scaledVx[index] = it * 100.0 }
        }

        copy.vx = vx
        copy.type = type
        copy.koefStr = koefStr
        copy.favorite = favorite
        return copy
    }

    override fun toString(): String {
        return "LineResponse: id = $id state = $state eventId = $eventId  koefStr = $koefStr vx = ${vx?.contentToString()}  prevVx = ${oldVx?.contentToString()} type = $type favorite = $favorite"
    }

    override fun equals(other: Any?): Boolean {
        if (other is LineResponse) {
            if (other.eventId == eventId && other.koefStr == koefStr
                && other.type == type && other.favorite == favorite
            ) return true
        }
        return false
    }

    /**
     * Orders by the four fields equals compares, so it returns 0 only for lines equal by equals.
     */
    override fun compareTo(other: LineResponse): Int {
        return compareValuesBy(this, other, { it.eventId }, { it.koefStr }, { it.type }, { it.favorite })
    }

    override fun hashCode(): Int {
        // Sums the four identity fields, so lines that are equal by equals get equal hashes.
        return eventId + koefStr.hashCode() + type + favorite
    }

    /**
     * vx is passed twice, once rounded with roundTo2Digits and once raw; a null vx becomes empty
     * lists, while a null oldVx stays null.
     */
    fun toModel() =
        Line(
            id,
            isBlocked(),
            isDisabled(),
            state.toInt(),
            eventId,
            type.toInt(),
            true,
            vx?.map { it.roundTo2Digits(false) } ?: emptyList(),
            oldVx?.toList(),
            vx?.asList() ?: emptyList(),
            koefStr,
            favorite,
            Line.OutrightData(outrightKoefStr1, outrightKoefStr2),
            isOutright,
            false
        )
}
