/*
 * Holds a fixed table of seven express bonus tiers, each pairing a range of event counts with a
 * bonus percent and a tachometer fill percent. The fill values come from a level lookup.
 */
package biz.cylevik.winline.presentation.coupon.coupon.pages.express

import kotlin.ranges.IntRange

class ExpressBonusLevel(val level: Int, val eventsCount: IntRange,
                        val bonusPercent: Int, val tachometerPercent: Float) {

    companion object {
        const val LEVELS_COUNT = 7

        /**
         * Levels 0 to 5 have set values; any other level, including negatives, gives 100.
         */
        fun getTachometerPercentForLevel(level: Int): Float {
            return when (level) {
                0 -> 0f
                1 -> 17.5f
                2 -> 33.5f
                3 -> 50f
                4 -> 65.5f
                5 -> 82.5f
                else -> 100f
            }
        }

        /**
         * The ranges run without gaps from 1 to 20. For example, 12 events fall in 11..13, which
         * is level 5 with a 25 percent bonus and an 82.5 fill. Counts below 1 or above 20 match no
         * tier.
         */
        val levels = listOf(
                ExpressBonusLevel(0, 1..2, 0,
                        getTachometerPercentForLevel(0)),
                ExpressBonusLevel(1, 3..4, 3,
                        getTachometerPercentForLevel(1)),
                ExpressBonusLevel(2, 5..6, 5,
                        getTachometerPercentForLevel(2)),
                ExpressBonusLevel(3, 7..8, 10,
                        getTachometerPercentForLevel(3)),
                ExpressBonusLevel(4, 9..10, 15,
                        getTachometerPercentForLevel(4)),
                ExpressBonusLevel(5, 11..13, 25,
                        getTachometerPercentForLevel(5)),
                ExpressBonusLevel(6, 14..20,
                        50,
                        getTachometerPercentForLevel(6))
        )
    }
}
