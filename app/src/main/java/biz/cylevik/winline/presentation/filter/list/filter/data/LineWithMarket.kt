/*
 * Wraps a domain Line with its Market and sport id, and create copies the line's fields into
 * properties. Equality, hashing and ordering all come from the wrapped Line, with the ordering
 * reversed. selectedOddPosition is mutable state declared outside the constructor.
 */
package biz.cylevik.winline.presentation.filter.list.filter.data

import biz.cylevik.winline.domain.events.Line
import biz.cylevik.winline.domain.events.Market
import biz.cylevik.winline.presentation.utils.Consts
import java.util.Collections

data class LineWithMarket(
    val id: Int,
    val line: Line,
    val eventId: Int,
    val sportId: Int,
    val isBlocked: Boolean,
    val isDisabled: Boolean,
    val type: Int,
    val lineKoefs: List<Double>,
    val oldKoefs: List<Double>?,
    val lineParam: String,
    val favorite: Byte,
    val market: Market
) : Comparable<LineWithMarket> {
    companion object {
        fun create(line: Line, market: Market, sportId: Int): LineWithMarket {
            return LineWithMarket(
                line.id,
                line,
                line.eventId,
                sportId,
                line.isBlocked,
                line.isDisabled,
                line.type,
                line.koefs,
                line.oldKoefs,
                line.param,
                line.favorite,
                market.copy()
            )
        }
    }

    /**
     * Not part of equals or hashCode, so changing it does not move the item within hashed or
     * sorted collections.
     */
    var selectedOddPosition : Int? = null

    override fun equals(other: Any?): Boolean {
        return (other is LineWithMarket) && other.line == this.line
    }

    override fun hashCode(): Int {
        return line.hashCode()
    }

    override fun toString(): String {
        return "eventId = $eventId  id = $id  param = ${lineParam}  type = ${type}  favorite = $favorite  selectedOddPosition = $selectedOddPosition"
    }

    override fun compareTo(other: LineWithMarket): Int {
        // The operands are swapped, which gives the reverse of Line's own order.
        return other.line.compareTo(line)
    }

    val isDarlingMarketType : Boolean
        get() = Consts.MARKET_TYPE_DARLING_TEAM.contains(type)

    fun koefsDif() : Double{
        // Spread between the highest and lowest odds: 1.5, 2.5 and 4.0 give 2.5. An empty
        // lineKoefs makes Collections.max throw NoSuchElementException.
        return Collections.max(lineKoefs) - Collections.min(lineKoefs)
    }
}
