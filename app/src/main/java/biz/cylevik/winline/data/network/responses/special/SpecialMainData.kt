/*
 * Groups special-bet data: two counts, specials in an ArrayMap keyed by Int, and a list of lines
 * where each line's selected odd position can change.
 */
package biz.cylevik.winline.data.network.responses.special

import androidx.collection.ArrayMap

data class SpecialMainData(
    val specialBetsCount: Int,
    val specials: ArrayMap<Int, Special>,
    val topLinesCount: Int,
    val lines: List<Line>
) {
    data class Special(
        val champId: Int,
        val buttonsCount: Int,
        val topCategory: Int?,
        val minDate: Int?
    )

    data class Line(
        val id: Int,
        val champId: Int,
        val type: Int,
        val eventId: Int,
        val buttonText: String,
        val dopKoef: String,
        val marketId: Int,
        val koefs: List<Double>,
    ) {
        /**
         * Declared in the body, so equals, hashCode, toString and copy ignore it; it starts as
         * null.
         */
        var selectedOddPosition: Int? = null
    }
}
