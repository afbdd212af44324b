/*
 * Holds one past bet for display and derives from its lines a combined coefficient, a win or
 * return status and whether a sell-out is offered. The sell-out check walks every line against
 * blocked flags, the coefficient, the sport set and the market set, then gates the outcome on the
 * bet's Type. Equality and hashing rest on id alone.
 */
package biz.cylevik.winline.presentation.coupon.ingame

import biz.cylevik.winline.domain.coupon.models.BetType
import org.threeten.bp.LocalDateTime
import java.math.BigDecimal
import java.math.RoundingMode

data class BetHistoryViewModel(
    val id: Int,
    val betType: BetType,
    val eventsCountInSystem: Byte,
    val betValue: Double,
    val payoutValue: Double,
    val wasSoldOut: Boolean,
    val createdAt: LocalDateTime,
    var lines: List<BetLineViewModel>,
    val inControl: Int,
    val type: Type?,
    val soldOutValue: Double = Double.NaN
) {
    companion object {

        /**
         * Рынки, по которым выкуп недоступен при целом значении параметра или значении, оканчивающемся на .25 / .75
         */
        private val forbiddedMarkets = setOf(
            161, 297, 300, 302, 303,
            17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 59, 60, 82, 84, 567, 27,
            28, 29, 30, 31, 32, 33, 34, 35, 36, 37, 54, 55, 72, 73, 76, 77, 78,
            83, 85, 94, 95, 96, 97, 101, 102, 107, 108, 109, 110, 118, 119,
            120, 121, 122, 126, 136, 137, 145, 146, 455, 456, 469, 492, 551,
            559, 560, 651, 652, 653
        )
        /**
         * Спорты, по которым выкуп недоступен
         */
        private val forbiddedSpors = setOf(
            109, 111, 112, 118, 121, 189, 190, 191, 192, 193, 194
        )
    }

    /**
     * Computed once on first read and then kept, so reassigning lines later does not change it.
     * Unparsable coefficients count as 1 and empty lines give 1.00. Example: "1.55" and "2.1" give
     * 3.255, floored to 3.25.
     */
    val totalKoef by lazy {
        lines.fold(BigDecimal.ONE) { acc: BigDecimal, m: BetLineViewModel -> acc * (m.koef.toBigDecimalOrNull() ?: BigDecimal.ONE) }
            .setScale(2, RoundingMode.FLOOR).toDouble()
    }

    val soldOutAvailable : Boolean
        get(){

            var result = true

            // No line breaks out of the loop. Once a line denies the sell-out, no later line
            // can allow it again.
            for(line in lines) {

                // A coefficient that cannot be parsed counts as 0.0, so it never denies on its
                // own.
                result = if(line.event?.isBlocked == true || line.line?.isBlocked == true || (line.koef.toDoubleOrNull() ?: 0.0) >= 10 || forbiddedSpors.contains(line.sport.id)) {
                    false
                } else if (line.type in forbiddedMarkets) {
                    result && !(line.koefAdditional.toIntOrNull() != null || line.koefAdditional.endsWith(".25") || line.koefAdditional.endsWith(".75"))
                } else {
                    // ставка на прочий рынок не меняет текущий результат
                    result
                }
            }

            // A null type allows the sell-out even when a line denied it. Otherwise only COMMON
            // bets can pass.
            return (result && type == Type.COMMON) || type == null
        }

    val isBetWin: Boolean
        get() = if (lines.isEmpty()) false else lines.all { it.isBetWin }

    /**
     * Unlike isBetWin, an empty line list yields true here.
     */
    val isBetReturned: Boolean
        get() = lines.fold(true) { acc: Boolean, m: BetLineViewModel -> acc && m.isBetReturned }

    /**
     * Two instances with the same id are equal even if their lines or amounts differ, and hashCode
     * returns that id to match.
     */
    override fun equals(other: Any?): Boolean {
        return other is BetHistoryViewModel && other.id == id
    }

    override fun hashCode(): Int {
        return id
    }

    override fun toString(): String {
        return "BetHistoryViewModel(id=$id, betType=$betType, eventsCountInSystem=$eventsCountInSystem, betValue=$betValue, payoutValue=$payoutValue, wasSoldOut=$wasSoldOut, createdAt=$createdAt, lines=$lines, inControl=$inControl, type=$type, soldOutValue=$soldOutValue)"
    }


    enum class Type(val value: Int) {
        COMMON(0), FREEBET(4);

        companion object {
            /**
             * Unknown codes such as 1 return null rather than throwing.
             */
            fun parse(value: Int): Type? {
                Type.values().forEach {
                    if (it.value == value) return it
                }
                return null
            }
        }
    }

}
