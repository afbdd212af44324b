/*
 * Holds one bet from the history for display, with its lines and sale state. It derives the
 * combined coefficient and the win or refund outcome from the lines, and its identity rests on id
 * alone.
 */
package biz.cylevik.winline.presentation.coupon.models

import biz.cylevik.winline.data.events.prematch.cutTo2Digits
import biz.cylevik.winline.domain.coupon.models.BetType
import biz.cylevik.winline.presentation.coupon.ingame.SoldBetOption
import java.math.RoundingMode
import java.time.LocalDateTime

class BetHistoryViewModel(
        val id: UInt,
        val betType: BetType,
        val eventsCountInSystem: Byte,
        val betValue: Double,
        val payoutValue: Double,
        val state: Int,
        val wasSoldOut: Boolean,
        val createdAt: LocalDateTime,
        val lines: List<BetLineViewModel>,
        val inControl: Int,
        val type: Type,
        val bonusPercent: Int,
        var soldOutData: Pair<SoldBetOption?, String?>,
        var isSubscribed: Boolean,
        val hasMaxCoef: Boolean
) {
    enum class Type(val value: Int) {
        COMMON(0), FREEBET(4);

        companion object {
            /**
             * Unknown codes fall back to COMMON, so parse(4) gives FREEBET while parse(7) gives
             * COMMON.
             */
            fun parse(value: Int) = values().firstOrNull { it.value == value } ?: COMMON
        }
    }

    /**
     * Product of every line's koef, computed once on first read and then passed through
     * cutTo2Digits with HALF_UP. Lines of 1.5 and 2.1 give 3.15, and no lines give 1.0.
     */
    val totalKoef by lazy { lines.fold(1.0) { acc, line -> acc * line.koef }.cutTo2Digits(RoundingMode.HALF_UP) }

    fun isBetWin() = lines.isNotEmpty() && lines.all { it.isBetWin() }

    /**
     * Unlike isBetWin there is no emptiness check, so a bet with no lines counts as returned.
     */
    fun isBetReturned() = lines.all { it.isBetReturned() }

    /**
     * Only id is compared, so changing soldOutData or isSubscribed leaves equality and hashCode
     * unchanged in hash-based collections.
     */
    override fun equals(other: Any?): Boolean {
        return other is BetHistoryViewModel && other.id == id
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun toString(): String {
        return "\n id = ${id}, betType = $betType, eventsCountInSystem = ${eventsCountInSystem}, betValue = $betValue, inControl = $inControl, lines = ${lines}"
    }

}
