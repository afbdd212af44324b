/*
 * Maps a loyalty bonus count to a level object and links each level to the one above it. The
 * companion's from picks a level by testing thresholds from highest to lowest, so the first
 * threshold reached wins; counts at or above the maximum give null. Each level exposes its number,
 * the ball threshold it starts at and a bonus label. Its nextLevel builds the following level on
 * first access. Level1 and Level2 are marked as free-bet levels, and the three VIP levels also
 * read a description string from the Resources they are given.
 */
package biz.cylevik.winline.presentation.loyalty

import android.content.res.Resources
import biz.cylevik.winline.R

abstract class LoyaltyLevel(val bonuses: Int, val resources: Resources) {

    abstract val lvl: Int

    abstract val lvlBalls: Int

    abstract val bonus: String

    /**
     * Built lazily in every subclass; VipPlatinum's chain never ends, so computing it eagerly
     * would construct levels without bound.
     */
    abstract val nextLevel: LoyaltyLevel

    val x5FreeBets: Int = 1

    /**
     * True only for Level1 and Level2, the two levels implementing FreeBetBonus.
     */
    val isFreeBetBonus: Boolean
        get() = this is FreeBetBonus

    val isVip: Boolean
        get() = this is VIP

    class Level0(resources: Resources, bonuses: Int) : LoyaltyLevel(bonuses, resources) {

        override val lvl = 0

        override val lvlBalls = 0

        override val bonus = ""

        /**
         * Passes the current bonus count forward rather than Level1's threshold, so the next level
         * reports the same balance.
         */
        override val nextLevel: LoyaltyLevel by lazy {
            Level1(resources, bonuses)
        }

    }

    class Level1(resources: Resources, bonuses: Int = LVL_1_BALLS) : LoyaltyLevel(bonuses, resources),
        FreeBetBonus {

        override val lvl: Int = 1

        override val lvlBalls = LVL_1_BALLS

        override val bonus = "200"

        override val nextLevel: LoyaltyLevel by lazy {
            Level2(resources, bonuses)
        }

    }

    class Level2(resources: Resources, bonuses: Int = LVL_2_BALLS) : LoyaltyLevel(bonuses, resources),
        FreeBetBonus {

        override val lvl = 2

        override val lvlBalls = LVL_2_BALLS

        override val bonus = "1000"

        override val nextLevel: LoyaltyLevel by lazy {
            Level3(resources, bonuses)
        }

    }

    class Level3(resources: Resources, bonuses: Int = LVL_3_BALLS) : LoyaltyLevel(bonuses, resources) {

        override val lvl: Int = 3

        override val lvlBalls = LVL_3_BALLS

        override val bonus = "2000 $RUBLE"

        override val nextLevel: LoyaltyLevel by lazy { Level4(resources, bonuses) }

    }

    class Level4(resources: Resources, bonuses: Int = LVL_4_BALLS) : LoyaltyLevel(bonuses, resources) {

        override val lvl: Int = 4

        override val lvlBalls = LVL_4_BALLS

        override val bonus = "10000 $RUBLE"

        override val nextLevel: LoyaltyLevel by lazy {
            VipSilver(resources, bonuses)
        }

    }

    class VipSilver(resources: Resources, bonuses: Int = SILVER_BALLS) : LoyaltyLevel(bonuses, resources),
        VIP {

        override val lvl: Int = 5

        override val lvlBalls = SILVER_BALLS

        override val bonus = "+ 5000 $RUBLE"

        /**
         * Read from resources when the object is built, so constructing a VIP level needs working
         * Resources.
         */
        override val vipDescription = resources.getString(R.string.loyalty_lvl_silver)

        override val nextLevel: LoyaltyLevel by lazy {
            VipGold(resources, bonuses)
        }

    }

    class VipGold(resources: Resources, bonuses: Int = GOLD_BALLS) : LoyaltyLevel(bonuses, resources),
        VIP {

        override val lvl: Int = 6

        override val lvlBalls = GOLD_BALLS

        override val bonus = "+ 10000 $RUBLE"

        override val vipDescription = resources.getString(R.string.loyalty_lvl_gold)

        override val nextLevel: LoyaltyLevel by lazy {
            VipPlatinum(resources, PLATINUM_BALLS)
        }

    }

    class VipPlatinum(resources: Resources, bonuses: Int = PLATINUM_BALLS) :
        LoyaltyLevel(bonuses, resources), VIP {

        // Every full 10000 bonuses adds one more platinum level
        override val lvl: Int = bonuses / 10000 + 6

        /**
         * Rounds the count down to a multiple of 10000: 25000 bonuses give lvl 8 and lvlBalls
         * 20000.
         */
        override val lvlBalls = (lvl - 6) * 10000

        override val bonus = "+ 20000 $RUBLE"

        override val vipDescription = resources.getString(R.string.loyalty_lvl_platinum)

        override val nextLevel: LoyaltyLevel by lazy {
            // Starts the next platinum step at the following multiple, e.g. lvlBalls 20000 gives a
            // level with lvl 9 and lvlBalls 30000.
            VipPlatinum(resources, lvlBalls + 10000)
        }

    }

    protected interface FreeBetBonus

    interface VIP {

        val vipDescription: String

    }

    companion object {

        private const val LVL_1_BALLS = 10

        private const val LVL_2_BALLS = 80

        const val LVL_3_BALLS = 300

        const val LVL_4_BALLS = 1000

        private const val SILVER_BALLS = 2500

        private const val GOLD_BALLS = 5000

        private const val PLATINUM_BALLS = 10000

        /**
         * Counts at or above this make from return null instead of a level.
         */
        private const val MAX_LOYALTY_BALLS = 1000000

        private const val RUBLE = "\u20bd"

        /**
         * Branch order matters: with 2600 bonuses the SILVER_BALLS test is the first true one,
         * giving VipSilver; zero or negative counts fall through to Level0.
         */
        fun from(bonuses: Int, resources: Resources): LoyaltyLevel? {

            return when {
                bonuses >= MAX_LOYALTY_BALLS -> null
                bonuses >= PLATINUM_BALLS -> VipPlatinum(resources, bonuses)
                bonuses >= GOLD_BALLS -> VipGold(resources, bonuses)
                bonuses >= SILVER_BALLS -> VipSilver(resources, bonuses)
                bonuses >= LVL_4_BALLS -> Level4(resources, bonuses)
                bonuses >= LVL_3_BALLS -> Level3(resources, bonuses)
                bonuses >= LVL_2_BALLS -> Level2(resources, bonuses)
                bonuses >= LVL_1_BALLS -> Level1(resources, bonuses)
                else -> Level0(resources, bonuses)
            }

        }

    }

}
