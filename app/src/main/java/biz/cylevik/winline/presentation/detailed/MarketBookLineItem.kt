/*
 * Wraps a betting line for the detailed market book list as either a text cell or an odds button,
 * and both kinds hold the same Line. Buttons read their coefficient, previous coefficient and
 * state from the line each time they are accessed. Each button picks its value by oddNumber, so it
 * shows changes to the line without being rebuilt.
 */
package biz.cylevik.winline.presentation.detailed

import biz.cylevik.winline.domain.events.Line

open class MarketBookLineItem(val line: Line) {
    class Text(
            line: Line,
            var value: String,
            val isMiddleCase: Boolean,
            val isFirstFullRow: Boolean,
            val isCyberHandicap: Boolean
    ) : MarketBookLineItem(line) {
        /**
         * Equality uses only the line id and the text value, so the three display flags never make
         * two cells differ.
         */
        override fun equals(other: Any?): Boolean {
            return other is Text && other.line.id == line.id && other.value == value
        }

        override fun hashCode(): Int {
            return line.id * value.hashCode()
        }

        override fun toString(): String {
            return "lineId = ${line.id}  text = $value  isMiddleCase = $isMiddleCase  isFirstFullRow = $isFirstFullRow"
        }
    }

    class Btn(line: Line,
              val oddNumber: Int,
              val text: String,
              val isTextMiddleCase: Boolean,
              val isPopular: Boolean,
              var isInCoupon: Boolean,
              var countBtnsInRow: Int,
              val elevatedKoef: Double?) : MarketBookLineItem(line) {
        /**
         * Null when oddNumber falls outside the line's coefficient list.
         */
        val koef: Double?
            get() = line.koefs.getOrNull(oddNumber)
        
        val oldKoef: Double?
            get() = line.oldKoefs?.getOrNull(oddNumber)
        val state: Int
            get() = line.state

        // A missing, blocked or non-winning (<= 1.0) coefficient cannot be bet on
        fun isBlocked(): Boolean {
            return koef == null || line.isBlocked || koef == 1.0 || koef!! < 1.0;
        }

        fun isDisabled(): Boolean = line.isDisabled

        /**
         * Buttons compare and hash by line id alone, so oddNumber, text, coupon state and row
         * count have no effect on equality.
         */
        override fun equals(other: Any?): Boolean {
            return other is Btn && other.line.id == line.id
        }

        override fun hashCode(): Int {
            return line.id
        }

        override fun toString(): String {
            return "lineId = ${line.id}  text = $text  oddNumber = $oddNumber  koef = ${koef}"
        }
    }
}
